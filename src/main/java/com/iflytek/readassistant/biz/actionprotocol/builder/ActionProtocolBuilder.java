package com.iflytek.readassistant.biz.actionprotocol.builder;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.util.ActionType;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 动作协议串的组装
 */
public final class ActionProtocolBuilder {
    private static final String TAG = "ActionProtocolBuilder";
    public static final String SCHEME = "readassistant";

    private final String action;
    /**
     * A LinkedHashMap keeps insertion order, so create() always yields articleId, page, source in
     * that order; putting an existing key again replaces its value but keeps its place.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    private ActionProtocolBuilder(String action) {
        this.action = action;
    }

    /**
     * 带文章id、操作位置和来源的动作
     */
    public static ActionProtocolBuilder create(String articleId, String action, String page, String source) {
        ActionProtocolBuilder builder = new ActionProtocolBuilder(action);
        // Unlike putIfNotEmpty, putParam keeps empty strings, so an empty page still appears as
        // page= in the result; only null values are dropped.
        builder.putParam("articleId", articleId);
        builder.putParam("page", page);
        builder.putParam("source", source);
        return builder;
    }

    public ActionProtocolBuilder putParam(String key, String value) {
        // Empty keys and null values are ignored without notice, and the builder is returned
        // either way so that calls can be chained.
        if (!TextUtils.isEmpty(key) && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public String build() {
        return buildProtocol(action, params);
    }

    /**
     * 通用协议串
     */
    public static String buildProtocol(String action, Map<String, String> params) {
        // Without an action there is no protocol string; ActionProtocol.execute(builder) then
        // passes null to handleProtocol, which returns false.
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        StringBuilder sb = new StringBuilder(SCHEME).append("://").append(action);
        if (params != null && !params.isEmpty()) {
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                sb.append(first ? '?' : '&').append(entry.getKey()).append('=').append(encode(entry.getValue()));
                first = false;
            }
        }
        return sb.toString();
    }

    /**
     * 进入专栏：按专栏类型跳到历史、排行或每日畅听页
     */
    public static String buildColumnAction(ColumnInfo columnInfo, String page, String entry) {
        if (columnInfo == null) {
            return null;
        }
        String location;
        String type = columnInfo.getType();
        // Column type 2 (rank) and type 3 (daily listen) get their own pages; any other type,
        // including null and history, falls back to column_history.
        if (ActionType.COLUMN_TYPE_RANK.equals(type)) {
            location = "column_rank";
        } else if (ActionType.COLUMN_TYPE_DAY_LISTEN.equals(type)) {
            location = "day_listen";
        } else {
            location = "column_history";
        }
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("location", location);
        putIfNotEmpty(params, "page", page);
        putIfNotEmpty(params, "entry", entry);
        // If building the JSON fails, the error is logged and the extra parameter is left out, but
        // the jump protocol is still returned.
        try {
            JSONObject extra = new JSONObject();
            extra.put("columnId", columnInfo.getColumnId());
            params.put("extra", extra.toString());
        } catch (Exception e) {
            Logger.error(TAG, "buildColumnAction()", e);
        }
        return buildProtocol("jump", params);
    }

    /**
     * 查看文章详情
     */
    public static String buildArticleAction(String articleId, String page, String entry, String extra) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        putIfNotEmpty(params, "articleId", articleId);
        putIfNotEmpty(params, "page", page);
        putIfNotEmpty(params, "entry", entry);
        putIfNotEmpty(params, "extra", extra);
        return buildProtocol("viewDetail", params);
    }

    /**
     * 打开网页，shareInfo为网页的业务数据（见{@link #buildShareInfo}）
     */
    public static String buildOpenUrlAction(String title, String url, String shareInfo, String page, String entry) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Map<String, String> params = new LinkedHashMap<String, String>();
        // url is the only required parameter and always comes first in the query.
        params.put("url", url);
        putIfNotEmpty(params, "title", title);
        putIfNotEmpty(params, "businessData", shareInfo);
        putIfNotEmpty(params, "page", page);
        putIfNotEmpty(params, "entry", entry);
        return buildProtocol("browse", params);
    }

    /**
     * 网页的分享设置
     */
    public static String buildShareInfo(boolean unlock, List<SpeakerInfo> speakers, String shareTitle,
                                        String shareContent, String imageUrl) {
        try {
            JSONObject json = new JSONObject();
            json.put("isUnlock", unlock);
            // A null speaker list leaves out speakerList entirely, while an empty list writes an
            // empty array; null speakers inside the list are skipped.
            if (speakers != null) {
                JSONArray array = new JSONArray();
                for (SpeakerInfo speaker : speakers) {
                    if (speaker != null) {
                        array.put(speaker.toJson());
                    }
                }
                json.put("speakerList", array);
            }
            json.put("shareTitle", shareTitle);
            json.put("shareSubTitle", shareContent);
            json.put("imgUrl", imageUrl);
            return json.toString();
        } catch (Exception e) {
            Logger.error(TAG, "buildShareInfo()", e);
            return null;
        }
    }

    private static void putIfNotEmpty(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    private static String encode(String value) {
        try {
            // URLEncoder turns spaces into + and escapes reserved characters. UTF-8 is a charset
            // every Java platform must support, so the fallback to the raw value does not run in
            // practice.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
