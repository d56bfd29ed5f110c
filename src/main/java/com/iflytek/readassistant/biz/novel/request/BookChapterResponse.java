/*
 * Nano protobuf message for the chapter-list reply: a base response, repeated chapter entries and
 * a hasMore flag. mergeFrom reads wire tags in a loop until the input ends, and writeTo emits the
 * set fields in field-number order. computeSerializedSize must count exactly what writeTo writes.
 * BookListResponseHandler reads chapters and hasMore from this message.
 */
package com.iflytek.readassistant.biz.novel.request;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ChapterEntry;

import java.io.IOException;

/**
 * 小说章节列表的应答
 * <pre>
 * message BookChapterResponse {
 *   optional BaseResponse base = 1;
 *   repeated ChapterEntry chapters = 2;
 *   optional bool hasMore = 3;
 * }
 * </pre>
 */
public final class BookChapterResponse extends MessageNano {

    public BaseResponse base;
    public ChapterEntry[] chapters;
    public boolean hasMore;

    public BookChapterResponse() {
        clear();
    }

    public BookChapterResponse clear() {
        base = null;
        chapters = ChapterEntry.emptyArray();
        hasMore = false;
        // -1 marks the serialized size as not yet computed, so the size is recalculated after a
        // reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (base != null) {
            output.writeMessage(1, base);
        }
        if (chapters != null) {
            for (ChapterEntry entry : chapters) {
                if (entry != null) {
                    output.writeMessage(2, entry);
                }
            }
        }
        // false is the default and is not written, so a reader then leaves hasMore false.
        if (hasMore) {
            output.writeBool(3, hasMore);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each condition matches the one in writeTo, so the counted size equals the number of
        // bytes written.
        if (base != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, base);
        }
        if (chapters != null) {
            for (ChapterEntry entry : chapters) {
                if (entry != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, entry);
                }
            }
        }
        if (hasMore) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, hasMore);
        }
        return size;
    }

    @Override
    public BookChapterResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type. A second occurrence
                // merges into the existing base instead of replacing it.
                case 10:
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                    break;
                case 18: {
                    // Counts how many field-2 entries follow back to back. For example, 2 chapters
                    // already held and 3 in a row give an array of 5, with the old 2 copied in
                    // front.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = chapters == null ? 0 : chapters.length;
                    ChapterEntry[] newArray = new ChapterEntry[i + count];
                    if (i != 0) {
                        System.arraycopy(chapters, 0, newArray, 0, i);
                    }
                    // Every entry except the last is followed by reading the next tag, which is
                    // the repeated tag 18. The last entry is not, so the outer loop's readTag sees
                    // the field that follows.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChapterEntry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ChapterEntry();
                    input.readMessage(newArray[i]);
                    chapters = newArray;
                    break;
                }
                // Tag 24 is field 3, encoded as a varint.
                case 24:
                    hasMore = input.readBool();
                    break;
                default:
                    // Unknown fields are skipped. If parseUnknownField returns false, reading
                    // stops and the message read so far is returned.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static BookChapterResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BookChapterResponse(), data);
    }
}
