// Stand-in for Google datatransport runtime: the event store database helper
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.sqlite.SQLiteDatabase;

public class SchemaManager {
    public SQLiteDatabase getWritableDatabase() {
        return null;
    }
}
