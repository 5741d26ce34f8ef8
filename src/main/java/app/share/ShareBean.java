package app.share;

import app.newsfeed.api.util.Codec;

import java.io.Serializable;

/**
 * Share payload. url and img are kept as stored and completed by Codec.encode only in their
 * getters; title and subtitle are returned unchanged.
 */
public class ShareBean implements Serializable {
    public String title;
    public String subtitle;
    public String url;
    public String img;

    public ShareBean(String title, String subtitle, String url, String img) {
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.img = img;
    }

    public String getImg() {
        return Codec.encode(img);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return Codec.encode(url);
    }

    /**
     * Prints the url and img as stored, not the completed addresses.
     */
    @Override
    public String toString() {
        return "ShareBean{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", url='" + url + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
