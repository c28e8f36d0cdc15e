package com.lorrato.pshare.model;

/**
 * One answer offered by the cancel questionnaire.
 */
public class Questionnaire {

    private String content;

    public Questionnaire() {
    }

    public String getContent() {
        return content;
    }
}
