/*
 * Keeps subscription state in step in three places: the hasSubed flag on a SubscribeInfo, the id
 * list stored through UserSubscribeManager, and the server, which is told of each change as a
 * subscribe or cancelsubscribe action. Each follow or unfollow also posts a SubscribeEvent with
 * the changed info on the subscribe bus. The singleton listens on the account bus. When the user
 * state changes, it clears the stored ids and, if online, starts a sync whose UidCallback fetches
 * the user's list into ManagerLoadCallback, which rewrites the stored ids.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.biz.session.account.UserStateChangeEvent;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供关注各状态获取，增删关注
 */

public class SubscribeManager implements Callback<Object>{

    private final static String TAG = "SubscribeManager";

    /**
     * volatile lets the double-checked creation below hand a fully built instance to other
     * threads.
     */
    private volatile static SubscribeManager instance;

    /**
     * Registration happens on the first getInstance call; account events posted before then are
     * not received.
     */
    private SubscribeManager() {
        // 注册监听用户状态修改的通知
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.ACCOUNT);
    }

    public static SubscribeManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two racing
        // threads from both constructing one.
        if (instance == null) {
            synchronized (SubscribeManager.class) {
                if (instance == null) {
                    instance = new SubscribeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否关注
     *
     * @param subscribeInfo 关注对象
     * @return 是否关注
     */
    public static boolean isSubscribed(SubscribeInfo subscribeInfo) {
        // A null info counts as not subscribed.
        return subscribeInfo != null && subscribeInfo.isHasSubed();
    }

    /**
     * 添加关注
     *
     * @param subscribeInfo 要关注的订阅号
     */
    public final void subscribe(SubscribeInfo subscribeInfo) {
        if (subscribeInfo != null) {
            // The flag is set first, so the passed object shows the new state even when subId is
            // empty and the stored list is left alone.
            subscribeInfo.setHasSubed(true);
            UserSubscribeManager userSubscribeManager = UserSubscribeManager.getInstance();
            String subId = subscribeInfo.getSubId();
            if (!StringUtils.isEmpty(subId)) {
                List<String> subIdList = userSubscribeManager.getSubscribeIdList();
                // A null or empty stored list is replaced with a new one. The contains check keeps
                // ids unique, e.g. stored [a, b] plus b stays [a, b] but is still saved again.
                if (CollectionUtils.isEmpty(subIdList)) {
                    subIdList = new ArrayList<>();
                }
                if (!subIdList.contains(subId)) {
                    subIdList.add(subId);
                }
                userSubscribeManager.saveSubscribeIdList(subIdList);
            }
            // The action is recorded even when subId is empty; its result only reaches this
            // object's onResult or onError, which just log.
            UserActionManager.getInstance()
                    .recordSubscribeAction("subscribe",
                            subscribeInfo.getSubId(), this);
            // Listeners receive the same object whose flag was just changed.
            EventBusManager.getBus(EventBusKeys.SUBSCRIBE).post(new SubscribeEvent(subscribeInfo));
        }
    }

    /**
     * 取消关注
     *
     * @param subscribeInfo 要取消关注的订阅号
     */
    public final void unsubscribe(SubscribeInfo subscribeInfo) {
        if (subscribeInfo != null) {
            subscribeInfo.setHasSubed(false);
            UserSubscribeManager userSubscribeManager = UserSubscribeManager.getInstance();
            String subId = subscribeInfo.getSubId();
            if (!StringUtils.isEmpty(subId)) {
                List<String> subIdList = userSubscribeManager.getSubscribeIdList();
                // Nothing is saved when the stored list is null or empty.
                if (!CollectionUtils.isEmpty(subIdList)) {
                    for (int i = 0; i < subIdList.size(); i++) {
                        // Removes every copy. Stepping i back after a removal re-checks the
                        // element that moved into slot i, e.g. [x, x, y] minus x leaves [y].
                        if (subIdList.get(i) != null && subIdList.get(i).equals(subId)) {
                            subIdList.remove(i);
                            i--;
                        }
                    }
                    userSubscribeManager.saveSubscribeIdList(subIdList);
                }
            }
            UserActionManager.getInstance()
                    .recordSubscribeAction("cancelsubscribe",
                            subscribeInfo.getSubId(), this);
            EventBusManager.getBus(EventBusKeys.SUBSCRIBE).post(new SubscribeEvent(subscribeInfo));
        }
    }

    @Override
    public final void onResult(Object result, long sid) {
        Logger.d(TAG, "onResult() result = " + result);
    }

    @Override
    public final void onError(String type, String errorDesc, long sid) {
        Logger.d(TAG, "onError() errorCode = " + type + ", errorDesc = " + errorDesc);
    }

    public void onEventMainThread(EventBaseParam param) {
        // Other EventBaseParam types posted on the account bus are ignored.
        if (param instanceof UserStateChangeEvent) {
            Logger.d(TAG, "onEventMainThread() user state change, get subscribed info");
            // The cache is cleared even when offline; in that case syncSubscribes does nothing and
            // the cache stays empty until a later sync.
            UserSubscribeManager.getInstance().clearSubscribeIdCache();
            syncSubscribes();
        }
    }

    /**
     * 当前用户关注的内容标识列表加载回调
     */
    GetUserSubscribeListener listCallback = new ManagerLoadCallback(this);

    /**
     * 同步关注列表
     */
    public final void syncSubscribes() {
        // Without a network this is a no-op and no callback fires.
        if (NetworkUtils.isNetworkAvailable()) {
            SyncListener listener = new UidCallback(this);
            SyncStarter.start(listener);
        }
    }
}
