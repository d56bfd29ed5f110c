/*
 * An empty marker type that BannerRequestTask holds for each banner request.
 */
package com.iflytek.readassistant.biz.banner.model;

final class RequestToken {}
