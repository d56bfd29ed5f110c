/*
 * Keeps the reading background-music settings in the "FLYSETTING" store: the track list, the
 * chosen track, the volume and the hint state. The track list is cached in memory. It is loaded
 * from a stored JSON copy or, if none exists, built from a default list, and every getMusicList
 * call re-marks the chosen entry. requestMusicList refreshes the list from the server through
 * GetBgMusicRequestCallback and MusicListCallback. downloadMusic hands one track to a new
 * BgMusicDownloader that reports to DownloadStateListener. Changes to the choice, the volume and
 * the list are posted on the BG_MUSIC event bus.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.biz.bgmusic.model.BgMusicDefaultItem;
import com.iflytek.readassistant.biz.bgmusic.model.BgMusicNoneItem;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.MusicInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 背景音乐管理类
 */
public class BackgroundMusicManager {

	// 存储的音乐列表信息
	List<MusicInfo> cachedMusicList;

	/** 选中的背景音乐id */
	private static final String KEY_BACKGROUND_MUSIC_ID_CHOOSE = "KEY_BACKGROUND_MUSIC_ID_CHOOSE";
	/**
	 * JSON of the whole track list. SaveMusicInfoTask writes under the same literal key, and
	 * getMusicList reads it back when the memory cache is empty.
	 */
	private static final String KEY_BACKGROUND_MUSIC_INFO_LIST = "KEY_BACKGROUND_MUSIC_INFO_LIST";
	/** 背景音乐音量 */
	private static final String KEY_BACKGROUND_MUSIC_VOLUME = "KEY_BACKGROUND_MUSIC_VOLUME";
	private static final String KEY_IS_SHOW_BACKGROUND_MUSIC_HINT = "KEY_IS_SHOW_BACKGROUND_MUSIC_HINT";

	/** “不开启”项的id */
	static final String DISABLED_ID = "-1";

	/**
	 * volatile so that the double-checked creation in getInstance publishes a fully built instance
	 * to other threads.
	 */
	private static volatile BackgroundMusicManager sInstance;

