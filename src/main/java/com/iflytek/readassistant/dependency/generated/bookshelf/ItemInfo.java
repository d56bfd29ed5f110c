/*
 * Carries one item record as a protobuf nano message: three strings, an optional nested
 * ArticleInfo, and two int64 values. SyncRequest sends an array of these as its field 3.
 * Serialization writes fields in number order and skips empty strings, a null article and zero
 * integers. computeSerializedSize applies the same tests so its total matches what writeTo emits.
 * mergeFrom fills or updates an instance from the wire, and parseFrom runs it on a new instance.
 */
package com.iflytek.readassistant.dependency.generated.bookshelf;

public final class ItemInfo extends com.google.protobuf.nano.MessageNano {

    private static volatile ItemInfo[] _emptyArray;
    /**
     * Returns one shared zero-length array, created under the library lock with a double null
     * check; SyncRequest starts its item list with it.
     */
    public static ItemInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ItemInfo[0];
                }
            }
        }
        return _emptyArray;
    }


    public String itemSid;
    public String itemCid;
    public String source;
    /**
     * Null means no article; nothing is written for it.
     */
    public com.iflytek.readassistant.dependency.generated.bookshelf.ArticleInfo article;
    public long sort;
    /**
     * sort and modifyTime are int64 varints: 300 takes 2 bytes after a 1-byte tag, and any
     * negative value takes 10.
     */
    public long modifyTime;{
        itemSid = "";
        itemCid = "";
        source = "";
        article = null;
        sort = 0;
        modifyTime = 0;
    }


    public ItemInfo() {
        // -1 tells the base class the size still has to be computed.
        cachedSize = -1;
    }
    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Empty strings are defaults and are not written.
        if (!this.itemSid.equals("")) {
            output.writeString(
                    1, this.itemSid);
        }
        if (!this.itemCid.equals("")) {
            output.writeString(
                    2, this.itemCid);
        }
        if (!this.source.equals("")) {
            output.writeString(
                    3, this.source);
        }
        // Any non-null article is written, even one whose own fields are all defaults; that case
        // costs 2 bytes, tag 34 and length 0.
        if (this.article != null) {
            output.writeMessage(
                    4, this.article);
        }
        // Zero is the default for both integers and is left off the wire.
        if (this.sort != 0) {
            output.writeInt64(
                    5, this.sort);
        }
        if (this.modifyTime != 0) {
            output.writeInt64(
                    6, this.modifyTime);
        }
        super.writeTo(output);
    }
    @Override
    protected final int computeSerializedSize() {
        // Sums tag, length and payload for each present field: an itemSid of "abc" adds 5 bytes
        // and a sort of 1 adds 2, so the total is 7 when only those are set.
        int size = super.computeSerializedSize();
        if (!this.itemSid.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, this.itemSid);
        }
        if (!this.itemCid.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, this.itemCid);
        }
        if (!this.source.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(3, this.source);
        }
        if (this.article != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(4, this.article);
        }
        if (this.sort != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(5, this.sort);
        }
        if (this.modifyTime != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(6, this.modifyTime);
        }
        return size;
    }
    @Override
    public final com.google.protobuf.nano.MessageNano mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 10 to 34 are fields 1–4, length-delimited. Tags 40 and 48 are fields 5 and 6 as
            // varints ((6 << 3) | 0 = 48). 0 marks the end of input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Skips fields this class does not know; a false return ends parsing with what
                    // was read.
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.itemSid = input.readString();
                    break;
                }
                case 18: {
                    this.itemCid = input.readString();
                    break;
                }
                case 26: {
                    this.source = input.readString();
                    break;
                }
                case 34: {
                    // Creates the article only when none exists, so repeated field-4 records merge
                    // into one object rather than replacing it.
                    if (this.article == null) {
                        this.article = new com.iflytek.readassistant.dependency.generated.bookshelf.ArticleInfo();
                    }
                    input.readMessage(this.article);
                    break;
                }
                case 40: {
                    // A repeated integer field overwrites, so the last value read wins.
                    this.sort = input.readInt64();
                    break;
                }
                case 48: {
                    this.modifyTime = input.readInt64();
                    break;
                }
            }
        }
    }

    public static ItemInfo parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new ItemInfo(), data);
    }

}
