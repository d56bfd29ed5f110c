/*
 * Bundles an action string, a 64-bit time, and two repeated lists as a protobuf nano message:
 * ItemInfo records under field 3 and CategoryInfo records under field 4. Callers fill the public
 * fields and serialize, and each non-null list element becomes its own length-delimited record.
 * computeSerializedSize sums the same pieces so the base class can size the output. mergeFrom
 * gathers each run of same-tag records in a single array resize and appends it to what the
 * instance already holds. Both lists start as the shared empty arrays of their element types.
 */
package com.iflytek.readassistant.dependency.generated.bookshelf;

public final class SyncRequest extends com.google.protobuf.nano.MessageNano {

    private static volatile SyncRequest[] _emptyArray;
    /**
     * Returns one shared zero-length array, created on first use under the library lock; the inner
     * null check stops two threads from each creating one.
     */
    public static SyncRequest[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SyncRequest[0];
                }
            }
        }
        return _emptyArray;
    }


    public String action;
    public long time;
    /**
     * Element order is kept on the wire; null elements are dropped on write and so do not come
     * back on parse.
     */
    public ItemInfo[] reqItems;
    /**
     * 分类信息
     */
    public CategoryInfo[] reqCategorys;{
        // Every default here matches a skip test in writeTo, so a freshly built request serializes
        // to zero bytes.
        action = "";
        time = 0;
        reqItems = ItemInfo.emptyArray();
        reqCategorys = CategoryInfo.emptyArray();
    }


    public SyncRequest() {
        // -1 marks the size as not yet computed, prompting the base class to call
        // computeSerializedSize.
        cachedSize = -1;
    }
    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (!this.action.equals("")) {
            output.writeString(
                    1, this.action);
        }
        // time is an int64 varint that is left out when 0; a negative value costs 10 bytes after
        // the tag.
        if (this.time != 0) {
            output.writeInt64(
                    2, this.time);
        }
        // Items go out before categories, each with its own field-3 tag and length prefix.
        if (this.reqItems != null && this.reqItems.length > 0) {
            for (int i = 0; i < this.reqItems.length; i++) {
                com.iflytek.readassistant.dependency.generated.bookshelf.ItemInfo element = this.reqItems[i];
                if (element != null) {
                    output.writeMessage(
                            3, element);
                }
            }
        }
        // Each non-null category is written under field 4 after all items.
        if (this.reqCategorys != null && this.reqCategorys.length > 0) {
            for (int i = 0; i < this.reqCategorys.length; i++) {
                com.iflytek.readassistant.dependency.generated.bookshelf.CategoryInfo element = this.reqCategorys[i];
                if (element != null) {
                    output.writeMessage(
                            4, element);
                }
            }
        }
        super.writeTo(output);
    }
    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.action.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, this.action);
        }
        if (this.time != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(2, this.time);
        }
        // Uses the same null checks as writeTo; if they differed, the declared size would not
        // match the bytes written.
        if (this.reqItems != null && this.reqItems.length > 0) {
            for (int i = 0; i < this.reqItems.length; i++) {
                com.iflytek.readassistant.dependency.generated.bookshelf.ItemInfo element = this.reqItems[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(3, element);
                }
            }
        }
        if (this.reqCategorys != null && this.reqCategorys.length > 0) {
            for (int i = 0; i < this.reqCategorys.length; i++) {
                com.iflytek.readassistant.dependency.generated.bookshelf.CategoryInfo element = this.reqCategorys[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(4, element);
                }
            }
        }
        return size;
    }
    @Override
    public final com.google.protobuf.nano.MessageNano mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            // Tag 10 is field 1 length-delimited, 16 is field 2 as a varint, and 26 and 34 are
            // fields 3 and 4 length-delimited; 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped; a false return stops parsing with what was read
                    // so far.
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.action = input.readString();
                    break;
                }
                case 16: {
                    this.time = input.readInt64();
                    break;
                }
                case 26: {
                    // Counts the consecutive field-3 records starting at this one without moving
                    // the read position, so the array grows once per run.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 26);
                    // Appends after existing items. With none held and a single record, newArray
                    // has length 1, the loop below runs zero times, and the record is read after
                    // it.
                    int i = this.reqItems == null ? 0 : this.reqItems.length;
                    com.iflytek.readassistant.dependency.generated.bookshelf.ItemInfo[] newArray =
                            new com.iflytek.readassistant.dependency.generated.bookshelf.ItemInfo[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.reqItems, 0, newArray, 0, i);
                    }
                    // Each record except the last is followed by a readTag that consumes the
                    // field-3 tag of the next record.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.iflytek.readassistant.dependency.generated.bookshelf.ItemInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new com.iflytek.readassistant.dependency.generated.bookshelf.ItemInfo();
                    // The final record's following tag is left for the outer loop, which may find
                    // another field or the end of input.
                    input.readMessage(newArray[i]);
                    // Assigned only after the whole run parses, so an exception leaves the
                    // previous array untouched.
                    this.reqItems = newArray;
                    break;
                }
                case 34: {
                    // Same pattern for categories. If category records are split by another field,
                    // each run triggers its own resize and append, so the final array still
                    // follows input order.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 34);
                    int i = this.reqCategorys == null ? 0 : this.reqCategorys.length;
                    com.iflytek.readassistant.dependency.generated.bookshelf.CategoryInfo[] newArray =
                            new com.iflytek.readassistant.dependency.generated.bookshelf.CategoryInfo[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.reqCategorys, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.iflytek.readassistant.dependency.generated.bookshelf.CategoryInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new com.iflytek.readassistant.dependency.generated.bookshelf.CategoryInfo();
                    input.readMessage(newArray[i]);
                    this.reqCategorys = newArray;
                    break;
                }
            }
        }
    }

    public static SyncRequest parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        // A new instance ensures no earlier state is merged in; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return com.google.protobuf.nano.MessageNano.mergeFrom(new SyncRequest(), data);
    }

}
