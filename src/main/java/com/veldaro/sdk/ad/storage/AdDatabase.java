/*
 * Stores ad records in a SQLite table named ad in veldaro_ad.db and reads them back as AdItem
 * objects. getInstance creates one helper from APCore's context. The query methods use DbUtils and
 * map each row's column names onto AdItem fields.
 */
package com.veldaro.sdk.ad.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.DbUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AdDatabase extends SQLiteOpenHelper {

    private static AdDatabase instance;
    /**
     * Returns null while APCore has no context; the instance is created on the first call after
     * one exists. Synchronized so concurrent first calls create only one instance.
     */
    public synchronized static AdDatabase getInstance(){
        if (instance == null) {
            if (APCore.getContext() == null)
            {
                return instance;
            } else {
                instance = new AdDatabase(APCore.getContext());
            }

        }
        return instance;
    }

    private AdDatabase(Context context) {
        super(context, "veldaro_ad.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Every column except _id is TEXT. _id is INTEGER PRIMARY KEY, so SQLite assigns it when a
        // row is inserted without one.
        db.execSQL("CREATE TABLE ad (_id INTEGER PRIMARY KEY,file TEXT,pkg TEXT,downloadID TEXT,conversion TEXT,clickID TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public final List<AdItem> getAllItems() {
        APCore.getContext();
        // Each row arrives as a map from column name to string and becomes one AdItem.
        List<Map<String, String>> l = DbUtils.queryAll(this, "ad");

        List<AdItem> list = new ArrayList<>();
        for (Map<String, String> m : l) {
            AdItem item = new AdItem();
            item.setId(m.get("_id"));
            item.setFile(m.get("file"));
            item.setPkg(m.get("pkg"));
            item.setDownloadId(m.get("downloadID"));
            item.setConversion(m.get("conversion"));
            item.setClickId(m.get("clickID"));
            list.add(item);
        }
        return list;
    }

    /**
     * Deletes the rows whose _id equals the item's id.
     */
    public final void deleteItem(AdItem item) {
        APCore.getContext();
        String[] key = new String[]{"_id"};
        String[] value = new String[]{item.getId()};
        DbUtils.deleteRows(this, "ad", key, value);
    }

    public final List<AdItem> getItemsByPackage(String pkg) {
        APCore.getContext();
        // Matches only rows whose pkg equals the argument; the list is empty when none match.
        List<Map<String, String>> l = DbUtils.queryWhere(this, "ad", new String[]{"pkg"}, new String[]{pkg});
        List<AdItem> list = new ArrayList<>();
        for (Map<String, String> m : l) {
            AdItem item = new AdItem();
            item.setId(m.get("_id"));
            item.setFile(m.get("file"));
            item.setPkg(m.get("pkg"));
            item.setDownloadId(m.get("downloadID"));
            item.setConversion(m.get("conversion"));
            item.setClickId(m.get("clickID"));
            list.add(item);
        }
        return list;
    }

}
