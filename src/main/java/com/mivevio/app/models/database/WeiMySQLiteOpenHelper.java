/*
 * Creates the local SQLite schema: a search history table of single text entries, and a table of
 * typed entries with a numeric id, a mark and a name, each keyed by an autoincrement id.
 */
package com.mivevio.app.models.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库搭建
 * 表一 历史搜索表  字段：id   内容
 *   微才网历史搜索表: weisearchhistory
 *   
 *   表二 微才网职位bean集合		字段：id 序列    标签 类型
 *       微才网职位bean集合:	weicaitypelists
 *   
 *   
 */
public class WeiMySQLiteOpenHelper extends SQLiteOpenHelper {
	private static Object lock=new Object();
	//构造函数
	public WeiMySQLiteOpenHelper(Context context,String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context,name,factory,version);

	}

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE weisearchhistory (id INTEGER PRIMARY KEY AUTOINCREMENT,searchhistory varchar(200) NULL)");
        db.execSQL("CREATE TABLE weicaitypelists (id INTEGER PRIMARY KEY AUTOINCREMENT,typesid INTEGER NULL,typesmark varchar(200) NULL,typesname varchar(200) NULL)");
    }

    /**
     * An empty upgrade leaves existing tables unchanged when the version number rises, so schema
     * changes made in onCreate reach only new installs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {       
    }

}
