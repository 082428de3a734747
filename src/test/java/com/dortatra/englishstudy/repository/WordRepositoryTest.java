/*
 * Checks each WordRepository query against the database built from the bundled script: the order
 * and decoding of results, the empty result for an unknown word, the table order of merged lists
 * and the map keyed by word. It also checks that no query leaks a database or cursor, and that
 * each of the three TextCipher instances turns encoded text back into the original.
 */
package com.dortatra.englishstudy.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.dortatra.englishstudy.activity.wordmodel.RootWord;
import com.dortatra.englishstudy.activity.wordmodel.WordDetail;
import com.dortatra.englishstudy.activity.wordmodel.WordEntry;
import com.dortatra.englishstudy.activity.wordmodel.WordSentence;
import com.dortatra.englishstudy.cipher.TextCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WordRepositoryTest {
    /**
     * The Robolectric application context; each repository call is given it to open the database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void englishWordsComeSortedAndDecoded() {
        // Four words, in alphabetical order and already in plain text, so the repository both
        // sorts and decodes.
        assertEquals(Arrays.asList("abandon", "benevolent", "candid", "diligent"),
                WordRepository.loadEnglishWords(context));
    }

    @Test
    public void wordDetailIsDecodedAndEmptyForAnUnknownWord() {
        WordDetail candid = WordRepository.findWordDetail(context, "candid");
        assertEquals(Arrays.asList("candid", "honest and direct", "frank, open", "evasive, guarded"),
                Arrays.asList(candid.word, candid.meaning, candid.synonyms, candid.antonyms));

        // An unknown word yields an object with four empty strings rather than null, so callers
        // can read its fields without a check.
        WordDetail unknown = WordRepository.findWordDetail(context, "zebra");
        assertEquals(Arrays.asList("", "", "", ""),
                Arrays.asList(unknown.word, unknown.meaning, unknown.synonyms, unknown.antonyms));
    }

    @Test
    public void wordPairsComeFromAllNineTablesInOrder() {
        // Collects only the words, to check the order across tables: eighteen words from nine
        // tables, read one table after another.
        List<String> words = new ArrayList<String>();
        List<WordSentence> pairs = WordRepository.loadAllWordPairs(context);
        for (WordSentence pair : pairs) {
            words.add(pair.word);
        }
        assertEquals(Arrays.asList("accept", "advice", "borrow", "bring", "choose", "compare", "decide",
                "describe", "earn", "enjoy", "forget", "follow", "gather", "grow", "hope", "hurry",
                "improve", "invite"), words);
        // The first pair's sentence shows that sentences are decoded as well as words.
        assertEquals("She accepted the offer.", pairs.get(0).sentence);
    }

    @Test
    public void wordEntriesComeFromBothTablesDecoded() {
        // Four entries in all; the first and last are checked field by field in their decoded
        // form.
        List<WordEntry> entries = WordRepository.loadAllWordEntries(context);
        assertEquals(4, entries.size());
        assertEquals(Arrays.asList("abundant", "present in large amounts", "The region has abundant rainfall."),
                Arrays.asList(entries.get(0).word, entries.get(0).meaning, entries.get(0).example));
        assertEquals(Arrays.asList("eager", "wanting very much to do something", "The students were eager to learn."),
                Arrays.asList(entries.get(3).word, entries.get(3).meaning, entries.get(3).example));
    }

    @Test
    public void ruleKeysAndARulesTexts() {
        // Rule keys come back in order, and loadRuleWords returns one rule's texts in order, here
        // three for Tenses.
        assertEquals(Arrays.asList("Articles", "Tenses"), WordRepository.loadRuleKeys(context));
        assertEquals(Arrays.asList(
                "The simple present tells of habits and facts: she reads the paper every day.",
                "The present continuous tells of what happens now: she is reading the paper.",
                "The simple past tells of finished actions: she read the paper yesterday."),
                WordRepository.loadRuleWords(context, "Tenses"));
    }

    @Test
    public void rootWordsAreKeyedByTheDecodedWord() {
        // Three roots, looked up by their decoded word, so the map key is the plain word and not
        // its stored form.
        Map<String, RootWord> roots = WordRepository.loadRootWordMap(context);
        assertEquals(3, roots.size());
        RootWord chronology = roots.get("chronology");
        assertEquals(Arrays.asList("chronology", "chron", "time"),
                Arrays.asList(chronology.word, chronology.root, chronology.rootMeaning));
    }

    @Test
    public void everyCallClosesItsDatabaseAndCursors() {
        // ShadowCloseGuard collects errors for resources that were never closed, so an unchanged
        // count after all seven calls means each call closed what it opened.
        int open = ShadowCloseGuard.getErrors().size();
        WordRepository.loadEnglishWords(context);
        WordRepository.findWordDetail(context, "candid");
        WordRepository.loadAllWordPairs(context);
        WordRepository.loadAllWordEntries(context);
        WordRepository.loadRuleKeys(context);
        WordRepository.loadRuleWords(context, "Tenses");
        WordRepository.loadRootWordMap(context);
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void encodeAndDecodeUndoEachOtherForEachTable() {
        String pangram = "the quick brown fox jumps over a lazy dog";
        // The text mixes lower case, upper case, digits, a comma, a period and spaces, and the
        // round trip must restore every one of them.
        String text = pangram + ", " + pangram.toUpperCase() + " 12.";
        for (int table = 0; table < 3; table++) {
            // getInstance takes table numbers 0 to 2 here; each must change the text, and its
            // decode must restore it exactly.
            String encoded = TextCipher.getInstance(table).encode(text);
            assertNotEquals(text, encoded);
            assertEquals(text, TextCipher.getInstance(table).decode(encoded));
        }
    }
}
