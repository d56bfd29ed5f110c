/*
 * Validates and sends one paged content search request, returning the request id that its response
 * is matched against. It holds the search session shared with SearchRequestCallback: offset 0
 * opens a new session id and zeroes the page and item counters, and later offsets reuse them.
 * Every request gets a fresh trace id, the current entry page, a page size of 10 and the caller's
 * image templates. Its response passes through SearchResponseConverter and SearchRequestCallback
 * before reaching the caller's callback.
 */
package com.iflytek.readassistant.biz.search.model;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.biz.search.ui.SearchScopeHolder;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.BaseRequestHelper;
import com.iflytek.readassistant.dependency.generated.bookshelf.BannerTemplateProto;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.SearchResponse;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 搜索请求帮助类
 */
public final class SearchRequestHelper {

	/**
	 * sessionId, pageIndex and itemOffset are read and advanced by SearchRequestCallback when
	 * pages arrive.
	 */
	String sessionId;
	int pageIndex = 0;
	int itemOffset = 0;

	public final long sendRequest(final String type, String keyWord, final int offset,
			final List<ImageTemplate> listenListTemplates, Callback<ListenPageData> callback) {
		Logger.d("SearchRequestHelper", "sendRequest()|type= " + type + " keyWord= "
				+ keyWord + " offset= " + offset + " count= 10");

		// Invalid arguments report 300006 through the callback with request id -1 and return -1
		// without sending anything.
		if (StringUtils.isEmpty(type) || StringUtils.isEmpty(keyWord) || offset < 0
				|| CollectionUtils.isEmpty(listenListTemplates)) {
			CallbackUtils
					.notifyListener(callback, "300006", "", -1L);
			return -1;
		}

		// 如果当前用户尚未获取uid，则触发获取uid的请求，但是本次搜索请求不执行
		String uid = UidManager.getInstance().getUid();
		if (StringUtils.isEmpty(uid)) {
			UidManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
			CallbackUtils.notifyListener(callback, "300004", "", -1L);
			return -1;
		}

		// Any offset above 0 counts as a follow-up page and keeps the counters, so sort numbers
		// continue from the previous page.
		if (offset == 0) {
			sessionId = UUID.randomUUID().toString();
			pageIndex = 0;
			itemOffset = 0;
		}

		// 每次请求生成新的traceId
		String traceId = UUID.randomUUID().toString();
		Logger.d("SearchRequestHelper", "sendRequest() mIsid = " + sessionId + ", traceId = "
				+ traceId);
		
		String entryPage = SearchScopeHolder.getCurrentScope().getCode();
		// The statistics search type comes from the request code: subscribe "2" maps to "1", novel
		// "6" to "2", and anything else, such as article "1" or "4", to "0".
		String searchType = "0";
		if (type.equals(SearchCategory.subscribe.getCode())) {
			searchType = "1";
		} else if (type.equals(SearchCategory.novel.getCode())) {
			searchType = "2";
		}
		
		ReadActionRequest request = new ReadActionRequest();
		request.keyword = keyWord;
		request.type = type;
		request.offset = offset;
		request.count = 10;
		request.isid = sessionId;
		request.entryPage = entryPage;
		request.traceId = traceId;
		
		// 设置模板
		ArrayList<BannerTemplateProto> banners = new ArrayList<>();
		// Templates are copied in order into proto entries carrying id, height and width.
		for (ImageTemplate template : listenListTemplates) {
			BannerTemplateProto templateProto = new BannerTemplateProto();
			templateProto.template = template.getTemplateId();
			templateProto.height = template.getTemplateHeight();
			templateProto.width = template.getTemplateWidth();
			banners.add(templateProto);
		}
		request.templates = banners.toArray(new BannerTemplateProto[banners.size()]);
		
		SearchRequestCallback searchRequestCallback = new SearchRequestCallback(this, traceId, searchType, callback, keyWord, entryPage);
		ProtobufRequest protobufRequest = new ProtobufRequest();
		return RequestBuilder.newProtoRequest(SearchResponse.class, protobufRequest)
				.setPath("1009").setMethod("1.0")
				.setForceRefresh().setSkipError().setServiceName("Business_ProtobufRequest")
				.setCallback(new SearchResponseConverter(searchRequestCallback))
				.setRequestName("https://api.service.example/kting/article").setParam(request)
				.setBase(BaseRequestHelper.newInstance().buildAsyncRequest(protobufRequest)).send();
	}

}
