/*
 * Performs one report run: on a background thread it reads every stored record and then clears
 * table core, and on the main thread it posts that batch to the configured API. An empty table
 * just queues the next message 101 after the report interval. Otherwise ReportCallback receives
 * the reply, restores the batch on failure and queues the next message. Because the table is
 * emptied before the request, the in-memory batch is the only copy until the request succeeds or
 * is written back.
 */
package com.veldaro.sdk.core.track;

import android.os.AsyncTask;

import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.track.db.TrackDbHelper;
import com.veldaro.sdk.core.track.db.TrackRecord;
import com.veldaro.sdk.core.util.ApiLoader;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.MapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class TrackReportTask extends AsyncTask {
    final String apiUrl;

    TrackReportTask(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        List<TrackRecord> all = null; //待报送数据
        TrackDbHelper dbManager = TrackDbHelper.getInstance();
        if (dbManager != null) { //获取成功
            all = dbManager.getAll();
            Logger.info("DBManager", "clear all data...");
            // A null where clause removes every row of core.
            dbManager.getWritableDatabase().delete("core", null, null);
        }
        return all;
    }

    @Override
    protected final void onPostExecute(Object o) {
        List<TrackRecord> trackList = (List<TrackRecord>) o;
        super.onPostExecute(trackList);
        //配置读取
        TrackingConfig config = TrackingConfig.load(APCore.getContext());
        // A null list means no database helper was available; in both the null and the empty case
        // no callback will reschedule, so the next run is queued here.
        if (trackList == null || trackList.size() == 0) { //没有数据，需要进行重新设置定时器
            Logger.info("APTrack", "no data need to be reported,finish");
            APTrack.handler.sendEmptyMessageDelayed(101, config.getReportInterval() * 1000);
            Logger.info("APTrack", "track interval：" + config.getReportInterval());
            return;
        }
        Logger.info("APTrack", "waiting to be reported data size: " + trackList.size());
        //实际需要报送的数据
        List<Map<String, Object>> reportTrackList = new ArrayList<>();
        for (TrackRecord one : trackList) {
            Map<String, Object> trackMap = new HashMap<>();
            trackMap.put("type", one.getType());
            trackMap.put("code", one.getCode());
            trackMap.put("ts", one.getTimestamp());
            try {
                // Each payload is parsed back into a JSON object and wrapped under info with empty
                // tag and msg; a payload that is not valid JSON leaves the payload key out, but
                // the record is still sent.
                trackMap.put("payload", MapUtil.buildMap(
                        new String[]{
                                "tag",
                                "msg",
                                "info"
                        },
                        new Object[]{
                                "",
                                "",
                                new JSONObject(one.getPayload())
                        }
                ));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            reportTrackList.add(trackMap);
        }
        //报送参数
        Map<String, Object> postData = new HashMap<>();
        // The request body is a single map whose trackings entry holds one map per record, in the
        // order getAll returned them.
        postData.put("trackings", reportTrackList);
        //发起网络请求
        ApiLoader.request(APCore.getContext(), apiUrl, postData, new ReportCallback(this, trackList, config));
    }
}
