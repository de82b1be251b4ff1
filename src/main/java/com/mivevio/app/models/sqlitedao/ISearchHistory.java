/*
 * Declares the search-history store operations: insert, list, match, count and delete saved search
 * strings. Each call takes a Search_history carrying the text and a database handle supplied by
 * the caller.
 */
package com.mivevio.app.models.sqlitedao;

import android.database.sqlite.SQLiteDatabase;

import com.mivevio.app.controller.entity.Search_history;

import java.util.List;

public interface ISearchHistory {
	
	public int InsertSearchHistory(Search_history history,SQLiteDatabase db);
	
	public List<Search_history> SelectSearchHistory(Search_history history,SQLiteDatabase db);
	public int DeletesSearchHistory(Search_history history,SQLiteDatabase db);
	
	/**
	 * SearchHistoryImpl implements this as an exact match on the stored text.
	 */
	public boolean ifSearchHistory(Search_history history,SQLiteDatabase db); 
	
	public List<Search_history> SelectLikeSearchHistory(Search_history history,SQLiteDatabase db);
	public int GetSearchHistorysize(Search_history history,SQLiteDatabase db);
	public int DeletesOneHistory(Search_history history,SQLiteDatabase db);
	public int DeletesAllHistory(Search_history history,SQLiteDatabase db);
}
