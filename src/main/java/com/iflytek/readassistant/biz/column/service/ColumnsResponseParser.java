/*
 * Turns a ColumnListResponse into a list of ColumnInfo for the callback handed to the superclass.
 */
package com.iflytek.readassistant.biz.column.service;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.bookshelf.ColumnEntry;
import com.iflytek.readassistant.dependency.generated.bookshelf.ColumnListResponse;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

final class ColumnsResponseParser extends ProtobufResponseHandler<ColumnListResponse> {
    @Override
    protected List<ColumnInfo> parseResponse(ColumnListResponse structure) {
        ColumnListResponse response = structure;
        List<ColumnInfo> result = null;

        // Returns null rather than an empty list when the response carries no entries.
        if (!CollectionUtils.isEmptyArray(response.data)) {
            result = new ArrayList<ColumnInfo>();
            for(ColumnEntry entry : response.data) {
                // Drops null entries and entries that EntityConverter.convertBook maps to null.
                // For example, three entries with one null give at most two items.
                if(entry == null) continue;
                ColumnInfo info = EntityConverter.convertBook(entry);
                if (info != null) {
                    result.add(info);
                }
            }
        }
        return result;

    }

    public ColumnsResponseParser(Callback<List<ColumnInfo>> callback) {
        super(callback);
    }
}
