/*
 * Carries out CustomerDao's queries on CustomerData with fixed SQL over Room's cursor and
 * statement helpers. Each write (bulk insert, delete by id, delete everything or one typeInString)
 * runs in its own transaction, while reads turn their cursor into CustomerData objects through
 * readRows. Reusable statements are acquired per call and released in finally blocks, so a query
 * that throws still returns them to Room's pool.
 */
package com.velvetix.barcodereader.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvetix.barcodereader.model.CustomerData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the CustomerData table, which holds customers and centers apart by typeInString.
 */
public final class CustomerDao_Impl implements CustomerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CustomerData> __insertionAdapterOfCustomerData;

  private final EntityDeletionOrUpdateAdapter<CustomerData> __deletionAdapterOfCustomerData;

  /**
   * There are two clear statements: this one empties the table, and __preparedStmtOfDeleteAll_1
   * below removes only one typeInString.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  /**
   * Each adapter and statement is bound to the given database and built once here, then reused for
   * every later call.
   */
  public CustomerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerData = new EntityInsertionAdapter<CustomerData>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so each downloaded row gets a fresh key.
        return "INSERT OR REPLACE INTO `CustomerData` (`id`,`custId`,`custName`,`typeInString`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerData value) {
        // An id left at 0 becomes NULL through nullif, while a nonzero id already in the table is
        // overwritten by the REPLACE conflict rule.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCustId());
        // Null names are stored as SQL NULL and read back as null by readRows.
        if (value.getCustName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustName());
        }
        if (value.getTypeInString() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeInString());
        }
      }
    };
    this.__deletionAdapterOfCustomerData = new EntityDeletionOrUpdateAdapter<CustomerData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CustomerData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomerData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomerData where typeInString=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAllCustomer(final ArrayList<CustomerData> customers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction: if any insert throws, endTransaction runs without
      // setTransactionSuccessful and the whole batch is rolled back.
      __insertionAdapterOfCustomerData.insert(customers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CustomerData customerData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on id alone, and a row whose id is not stored deletes nothing.
      __deletionAdapterOfCustomerData.handle(customerData);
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final String customerType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    int _argIndex = 1;
    // A null type binds NULL, and typeInString=NULL is never true in SQL, so nothing is deleted.
    if (customerType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, customerType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the shared statement can be reused by the next
      // call.
      __preparedStmtOfDeleteAll_1.release(_stmt);
    }
  }

  /**
   * The callers pass the server's id (custId), as stored in the order headers. Returns the first
   * matching row, or null when there is none.
   */
  @Override
  public CustomerData get(final int id) {
    final String _sql = "SELECT * FROM CustomerData where custId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CustomerData> _rows = readRows(_cursor);
      // Only the first row is returned when several rows share a custId.
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomerData> getAll() {
    final String _sql = "SELECT * FROM CustomerData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readRows(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomerData> getAll(final String customerType) {
    final String _sql = "SELECT * FROM CustomerData where typeInString=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with deleteAll, a null type matches no row and yields an empty list rather than null.
    if (customerType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readRows(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Column indexes are looked up by name once, and a missing column throws before any row is read.
   */
  private static List<CustomerData> readRows(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfCustId = CursorUtil.getColumnIndexOrThrow(_cursor, "custId");
    final int _cursorIndexOfCustName = CursorUtil.getColumnIndexOrThrow(_cursor, "custName");
    final int _cursorIndexOfTypeInString = CursorUtil.getColumnIndexOrThrow(_cursor, "typeInString");
    // Sized to the row count; an empty result gives an empty list, never null.
    final List<CustomerData> _result = new ArrayList<CustomerData>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final CustomerData _item;
      _item = new CustomerData();
      _item.setId(_cursor.getInt(_cursorIndexOfId));
      _item.setCustId(_cursor.getInt(_cursorIndexOfCustId));
      final String _tmpCustName;
      // The name and type columns keep NULL as null, while id and custId are read with getInt.
      if (_cursor.isNull(_cursorIndexOfCustName)) {
        _tmpCustName = null;
      } else {
        _tmpCustName = _cursor.getString(_cursorIndexOfCustName);
      }
      _item.setCustName(_tmpCustName);
      final String _tmpTypeInString;
      if (_cursor.isNull(_cursorIndexOfTypeInString)) {
        _tmpTypeInString = null;
      } else {
        _tmpTypeInString = _cursor.getString(_cursorIndexOfTypeInString);
      }
      _item.setTypeInString(_tmpTypeInString);
      _result.add(_item);
    }
    return _result;
  }

  /**
   * No type converters are needed, because every column is an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
