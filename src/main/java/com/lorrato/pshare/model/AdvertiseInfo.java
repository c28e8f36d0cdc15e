/*
 * A read-only bean: there are no setters, and the no-arg constructor leaves name, image path and
 * link null.
 */
package com.lorrato.pshare.model;

/**
 * The advertisement shown over the home screen.
 */
public class AdvertiseInfo {

    private String name;
    private String imagePath;
    private String imageLink;

    public AdvertiseInfo() {
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageLink() {
        return imageLink;
    }
}
