/*
 * Receives message 101 on the handler shared through APTrack.handler and starts one report run. It
 * reads the report API name from the tracking configuration and hands it to a new TrackReportTask.
 */
package com.veldaro.sdk.core.track;

import android.os.Handler;
import android.os.Message;

import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.JsonUtils;
import com.veldaro.sdk.core.util.Logger;

final class ReportHandler extends Handler {


    ReportHandler() {

    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 101: //接收定时器消息，启动报送
                Logger.logToFile("APTrack", "receive report msg, start report now.");
                Logger.info("APTrack", "reporting...");
                //报送接口配置
                String reportApi = JsonUtils.getString(TrackingConfig.load(APCore.getContext()).getConfigObject(), "tracking_report_api");
                //兼容性处理
                if (reportApi == null) {
                    // Configurations without tracking_report_api fall back to a default API name.
                    reportApi = "api_6001";
                }
                new TrackReportTask(reportApi).execute(); //启动即报送
                break;
            default:
        }
    }
}
