// Stand-in for Google datatransport runtime: the SQLite event store
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;

import java.util.List;
import java.util.Map;

public class SQLiteEventStore {
    public interface Producer {
        Object produce();
    }

    public interface Function {
        Object apply(Object input);
    }

    public static Object n0(Map map, Cursor cursor) {
        return null;
    }

    public static Object v(SQLiteDatabase db) {
        return null;
    }

    public static Object m0(SQLiteEventStore store, EventInternal event, TransportContext context, SQLiteDatabase db) {
        return null;
    }

    public static Object i0(SQLiteEventStore store, List list, TransportContext context, Cursor cursor) {
        return null;
    }

    public static Object o0(SQLiteEventStore store, Map map, ClientMetrics.Builder builder, Cursor cursor) {
        return null;
    }

    public static Object l0(SQLiteEventStore store, String first, String second, SQLiteDatabase db) {
        return null;
    }
}
