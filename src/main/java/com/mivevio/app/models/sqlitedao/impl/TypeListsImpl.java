/*
 * Stores type entries in the weicaitypelists table and reads them back into TypeLists objects,
 * highest typesid first, using the caller's database handle. Insert maps id, markname and name to
 * typesid, typesmark and typesname, and the reader maps them back the same way.
 */
package com.mivevio.app.models.sqlitedao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivevio.app.controller.entity.TypeLists;
import com.mivevio.app.models.sqlitedao.ITypeLists;

import java.util.ArrayList;
import java.util.List;

public class TypeListsImpl implements ITypeLists {

	@Override
	public int InsertTypeLists(TypeLists typelists, SQLiteDatabase db) {
		try{
			ContentValues cv = new ContentValues();
			// The entity's own id is stored as typesid, so the caller chooses its value.
			cv.put("typesid", typelists.getId());
			cv.put("typesmark", typelists.getMarkname());
			cv.put("typesname", typelists.getName());
			db.insert("weicaitypelists", null, cv);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return 0;
	}

	@Override
	public List<TypeLists> SelectTypeLists(TypeLists typelists,
			SQLiteDatabase db) {
		List<TypeLists> rst = new ArrayList<TypeLists>();
		Cursor cursor = null;
		try{
			// A failing query yields an empty list, and a failure partway through yields the rows
			// gathered so far.
			cursor =db.query("weicaitypelists", new String [] {"typesid","typesmark","typesname"}, null, null, null, null,"typesid desc");

			while(cursor.moveToNext()){
				TypeLists tp = new TypeLists();
				tp.setId(cursor.getInt(cursor.getColumnIndex("typesid")));
				tp.setMarkname(cursor.getString(cursor.getColumnIndex("typesmark")));
				tp.setName(cursor.getString(cursor.getColumnIndex("typesname")));
				rst.add(tp);
			}
		}catch(Exception e){
			
		}finally{
			if(cursor!=null){
				try{cursor.close();}catch(Exception e){e.printStackTrace();}
			}
		}
		return rst;
	}

}
