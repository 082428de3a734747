/*
 * Immutable pair of a word and a sentence; the repository merges its tables into one list of
 * these, in table order.
 */
package com.dortatra.englishstudy.activity.wordmodel;

/**
 * A row of the sentence tables: a word and a sentence that uses it.
 */
public class WordSentence {
    public final String word;
    public final String sentence;

    public WordSentence(String word, String sentence) {
        this.word = word;
        this.sentence = sentence;
    }
}
