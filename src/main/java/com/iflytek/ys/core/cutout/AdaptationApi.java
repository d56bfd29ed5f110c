package com.iflytek.ys.core.cutout;

import com.iflytek.ys.core.cutout.helper.CutoutHelper;

/**
 * 提供屏幕刘海适配能力
 */
public interface AdaptationApi extends CutoutHelper {
}
