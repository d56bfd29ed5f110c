/*
 * Runnable posted to the worker handler that writes a prepared JSON snapshot of the site map to
 * the site-list setting as a string, through the static settings set when the manager was built.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint;

import org.json.JSONObject;

final class SaveSiteListTask implements Runnable {

    final CopyReadSourceHintManager manager;
    final JSONObject             siteJson;

    SaveSiteListTask(CopyReadSourceHintManager manager, JSONObject param) {
        this.manager = manager;
        siteJson = param;
    }

    @Override
    public final void run() {
        CopyReadSourceHintManager.settings.putString("KEY_COPY_READ_SOURCE_HINT_SITE_LIST",
                siteJson.toString());
    }
}
