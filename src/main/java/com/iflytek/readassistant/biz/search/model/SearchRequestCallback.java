/*
 * Wraps the caller's callback for one search request and stamps each returned card with tracking
 * fields before passing the page on. It reads and advances SearchRequestHelper's sessionId,
 * pageIndex and itemOffset, so sort numbers keep counting across the pages of one session. Errors
 * are forwarded first and then recorded as a statistics event.
 */
package com.iflytek.readassistant.biz.search.model;

import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.readassistant.route.data.model.ContentType;
import com.iflytek.statssdk.StatsAgent;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class SearchRequestCallback implements Callback {
	final SearchRequestHelper helper;
	final String traceId;
	final String searchType;
	final Callback callback;
	final String keyword;
	final String entryPage;
	
	SearchRequestCallback(SearchRequestHelper helper, String traceId, String searchType, Callback callback, String keyword, String entryPage) {
		this.helper = helper;
		this.traceId = traceId;
		this.searchType = searchType;
		this.callback = callback;
		this.keyword = keyword;
		this.entryPage = entryPage;
	}

	@Override
	public void onResult(Object result, long requestId) {
		ListenPageData listenPageData = (ListenPageData) result;
		List<CardsInfo> infoList = listenPageData.getItems();
		if (!CollectionUtils.isEmpty(infoList)) {
			List<CardsInfo> listenList = new ArrayList<>();
			List<CardsInfo> otherList = new ArrayList<>();
			for (CardsInfo info : infoList) {
				if (info.getCardsType() == ContentType.listen) {
					listenList.add(info);
				} else {
					otherList.add(info);
				}
				info.setIsid(helper.sessionId);
				info.setTraceId(traceId);
				info.setPageNum(helper.pageIndex);
				info.setSearchType(searchType);
			}
			
			// Sort numbers go first to at most three listen cards, then to every non-listen card.
			// With itemOffset 0, five listen cards and four others, the listen cards get 0 to 2,
			// the others get 3 to 6, the last two listen cards get none, and itemOffset ends at 7.
			int count = Math.min(listenList.size(), 3);
			for (int i = 0; i < count; i++) {
				CardsInfo info = listenList.get(i);
				info.setSortNum(helper.itemOffset++);
			}
			
			for (CardsInfo otherInfo : otherList) {
				otherInfo.setSortNum(helper.itemOffset++);
			}
			
			// The page counter advances only when the page had cards.
			helper.pageIndex++;
		}
		
		callback.onResult(listenPageData, requestId);
	}

	@Override
	public void onError(String errorCode, String errorDesc, long requestId) {
		callback.onError(errorCode, errorDesc, requestId);
		
		// The statistics event carries the keyword, the mapped search type, the session id, the
		// error code and the entry page.
		EventExtraBuilder eventExtraBuilder = EventExtraBuilder.newBuilder().putExtra("d_searchword", keyword).putExtra("d_stype", searchType).putExtra("i_ssid", helper.sessionId).putExtra("d_ec", errorCode).putExtra("d_entrypage", entryPage);
		Logger.d("DataStatisticsHelper", "recordHtEvent()| eventName= " + "SS01000" + " eventExtraBuilder= " + eventExtraBuilder);
		if (!StringUtils.isEmpty("SS01000")) {
			StatsAgent.onEvent("haitunlog", "SS01000", eventExtraBuilder == null ? null : eventExtraBuilder.getExtraMap());
		}
	}
	
}
