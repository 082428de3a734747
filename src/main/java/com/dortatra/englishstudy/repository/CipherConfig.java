/*
 * Index order is a to z at 0 to 25, then A to Z at 26 to 51; digits, spaces and punctuation have
 * no entry here.
 */
package com.dortatra.englishstudy.repository;

/**
 * The plain letters of TextCipher. Entry i is replaced by entry i of the chosen table.
 */
public class CipherConfig {

	public static String[] cipherKeys = { "a", "b", "c", "d", "e", "f", "g", "h",
			"i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v",
			"w", "x", "y", "z", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
			"Y", "Z" };
}
