/*
 * Immutable holder for one root-word row; the repository keys these by the word field when it
 * builds its map.
 */
package com.dortatra.englishstudy.activity.wordmodel;

/**
 * A row of db00017: a word, the root it comes from and that root's meaning.
 */
public class RootWord {
    public final String word;
    public final String root;
    public final String rootMeaning;

    public RootWord(String word, String root, String rootMeaning) {
        this.word = word;
        this.root = root;
        this.rootMeaning = rootMeaning;
    }
}
