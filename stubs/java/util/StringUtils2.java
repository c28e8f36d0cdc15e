// Stand-in for the JPush SDK's string helper (util.StringUtils2).
package util;

public final class StringUtils2 {
    private StringUtils2() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
