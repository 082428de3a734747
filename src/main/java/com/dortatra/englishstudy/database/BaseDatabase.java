package com.dortatra.englishstudy.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**This class will encapsulate the complexities of database connection and 
 * simplify the methods for database access. **/


public class BaseDatabase {
	/**
	 * Shared by all instances and replaced by each new construction, while db stays per instance.
	 */
	private static SqliteHelper dbHelper;
	private SQLiteDatabase db;
	
	public BaseDatabase(Context context) {
		super();
		dbHelper = new SqliteHelper(context);
		db = dbHelper.getReadableDatabase();
	}
	
	public SQLiteDatabase getDbConnection() {
		return db;
	}
	
	public void closeDbConnection() {
		if(db != null) {
			db.close();
		}
	}

}
