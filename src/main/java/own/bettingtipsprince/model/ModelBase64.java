/*
 * Holds one process-wide static string that stays null until some code assigns it.
 */
package own.bettingtipsprince.model;

public class ModelBase64 {

    public static String base64Image;

}
