package com.iflytek.readassistant.dependency.feature;

/**
 * 功能类型
 */
public enum FeatureType {
    SEARCH,//搜索功能
    CONTENT,//内容分类功能
    SHARE,//分享内容功能
    NOVEL_MALL,   //小说商城
    THIRD_LOGIN,   //第三方登录
    HELP, // 帮助
    PUSH, // 个推
    AGREEMENT, // 协议
    GAME // 游戏玩法
}
