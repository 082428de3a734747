/*
 * Creates and opens the app's SQLite database through SQLiteOpenHelper, which calls onCreate once,
 * when the database file does not exist yet. onCreate replays an asset script line by line into
 * the new database. The schema version is fixed at 1 in the constructor. The class also carries a
 * second 52-entry substitution table for the cipher.
 */
package com.dortatra.englishstudy.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Opens the word database. On first open it is built from the script in assets, one statement a
 * line.
 */
public class SqliteHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "englishstudy.db";
	private static final String DATABASE_SCRIPT = "englishstudy.sql";
	private final Context context;

	public SqliteHelper(Context context) {
		// A null cursor factory selects the default cursors; onUpgrade is called only when this
		// version number is raised above the one stored in an existing file.
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try (InputStream in = context.getAssets().open(DATABASE_SCRIPT);
				Scanner lines = new Scanner(in, "UTF-8")) {
			// Each non-blank line must hold one complete SQL statement, because execSQL runs a
			// single statement per call; a statement split across lines would fail.
			while (lines.hasNextLine()) {
				String statement = lines.nextLine().trim();
				if (!statement.isEmpty()) {
					db.execSQL(statement);
				}
			}
		} catch (IOException e) {
			// A missing or unreadable script becomes an unchecked exception, so the failure
			// reaches whoever opens the database instead of being swallowed.
			throw new IllegalStateException("Cannot read " + DATABASE_SCRIPT, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Substitution values for TextCipher map 2, paired index by index with CipherConfig.cipherKeys.
	 */
	public static String[] dbKeyTable = { "B", "a", "O", "l", "E", "p", "k", "N",
			"t", "Q", "u", "d", "m", "i", "Y", "j", "D", "r", "L", "q", "U", "Z",
			"S", "y", "n", "h", "I", "K", "V", "x", "H", "P", "v", "F", "T", "R",
			"o", "C", "g", "c", "b", "A", "z", "X", "G", "f", "s", "W", "M", "w",
			"e", "J" };
}
