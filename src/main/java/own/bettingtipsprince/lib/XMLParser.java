/*
 * Fetches a URL's body as a string by delegating to HttpClientWrapper; it parses nothing and
 * passes IOException on.
 */
package own.bettingtipsprince.lib;

import java.io.IOException;

import own.bettingtipsprince.util.HttpClientWrapper;

/**
 * Downloads an XML document as text.
 */
public class XMLParser {

    public String getXmlFromUrl(String url) throws IOException {
        return HttpClientWrapper.getResponseGET(url);
    }
}
