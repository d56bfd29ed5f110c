/*
 * Pull directions, each holding the string code getValue returns: pull_down "1", pull_up "2".
 */
package com.iflytek.readassistant.route.content;

/**
 * Description: 拉取方向，定义拉取方向
 */

public enum PullDirection {

    pull_down("1"),

    pull_up("2");

    private final String value;

    PullDirection(String strValue) {
        value = strValue;
    }

    public final String getValue() {
        return value;
    }
}
