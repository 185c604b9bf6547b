/*
 * Holds a result's title, image string and content string. The constructor sets all three, and
 * setters can change each one later.
 */
package own.bettingtipsprince.model;

public class ResultModel {

    private String resultTitle,resultImage,resultContent;

    public ResultModel(String resultTitle, String resultImage, String resultContent) {
        this.resultTitle = resultTitle;
        // The image value is stored as a plain string; this class neither loads nor checks it.
        this.resultImage = resultImage;
        this.resultContent = resultContent;
    }

    public String getResultTitle() {
        return resultTitle;
    }

    public void setResultTitle(String resultTitle) {
        this.resultTitle = resultTitle;
    }

    public String getResultImage() {
        return resultImage;
    }

    public void setResultImage(String resultImage) {
        this.resultImage = resultImage;
    }

    public String getResultContent() {
        return resultContent;
    }

    public void setResultContent(String resultContent) {
        this.resultContent = resultContent;
    }
}
