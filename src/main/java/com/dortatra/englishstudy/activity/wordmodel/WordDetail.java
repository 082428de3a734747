/*
 * Immutable holder for one word's detail; for an unknown word the repository returns one with all
 * four fields set to empty strings rather than null.
 */
package com.dortatra.englishstudy.activity.wordmodel;

/**
 * A row of db0001: the word, its meaning, its synonyms and its antonyms.
 */
public class WordDetail {
    public final String word;
    public final String meaning;
    public final String synonyms;
    public final String antonyms;

    public WordDetail(String word, String meaning, String synonyms, String antonyms) {
        this.word = word;
        this.meaning = meaning;
        this.synonyms = synonyms;
        this.antonyms = antonyms;
    }
}
