/*
 * Describes a folder as a protobuf nano message: four strings plus a repeated list of FolderItem
 * messages under field 5. writeTo and computeSerializedSize visit the fields identically, writing
 * each non-null item as its own length-delimited record. mergeFrom appends parsed items to those
 * already held, so merging twice into one instance adds to the items instead of replacing them.
 * parseFrom starts from a new instance, whose items array is the shared empty one.
 */
package com.iflytek.readassistant.dependency.generated.bookshelf;

public final class FolderInfo extends com.google.protobuf.nano.MessageNano {

    private static volatile FolderInfo[] _emptyArray;
    /**
     * Returns one shared zero-length array, created under the library lock with a double null
     * check.
     */
    public static FolderInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FolderInfo[0];
                }
            }
        }
        return _emptyArray;
    }


    public String folderSid;
    public String folderCid;
    public String name;
    public String imgUrl;
    public com.iflytek.readassistant.dependency.generated.bookshelf.FolderItem[] items;{
        folderSid = "";
        folderCid = "";
        name = "";
        imgUrl = "";
        // Starts with the shared empty array, so a new instance holds no items and needs no
        // allocation of its own.
        items = com.iflytek.readassistant.dependency.generated.bookshelf.FolderItem.emptyArray();
    }


    public FolderInfo() {
        // -1 tells the base class the size still has to be computed.
        cachedSize = -1;
    }
    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Empty strings are defaults and are not written.
        if (!this.folderSid.equals("")) {
            output.writeString(
                    1, this.folderSid);
        }
        if (!this.folderCid.equals("")) {
            output.writeString(
                    2, this.folderCid);
        }
        if (!this.name.equals("")) {
            output.writeString(
                    3, this.name);
        }
        if (!this.imgUrl.equals("")) {
            output.writeString(
                    4, this.imgUrl);
        }
        // Each item gets its own field-5 tag and length prefix. Null slots are dropped, so an
        // array of 3 with one null parses back as an array of 2.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                com.iflytek.readassistant.dependency.generated.bookshelf.FolderItem element = this.items[i];
                if (element != null) {
                    output.writeMessage(
                            5, element);
                }
            }
        }
        super.writeTo(output);
    }
    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.folderSid.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, this.folderSid);
        }
        if (!this.folderCid.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, this.folderCid);
        }
        if (!this.name.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(3, this.name);
        }
        if (!this.imgUrl.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(4, this.imgUrl);
        }
        // Keeps the same null check as the write loop; if the two differed, the declared size
        // would not match the bytes written.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                com.iflytek.readassistant.dependency.generated.bookshelf.FolderItem element = this.items[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(5, element);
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
            // Tags 10, 18, 26 and 34 are fields 1–4, and 42 is field 5, all length-delimited; 0
            // means the input is exhausted.
            int tag = input.readTag();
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
                    this.folderSid = input.readString();
                    break;
                }
                case 18: {
                    this.folderCid = input.readString();
                    break;
                }
                case 26: {
                    this.name = input.readString();
                    break;
                }
                case 34: {
                    this.imgUrl = input.readString();
                    break;
                }
                case 42: {
                    // Counts how many field-5 records follow back to back, starting with the
                    // current one, and leaves the read position unchanged, so the array is resized
                    // once per run. With 2 items already held and 3 consecutive records, newArray
                    // has length 5.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 42);
                    // i starts at the existing count, so new items land after the copied ones.
                    int i = this.items == null ? 0 : this.items.length;
                    com.iflytek.readassistant.dependency.generated.bookshelf.FolderItem[] newArray =
                            new com.iflytek.readassistant.dependency.generated.bookshelf.FolderItem[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // Between consecutive records, the next field-5 tag must be consumed before
                    // readMessage. In the example, slots 2 and 3 are each followed by a readTag,
                    // and slot 4 is read below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.iflytek.readassistant.dependency.generated.bookshelf.FolderItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new com.iflytek.readassistant.dependency.generated.bookshelf.FolderItem();
                    // The tag after the final record belongs to whatever comes next, so it is left
                    // for the outer loop's readTag.
                    input.readMessage(newArray[i]);
                    // The field is replaced only after every record in the run has parsed; an
                    // exception partway through leaves the old array in place.
                    this.items = newArray;
                    break;
                }
            }
        }
    }

    public static FolderInfo parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new FolderInfo(), data);
    }

}
