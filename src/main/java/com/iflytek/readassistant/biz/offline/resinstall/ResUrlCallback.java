/*
 * Handles the XML reply to the address request that OfflineResInstallHelper.install sends. A reply
 * is accepted only when its status is "000000". The code then looks for a res element whose name
 * matches the current speaker, stores that element's linkurl as downloadUrl and starts the
 * download. A bad status, an empty res list or no URL goes to onFailure, which reports to the
 * listener and clears installing.
 */
package com.iflytek.readassistant.biz.offline.resinstall;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

import java.util.List;

final class ResUrlCallback implements ResultCallback<XmlDocument> {
    @Override
    public final void onSuccess(XmlDocument result) {
        XmlDocument doc = result;
        // Fires before the reply is checked, so it is seen on the failure paths as well.
        if (owner.listener != null) {
            owner.listener.onUninstall(owner.currentRes);
        }
        XmlElement rootElement = doc.getRootElement();

        String status = OfflineResInstallHelper.getChildText(rootElement, "status");
        OfflineResInstallHelper.getChildText(rootElement, "descinfo");
        if (!"000000".equals(status)) {
            onFailure(status);
            return;
        }
        List<XmlElement> elements = rootElement.getSubElements("res");
        if (CollectionUtils.isEmpty(elements)) {
            onFailure("801706");
            return;
        }
        // If several elements match, the last one wins. A matching element without linkurl sets
        // downloadUrl to null.
        for (XmlElement e : elements) {
            if (owner.currentRes != null && !TextUtils.isEmpty(owner.currentRes.getName()) && owner.currentRes.getName().equals(OfflineResInstallHelper.getChildText(e, "name"))) {
                owner.downloadUrl = OfflineResInstallHelper.getChildText(e, "linkurl");
            }
        }
        Logger.info("OfflineSpeakerResInstallHelper", "onResult() | downloadUrl = " + owner.downloadUrl);
        // With no match, the URL stays empty, because install sends this request only while
        // downloadUrl is empty.
        if (StringUtils.isEmpty(owner.downloadUrl)) {
            onFailure("801706");
        } else {
            owner.startDownload();
        }
    }

    @Override
    public final void onFailure(String errorCode) {
        Logger.info("OfflineSpeakerResInstallHelper", "onError()| errorCode= " + errorCode);
        if (owner.listener != null) {
            owner.listener.onTaskError(owner.currentRes, errorCode, "\u83b7\u53d6\u8d44\u6e90\u5730\u5740\u5931\u8d25");
        }
        owner.installing = false;
    }

    final OfflineResInstallHelper owner;


    ResUrlCallback(OfflineResInstallHelper helper) {
        owner = helper;
    }
}
