/*
 * Handles the server's reply to the resource address request. It checks the XML status, takes the
 * download address from the res elements, stores it on the manager and on the named library entry,
 * and then starts the download. Progress reaches the manager through download events. Every
 * failure path only logs.
 */
package com.iflytek.readassistant.novellib;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlElementUtils;

import java.util.List;

final class ResourceUrlCallback implements ResultCallback {

    final NovelLibraryManager manager;
    final String libName;

    ResourceUrlCallback(NovelLibraryManager manager, String name) {
        this.manager = manager;
        this.libName = name;
    }

    @Override
    public final void onSuccess(Object data) {
        XmlDocument updateInfo = (XmlDocument) data;
        Logger.info("NovelLibraryDownloadManager", "onResult()| 获取资源地址返回");
        XmlElement rootElement = updateInfo.getRootElement();

        String status = XmlElementUtils.getSubElementText(rootElement, "status");
        XmlElementUtils.getSubElementText(rootElement, "descinfo");
        // Any status other than the success code ends here. No download starts and the manager's
        // listener is not told.
        if (!"000000".equals(status)) {
            onFailure(status);
        } else {
            List<XmlElement> subs = rootElement.getSubElements("res");
            if (CollectionUtils.isEmpty(subs)) {
                // An empty res list is reported with the same code as an empty address.
                onFailure("801706");
                return;
            }

            // 任一资源地址为空即失败，否则使用最后一个地址
            for (XmlElement sub : subs) {
                // An empty address fails even if an earlier one was valid, and the manager's
                // resourceUrl keeps that empty value.
                manager.resourceUrl = XmlElementUtils.getSubElementText(sub, "linkurl");
                if (StringUtils.isEmpty(manager.resourceUrl)) {
                    onFailure("801706");
                    return;
                }
            }

            // An unknown name is checked only after the shared resourceUrl has been overwritten.
            LibraryEntry entry = manager.libraries.get(libName);
            if (entry == null) {
                Logger.info("NovelLibraryDownloadManager", "startDownloadNovelLibrary return as no need lib-load for "
                        + libName);
                return;
            }

            // 设置下载地址 、visibility
            entry.setUrl(manager.resourceUrl);
            // The entry's URL must be set before the download starts, because the manager matches
            // incoming download events to entries by this URL.
            DownloadInfo downloadInfo = DownloadInfo.create().setUrl(entry.getUrl()).setVisibility(0);

            // 开始下载
            DownloadController downloadController = DownloadController.getInstance(ReadAssistantApp
                    .getAppContext());
            downloadController.startDownload(downloadInfo);
        }
    }

    @Override
    public final void onFailure(String httpErrorCode) {
        Logger.info("NovelLibraryDownloadManager", "onError()| 获取资源地址失败 HttpErrorCode= " +
                httpErrorCode);
    }
}
