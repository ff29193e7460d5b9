// Stand-in for Umeng share's web card (com.umeng.socialize.media.UMWeb), written for this project:
// keeps the link, title, description and thumbnail for a share that no platform app receives.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return "UMWeb{" + url + ", " + title + ", " + description + ", " + thumb + "}";
    }
}
