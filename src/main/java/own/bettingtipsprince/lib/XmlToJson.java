/*
 * Builder.build runs one pull parser over the string: it moves to the root tag, readElement
 * recurses through nested elements, and put merges repeated names into arrays. The finished tree
 * is held by an XmlToJson that only hands it back.
 */
package own.bettingtipsprince.lib;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * Turns an XML document into JSON: the root element becomes a member named by its tag, an
 * element's attributes become string members, and its child elements become members named by
 * their tag, one object for a single child and an array when the tag repeats.
 */
public class XmlToJson {
    private JSONObject jsonObject;

    private XmlToJson(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject toJson() {
        return jsonObject;
    }

    public static class Builder {
        private String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() throws XmlPullParserException, IOException, JSONException {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // nextTag moves past the prolog to the root start tag and throws
            // XmlPullParserException if anything but whitespace text comes first.
            parser.nextTag();
            JSONObject root = new JSONObject();
            put(root, parser.getName(), readElement(parser));
            return new XmlToJson(root);
        }
    }

    /**
     * Reads the element at the parser's START_TAG up to its END_TAG; text content is skipped.
     */
    private static JSONObject readElement(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
        JSONObject element = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            element.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        // Each recursive call consumes its child through that child's END_TAG, so the END_TAG that
        // ends this loop is always this element's own.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                put(element, parser.getName(), readElement(parser));
            }
        }
        return element;
    }

    /**
     * For example, <a><b x="1"/><b x="2"/><b/></a> gives {"a":{"b":[{"x":"1"},{"x":"2"},{}]}}. The
     * first b is stored as an object, the second turns it into a two-item array, and the third is
     * appended.
     */
    private static void put(JSONObject parent, String name, JSONObject child) throws JSONException {
        Object existing = parent.opt(name);
        if (existing == null) {
            parent.put(name, child);
        } else if (existing instanceof JSONArray) {
            ((JSONArray) existing).put(child);
        } else {
            parent.put(name, new JSONArray().put(existing).put(child));
        }
    }
}
