/*
 * String codes sent by the server: TYPE_ values say what an action opens, and COLUMN_TYPE_ values
 * say what kind of column it is.
 */
package com.iflytek.readassistant.biz.actionprotocol.util;

/**
 * 服务端下发的动作类型与专栏类型
 */
public final class ActionType {
    /** 动作：不做任何动作 */
    public static final String ACTION_DO_NOTHING = "0";
    public static final String NO_ACTION = ACTION_DO_NOTHING;

    /** 类型：进入专栏 */
    public static final String TYPE_COLUMN = "1";
    /** 类型：进入文章 */
    public static final String TYPE_ARTICLE = "2";
    /** 类型：打开浮层（网页） */
    public static final String TYPE_FLOAT_VIEW = "3";
    /** 类型：打开指定页面 */
    public static final String TYPE_COMMON_JUMP = "4";

    /** 专栏类型：历史内容 */
    public static final String COLUMN_TYPE_HISTORY = "1";
    /**
     * Alias of COLUMN_TYPE_HISTORY. The two families share values (1 is both TYPE_COLUMN and
     * COLUMN_TYPE_HISTORY), so compare a code only with constants of its own family.
     */
    public static final String TYPE_COLUMN_HISTORY = COLUMN_TYPE_HISTORY;
    /** 专栏类型：排行榜 */
    public static final String COLUMN_TYPE_RANK = "2";
    public static final String TYPE_COLUMN_RANK = COLUMN_TYPE_RANK;
    /** 专栏类型：每日畅听 */
    public static final String COLUMN_TYPE_DAY_LISTEN = "3";

    private ActionType() {
    }
}
