/*
 * Substitutes single characters through lookup maps: each of three shared instances pairs the
 * characters in CipherConfig.cipherKeys with one of three value tables. getInstance builds each
 * instance the first time it is asked for, and the constructor fills the encode and decode maps
 * once. After that, encode swaps a key character for its table entry and decode swaps it back,
 * while characters found in neither map pass through unchanged.
 */
package com.dortatra.englishstudy.cipher;

import com.dortatra.englishstudy.repository.CipherConfig;
import com.dortatra.englishstudy.repository.WordRepository;
import com.dortatra.englishstudy.database.SqliteHelper;
import com.dortatra.englishstudy.activity.Newspaper;

import java.util.HashMap;
import java.util.Map;

public class TextCipher {

	private Map<String, String> encodeMap = null;
	private Map<String, String> decodeMap = null;

	/**
	 * Row order fixes the map id: 0 picks WordRepository.wordKeyTable, 1 picks
	 * Newspaper.altKeyTable and 2 picks SqliteHelper.dbKeyTable.
	 */
	private String[][] valueTables = new String[][] { WordRepository.wordKeyTable,
			Newspaper.altKeyTable, SqliteHelper.dbKeyTable };
	private String[] keys = CipherConfig.cipherKeys;
	

	private static TextCipher primaryInstance = null;
	private static TextCipher secondaryInstance = null;
	private static TextCipher tertiaryInstance = null;

	
	/**
	 * Ids 0, 1 and 2 each return one cached instance, created on the first call; any other id
	 * matches no case and returns null.
	 */
	public static TextCipher getInstance(int map_id) {
		 TextCipher cipher = null;
		
		switch(map_id){
			case 0: 
				if(primaryInstance == null) {
					primaryInstance = new TextCipher(map_id);
				}
				cipher = primaryInstance;
				break;
			case 1:
				if(secondaryInstance == null) {
					secondaryInstance = new TextCipher(map_id);
				}
				cipher = secondaryInstance;
				break;
			case 2:
				if(tertiaryInstance == null) {
					tertiaryInstance = new TextCipher(map_id);
				}
				cipher = tertiaryInstance;
				break;
				
		}
		return cipher;
	}

	private TextCipher(int map_id) {
		encodeMap = new HashMap<String, String>();
		decodeMap = new HashMap<String, String>();
		setEncodeMap(map_id);
		setDecodeMap(map_id);
	}



	/**
	 * Pairs keys[i] with valueTables[map_id][i], so the chosen table must be at least as long as
	 * keys.
	 */
	public void setEncodeMap(int map_id) {
		for (int i = 0; i < keys.length; i++) {
			encodeMap.put(keys[i], valueTables[map_id][i]);
		}
		
	}

	/**
	 * Pairs valueTables[map_id][i] back to keys[i], so decode reverses encode only while the table
	 * entries are distinct; a repeated entry keeps the key from its last position.
	 */
	public void setDecodeMap(int map_id) {
		for (int i = 0; i < valueTables[map_id].length; i++) {
			decodeMap.put(valueTables[map_id][i], keys[i]);
		}
	}

	/**
	 * Each char is looked up as a one-character string, so only single-character keys can match; a
	 * char with no entry is copied as is, and an empty input gives an empty string.
	 */
	public String encode(String value) {
		String data = "";
		char[] cc = value.toCharArray();

		for (char c : cc) {
			if (encodeMap.get("" + c) != null) {
				data += encodeMap.get("" + c);
			} else {
				data += c;
			}
		}

		return data;
	}

	/**
	 * Mirrors encode against decodeMap, so decode(encode(s)) returns s when every mapped value is
	 * a single distinct character.
	 */
	public String decode(String value) {
		String data = "";
		char[] cc = value.toCharArray();

		for (char c : cc) {
			if (decodeMap.get("" + c) != null) {
				data += decodeMap.get("" + c);
			} else {
				data += c;
			}
		}

		return data;
	}
	

}
