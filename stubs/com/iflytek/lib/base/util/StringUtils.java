// Stand-in for the maker's base library (com.iflytek.lib.base.util, not served):
// string checks.
package com.iflytek.lib.base.util;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
