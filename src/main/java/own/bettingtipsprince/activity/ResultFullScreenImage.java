/*
 * Shows one image full screen, decoded from the Base64 text in the static ModelBase64.base64Image,
 * which must be set before this activity starts.
 */
package own.bettingtipsprince.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.widget.ImageView;

import own.bettingtipsprince.R;
import own.bettingtipsprince.model.ModelBase64;

public class ResultFullScreenImage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImageView imageView = findViewById(R.id.imag_full_screen);
        String image = ModelBase64.base64Image;
        Bitmap bitmap = decodeImage(image);
        imageView.setImageBitmap(bitmap);

    }
    /**
     * DEFAULT mode decodes the text to bytes; BitmapFactory returns null when those bytes are not
     * a supported image.
     */
    private Bitmap decodeImage(String data) {
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);


    }
}
