/*
 * Declares only a two-string constructor, with no fields or methods.
 */
package app.newsfeed.model;

public class StringPair {
    public StringPair(String originalText, String processedText) {
    }
}
