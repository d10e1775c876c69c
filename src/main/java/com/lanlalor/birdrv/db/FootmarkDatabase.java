/*
 * Stores search history and travel footmarks through one writable handle, opened in the
 * constructor and shared by every method. Footmark rows and their picture rows are linked only by
 * matching user_id, time and option_id. insertTravelFootmark writes the footmark row and then one
 * picture row per path. getTravelFootmarks reads footmarks and attaches each one's paths through
 * getFootmarkPics, and deleteTravelFootmark removes both by the same three values. No table has a
 * unique constraint, so inserting the same key twice yields duplicate rows.
 */
package com.lanlalor.birdrv.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class FootmarkDatabase {
	private final String tag = FootmarkDatabase.class.getSimpleName();
	private static Context context;
	private DatabaseHelper helper;
	private SQLiteDatabase db;
	
	public FootmarkDatabase(Context context) {
		FootmarkDatabase.context = context;
		helper = new DatabaseHelper(context);
		// Opening the handle here runs DatabaseHelper.onCreate the first time the file is made, so
		// the tables exist before any method below runs.
		db = helper.getWritableDatabase();
	}
	
	/**
	 * sql is a bare condition pasted after "where": ("T", "keyword='a'") runs select * from T
	 * where keyword='a', and null selects every row. The caller receives the open cursor.
	 */
	public Cursor queryTable(String tableName,String sql){
		if(sql != null){
			return db.rawQuery("select * from "+tableName+" where "+sql,null);
		}else{
			return db.rawQuery("select * from "+tableName,null);
		}
	}
	
	/**
	 * 保存搜索输入的内容到本地数据库中
	 * @param keyword 关键字
	 */
	public void insertActivitySearch(String keyword){
		// Calling setTransactionSuccessful before endTransaction is what commits; ending without
		// it rolls the insert back.
		db.beginTransaction();
		db.execSQL("INSERT INTO DATABASE_ACTIVITY_SEARCH (keyword) VALUES(?)", new String[]{keyword});
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	/**
	 * 清楚本地数据库保存的搜索出来
	 */
	public void clearActivitySearch(){
		db.execSQL("DELETE FROM DATABASE_ACTIVITY_SEARCH");
	}
	
	/**
	 * 获取数据库保存的搜索内容
	 * @return 搜索内容
	 */
	public ArrayList getActivitySearches(){
		// An empty table yields an empty list, never null, unlike the footmark readers below.
		ArrayList header = new ArrayList();
		Cursor cursor = queryTable("DATABASE_ACTIVITY_SEARCH", null);
		while (cursor.moveToNext()) {
			header.add(cursor.getString(cursor.getColumnIndex("keyword")));
		}
		return header;
	}
	/**
	 * 保存搜索输入的内容到本地数据库中
	 * @param keyword 关键字
	 */
	public void insertCampsiteSearch(String keyword){
		db.beginTransaction();
		db.execSQL("INSERT INTO DATABASE_CAMPSITE_SEARCH (keyword) VALUES(?)", new String[]{keyword});
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	
	/**
	 * 清楚本地数据库保存的搜索出来
	 */
	public void clearCampsiteSearch(){
		db.execSQL("DELETE FROM DATABASE_CAMPSITE_SEARCH");
	}
	
	/**
	 * 获取数据库保存的搜索内容
	 * @return 搜索内容
	 */
	public ArrayList getCampsiteSearches(){
		ArrayList header = new ArrayList();
		Cursor cursor = queryTable("DATABASE_CAMPSITE_SEARCH", null);
		while (cursor.moveToNext()) {
			header.add(cursor.getString(cursor.getColumnIndex("keyword")));
		}
		return header;
	}
	
	/**
	 * 保存足迹到本地数据库
	 * @param params 足迹信息，可带图片路径列表 "list"
	 */
	public void insertTravelFootmark(HashMap params){
		// All seven keys must be present with non-null values, because each is converted with
		// toString; a missing key throws before anything is written.
		db.beginTransaction();
		db.execSQL("INSERT INTO DATABASE_TRAVEL_FOOT (user_id,time ," +
				"option_id ," +
				"create_address ," +
				"latitude ," +
				"longitude ," +
				"travels_content) values(?,?,?,?,?,?,?)", 
				new String[]{
				params.get("user_id").toString(),
				params.get("time").toString(),
				params.get("option_id").toString(),
				params.get("create_address").toString(),
				params.get("latitude").toString(),
				params.get("longitude").toString(),
				params.get("travels_content").toString()
				});
		db.setTransactionSuccessful();
		db.endTransaction();
		
		// Pictures are optional. The footmark row is already committed by now, and each path is
		// committed in its own transaction. Each picture row reuses the footmark's user_id, time
		// and option_id so that getFootmarkPics can find it. List entries must be Strings.
		if(params.containsKey("list")){
			ArrayList picpaths = (ArrayList) params.get("list");
			if(picpaths != null && picpaths.size() != 0){
				for (int i = 0; i < picpaths.size(); i++) {
					db.beginTransaction();
					db.execSQL("INSERT INTO DATABASE_TRAVEL_FOOT_PIC (user_id,time,option_id ,file_path ) values(?,?,?,?)", 
					new String[]{
					params.get("user_id").toString(),
					params.get("time").toString(),
					params.get("option_id").toString(),
					(String) picpaths.get(i)
					});
					db.setTransactionSuccessful();
					db.endTransaction();
				}
			}
		}
	}
	
	/**
	 * Both deletes use the same three-value key, so a footmark and its pictures are removed
	 * together; neither fails when no row matches.
	 */
	public void deleteTravelFootmark(String user_id,String time,String option_id){
		db.delete("DATABASE_TRAVEL_FOOT", "user_id = ? and time=? and option_id=?", new String[]{user_id,time,option_id});
		db.delete("DATABASE_TRAVEL_FOOT_PIC", "user_id = ? and time=? and option_id=?", new String[]{user_id,time,option_id});
	}
	
	public ArrayList getTravelFootmarks(String userid){
		String sql ="select * from DATABASE_TRAVEL_FOOT where user_id = ?";
		// Stays null when the user has no footmarks, so callers get null instead of an empty list.
		ArrayList params = null;
		Cursor cs = db.rawQuery(sql, new String[]{String.valueOf(userid)});
		while (cs.moveToNext()) {
			if(params == null){
				params = new ArrayList();
			}
			HashMap item = new HashMap();
			String[] columns = cs.getColumnNames();
			for (int i = 0; i < columns.length; i++) {
				item.put(columns[i], cs.getString(cs.getColumnIndex(columns[i])));
			}
			// The arguments follow getFootmarkPics' order (user, option_id, time), not the column
			// order of the table.
			ArrayList list = getFootmarkPics(userid,cs.getString(cs.getColumnIndex("option_id")),cs.getString(cs.getColumnIndex("time")));
			if(list != null && list.size() > 0){
				item.put("list", list);
			}
			params.add(item);
		}
		cs.close();
		return params;
	}
	
	/**
	 * Returns null rather than an empty list when no picture matches; String.valueOf turns a null
	 * argument into the text null.
	 */
	public ArrayList getFootmarkPics(String user_id,String option_id,String time){
		ArrayList params = null;
		String sql = "select * from DATABASE_TRAVEL_FOOT_PIC where user_id =? and option_id=? and time=?";
		Cursor cs = db.rawQuery(sql, new String[]{String.valueOf(user_id),String.valueOf(option_id),String.valueOf(time)});
		while (cs.moveToNext()) {
			if(params == null){
				params = new ArrayList();
			}
			String path = cs.getString(cs.getColumnIndex("file_path"));
			params.add(path);
		}
		cs.close();
		return params;
	}
	
	
}
