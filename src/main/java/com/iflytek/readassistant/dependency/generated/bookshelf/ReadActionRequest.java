/*
 * Holds one request message as public fields and converts it to and from the protobuf nano wire
 * format. mergeFrom reads tags from a CodedInputByteBufferNano and routes each one to its field.
 * Scalars are overwritten, the single nested message is merged in place, and repeated arrays are
 * appended to. parseFrom runs mergeFrom over a fresh instance. writeTo emits every non-default
 * field in ascending field-number order, and computeSerializedSize adds up the same fields so the
 * base class can cache the byte count. The tag cases in mergeFrom, the field numbers in writeTo
 * and the conditions in computeSerializedSize must all agree field by field.
 */
package com.iflytek.readassistant.dependency.generated.bookshelf;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Each field's initial value also marks it as absent. writeTo and computeSerializedSize skip empty
 * strings, zero numbers, false booleans, a null message and null array entries. A field left at
 * its initial value therefore takes no bytes on the wire, and a fresh parse of that output leaves
 * the field at the same initial value.
 */
public final class ReadActionRequest
  extends MessageNano
{
  /**
   * String fields start as "" rather than null because writeTo and computeSerializedSize call
   * equals on every one of them. A null assigned here would throw NullPointerException during
   * serialization or size computation.
   */
  public String action = "";
  /**
   * Repeated fields start as the library's shared empty arrays. mergeFrom never writes into an
   * existing array: it builds a larger array and reassigns the field, so the shared empty instance
   * is left untouched.
   */
  public String[] articleIds = WireFormatNano.EMPTY_STRING_ARRAY;
  public String articleId = "";
  /**
   * The only singular nested message, where null means absent. mergeFrom allocates it on the first
   * occurrence of tag 58 and merges any later occurrences into that same object rather than
   * replacing it.
   */
  public ArticleInfo reqArticle = null;
  public String userId = "";
  public String speakerId = "";
  public String url = "";
  public String source = "";
  public String orderId = "";
  public String userName = "";
  public String keyword = "";
  public String content = "";
  public String subId = "";
  public BannerTemplateProto[] templates = BannerTemplateProto.emptyArray();
  public String subName = "";
  public String subCategoryId = "";
  public String[] subIds = WireFormatNano.EMPTY_STRING_ARRAY;
  public String columnId = "";
  public String folderSid = "";
  public String[] folderItemSids = WireFormatNano.EMPTY_STRING_ARRAY;
  public FolderInfo[] reqFolders = FolderInfo.emptyArray();
  public FolderItem[] reqFolderItems = FolderItem.emptyArray();
  public UserActionRequest[] userActions = UserActionRequest.emptyArray();
  public String dayListenId = "";
  public BookSiteKey[] reqBook = BookSiteKey.emptyArray();
  public String bookId = "";
  public ItemInfo[] reqListenItems = ItemInfo.emptyArray();
  public CategoryInfo[] reqListenCategorys = CategoryInfo.emptyArray();
  public ListenRelationRequest[] reqListenRelations = ListenRelationRequest.emptyArray();
  public String traceId = "";
  /**
   * Only true is written for either boolean field, so false and never-set cannot be told apart
   * after a round trip.
   */
  public boolean isFirst = false;
  public String[] shareIds = WireFormatNano.EMPTY_STRING_ARRAY;
  public String activityId = "";
  public String taskId = "";
  public String isid = "";
  public String entryPage = "";
  public String schannel = "";
  public boolean delItem = false;
  public String themeId = "";
  public String sourceId = "";
  public String extension = "";
  public ChannelInfo[] reqChannelInfo = ChannelInfo.emptyArray();
  public SyncRequest[] reqListenEvents = SyncRequest.emptyArray();
  public String article = "";
  public String cityCode = "";
  public String code = "";
  public String type = "";
  /**
   * The long fields travel as int64 varints and the int fields as int32 varints. In standard
   * protobuf varint encoding, a negative value of either kind costs ten bytes on the wire.
   */
  public long time = 0L;
  public int count = 0;
  public int offset = 0;
  public int categoryId = 0;
  public int goodsId = 0;
  public int priceId = 0;
  public int status = 0;
  public int index = 0;
  public long sort = 0L;
  public long channelId = 0L;
  public long version = 0L;
  public long scriptId = 0L;
  
  public ReadActionRequest()
  {
    // cachedSize is the base class's memo of the serialized length. Setting it to -1 marks it as
    // not yet computed, so the first size request runs computeSerializedSize and stores the
    // result.
    this.cachedSize = -1;
  }
  
  /**
   * Reads tags until the input is exhausted or an end-group tag appears, then returns this so
   * calls can be chained. Each tag is (fieldNumber << 3) | wireType, with wire type 0 for varint
   * numbers and booleans and 2 for length-delimited strings and messages. For example, 10 = 1<<3|2
   * is field 1 read as a string, and 24 = 3<<3|0 is field 3 read as a varint. Calling this on an
   * already filled object merges the input into it rather than resetting it.
   */
  @Override
  public final MessageNano mergeFrom(CodedInputByteBufferNano input)
    throws IOException
  {
    for (;;)
    {
      // readTag returns 0 once the buffer is exhausted, and the case 0 branch turns that into a
      // normal return.
      int tag = input.readTag();
      switch (tag)
      {
      default: 
        // A tag not listed below is skipped rather than rejected, so input carrying other field
        // numbers still parses. parseUnknownField returns false only for an end-group tag, which
        // ends this message's parse early.
        if (!WireFormatNano.parseUnknownField(input, tag)) {
          return this;
        }
        break;
      case 0: 
        return this;
      case 10: 
        // Field 1 as a string. A repeated occurrence of a scalar tag simply overwrites the earlier
        // value, so the last one in the input wins.
        this.type = input.readString();
        break;
      case 18: 
        this.action = input.readString();
        break;
      case 24: 
        // Field 3 as an int64 varint (24 = 3<<3|0). Case 32 below is field 4 read the same way but
        // as int32.
        this.time = input.readInt64();
        break;
      case 32: 
        this.count = input.readInt32();
        break;
      // Repeated string field 5 (42 = 5<<3|2), stored unpacked with one tag per element.
      case 42: 
      {
        // getRepeatedFieldArrayLength counts how many consecutive entries carry this same tag and
        // then rewinds the input. The new array can then be sized once per run of entries instead
        // of once per element.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
        int j;
        // A null array (possible because the field is public) counts as zero existing entries, so
        // the new entries are stored from index 0.
        if (this.articleIds == null) {
          j = 0;
        } else {
          j = this.articleIds.length;
        }
        // Existing entries are kept and the new run is appended. With 2 ids already stored and a
        // run of 3, the array has 5 slots: indices 0 and 1 are copied, and indices 2 to 4 are
        // read.
        String[] arrayOfString = new String[length + j];
        if (j != 0) {
          System.arraycopy(this.articleIds, 0, arrayOfString, 0, j);
        }
        // Every element except the last is followed by a readTag that consumes the repeated tag of
        // the next element in the run. The tag after the last element is left for the outer loop,
        // because it may belong to another field.
        while (j < arrayOfString.length - 1)
        {
          arrayOfString[j] = input.readString();
          input.readTag();
          j += 1;
        }
        // The final slot is filled outside the loop so that no tag is consumed after it. A run of
        // length 1 skips the loop entirely and lands here directly.
        arrayOfString[j] = input.readString();
        this.articleIds = arrayOfString;
        break;
      }
      case 50: 
        this.articleId = input.readString();
        break;
      case 58: 
        // The message is created lazily, so a second tag-58 entry merges its fields into the
        // object built by the first.
        if (this.reqArticle == null) {
          this.reqArticle = new ArticleInfo();
        }
        // readMessage reads the length prefix and limits the nested parse to that many bytes
        // before continuing with this message.
        input.readMessage(this.reqArticle);
        break;
      case 74: 
        this.userId = input.readString();
        break;
      case 80: 
        this.offset = input.readInt32();
        break;
      case 90: 
        this.speakerId = input.readString();
        break;
      case 114: 
        this.url = input.readString();
        break;
      case 120: 
        this.categoryId = input.readInt32();
        break;
      // Field 16 as a varint. From here on, every tag is at least 128 and so takes two varint
      // bytes on the wire.
      case 128: 
        this.goodsId = input.readInt32();
        break;
      case 138: 
        this.source = input.readString();
        break;
      case 146: 
        this.orderId = input.readString();
        break;
      case 152: 
        this.priceId = input.readInt32();
        break;
      case 162: 
        this.userName = input.readString();
        break;
      case 168: 
        this.status = input.readInt32();
        break;
      case 178: 
        this.keyword = input.readString();
        break;
      case 186: 
        this.content = input.readString();
        break;
      case 194: 
        this.subId = input.readString();
        break;
      case 202: 
      {
        // Repeated message field 25 (202 = 25<<3|2), sized and appended with the same run-counting
        // scheme as the string arrays.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 202);
        int j;
        if (this.templates == null) {
          j = 0;
        } else {
          j = this.templates.length;
        }
        BannerTemplateProto[] arrayOfBannerTemplateProto = new BannerTemplateProto[length + j];
        if (j != 0) {
          System.arraycopy(this.templates, 0, arrayOfBannerTemplateProto, 0, j);
        }
        while (j < arrayOfBannerTemplateProto.length - 1)
        {
          // Each element gets a fresh BannerTemplateProto that readMessage fills from its own
          // length-delimited bytes. Existing elements are copied by reference, not re-parsed.
          arrayOfBannerTemplateProto[j] = new BannerTemplateProto();
          input.readMessage(arrayOfBannerTemplateProto[j]);
          input.readTag();
          j += 1;
        }
        arrayOfBannerTemplateProto[j] = new BannerTemplateProto();
        input.readMessage(arrayOfBannerTemplateProto[j]);
        this.templates = arrayOfBannerTemplateProto;
        break;
      }
      case 210: 
        this.subName = input.readString();
        break;
      case 218: 
        this.subCategoryId = input.readString();
        break;
      case 226: 
      {
        // Repeated string field 28 (226 = 28<<3|2), appended to whatever subIds already holds.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 226);
        int j;
        if (this.subIds == null) {
          j = 0;
        } else {
          j = this.subIds.length;
        }
        String[] arrayOfString = new String[length + j];
        if (j != 0) {
          System.arraycopy(this.subIds, 0, arrayOfString, 0, j);
        }
        while (j < arrayOfString.length - 1)
        {
          arrayOfString[j] = input.readString();
          input.readTag();
          j += 1;
        }
        arrayOfString[j] = input.readString();
        this.subIds = arrayOfString;
        break;
      }
      case 234: 
        this.columnId = input.readString();
        break;
      case 242: 
        this.folderSid = input.readString();
        break;
      case 250: 
      {
        // Repeated string field 31 (250 = 31<<3|2), appended to whatever folderItemSids already
        // holds.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 250);
        int j;
        if (this.folderItemSids == null) {
          j = 0;
        } else {
          j = this.folderItemSids.length;
        }
        String[] arrayOfString = new String[length + j];
        if (j != 0) {
          System.arraycopy(this.folderItemSids, 0, arrayOfString, 0, j);
        }
        while (j < arrayOfString.length - 1)
        {
          arrayOfString[j] = input.readString();
          input.readTag();
          j += 1;
        }
        arrayOfString[j] = input.readString();
        this.folderItemSids = arrayOfString;
        break;
      }
      case 258: 
      {
        // Repeated message field 32 (258 = 32<<3|2). Each element is a new FolderInfo filled by
        // readMessage.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 258);
        int j;
        if (this.reqFolders == null) {
          j = 0;
        } else {
          j = this.reqFolders.length;
        }
        FolderInfo[] arrayOfFolderInfo = new FolderInfo[length + j];
        if (j != 0) {
          System.arraycopy(this.reqFolders, 0, arrayOfFolderInfo, 0, j);
        }
        while (j < arrayOfFolderInfo.length - 1)
        {
          arrayOfFolderInfo[j] = new FolderInfo();
          input.readMessage(arrayOfFolderInfo[j]);
          input.readTag();
          j += 1;
        }
        arrayOfFolderInfo[j] = new FolderInfo();
        input.readMessage(arrayOfFolderInfo[j]);
        this.reqFolders = arrayOfFolderInfo;
        break;
      }
      case 266: 
      {
        // Repeated message field 33 (266 = 33<<3|2). Note that the tag literal here equals the
        // field number passed to getRepeatedFieldArrayLength in the block above only by
        // coincidence of notation: this block counts tag 266.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 266);
        int j;
        if (this.reqFolderItems == null) {
          j = 0;
        } else {
          j = this.reqFolderItems.length;
        }
        FolderItem[] arrayOfFolderItem = new FolderItem[length + j];
        if (j != 0) {
          System.arraycopy(this.reqFolderItems, 0, arrayOfFolderItem, 0, j);
        }
        while (j < arrayOfFolderItem.length - 1)
        {
          arrayOfFolderItem[j] = new FolderItem();
          input.readMessage(arrayOfFolderItem[j]);
          input.readTag();
          j += 1;
        }
        arrayOfFolderItem[j] = new FolderItem();
        input.readMessage(arrayOfFolderItem[j]);
        this.reqFolderItems = arrayOfFolderItem;
        break;
      }
      case 274: 
      {
        // Repeated message field 34 (274 = 34<<3|2), appended to userActions.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 274);
        int j;
        if (this.userActions == null) {
          j = 0;
        } else {
          j = this.userActions.length;
        }
        UserActionRequest[] arrayOfUserActionRequest = new UserActionRequest[length + j];
        if (j != 0) {
          System.arraycopy(this.userActions, 0, arrayOfUserActionRequest, 0, j);
        }
        while (j < arrayOfUserActionRequest.length - 1)
        {
          arrayOfUserActionRequest[j] = new UserActionRequest();
          input.readMessage(arrayOfUserActionRequest[j]);
          input.readTag();
          j += 1;
        }
        arrayOfUserActionRequest[j] = new UserActionRequest();
        input.readMessage(arrayOfUserActionRequest[j]);
        this.userActions = arrayOfUserActionRequest;
        break;
      }
      case 282: 
        this.dayListenId = input.readString();
        break;
      case 290: 
      {
        // Repeated message field 36 (290 = 36<<3|2), appended to reqBook.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 290);
        int j;
        if (this.reqBook == null) {
          j = 0;
        } else {
          j = this.reqBook.length;
        }
        BookSiteKey[] arrayOfBookSiteKey = new BookSiteKey[length + j];
        if (j != 0) {
          System.arraycopy(this.reqBook, 0, arrayOfBookSiteKey, 0, j);
        }
        while (j < arrayOfBookSiteKey.length - 1)
        {
          arrayOfBookSiteKey[j] = new BookSiteKey();
          input.readMessage(arrayOfBookSiteKey[j]);
          input.readTag();
          j += 1;
        }
        arrayOfBookSiteKey[j] = new BookSiteKey();
        input.readMessage(arrayOfBookSiteKey[j]);
        this.reqBook = arrayOfBookSiteKey;
        break;
      }
      case 298: 
        this.bookId = input.readString();
        break;
      case 306: 
      {
        // Repeated message field 38 (306 = 38<<3|2), appended to reqListenItems.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 306);
        int j;
        if (this.reqListenItems == null) {
          j = 0;
        } else {
          j = this.reqListenItems.length;
        }
        ItemInfo[] arrayOfItemInfo = new ItemInfo[length + j];
        if (j != 0) {
          System.arraycopy(this.reqListenItems, 0, arrayOfItemInfo, 0, j);
        }
        while (j < arrayOfItemInfo.length - 1)
        {
          arrayOfItemInfo[j] = new ItemInfo();
          input.readMessage(arrayOfItemInfo[j]);
          input.readTag();
          j += 1;
        }
        arrayOfItemInfo[j] = new ItemInfo();
        input.readMessage(arrayOfItemInfo[j]);
        this.reqListenItems = arrayOfItemInfo;
        break;
      }
      case 314: 
      {
        // Repeated message field 39 (314 = 39<<3|2), appended to reqListenCategorys.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 314);
        int j;
        if (this.reqListenCategorys == null) {
          j = 0;
        } else {
          j = this.reqListenCategorys.length;
        }
        CategoryInfo[] arrayOfCategoryInfo = new CategoryInfo[length + j];
        if (j != 0) {
          System.arraycopy(this.reqListenCategorys, 0, arrayOfCategoryInfo, 0, j);
        }
        while (j < arrayOfCategoryInfo.length - 1)
        {
          arrayOfCategoryInfo[j] = new CategoryInfo();
          input.readMessage(arrayOfCategoryInfo[j]);
          input.readTag();
          j += 1;
        }
        arrayOfCategoryInfo[j] = new CategoryInfo();
        input.readMessage(arrayOfCategoryInfo[j]);
        this.reqListenCategorys = arrayOfCategoryInfo;
        break;
      }
      case 322: 
      {
        // Repeated message field 40 (322 = 40<<3|2), appended to reqListenRelations.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 322);
        int j;
        if (this.reqListenRelations == null) {
          j = 0;
        } else {
          j = this.reqListenRelations.length;
        }
        ListenRelationRequest[] arrayOfListenRelationRequest = new ListenRelationRequest[length + j];
        if (j != 0) {
          System.arraycopy(this.reqListenRelations, 0, arrayOfListenRelationRequest, 0, j);
        }
        while (j < arrayOfListenRelationRequest.length - 1)
        {
          arrayOfListenRelationRequest[j] = new ListenRelationRequest();
          input.readMessage(arrayOfListenRelationRequest[j]);
          input.readTag();
          j += 1;
        }
        arrayOfListenRelationRequest[j] = new ListenRelationRequest();
        input.readMessage(arrayOfListenRelationRequest[j]);
        this.reqListenRelations = arrayOfListenRelationRequest;
        break;
      }
      case 330: 
        this.traceId = input.readString();
        break;
      // Field 42 as a varint (336 = 42<<3|0). Case 344 is field 43, a boolean, so any nonzero
      // varint read there becomes true.
      case 336: 
        this.index = input.readInt32();
        break;
      case 344: 
        this.isFirst = input.readBool();
        break;
      case 354: 
      {
        // Repeated string field 44 (354 = 44<<3|2), appended to shareIds.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 354);
        int j;
        if (this.shareIds == null) {
          j = 0;
        } else {
          j = this.shareIds.length;
        }
        String[] arrayOfString = new String[length + j];
        if (j != 0) {
          System.arraycopy(this.shareIds, 0, arrayOfString, 0, j);
        }
        while (j < arrayOfString.length - 1)
        {
          arrayOfString[j] = input.readString();
          input.readTag();
          j += 1;
        }
        arrayOfString[j] = input.readString();
        this.shareIds = arrayOfString;
        break;
      }
      case 362: 
        this.activityId = input.readString();
        break;
      case 370: 
        this.taskId = input.readString();
        break;
      case 378: 
        this.isid = input.readString();
        break;
      case 386: 
        this.entryPage = input.readString();
        break;
      case 394: 
        this.schannel = input.readString();
        break;
      // Field 50 as a boolean (400 = 50<<3|0). Cases 408, 432, 456 and 472 are fields 51, 54, 57
      // and 59, all read as int64.
      case 400: 
        this.delItem = input.readBool();
        break;
      case 408: 
        this.sort = input.readInt64();
        break;
      case 418: 
        this.themeId = input.readString();
        break;
      case 426: 
        this.sourceId = input.readString();
        break;
      case 432: 
        this.channelId = input.readInt64();
        break;
      case 442: 
        this.extension = input.readString();
        break;
      case 450: 
      {
        // Repeated message field 56 (450 = 56<<3|2), appended to reqChannelInfo.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 450);
        int j;
        if (this.reqChannelInfo == null) {
          j = 0;
        } else {
          j = this.reqChannelInfo.length;
        }
        ChannelInfo[] arrayOfChannelInfo = new ChannelInfo[length + j];
        if (j != 0) {
          System.arraycopy(this.reqChannelInfo, 0, arrayOfChannelInfo, 0, j);
        }
        while (j < arrayOfChannelInfo.length - 1)
        {
          arrayOfChannelInfo[j] = new ChannelInfo();
          input.readMessage(arrayOfChannelInfo[j]);
          input.readTag();
          j += 1;
        }
        arrayOfChannelInfo[j] = new ChannelInfo();
        input.readMessage(arrayOfChannelInfo[j]);
        this.reqChannelInfo = arrayOfChannelInfo;
        break;
      }
      case 456: 
        this.version = input.readInt64();
        break;
      case 466: 
      {
        // Repeated message field 58 (466 = 58<<3|2), appended to reqListenEvents.
        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 466);
        int j;
        if (this.reqListenEvents == null) {
          j = 0;
        } else {
          j = this.reqListenEvents.length;
        }
        SyncRequest[] arrayOfSyncRequest = new SyncRequest[length + j];
        if (j != 0) {
          System.arraycopy(this.reqListenEvents, 0, arrayOfSyncRequest, 0, j);
        }
        while (j < arrayOfSyncRequest.length - 1)
        {
          arrayOfSyncRequest[j] = new SyncRequest();
          input.readMessage(arrayOfSyncRequest[j]);
          input.readTag();
          j += 1;
        }
        arrayOfSyncRequest[j] = new SyncRequest();
        input.readMessage(arrayOfSyncRequest[j]);
        this.reqListenEvents = arrayOfSyncRequest;
        break;
      }
      case 472: 
        this.scriptId = input.readInt64();
        break;
      case 482: 
        this.article = input.readString();
        break;
      case 490: 
        this.cityCode = input.readString();
        break;
      // Field 62 as a string (498 = 62<<3|2), the highest field number this method reads.
      case 498: 
        this.code = input.readString();
      }
    }
  }
  
  /**
   * Writes each present field under its field number; the library derives the tag and, for strings
   * and messages, the length prefix. Fields go out in ascending field-number order, which keeps
   * the output deterministic. Nested messages are written with writeMessage, which asks each
   * nested object for its own serialized size to produce the length prefix.
   */
  @Override
  public final void writeTo(CodedOutputByteBufferNano output)
    throws IOException
  {
    // Strings are compared against "" rather than checked for null, so every string field must be
    // non-null when this runs.
    if (!this.type.equals("")) {
      output.writeString(1, this.type);
    }
    if (!this.action.equals("")) {
      output.writeString(2, this.action);
    }
    if (this.time != 0L) {
      output.writeInt64(3, this.time);
    }
    if (this.count != 0) {
      output.writeInt32(4, this.count);
    }
    // Repeated fields are written unpacked, with one tag and value per element. Null elements are
    // skipped, and the size code skips the same elements so the two stay consistent.
    if ((this.articleIds != null) && (this.articleIds.length > 0))
    {
      for (int j = 0; j < this.articleIds.length; j++)
      {
        String str = this.articleIds[j];
        if (str != null) {
          output.writeString(5, str);
        }
      }
    }
    if (!this.articleId.equals("")) {
      output.writeString(6, this.articleId);
    }
    // The nested message is omitted when null. An allocated but empty reqArticle is still written,
    // as a tag plus a zero length.
    if (this.reqArticle != null) {
      output.writeMessage(7, this.reqArticle);
    }
    if (!this.userId.equals("")) {
      output.writeString(9, this.userId);
    }
    if (this.offset != 0) {
      output.writeInt32(10, this.offset);
    }
    if (!this.speakerId.equals("")) {
      output.writeString(11, this.speakerId);
    }
    if (!this.url.equals("")) {
      output.writeString(14, this.url);
    }
    if (this.categoryId != 0) {
      output.writeInt32(15, this.categoryId);
    }
    if (this.goodsId != 0) {
      output.writeInt32(16, this.goodsId);
    }
    if (!this.source.equals("")) {
      output.writeString(17, this.source);
    }
    if (!this.orderId.equals("")) {
      output.writeString(18, this.orderId);
    }
    if (this.priceId != 0) {
      output.writeInt32(19, this.priceId);
    }
    if (!this.userName.equals("")) {
      output.writeString(20, this.userName);
    }
    if (this.status != 0) {
      output.writeInt32(21, this.status);
    }
    if (!this.keyword.equals("")) {
      output.writeString(22, this.keyword);
    }
    if (!this.content.equals("")) {
      output.writeString(23, this.content);
    }
    if (!this.subId.equals("")) {
      output.writeString(24, this.subId);
    }
    // Each non-null template is written as its own field-25 entry. This matches how mergeFrom
    // appends one element per tag occurrence.
    if ((this.templates != null) && (this.templates.length > 0))
    {
      for (int j = 0; j < this.templates.length; j++)
      {
        BannerTemplateProto localBannerTemplateProto = this.templates[j];
        if (localBannerTemplateProto != null) {
          output.writeMessage(25, localBannerTemplateProto);
        }
      }
    }
    if (!this.subName.equals("")) {
      output.writeString(26, this.subName);
    }
    if (!this.subCategoryId.equals("")) {
      output.writeString(27, this.subCategoryId);
    }
    if ((this.subIds != null) && (this.subIds.length > 0))
    {
      for (int j = 0; j < this.subIds.length; j++)
      {
        String str = this.subIds[j];
        if (str != null) {
          output.writeString(28, str);
        }
      }
    }
    if (!this.columnId.equals("")) {
      output.writeString(29, this.columnId);
    }
    if (!this.folderSid.equals("")) {
      output.writeString(30, this.folderSid);
    }
    if ((this.folderItemSids != null) && (this.folderItemSids.length > 0))
    {
      for (int j = 0; j < this.folderItemSids.length; j++)
      {
        String str = this.folderItemSids[j];
        if (str != null) {
          output.writeString(31, str);
        }
      }
    }
    if ((this.reqFolders != null) && (this.reqFolders.length > 0))
    {
      for (int j = 0; j < this.reqFolders.length; j++)
      {
        FolderInfo localFolderInfo = this.reqFolders[j];
        if (localFolderInfo != null) {
          output.writeMessage(32, localFolderInfo);
        }
      }
    }
    if ((this.reqFolderItems != null) && (this.reqFolderItems.length > 0))
    {
      for (int j = 0; j < this.reqFolderItems.length; j++)
      {
        FolderItem localFolderItem = this.reqFolderItems[j];
        if (localFolderItem != null) {
          output.writeMessage(33, localFolderItem);
        }
      }
    }
    if ((this.userActions != null) && (this.userActions.length > 0))
    {
      for (int j = 0; j < this.userActions.length; j++)
      {
        UserActionRequest localUserActionRequest = this.userActions[j];
        if (localUserActionRequest != null) {
          output.writeMessage(34, localUserActionRequest);
        }
      }
    }
    if (!this.dayListenId.equals("")) {
      output.writeString(35, this.dayListenId);
    }
    if ((this.reqBook != null) && (this.reqBook.length > 0))
    {
      for (int j = 0; j < this.reqBook.length; j++)
      {
        BookSiteKey localBookSiteKey = this.reqBook[j];
        if (localBookSiteKey != null) {
          output.writeMessage(36, localBookSiteKey);
        }
      }
    }
    if (!this.bookId.equals("")) {
      output.writeString(37, this.bookId);
    }
    if ((this.reqListenItems != null) && (this.reqListenItems.length > 0))
    {
      for (int j = 0; j < this.reqListenItems.length; j++)
      {
        ItemInfo localItemInfo = this.reqListenItems[j];
        if (localItemInfo != null) {
          output.writeMessage(38, localItemInfo);
        }
      }
    }
    if ((this.reqListenCategorys != null) && (this.reqListenCategorys.length > 0))
    {
      for (int j = 0; j < this.reqListenCategorys.length; j++)
      {
        CategoryInfo localCategoryInfo = this.reqListenCategorys[j];
        if (localCategoryInfo != null) {
          output.writeMessage(39, localCategoryInfo);
        }
      }
    }
    if ((this.reqListenRelations != null) && (this.reqListenRelations.length > 0))
    {
      for (int j = 0; j < this.reqListenRelations.length; j++)
      {
        ListenRelationRequest localListenRelationRequest = this.reqListenRelations[j];
        if (localListenRelationRequest != null) {
          output.writeMessage(40, localListenRelationRequest);
        }
      }
    }
    if (!this.traceId.equals("")) {
      output.writeString(41, this.traceId);
    }
    if (this.index != 0) {
      output.writeInt32(42, this.index);
    }
    // Only true is emitted. A reader that sees no field 43 leaves isFirst false, which gives the
    // same value.
    if (this.isFirst) {
      output.writeBool(43, this.isFirst);
    }
    if ((this.shareIds != null) && (this.shareIds.length > 0))
    {
      for (int j = 0; j < this.shareIds.length; j++)
      {
        String str = this.shareIds[j];
        if (str != null) {
          output.writeString(44, str);
        }
      }
    }
    if (!this.activityId.equals("")) {
      output.writeString(45, this.activityId);
    }
    if (!this.taskId.equals("")) {
      output.writeString(46, this.taskId);
    }
    if (!this.isid.equals("")) {
      output.writeString(47, this.isid);
    }
    if (!this.entryPage.equals("")) {
      output.writeString(48, this.entryPage);
    }
    if (!this.schannel.equals("")) {
      output.writeString(49, this.schannel);
    }
    if (this.delItem) {
      output.writeBool(50, this.delItem);
    }
    // sort, channelId, version and scriptId are written only when nonzero. Negative values are
    // nonzero and are therefore written.
    if (this.sort != 0L) {
      output.writeInt64(51, this.sort);
    }
    if (!this.themeId.equals("")) {
      output.writeString(52, this.themeId);
    }
    if (!this.sourceId.equals("")) {
      output.writeString(53, this.sourceId);
    }
    if (this.channelId != 0L) {
      output.writeInt64(54, this.channelId);
    }
    if (!this.extension.equals("")) {
      output.writeString(55, this.extension);
    }
    if ((this.reqChannelInfo != null) && (this.reqChannelInfo.length > 0))
    {
      for (int j = 0; j < this.reqChannelInfo.length; j++)
      {
        ChannelInfo localChannelInfo = this.reqChannelInfo[j];
        if (localChannelInfo != null) {
          output.writeMessage(56, localChannelInfo);
        }
      }
    }
    if (this.version != 0L) {
      output.writeInt64(57, this.version);
    }
    if ((this.reqListenEvents != null) && (this.reqListenEvents.length > 0))
    {
      for (int j = 0; j < this.reqListenEvents.length; j++)
      {
        SyncRequest localSyncRequest = this.reqListenEvents[j];
        if (localSyncRequest != null) {
          output.writeMessage(58, localSyncRequest);
        }
      }
    }
    if (this.scriptId != 0L) {
      output.writeInt64(59, this.scriptId);
    }
    if (!this.article.equals("")) {
      output.writeString(60, this.article);
    }
    if (!this.cityCode.equals("")) {
      output.writeString(61, this.cityCode);
    }
    if (!this.code.equals("")) {
      output.writeString(62, this.code);
    }
    // The base class writes last, after every declared field.
    super.writeTo(output);
  }
  
  /**
   * Returns the exact number of bytes writeTo will produce, as the sum over present fields of tag
   * bytes, any length prefix and payload. For example, type = "ab" adds computeStringSize(1, "ab")
   * = 1 tag byte + 1 length byte + 2 data bytes = 4. Any condition changed in writeTo must be
   * changed here too, or a cached size and the actual output will disagree.
   */
  @Override
  protected final int computeSerializedSize()
  {
    // The count starts from the base class's own contribution, which pairs with the super.writeTo
    // call at the end of writeTo.
    int size = super.computeSerializedSize();
    if (!this.type.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.type);
    }
    if (!this.action.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.action);
    }
    if (this.time != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(3, this.time);
    }
    if (this.count != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, this.count);
    }
    // For repeated strings the tag bytes are counted separately from the element bytes.
    // computeStringSizeNoTag counts a length prefix plus the UTF-8 bytes of the string. For
    // articleIds {"a", "bc"}, dataSize = 2 + 3 = 5 and dataCount = 2, giving 7 bytes in total.
    if ((this.articleIds != null) && (this.articleIds.length > 0))
    {
      int dataSize = 0;
      int dataCount = 0;
      for (int j = 0; j < this.articleIds.length; j++)
      {
        String str = this.articleIds[j];
        if (str != null)
        {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
        }
      }
      // one tag byte per element for field 5
      size = size + dataSize + dataCount * 1;
    }
    if (!this.articleId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.articleId);
    }
    // computeMessageSize includes the tag, the length varint and the nested message's own
    // serialized size, which it computes on demand.
    if (this.reqArticle != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(7, this.reqArticle);
    }
    if (!this.userId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(9, this.userId);
    }
    if (this.offset != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(10, this.offset);
    }
    if (!this.speakerId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(11, this.speakerId);
    }
    if (!this.url.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(14, this.url);
    }
    if (this.categoryId != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(15, this.categoryId);
    }
    if (this.goodsId != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(16, this.goodsId);
    }
    if (!this.source.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(17, this.source);
    }
    if (!this.orderId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(18, this.orderId);
    }
    if (this.priceId != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(19, this.priceId);
    }
    if (!this.userName.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(20, this.userName);
    }
    if (this.status != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(21, this.status);
    }
    if (!this.keyword.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(22, this.keyword);
    }
    if (!this.content.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(23, this.content);
    }
    if (!this.subId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(24, this.subId);
    }
    // Each template is sized with tag 25, whose tag value 200 exceeds 127 and so costs two bytes.
    // computeMessageSize accounts for that on its own.
    if ((this.templates != null) && (this.templates.length > 0))
    {
      for (int j = 0; j < this.templates.length; j++)
      {
        BannerTemplateProto localBannerTemplateProto = this.templates[j];
        if (localBannerTemplateProto != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(25, localBannerTemplateProto);
        }
      }
    }
    if (!this.subName.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(26, this.subName);
    }
    if (!this.subCategoryId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(27, this.subCategoryId);
    }
    if ((this.subIds != null) && (this.subIds.length > 0))
    {
      int dataSize = 0;
      int dataCount = 0;
      for (int j = 0; j < this.subIds.length; j++)
      {
        String str = this.subIds[j];
        if (str != null)
        {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
        }
      }
      // two tag bytes per element for field numbers above 15
      size = size + dataSize + dataCount * 2;
    }
    if (!this.columnId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(29, this.columnId);
    }
    if (!this.folderSid.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(30, this.folderSid);
    }
    if ((this.folderItemSids != null) && (this.folderItemSids.length > 0))
    {
      int dataSize = 0;
      int dataCount = 0;
      for (int j = 0; j < this.folderItemSids.length; j++)
      {
        String str = this.folderItemSids[j];
        if (str != null)
        {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
        }
      }
      // Field 31's tag, 250, exceeds 127, so its varint takes two bytes; that is the multiplier
      // here. A third tag byte would only be needed from field number 2048 upward, where the tag
      // reaches 16384.
      size = size + dataSize + dataCount * 2;
    }
    if ((this.reqFolders != null) && (this.reqFolders.length > 0))
    {
      for (int j = 0; j < this.reqFolders.length; j++)
      {
        FolderInfo localFolderInfo = this.reqFolders[j];
        if (localFolderInfo != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(32, localFolderInfo);
        }
      }
    }
    if ((this.reqFolderItems != null) && (this.reqFolderItems.length > 0))
    {
      for (int j = 0; j < this.reqFolderItems.length; j++)
      {
        FolderItem localFolderItem = this.reqFolderItems[j];
        if (localFolderItem != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(33, localFolderItem);
        }
      }
    }
    if ((this.userActions != null) && (this.userActions.length > 0))
    {
      for (int j = 0; j < this.userActions.length; j++)
      {
        UserActionRequest localUserActionRequest = this.userActions[j];
        if (localUserActionRequest != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(34, localUserActionRequest);
        }
      }
    }
    if (!this.dayListenId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(35, this.dayListenId);
    }
    if ((this.reqBook != null) && (this.reqBook.length > 0))
    {
      for (int j = 0; j < this.reqBook.length; j++)
      {
        BookSiteKey localBookSiteKey = this.reqBook[j];
        if (localBookSiteKey != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(36, localBookSiteKey);
        }
      }
    }
    if (!this.bookId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(37, this.bookId);
    }
    if ((this.reqListenItems != null) && (this.reqListenItems.length > 0))
    {
      for (int j = 0; j < this.reqListenItems.length; j++)
      {
        ItemInfo localItemInfo = this.reqListenItems[j];
        if (localItemInfo != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(38, localItemInfo);
        }
      }
    }
    if ((this.reqListenCategorys != null) && (this.reqListenCategorys.length > 0))
    {
      for (int j = 0; j < this.reqListenCategorys.length; j++)
      {
        CategoryInfo localCategoryInfo = this.reqListenCategorys[j];
        if (localCategoryInfo != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(39, localCategoryInfo);
        }
      }
    }
    if ((this.reqListenRelations != null) && (this.reqListenRelations.length > 0))
    {
      for (int j = 0; j < this.reqListenRelations.length; j++)
      {
        ListenRelationRequest localListenRelationRequest = this.reqListenRelations[j];
        if (localListenRelationRequest != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(40, localListenRelationRequest);
        }
      }
    }
    if (!this.traceId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(41, this.traceId);
    }
    if (this.index != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(42, this.index);
    }
    // The value is always a single byte, so isFirst = true costs computeBoolSize(43, true) = 2 tag
    // bytes (344 exceeds 127) + 1 = 3 bytes.
    if (this.isFirst) {
      size += CodedOutputByteBufferNano.computeBoolSize(43, this.isFirst);
    }
    if ((this.shareIds != null) && (this.shareIds.length > 0))
    {
      int dataSize = 0;
      int dataCount = 0;
      for (int j = 0; j < this.shareIds.length; j++)
      {
        String str = this.shareIds[j];
        if (str != null)
        {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
        }
      }
      // shareIds uses field 44, whose tag 354 also needs two varint bytes per element.
      size = size + dataSize + dataCount * 2;
    }
    if (!this.activityId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(45, this.activityId);
    }
    if (!this.taskId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(46, this.taskId);
    }
    if (!this.isid.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(47, this.isid);
    }
    if (!this.entryPage.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(48, this.entryPage);
    }
    if (!this.schannel.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(49, this.schannel);
    }
    if (this.delItem) {
      size += CodedOutputByteBufferNano.computeBoolSize(50, this.delItem);
    }
    // For example, sort = 300 costs 2 tag bytes for 408 plus 2 varint bytes for 300, for a total
    // of 4.
    if (this.sort != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(51, this.sort);
    }
    if (!this.themeId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(52, this.themeId);
    }
    if (!this.sourceId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(53, this.sourceId);
    }
    if (this.channelId != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(54, this.channelId);
    }
    if (!this.extension.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(55, this.extension);
    }
    if ((this.reqChannelInfo != null) && (this.reqChannelInfo.length > 0))
    {
      for (int j = 0; j < this.reqChannelInfo.length; j++)
      {
        ChannelInfo localChannelInfo = this.reqChannelInfo[j];
        if (localChannelInfo != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(56, localChannelInfo);
        }
      }
    }
    if (this.version != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(57, this.version);
    }
    if ((this.reqListenEvents != null) && (this.reqListenEvents.length > 0))
    {
      for (int j = 0; j < this.reqListenEvents.length; j++)
      {
        SyncRequest localSyncRequest = this.reqListenEvents[j];
        if (localSyncRequest != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(58, localSyncRequest);
        }
      }
    }
    if (this.scriptId != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(59, this.scriptId);
    }
    if (!this.article.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(60, this.article);
    }
    if (!this.cityCode.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(61, this.cityCode);
    }
    if (!this.code.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(62, this.code);
    }
    // When every field holds its initial value, every branch is skipped and only the base class's
    // size remains.
    return size;
  }
  
  /**
   * Builds a fresh message and fills it from the whole byte array through the base class's helper.
   * That helper throws InvalidProtocolBufferNanoException when the bytes are malformed, or when
   * parsing stops at an end-group tag instead of at the end of the data.
   */
  public static ReadActionRequest parseFrom(byte[] data)
    throws InvalidProtocolBufferNanoException
  {
    return MessageNano.mergeFrom(new ReadActionRequest(), data);
  }
}
