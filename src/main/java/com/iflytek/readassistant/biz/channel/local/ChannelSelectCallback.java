/*
 * Receives the presenter's results for the city selection page and writes them straight into the
 * package-private fields of LocalChannelSelectActivity. When either the local channel or the city
 * list arrives, the whole list is rebuilt from both. The rebuilt list has a header item at
 * position 0 followed by one item per city, and positionMap and the side bar letters are filled so
 * that a touched letter can scroll to its first city. Location and city list failures set separate
 * flags, and the error view appears only after both have failed. Loading and network errors reuse
 * the activity's error view.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.view.View;

import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

final class ChannelSelectCallback implements LocalChannelView{
    final LocalChannelSelectActivity activity;

    ChannelSelectCallback(LocalChannelSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocalChannelLoaded(Channel channel) {
        // Stored before the list is built so that the header item below is made from the located
        // channel; a null channel gives a text-only header item instead.
        activity.selectedChannel = channel;
        activity.locating = false;
        List<String> letters = new ArrayList<>();
        List<LocalChannelItem> items = new ArrayList<>();
        LocalChannelItem favoriteItem;
        if(activity.selectedChannel == null) {
            String aLetter = "";
            if (activity.locating) {
                aLetter = "正在定位...";
            } else {
                aLetter = "定位失败";
            }
            favoriteItem = new LocalChannelItem(aLetter);
        } else {
            favoriteItem = new LocalChannelItem(1,activity.selectedChannel);
        }
        // getDisplayText returns the star for both kinds of header item, so the side bar's first
        // letter is always the star, mapped to position 0.
        String letter = favoriteItem.getDisplayText();
        activity.positionMap.put(letter,0);
        letters.add(letter);
        items.add(favoriteItem);
        List<Channel> channelList = activity.channels;
        if(!CollectionUtils.isEmpty(channelList)) {
            // Starts at 1 because adapter position 0 holds the header item. wrapChannels adds one
            // item per channel in the same order, so channel i sits at adapter position i + 1.
            int currentItemPos = 1;
            for(Channel channelTmp : channelList) {
                String letterTmp = channelTmp.getNamePrefix();
                // Only the first channel with a given prefix is recorded, and a key already in the
                // map is kept. For example, prefixes A, A, B give A→1 and B→3.
                if(!activity.positionMap.containsKey(letterTmp)) {
                    activity.positionMap.put(letterTmp, currentItemPos);
                }
                // Keeps the letters unique and in first-seen order, so the side bar follows the
                // order of the city list.
                if(!letters.contains(letterTmp)) {
                    letters.add(letterTmp);
                }
                currentItemPos = currentItemPos + 1;
            }
            List<LocalChannelItem> citiesProcessed = LocalChannelItem.wrapChannels(channelList);
            if(!CollectionUtils.isEmpty(citiesProcessed)) {
                items.addAll(citiesProcessed);
            }
        }
        // setItems replaces the adapter's contents. The list and side bar were hidden in
        // setupViews and are shown only once data exists.
        activity.adapter.setItems(items);
        activity.sideBarView.setLetters(letters);
        activity.channelList.setVisibility(View.VISIBLE);
        activity.sideBarView.setVisibility(View.VISIBLE);
        activity.sideBarTipsView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCityListLoaded(List<Channel> cityList) {
        // Dismisses the loading view before drawing. The city list is kept on the activity so that
        // a later onLocalChannelLoaded can rebuild with it.
        hideLoading();
        activity.channels = cityList;
        List<String> letters = new ArrayList<>();
        List<LocalChannelItem> items = new ArrayList<>();
        LocalChannelItem favoriteItem;
        if(activity.selectedChannel == null) {
            String aLetter = "";
            if (activity.locating) {
                aLetter = "正在定位...";
            } else {
                aLetter = "定位失败";
            }
            favoriteItem = new LocalChannelItem(aLetter);
        } else {
            favoriteItem = new LocalChannelItem(1,activity.selectedChannel);
        }
        String letter = favoriteItem.getDisplayText();
        activity.positionMap.put(letter,0);
        letters.add(letter);
        items.add(favoriteItem);
        List<Channel> channelList = activity.channels;
        if(!CollectionUtils.isEmpty(channelList)) {
            int currentItemPos = 1;
            for(Channel channelTmp : channelList) {
                String letterTmp = channelTmp.getNamePrefix();
                if(!activity.positionMap.containsKey(letterTmp)) {
                    activity.positionMap.put(letterTmp, currentItemPos);
                }
                if(!letters.contains(letterTmp)) {
                    letters.add(letterTmp);
                }
                currentItemPos = currentItemPos + 1;
            }
            List<LocalChannelItem> citiesProcessed = LocalChannelItem.wrapChannels(channelList);
            if(!CollectionUtils.isEmpty(citiesProcessed)) {
                items.addAll(citiesProcessed);
            }
        }
        activity.adapter.setItems(items);
        activity.sideBarView.setLetters(letters);
        activity.channelList.setVisibility(View.VISIBLE);
        activity.sideBarView.setVisibility(View.VISIBLE);
        activity.sideBarTipsView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLocationError() {
        activity.locating = false;
        activity.loadFailed = true;
        // The error view appears only if the city list has also failed. Each error handler sets
        // its own flag and checks the other, so the order in which the two failures arrive does
        // not matter.
        if(activity.cityLoadFailed) {
            activity.errorView.setVisibility(View.VISIBLE);
            activity.errorView.setErrorText("获取数据失败，请稍后重试");
            activity.errorView.showError(null);
        }
    }

    @Override
    public final void onCityListError() {
        // Mirrors onLocationError: the error is shown only if location has already failed, as
        // recorded in loadFailed.
        hideLoading();
        activity.cityLoadFailed = true;
        if(activity.loadFailed) {
            activity.errorView.setVisibility(View.VISIBLE);
            activity.errorView.setErrorText("获取数据失败，请稍后重试");
            activity.errorView.showError(null);
        }
    }

    @Override
    public final void onNetworkUnavailable() {
        activity.errorView.setVisibility(View.VISIBLE);
        // The retry listener sends the presenter's request again through this callback's activity.
        activity.errorView.showErrorWithSettings(new RetryClickListener(this));
    }

    @Override
    public final void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public final void showLoading(String text) {
        activity.errorView.setLoadingText(text);
        activity.errorView.showLoading();
        activity.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading() {
        // GONE rather than INVISIBLE, so the hidden error view takes no layout space; showLoading
        // and the error paths make it visible again.
        activity.errorView.setVisibility(View.GONE);
    }
}
