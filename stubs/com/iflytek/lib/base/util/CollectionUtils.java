// Stand-in for the maker's base library (com.iflytek.lib.base.util, not served):
// collection checks.
package com.iflytek.lib.base.util;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
