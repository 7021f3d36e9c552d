package bracelet.log;

/**
 * Logging sink. Calls compile in but produce no output.
 */
public class LogUtil {
    // Logging is disabled.
    public static void log(String tag, String msg) {
    }
}
