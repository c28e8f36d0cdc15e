// Stand-in for the JPush SDK's internal switches (cn.jpush.android.a_2, an obfuscated name kept as
// called): t() tells whether statistics may be collected, j() is the report time in seconds.
package cn.jpush.android;

public final class a_2 {
    static volatile boolean statisticsEnabled = true;

    private a_2() {
    }

    public static boolean t() {
        return statisticsEnabled;
    }

    public static long j() {
        return System.currentTimeMillis() / 1000;
    }
}
