/*
 * Process-wide singleton that keeps one read time per channel in memory. saveReadTime resolves a
 * channel code to one of the user's own channels from ChannelManagerProvider and stores the time
 * against that Channel object. The getters look the Channel back up and return 0 when nothing is
 * stored, and clear drops every entry.
 */
package com.iflytek.readassistant.biz.explore.tracking;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.channel.manage.impl.ChannelManagerProvider;
import com.iflytek.readassistant.route.content.Channel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExploreReadTimeRecorder {

    /**
     * volatile, together with the double-checked lock in getInstance, ensures every thread sees a
     * fully constructed instance.
     */
    private static volatile ExploreReadTimeRecorder instance;
    private Map<Channel, Long> readTimes = new HashMap<>();

    private ExploreReadTimeRecorder(){}

    public static ExploreReadTimeRecorder getInstance(){
        if(instance == null){
            synchronized (ExploreReadTimeRecorder.class){
                if(instance == null) {
                    instance = new ExploreReadTimeRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty code, or a code that matches none of the own channels, is ignored. A later
     * save for the same channel overwrites the earlier time.
     */
    public void saveReadTime(String channelCode, long time){
        if(!TextUtils.isEmpty(channelCode)){
            Channel channel = null;
            List<Channel> channelList = ChannelManagerProvider.getInstance().getOwnChannels();
            for (Channel channel1 : channelList) {
                if(channelCode.equals(channel1.getId())){
                    channel = channel1;
                    break;
                }
            }
            if(channel !=null){
                readTimes.put(channel, time);
            }
        }
    }

    public long getReadTime(Channel channel){
        Long time = readTimes.get(channel);
        return time == null?0:time;
    }

    /**
     * If no channel matches, channel stays null and getReadTime looks up the null key, which
     * yields 0 because saveReadTime never stores null.
     */
    public long getReadTimeByName(String channelName){
        Channel channel = null;
        List<Channel> channelList = ChannelManagerProvider.getInstance().getOwnChannels();
        for (Channel channel1 : channelList) {
            if(channelName.equals(channel1.getId())){
                channel = channel1;
                break;
            }
        }

        return getReadTime(channel);
    }

    public void clear(){
        readTimes.clear();
    }

}
