/*
 * Sets the static Base64 string before starting ResultFullScreenImage, then reads the bitmap back
 * from its image view.
 */
package own.bettingtipsprince;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import own.bettingtipsprince.activity.ResultFullScreenImage;
import own.bettingtipsprince.model.ModelBase64;

import static org.junit.Assert.assertEquals;

/** The full-screen image shows the Base64 image held in ModelBase64. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenImageTest {

    @Test
    public void showsTheBase64Png() {
        // a 3 x 2 PNG
        ModelBase64.base64Image = "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAYAAACddGYaAAAAEUlEQVR42mP4z8DwH4YZkDkAm34L9Q9fJiIAAAAASUVORK5CYII=";
        // The field is static and read while the activity starts, so it must be set first.
        ResultFullScreenImage activity = Robolectric.setupActivity(ResultFullScreenImage.class);
        BitmapDrawable image = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.imag_full_screen)).getDrawable();
        // Checking the decoded size confirms the bitmap came from this string.
        assertEquals(3, image.getBitmap().getWidth());
        assertEquals(2, image.getBitmap().getHeight());
    }
}
