/*
 * Stores and loads orders, each made of one header row in the OrderHeader table and item rows in
 * the OrderItems table linked by orderId, through a RoomDatabase. The constructor builds the
 * insert, update and delete statement objects once, and the write methods then use them inside a
 * transaction that commits only if the statement finishes without throwing. Reads bind their
 * arguments into a pooled query, walk the cursor and copy each column into a new model object
 * through its setters. Headers are marked as sent with sendToServer and found again by depot, type
 * and that flag.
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

import com.velvetix.barcodereader.model.send.OrderHeader;
import com.velvetix.barcodereader.model.send.OrderItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OrderDao_Impl implements OrderDao {
  /**
   * The database every method runs on; all transactions, pooled statements and cursors in this
   * class come from it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole OrderHeader with INSERT OR REPLACE; insertHeader uses it to get back the new
   * row id.
   */
  private final EntityInsertionAdapter<OrderHeader> __insertionAdapterOfOrderHeader;

  /**
   * Writes OrderItems rows with INSERT OR REPLACE; insert passes it the whole list at once.
   */
  private final EntityInsertionAdapter<OrderItems> __insertionAdapterOfOrderItems;

  /**
   * Deletes one OrderItems row matched on its id alone; no other column is compared.
   */
  private final EntityDeletionOrUpdateAdapter<OrderItems> __deletionAdapterOfOrderItems;

  /**
   * Rewrites every column of an OrderHeader row found by its id.
   */
  private final EntityDeletionOrUpdateAdapter<OrderHeader> __updateAdapterOfOrderHeader;

  /**
   * Reused statement that removes all items of one order; it must be acquired before binding and
   * released after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteItems;

  /**
   * Reused statement that sets the sent flag of one header; it is acquired and released the same
   * way as the delete statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfSendToServer;

  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method must fill the thirteen placeholders in the same order as the column list in
    // createQuery, since binding is by position only.
    this.__insertionAdapterOfOrderHeader = new EntityInsertionAdapter<OrderHeader>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new header with id 0 is inserted with a NULL key
        // instead of 0, while any other id is written as given. OR REPLACE means a header whose
        // key already exists replaces the stored row instead of failing.
        return "INSERT OR REPLACE INTO `OrderHeader` (`id`,`InsertAccId`,`CustomerId`,`Description`,`TypeInString`,`Date`,`milliDate`,`DepotCode`,`DestinationDepotCode`,`CustomerCenterId1`,`CustomerCenterId2`,`countingNo`,`sendToServer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderHeader value) {
        // Position 1 is the id that nullif checks; for example a header with id 0 binds 0 here and
        // the row is stored with a NULL key in place of 0.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getInsertAccId());
        stmt.bindLong(3, value.getCustomerId());
        // String fields that may be null are bound as SQL NULL, because the string binding is not
        // given a null value here.
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getTypeInString() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTypeInString());
        }
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate());
        }
        stmt.bindLong(7, value.getMilliDate());
        stmt.bindLong(8, value.getDepotCode());
        stmt.bindLong(9, value.getDestinationDepotCode());
        stmt.bindLong(10, value.getCustomerCenterId1());
        stmt.bindLong(11, value.getCustomerCenterId2());
        // countingNo is a nullable Integer, so a missing count is stored as NULL and read back as
        // null by the queries below.
        if (value.getCountingNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCountingNo());
        }
        // The flag is stored as 1 or 0; the readers treat any non-zero value as true, and the
        // query methods bind their flag the same way so the comparison matches.
        final int _tmp = value.isSendToServer() ? 1 : 0;
        stmt.bindLong(13, _tmp);
      }
    };
    // Item rows keep their own id; unlike the header insert, there is no nullif here, so an item
    // id of 0 is written as 0.
    this.__insertionAdapterOfOrderItems = new EntityInsertionAdapter<OrderItems>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns, bound by position in bind below; adding a column means changing this
        // list, the placeholders and bind together.
        return "INSERT OR REPLACE INTO `OrderItems` (`orderId`,`id`,`productCode`,`defUnit`,`defUnitDesc`,`secUnitDesc`,`lots_CountG`,`lots_PriceG`,`secUnit`,`lots_CountL`,`lots_PriceL`,`discountAmount`,`discountPercent`,`bonusCount`,`name`,`description`,`lots_Cm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderItems value) {
        // orderId is a primitive and is always bound; it is the link that deleteItems and getItems
        // filter on.
        stmt.bindLong(1, value.getOrderId());
        // A null item id is bound as NULL, leaving the key for the database to fill in, whereas a
        // set id can replace an existing row through OR REPLACE.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getProductCode());
        }
        if (value.getDefUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDefUnit());
        }
        if (value.getDefUnitDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDefUnitDesc());
        }
        if (value.getSecUnitDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSecUnitDesc());
        }
        // The count and size fields are primitive doubles and so are never NULL; a missing value
        // arrives as 0.0.
        stmt.bindDouble(7, value.getLots_CountG());
        // The price fields are nullable Long values written as integers, while the bonus count
        // below is a nullable Double written as a real.
        if (value.getLots_PriceG() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLots_PriceG());
        }
        if (value.getSecUnit() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSecUnit());
        }
        stmt.bindDouble(10, value.getLots_CountL());
        if (value.getLots_PriceL() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getLots_PriceL());
        }
        if (value.getDiscountAmount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDiscountAmount());
        }
        if (value.getDiscountPercent() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getDiscountPercent());
        }
        if (value.getBonusCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getBonusCount());
        }
        if (value.getName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDescription());
        }
        stmt.bindDouble(17, value.getLots_Cm());
      }
    };
    // Used by delete; only the id is bound, so the other fields of the passed item have no effect.
    this.__deletionAdapterOfOrderItems = new EntityDeletionOrUpdateAdapter<OrderItems>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OrderItems` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderItems value) {
        // An item with a null id binds NULL, and in SQL `id = NULL` is never true, so deleting
        // such an item removes no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Used by updateHeader; unlike the insert it does not add a row when none matches.
    this.__updateAdapterOfOrderHeader = new EntityDeletionOrUpdateAdapter<OrderHeader>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and throw, which the caller's
        // finally block then rolls back.
        return "UPDATE OR ABORT `OrderHeader` SET `id` = ?,`InsertAccId` = ?,`CustomerId` = ?,`Description` = ?,`TypeInString` = ?,`Date` = ?,`milliDate` = ?,`DepotCode` = ?,`DestinationDepotCode` = ?,`CustomerCenterId1` = ?,`CustomerCenterId2` = ?,`countingNo` = ?,`sendToServer` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderHeader value) {
        // Positions 1 to 13 set the new values in the same order as the insert adapter; position
        // 14 is the WHERE key.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getInsertAccId());
        stmt.bindLong(3, value.getCustomerId());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getTypeInString() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTypeInString());
        }
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDate());
        }
        stmt.bindLong(7, value.getMilliDate());
        stmt.bindLong(8, value.getDepotCode());
        stmt.bindLong(9, value.getDestinationDepotCode());
        stmt.bindLong(10, value.getCustomerCenterId1());
        stmt.bindLong(11, value.getCustomerCenterId2());
        if (value.getCountingNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCountingNo());
        }
        final int _tmp = value.isSendToServer() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        // The WHERE key is the same id as the one written at position 1, so an update never moves
        // a row to a new key; for example a header with id 7 binds 7 at both positions. If no row
        // has that id, nothing changes and no error is raised.
        stmt.bindLong(14, value.getId());
      }
    };
    // Deletes every item of one order in a single statement; the header row is left as is.
    this.__preparedStmtOfDeleteItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderItems where orderId==?";
        return _query;
      }
    };
    // Only ever sets the flag to 1; no statement here sets it back to 0 except a full header
    // insert or update.
    this.__preparedStmtOfSendToServer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OrderHeader SET sendToServer = 1 where id==?";
        return _query;
      }
    };
  }

  @Override
  public long insertHeader(final OrderHeader orderHeader) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction, since such a call would not run on the transaction's connection.
    __db.assertNotSuspendingTransaction();
    // The transaction is opened before the write and always ended in finally; without
    // setTransactionSuccessful the end step rolls the write back.
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id of the inserted row, so a header inserted with id 0
      // comes back with the key the database assigned to it.
      final long _result = __insertionAdapterOfOrderHeader.insertAndReturnId(orderHeader);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<OrderItems> orderItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if one item fails, none of the items in
      // the list stay saved; an empty list writes nothing and still commits.
      __insertionAdapterOfOrderItems.insert(orderItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OrderItems orderItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows were deleted, but that count is dropped, so callers cannot
      // tell whether the item existed.
      __deletionAdapterOfOrderItems.handle(orderItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHeader(final OrderHeader orderHeader) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of updated rows is dropped here too, so updating a header that is not stored is
      // silently a no-op.
      __updateAdapterOfOrderHeader.handle(orderHeader);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItems(final long orderId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts, and it holds that
    // binding only until it is released below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItems.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and inside finally, so the statement is handed back
      // even when the delete throws; using it after release is not allowed.
      __preparedStmtOfDeleteItems.release(_stmt);
    }
  }

  @Override
  public void sendToServer(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSendToServer.acquire();
    int _argIndex = 1;
    // The int id is widened to long for binding; its value is unchanged.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The affected row count is ignored, so an id that matches no header changes nothing and
      // raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally frees the statement for the next caller even if the update failed.
      __preparedStmtOfSendToServer.release(_stmt);
    }
  }

  /**
   * Lists headers that match all three filters exactly: type string, depot and sent flag.
   */
  @Override
  public List<OrderHeader> getHeader(final String typeInString, final int depotCode,
      final boolean sendToServer) {
    // The table name is written in lower case here; SQLite matches table names regardless of case,
    // so this reads the same OrderHeader table.
    final String _sql = "SELECT * FROM orderheader where TypeInString=? and DepotCode=? and sendToServer=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null type is bound as NULL, and `TypeInString=NULL` is never true, so getHeader(null,
    // depot, flag) always returns an empty list, even for headers stored with a null type.
    if (typeInString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeInString);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, depotCode);
    _argIndex = 3;
    // The flag is bound as 1 or 0 to match how the adapters store it; getHeader(x, 3, false)
    // therefore finds only unsent headers of depot 3.
    final int _tmp = sendToServer ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor to be used directly instead of being copied into
    // memory first, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once before the loop; a column missing from SELECT * throws
      // here instead of failing silently inside the loop.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInsertAccId = CursorUtil.getColumnIndexOrThrow(_cursor, "InsertAccId");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfTypeInString = CursorUtil.getColumnIndexOrThrow(_cursor, "TypeInString");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final int _cursorIndexOfMilliDate = CursorUtil.getColumnIndexOrThrow(_cursor, "milliDate");
      final int _cursorIndexOfDepotCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DepotCode");
      final int _cursorIndexOfDestinationDepotCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DestinationDepotCode");
      final int _cursorIndexOfCustomerCenterId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerCenterId1");
      final int _cursorIndexOfCustomerCenterId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerCenterId2");
      final int _cursorIndexOfCountingNo = CursorUtil.getColumnIndexOrThrow(_cursor, "countingNo");
      final int _cursorIndexOfSendToServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sendToServer");
      // The list is sized from the row count up front, so a query with no matches returns an empty
      // list, never null.
      final List<OrderHeader> _result = new ArrayList<OrderHeader>(_cursor.getCount());
      // moveToNext starts before the first row, so each row, including the first, is read exactly
      // once.
      while(_cursor.moveToNext()) {
        final OrderHeader _item;
        _item = new OrderHeader();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpInsertAccId;
        _tmpInsertAccId = _cursor.getInt(_cursorIndexOfInsertAccId);
        _item.setInsertAccId(_tmpInsertAccId);
        final int _tmpCustomerId;
        _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        _item.setCustomerId(_tmpCustomerId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpTypeInString;
        if (_cursor.isNull(_cursorIndexOfTypeInString)) {
          _tmpTypeInString = null;
        } else {
          _tmpTypeInString = _cursor.getString(_cursorIndexOfTypeInString);
        }
        _item.setTypeInString(_tmpTypeInString);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final long _tmpMilliDate;
        _tmpMilliDate = _cursor.getLong(_cursorIndexOfMilliDate);
        _item.setMilliDate(_tmpMilliDate);
        final int _tmpDepotCode;
        _tmpDepotCode = _cursor.getInt(_cursorIndexOfDepotCode);
        _item.setDepotCode(_tmpDepotCode);
        final int _tmpDestinationDepotCode;
        _tmpDestinationDepotCode = _cursor.getInt(_cursorIndexOfDestinationDepotCode);
        _item.setDestinationDepotCode(_tmpDestinationDepotCode);
        final int _tmpCustomerCenterId1;
        _tmpCustomerCenterId1 = _cursor.getInt(_cursorIndexOfCustomerCenterId1);
        _item.setCustomerCenterId1(_tmpCustomerCenterId1);
        final int _tmpCustomerCenterId2;
        _tmpCustomerCenterId2 = _cursor.getInt(_cursorIndexOfCustomerCenterId2);
        _item.setCustomerCenterId2(_tmpCustomerCenterId2);
        final Integer _tmpCountingNo;
        // countingNo is checked for NULL before reading, so a stored NULL comes back as null
        // instead of a number.
        if (_cursor.isNull(_cursorIndexOfCountingNo)) {
          _tmpCountingNo = null;
        } else {
          _tmpCountingNo = _cursor.getInt(_cursorIndexOfCountingNo);
        }
        _item.setCountingNo(_tmpCountingNo);
        final boolean _tmpSendToServer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSendToServer);
        // Any non-zero stored value is read as true, not only 1.
        _tmpSendToServer = _tmp_1 != 0;
        _item.setSendToServer(_tmpSendToServer);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and returning the pooled query happen in finally, so both are freed
      // even when a column lookup or setter throws; the query is released after the cursor is
      // closed.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as the three-argument getHeader but without the type filter, so headers of every
   * type in the depot with the given flag are returned, including those with a null type.
   */
  @Override
  public List<OrderHeader> getHeader(final int depotCode, final boolean sendToServer) {
    final String _sql = "SELECT * FROM orderheader where DepotCode=? and sendToServer=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, depotCode);
    _argIndex = 2;
    final int _tmp = sendToServer ? 1 : 0;
    // The flag is bound as 1 or 0, matching the stored values.
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInsertAccId = CursorUtil.getColumnIndexOrThrow(_cursor, "InsertAccId");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfTypeInString = CursorUtil.getColumnIndexOrThrow(_cursor, "TypeInString");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final int _cursorIndexOfMilliDate = CursorUtil.getColumnIndexOrThrow(_cursor, "milliDate");
      final int _cursorIndexOfDepotCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DepotCode");
      final int _cursorIndexOfDestinationDepotCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DestinationDepotCode");
      final int _cursorIndexOfCustomerCenterId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerCenterId1");
      final int _cursorIndexOfCustomerCenterId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerCenterId2");
      final int _cursorIndexOfCountingNo = CursorUtil.getColumnIndexOrThrow(_cursor, "countingNo");
      final int _cursorIndexOfSendToServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sendToServer");
      // An empty result gives an empty list, never null.
      final List<OrderHeader> _result = new ArrayList<OrderHeader>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderHeader _item;
        _item = new OrderHeader();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpInsertAccId;
        _tmpInsertAccId = _cursor.getInt(_cursorIndexOfInsertAccId);
        _item.setInsertAccId(_tmpInsertAccId);
        final int _tmpCustomerId;
        _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        _item.setCustomerId(_tmpCustomerId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpTypeInString;
        if (_cursor.isNull(_cursorIndexOfTypeInString)) {
          _tmpTypeInString = null;
        } else {
          _tmpTypeInString = _cursor.getString(_cursorIndexOfTypeInString);
        }
        _item.setTypeInString(_tmpTypeInString);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final long _tmpMilliDate;
        _tmpMilliDate = _cursor.getLong(_cursorIndexOfMilliDate);
        _item.setMilliDate(_tmpMilliDate);
        final int _tmpDepotCode;
        _tmpDepotCode = _cursor.getInt(_cursorIndexOfDepotCode);
        _item.setDepotCode(_tmpDepotCode);
        final int _tmpDestinationDepotCode;
        _tmpDestinationDepotCode = _cursor.getInt(_cursorIndexOfDestinationDepotCode);
        _item.setDestinationDepotCode(_tmpDestinationDepotCode);
        final int _tmpCustomerCenterId1;
        _tmpCustomerCenterId1 = _cursor.getInt(_cursorIndexOfCustomerCenterId1);
        _item.setCustomerCenterId1(_tmpCustomerCenterId1);
        final int _tmpCustomerCenterId2;
        _tmpCustomerCenterId2 = _cursor.getInt(_cursorIndexOfCustomerCenterId2);
        _item.setCustomerCenterId2(_tmpCustomerCenterId2);
        final Integer _tmpCountingNo;
        if (_cursor.isNull(_cursorIndexOfCountingNo)) {
          _tmpCountingNo = null;
        } else {
          _tmpCountingNo = _cursor.getInt(_cursorIndexOfCountingNo);
        }
        _item.setCountingNo(_tmpCountingNo);
        final boolean _tmpSendToServer;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSendToServer);
        // Any non-zero stored value counts as true.
        _tmpSendToServer = _tmp_1 != 0;
        _item.setSendToServer(_tmpSendToServer);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are released in finally, as in the other reads.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a single header by key; callers must handle a null result.
   */
  @Override
  public OrderHeader get(final int id) {
    final String _sql = "SELECT * FROM orderheader where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInsertAccId = CursorUtil.getColumnIndexOrThrow(_cursor, "InsertAccId");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfTypeInString = CursorUtil.getColumnIndexOrThrow(_cursor, "TypeInString");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final int _cursorIndexOfMilliDate = CursorUtil.getColumnIndexOrThrow(_cursor, "milliDate");
      final int _cursorIndexOfDepotCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DepotCode");
      final int _cursorIndexOfDestinationDepotCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DestinationDepotCode");
      final int _cursorIndexOfCustomerCenterId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerCenterId1");
      final int _cursorIndexOfCustomerCenterId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerCenterId2");
      final int _cursorIndexOfCountingNo = CursorUtil.getColumnIndexOrThrow(_cursor, "countingNo");
      final int _cursorIndexOfSendToServer = CursorUtil.getColumnIndexOrThrow(_cursor, "sendToServer");
      final OrderHeader _result;
      // Only the first row is read; when no header has that id the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new OrderHeader();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpInsertAccId;
        _tmpInsertAccId = _cursor.getInt(_cursorIndexOfInsertAccId);
        _result.setInsertAccId(_tmpInsertAccId);
        final int _tmpCustomerId;
        _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        _result.setCustomerId(_tmpCustomerId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpTypeInString;
        if (_cursor.isNull(_cursorIndexOfTypeInString)) {
          _tmpTypeInString = null;
        } else {
          _tmpTypeInString = _cursor.getString(_cursorIndexOfTypeInString);
        }
        _result.setTypeInString(_tmpTypeInString);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _result.setDate(_tmpDate);
        final long _tmpMilliDate;
        _tmpMilliDate = _cursor.getLong(_cursorIndexOfMilliDate);
        _result.setMilliDate(_tmpMilliDate);
        final int _tmpDepotCode;
        _tmpDepotCode = _cursor.getInt(_cursorIndexOfDepotCode);
        _result.setDepotCode(_tmpDepotCode);
        final int _tmpDestinationDepotCode;
        _tmpDestinationDepotCode = _cursor.getInt(_cursorIndexOfDestinationDepotCode);
        _result.setDestinationDepotCode(_tmpDestinationDepotCode);
        final int _tmpCustomerCenterId1;
        _tmpCustomerCenterId1 = _cursor.getInt(_cursorIndexOfCustomerCenterId1);
        _result.setCustomerCenterId1(_tmpCustomerCenterId1);
        final int _tmpCustomerCenterId2;
        _tmpCustomerCenterId2 = _cursor.getInt(_cursorIndexOfCustomerCenterId2);
        _result.setCustomerCenterId2(_tmpCustomerCenterId2);
        final Integer _tmpCountingNo;
        if (_cursor.isNull(_cursorIndexOfCountingNo)) {
          _tmpCountingNo = null;
        } else {
          _tmpCountingNo = _cursor.getInt(_cursorIndexOfCountingNo);
        }
        _result.setCountingNo(_tmpCountingNo);
        final boolean _tmpSendToServer;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSendToServer);
        // Any non-zero stored value counts as true here as well.
        _tmpSendToServer = _tmp != 0;
        _result.setSendToServer(_tmpSendToServer);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Freed in finally whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every item whose orderId equals the argument, in whatever order the database yields
   * them, since the query has no ORDER BY.
   */
  @Override
  public List<OrderItems> getItems(final int orderId) {
    final String _sql = "SELECT * FROM orderitems where orderId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long to match the column, which is read back as a long below.
    _statement.bindLong(_argIndex, orderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfDefUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "defUnit");
      final int _cursorIndexOfDefUnitDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "defUnitDesc");
      final int _cursorIndexOfSecUnitDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "secUnitDesc");
      final int _cursorIndexOfLotsCountG = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_CountG");
      final int _cursorIndexOfLotsPriceG = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_PriceG");
      final int _cursorIndexOfSecUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "secUnit");
      final int _cursorIndexOfLotsCountL = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_CountL");
      final int _cursorIndexOfLotsPriceL = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_PriceL");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
      final int _cursorIndexOfBonusCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCount");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLotsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Cm");
      // An order with no items gives an empty list, never null.
      final List<OrderItems> _result = new ArrayList<OrderItems>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderItems _item;
        _item = new OrderItems();
        final long _tmpOrderId;
        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        _item.setOrderId(_tmpOrderId);
        final Integer _tmpId;
        // The item id is nullable, so an item stored without an id comes back with a null id, and
        // delete cannot remove that item.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Integer _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getInt(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final Integer _tmpDefUnit;
        if (_cursor.isNull(_cursorIndexOfDefUnit)) {
          _tmpDefUnit = null;
        } else {
          _tmpDefUnit = _cursor.getInt(_cursorIndexOfDefUnit);
        }
        _item.setDefUnit(_tmpDefUnit);
        final String _tmpDefUnitDesc;
        if (_cursor.isNull(_cursorIndexOfDefUnitDesc)) {
          _tmpDefUnitDesc = null;
        } else {
          _tmpDefUnitDesc = _cursor.getString(_cursorIndexOfDefUnitDesc);
        }
        _item.setDefUnitDesc(_tmpDefUnitDesc);
        final String _tmpSecUnitDesc;
        if (_cursor.isNull(_cursorIndexOfSecUnitDesc)) {
          _tmpSecUnitDesc = null;
        } else {
          _tmpSecUnitDesc = _cursor.getString(_cursorIndexOfSecUnitDesc);
        }
        _item.setSecUnitDesc(_tmpSecUnitDesc);
        final double _tmpLots_CountG;
        // The primitive double fields are read without a NULL check, unlike the nullable Long,
        // Integer and Double fields around them.
        _tmpLots_CountG = _cursor.getDouble(_cursorIndexOfLotsCountG);
        _item.setLots_CountG(_tmpLots_CountG);
        final Long _tmpLots_PriceG;
        if (_cursor.isNull(_cursorIndexOfLotsPriceG)) {
          _tmpLots_PriceG = null;
        } else {
          _tmpLots_PriceG = _cursor.getLong(_cursorIndexOfLotsPriceG);
        }
        _item.setLots_PriceG(_tmpLots_PriceG);
        final Integer _tmpSecUnit;
        if (_cursor.isNull(_cursorIndexOfSecUnit)) {
          _tmpSecUnit = null;
        } else {
          _tmpSecUnit = _cursor.getInt(_cursorIndexOfSecUnit);
        }
        _item.setSecUnit(_tmpSecUnit);
        final double _tmpLots_CountL;
        _tmpLots_CountL = _cursor.getDouble(_cursorIndexOfLotsCountL);
        _item.setLots_CountL(_tmpLots_CountL);
        final Long _tmpLots_PriceL;
        if (_cursor.isNull(_cursorIndexOfLotsPriceL)) {
          _tmpLots_PriceL = null;
        } else {
          _tmpLots_PriceL = _cursor.getLong(_cursorIndexOfLotsPriceL);
        }
        _item.setLots_PriceL(_tmpLots_PriceL);
        final Integer _tmpDiscountAmount;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmpDiscountAmount = null;
        } else {
          _tmpDiscountAmount = _cursor.getInt(_cursorIndexOfDiscountAmount);
        }
        _item.setDiscountAmount(_tmpDiscountAmount);
        final Integer _tmpDiscountPercent;
        if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
          _tmpDiscountPercent = null;
        } else {
          _tmpDiscountPercent = _cursor.getInt(_cursorIndexOfDiscountPercent);
        }
        _item.setDiscountPercent(_tmpDiscountPercent);
        final Double _tmpBonusCount;
        // bonusCount is a nullable Double and is read as a real, matching the bindDouble used when
        // writing it.
        if (_cursor.isNull(_cursorIndexOfBonusCount)) {
          _tmpBonusCount = null;
        } else {
          _tmpBonusCount = _cursor.getDouble(_cursorIndexOfBonusCount);
        }
        _item.setBonusCount(_tmpBonusCount);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final double _tmpLots_Cm;
        _tmpLots_Cm = _cursor.getDouble(_cursorIndexOfLotsCm);
        _item.setLots_Cm(_tmpLots_Cm);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so a failed mapping still frees
      // both.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The empty list means no type converters take part: every mapped field is a string, number or
   * boolean that the statements bind directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
