/*
 * Keeps search strings in the weisearchhistory table, where the id column orders entries and
 * readers list higher ids first. Every method uses the caller's database handle and never opens or
 * closes it. Reads walk a cursor that is closed in finally. Query failures are swallowed, so
 * readers return an empty or partial list, false or zero instead of throwing.
 */
package com.mivevio.app.models.sqlitedao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivevio.app.controller.entity.Search_history;
import com.mivevio.app.models.sqlitedao.ISearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryImpl implements ISearchHistory {

	@Override
	public int InsertSearchHistory(Search_history history,
			SQLiteDatabase db) {
		try{
			ContentValues cv = new ContentValues();
			// Only the text is written and id is not set here. Duplicates are not checked, but
			// ifSearchHistory can test for an existing match.
			cv.put("searchhistory", history.getSearchcontent());
			db.insert("weisearchhistory", null, cv);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Returns 0 whether or not the insert worked, because the row id returned by db.insert (-1
		// on failure) is discarded.
		return 0;
	}

	@Override
	public List<Search_history> SelectSearchHistory(Search_history history,
			SQLiteDatabase db) {
		
		List<Search_history> rst = new ArrayList<Search_history>();
		Cursor cursor = null;
		try{
			// Sorting by id desc returns the highest ids first, so rows with ids 1, 2, 3 come back
			// as 3, 2, 1.
			cursor =db.query("weisearchhistory", new String [] {"id","searchhistory"}, null, null, null, null,"id desc");

			while(cursor.moveToNext()){
				Search_history h = new Search_history();
				h.setId(cursor.getInt(cursor.getColumnIndex("id")));
				h.setSearchcontent(cursor.getString(cursor.getColumnIndex("searchhistory")));
				rst.add(h);
			}
		}catch(Exception e){
			
		}finally{
			if(cursor!=null){
				try{cursor.close();}catch(Exception e){e.printStackTrace();}
			}
		}
		return rst;
	}
	
	@Override
	public int DeletesSearchHistory(Search_history history, SQLiteDatabase db) {
		
		Cursor cursor = null;
		try{
			 cursor =db.query("weisearchhistory", new String [] {"id","searchhistory"}, null, null, null, null,"id asc");

			// removes only the oldest entry
			while(cursor.moveToNext()){
				int id1 = cursor.getInt(cursor.getColumnIndex("id"));
				// The loop breaks right after this first delete. With ids 4, 7, 9, only row 4 is
				// removed, and an empty table deletes nothing.
				db.delete("weisearchhistory", "id=?", new String[]{String.valueOf(id1)});
				break;
			}
		}catch(Exception e){
			
		}finally{
			if(cursor!=null){
				try{cursor.close();}catch(Exception e){e.printStackTrace();}
			}
		}
		return 0;
	}
	
	@Override
	public boolean ifSearchHistory(Search_history history, SQLiteDatabase db) {
		boolean ret = false;
		
		Cursor cursor = null;
		try{
			// Any matching row, whether one or several, sets ret to true. No match or a failed
			// query leaves it false.
			cursor =db.query("weisearchhistory", new String [] {"searchhistory","id"}, "searchhistory=?", new String[]{history.getSearchcontent()}, null, null,"id desc");
			
			while(cursor.moveToNext()){
				ret = true;
			}
		}catch(Exception e){
			
		}finally{
			if(cursor!=null){
				try{cursor.close();}catch(Exception e){e.printStackTrace();}
			}
		}
		
		return ret;
	}

	@Override
	public List<Search_history> SelectLikeSearchHistory(Search_history history,
			SQLiteDatabase db) {
		
		List<Search_history> rst = new ArrayList<Search_history>();
		Cursor cursor = null;
		try{
			// Wrapping the text in % lets it match anywhere in the stored string, so "cat" finds
			// "wildcat" and "cats". A % or _ typed by the user also acts as a wildcard.
			cursor =db.query("weisearchhistory", new String [] {"id","searchhistory"}, "searchhistory like ?", new String[]{
					"%"+history.getSearchcontent()+"%"
			}, null, null,"id desc");
			
			
			
			while(cursor.moveToNext()){
				Search_history h = new Search_history();
				h.setId(cursor.getInt(cursor.getColumnIndex("id")));
				h.setSearchcontent(cursor.getString(cursor.getColumnIndex("searchhistory")));
				rst.add(h);
			}
		}catch(Exception e){
			
		}finally{
			if(cursor!=null){
				try{cursor.close();}catch(Exception e){e.printStackTrace();}
			}
		}
		return rst;
	}

	@Override
	public int GetSearchHistorysize(Search_history history, SQLiteDatabase db) {
		int size = 0;
		Cursor cursor = null;
		try{
			// Counts by stepping through every row, and returns 0 if the query fails.
			cursor =db.query("weisearchhistory", new String [] {"id","searchhistory"}, null, null, null, null,"id asc");

			while(cursor.moveToNext()){
				size++;
			}
		}catch(Exception e){
			
		}finally{
			if(cursor!=null){
				try{cursor.close();}catch(Exception e){e.printStackTrace();}
			}
		}
		return size;
	}
	
	@Override
	public int DeletesOneHistory(Search_history history, SQLiteDatabase db) {
		// Removes every row whose text equals the given one, so all duplicates go together. Unlike
		// the readers, this method does not catch exceptions.
		db.delete("weisearchhistory", "searchhistory=?", new String[]{history.getSearchcontent()});
		return 0;
	}

	@Override
	public int DeletesAllHistory(Search_history history, SQLiteDatabase db) {
		// A null where clause deletes all rows in the table.
		db.delete("weisearchhistory", null,null);
		return 0;
	}

}
