package com.lorrato.pshare.view.SortListView;

import com.lorrato.pshare.model.SortModel;

import java.util.Comparator;

/**
 * Orders sorted-list rows by their sort letter, A to Z, with "#" (names not starting with a
 * letter) after Z.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        return key(o1.getSortLetters()).compareTo(key(o2.getSortLetters()));
    }

    private static String key(String letter) {
        return "#".equals(letter) ? "\uffff" : letter;
    }
}
