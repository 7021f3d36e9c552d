/*
 * Holds a single Android resource id constant, assigned once in a static initializer.
 */
package bracelet.app;

public final class ResourceIds {

    // Android resource id
    public static final int MAIN_LAYOUT;

    static {
        MAIN_LAYOUT = 2131886081;
    }
}
