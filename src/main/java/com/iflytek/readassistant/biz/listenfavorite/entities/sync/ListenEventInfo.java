/*
 * A read-only listen sync event built from its protobuf form. from copies the action, time and
 * version, then runs each item and each category through EntityConverter to build the app-side
 * ListenItem and ListenCategory lists. No setters are declared, so the fields stay as from left
 * them, and the getters hand back the lists themselves.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenCategoryInfo;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenEventProto;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenItemInfo;
import com.iflytek.readassistant.route.content.ListenCategory;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收听相关的事件信息
 */

public final class ListenEventInfo {
    /**
     * 事件动作
     */
    private String action;
    /**
     * 事件操作的同步时间
     */
    private long time;
    /**
     * 事件操作的版本号
     */
    private long version;

    /**
     * 记录列表
     */
    private List<ListenItem> listenItemList;

    /**
     * 分类列表
     */
    private List<ListenCategory> listenCategoryList;

    /**
     * Returns null for a null proto. A null or empty proto array becomes an empty list, so both
     * list getters are non-null on any result of this method.
     */
    public static ListenEventInfo from(ListenEventProto eventInfo) {
        if (eventInfo == null) {
            return null;
        }
        ListenEventInfo info = new ListenEventInfo();
        info.action = eventInfo.action;
        info.time = eventInfo.time;
        info.version = eventInfo.version;

        List<ListenItem> items = new ArrayList<>();
        ListenItemInfo[] ratings = eventInfo.items;
        if (!CollectionUtils.isEmptyArray(ratings)) {
            for (ListenItemInfo rating : ratings) {
                ListenItem item = EntityConverter.convertRating(rating);
                // Entries the converter maps to null are dropped: three items, one of which
                // converts to null, give a list of two.
                if (item != null) {
                    items.add(item);
                }
            }
        }

        List<ListenCategory> badgesList = new ArrayList<>();
        ListenCategoryInfo[] badges = eventInfo.categories;
        if (!CollectionUtils.isEmptyArray(badges)) {
            for (ListenCategoryInfo badge : badges) {
                ListenCategory listenCategory = EntityConverter.convertBadge(badge);
                if (listenCategory != null) {
                    badgesList.add(listenCategory);
                }
            }
        }

        info.listenCategoryList = badgesList;
        info.listenItemList = items;
        return info;
    }

    public final String getAction() {
        return action;
    }

    public final long getTime() {
        return time;
    }

    public final long getVersion() {
        return version;
    }

    public final List<ListenItem> getListenItemList() {
        return listenItemList;
    }

    public final List<ListenCategory> getListenCategoryList() {
        return listenCategoryList;
    }

    @Override
    public final String toString() {
        return "ListenEventInfo{"
                + "action='"
                + action
                + '\''
                + ", time="
                + time
                + ", listenItemList="
                + listenItemList
                + ", listenCategoryList="
                + listenCategoryList
                + ", version="
                + version
                + '}';
    }
}
