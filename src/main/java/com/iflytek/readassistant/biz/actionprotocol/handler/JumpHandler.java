/*
 * Routes a jump scheme action to a screen chosen by its location parameter. copy_read_setting and
 * home open at once. column_rank, column_history, day_listen and offline_setting need Home in the
 * activity stack; otherwise they are queued with ActionDispatcher as a pending "jump" action. The
 * history and daily-listen pages read a columnId from the JSON in the extra parameter and pass it
 * in a ColumnInfo under the bundle key EXTRA_COLUMN_INFO. Unknown locations return false.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.actionprotocol.core.ActionDispatcher;
import com.iflytek.readassistant.biz.actionprotocol.core.ActionHandler;
import com.iflytek.readassistant.biz.column.ui.ColumnHistoryActivity;
import com.iflytek.readassistant.biz.column.ui.daylisten.DayListenActivity;
import com.iflytek.readassistant.biz.column.ui.rankarticle.RankArticleActivity;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceHandler;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Map;

/**
 * 根据跳转URL Scheme操作，跳到对应的流程
 */
public final class JumpHandler extends ActionHandler {

    @Override
    protected final boolean handleImpl(Map<String, String> map) {
        Logger.debug("JumpHandler", "handleImpl() paramMap = " + map);

        // Read once up front, unlike the other handlers, because only some locations require Home.
        boolean isHome = ActivityStack.getInstance().contains(Home.class);
        if (map == null) {
            return false;
        }
        String location = map.get("location");
        if (TextUtils.isEmpty(location)) {
            Logger.debug("JumpHandler", "handleImpl() location is empty");
            return false;
        }
        if ("copy_read_setting".equals(location)) {
            // Opened through an implicit intent addressed by action name rather than by class,
            // with the new-task and brought-to-front flags.
            Intent intent = new Intent("com.iflytek.readassistant.voicereader.ENTER_COPYREAD");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            AndroidUtil.startIntent(getContext(), intent);
            return true;
        }
        if ("home".equals(location)) {
            // 首页
            AndroidUtil.gotoActivity(getContext(), Home.class, null);
            return true;
        }
        if ("column_rank".equals(location)) {
            if (!isHome) {
                ActionDispatcher.getInstance().addPendingAction("jump", map);
                return false;
            }
            //排行榜页面
            Bundle bundle = new Bundle();
            ColumnInfo columnInfo = new ColumnInfo();
            // The rank page uses a fixed column id instead of one taken from the parameters.
            columnInfo.setColumnId("200003");
            bundle.putSerializable( "EXTRA_COLUMN_INFO", columnInfo);
            AndroidUtil.gotoActivity(getContext(),  RankArticleActivity.class, bundle);
            return true;
        }
        if ("column_history".equals(location)) {
            if (!isHome) {
                ActionDispatcher.getInstance().addPendingAction("jump", map);
                return false;
            }
            // 历史内容页面
            String extra = map.get("extra");
            // extra is parsed as JSON without URL-decoding; for example {"columnId":"42"} yields
            // column id "42" and opens the history page.
            String id = JsonUtils.getString(extra, "columnId");
            // A missing columnId returns false without queueing the action as pending.
            if (StringUtils.isEmpty(id)) {
                return false;
            }
            Bundle bundle = new Bundle();
            ColumnInfo columnInfo = new ColumnInfo();
            columnInfo.setColumnId(id);
            bundle.putSerializable( "EXTRA_COLUMN_INFO", columnInfo);
            AndroidUtil.gotoActivity(getContext(),  ColumnHistoryActivity.class, bundle);
            return true;
        }
        if ("day_listen".equals(location)) {
            // 每日畅听页面
            if (!isHome) {
                ActionDispatcher.getInstance().addPendingAction("jump", map);
                return false;
            }
            String extra = map.get("extra");
            // Same columnId lookup as the history page, but this opens the daily-listening screen.
            String id = JsonUtils.getString(extra, "columnId");
            if (StringUtils.isEmpty(id)) {
                return false;
            }
            Bundle bundle = new Bundle();
            ColumnInfo columnInfo = new ColumnInfo();
            columnInfo.setColumnId(id);
            bundle.putSerializable( "EXTRA_COLUMN_INFO", columnInfo);
            AndroidUtil.gotoActivity(getContext(),  DayListenActivity.class, bundle);
            return true;
        }
        if ("offline_setting".equals(location)) {
            // The offline voice list is opened through the module looked up from ModuleFactory,
            // not by a class reference here.
            if (!isHome) {
                ActionDispatcher.getInstance().addPendingAction("jump", map);
                return false;
            }
            //离线音设置页面
            ModuleFactory.getModule( OfflineVoiceHandler.class)
                    .startOfflineVoiceListActivity(getContext());
            return true;
        }
        // Any other location, such as a misspelled one, is not handled.
        return false;
    }

}
