package com.velvetix.barcodereader.database;

import com.velvetix.barcodereader.lib.G;

/**
 * The screens' way to the app's database.
 */
public class DatabaseGenerator {

    public static AppDatabase create() {
        return AppDatabase.getAppDatabase(G.context);
    }
}
