/*
 * Converts a decoded DayListenListResponse into a List of DayListenInfo. It walks the proto array
 * and copies each entry's id and duration into a new DayListenInfo. The resulting list, or null,
 * is returned to the ProtobufResponseHandler base holding the caller's callback.
 */
package com.iflytek.readassistant.biz.column.data.daylisten;

import com.iflytek.readassistant.biz.column.data.entity.DayListenInfo;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.proto.business.DayListenListResponse;
import com.iflytek.readassistant.dependency.generated.proto.business.DayListenInfoProto;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

final class DayListenListResponseParser extends ProtobufResponseHandler {

	@Override
	protected final Object parseResponse(Object obj) {
		// The result starts as null and stays null when CollectionUtils.isEmptyArray reports the
		// array empty, so the callback can receive null rather than an empty list.
		List resultList = null;
		DayListenListResponse response = (DayListenListResponse) obj;

		DayListenInfoProto[] dayListenInfoProtos = response.dayListenInfos;
		if (!CollectionUtils.isEmptyArray(dayListenInfoProtos)) {
			resultList = new ArrayList();
			for (DayListenInfoProto dayListenInfoProto : dayListenInfoProtos) {
				// Null entries are skipped, so the list can be shorter than the array; for
				// example, three protos with one null give two DayListenInfo items, in array
				// order.
				if (dayListenInfoProto != null) {
					DayListenInfo columnInfo;
					if (dayListenInfoProto == null) {
						columnInfo = null;
					} else {
						columnInfo = new DayListenInfo();
						columnInfo.setDayListenId(dayListenInfoProto.dayListenId);
						columnInfo.setDuration(dayListenInfoProto.duration);
					}
					if (columnInfo != null) {
						resultList.add(columnInfo);
					}
				}
			}
		}
		return resultList;
	}

	public DayListenListResponseParser(Callback resultCallback) {
		super(resultCallback);
	}
}
