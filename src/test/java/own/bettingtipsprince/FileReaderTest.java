/*
 * Checks the two FileReader entry points against an in-memory stream and the app's real assets.
 */
package own.bettingtipsprince;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import own.bettingtipsprince.lib.FileReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Whole text files from a stream or the assets. */
@RunWith(RobolectricTestRunner.class)
public class FileReaderTest {

    @Test
    public void streamLinesAreJoinedWithoutSeparators() {
        // "a\nb\r\nc\n" gives "abc": both kinds of line ending are dropped and the trailing
        // newline adds nothing.
        assertEquals("abc", FileReader.readFileFromInputStream(new ByteArrayInputStream("a\nb\r\nc\n".getBytes())));
    }

    @Test
    public void assetTextOrNullWhenMissing() {
        String about = FileReader.readFileFromAsset(RuntimeEnvironment.getApplication(), "about.html");
        assertTrue(about, about.startsWith("<h3>About Us</h3><p>"));
        // A missing asset gives null rather than an exception.
        assertNull(FileReader.readFileFromAsset(RuntimeEnvironment.getApplication(), "missing.html"));
    }
}
