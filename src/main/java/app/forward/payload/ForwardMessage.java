/*
 * Holds the title, subtitle, image URL and link of a forwarded message as public strings. The
 * constructor sets them, and any caller can change them afterwards.
 */
package app.forward.payload;

public class ForwardMessage {
    public String title;
    public String subtitle;
    public String imageUrl;
    public String link;

    public ForwardMessage(String title,
                          String subtitle,
                          String imageUrl,
                          String link) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.link = link;
    }
}
