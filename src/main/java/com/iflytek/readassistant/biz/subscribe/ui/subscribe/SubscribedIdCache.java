/*
 * Process-wide, lazily created set of account ids that can only be added to and queried. There is
 * no removal, and adding an id twice keeps one copy.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import java.util.HashSet;
import java.util.Set;

/**
 * 已经订阅过的id缓存
 */

public class SubscribedIdCache {

    private volatile static SubscribedIdCache instance;

    private SubscribedIdCache(){}

    public static SubscribedIdCache getInstance(){
        if (instance == null) {
            synchronized (SubscribedIdCache.class) {
                if (instance == null) {
                    instance = new SubscribedIdCache();
                }
            }
        }
        return instance;
    }

    private Set<String> subscribedIds = new HashSet<>();

    public final void addSubscribedId(String id) {
        subscribedIds.add(id);
    }

    public final boolean isSubscribed(String subId){
        // Uses exact string matching; a HashSet also accepts null, so if null was added earlier,
        // isSubscribed(null) returns true.
        return subscribedIds.contains(subId);
    }
}
