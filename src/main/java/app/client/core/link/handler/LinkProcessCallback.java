/*
 * Told by LinkProcessor whether a link was handled.
 */
package app.client.core.link.handler;

public interface LinkProcessCallback {
    void onSuccess();

    void onFailure();
}
