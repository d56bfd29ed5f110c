/*
 * Keeps the user's subscribed channel list, the recommended list and the selected channel, in
 * memory and in the FLYSETTING settings store. The subscribed list always begins with the fixed
 * follow channel, which is left out of uploads. Server results, through requestChannelList and
 * ChannelListCallback, and user edits, through setOwnChannelList, both go through
 * handleChannelResult. That method stores the list without the follow channel, swaps in the new
 * list, picks the current channel again and posts ChannelUpdateEvent. User edits also set a stored
 * need-upload flag, which init reads and a successful upload or an account change clears.
 */
package com.iflytek.readassistant.biz.channel.manage.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.readassistant.biz.channel.manage.api.ChannelManager;
import com.iflytek.readassistant.biz.channel.manage.event.ChannelUpdateEvent;
import com.iflytek.readassistant.biz.channel.request.ReqChannelInfo;
import com.iflytek.readassistant.biz.channel.userchannel.ChannelRequester;
import com.iflytek.readassistant.biz.channel.userchannel.ChannelUploader;
import com.iflytek.readassistant.biz.session.account.UserStateChangeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 频道管理器
 */

public final class ChannelManagerImpl implements ChannelManager {

    private static final String TAG = "ChannelManagerImpl";

    /**
     * Used when nothing is stored; the static block fills it with only the follow channel.
     */
    private static List<Channel> defaultChannels = new ArrayList<>();

    /**
     * One shared instance is put at the front of every subscribed list and is matched by equals
     * when it is removed or left out of uploads.
     */
    private static final Channel followChannel = new Channel("0000000", "关注");

    /**
     * Package-private so ChannelListCallback can copy it. Index 0 is always the follow channel, so
     * get(0) in resolveCurrentChannel cannot fail.
     */
    final List<Channel> ownChannels = new ArrayList<>();

    private final List<Channel> recChannels = new ArrayList<>();

    /**
     * Not null after construction, because resolveCurrentChannel falls back to index 0 when no
     * channel is marked default.
     */
    private Channel currentChannel;

    private ChannelRequester channelRequester;

    private ChannelUploader channelUploader;

    static {
        defaultChannels.add(followChannel);
    }

