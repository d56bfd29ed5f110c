/*
 * Interface with no members; LocalChannelHelper holds one as its locator.
 */
package com.iflytek.readassistant.biz.channel.local;

public interface LocationProvider {
}
