/*
 * Carries a category record as a protobuf nano message: four strings and two 64-bit integers, and
 * SyncRequest sends an array of these as its field 4. writeTo and computeSerializedSize visit the
 * same fields in the same order with the same skip-if-default tests, so the size reported matches
 * the bytes written. Any added field must be handled in both methods and in mergeFrom. mergeFrom
 * reads tag by tag until the input ends, and parseFrom runs it on a new instance.
 */
package com.iflytek.readassistant.dependency.generated.bookshelf;

public final class CategoryInfo extends com.google.protobuf.nano.MessageNano {

    private static volatile CategoryInfo[] _emptyArray;
    /**
     * Returns one shared zero-length array, created under the library lock with a double null
     * check; SyncRequest starts its category list with it.
     */
    public static CategoryInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CategoryInfo[0];
                }
            }
        }
        return _emptyArray;
    }


    public String categorySid;
    public String categoryCid;
    public String name;
    public String imgUrl;
    public long sort;
    /**
     * sort and modifyTime go out as int64 varints: 300 takes 2 bytes after a 1-byte tag, while any
     * negative value takes 10 bytes.
     */
    public long modifyTime;{
        categorySid = "";
        categoryCid = "";
        name = "";
        imgUrl = "";
        sort = 0;
        modifyTime = 0;
    }


    public CategoryInfo() {
        // -1 means the size has not been computed yet, so the base class asks
        // computeSerializedSize before using it.
        cachedSize = -1;
    }
    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Empty strings are defaults and are left off the wire.
        if (!this.categorySid.equals("")) {
            output.writeString(
                    1, this.categorySid);
        }
        if (!this.categoryCid.equals("")) {
            output.writeString(
                    2, this.categoryCid);
        }
        if (!this.name.equals("")) {
            output.writeString(
                    3, this.name);
        }
        if (!this.imgUrl.equals("")) {
            output.writeString(
                    4, this.imgUrl);
        }
        // Zero is the default for the integer fields and is not written, so a parser leaves the
        // field at 0 either way.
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
        int size = super.computeSerializedSize();
        // Each present field adds tag, length and payload bytes: a name of "abc" adds 5 and a sort
        // of 1 adds 2, giving 7 when only those two are set.
        if (!this.categorySid.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, this.categorySid);
        }
        if (!this.categoryCid.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, this.categoryCid);
        }
        if (!this.name.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(3, this.name);
        }
        if (!this.imgUrl.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(4, this.imgUrl);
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
            // Tags 10, 18, 26 and 34 are fields 1–4 with the length-delimited wire type. Tags 40
            // and 48 are fields 5 and 6 as varints ((5 << 3) | 0 = 40). A tag of 0 means the input
            // is exhausted.
            int tag = input.readTag();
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
                    // If a field appears more than once, each read overwrites the last, so the
                    // final occurrence in the input wins.
                    this.categorySid = input.readString();
                    break;
                }
                case 18: {
                    this.categoryCid = input.readString();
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
                case 40: {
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

    public static CategoryInfo parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new CategoryInfo(), data);
    }

}
