package com.lorrato.pshare.model;

/**
 * The notice line of the home screen.
 */
public class IndexMessage {

    public String title;

    public IndexMessage() {
    }
}
