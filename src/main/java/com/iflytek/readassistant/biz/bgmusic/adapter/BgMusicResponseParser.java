/*
 * Turns a GetBgMusicResponse into a list of MusicInfo for the request callback, copying id, name,
 * audio URL and size from each bean.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.bookshelf.nano.BgMusicBean;
import com.iflytek.readassistant.dependency.generated.bookshelf.nano.GetBgMusicResponse;
import com.iflytek.readassistant.route.content.MusicInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;

final class BgMusicResponseParser extends ProtobufResponseHandler {
    public BgMusicResponseParser(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResponse(Object proto) {
        GetBgMusicResponse response = (GetBgMusicResponse) proto;
        ArrayList musicInfoList = null;
        BgMusicBean[] musicListBeanArr = response.musicList;
        // A response with no music array yields null rather than an empty list; an empty array
        // yields an empty list.
        if (musicListBeanArr != null) {
            musicInfoList = new ArrayList();
            for (BgMusicBean bean : musicListBeanArr) {
                MusicInfo copy;
                if (bean == null) {
                    copy = null;
                } else {
                    copy = new MusicInfo();
                    copy.setMusicId(bean.id);
                    copy.setName(bean.name);
                    copy.setAudioUrl(bean.url);
                    copy.setSize(bean.size);
                }
                boolean flag;
                // Keeps only entries with a non-empty id and URL and drops null beans. Example:
                // beans (id "3", url set), (id "", url set) and null give a one-entry list.
                if (copy == null || StringUtils.isEmpty(copy.getMusicId()) || StringUtils.isEmpty(copy.getAudioUrl())) {
                    flag = false;
                } else {
                    flag = true;
                }

                if (flag) {
                    musicInfoList.add(copy);
                }
            }
        }
        return musicInfoList;
    }

}
