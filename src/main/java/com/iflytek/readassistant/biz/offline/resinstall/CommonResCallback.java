/*
 * Handles the server reply to the common-resource address request. It reads the status element and
 * the first res/linkurl from the XML, stores the link on the shared OfflineCommonResHelper and
 * starts the download through DownloadController. On any failure it forwards an error code to the
 * helper's listener and clears the helper's installing flag, so installCommonRes can run again.
 */
package com.iflytek.readassistant.biz.offline.resinstall;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

import java.util.List;

/**
 * 说明：获取通用资源下载地址的回调
 */
final class CommonResCallback implements ResultCallback<XmlDocument> { // 下载资源回调信息

    private static final String TAG = "OfflineCommonResHelper";
    /**
     * Shared with EngineInstallCallback and the helper itself; this class writes the helper's
     * downloadUrl and installing fields and reads its listener.
     */
    final OfflineCommonResHelper helper;

    CommonResCallback(OfflineCommonResHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSuccess(XmlDocument xmlDoc) { // 获取针对本离线包的下载地址
        Logger.d(TAG, "onResult()| xmlDoc = " + xmlDoc);
        // Waiting speakers are first reported as UNINSTALL through clearAll, before the reply is
        // even checked.
        if (helper.listener != null) {
            helper.listener.clearAll();
        }
        XmlElement rootElement = xmlDoc.getRootElement();

        String status = null;
        if (rootElement != null && !StringUtils.isEmpty("status")) {
            List<XmlElement> statusArray = rootElement.getSubElements("status");
            if (!CollectionUtils.isEmpty(statusArray)) {
                XmlElement statusElement = statusArray.get(0);
                if (statusElement != null) {
                    status = statusElement.getText();
                }
            }
        }
        String desc = null;
        if (rootElement != null && !StringUtils.isEmpty("descinfo")) {
            List<XmlElement> descArray = rootElement.getSubElements("descinfo");
            if (!CollectionUtils.isEmpty(descArray)) {
                XmlElement descElement = descArray.get(0);
                if (descElement != null) {
                    desc = descElement.getText();
                }
            }
        }
        // Only the exact status "000000" counts as success. A missing status element leaves status
        // null, which also fails and is passed on as a null error code.
        if (!"000000".equals(status)) {
            onFailure(status);
            return;
        }

        // Only the first res element and its first linkurl are used; further entries are ignored.
        List<XmlElement> subElements = rootElement.getSubElements("res");
        if (CollectionUtils.isEmpty(subElements)) {
            onFailure("801706");
            return;
        }

        XmlElement resNode = subElements.get(0);
        String downloadUrl = null;
        if (resNode != null && !StringUtils.isEmpty("linkurl")) {
            List<XmlElement> linkArray = resNode.getSubElements("linkurl");
            if (!CollectionUtils.isEmpty(linkArray)) {
                XmlElement linkElement = linkArray.get(0);
                if (linkElement != null) {
                    downloadUrl = linkElement.getText();
                }
            }
        }

        // Stored before the empty check because OfflineCommonResHelper.onEventMainThread acts only
        // on DownloadEvents whose URL equals this value, and getDownloadInfo queries the task by
        // it.
        helper.downloadUrl = downloadUrl;
        Logger.d(TAG, "onResult()| downloadUrl = " + helper.downloadUrl);
        if (StringUtils.isEmpty(helper.downloadUrl)) {
            onFailure("801706");
        } else {
            if (StringUtils.isEmpty(helper.downloadUrl)) {
                Logger.d(TAG, "downloadCommonRes()| downloadUrl is null");
                return;
            }
            DownloadInfo downloadInfo = DownloadInfo.create()
                    .setUrl(helper.downloadUrl)
                    .setTitle("离线语音通用资源")
                    .setType(0)
                    .setVisibility(0);
            // From here the request callback is done; installing stays true until a download event
            // or the extraction result clears it.
            DownloadController.getInstance(ReadAssistantApp.getAppContext()).startDownload(downloadInfo);
        }
    }

    @Override
    public final void onFailure(String errorCode) { // 获取离线通用资源包下载地址错误
        Logger.d(TAG, "onError()| errorCode = " + errorCode);
        if (helper.listener != null) {
            helper.listener.saveStatus(errorCode, "获取资源地址失败");
        }
        helper.installing = false;
    }
}
