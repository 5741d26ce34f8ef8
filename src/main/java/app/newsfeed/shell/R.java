package app.newsfeed.shell;

/**
 * The demo shell module's R. In this one-module build its resources are the app's, so its classes
 * extend the app's R classes, in the form the build gives the libraries' R classes.
 */
public final class R {
    public static class layout extends com.cyvalia.vinchat.R.layout {}

    public static class id extends com.cyvalia.vinchat.R.id {}
}
