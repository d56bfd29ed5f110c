/*
 * Holds one folder entry as a protobuf nano message: four strings and an optional nested
 * ArticleInfo message under field 4. FolderInfo stores these in its items array and writes each as
 * a length-delimited record. Fields equal to their defaults (the empty string or a null article)
 * are left out of the output. Fields absent from the input keep the defaults set in the instance
 * initializer.
 */
package com.iflytek.readassistant.dependency.generated.bookshelf;

public final class FolderItem extends com.google.protobuf.nano.MessageNano {

    private static volatile FolderItem[] _emptyArray;
    /**
     * Returns one shared zero-length array, created once under the library lock; FolderInfo starts
     * its items with it.
     */
    public static FolderItem[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FolderItem[0];
                }
            }
        }
        return _emptyArray;
    }


    public String itemSid;
    public String itemCid;
    public String source;
    public com.iflytek.readassistant.dependency.generated.bookshelf.ArticleInfo article;
    public String extraItemSid;{
        itemSid = "";
        itemCid = "";
        source = "";
        // Null means the article is absent; it stays null until a field-4 record arrives or a
        // caller sets it.
        article = null;
        extraItemSid = "";
    }


    public FolderItem() {
        // -1 marks the size as unknown so the base class computes it before use.
        cachedSize = -1;
    }
    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Empty strings are defaults and are left off the wire.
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
        // A non-null article is written even if all its own fields are defaults, giving 2 bytes:
        // tag 34 and a length of 0.
        if (this.article != null) {
            output.writeMessage(
                    4, this.article);
        }
        if (!this.extraItemSid.equals("")) {
            output.writeString(
                    5, this.extraItemSid);
        }
        super.writeTo(output);
    }
    @Override
    protected final int computeSerializedSize() {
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
        // Adds the tag, the length prefix and the nested message's own size, matching the write
        // above.
        if (this.article != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(4, this.article);
        }
        if (!this.extraItemSid.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(5, this.extraItemSid);
        }
        return size;
    }
    @Override
    public final com.google.protobuf.nano.MessageNano mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 10, 18, 26, 34 and 42 are fields 1–5, all length-delimited; 0 means the input
            // has ended.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped; a false return stops parsing and keeps what was
                    // read.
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
                    // A second field-4 record merges into the existing article instead of
                    // replacing it. readMessage reads the length prefix and limits the nested
                    // parse to that many bytes.
                    if (this.article == null) {
                        this.article = new com.iflytek.readassistant.dependency.generated.bookshelf.ArticleInfo();
                    }
                    input.readMessage(this.article);
                    break;
                }
                case 42: {
                    // Repeated string fields overwrite, so the last occurrence in the input wins.
                    this.extraItemSid = input.readString();
                    break;
                }
            }
        }
    }

    public static FolderItem parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new FolderItem(), data);
    }

}
