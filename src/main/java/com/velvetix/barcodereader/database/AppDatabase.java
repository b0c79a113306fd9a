package com.velvetix.barcodereader.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database; its tables and DAOs are built by AppDatabase_Impl. The screens query it
 * on the main thread, so main-thread queries are allowed.
 */
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "barcode_reader.db";

    private static AppDatabase instance;
    private static Context instanceContext;

    public abstract ProductsDao productsDao();

    public abstract CustomerDao customerDao();

    public abstract DepotDao depotDao();

    public abstract OrderDao orderDao();

    /**
     * One database per application: it is built on the first call, and again only when another
     * application context asks for it.
     */
    public static synchronized AppDatabase getAppDatabase(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instanceContext != appContext) {
            instance = Room.databaseBuilder(appContext, AppDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
            instanceContext = appContext;
        }
        return instance;
    }
}
