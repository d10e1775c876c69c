/*
 * Opens or creates the SQLite file BRIDRV.db at schema version 1 and, on first creation, builds
 * four tables whose columns are all varchar. Two are one-column keyword lists for activity and
 * campsite search history. The other two hold footmarks and footmark pictures, which share
 * user_id, time and option_id as their join key.
 */
package com.lanlalor.birdrv.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{

	public DatabaseHelper(Context context) {
		super(context, "BRIDRV.db", null, 1);
	}
	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS DATABASE_ACTIVITY_SEARCH (keyword varchar)");
		db.execSQL("CREATE TABLE IF NOT EXISTS DATABASE_CAMPSITE_SEARCH (keyword varchar)");
		db.execSQL("CREATE TABLE IF NOT EXISTS DATABASE_TRAVEL_FOOT (user_id varchar,time varchar,option_id varchar,create_address varchar,latitude varchar,longitude varchar,travels_content varchar)");
		db.execSQL("CREATE TABLE IF NOT EXISTS DATABASE_TRAVEL_FOOT_PIC (user_id varchar,time varchar,option_id varchar,file_path varchar)");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		
	}

}
