/*
 * Mutable bean filled one field at a time through its setters. Nothing checks or defaults the
 * values, so any field not set reads back as null.
 */
package own.bettingtipsprince.model;

/**
 * One playlist video: its id, title and thumbnail URL ("noImage" when it has none).
 */
public class YoutubeVideoModel {
    private String videoId, videoName, videoImage;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }
}
