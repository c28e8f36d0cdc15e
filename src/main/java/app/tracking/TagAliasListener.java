/*
 * Callback that SessionUtil.setAliasAndTags runs on the main thread with the values it stored.
 */
package app.tracking;

import java.util.Set;

/**
 * 设置推送别名与标签的结果回调，code为0表示成功。
 */
public interface TagAliasListener {
    void onResult(int code, String alias, Set<String> tags);
}
