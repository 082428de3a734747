/*
 * A plain mutable record for one entry of an editorial list, which TitleImageAdapter reads for
 * each row. It also carries a static table of 52 one-letter strings used beside CipherConfig's 52
 * entries.
 */
package com.dortatra.englishstudy.activity;

/**
 * One paper of an editorial list: its name, its editorial page and its icon. The class also holds
 * TextCipher's table 1.
 */
public class Newspaper {
    public String title;
    public String url;
    /**
     * A drawable resource id, passed to setImageResource by the row adapter.
     */
    public int icon;

    public Newspaper(String title, String url, int icon) {
        this.title = title;
        this.url = url;
        this.icon = icon;
    }

    /**
     * Substitution values for TextCipher map 1, paired index by index with CipherConfig.cipherKeys.
     */
    public static String[] altKeyTable = { "s", "e", "r", "p", "M", "F", "W", "k",
            "i", "d", "I", "n", "y", "v", "S", "w", "h", "T", "B", "b", "Q", "q",
            "a", "A", "H", "K", "Y", "x", "u", "o", "P", "z", "c", "f", "j", "t",
            "V", "g", "R", "N", "O", "E", "U", "l", "m", "L", "G", "Z", "D", "X",
            "J", "C" };
}
