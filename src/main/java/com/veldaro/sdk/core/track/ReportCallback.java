/*
 * Handles the server reply to one report batch built by TrackReportTask. That task has already
 * deleted the batch from the database, so each failure path (an error, a non-JSON reply or a code
 * other than 200) writes trackList back through RetrySaveTask, while success needs no further
 * work. onFinish then queues the next report message, which keeps the periodic cycle alive.
 */
package com.veldaro.sdk.core.track;

import android.annotation.SuppressLint;

import com.veldaro.sdk.core.util.JsonUtils;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.ResultListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class ReportCallback implements ResultListener {
    final TrackReportTask reportTask;
    final List trackList;
    final TrackingConfig config;

    ReportCallback(TrackReportTask reportTask, List trackList, TrackingConfig config) {
        this.reportTask = reportTask;
        this.trackList = trackList;
        this.config = config;
    }

    @Override
    public final void onSuccess(Object o) {
        String resp = (String) o;
        try {
            JSONObject respJson = new JSONObject(resp);
            int respCode = JsonUtils.getInt(respJson, "code");
            // Only a JSON body whose code field equals 200 counts as accepted.
            if (respCode != 200) { //发送失败
                reportFailed("server response code not equal 200");
            } else { //发送成功，数据源直接清空即可
                Logger.info("APTrack", "report success.");
                //已经清空
            }
        } catch (JSONException e) { //返回的数据格式非json
            reportFailed("server response msg not json format");
        }

    }

    @Override
    public final void onStart() {
    }

    @SuppressLint("StaticFieldLeak")
    private void reportFailed(String error) {
        Logger.info("APTrack", "track report failed:" + error);
        //重新存储数据库
        new RetrySaveTask(this).execute();
    }

    @Override
    public final void onError(String errorMessage) {
        reportFailed(errorMessage);
    }

    @Override
    public final void onFinish() {
        //恢复报送
        APTrack.handler.sendEmptyMessageDelayed(101, config.getReportInterval() * 1000);
    }
}
