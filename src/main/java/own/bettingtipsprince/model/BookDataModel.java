/*
 * Immutable pair of a booking entry's title and content: both are set in the constructor and only
 * read afterwards.
 */
package own.bettingtipsprince.model;

/**
 * One booking entry: a title and its content.
 */
public class BookDataModel {
    private String title, content;

    public BookDataModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
