/*
 * Runs the app's read queries on the SQLite connection opened by BaseDatabase and turns each
 * cursor into lists, maps or model objects. Encoded columns are decoded with TextCipher ids 0, 1
 * or 2, depending on the column, and lookups by word first encode the argument with id 0 so it
 * matches the stored form. Every method walks its cursor from the first row to past the last and
 * closes it before returning, but the connection stays open for the caller to close.
 */
package com.dortatra.englishstudy.database;

import android.content.Context;
import android.database.Cursor;

import com.dortatra.englishstudy.cipher.TextCipher;
import com.dortatra.englishstudy.activity.wordmodel.WordEntry;
import com.dortatra.englishstudy.activity.wordmodel.WordSentence;
import com.dortatra.englishstudy.activity.wordmodel.WordDetail;
import com.dortatra.englishstudy.activity.wordmodel.RootWord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordDatabase extends BaseDatabase {

	public WordDatabase(Context context) {
		super(context);
	}

	/**
	 * Returns an empty list until the trimmed input has at least two characters; the input is
	 * lowercased and given a trailing % so LIKE matches words starting with it, e.g. "ap" becomes
	 * "ap%", and at most 50 distinct words come back with newlines removed.
	 */
	public ArrayList<String> suggestWords(CharSequence cs) {
		ArrayList<String> word = new ArrayList<String>();
		if (cs.toString().trim().length() > 1) {
			Cursor cursor = getDbConnection()
					.rawQuery(
							"Select distinct(Replace(e_tab.english_word,'\n','')) from db0003"
									+ " as e_tab where e_tab.english_word like ?"
									+ " order by e_tab.english_word LIMIT 50",
							new String[] { cs.toString().toLowerCase() + "%" });
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				while (!cursor.isAfterLast()) {
					word.add(cursor.getString(0));
					cursor.moveToNext();
				}
			}
			cursor.close();
		}

		return word;
	}

	/**
	 * Removes every '.', ',' and ';' before the exact-match lookup, e.g. "word;" becomes "word",
	 * then follows db0002 from the English id to the Hindi ids and returns each distinct Hindi
	 * word with newlines removed.
	 */
	public List<String> findHindiMeanings(String word) {
		if (word.contains("."))
		{
			word=word.replace(".", "");
		}
		if (word.contains(","))
		{
			word=word.replace(",", "");
		}
		
		if (word.contains(";"))
		{
			word=word.replace(";", "");
		}
		List<String> wordsList = new ArrayList<String>();
		Cursor cursor = getDbConnection().rawQuery(
				"select distinct(Replace( h_table.hindi_word,'\n','')) from db0003"
						+ " as e_table left join db0002"
						+ " as dic_table on e_table.e_id = dic_table.e_id inner join db0005"
						+ " as h_table on h_table.h_id = dic_table.h_id where e_table.english_word=?",
				new String[] { word });
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				wordsList.add(cursor.getString(0));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return wordsList;
	}

	/**
	 * The table name is put into the SQL text rather than bound as a parameter; column 0 is
	 * decoded with cipher id 0 and column 1 is kept as stored.
	 */
	public List<WordSentence> queryWordPairs(String SENT_TABLE_NAME) {
		List<WordSentence> wordsList = new ArrayList<WordSentence>();
		Cursor cursor = getDbConnection().rawQuery(
				"SELECT * FROM " + SENT_TABLE_NAME, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				WordSentence word = new WordSentence(TextCipher.getInstance(
						0).decode(cursor.getString(0)),
						cursor.getString(1));
				wordsList.add(word);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return wordsList;
	}

	/**
	 * Same row walk as queryWordPairs, with column 0 decoded by cipher id 0, column 1 kept as
	 * stored and column 2 decoded by cipher id 2.
	 */
	public List<WordEntry> queryWordEntries(String WORD_TABLE_NAME) {
		List<WordEntry> wordsList = new ArrayList<WordEntry>();
		Cursor cursor = getDbConnection().rawQuery(
				"SELECT * FROM " + WORD_TABLE_NAME, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				WordEntry word = new WordEntry(TextCipher.getInstance(
						0).decode(cursor.getString(0)),
						cursor.getString(1), TextCipher.getInstance(
								2).decode(
								cursor.getString(2)));
				wordsList.add(word);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return wordsList;
	}

	/**
	 * Sorting happens on the stored encoded values, so the order after decoding follows the
	 * encoded text rather than the plain words.
	 */
	public List<String> getEnglishWords() {
		List<String> wordsList = new ArrayList<String>();
		Cursor cursor = getDbConnection().rawQuery(
				"SELECT distinct(field1) FROM db0001 order by field1", null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				wordsList.add(TextCipher.getInstance(0)
						.decode(cursor.getString(0)));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return wordsList;
	}

	/**
	 * Starts from an all-empty WordDetail so a word with no row still yields an object, not null;
	 * if several rows match, each overwrites the previous one and the last row wins. field2 is
	 * kept as stored while field3 and field4 are decoded with ids 1 and 2.
	 */
	public WordDetail getWordDetail(String eWord) {
		WordDetail wordDetail = new WordDetail("", "", "", "");
		String query = "SELECT * FROM db0001 WHERE field1=?";

		Cursor cursor = getDbConnection().rawQuery(query,
				new String[] { TextCipher.getInstance(0).encode(eWord) });

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					wordDetail = new WordDetail(TextCipher.getInstance(
							0).decode(
							cursor.getString(cursor.getColumnIndexOrThrow("field1"))), cursor
							.getString(cursor.getColumnIndexOrThrow("field2")),
							TextCipher.getInstance(1)
									.decode(cursor.getString(cursor
											.getColumnIndexOrThrow("field3"))),
							TextCipher.getInstance(2)
									.decode(cursor.getString(cursor
											.getColumnIndexOrThrow("field4"))));

				} while (cursor.moveToNext());
			}
		}

		cursor.close();

		return wordDetail;

	}

	/**
	 * Matches field1 against the encoded word but returns column 1 of each row as stored, without
	 * decoding.
	 */
	public List<String> getRuleWords(String word) {

		List<String> wordsList = new ArrayList<String>();
		Cursor cursor = getDbConnection().rawQuery(
				"SELECT * FROM db0004 WHERE field1=?",
				new String[] { TextCipher.getInstance(0).encode(word) });
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				wordsList.add(cursor.getString(1));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return wordsList;

	}

	/**
	 * Decodes each distinct field1 with cipher id 0, giving the plain keys that getRuleWords
	 * accepts.
	 */
	public List<String> getRuleKeys() {
		List<String> wordsList = new ArrayList<String>();
		Cursor cursor = getDbConnection().rawQuery(
				"SELECT distinct field1 FROM db0004",
				null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				wordsList.add(TextCipher.getInstance(0)
						.decode(cursor.getString(0)));
				cursor.moveToNext();
			}
		}
		cursor.close();
		return wordsList;

	}

	/**
	 * Keys the map by the decoded field1, the same value passed first to RootWord, so a repeated
	 * field1 keeps only the last row read.
	 */
	public Map<String, RootWord> getRootWordMap() {
		Map<String, RootWord> rootWordList = new HashMap<String, RootWord>();
		String query = "SELECT * FROM db00017";

		Cursor cursor = getDbConnection().rawQuery(query, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					RootWord rootWord = new RootWord(TextCipher.getInstance(
							0).decode(
							cursor.getString(cursor.getColumnIndexOrThrow("field1"))), TextCipher
							.getInstance(1).decode(
									cursor.getString(cursor
											.getColumnIndexOrThrow("field2"))),
							TextCipher.getInstance(2)
									.decode(cursor.getString(cursor
											.getColumnIndexOrThrow("field3"))));
					rootWordList
							.put(TextCipher.getInstance(0)
									.decode(cursor.getString(cursor
											.getColumnIndexOrThrow("field1"))),
									rootWord);

				} while (cursor.moveToNext());
			}
		}

		cursor.close();

		return rootWordList;

	}

}
