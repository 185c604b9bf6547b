/*
 * Opens a connection per call, copies the whole response body into memory and decodes it as UTF-8,
 * disconnecting in every case.
 */
package own.bettingtipsprince.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP(S) GET requests. A failed connection or an error status throws to the caller.
 */
public class HttpClientWrapper {

    public static String getResponseGET(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // getInputStream throws for an error status, e.g. FileNotFoundException for 404.
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Bytes are collected first and decoded once at the end, so a multibyte UTF-8
            // character split across two 4096-byte reads still decodes correctly.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            inputStream.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
