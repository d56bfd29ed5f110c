/*
 * Integer constants for where the subscribe hint is shown; SubscribeCallback reports SCENE_SECOND
 * as "1" in statistics.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

/**
 * 订阅提示展示场景
 */
public final class HintScene {
    public static final int SCENE_FIRST = 1;
    public static final int SCENE_SECOND = 2;

    private static final int[] SCENE_VALUES = {SCENE_FIRST, SCENE_SECOND};
}
