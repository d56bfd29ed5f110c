/*
 * Pulls fields out of an article JSON string. parseMiddleImages gathers one link per entry of the
 * "middleImages" array, and parseSourceName reads the top-level "sourceName". Both return null for
 * null or empty input and catch JSON parse errors instead of throwing them.
 */
package com.iflytek.readassistant.biz.listenfavorite.articlejson;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章JSON解析相关的工具类
 */
public final class ArticleJsonUtils {

    /**
     * 从文章JSON中解析中图链接
     *
     * @param articleJson 文章JSON数据
     * @return String[]格式的图片链接，输入为空时返回null
     */
    public static String[] parseMiddleImages(String articleJson) {
        String[] images = null;
        if (!TextUtils.isEmpty(articleJson)) {
            List<String> imageList = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(articleJson);
                JSONArray jsonArray = jsonObject.optJSONArray("middleImages");
                if (null != jsonArray) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject imgObject = jsonArray.optJSONObject(i);
                        if (null != imgObject) {
                            String imgUrl = imgObject.optString("imgUrl");
                            // An entry with no "imgUrl" falls back to "originUrl", and an entry
                            // lacking both is skipped, so the result can be shorter than the
                            // array: three entries, one of them lacking both keys, give two links.
                            if (TextUtils.isEmpty(imgUrl)) {
                                imgUrl = imgObject.optString("originUrl");
                            }
                            if(!TextUtils.isEmpty(imgUrl)) {
                                imageList.add(imgUrl);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // 解析失败时保留已解析出的链接
            }
            // This line also runs after a parse failure, so a malformed non-empty string gives an
            // empty array rather than null.
            images = imageList.toArray(new String[]{});
        }
        return images;
    }

    public static String parseSourceName(String articleJson) {
        String title = null;
        if (!TextUtils.isEmpty(articleJson)) {
            try {
                JSONObject jsonObject = new JSONObject(articleJson);
                // optString gives an empty string, not null, when the key is absent. Null comes
                // back only for empty input or unparseable JSON.
                title = jsonObject.optString("sourceName");
            } catch (JSONException e) {
                // 解析失败时返回null
            }
        }
        return title;
    }
}
