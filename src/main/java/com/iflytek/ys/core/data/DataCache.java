package com.iflytek.ys.core.data;

import java.util.List;

/**
 * A list of data items that an adapter shows. The change methods return whether the content
 * changed.
 */
public interface DataCache<DATA> {
    boolean replaceData(List<DATA> items);

    boolean appendData(List<DATA> items);

    boolean clearData();

    DATA getData(int position);

    List<DATA> getDataList();

    int getDataCount();
}
