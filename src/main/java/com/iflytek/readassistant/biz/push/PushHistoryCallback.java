package com.iflytek.readassistant.biz.push;

import com.iflytek.readassistant.biz.data.model.PushMessage;
import com.iflytek.readassistant.biz.data.model.PushMessageList;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.bookshelf.PushHistoryRecord;
import com.iflytek.readassistant.dependency.generated.bookshelf.PushHistoryResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a PushHistoryResponse into a PushMessageList for the wrapped callback. The hasMore flag is
 * copied as is. Each non-null record becomes a PushMessage with its id, title, content as text,
 * time as update time and its action converted by EntityConverter, and null records are skipped.
 * When isEmptyArray reports no records, the message list is set to null rather than to an empty
 * list, so consumers must check for null. For example, records [a, null, b] give a two-message
 * list in that order.
 */
final class PushHistoryCallback extends ProtobufResponseHandler {
  @Override
  protected final Object parseResponse(Object protoResponse) {
    List<PushMessage> messages = null;
    PushHistoryResponse resultProto = (PushHistoryResponse) protoResponse;
    PushMessageList messageList = new PushMessageList();
    messageList.setHasMore(resultProto.hasMore);
    PushHistoryRecord[] msgArray = resultProto.records;
    if (!CollectionUtils.isEmptyArray(msgArray)) {
      messages = new ArrayList<>();
      for (PushHistoryRecord msgProto : msgArray) {
        if (msgProto != null) {
          PushMessage message;
          if (msgProto == null) {
            message = null;
          }
          else {
            message = new PushMessage();
            message.setMsgId(msgProto.id);
            message.setTitle(msgProto.title);
            message.setText(msgProto.content);
            message.setUpdateTime(msgProto.time);
            // The message is kept whatever the converter returns for the action.
            message.setActionInfo(EntityConverter.toAction(msgProto.action));
          }
          if (message != null) {
            messages.add(message);
          }
        }
      }
    }
    messageList.setMessages(messages);
    return messageList;
  }

  public PushHistoryCallback(Callback callback) {
    super(callback);
  }
}
