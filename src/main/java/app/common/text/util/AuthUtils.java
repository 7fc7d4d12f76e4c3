/*
 * Builds an Authorization header string from a scheme and a token.
 */
package app.common.text.util;

public class AuthUtils {

    /**
     * The Authorization header value: the scheme followed by the token, e.g. "Bearer abc".
     */
    public static String buildHeader(String scheme, String token) {
        // No separator is added, so the scheme must end with its own space: "Bearer " plus "abc"
        // gives "Bearer abc".
        return scheme + token;
    }
}
