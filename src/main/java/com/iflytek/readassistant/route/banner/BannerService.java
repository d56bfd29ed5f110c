package com.iflytek.readassistant.route.banner;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.ys.core.callback.DataCallback;

import java.util.List;

/**
 * banner对外接口类
 */
public interface BannerService {

	/**
	 * 初始化
	 *
	 * @param initCallback 初始化回调
	 */
	void init(DataCallback<?> initCallback);

	/**
	 * 创建一个新的BannerView对象
	 *
	 * @param context
	 * @return
	 */
	View createBannerView(Context context);

	/**
	 * @param view         通过createBannerView(Context context)获取的BannerView对象
	 * @param imageCacheId banner缓存id
	 */
	void showBannerViewContent(View view, String imageCacheId);

	/**
	 * @param view 判断该view是否由createBannerView(Context context)产生
	 * @return
	 */
	boolean isBannerView(View view);

	/**
	 * 查询imageCacheId是否有banner缓存
	 *
	 * @param imageCacheId banner缓存id
	 * @return
	 */
	boolean hasBannerCache(String imageCacheId);

	/**
	 * 请求banner
	 * @param imageId           当前请求的imageId
	 * @param imageTemplateList 当前请求的image信息
	 * @param callback          回调
	 */
	void requestBanners(String imageId, List<ImageTemplate> imageTemplateList,
						DataCallback<List<BannerInfo>> callback);
}
