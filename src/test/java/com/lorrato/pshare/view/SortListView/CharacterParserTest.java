package com.lorrato.pshare.view.SortListView;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CharacterParserTest {

    /** Brand names spell in full pinyin (their sort letter is its first letter); others stay. */
    @Test
    public void spellsFullPinyin() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("aodi", parser.getSelling("奥迪"));
        assertEquals("baoma", parser.getSelling("宝马"));
        assertEquals("lvshi", parser.getSelling("绿势"));
        assertEquals("DSfengshen", parser.getSelling("DS风神"));
        assertEquals("4S", parser.getSelling("4S"));
    }
}
