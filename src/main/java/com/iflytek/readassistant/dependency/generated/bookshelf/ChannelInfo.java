/*
 * Pairs a 64-bit id with a string type as a protobuf nano message. Serialization leaves out a zero
 * id and an empty type. parseFrom fills a new instance through mergeFrom, and fields missing from
 * the input keep the defaults set in the instance initializer.
 */
package com.iflytek.readassistant.dependency.generated.bookshelf;

public final class ChannelInfo extends com.google.protobuf.nano.MessageNano {

    private static volatile ChannelInfo[] _emptyArray;
    /**
     * Returns one shared zero-length array, created once under the library lock; the inner null
     * check stops two threads from each creating one.
     */
    public static ChannelInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelInfo[0];
                }
            }
        }
        return _emptyArray;
    }


    public long channelId;
    public String type;{
        channelId = 0;
        type = "";
    }


    public ChannelInfo() {
        // -1 marks the size as not yet computed for the base class.
        cachedSize = -1;
    }
    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // channelId is written as an int64 varint: 150 takes 2 bytes after a 1-byte tag, while a
        // negative id takes 10.
        if (this.channelId != 0) {
            output.writeInt64(
                    1, this.channelId);
        }
        if (!this.type.equals("")) {
            output.writeString(
                    2, this.type);
        }
        super.writeTo(output);
    }
    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Applies the same conditions as writeTo so the declared size equals the output.
        if (this.channelId != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(1, this.channelId);
        }
        if (!this.type.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, this.type);
        }
        return size;
    }
    @Override
    public final com.google.protobuf.nano.MessageNano mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            // Tag 8 is field 1 as a varint ((1 << 3) | 0), tag 18 is field 2 length-delimited, and
            // 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Skips unrecognised fields; a false return stops parsing with the fields read
                    // so far.
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // A repeated occurrence overwrites the earlier value.
                    this.channelId = input.readInt64();
                    break;
                }
                case 18: {
                    this.type = input.readString();
                    break;
                }
            }
        }
    }

    public static ChannelInfo parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new ChannelInfo(), data);
    }

}
