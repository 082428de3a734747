/*
 * Immutable holder for one word entry; the repository returns it with all three fields already
 * decoded to plain text.
 */
package com.dortatra.englishstudy.activity.wordmodel;

/**
 * A row of the word-entry tables: the word, its meaning and an example of its use.
 */
public class WordEntry {
    public final String word;
    public final String meaning;
    public final String example;

    public WordEntry(String word, String meaning, String example) {
        this.word = word;
        this.meaning = meaning;
        this.example = example;
    }
}
