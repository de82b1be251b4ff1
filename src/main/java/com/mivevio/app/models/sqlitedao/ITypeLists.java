/*
 * Declares how type list entries are stored and read back, with the caller supplying the open
 * database on every call.
 */
package com.mivevio.app.models.sqlitedao;

import android.database.sqlite.SQLiteDatabase;

import com.mivevio.app.controller.entity.TypeLists;

import java.util.List;

public interface ITypeLists {
	
	public int InsertTypeLists(TypeLists typelists,SQLiteDatabase db);
	public List<TypeLists> SelectTypeLists(TypeLists typelists,SQLiteDatabase db);
}
