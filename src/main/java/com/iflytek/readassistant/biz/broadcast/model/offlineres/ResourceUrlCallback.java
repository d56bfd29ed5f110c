/*
 * Handles the server's reply to the resource URL request for one helper: it checks the status
 * element, scans the res elements for one whose name equals the speaker's name, stores that
 * element's linkurl in the helper and starts the download. Each failure path goes through
 * onFailure, which reports a download error and clears installing.
 */
package com.iflytek.readassistant.biz.broadcast.model.offlineres;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

import java.util.List;

/**
 * 获取资源地址的回调
 */
final class ResourceUrlCallback implements ResultCallback {

    final OfflineResItemInstallHelper helper;

    /**
     * 获取资源地址
     * @param helper
     */

    ResourceUrlCallback(OfflineResItemInstallHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSuccess(Object t) {
        // The cast is unchecked, so the request must deliver an XmlDocument.
        XmlDocument xmldoc = (XmlDocument) t;
        if (helper.listener != null) {
            helper.listener.onUsable(helper.resource);
        }
        boolean processNext = true;
        XmlElement rootElement = xmldoc.getRootElement();
        String status = OfflineResItemInstallHelper.getElementText(rootElement, "status");
        OfflineResItemInstallHelper.getElementText(rootElement, "descinfo");
        // Any status other than 000000, a missing one included, ends the run with that status as
        // the error code.
        if (!"000000".equals(status)) {
            processNext = false;
            this.onFailure(status);
        }
        if (processNext) {
            List<XmlElement> subElements = rootElement.getSubElements("res");
            if (CollectionUtils.isEmpty(subElements)) {
                processNext = false;
                this.onFailure("801706");
            }
            if (processNext) {
                // The loop does not stop at a match, so when several res elements share the name
                // the last one's linkurl wins, and a match with no linkurl sets the URL to null.
                for (XmlElement temp1 : subElements) {
                    String name = "";
                    if (helper.resource != null && !TextUtils.isEmpty(helper.resource.getName())) {
                        name = helper.resource.getName();
                        if (name.equals(OfflineResItemInstallHelper.getElementText(temp1, "name"))) {
                            helper.resourceUrl = OfflineResItemInstallHelper.getElementText(temp1, "linkurl");
                        }
                    }
                }
                // With no match resourceUrl stays empty and the run fails with 801706, the same
                // code as an empty res list.
                if (StringUtils.isEmpty(helper.resourceUrl)) {
                    this.onFailure("801706");
                } else {
                    helper.download();
                }
            }
        }
    }

    @Override
    public final void onFailure(String t) {
        Logger.debug("OfflineResItemInstallHelper", "onError()| errorCode= " + t);
        if (helper.listener != null) {
            helper.listener.onDownloadError(helper.resource, t, "获取资源地址失败");
        }
        helper.installing = false;
    }
}
