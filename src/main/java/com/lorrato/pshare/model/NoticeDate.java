package com.lorrato.pshare.model;

/**
 * A carousel notice of the car steward screen (imageType "1": a picture).
 */
public class NoticeDate {

    private String imagePath;
    private String imageLink;
    private String imageType;

    public NoticeDate() {
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getImageType() {
        return imageType;
    }
}
