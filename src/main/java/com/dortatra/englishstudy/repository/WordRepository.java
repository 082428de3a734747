/*
 * Loads word lists, word details, rule words and root words by handing each request to a fresh
 * WordDatabase. The combined loaders concatenate several single-table reads in a fixed order, and
 * each read opens and closes its own connection in turn. The class also holds wordKeyTable, the
 * value table that TextCipher uses for map id 0.
 */
package com.dortatra.englishstudy.repository;

import android.content.Context;

import com.dortatra.englishstudy.database.WordDatabase;
import com.dortatra.englishstudy.activity.wordmodel.WordEntry;
import com.dortatra.englishstudy.activity.wordmodel.WordSentence;
import com.dortatra.englishstudy.activity.wordmodel.WordDetail;
import com.dortatra.englishstudy.activity.wordmodel.RootWord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static entry points for the word data. Every call builds its own WordDatabase and closes it
 * before returning.
 */
public class WordRepository {

	/**
	 * The list is complete before closeDbConnection runs, because getEnglishWords copies every row
	 * into it before returning.
	 */
	public static List<String> loadEnglishWords(Context context) {
		WordDatabase databaseUtil = new WordDatabase(context);
		List<String> wordsList = databaseUtil.getEnglishWords();
		databaseUtil.closeDbConnection();
		return wordsList;
	}

	/**
	 * Returns a WordDetail with empty fields, not null, when eWord has no row.
	 */
	public static WordDetail findWordDetail(Context context, String eWord) {
		WordDatabase databaseUtil = new WordDatabase(context);

		WordDetail wordDetail = databaseUtil.getWordDetail(eWord);
		databaseUtil.closeDbConnection();

		return wordDetail;

	}

	/**
	 * Appends the nine sentence tables in fixed order, db0007 through db00015, so part 1 rows come
	 * first and part 9 rows last; nine connections are opened and closed one after another.
	 */
	public static List<WordSentence> loadAllWordPairs(Context context) {
		List<WordSentence> wordsList = new ArrayList<WordSentence>();
		wordsList.addAll(loadWordPairsPart1(context));
		wordsList.addAll(loadWordPairsPart2(context));
		wordsList.addAll(loadWordPairsPart3(context));
		wordsList.addAll(loadWordPairsPart4(context));
		wordsList.addAll(loadWordPairsPart5(context));
		wordsList.addAll(loadWordPairsPart6(context));
		wordsList.addAll(loadWordPairsPart7(context));
		wordsList.addAll(loadWordPairsPart8(context));
		wordsList.addAll(loadWordPairsPart9(context));
		return wordsList;
	}

	/**
	 * The part loaders differ only in the fixed table name each passes to queryWordPairs.
	 */
	public static List<WordSentence> loadWordPairsPart1(Context context) {
		WordDatabase databaseUtil = new WordDatabase(context);
		List<WordSentence> wordsList = databaseUtil
				.queryWordPairs("db0007");
		databaseUtil.closeDbConnection();
		return wordsList;
	}

