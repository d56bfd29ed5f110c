/*
 * Maps a share's route source, article and channel to a one-character code string. The checks run
 * in a fixed order and the first match wins.
 */
package com.iflytek.readassistant.biz.share.util;

import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.share.constant.ShareChannelConstants;

public final class ShareCodeResolver {

    public static String resolveShareCode(RouteSource source, ArticleInfo articleInfo, int shareChannel) {
        String shareResource;
        // For example, CHANNEL_NONE yields "0" even for a url_parse source. url_parse and column
        // are tested before isServerContent, so they get "1" and "4" whatever that test would
        // return.
        if (shareChannel == ShareChannelConstants.CHANNEL_NONE) {
            shareResource = "0";
        } else if (source == null) {
            shareResource = "3";
        } else if (source.equals(RouteSource.url_parse)) {
            shareResource = "1";
        } else if (source.equals(RouteSource.column)) {
            shareResource = "4";
        } else if (ContentTypeUtils.isServerContent(source)) {
            // For a server-content source, a null article gives "3", an article with server
            // content gives "2", and any other article gives "5".
            if (articleInfo == null) {
                shareResource = "3";
            } else if (articleInfo.hasServerContent()) {
                shareResource = "2";
            } else {
                shareResource = "5";
            }
        } else if (source == RouteSource.unknown) {
            // For an unknown source, an article with server content gets "3", the same as a null
            // article; only an article without server content gets "5".
            if (articleInfo == null) {
                shareResource = "3";
            } else if (articleInfo.hasServerContent()) {
                shareResource = "3";
            } else {
                shareResource = "5";
            }
        } else {
            shareResource = "3";
        }
        return shareResource;
    }
}
