// Stand-in for the JPush SDK's identity helper (util.IdentityUtils): the SDK's version string,
// which the statistics records carry.
package util;

public final class IdentityUtils {
    private IdentityUtils() {
    }

    public static String getIdentity() {
        return "1.0.0";
    }
}