	public static List<WordSentence> loadWordPairsPart2(Context context) {
		WordDatabase databaseUtil = new WordDatabase(context);
		List<WordSentence> wordsList = databaseUtil
				.queryWordPairs("db0008");
		databaseUtil.closeDbConnection();
		return wordsList;
	}
	public static List<WordSentence> loadWordPairsPart3(Context context) {
		WordDatabase databaseUtil = new WordDatabase(context);
		List<WordSentence> wordsList = databaseUtil
				.queryWordPairs("db0009");
		databaseUtil.closeDbConnection();
		return wordsList;
	}
	public static List<WordSentence> loadWordPairsPart4(Context context) {
		WordDatabase databaseUtil = new WordDatabase(context);
		List<WordSentence> wordsList = databaseUtil
				.queryWordPairs("db00010");
		databaseUtil.closeDbConnection();
		return wordsList;
	}
	public static List<WordSentence> loadWordPairsPart5(Context context) {
		WordDatabase databaseUtil = new WordDatabase(context);
		List<WordSentence> wordsList = databaseUtil
				.queryWordPairs("db00011");
		databaseUtil.closeDbConnection();
		return wordsList;
	}
	public static List<WordSentence> loadWordPairsPart6(Context context) {
		WordDatabase databaseUtil = new WordDatabase(context);
		List<WordSentence> wordsList = databaseUtil
				.queryWordPairs("db00012");
		databaseUtil.closeDbConnection();
		return wordsList;
	}
	public static List<WordSentence> loadWordPairsPart7(Context context) {
		WordDatabase databaseUtil = new WordDatabase(context);
		List<WordSentence> wordsList = databaseUtil
				.queryWordPairs("db00013");
		databaseUtil.closeDbConnection();
		return wordsList;
	}
	public static List<WordSentence> loadWordPairsPart8(Context context) {
		WordDatabase databaseUtil = new WordDatabase(context);
		List<WordSentence> wordsList = databaseUtil
				.queryWordPairs("db00014");
		databaseUtil.closeDbConnection();
		return wordsList;
	}
	public static List<WordSentence> loadWordPairsPart9(Context context) {
		WordDatabase databaseUtil = new WordDatabase(context);
		List<WordSentence> wordsList = databaseUtil
				.queryWordPairs("db00015");
		databaseUtil.closeDbConnection();
		return wordsList;
	}

	/**
	 * Appends part 2 to the list returned by part 1 instead of a new list, which works because
	 * queryWordEntries returns a fresh ArrayList; rows from db0006 come before those from db00016.
	 */
	public static List<WordEntry> loadAllWordEntries(Context context) {
		List<WordEntry> wordsList = loadWordEntriesPart1(context);
		wordsList.addAll(loadWordEntriesPart2(context));
		return wordsList;
	}

	public static List<WordEntry> loadWordEntriesPart1(Context context) {
		WordDatabase databaseUtil = new WordDatabase(context);
		List<WordEntry> wordsList = databaseUtil
				.queryWordEntries("db0006");
		databaseUtil.closeDbConnection();
		return wordsList;
	}
	public static List<WordEntry> loadWordEntriesPart2(Context context) {
		WordDatabase databaseUtil = new WordDatabase(context);
		List<WordEntry> wordsList = databaseUtil
				.queryWordEntries("db00016");
		databaseUtil.closeDbConnection();
		return wordsList;
	}

	/**
	 * eRule is passed in plain form; getRuleWords encodes it before matching.
	 */
	public static List<String> loadRuleWords(Context context, String eRule) {
		WordDatabase databaseUtil = new WordDatabase(context);
		List<String> wordsList = databaseUtil.getRuleWords(eRule);
		databaseUtil.closeDbConnection();
		return wordsList;
	}

	public static List<String> loadRuleKeys(Context context) {
		WordDatabase databaseUtil = new WordDatabase(context);
		List<String> wordsList = databaseUtil.getRuleKeys();
		databaseUtil.closeDbConnection();
		return wordsList;
	}

	/**
	 * Keys are the decoded root words, as built by getRootWordMap.
	 */
	public static Map<String, RootWord> loadRootWordMap(Context context) {
		WordDatabase databaseUtil = new WordDatabase(context);
		Map<String, RootWord> wordsList = databaseUtil.getRootWordMap();
		databaseUtil.closeDbConnection();
		return wordsList;
	}

	/**
	 * Row 0 of TextCipher's value tables: entry i is paired with CipherConfig.cipherKeys[i], so
	 * reordering or repeating entries would change how already stored text decodes.
	 */
	public static String[] wordKeyTable = { "C", "D", "E", "F", "i", "j", "k",
			"l", "W", "X", "Y", "Z", "m", "n", "o", "p", "K", "L", "M", "N",
			"q", "r", "s", "t", "S", "T", "U", "V", "u", "v", "w", "x", "y",
			"z", "A", "B", "G", "H", "I", "J", "a", "b", "c", "d", "O", "P",
			"Q", "R", "e", "f", "g", "h" };

}
