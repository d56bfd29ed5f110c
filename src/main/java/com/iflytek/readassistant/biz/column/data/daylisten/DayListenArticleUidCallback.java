/*
 * Listener for the day-listen article fetch. onSuccess builds a ReadActionRequest carrying the
 * day-listen id and the caller's image templates converted to BannerTemplateProto, sends it under
 * path 1020, and lets DayListenArticleResponseParser deliver a List of CardsInfo to the stored
 * callback. onFailure reports an error and sends nothing.
 */
package com.iflytek.readassistant.biz.column.data.daylisten;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.bookshelf.BannerTemplateProto;
import com.iflytek.readassistant.dependency.generated.proto.business.DayListenArticleResponse;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class DayListenArticleUidCallback implements SyncListener {

	DayListenArticleUidCallback(DayListenArticleRequestHelper helper,
			String dayListenId, List<ImageTemplate> requestImageTemplates,
                                Callback<List<CardsInfo>> requestCallback) {
		this.helper = helper;
		this.dayListenId = dayListenId;
		this.templates = requestImageTemplates;
		this.callback = requestCallback;
	}

	@Override
	public final void onSuccess() {
		Logger.debug("GetDayListenArticleRequesHelper", "sendActionRequest() | uid success");

		String dayListenId = this.dayListenId;
		// The template list is iterated without a null check, so callers must pass a list; an
		// empty list gives an empty templates array in the request.
		List<ImageTemplate> imageTemplateList = templates;
		Callback<List<CardsInfo>> resultCallback = callback;

		ReadActionRequest readAllArticleRequest = new ReadActionRequest();
		readAllArticleRequest.dayListenId = dayListenId;
		List<BannerTemplateProto> bannerTemplateProtos = new ArrayList<>();
		// Each ImageTemplate maps one-to-one onto a BannerTemplateProto with its template, height
		// and width, in the caller's order; for example, two templates give a two-element array
		// with the first template first.
		for (ImageTemplate imageTemplate : imageTemplateList) {
			BannerTemplateProto bannerTemplateProto = new BannerTemplateProto();
			bannerTemplateProto.template = imageTemplate.getTemplate();
			bannerTemplateProto.height = imageTemplate.getHeight();
			bannerTemplateProto.width = imageTemplate.getWidth();
			bannerTemplateProtos.add(bannerTemplateProto);
		}
		// The proto field is an array, so the built list is copied into a BannerTemplateProto
		// array sized to the list.
		readAllArticleRequest.templates = bannerTemplateProtos
				.toArray(new BannerTemplateProto[bannerTemplateProtos.size()]);

		ProtobufRequest actionRequest = new ProtobufRequest();
		// Same builder chain as the other listeners, with path 1020 and the filled
		// ReadActionRequest as parameter; the reply is decoded as DayListenArticleResponse.
		RequestBuilder
				.newProtoRequest(DayListenArticleResponse.class, actionRequest)
				.setPath("1020").setMethod("1.0").setForceRefresh().setSkipError()
				.setServiceName("Business_ProtobufRequest")
				.setCallback(new DayListenArticleResponseParser(resultCallback))
				.setRequestName("http://api.audio-reader.example/article")
				.setParam(readAllArticleRequest)
				.setBase(com.iflytek.readassistant.dependency.base.request.RequestBuilder
						.newInstance().buildAsyncRequest(actionRequest)).send();
	}

	@Override
	public final void onFailure() {
			Logger.debug("GetDayListenArticleRequesHelper", "uidError() | uid error");
			// Reports failure through CallbackUtils.notifyListener with code 300004, an empty
			// string and -1, before any request is built.
			CallbackUtils.notifyListener(callback, "300004", "", -1L);
	}

	/**
	 * 相关依赖父容器
	 */
	final DayListenArticleRequestHelper helper;

	/**
	 * 畅听id
	 */
	final String dayListenId;

	/**
	 * 图片模板列表
	 */
	final List templates;

	/**
	 * 获取文章列表的请求回调
	 */
	final Callback callback;
}
