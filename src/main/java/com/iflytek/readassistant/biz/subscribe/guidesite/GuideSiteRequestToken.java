package com.iflytek.readassistant.biz.subscribe.guidesite;

/**
 * 推荐站点获取请求token
 */
public final class GuideSiteRequestToken {

}
