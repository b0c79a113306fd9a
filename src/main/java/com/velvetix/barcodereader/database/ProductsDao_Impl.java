/*
 * Stores and reads ProductsData rows in the products table through a RoomDatabase. The constructor
 * builds two reusable statements that live as long as the object: an insert-or-replace adapter
 * used by insertAll and a delete statement used by deleteAll. Each read method takes a pooled
 * RoomSQLiteQuery, runs it through DBUtil.query, copies every column of each cursor row by name
 * onto a new ProductsData, then closes the cursor and releases the query in a finally block. The
 * two writes run inside a database transaction, and every query and write method calls
 * assertNotSuspendingTransaction before it touches the database.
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

import com.velvetix.barcodereader.model.ProductsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The column list in the insert SQL, the bind positions, and the name-based reads in the four
 * query methods must all describe the same 19 columns; a column added to ProductsData has to be
 * added in each of these places.
 */
public final class ProductsDao_Impl implements ProductsDao {
    /**
     * Every query, transaction and shared statement in this class goes through this one database.
     */
    private final RoomDatabase db;

    /**
     * Built once and reused on every insertAll call, so its single statement is bound again for
     * each row rather than compiled again.
     */
    private final EntityInsertionAdapter<ProductsData> __insertionAdapterOfProductsData;

