/*
 * Builds and sends one protobuf request for push history, asking for 20 records anchored at a
 * given time and carrying the caller's image templates. Invalid input or a missing uid fails at
 * once through CallbackUtils with an error code. Otherwise the response is parsed by
 * PushHistoryCallback into a PushMessageList and delivered to the given callback.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.model.PushMessageList;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestBaseFactory;
import com.iflytek.readassistant.dependency.generated.bookshelf.BannerTemplateProto;
import com.iflytek.readassistant.dependency.generated.bookshelf.PushHistoryResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送历史消息的请求，一次请求20条
 *
 */
public final class GetPushHistoryRequestHelper {

  /**
   * firstMessageTime must be zero or more. The callback gets either an error code or the parsed
   * list, never both from one call.
   */
  public static void sendRequest(long firstMessageTime, List<ImageTemplate> templates, Callback<PushMessageList> callback) {
    Logger.d("GetPushHistoryRequestHelper", "sendRequest()| count= 20 time= " + firstMessageTime);
    // A negative time reports error 300006 without sending anything.
    if (firstMessageTime < 0) {
      CallbackUtils.notifyListener(callback, "300006", "", -1);
      return;
    }

    String uid = UidManager.getInstance().getUid();
    // With no uid yet, a uid request is started and error 300004 is reported. This request is not
    // queued, so the caller must retry after a uid arrives.
    if (StringUtils.isEmpty(uid)) {
      UidManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
      CallbackUtils.notifyListener(callback, "300004", "", -1);
      return;
    }

    ReadActionRequest param = new ReadActionRequest();
    // The page size is fixed at 20, and the time field carries firstMessageTime as the anchor.
    param.count = 20;
    param.time = firstMessageTime;

    List<BannerTemplateProto> templateList = new ArrayList<>();
    // A null template list yields an empty array, not null.
    if (templates != null) {
      for (ImageTemplate imageTemplate : templates) {
        BannerTemplateProto proto = new BannerTemplateProto();
        proto.template = imageTemplate.getTemplateId();
        proto.height = imageTemplate.getTemplateHeight();
        proto.width = imageTemplate.getTemplateWidth();
        templateList.add(proto);
      }
    }
    // For example, two templates give an array of length two in the same order.
    param.templates = templateList.toArray(new BannerTemplateProto[templateList.size()]);

    ProtobufRequest request = new ProtobufRequest();

    // PushHistoryCallback wraps the caller's callback and does the response conversion.
    RequestBuilder.newProtoRequest(PushHistoryResponse.class, request)
            .setPath("1017")
            .setMethod("1.0")
            .setSkipError()
            .setForceRefresh()
            .setServiceName("Business_ProtobufRequest")
            .setCallback(new PushHistoryCallback(callback))
            .setRequestName("http://api.reader.example/article")
            .setParam(param)
            .setBase(
                    RequestBaseFactory.newInstance()
                            .buildAsyncRequest(request))
            .send();
  }
}
