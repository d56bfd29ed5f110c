/*
 * Moves the subscription card list, kept as JSON in the "FLYSETTING" settings store under
 * "settings_article_list", into the sub-article table through SubArticleDbHelper. needsUpgrade is
 * true only while that key exists. execute parses the JSON into CardsInfo objects and inserts
 * them, and cleanup deletes the key so that a later check reports false. prepare must run before
 * execute, since only prepare sets articleListDao.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.biz.data.dbhelper.SubArticleDbHelper;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.greenrobot.greendao.database.Database;

import java.util.List;

/**
 * 用户订阅RSS文章数据升级迁移工具类
 *
 *
 */
public final class SubscribeArticleUpgradeHelperV4 implements UpgradeStep {
	
	private SubArticleDbHelper articleListDao;

	@Override
	public final void prepare() {
		// 获取数据库帮助类对象
		if (articleListDao == null) {
			// The null check keeps the first helper across repeated prepare calls.
			articleListDao = DbHelperManager.getSubArticleDbHelper(ReadAssistantApp
					.getAppContext());
		}
	}

	@Override
	public final boolean needsUpgrade(Database sd, int version) {
		// 判断存储中是否存在历史数据
		return SettingsStore.getStore("FLYSETTING").contains("settings_article_list");
	}

	@Override
	public final void execute(Database sd) {
		// 读取存储中的数据
		String cardsInfoStr = SettingsStore.getStore("FLYSETTING").getString("settings_article_list");
		// A parse or insert failure is only logged; execute does not rethrow it.
		try {
			// 反序列化cardslist
			List<CardsInfo> cardList = JsonUtils.parseList(cardsInfoStr,
					CardsInfo.class);
			articleListDao.insertList(cardList);
			// Each parsed card is logged only in debug mode, and a null list skips the loop.
			if (Logger.isDebugMode()) {
				if (cardList != null) {
					for (CardsInfo cardsInfo : cardList) {
						Logger.debug("SubscribeArticleUpgradeHelperV4","execUpgrade()| cardsInfo= "
								+ cardsInfo);
					}
				}
			}
		} catch (Exception e) {
			Logger.error("SubscribeArticleUpgradeHelperV4","upgrade()| error happened", e);
		}
	}

	@Override
	public final void cleanup(Database sd) {
		// 删除历史数据
		SettingsStore.getStore("FLYSETTING").remove("settings_article_list");
	}

}
