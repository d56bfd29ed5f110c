package com.iflytek.readassistant.biz.net.proto.handler;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;

/**
 * The protobuf parameter source under the name the subscribe article requests use.
 */
public class ProtobufParser extends ProtobufRequest {
}
