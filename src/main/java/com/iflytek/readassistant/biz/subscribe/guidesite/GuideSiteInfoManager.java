/*
 * Holds the in-memory list of recommended sites and refreshes it from the server. The list is
 * filled once, when the singleton is built, from a JSON string in settings. It falls back to four
 * built-in entries when that cache is absent, cannot be parsed or holds no entries.
 * requestGuideSites starts an asynchronous chain: SyncStarter, then GuideSiteUidCallback, which
 * sends the request, then GuideSiteResponseParser, then GuideSiteResultCallback, then
 * SaveGuideSiteCacheTask on a worker thread. That task rewrites the cache, replaces this list's
 * contents in place and posts GuideSiteUpdatedEvent.
 */
package com.iflytek.readassistant.biz.subscribe.guidesite;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.biz.data.model.GuideSite;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐站点获取
 */
public class GuideSiteInfoManager {

    /**
     * Package-private so SaveGuideSiteCacheTask can clear and refill this same object; the
     * copy-on-write list lets UI code iterate while the worker thread changes it, each iteration
     * seeing a snapshot.
     */
    List<GuideSite> guideSiteList = new CopyOnWriteArrayList<>();
    /**
     * Volatile is what makes the double-checked locking below publish a fully constructed instance
     * to other threads.
     */
    private static volatile GuideSiteInfoManager instance = null;

    /**
     * The constructor, and with it the synchronous settings read and JSON parse, runs on whichever
     * thread calls this first.
     */
    public static GuideSiteInfoManager getInstance() {
        if (instance == null) {
            synchronized (GuideSiteInfoManager.class) {
                if (instance == null) {
                    instance = new GuideSiteInfoManager();
                }
            }
        }
        return instance;
    }

    private GuideSiteInfoManager() {
        loadGuideSiteCache();
    }

    private void loadGuideSiteCache() {
        guideSiteList.clear();
        String cacheStr = SettingsStore.getSettings("FLYSETTING").getString(
                "com.iflytek.readassistant.voicereader.KEY_RECOMMEND_SITE_CACHE", null);
        // The null default marks "nothing cached yet", which goes straight to the built-in
        // defaults.
        if (cacheStr != null) {
            try {
                JSONArray array = new JSONArray(cacheStr);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    GuideSite guideSite = new GuideSite();
                    guideSite.parseJson(o);
                    guideSiteList.add(guideSite);
                }
            } catch (Exception e) {
                Logger.e("GuideSiteInfoManager", "loadGuideSiteInfoCache()", e);
                // Any parse failure drops entries already added, so a half-read cache never shows;
                // the defaults are used instead.
                guideSiteList.clear();
            }
        }

        // 默认推荐网站
        if (guideSiteList.isEmpty()) {
            // Also reached when the cache parses but is empty: a stored "[]" yields zero entries,
            // so these four are added.
            GuideSite guideSite1 = new GuideSite();
            guideSite1.setName("腾讯新闻");
            guideSite1.setImgId(R.drawable.ra_ic_guide_site_tencent);
            guideSite1.setUrl("https://xw.qq.com");
            GuideSite guideSite2 = new GuideSite();
            guideSite2.setName("搜狗微信");
            guideSite2.setImgId(R.drawable.ra_ic_guide_site_sougou);
            guideSite2.setUrl("http://weixin.sogou.com");
            GuideSite guideSite3 = new GuideSite();
            guideSite3.setName("笔趣阁");
            guideSite3.setImgId(R.drawable.ra_ic_guide_site_biquge);
            guideSite3.setUrl("http://www.biquge5200.com/");
            GuideSite guideSite4 = new GuideSite();
            guideSite4.setName("知乎");
            guideSite4.setImgId(R.drawable.ra_ic_guide_site_zhihu);
            guideSite4.setUrl("https://www.zhihu.com");
            guideSiteList.add(guideSite1);
            guideSiteList.add(guideSite2);
            guideSiteList.add(guideSite3);
            guideSiteList.add(guideSite4);
        }
    }

    /**
     * Returns the live shared list, not a copy, so a later refresh shows up in a reference the
     * caller already holds.
     */
    public final List<GuideSite> getGuideSiteList() {
        return guideSiteList;
    }

    /**
     * 请求推荐站点信息
     */
    public final void requestGuideSites() {
        // Without a network no request is made, so the current list stays and no update event is
        // posted.
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        GuideSiteRequestToken requestToken = new GuideSiteRequestToken();
        GuideSiteResultCallback callback = new GuideSiteResultCallback(this);
        Logger.d("GetGuideSiteInfoRequestHelper", "sendRequest()");
        SyncStarter.start(new GuideSiteUidCallback(requestToken, callback));
    }
}
