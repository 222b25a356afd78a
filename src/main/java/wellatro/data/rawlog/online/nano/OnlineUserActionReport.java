/*
 * Holds one user-action log record and converts it to and from the protobuf nano wire format. The
 * record has 22 fields: five coded integers, one counter and sixteen strings. writeTo emits only
 * non-default values, in ascending field numbers 1 to 22, and computeSerializedSize repeats the
 * same tests to predict the byte count. mergeFrom reads tags until the input yields 0. The five
 * coded integers accept only numbers in fixed ranges and otherwise keep their prior value, while
 * the strings and the counter are taken as read. clear() restores the defaults, so a field left at
 * 0 or "" is not sent and reads back as its default.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class OnlineUserActionReport extends MessageNano {

    /**
     * One zero-length array shared by all emptyArray() callers; volatile so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile OnlineUserActionReport[] _emptyArray;
    public int action;
    public String status;
    public String reason;
    public String errorCode;
    public int page;
    public int type;
    public String bucketReturn;
    public String groupIdReturn;
    public String widgetName;
    public String widgetChoose;
    public int requestTimes;
    public String feedContent;
    public String localBucketReturn;
    public String apiName;
    public String localCrowdinterestBucketReturn;
    public String apiPosition;
    public String distribution;
    public int openFrom;
    public int loginStatus;
    public String widgetFrom;
    public String userRiseCS;
    public String transitionType;

    public static OnlineUserActionReport[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineUserActionReport[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineUserActionReport() {
        clear();
    }

    /**
     * Resets all 22 fields to 0 or "", the same values writeTo treats as absent, so a cleared
     * report adds no bytes for its own fields.
     */
    public OnlineUserActionReport clear() {
        action = 0;
        status = "";
        reason = "";
        errorCode = "";
        page = 0;
        type = 0;
        bucketReturn = "";
        groupIdReturn = "";
        widgetName = "";
        widgetChoose = "";
        requestTimes = 0;
        feedContent = "";
        localBucketReturn = "";
        apiName = "";
        localCrowdinterestBucketReturn = "";
        apiPosition = "";
        distribution = "";
        openFrom = 0;
        loginStatus = 0;
        widgetFrom = "";
        userRiseCS = "";
        transitionType = "";
        // -1 marks the cached size as stale, so the next getSerializedSize call recomputes it
        // instead of returning a size from before the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Int32 fields are written as varints and 0 is skipped, so action 0 and an unset action
        // read back the same. A negative value would be sign-extended to ten bytes.
        if (action != 0) {
            output.writeInt32(1, action);
        }
        // The empty test comes first, but a null string is also skipped rather than handed to
        // writeString.
        if (!"".equals(status) && status != null) {
            output.writeString(2, status);
        }
        if (!"".equals(reason) && reason != null) {
            output.writeString(3, reason);
        }
        if (!"".equals(errorCode) && errorCode != null) {
            output.writeString(4, errorCode);
        }
        if (page != 0) {
            output.writeInt32(5, page);
        }
        if (type != 0) {
            output.writeInt32(6, type);
        }
        if (!"".equals(bucketReturn) && bucketReturn != null) {
            output.writeString(7, bucketReturn);
        }
        if (!"".equals(groupIdReturn) && groupIdReturn != null) {
            output.writeString(8, groupIdReturn);
        }
        if (!"".equals(widgetName) && widgetName != null) {
            output.writeString(9, widgetName);
        }
        if (!"".equals(widgetChoose) && widgetChoose != null) {
            output.writeString(10, widgetChoose);
        }
        // requestTimes pairs writeUInt32 here with computeUInt32Size(11, ...) in computeSerializedSize, while the enum
        // fields use writeInt32 and computeInt32Size. Change both calls together.
        if (requestTimes != 0) {
            output.writeUInt32(11, requestTimes);
        }
        if (!"".equals(feedContent) && feedContent != null) {
            output.writeString(12, feedContent);
        }
        if (!"".equals(localBucketReturn) && localBucketReturn != null) {
            output.writeString(13, localBucketReturn);
        }
        if (!"".equals(apiName) && apiName != null) {
            output.writeString(14, apiName);
        }
        if (!"".equals(localCrowdinterestBucketReturn) && localCrowdinterestBucketReturn != null) {
            output.writeString(15, localCrowdinterestBucketReturn);
        }
        if (!"".equals(apiPosition) && apiPosition != null) {
            // From field 16 on, a tag needs two varint bytes: field 16 as a string is tag 130,
            // encoded as 0x82 0x01.
            output.writeString(16, apiPosition);
        }
        if (!"".equals(distribution) && distribution != null) {
            output.writeString(17, distribution);
        }
        if (openFrom != 0) {
            output.writeInt32(18, openFrom);
        }
        if (loginStatus != 0) {
            output.writeInt32(19, loginStatus);
        }
        if (!"".equals(widgetFrom) && widgetFrom != null) {
            output.writeString(20, widgetFrom);
        }
        if (!"".equals(userRiseCS) && userRiseCS != null) {
            output.writeString(21, userRiseCS);
        }
        if (!"".equals(transitionType) && transitionType != null) {
            output.writeString(22, transitionType);
        }
        super.writeTo(output);
    }

    /**
     * Must keep the same conditions and field numbers as writeTo. getSerializedSize caches this
     * result, and writeMessage uses it as the length prefix when this report is nested.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (action != 0) {
            // computeInt32Size counts the tag plus the varint: action 5 costs 2 bytes, while 200
            // costs 3 because it needs two varint bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(1, action);
        }
        if (!"".equals(status) && status != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, status);
        }
        if (!"".equals(reason) && reason != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, reason);
        }
        if (!"".equals(errorCode) && errorCode != null) {
            size += CodedOutputByteBufferNano.computeStringSize(4, errorCode);
        }
        if (page != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, page);
        }
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, type);
        }
        if (!"".equals(bucketReturn) && bucketReturn != null) {
            size += CodedOutputByteBufferNano.computeStringSize(7, bucketReturn);
        }
        if (!"".equals(groupIdReturn) && groupIdReturn != null) {
            size += CodedOutputByteBufferNano.computeStringSize(8, groupIdReturn);
        }
        if (!"".equals(widgetName) && widgetName != null) {
            size += CodedOutputByteBufferNano.computeStringSize(9, widgetName);
        }
        if (!"".equals(widgetChoose) && widgetChoose != null) {
            size += CodedOutputByteBufferNano.computeStringSize(10, widgetChoose);
        }
        // This must stay the counterpart of the writeUInt32(11, ...) call in writeTo.
        if (requestTimes != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, requestTimes);
        }
        if (!"".equals(feedContent) && feedContent != null) {
            size += CodedOutputByteBufferNano.computeStringSize(12, feedContent);
        }
        if (!"".equals(localBucketReturn) && localBucketReturn != null) {
            size += CodedOutputByteBufferNano.computeStringSize(13, localBucketReturn);
        }
        if (!"".equals(apiName) && apiName != null) {
            size += CodedOutputByteBufferNano.computeStringSize(14, apiName);
        }
        if (!"".equals(localCrowdinterestBucketReturn) && localCrowdinterestBucketReturn != null) {
            // Field 15 still has a one-byte tag (122), so "xyz" here costs 1 + 1 length byte + 3 =
            // 5 bytes. The same string in field 16 costs 6.
            size += CodedOutputByteBufferNano.computeStringSize(15, localCrowdinterestBucketReturn);
        }
        if (!"".equals(apiPosition) && apiPosition != null) {
            size += CodedOutputByteBufferNano.computeStringSize(16, apiPosition);
        }
        if (!"".equals(distribution) && distribution != null) {
            size += CodedOutputByteBufferNano.computeStringSize(17, distribution);
        }
        if (openFrom != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(18, openFrom);
        }
        if (loginStatus != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(19, loginStatus);
        }
        if (!"".equals(widgetFrom) && widgetFrom != null) {
            size += CodedOutputByteBufferNano.computeStringSize(20, widgetFrom);
        }
        if (!"".equals(userRiseCS) && userRiseCS != null) {
            size += CodedOutputByteBufferNano.computeStringSize(21, userRiseCS);
        }
        if (!"".equals(transitionType) && transitionType != null) {
            size += CodedOutputByteBufferNano.computeStringSize(22, transitionType);
        }
        return size;
    }

    @Override
    public OnlineUserActionReport mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each case label is the field number times 8 plus the wire type: 8 is field 1 as a
            // varint, 18 is field 2 length-delimited, and 178 is field 22 length-delimited (22 × 8
            // + 2).
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // enum fields only accept known values; others are dropped
                    int value = input.readInt32();
                    // Accepted action codes are 0 to 36 and 38 to 40. Any other number, 37
                    // included, is consumed from the input but leaves action at its previous
                    // value.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 38:
                        case 39:
                        case 40:
                            action = value;
                            break;
                    }
                    break;
                }
                case 18: {
                    // A repeated tag overwrites: if field 2 appears twice, status holds the later
                    // string.
                    status = input.readString();
                    break;
                }
                case 26: {
                    reason = input.readString();
                    break;
                }
                case 34: {
                    errorCode = input.readString();
                    break;
                }
                case 40: {
                    int value = input.readInt32();
                    // page accepts 0 to 53. A read value of 54 is discarded, and page keeps what
                    // it held before, which is 0 on a fresh instance.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                        case 46:
                        case 47:
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                            page = value;
                            break;
                    }
                    break;
                }
                case 48: {
                    int value = input.readInt32();
                    // type accepts 0 to 19; other numbers leave it unchanged.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                            type = value;
                            break;
                    }
                    break;
                }
                case 58: {
                    bucketReturn = input.readString();
                    break;
                }
                case 66: {
                    groupIdReturn = input.readString();
                    break;
                }
                case 74: {
                    widgetName = input.readString();
                    break;
                }
                case 82: {
                    widgetChoose = input.readString();
                    break;
                }
                case 88: {
                    // The unsigned varint is stored in a signed int, so on-wire values above
                    // 2^31−1 appear negative here.
                    requestTimes = input.readUInt32();
                    break;
                }
                case 98: {
                    feedContent = input.readString();
                    break;
                }
                case 106: {
                    localBucketReturn = input.readString();
                    break;
                }
                case 114: {
                    apiName = input.readString();
                    break;
                }
                case 122: {
                    localCrowdinterestBucketReturn = input.readString();
                    break;
                }
                case 130: {
                    apiPosition = input.readString();
                    break;
                }
                case 138: {
                    distribution = input.readString();
                    break;
                }
                case 144: {
                    int value = input.readInt32();
                    // openFrom accepts 0 to 7; other numbers leave it unchanged.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            openFrom = value;
                            break;
                    }
                    break;
                }
                case 152: {
                    int value = input.readInt32();
                    // loginStatus accepts 0 to 10; other numbers leave it unchanged.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                            loginStatus = value;
                            break;
                    }
                    break;
                }
                case 162: {
                    widgetFrom = input.readString();
                    break;
                }
                case 170: {
                    userRiseCS = input.readString();
                    break;
                }
                case 178: {
                    transitionType = input.readString();
                    break;
                }
                default: {
                    // Skips tags this switch lacks, including a known field number sent with
                    // another wire type. For example, field 1 sent as a string (tag 10) lands
                    // here, not in case 8. A false return ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Starts from a fresh report, so fields absent from data stay at their clear() defaults;
     * malformed bytes raise InvalidProtocolBufferNanoException.
     */
    public static OnlineUserActionReport parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineUserActionReport(), data);
    }

    /**
     * Reads tags until the input yields 0, so the input must be bounded to this one message, for
     * example by a limit or by its end.
     */
    public static OnlineUserActionReport parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineUserActionReport().mergeFrom(input);
    }
}
