/*
 * Holds two string identifiers as a protobuf nano message and converts them to and from the
 * protocol buffer wire format. Callers set the public fields and serialize, and only non-empty
 * strings reach the output. computeSerializedSize reports the byte count the base class needs
 * before writing. parseFrom creates a fresh instance and passes the bytes through mergeFrom, which
 * reads tags until the input runs out.
 */
package com.iflytek.readassistant.dependency.generated.bookshelf;

public final class BookSiteKey extends com.google.protobuf.nano.MessageNano {

    private static volatile BookSiteKey[] _emptyArray;
    /**
     * Returns one shared zero-length array, created on first use under the library's lazy-init
     * lock. The second null check inside the lock stops two threads from each creating an array,
     * and the volatile field makes the stored array visible to other threads.
     */
    public static BookSiteKey[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BookSiteKey[0];
                }
            }
        }
        return _emptyArray;
    }


    public String bookId;
    public String siteId;{
        bookId = "";
        siteId = "";
    }


    public BookSiteKey() {
        // A value of -1 marks the serialized size as not yet known, so the base class runs
        // computeSerializedSize before relying on it.
        cachedSize = -1;
    }
    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // The empty string is the default and is not written, so a reader cannot tell an empty
        // value from an absent one.
        if (!this.bookId.equals("")) {
            output.writeString(
                    1, this.bookId);
        }
        if (!this.siteId.equals("")) {
            output.writeString(
                    2, this.siteId);
        }
        super.writeTo(output);
    }
    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Uses the same tests as writeTo so the total matches the bytes written; a bookId of "abc"
        // adds 1 tag byte + 1 length byte + 3 bytes = 5.
        if (!this.bookId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, this.bookId);
        }
        if (!this.siteId.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, this.siteId);
        }
        return size;
    }
    @Override
    public final com.google.protobuf.nano.MessageNano mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            // readTag returns 0 when the input is exhausted, which ends the loop; tag 10 is field
            // 1 with the length-delimited wire type ((1 << 3) | 2), and 18 is field 2.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Skips fields this class does not know; a false return ends parsing with what
                    // has been read so far.
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.bookId = input.readString();
                    break;
                }
                case 18: {
                    this.siteId = input.readString();
                    break;
                }
            }
        }
    }

    public static BookSiteKey parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException when the bytes cannot be parsed.
        return com.google.protobuf.nano.MessageNano.mergeFrom(new BookSiteKey(), data);
    }

}
