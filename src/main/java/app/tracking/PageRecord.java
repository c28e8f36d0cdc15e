/*
 * Immutable value: both fields are final and set only in the constructor.
 */
package app.tracking;

/**
 * 一次页面访问：页面名称与停留时长（秒）。
 */
final class PageRecord {
    final String name;
    final long duration;

    PageRecord(String name, long duration) {
        this.name = name;
        this.duration = duration;
    }
}