	public static BackgroundMusicManager getInstance() {
		if (sInstance == null) {
			synchronized (BackgroundMusicManager.class) {
				if (sInstance == null) {
					sInstance = new BackgroundMusicManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Reads the stored id directly. Because getChosenMusicId falls back to "-1", music counts as
	 * off until some track has been chosen.
	 */
	public static boolean isMusicEnabled() {
		return !DISABLED_ID.equals(getChosenMusicId());
	}

	/**
	 * 是否是“不开启”音乐
	 * 
	 * @param musicId
	 */
	public static boolean isDisabledId(String musicId) {
		// True only for exactly "-1"; a null or empty id gives false.
		return !StringUtils.isEmpty(musicId) && DISABLED_ID.equals(musicId);
	}

	/**
	 * 获取歌曲列表
	 */
	public final List<MusicInfo> getMusicList() {
		// Loads only while the cache is empty. Later updates replace the list by assigning
		// cachedMusicList, as MusicListCallback and DownloadStateListener do.
		if (CollectionUtils.isEmpty(cachedMusicList)) {
			String jsonList = SettingsStore.getStore("FLYSETTING").getString(KEY_BACKGROUND_MUSIC_INFO_LIST);
			cachedMusicList = JsonUtils.fromJsonArray(jsonList, MusicInfo.class);
			// Nothing stored: build the default list, with the "not enabled" item first, then
			// seven tracks marked local whose paths are relative "music/" files.
			if (CollectionUtils.isEmpty(cachedMusicList)) {
				MusicInfo bgMusicInfo1 = new MusicInfo();
				bgMusicInfo1.setMusicId("1");
				bgMusicInfo1.setName("\u60c5\u611f\uff1a\u6b22\u5feb");
				bgMusicInfo1.setPath("music/ganqin_huankuai.mp3");
				bgMusicInfo1.setLocal(true);

				MusicInfo bgMusicInfo2 = new MusicInfo();
				bgMusicInfo2.setMusicId("2");
				bgMusicInfo2.setName("\u60c5\u611f\uff1a\u4f24\u611f");
				bgMusicInfo2.setPath("music/ganqin_shuhuan.mp3");
				bgMusicInfo2.setLocal(true);

				MusicInfo bgMusicInfo3 = new MusicInfo();
				bgMusicInfo3.setMusicId("3");
				bgMusicInfo3.setName("\u5c0f\u8bf4\uff1a\u90fd\u5e02\u60c5\u611f");
				bgMusicInfo3.setPath("music/xiaoshuo_dushiqingan.mp3");
				bgMusicInfo3.setLocal(true);

				MusicInfo bgMusicInfo4 = new MusicInfo();
				bgMusicInfo4.setMusicId("4");
				bgMusicInfo4.setName("\u5c0f\u8bf4\uff1a\u53e4\u4ee3\u8a00\u60c5");
				bgMusicInfo4.setPath("music/xiaoshuo_gudaiyanqin.mp3");
				bgMusicInfo4.setLocal(true);

				MusicInfo bgMusicInfo5 = new MusicInfo();
				bgMusicInfo5.setMusicId("5");
				bgMusicInfo5.setName("\u5c0f\u8bf4\uff1a\u60ac\u7591\u60ca\u609a");
				bgMusicInfo5.setPath("music/xiaoshuo_jinsong.mp3");
				bgMusicInfo5.setLocal(true);

				MusicInfo bgMusicInfo6 = new MusicInfo();
				bgMusicInfo6.setMusicId("6");
				bgMusicInfo6.setName("\u8d44\u8baf\uff1a\u8df3\u8dc3\u9f13\u70b9");
				bgMusicInfo6.setPath("music/xinwen_tiaoygd.mp3");
				bgMusicInfo6.setLocal(true);

				MusicInfo bgMusicInfo7 = new MusicInfo();
				bgMusicInfo7.setMusicId("7");
				bgMusicInfo7.setName("\u8d44\u8baf\uff1a\u4f11\u95f2\u5f8b\u52a8");
				bgMusicInfo7.setPath("music/xinwen_xiuxian.mp3");
				bgMusicInfo7.setLocal(true);

				// Index 0 must be the "not enabled" item, because the fallback below picks index 0
				// when the stored choice is not in the list.
				cachedMusicList = new ArrayList<>();
				cachedMusicList.add(createDisabledItem());
				cachedMusicList.add(bgMusicInfo1);
				cachedMusicList.add(bgMusicInfo2);
				cachedMusicList.add(bgMusicInfo3);
				cachedMusicList.add(bgMusicInfo4);
				cachedMusicList.add(bgMusicInfo5);
				cachedMusicList.add(bgMusicInfo6);
				cachedMusicList.add(bgMusicInfo7);
			}
		}
		// 是否找到已选中的音乐
		boolean flag = false;
		// Flags exactly the entries whose id equals the stored choice and clears all others. The
		// stored id is read again for each entry.
		for (MusicInfo musicInfo : cachedMusicList) {
			if (musicInfo != null) {
				String musicId = musicInfo.getMusicId();
				if (!StringUtils.isEmpty(musicId)
						&& musicId.equals(getChosenMusicId())) {
					musicInfo.setFlag(true);
					flag = true;
				} else {
					musicInfo.setFlag(false);
				}
			}
		}
		// When no entry matched, the first entry becomes the choice. Example: stored id "9" with
		// the default list selects "-1". setChosenMusicId then saves "-1" and re-enters
		// getMusicList, which now finds a match and stops there.
		if (!flag) {
			MusicInfo firstItem = cachedMusicList.get(0);
			if (firstItem != null) {
				firstItem.setFlag(true);
				setChosenMusicId(firstItem.getMusicId());
			}
		}

		// Returns a new ArrayList of each entry's copy(). Changes to the returned list reach the
		// cache only if the list is assigned back to cachedMusicList, as DownloadStateListener
		// does.
		List<MusicInfo> resultList = new ArrayList<>();
		for (MusicInfo info : cachedMusicList) {
			resultList.add(info.copy());
		}
		return resultList;
	}

	/**
	 * 获取默认背景音乐Id， "-1"表示不开启
	 */
	public static String getChosenMusicId() {
		return SettingsStore.getStore("FLYSETTING").getString(KEY_BACKGROUND_MUSIC_ID_CHOOSE,
                DISABLED_ID);
	}

	/**
	 * 设置默认背景音乐的Id
	 * 
	 * @param id
	 */
	public final void setChosenMusicId(String id) {
		// Store first, because getMusicList below re-reads the stored id to move the chosen flag.
		SettingsStore.getStore("FLYSETTING").putString(
                KEY_BACKGROUND_MUSIC_ID_CHOOSE, id);
		getMusicList();
		// 背景音乐状态变化，发通知，不包含音量变更
		BgMusicNoneItem backGroundMusicItem = new BgMusicNoneItem();
		// Choice changes post BgMusicNoneItem, while setVolume posts BgMusicDefaultItem, so
		// listeners can tell the two apart.
		EventBusManager.getBus(EventBusKeys.BG_MUSIC).post(backGroundMusicItem);
	}

	/**
	 * 获取背景音乐数据
	 */
	public final MusicInfo getChosenMusic() {
		// Uses a fresh list, so the flags are current. The result is null only when no entry is
		// flagged, for example when index 0 is null and the stored id matches nothing.
		for (MusicInfo musicInfo : getMusicList()) {
			if (musicInfo != null) {
				if (musicInfo.isFlag()) {
					return musicInfo;
				}
			}
		}
		return null;
	}

	/**
	 * 当前背景音乐的名称，未选择时为空串
	 */
	public final String getCurrentMusicName() {
		MusicInfo musicInfo = getChosenMusic();
		return musicInfo == null || musicInfo.getName() == null ? "" : musicInfo.getName();
	}

	/**
	 * 回调接口
	 */

	private Callback<List<MusicInfo>> resultCallback = new MusicListCallback(this);

	/**
	 * 请求背景音乐列表
	 */
	public final void requestMusicList() {
		// Returns at once. SyncStarter is given GetBgMusicRequestCallback, whose onSuccess sends
		// the request, and MusicListCallback later applies the parsed list.
		BgMusicRequest request = new BgMusicRequest();
		Callback<List<MusicInfo>> callback = resultCallback;
		Logger.debug("GetBgMusicRequestHelper", "sendRequest()");
		SyncStarter.start(new GetBgMusicRequestCallback(request, callback));
	}


	/**
	 * 下载音乐监听
	 */
	private BgMusicDownloadListener downloadListener = new DownloadStateListener(this);

	/**
	 * 下载音乐
	 * 
	 * @param bgMusicInfo
	 */
	public final void downloadMusic(final MusicInfo bgMusicInfo) {
		// Uses a new downloader per call; each one follows its own track URL and reports through
		// the shared downloadListener.
		if (bgMusicInfo != null){
			new BgMusicDownloader().startDownload(bgMusicInfo, downloadListener);
		}
	}

	/**
	 * 设置音量
	 *
	 * @param volume   音量值如0.75f
	 */
	public static void setVolume(float volume) {
		// No range check is made: the value is stored as given and then announced.
		SettingsStore.getStore("FLYSETTING").putFloat(KEY_BACKGROUND_MUSIC_VOLUME, volume);
		// 背景音乐状态变化，发通知
		BgMusicDefaultItem backGroundMusicItem = new BgMusicDefaultItem();
		EventBusManager.getBus(EventBusKeys.BG_MUSIC).post(backGroundMusicItem);
	}

	/**
	 * 获取背景音乐的音量大小
	 */
	public static float getVolume() {
		// Returns 0.75 when no volume has been stored.
		return SettingsStore.getStore("FLYSETTING").getFloat(KEY_BACKGROUND_MUSIC_VOLUME,
                0.75f);
	}

	/**
	 * 设置已经显示了设置背景音乐的提示
	 */
	public static void hideHint() {
		// After this, isHintShown returns false; until then it defaults to true.
		SettingsStore.getStore("FLYSETTING").putBoolean(
                KEY_IS_SHOW_BACKGROUND_MUSIC_HINT, false);
	}

	/**
	 * 是否显示设置背景音乐的提示
	 */
	public static boolean isHintShown() {
		return SettingsStore.getStore("FLYSETTING").getBoolean(
                KEY_IS_SHOW_BACKGROUND_MUSIC_HINT, true);
	}

	/**
	 * 创建不开启项
	 */
	static MusicInfo createDisabledItem(){
		// The "not enabled" entry has id "-1", is marked local and has no path. The list updaters
		// insert it at index 0 when a list lacks it there.
		MusicInfo musicInfo = new MusicInfo();
		musicInfo.setMusicId("-1");
		musicInfo.setName("\u4e0d\u5f00\u542f");
		musicInfo.setLocal(true);
		return musicInfo;
	}
}
