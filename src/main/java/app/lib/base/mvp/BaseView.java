package app.lib.base.mvp;

/**
 * Marker of the views an MVP presenter drives.
 */
public interface BaseView {
}
