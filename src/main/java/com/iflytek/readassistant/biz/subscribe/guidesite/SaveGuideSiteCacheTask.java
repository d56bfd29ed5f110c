/*
 * Runnable run on a worker thread. It serializes the fetched sites to a JSON array and stores it
 * under the settings key that GuideSiteInfoManager reads at start-up. It then replaces the
 * manager's list contents and posts GuideSiteUpdatedEvent on the SUBSCRIBE bus. Because the event
 * comes last, listeners reading getGuideSiteList already see the new entries.
 */
package com.iflytek.readassistant.biz.subscribe.guidesite;

import com.iflytek.readassistant.biz.data.model.GuideSite;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.settings.SettingsStore;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *保存Cache Runnable
 */
final class SaveGuideSiteCacheTask implements Runnable{
	final GuideSiteInfoManager manager;
	final List guideSiteList;

	SaveGuideSiteCacheTask(GuideSiteInfoManager guideSiteInfoManager,
						   List list) {
		manager = guideSiteInfoManager;
		guideSiteList = list;
	}

	@Override
	public final void run() {

		// A JSONException from any toJson aborts before the settings write, so cache, list and
		// listeners all stay unchanged.
		try {
			JSONArray array = new JSONArray();
			Iterator iterator = guideSiteList.iterator();
			while (iterator.hasNext()) {
				GuideSite site = (GuideSite) iterator.next();
				JSONObject json = site.toJson();
				array.put(json);
			}
			SettingsStore.getSettings("FLYSETTING").putString(
					"com.iflytek.readassistant.voicereader.KEY_RECOMMEND_SITE_CACHE", array.toString());
			// Refilled in place rather than replaced, so references obtained from getGuideSiteList
			// see the new sites.
			manager.guideSiteList.clear();
			manager.guideSiteList.addAll(guideSiteList);
			//推荐站点信息列表已更新
			EventBusManager.getBus(EventBusKeys.SUBSCRIBE).post(new GuideSiteUpdatedEvent());

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
