// Stand-in for the Weibo SDK's id helper (util.IdUtil): a new unique id for a shared object.
package util;

import java.util.UUID;

public final class IdUtil {
    private IdUtil() {
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
