package com.iflytek.readassistant.biz.network.protobuf.base;

/**
 * The protobuf parameter source under the name the splash request uses.
 */
public class ProtobufConverter extends ProtobufRequest {
}
