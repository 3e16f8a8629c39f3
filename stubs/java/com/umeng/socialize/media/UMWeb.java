package com.umeng.socialize.media;

/** Stand-in for Umeng share's web page (the Umeng SDK is served by no registry). */
public class UMWeb {
    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The plain-text share carries no thumbnail. */
    public void setThumb(UMImage thumb) {
    }

    /** The page as plain text: title, description and link, one a line. */
    public String toText() {
        StringBuilder text = new StringBuilder();
        if (title != null) text.append(title).append('\n');
        if (description != null) text.append(description).append('\n');
        return text.append(url).toString();
    }

    public String getTitle() {
        return title;
    }
}
