/*
 * Room's concrete implementation of the app database, which defines five tables: products,
 * customers, depots, order headers and order items. Room calls createOpenHelper to get an open
 * helper whose callback creates, drops and checks those tables against the expected schema. When
 * the database opens, the callback stores the connection and starts the invalidation tracker
 * before any registered callbacks run, and that tracker watches the same five tables.
 * clearAllTables empties every table in one transaction and then compacts the file. Each DAO
 * accessor builds its implementation on first use and returns the same instance after that.
 */
package com.velvetix.barcodereader.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Exposes four DAOs, and every one of them is bound to this database instance, so they share its
 * connection and invalidation tracker.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The four DAO fields are volatile so that a thread reading them outside the lock in the
   * accessors sees either null or a fully constructed DAO.
   */
  private volatile ProductsDao _productsDao;

  private volatile CustomerDao _customerDao;

  private volatile DepotDao _depotDao;

  private volatile OrderDao _orderDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 30, and Room compares it with the version stored in the
    // file to decide whether to migrate; the first hash passed after the delegate must equal the
    // value that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(30) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // lots_Code is the primary key, so inserting two products with the same code conflicts.
        // lots_LCode and the text columns are the only nullable ones in this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`lots_Code` INTEGER NOT NULL, `unit_CodeG` INTEGER NOT NULL, `lots_CountG` REAL NOT NULL, `unit_CodeL` INTEGER NOT NULL, `lots_CountL` REAL NOT NULL, `lots_Count_TotalL` REAL NOT NULL, `lots_Cm` REAL NOT NULL, `lots_Phi` REAL NOT NULL, `lots_Award` REAL NOT NULL, `lots_BuyPrice` REAL NOT NULL, `lots_LCode` INTEGER, `unit_DescG` TEXT, `unit_DescL` TEXT, `unit_Desc_Total` TEXT, `lots_Name` TEXT, `lots_Barcode` TEXT, `exchange_Name` TEXT, `lots_AllowDecimal` INTEGER NOT NULL, `showDialog` INTEGER NOT NULL, PRIMARY KEY(`lots_Code`))");
        // id is AUTOINCREMENT, and custId has no unique constraint, so the same customer id can
        // appear in several rows, for example once per typeInString value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `custId` INTEGER NOT NULL, `custName` TEXT, `typeInString` TEXT)");
        // wrhs_Code is the primary key, so each depot code can be stored at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DepotData` (`wrhs_Code` INTEGER NOT NULL, `wrhs_Name` TEXT, PRIMARY KEY(`wrhs_Code`))");
        // CustomerId and the depot codes are plain NOT NULL integers with no foreign keys, so
        // SQLite does not check that the customer or depot they name exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderHeader` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `InsertAccId` INTEGER NOT NULL, `CustomerId` INTEGER NOT NULL, `Description` TEXT, `TypeInString` TEXT, `Date` TEXT, `milliDate` INTEGER NOT NULL, `DepotCode` INTEGER NOT NULL, `DestinationDepotCode` INTEGER NOT NULL, `CustomerCenterId1` INTEGER NOT NULL, `CustomerCenterId2` INTEGER NOT NULL, `countingNo` INTEGER, `sendToServer` INTEGER NOT NULL)");
        // orderId is not declared as a foreign key, so deleting an OrderHeader row leaves its
        // items in place at the SQL level. id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT
        // NULL, which is why validation expects it to be nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderItems` (`orderId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `productCode` INTEGER, `defUnit` INTEGER, `defUnitDesc` TEXT, `secUnitDesc` TEXT, `lots_CountG` REAL NOT NULL, `lots_PriceG` INTEGER, `secUnit` INTEGER, `lots_CountL` REAL NOT NULL, `lots_PriceL` INTEGER, `discountAmount` INTEGER, `discountPercent` INTEGER, `bonusCount` REAL, `name` TEXT, `description` TEXT, `lots_Cm` REAL NOT NULL)");
        // On each later open, Room reads this row back and compares its hash with the expected
        // identity hash to detect a schema that changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '54da25c1988296b5a5e0653d422137b7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five entity tables are dropped, and room_master_table stays; registered
        // callbacks are then told a destructive migration happened so they can react to the lost
        // data.
        _db.execSQL("DROP TABLE IF EXISTS `products`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomerData`");
        _db.execSQL("DROP TABLE IF EXISTS `DepotData`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderHeader`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderItems`");
        // mCallbacks is null when no callbacks were added to the database builder, so the loops
        // are skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file has just been created, after createAllTables, so callbacks see
        // empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker, which prepares change
        // tracking on this connection. User callbacks run last so that any queries they run are
        // already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before migrations alter tables. No FTS entities
        // are declared here, and onPostMigrate below is empty, so none are recreated.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(19);
        _columnsProducts.put("lots_Code", new TableInfo.Column("lots_Code", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("unit_CodeG", new TableInfo.Column("unit_CodeG", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("lots_CountG", new TableInfo.Column("lots_CountG", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("unit_CodeL", new TableInfo.Column("unit_CodeL", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("lots_CountL", new TableInfo.Column("lots_CountL", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("lots_Count_TotalL", new TableInfo.Column("lots_Count_TotalL", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("lots_Cm", new TableInfo.Column("lots_Cm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("lots_Phi", new TableInfo.Column("lots_Phi", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("lots_Award", new TableInfo.Column("lots_Award", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("lots_BuyPrice", new TableInfo.Column("lots_BuyPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here because the DDL for lots_LCode lacks NOT NULL; the flags must
        // agree column by column, or validation fails.
        _columnsProducts.put("lots_LCode", new TableInfo.Column("lots_LCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("unit_DescG", new TableInfo.Column("unit_DescG", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("unit_DescL", new TableInfo.Column("unit_DescL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("unit_Desc_Total", new TableInfo.Column("unit_Desc_Total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("lots_Name", new TableInfo.Column("lots_Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("lots_Barcode", new TableInfo.Column("lots_Barcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("exchange_Name", new TableInfo.Column("exchange_Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("lots_AllowDecimal", new TableInfo.Column("lots_AllowDecimal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("showDialog", new TableInfo.Column("showDialog", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that products has no foreign keys or indices; these sets are part of
        // the TableInfo comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        // If the table is missing, the TableInfo read back has no columns, so the equality check
        // fails and reports an empty Found section.
        final TableInfo _existingProducts = TableInfo.read(_db, "products");
        if (!_infoProducts.equals(_existingProducts)) {
          // The message names the table and its entity class, then shows the expected and actual
          // schemas, which is what Room reports when opening fails.
          return new RoomOpenHelper.ValidationResult(false, "products(com.velvetix.barcodereader.model.ProductsData).\n"
                  + " Expected:\n" + _infoProducts + "\n"
                  + " Found:\n" + _existingProducts);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomerData = new HashMap<String, TableInfo.Column>(4);
        _columnsCustomerData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerData.put("custId", new TableInfo.Column("custId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerData.put("custName", new TableInfo.Column("custName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomerData.put("typeInString", new TableInfo.Column("typeInString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomerData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomerData = new TableInfo("CustomerData", _columnsCustomerData, _foreignKeysCustomerData, _indicesCustomerData);
        final TableInfo _existingCustomerData = TableInfo.read(_db, "CustomerData");
        if (!_infoCustomerData.equals(_existingCustomerData)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomerData(com.velvetix.barcodereader.model.CustomerData).\n"
                  + " Expected:\n" + _infoCustomerData + "\n"
                  + " Found:\n" + _existingCustomerData);
        }
        final HashMap<String, TableInfo.Column> _columnsDepotData = new HashMap<String, TableInfo.Column>(2);
        _columnsDepotData.put("wrhs_Code", new TableInfo.Column("wrhs_Code", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepotData.put("wrhs_Name", new TableInfo.Column("wrhs_Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDepotData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDepotData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDepotData = new TableInfo("DepotData", _columnsDepotData, _foreignKeysDepotData, _indicesDepotData);
        final TableInfo _existingDepotData = TableInfo.read(_db, "DepotData");
        if (!_infoDepotData.equals(_existingDepotData)) {
          return new RoomOpenHelper.ValidationResult(false, "DepotData(com.velvetix.barcodereader.model.DepotData).\n"
                  + " Expected:\n" + _infoDepotData + "\n"
                  + " Found:\n" + _existingDepotData);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderHeader = new HashMap<String, TableInfo.Column>(13);
        _columnsOrderHeader.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHeader.put("InsertAccId", new TableInfo.Column("InsertAccId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHeader.put("CustomerId", new TableInfo.Column("CustomerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHeader.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHeader.put("TypeInString", new TableInfo.Column("TypeInString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHeader.put("Date", new TableInfo.Column("Date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHeader.put("milliDate", new TableInfo.Column("milliDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHeader.put("DepotCode", new TableInfo.Column("DepotCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHeader.put("DestinationDepotCode", new TableInfo.Column("DestinationDepotCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHeader.put("CustomerCenterId1", new TableInfo.Column("CustomerCenterId1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHeader.put("CustomerCenterId2", new TableInfo.Column("CustomerCenterId2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHeader.put("countingNo", new TableInfo.Column("countingNo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderHeader.put("sendToServer", new TableInfo.Column("sendToServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderHeader = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderHeader = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderHeader = new TableInfo("OrderHeader", _columnsOrderHeader, _foreignKeysOrderHeader, _indicesOrderHeader);
        final TableInfo _existingOrderHeader = TableInfo.read(_db, "OrderHeader");
        if (!_infoOrderHeader.equals(_existingOrderHeader)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderHeader(com.velvetix.barcodereader.model.send.OrderHeader).\n"
                  + " Expected:\n" + _infoOrderHeader + "\n"
                  + " Found:\n" + _existingOrderHeader);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderItems = new HashMap<String, TableInfo.Column>(17);
        _columnsOrderItems.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is marked nullable with primary-key position 1 to match the OrderItems DDL, where the
        // AUTOINCREMENT key has no NOT NULL.
        _columnsOrderItems.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItems.put("productCode", new TableInfo.Column("productCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItems.put("defUnit", new TableInfo.Column("defUnit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItems.put("defUnitDesc", new TableInfo.Column("defUnitDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItems.put("secUnitDesc", new TableInfo.Column("secUnitDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItems.put("lots_CountG", new TableInfo.Column("lots_CountG", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItems.put("lots_PriceG", new TableInfo.Column("lots_PriceG", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItems.put("secUnit", new TableInfo.Column("secUnit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItems.put("lots_CountL", new TableInfo.Column("lots_CountL", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItems.put("lots_PriceL", new TableInfo.Column("lots_PriceL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItems.put("discountAmount", new TableInfo.Column("discountAmount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItems.put("discountPercent", new TableInfo.Column("discountPercent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItems.put("bonusCount", new TableInfo.Column("bonusCount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItems.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItems.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItems.put("lots_Cm", new TableInfo.Column("lots_Cm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderItems = new TableInfo("OrderItems", _columnsOrderItems, _foreignKeysOrderItems, _indicesOrderItems);
        final TableInfo _existingOrderItems = TableInfo.read(_db, "OrderItems");
        if (!_infoOrderItems.equals(_existingOrderItems)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderItems(com.velvetix.barcodereader.model.send.OrderItems).\n"
                  + " Expected:\n" + _infoOrderItems + "\n"
                  + " Found:\n" + _existingOrderItems);
        }
        // Reached only when all five tables matched; validation succeeds with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "54da25c1988296b5a5e0653d422137b7", "1771966b1f1bc59f1646a467bbe68d28");
    // The database name comes from the builder configuration; a null name gives an in-memory
    // database with the SupportSQLiteOpenHelper API.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the actual helper, and the RoomOpenHelper callback above is
    // attached to every connection that helper opens.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables and no views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified only for changes to these five names, so a new table must be added
    // here as well as to createAllTables, dropAllTables and onValidateSchema.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "products","CustomerData","DepotData","OrderHeader","OrderItems");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the builder allowed main-thread queries, because
    // deleting and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes run in one transaction, so a failure rolls back every one of them rather
      // than leaving some tables emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `CustomerData`");
      _db.execSQL("DELETE FROM `DepotData`");
      _db.execSQL("DELETE FROM `OrderHeader`");
      _db.execSQL("DELETE FROM `OrderItems`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction closes even if a DELETE throws. The full
      // WAL checkpoint then moves the deletions into the main file before VACUUM rebuilds it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if clearAllTables was called within an outer
      // transaction, that transaction is still open after endTransaction and the compaction is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // at build time that each one was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProductsDao.class, ProductsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomerDao.class, CustomerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DepotDao.class, DepotDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderDao.class, OrderDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ProductsDao productsDao() {
    if (_productsDao != null) {
      return _productsDao;
    } else {
      synchronized(this) {
        if(_productsDao == null) {
          _productsDao = new ProductsDao_Impl(this);
        }
        return _productsDao;
      }
    }
  }

  @Override
  public CustomerDao customerDao() {
    // Same lazy, locked creation as productsDao, applied to the customer DAO.
    if (_customerDao != null) {
      return _customerDao;
    } else {
      synchronized(this) {
        if(_customerDao == null) {
          _customerDao = new CustomerDao_Impl(this);
        }
        return _customerDao;
      }
    }
  }

  @Override
  public DepotDao depotDao() {
    // Same lazy, locked creation as productsDao, applied to the depot DAO.
    if (_depotDao != null) {
      return _depotDao;
    } else {
      synchronized(this) {
        if(_depotDao == null) {
          _depotDao = new DepotDao_Impl(this);
        }
        return _depotDao;
      }
    }
  }

  @Override
  public OrderDao orderDao() {
    // Same lazy, locked creation as productsDao, applied to the order DAO.
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }
}
