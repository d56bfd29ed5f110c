/*
 * One row of the city list. Type 1 marks the header item, built either from a located channel or
 * from a text label. Type 2 marks a city and is created by wrapChannels. The display text is the
 * star for the header and the channel's name prefix otherwise.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

final class LocalChannelItem {
    int type;
    Channel channel;
    String title;

    LocalChannelItem(int type, Channel channel) {
        this.type = type;
        this.channel = channel;
    }

    LocalChannelItem(String letter) {
        this.type = 1;
        this.title = letter;
    }

    final String getDisplayText(){
        if(isFavoriteItem()){
            return "☆";
        }else{
            // Reached only for non-header items, so the item must have been built with a non-null
            // channel.
            return channel.getNamePrefix();
        }
    }

    final boolean isFavoriteItem() {
        return type == 1;
    }

    /**
     * Returns a new list with one type-2 item per city, in order; an empty input yields an empty
     * list.
     */
    static List<LocalChannelItem> wrapChannels(List<Channel> cities) {
        List<LocalChannelItem> items = new ArrayList<>();
        if(!CollectionUtils.isEmpty(cities)) {
            for(Channel city : cities) {
                items.add(new LocalChannelItem(2, city));
            }
        }
        return items;
    }
}
