package own.bettingtipsprince.lib;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Static helpers that read whole text files from assets or from streams.
 */
public class FileReader {

	/**
	 * Reads the content of the given file in the asset folder and converts it
	 * into a string. In case of a failure a null will be returned.
	 * 
	 * @param c
	 * @param fileName
	 * @return assetFileAsString
	 */
	public static String readFileFromAsset(Context c, String fileName) {
		String assetFileAsString = null;

		try {
			InputStream assetInputStream = c.getAssets().open(fileName);
			assetFileAsString = readFileFromInputStream(assetInputStream);
			// The stream is closed only after reading returns. An open failure goes to the catch
			// and leaves the result null.
			assetInputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return assetFileAsString;
	}

	/**
	 * Reads the content from the given {@link InputStream} and converts it into a
	 * string. In case of a failure a null will be returned.
	 * 
	 * @param is
	 * @return fileString
	 */
	public static String readFileFromInputStream(InputStream is) {
		String fileString = null;

		// No charset is given, so the platform default charset decodes the bytes.
		InputStreamReader inputStreamReader = new InputStreamReader(is);
		BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
		String line = "";
		StringBuilder builder = new StringBuilder();

		try {
			// readLine drops line terminators and the lines are joined with no separator, so
			// "a\nb" becomes "ab".
			while ((line = bufferedReader.readLine()) != null) {
				builder.append(line);
			}
			fileString = builder.toString();
		} catch (IOException e) {
			return null;
		} finally {
			// Errors on close are ignored, so they never replace the result or the null returned
			// on a read failure.
			try {
				bufferedReader.close();
			} catch (IOException e) {
			}
			try {
				inputStreamReader.close();
			} catch (IOException e) {
			}
		}
		return fileString;
	}
}
