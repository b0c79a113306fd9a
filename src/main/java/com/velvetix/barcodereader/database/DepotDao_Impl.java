/*
 * Carries out DepotDao on the DepotData table: insert writes a whole list in one transaction,
 * deleteAll clears the table in another, and getAll reads every row back into DepotData objects. A
 * new download adds and replaces rows but leaves stored depots that are missing from it untouched,
 * so calling deleteAll first gives an exact copy of the new list.
 */
package com.velvetix.barcodereader.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvetix.barcodereader.model.DepotData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the DepotData table, keyed by wrhs_Code.
 */
public final class DepotDao_Impl implements DepotDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DepotData> __insertionAdapterOfDepotData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DepotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDepotData = new EntityInsertionAdapter<DepotData>(__db) {
      @Override
      public String createQuery() {
        // A depot downloaded again under the same code replaces the stored row.
        return "INSERT OR REPLACE INTO `DepotData` (`wrhs_Code`,`wrhs_Name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DepotData value) {
        // The code is bound as given, with no nullif, so a code of 0 is stored as 0.
        stmt.bindLong(1, value.getWrhs_Code());
        if (value.getWrhs_Name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWrhs_Name());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DepotData";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ArrayList<DepotData> depots) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure part-way rolls back every row of this
      // call.
      __insertionAdapterOfDepotData.insert(depots);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every depot inside a transaction, and the pooled statement is released afterwards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DepotData> getAll() {
    // Rows come back in whatever order SQLite returns, because no ORDER BY is given.
    final String _sql = "SELECT * FROM DepotData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name; a NULL name comes back as null, and the code is read with
      // getInt.
      final int _cursorIndexOfWrhsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "wrhs_Code");
      final int _cursorIndexOfWrhsName = CursorUtil.getColumnIndexOrThrow(_cursor, "wrhs_Name");
      // An empty table gives an empty list.
      final List<DepotData> _result = new ArrayList<DepotData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DepotData _item;
        _item = new DepotData();
        final int _tmpWrhs_Code;
        _tmpWrhs_Code = _cursor.getInt(_cursorIndexOfWrhsCode);
        _item.setWrhs_Code(_tmpWrhs_Code);
        final String _tmpWrhs_Name;
        if (_cursor.isNull(_cursorIndexOfWrhsName)) {
          _tmpWrhs_Name = null;
        } else {
          _tmpWrhs_Name = _cursor.getString(_cursorIndexOfWrhsName);
        }
        _item.setWrhs_Name(_tmpWrhs_Name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because both columns are a plain int and a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
