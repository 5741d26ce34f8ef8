package app.lib.link;

/**
 * Holds the app's LinkHandler (registered at start by AppInitializer).
 */
public class LinkHandlerRegistry {
    private static LinkHandler handler;

    public static void register(LinkHandler linkHandler) {
        handler = linkHandler;
    }

    public static LinkHandler getHandler() {
        return handler;
    }
}