    /**
     * Shared by every deleteAll call; a caller must acquire it and then release it so that later
     * calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ProductsDao_Impl(RoomDatabase database) {
        this.db = database;
        // Anonymous adapter whose SQL comes from createQuery and whose per-row values come from
        // bind; the two must list the columns in the same order.
        this.__insertionAdapterOfProductsData = new EntityInsertionAdapter<ProductsData>(database) {
            public String createQuery() {
                // With OR REPLACE, SQLite answers a primary-key or unique conflict by deleting the
                // existing row and inserting the new one, so inserting an existing product
                // overwrites it instead of throwing. The nth placeholder belongs to the nth column
                // named here.
                return "INSERT OR REPLACE INTO `products` (`lots_Code`,`unit_CodeG`,`lots_CountG`,`unit_CodeL`,`lots_CountL`,`lots_Count_TotalL`,`lots_Cm`,`lots_Phi`,`lots_Award`,`lots_BuyPrice`,`lots_LCode`,`unit_DescG`,`unit_DescL`,`unit_Desc_Total`,`lots_Name`,`lots_Barcode`,`exchange_Name`,`lots_AllowDecimal`,`showDialog`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, ProductsData value) {
                // Bind positions are 1-based and follow the column list in createQuery, so
                // position 1 is lots_Code, 11 is lots_LCode and 19 is showDialog.
                stmt.bindLong(1, value.getLots_Code());
                stmt.bindLong(2, value.getUnit_CodeG());
                // Count, price and other fractional fields are bound as doubles, and getAll and
                // the other readers read them back with getDouble.
                stmt.bindDouble(3, value.getLots_CountG());
                stmt.bindLong(4, value.getUnit_CodeL());
                stmt.bindDouble(5, value.getLots_CountL());
                stmt.bindDouble(6, value.getLots_Count_TotalL());
                stmt.bindDouble(7, value.getLots_Cm());
                stmt.bindDouble(8, value.getLots_Phi());
                stmt.bindDouble(9, value.getLots_Award());
                stmt.bindDouble(10, value.getLots_BuyPrice());
                // lots_LCode is a boxed Integer that may be null; null becomes SQL NULL, and any
                // other value is unboxed and widened to a long for bindLong.
                if (value.getLots_LCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getLots_LCode());
                }
                // Positions 12 to 17 use the same pattern for String fields: null is written as
                // SQL NULL, and any other value is bound as text.
                if (value.getUnit_DescG() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUnit_DescG());
                }
                if (value.getUnit_DescL() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUnit_DescL());
                }
                if (value.getUnit_Desc_Total() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUnit_Desc_Total());
                }
                if (value.getLots_Name() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getLots_Name());
                }
                if (value.getLots_Barcode() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLots_Barcode());
                }
                if (value.getExchange_Name() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getExchange_Name());
                }
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false; the readers reverse this by treating any nonzero value as true.
                stmt.bindLong(18, value.isLots_AllowDecimal() ? 1L : 0L);
                stmt.bindLong(19, value.isShowDialog() ? 1L : 0L);
            }
        };
        // Statement shared by deleteAll; the SQL in createQuery is fixed and takes no parameters.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // Without a WHERE clause, this removes every row in the table.
                return "DELETE FROM products";
            }
        };
    }

    /**
     * Writes the whole list in one transaction. If any row throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back, so either every row is written or none is. An empty
     * list commits an empty transaction.
     */
    public void insertAll(ArrayList<ProductsData> products) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The adapter takes each element in turn, binds it to the shared statement and
            // executes it.
            this.__insertionAdapterOfProductsData.insert(products);
            this.db.setTransactionSuccessful();
        } finally {
            // In the finally block so the transaction always ends; the writes are committed only
            // if setTransactionSuccessful ran first.
            this.db.endTransaction();
        }
    }

    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released in the finally block after
        // endTransaction, so the statement goes back for reuse even if the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.db.beginTransaction();
        try {
            // The number of deleted rows that executeUpdateDelete returns is discarded, so callers
            // cannot tell an empty table from a full one.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns one ProductsData per row with no ORDER BY, so the order is whatever SQLite yields.
     * An empty table gives an empty list, never null.
     */
    public List<ProductsData> getAll() {
        List<ProductsData> _result;
        // The argument count is 0 because the SQL has no placeholders; the pooled query is given
        // back by release in the finally block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM products", 0);
        this.db.assertNotSuspendingTransaction();
        // The false flag leaves the cursor uncopied, and null means no cancellation signal is
        // passed.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, so each row read uses a
            // plain int. getColumnIndexOrThrow throws IllegalArgumentException when a name is
            // absent from the result, for example if the table schema and this code no longer
            // match.
            int _cursorIndexOfLotsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Code");
            int _cursorIndexOfUnitCodeG = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_CodeG");
            int _cursorIndexOfLotsCountG = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_CountG");
            int _cursorIndexOfUnitCodeL = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_CodeL");
            int _cursorIndexOfLotsCountL = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_CountL");
            int _cursorIndexOfLotsCountTotalL = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Count_TotalL");
            int _cursorIndexOfLotsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Cm");
            int _cursorIndexOfLotsPhi = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Phi");
            int _cursorIndexOfLotsAward = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Award");
            int _cursorIndexOfLotsBuyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_BuyPrice");
            int _cursorIndexOfLotsLCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_LCode");
            int _cursorIndexOfUnitDescG = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_DescG");
            int _cursorIndexOfUnitDescL = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_DescL");
            int _cursorIndexOfUnitDescTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_Desc_Total");
            int _cursorIndexOfLotsName = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Name");
            int _cursorIndexOfLotsBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Barcode");
            int _cursorIndexOfExchangeName = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_Name");
            int _cursorIndexOfLotsAllowDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_AllowDecimal");
            int _cursorIndexOfShowDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "showDialog");
            // Sized to the row count so the list does not grow while rows are added.
            _result = new ArrayList<>(_cursor.getCount());
            // moveToNext starts before the first row and returns false after the last, so each row
            // is visited once.
            while (_cursor.moveToNext()) {
                ProductsData _item;
                _item = new ProductsData();
                int _tmpLots_Code = _cursor.getInt(_cursorIndexOfLotsCode);
                _item.setLots_Code(_tmpLots_Code);
                int _tmpUnit_CodeG = _cursor.getInt(_cursorIndexOfUnitCodeG);
                _item.setUnit_CodeG(_tmpUnit_CodeG);
                double _tmpLots_CountG = _cursor.getDouble(_cursorIndexOfLotsCountG);
                _item.setLots_CountG(_tmpLots_CountG);
                int _tmpUnit_CodeL = _cursor.getInt(_cursorIndexOfUnitCodeL);
                _item.setUnit_CodeL(_tmpUnit_CodeL);
                double _tmpLots_CountL = _cursor.getDouble(_cursorIndexOfLotsCountL);
                _item.setLots_CountL(_tmpLots_CountL);
                double _tmpLots_Count_TotalL = _cursor.getDouble(_cursorIndexOfLotsCountTotalL);
                _item.setLots_Count_TotalL(_tmpLots_Count_TotalL);
                double _tmpLots_Cm = _cursor.getDouble(_cursorIndexOfLotsCm);
                _item.setLots_Cm(_tmpLots_Cm);
                double _tmpLots_Phi = _cursor.getDouble(_cursorIndexOfLotsPhi);
                _item.setLots_Phi(_tmpLots_Phi);
                double _tmpLots_Award = _cursor.getDouble(_cursorIndexOfLotsAward);
                _item.setLots_Award(_tmpLots_Award);
                double _tmpLots_BuyPrice = _cursor.getDouble(_cursorIndexOfLotsBuyPrice);
                _item.setLots_BuyPrice(_tmpLots_BuyPrice);
                // The isNull check keeps a NULL lots_LCode as a null Integer instead of reading it
                // as a number.
                Integer _tmpLots_LCode = _cursor.isNull(_cursorIndexOfLotsLCode) ? null : _cursor.getInt(_cursorIndexOfLotsLCode);
                _item.setLots_LCode(_tmpLots_LCode);
                // The String columns follow the same check, so a NULL stays null in the object.
                String _tmpUnit_DescG = _cursor.isNull(_cursorIndexOfUnitDescG) ? null : _cursor.getString(_cursorIndexOfUnitDescG);
                _item.setUnit_DescG(_tmpUnit_DescG);
                String _tmpUnit_DescL = _cursor.isNull(_cursorIndexOfUnitDescL) ? null : _cursor.getString(_cursorIndexOfUnitDescL);
                _item.setUnit_DescL(_tmpUnit_DescL);
                String _tmpUnit_Desc_Total = _cursor.isNull(_cursorIndexOfUnitDescTotal) ? null : _cursor.getString(_cursorIndexOfUnitDescTotal);
                _item.setUnit_Desc_Total(_tmpUnit_Desc_Total);
                String _tmpLots_Name = _cursor.isNull(_cursorIndexOfLotsName) ? null : _cursor.getString(_cursorIndexOfLotsName);
                _item.setLots_Name(_tmpLots_Name);
                String _tmpLots_Barcode = _cursor.isNull(_cursorIndexOfLotsBarcode) ? null : _cursor.getString(_cursorIndexOfLotsBarcode);
                _item.setLots_Barcode(_tmpLots_Barcode);
                String _tmpExchange_Name = _cursor.isNull(_cursorIndexOfExchangeName) ? null : _cursor.getString(_cursorIndexOfExchangeName);
                _item.setExchange_Name(_tmpExchange_Name);
                // Any nonzero stored value reads as true, for example 1 or 2 become true and 0
                // becomes false.
                boolean _tmpLots_AllowDecimal = (_cursor.getInt(_cursorIndexOfLotsAllowDecimal) != 0);
                _item.setLots_AllowDecimal(_tmpLots_AllowDecimal);
                boolean _tmpShowDialog = (_cursor.getInt(_cursorIndexOfShowDialog) != 0);
                _item.setShowDialog(_tmpShowDialog);
                _result.add(_item);
            }
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws;
            // _statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * Matches lots_Name with SQL LIKE, using term exactly as given without adding wildcards. A
     * term of "milk" matches only names equal to it (case-insensitive for ASCII letters under
     * SQLite's default LIKE), and "%milk%" matches names that contain it. A null term is bound as
     * NULL; LIKE NULL is never true, so the result is an empty list.
     */
    public List<ProductsData> search(String term) {
        List<ProductsData> _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE lots_Name LIKE ?", 1);
        if (term == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, term);
        }
        this.db.assertNotSuspendingTransaction();
        // Runs the bound query; the column lookups and row mapping below work the same way as in
        // getAll.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfLotsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Code");
            int _cursorIndexOfUnitCodeG = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_CodeG");
            int _cursorIndexOfLotsCountG = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_CountG");
            int _cursorIndexOfUnitCodeL = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_CodeL");
            int _cursorIndexOfLotsCountL = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_CountL");
            int _cursorIndexOfLotsCountTotalL = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Count_TotalL");
            int _cursorIndexOfLotsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Cm");
            int _cursorIndexOfLotsPhi = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Phi");
            int _cursorIndexOfLotsAward = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Award");
            int _cursorIndexOfLotsBuyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_BuyPrice");
            int _cursorIndexOfLotsLCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_LCode");
            int _cursorIndexOfUnitDescG = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_DescG");
            int _cursorIndexOfUnitDescL = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_DescL");
            int _cursorIndexOfUnitDescTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_Desc_Total");
            int _cursorIndexOfLotsName = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Name");
            int _cursorIndexOfLotsBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Barcode");
            int _cursorIndexOfExchangeName = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_Name");
            int _cursorIndexOfLotsAllowDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_AllowDecimal");
            int _cursorIndexOfShowDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "showDialog");
            // Holds one element per matching row; when nothing matches, the list is empty, not
            // null.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ProductsData _item;
                _item = new ProductsData();
                int _tmpLots_Code = _cursor.getInt(_cursorIndexOfLotsCode);
                _item.setLots_Code(_tmpLots_Code);
                int _tmpUnit_CodeG = _cursor.getInt(_cursorIndexOfUnitCodeG);
                _item.setUnit_CodeG(_tmpUnit_CodeG);
                double _tmpLots_CountG = _cursor.getDouble(_cursorIndexOfLotsCountG);
                _item.setLots_CountG(_tmpLots_CountG);
                int _tmpUnit_CodeL = _cursor.getInt(_cursorIndexOfUnitCodeL);
                _item.setUnit_CodeL(_tmpUnit_CodeL);
                double _tmpLots_CountL = _cursor.getDouble(_cursorIndexOfLotsCountL);
                _item.setLots_CountL(_tmpLots_CountL);
                double _tmpLots_Count_TotalL = _cursor.getDouble(_cursorIndexOfLotsCountTotalL);
                _item.setLots_Count_TotalL(_tmpLots_Count_TotalL);
                double _tmpLots_Cm = _cursor.getDouble(_cursorIndexOfLotsCm);
                _item.setLots_Cm(_tmpLots_Cm);
                double _tmpLots_Phi = _cursor.getDouble(_cursorIndexOfLotsPhi);
                _item.setLots_Phi(_tmpLots_Phi);
                double _tmpLots_Award = _cursor.getDouble(_cursorIndexOfLotsAward);
                _item.setLots_Award(_tmpLots_Award);
                double _tmpLots_BuyPrice = _cursor.getDouble(_cursorIndexOfLotsBuyPrice);
                _item.setLots_BuyPrice(_tmpLots_BuyPrice);
                Integer _tmpLots_LCode = _cursor.isNull(_cursorIndexOfLotsLCode) ? null : _cursor.getInt(_cursorIndexOfLotsLCode);
                _item.setLots_LCode(_tmpLots_LCode);
                String _tmpUnit_DescG = _cursor.isNull(_cursorIndexOfUnitDescG) ? null : _cursor.getString(_cursorIndexOfUnitDescG);
                _item.setUnit_DescG(_tmpUnit_DescG);
                String _tmpUnit_DescL = _cursor.isNull(_cursorIndexOfUnitDescL) ? null : _cursor.getString(_cursorIndexOfUnitDescL);
                _item.setUnit_DescL(_tmpUnit_DescL);
                String _tmpUnit_Desc_Total = _cursor.isNull(_cursorIndexOfUnitDescTotal) ? null : _cursor.getString(_cursorIndexOfUnitDescTotal);
                _item.setUnit_Desc_Total(_tmpUnit_Desc_Total);
                String _tmpLots_Name = _cursor.isNull(_cursorIndexOfLotsName) ? null : _cursor.getString(_cursorIndexOfLotsName);
                _item.setLots_Name(_tmpLots_Name);
                String _tmpLots_Barcode = _cursor.isNull(_cursorIndexOfLotsBarcode) ? null : _cursor.getString(_cursorIndexOfLotsBarcode);
                _item.setLots_Barcode(_tmpLots_Barcode);
                String _tmpExchange_Name = _cursor.isNull(_cursorIndexOfExchangeName) ? null : _cursor.getString(_cursorIndexOfExchangeName);
                _item.setExchange_Name(_tmpExchange_Name);
                boolean _tmpLots_AllowDecimal = (_cursor.getInt(_cursorIndexOfLotsAllowDecimal) != 0);
                _item.setLots_AllowDecimal(_tmpLots_AllowDecimal);
                boolean _tmpShowDialog = (_cursor.getInt(_cursorIndexOfShowDialog) != 0);
                _item.setShowDialog(_tmpShowDialog);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * Returns the row whose lots_Barcode equals barcode, or null when there is none. Only the
     * first row is read, and with no ORDER BY it is not specified which row comes first when
     * several share a barcode. A null barcode binds NULL, and "= NULL" is never true, so the
     * result is null.
     */
    public ProductsData getProductByBarcode(String barcode) {
        ProductsData _result;
        // The = comparison matches the exact text, with no wildcard or partial matching as in
        // search.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE lots_Barcode=?", 1);
        if (barcode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, barcode);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfLotsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Code");
            int _cursorIndexOfUnitCodeG = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_CodeG");
            int _cursorIndexOfLotsCountG = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_CountG");
            int _cursorIndexOfUnitCodeL = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_CodeL");
            int _cursorIndexOfLotsCountL = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_CountL");
            int _cursorIndexOfLotsCountTotalL = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Count_TotalL");
            int _cursorIndexOfLotsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Cm");
            int _cursorIndexOfLotsPhi = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Phi");
            int _cursorIndexOfLotsAward = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Award");
            int _cursorIndexOfLotsBuyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_BuyPrice");
            int _cursorIndexOfLotsLCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_LCode");
            int _cursorIndexOfUnitDescG = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_DescG");
            int _cursorIndexOfUnitDescL = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_DescL");
            int _cursorIndexOfUnitDescTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_Desc_Total");
            int _cursorIndexOfLotsName = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Name");
            int _cursorIndexOfLotsBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Barcode");
            int _cursorIndexOfExchangeName = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_Name");
            int _cursorIndexOfLotsAllowDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_AllowDecimal");
            int _cursorIndexOfShowDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "showDialog");
            // moveToFirst returns false for an empty result, which leads to the null return below.
            if (_cursor.moveToFirst()) {
                // Declared before the branch because it is assigned in one of the two arms of the
                // if below.
                Integer _tmpLots_LCode;
                _result = new ProductsData();
                int _tmpLots_Code = _cursor.getInt(_cursorIndexOfLotsCode);
                _result.setLots_Code(_tmpLots_Code);
                int _tmpUnit_CodeG = _cursor.getInt(_cursorIndexOfUnitCodeG);
                _result.setUnit_CodeG(_tmpUnit_CodeG);
                double _tmpLots_CountG = _cursor.getDouble(_cursorIndexOfLotsCountG);
                _result.setLots_CountG(_tmpLots_CountG);
                int _tmpUnit_CodeL = _cursor.getInt(_cursorIndexOfUnitCodeL);
                _result.setUnit_CodeL(_tmpUnit_CodeL);
                double _tmpLots_CountL = _cursor.getDouble(_cursorIndexOfLotsCountL);
                _result.setLots_CountL(_tmpLots_CountL);
                double _tmpLots_Count_TotalL = _cursor.getDouble(_cursorIndexOfLotsCountTotalL);
                _result.setLots_Count_TotalL(_tmpLots_Count_TotalL);
                double _tmpLots_Cm = _cursor.getDouble(_cursorIndexOfLotsCm);
                _result.setLots_Cm(_tmpLots_Cm);
                double _tmpLots_Phi = _cursor.getDouble(_cursorIndexOfLotsPhi);
                _result.setLots_Phi(_tmpLots_Phi);
                double _tmpLots_Award = _cursor.getDouble(_cursorIndexOfLotsAward);
                _result.setLots_Award(_tmpLots_Award);
                double _tmpLots_BuyPrice = _cursor.getDouble(_cursorIndexOfLotsBuyPrice);
                _result.setLots_BuyPrice(_tmpLots_BuyPrice);
                // Same NULL handling as the ternary form in getAll, written as an if/else.
                if (_cursor.isNull(_cursorIndexOfLotsLCode)) {
                    _tmpLots_LCode = null;
                } else {
                    _tmpLots_LCode = _cursor.getInt(_cursorIndexOfLotsLCode);
                }
                _result.setLots_LCode(_tmpLots_LCode);
                String _tmpUnit_DescG = _cursor.isNull(_cursorIndexOfUnitDescG) ? null : _cursor.getString(_cursorIndexOfUnitDescG);
                _result.setUnit_DescG(_tmpUnit_DescG);
                String _tmpUnit_DescL = _cursor.isNull(_cursorIndexOfUnitDescL) ? null : _cursor.getString(_cursorIndexOfUnitDescL);
                _result.setUnit_DescL(_tmpUnit_DescL);
                String _tmpUnit_Desc_Total = _cursor.isNull(_cursorIndexOfUnitDescTotal) ? null : _cursor.getString(_cursorIndexOfUnitDescTotal);
                _result.setUnit_Desc_Total(_tmpUnit_Desc_Total);
                String _tmpLots_Name = _cursor.isNull(_cursorIndexOfLotsName) ? null : _cursor.getString(_cursorIndexOfLotsName);
                _result.setLots_Name(_tmpLots_Name);
                String _tmpLots_Barcode = _cursor.isNull(_cursorIndexOfLotsBarcode) ? null : _cursor.getString(_cursorIndexOfLotsBarcode);
                _result.setLots_Barcode(_tmpLots_Barcode);
                String _tmpExchange_Name = _cursor.isNull(_cursorIndexOfExchangeName) ? null : _cursor.getString(_cursorIndexOfExchangeName);
                _result.setExchange_Name(_tmpExchange_Name);
                boolean _tmpLots_AllowDecimal = (_cursor.getInt(_cursorIndexOfLotsAllowDecimal) != 0);
                _result.setLots_AllowDecimal(_tmpLots_AllowDecimal);
                boolean _tmpShowDialog = (_cursor.getInt(_cursorIndexOfShowDialog) != 0);
                _result.setShowDialog(_tmpShowDialog);
            } else {
                // No matching row; callers must check for null before using the result.
                _result = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * Filters on lots_LCode, not lots_Code, so rows where lots_LCode is NULL never match. The int
     * argument is widened to a long for bindLong. Like getProductByBarcode, it returns the first
     * row found or null when no row matches.
     */
    public ProductsData getProductByCode(int code) {
        ProductsData _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE lots_LCode=?", 1);
        _statement.bindLong(1, code);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfLotsCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Code");
            int _cursorIndexOfUnitCodeG = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_CodeG");
            int _cursorIndexOfLotsCountG = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_CountG");
            int _cursorIndexOfUnitCodeL = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_CodeL");
            int _cursorIndexOfLotsCountL = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_CountL");
            int _cursorIndexOfLotsCountTotalL = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Count_TotalL");
            int _cursorIndexOfLotsCm = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Cm");
            int _cursorIndexOfLotsPhi = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Phi");
            int _cursorIndexOfLotsAward = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Award");
            int _cursorIndexOfLotsBuyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_BuyPrice");
            int _cursorIndexOfLotsLCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_LCode");
            int _cursorIndexOfUnitDescG = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_DescG");
            int _cursorIndexOfUnitDescL = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_DescL");
            int _cursorIndexOfUnitDescTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_Desc_Total");
            int _cursorIndexOfLotsName = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Name");
            int _cursorIndexOfLotsBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_Barcode");
            int _cursorIndexOfExchangeName = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange_Name");
            int _cursorIndexOfLotsAllowDecimal = CursorUtil.getColumnIndexOrThrow(_cursor, "lots_AllowDecimal");
            int _cursorIndexOfShowDialog = CursorUtil.getColumnIndexOrThrow(_cursor, "showDialog");
            // Only the first row is mapped; any further rows with the same lots_LCode are ignored.
            if (_cursor.moveToFirst()) {
                Integer _tmpLots_LCode;
                _result = new ProductsData();
                int _tmpLots_Code = _cursor.getInt(_cursorIndexOfLotsCode);
                _result.setLots_Code(_tmpLots_Code);
                int _tmpUnit_CodeG = _cursor.getInt(_cursorIndexOfUnitCodeG);
                _result.setUnit_CodeG(_tmpUnit_CodeG);
                double _tmpLots_CountG = _cursor.getDouble(_cursorIndexOfLotsCountG);
                _result.setLots_CountG(_tmpLots_CountG);
                int _tmpUnit_CodeL = _cursor.getInt(_cursorIndexOfUnitCodeL);
                _result.setUnit_CodeL(_tmpUnit_CodeL);
                double _tmpLots_CountL = _cursor.getDouble(_cursorIndexOfLotsCountL);
                _result.setLots_CountL(_tmpLots_CountL);
                double _tmpLots_Count_TotalL = _cursor.getDouble(_cursorIndexOfLotsCountTotalL);
                _result.setLots_Count_TotalL(_tmpLots_Count_TotalL);
                double _tmpLots_Cm = _cursor.getDouble(_cursorIndexOfLotsCm);
                _result.setLots_Cm(_tmpLots_Cm);
                double _tmpLots_Phi = _cursor.getDouble(_cursorIndexOfLotsPhi);
                _result.setLots_Phi(_tmpLots_Phi);
                double _tmpLots_Award = _cursor.getDouble(_cursorIndexOfLotsAward);
                _result.setLots_Award(_tmpLots_Award);
                double _tmpLots_BuyPrice = _cursor.getDouble(_cursorIndexOfLotsBuyPrice);
                _result.setLots_BuyPrice(_tmpLots_BuyPrice);
                if (_cursor.isNull(_cursorIndexOfLotsLCode)) {
                    _tmpLots_LCode = null;
                } else {
                    _tmpLots_LCode = _cursor.getInt(_cursorIndexOfLotsLCode);
                }
                _result.setLots_LCode(_tmpLots_LCode);
                String _tmpUnit_DescG = _cursor.isNull(_cursorIndexOfUnitDescG) ? null : _cursor.getString(_cursorIndexOfUnitDescG);
                _result.setUnit_DescG(_tmpUnit_DescG);
                String _tmpUnit_DescL = _cursor.isNull(_cursorIndexOfUnitDescL) ? null : _cursor.getString(_cursorIndexOfUnitDescL);
                _result.setUnit_DescL(_tmpUnit_DescL);
                String _tmpUnit_Desc_Total = _cursor.isNull(_cursorIndexOfUnitDescTotal) ? null : _cursor.getString(_cursorIndexOfUnitDescTotal);
                _result.setUnit_Desc_Total(_tmpUnit_Desc_Total);
                String _tmpLots_Name = _cursor.isNull(_cursorIndexOfLotsName) ? null : _cursor.getString(_cursorIndexOfLotsName);
                _result.setLots_Name(_tmpLots_Name);
                String _tmpLots_Barcode = _cursor.isNull(_cursorIndexOfLotsBarcode) ? null : _cursor.getString(_cursorIndexOfLotsBarcode);
                _result.setLots_Barcode(_tmpLots_Barcode);
                String _tmpExchange_Name = _cursor.isNull(_cursorIndexOfExchangeName) ? null : _cursor.getString(_cursorIndexOfExchangeName);
                _result.setExchange_Name(_tmpExchange_Name);
                boolean _tmpLots_AllowDecimal = (_cursor.getInt(_cursorIndexOfLotsAllowDecimal) != 0);
                _result.setLots_AllowDecimal(_tmpLots_AllowDecimal);
                boolean _tmpShowDialog = (_cursor.getInt(_cursorIndexOfShowDialog) != 0);
                _result.setShowDialog(_tmpShowDialog);
            } else {
                _result = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * The list is empty because every column maps directly to a primitive, a boxed Integer or a
     * String, so Room needs no TypeConverter classes for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
