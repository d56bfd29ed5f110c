/*
 * One-time preload run from UcResourcePreloader. While the need_load_uc_resource flag is set, it
 * has a ClientUrlResolver open a fixed page with a logging script, and UcResourceLoadCallback
 * destroys the resolver afterwards. The flag is then cleared.
 */
package com.iflytek.readassistant.biz.contentgenerate.preload;

import com.iflytek.readassistant.biz.contentgenerate.model.ClientUrlResolver;
import com.iflytek.readassistant.biz.contentgenerate.model.Script;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;

/**
 * UC资源加载任务
 */
final class UcResourceLoadTask implements Runnable {
    @Override
    public final void run() {
        // The default of true means the load happens when the flag has never been written.
        boolean needLoad = SettingsStore.getSettings("FLYSETTING")
                .getBoolean("need_load_uc_resource", true);
        Logger.d("UCResourceCacheUtils", "loadUCResourceAtFirstTime()| needLoad= " + needLoad);
        if (needLoad) {
            Script script = new Script();

            script.setUrl("https://m.uczzd.cn/webview/news?app=YOUR_APP_ID&aid=14626599855655091087&cid=100&zzd_from=YOUR_APP_ID&uc_param_str=dndsfrvesvntnwpfgibicpkt&recoid=8822906399022863189&rd_type=reco&sp_gz=0&activity=1&activity2=1&dn=YOUR_DN&uc_iflow_biz=cmt%3A1&imei=YOUR_IMEI");
            script.setCode("console.log('load uc url for loading resource')");
            ClientUrlResolver clientUrlResolver = new ClientUrlResolver();
            clientUrlResolver.resolve(script, new UcResourceLoadCallback(clientUrlResolver));
        }

        // The flag is cleared whether or not a load ran and regardless of how resolution ends, so
        // a failed load is not retried on later runs.
        SettingsStore.getSettings("FLYSETTING").setBoolean("need_load_uc_resource", false);
    }
}
