/*
 * Empty final class; CityListRequestCallback keeps a reference to one as its helper.
 */
package com.iflytek.readassistant.biz.channel.local;

public final class LocalChannelUtils {
}