    /**
     * Rebuilds the subscribed list from the stored JSON: nothing stored gives [follow], stored
     * [A,B] gives [follow,A,B], and an empty parse result still gives [follow].
     */
    ChannelManagerImpl() {
        Logger.debug(TAG, "loadChannels()");

        ownChannels.clear();
        final String ownChannelsJson = SettingsStore.getSettings("FLYSETTING")
                .getString("com.iflytek.readassistant.voicereader.KEY_CHANNEL_LIST");
        if (TextUtils.isEmpty(ownChannelsJson)) {
            ownChannels.addAll(new ArrayList<>(defaultChannels));
        } else {
            final List<Channel> channels = JsonUtils.parseList(ownChannelsJson,
                    Channel.class);
            ownChannels.add(followChannel);
            if (!CollectionUtils.isEmpty(channels)) {
                ownChannels.addAll(channels);
            }
        }

        // The selection is picked only after the list is filled, since it is read from
        // ownChannels.
        resolveCurrentChannel();
        // Registration on the account bus is what lets onEventMainThread receive account-state
        // events.
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.ACCOUNT);
    }

    @Override
    public final void setOwnChannelList(List<Channel> channelList) {
        Logger.debug(TAG, "setOwnChannelList() channelList = " + channelList);
        if (null != channelList) {
            // 这里需要去掉本地关注的项
            channelList.remove(followChannel);
            // The removal above changed the caller's own list. handleChannelResult adds the follow
            // channel again, so an edited [follow,A] is compared as [follow,A] and not as
            // [follow,follow,A].
            boolean channelChanged = handleChannelResult(channelList);
            if (channelChanged) {
                Logger.debug(TAG, "setOwnChannelList() channel changed, mark need upload");
                // The flag is set before the upload attempt, so an offline or failed upload is
                // retried by init; only success clears it.
                setNeedUpload(true);
                if (NetworkUtils.isNetworkAvailable()) {
                    Logger.debug(TAG, "setOwnChannelList() network is available, " +
                            "upload channels");
                    // Uploads the in-memory list, which handleChannelResult has already replaced;
                    // ChannelUploadListener clears the flag on success.
                    uploadChannels(ownChannels, new ChannelUploadListener(this));
                } else {
                    Logger.debug(TAG, "setOwnChannelList() network is nor available");
                }
            } else {
                Logger.debug(TAG, "setOwnChannelList() channel not changed, don't need " +
                        "upload");
            }
        }
    }

    @Override
    public final void setRecChannelList(List<Channel> channelList) {
        Logger.debug(TAG, "setRecChannelList() channelList = " + channelList);
        if (null != channelList) {
            // The recommended list is replaced as a whole, and a null argument leaves the previous
            // one in place.
            recChannels.clear();
            recChannels.addAll(channelList);
        }
    }

    /**
     * 重置currentChannel
     */
    private void resolveCurrentChannel() {
        // A channel marked default wins over position: [follow,A,B(default)] selects B, and with
        // no default the follow channel at index 0 is chosen.
        currentChannel = findDefaultChannel(ownChannels);
        if (null == currentChannel) {
            currentChannel = ownChannels.get(0);
        }
    }

    @Override
    public final List<Channel> getOwnChannels() {
        // Returns a copy, so callers cannot change the manager's list through it.
        return new ArrayList<>(ownChannels);
    }

    private void uploadChannels(List<Channel> ownChannelList, Callback<String> uploadListener) {
        Logger.debug(TAG, "uploadChannels() ownChannelList = " + ownChannelList);
        if (null != ownChannelList) {
            if (null == channelUploader) {
                channelUploader = new ChannelUploader();
            }
            List<ReqChannelInfo> uploadList = new ArrayList<>();
            for (Channel channel : ownChannelList) {
                // The follow channel and channels with an empty id are left out, and each
                // remaining channel sends only its id and type.
                if (!followChannel.equals(channel) && !TextUtils.isEmpty(channel.getId())) {
                    ReqChannelInfo channelInfo = new ReqChannelInfo();
                    channelInfo.setChannelId(channel.getId());
                    channelInfo.setType(channel.getType());
                    uploadList.add(channelInfo);
                }
            }
            channelUploader.uploadChannels(uploadList, uploadListener);
        }
    }

    public final void onEventMainThread(EventBaseParam event) {
        if (event instanceof UserStateChangeEvent) {
            // Clearing the flag makes later init calls request the list for the new account
            // instead of uploading the locally kept one.
            ChannelManagerImpl.setNeedUpload(false);
            requestChannelList(null, null);
        }
    }

    @Override
    public final List<Channel> getRecChannels() {
        return new ArrayList<>(recChannels);
    }

    /**
     * The flag is kept in settings, not in a field, and init reads it from there.
     */
    public static void setNeedUpload(boolean needUpload) {
        Logger.debug(TAG, "setNeedUpload() needUpload = " + needUpload);
        SettingsStore.getSettings("FLYSETTING")
                .setBoolean("com.iflytek.readassistant.voicereader.KEY_NEED_UPLOAD_CHANNEL", needUpload);
    }

    @Override
    public final void init() {
        Logger.debug(TAG, "checkChannel()");
        // With no network, init does nothing, and both the flag and the cached list stay as they
        // are.
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.debug(TAG, "checkChannel() network is not available, return");
            return;
        } else {
            boolean needUploadChannels = SettingsStore.getSettings("FLYSETTING").
                    getBoolean("com.iflytek.readassistant.voicereader.KEY_NEED_UPLOAD_CHANNEL", false);
            if (needUploadChannels) {
                Logger.debug(TAG, "checkChannel() need upload channels, upload now");
                // While an upload is pending, init uploads instead of fetching, so the local list
                // is not first replaced by the server's through handleChannelResult.
                uploadChannels(ownChannels, new ChannelUploadRetryListener(this));
            } else {
                Logger.debug(TAG, "checkChannel() don't need upload, update channels");
                requestChannelList(null, null);
            }
        }
    }

    @Override
    public final void requestChannelList(String scene,
                                         Callback<Pair<List<Channel>, List<Channel>>> channelResultCallback) {
        Logger.debug(TAG, "requestChannelList() type = " + scene);
        if (null == channelRequester) {
            channelRequester = new ChannelRequester();
        }
        // Each request gets a new ChannelListCallback around the caller's callback, which may be
        // null.
        channelRequester.requestChannels(scene, new ChannelListCallback(this, channelResultCallback));
    }

    /**
     * Takes a list without the follow channel and returns true only when the subscribed list
     * actually changed.
     */
    final boolean handleChannelResult(List<Channel> channelList) {
        Logger.debug(TAG, "handleChannelResult() channelList = " + channelList);
        // 关注频道不在请求返回的列表里，需要添加到列表首位
        List<Channel> ownChannelList = new ArrayList<>();
        ownChannelList.add(followChannel);
        ownChannelList.addAll(channelList);

        synchronized (ownChannels) {
            // Compared by string form, so the same contents in the same order count as unchanged,
            // and then nothing is saved or posted.
            if (ownChannelList.toString().equals(ownChannels.toString())) {
                return false;
            }

            try {
                String channelsJson;
                if (CollectionUtils.isEmpty(channelList)) {
                    // An empty list is stored as "[]"; on load that parses to no channels and
                    // gives [follow], the same as the default.
                    channelsJson = "[]";
                } else {
                    channelsJson = JsonUtils.toJsonString(channelList);
                }
                // 将请求回来的列表存储到本地
                SettingsStore.getSettings("FLYSETTING").
                        setString("com.iflytek.readassistant.voicereader.KEY_CHANNEL_LIST", channelsJson);
            } catch (Exception e) {
                // A failed save is only logged, and the in-memory update below still happens.
                Logger.error(TAG, "handleChannelResult()", e);
            }

            // This has to be read before the clear below, while ownChannels still holds the old
            // list.
            boolean hasLocalDefaultChannel = findDefaultChannel(ownChannels) != null;

            ownChannels.clear();
            ownChannels.addAll(ownChannelList);

            boolean hasNetDefaultChannel = findDefaultChannel(ownChannels) != null;

            // Looked up by equals in the new list, so at this point currentChannel may still be
            // the old list's object.
            int currentIndex = ownChannels.indexOf(currentChannel);
            if (-1 != currentIndex) {
                // 当前频道存在，则恢复当前频道（如果我选择了非默认频道，再次获取到的时候还为当前频
                // 道）
                if (hasLocalDefaultChannel || !hasNetDefaultChannel) {
                    // Selecting by index swaps in the new list's object for the same channel.
                    // Example: from old [follow,A] with A current and no default to new
                    // [follow,B(default),A], A is found but a default has just appeared, so the
                    // else branch selects B instead.
                    setCurrentChannelIndex(currentIndex);
                } else {
                    // 在本地订阅没有默认频道，拉取后出现默认频道是需要重置当前频道，否则选中的地方
                    // 与默认频道不一致
                    resolveCurrentChannel();
                }
            } else {
                // 在频道列表中未找到当前频道：当前为本地频道时优先选用列表中的本地频道，
                // 否则使用默认频道
                if ("local".equals(currentChannel.getType())) {
                    Channel defaultChannel = null;
                    for (Channel channel : ownChannels) {
                        if ("local".equals(channel.getType())) {
                            defaultChannel = channel;
                            break;
                        }
                    }

                    if (null != defaultChannel) {
                        currentChannel = defaultChannel;
                    } else {
                        resolveCurrentChannel();
                    }
                } else {
                    resolveCurrentChannel();
                }
            }

            // 发出同步完毕数据改变的通知
            EventBusManager.getBus(EventBusKeys.CHANNEL)
                    .post(new ChannelUpdateEvent());

            // The event is posted while the lock is still held, so another handleChannelResult
            // call cannot replace the list before it goes out.
            return true;
        }
    }

    @Override
    public final Channel getCurrentChannel() {
        return currentChannel;
    }

    @Override
    public final int getCurrentChannelIndex() {
        // Gives -1 when the current channel is not in the list by equals.
        return ownChannels.indexOf(currentChannel);
    }

    @Override
    public final void setCurrentChannel(Channel channel) {
        // Stores the list's own element, not the argument; a channel that is not in the list
        // leaves the selection unchanged.
        for (Channel candidate : ownChannels) {
            if (candidate.equals(channel)) {
                currentChannel = candidate;
                break;
            }
        }
    }

    @Override
    public final void setCurrentChannelIndex(int index) {
        if (index < 0 || index >= ownChannels.size()) {
            // An out-of-range index, -1 included, selects index 0, which is the follow channel.
            index = 0;
        }
        Channel channel = ownChannels.get(index);
        setCurrentChannel(channel);
    }

    @Override
    public final void release() {
        // Resets the selection to the default channel, or to the follow channel if none is marked
        // default.
        resolveCurrentChannel();
    }

    /**
     * Returns the first channel whose isDefault is true, or null for an empty list or when none is
     * marked.
     */
    private static Channel findDefaultChannel (List<Channel> channelList) {

        if (! CollectionUtils.isEmpty(channelList)) {
            for (Channel channel : channelList) {
                if (channel.isDefault()) {
                    return channel;
                }
            }
        }
        return null;
    }

}
