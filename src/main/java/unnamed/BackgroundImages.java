/*
 * Holds the picture drawn behind the file manager's panel. onCreate passes getBackground's text to
 * a worker thread to decode.
 */
package unnamed;

/**
 * Placeholder art: the Base64 text of a small PNG in one light colour, so black text stays
 * readable on it.
 */
public final class BackgroundImages {
    public static String getBackground() {
        return "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAE0lEQVR42mP48vHFf3yYYWQoAABRW/MB38Yk3gAAAABJRU5ErkJggg==";
    }
}
