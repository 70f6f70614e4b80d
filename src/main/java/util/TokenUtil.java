package util;

/**
 * The signed-in user's stored token and other keys.
 */
public class TokenUtil {

    public static String get(String key) {
        return (String) PrefsUtil.get(AppContext.getContext(), key, "");
    }
}
