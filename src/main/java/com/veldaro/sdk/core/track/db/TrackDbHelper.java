package com.veldaro.sdk.core.track.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.DbUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Singleton SQLite helper for the table "core", the tracking rows waiting to be reported. Every
 * column but _id is TEXT: ts, payload, code (the domain string) and domain (the status code).
 */
public final class TrackDbHelper extends SQLiteOpenHelper {

    private static TrackDbHelper instance;

    /**
     * Created lazily from APCore's context; while that is null, null is returned.
     */
    public synchronized static TrackDbHelper getInstance() {
        if (instance == null && APCore.getContext() != null) {
            instance = new TrackDbHelper(APCore.getContext());
        }
        return instance;
    }

    private TrackDbHelper(Context context) {
        super(context, "veldaro_core.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE core (_id INTEGER PRIMARY KEY,ts TEXT,payload TEXT,code TEXT,domain TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final List<TrackRecord> getAll() {
        List<TrackRecord> list = new ArrayList<>();
        for (Map<String, String> m : DbUtils.queryAll(this, "core")) {
            TrackRecord record = new TrackRecord();
            record.setTimestamp(m.get("ts"));
            record.setPayload(m.get("payload"));
            record.setCode(m.get("code"));
            record.setType(m.get("domain"));
            list.add(record);
        }
        return list;
    }

    public final void saveAll(List<TrackRecord> records) {
        List<ContentValues> rows = new ArrayList<>();
        for (TrackRecord record : records) {
            rows.add(DbUtils.toContentValues(new String[]{"ts", "payload", "code", "domain"},
                    new String[]{record.getTimestamp(), record.getPayload(), record.getCode(), record.getType()}));
        }
        DbUtils.insertRows(this, "core", rows);
    }
}
