/*
 * Stores one tracking event on a background thread after applying the module's two configured
 * checks. The event is dropped when the table already holds more than maxSize rows, or when the
 * config lists status codes and this one is not among them. Otherwise it becomes a row in table
 * core, with its timestamp stored as text.
 */
package com.veldaro.sdk.core.track;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.track.db.TrackDbHelper;
import com.veldaro.sdk.core.track.db.TrackRecord;
import com.veldaro.sdk.core.util.DbUtils;
import com.veldaro.sdk.core.util.Logger;

import java.util.List;

final class SaveTrackTask extends AsyncTask {
    final TrackDbHelper db;
    final int maxSize;
    final TrackingConfig config;
    final int statusCode;
    final long timestamp;
    /**
     * Holds the domain string that APTrack.track passes in this position, while statusCode holds
     * its numeric code.
     */
    final String code;
    final String payload;

    SaveTrackTask(TrackDbHelper db, int maxSize, TrackingConfig config, int statusCode, long timestamp, String code, String payload) {
        this.db = db;
        this.maxSize = maxSize;
        this.config = config;
        this.statusCode = statusCode;
        this.timestamp = timestamp;
        this.code = code;
        this.payload = payload;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return saveTrack();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }


    @SuppressWarnings("unchecked")
    private Void saveTrack() {
        List<TrackRecord> list = null;
        try {
            // A read failure is only printed, leaving list null so the size check below treats the
            // table as empty.
            list = db.getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int size = list != null ? list.size() : 0;
        // The check is strictly greater, so with maxSize 50 a 51st row is still written when 50
        // are stored, and only a table of 51 or more rejects new events.
        if (size > maxSize) { //数量超过上限之后，将不再进行额外数据的保存
            Logger.info("APTrack", "saved track data size exceeds the limited size, ignore it.");
            return null;
        }
        List<Integer> statusFilterList = config.getStatusCodes(); //上报过滤编码
        // An empty filter list, from a missing array or one with no integer entries, lets every
        // code through; otherwise, e.g. with [56003, 56004], an event with 56006 is dropped.
        boolean yes1 = statusFilterList.size() == 0;
        boolean yes2 = statusFilterList.contains(statusCode);
        if (!yes1 && !yes2) { //当前状态码被过滤，该条数据不应该上报
            Logger.info("APTrack", "this track data was rejected to be reported, ignore it.");
            return null;
        }
        //----------通过检查，存入数据库-------
        TrackRecord reportRecord = new TrackRecord();
        reportRecord.setTimestamp(String.valueOf(this.timestamp));
        reportRecord.setCode(code);
        reportRecord.setType(String.valueOf(statusCode));
        reportRecord.setPayload(payload);
        //保存到DB
        ContentValues contentValues = DbUtils.toContentValues(
                new String[]{
                        "ts",
                        "payload",
                        "code",
                        "domain"
                },
                new String[]{
                        reportRecord.getTimestamp(),
                        reportRecord.getPayload(),
                        reportRecord.getCode(),
                        reportRecord.getType()
                }
        );
        APCore.getContext();
        // The row maps ts to the timestamp, payload to the payload, code to the record's code and
        // domain to its type, which here is the status code in text form.
        DbUtils.insertRow(db, "core", contentValues);
        Logger.info("APTrack", "track data save complete.");
        return null;
    }
}
