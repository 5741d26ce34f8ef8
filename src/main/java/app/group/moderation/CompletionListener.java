/*
 * Callback run once an asynchronous moderation action finishes successfully.
 */
package app.group.moderation;

public interface CompletionListener {
    void onComplete();
}
