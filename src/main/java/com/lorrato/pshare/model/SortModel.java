package com.lorrato.pshare.model;

/**
 * A name with the letter it is sorted and grouped under.
 */
public class SortModel {

    private String name;
    private String sortLetters;

    public SortModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
