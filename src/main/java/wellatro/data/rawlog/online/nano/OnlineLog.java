/*
 * Holds one online log record and converts it to and from the protobuf wire format using the nano
 * runtime. The constructor calls clear(), so a new instance starts with every field at its default
 * and its size marked uncomputed. writeTo and computeSerializedSize walk the same fields in the
 * same order under the same skip rules, so the computed size matches the bytes written. mergeFrom
 * reads tags until the input ends: it overwrites scalars and strings, merges into nested messages
 * already present, and appends repeated entities to those already held.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One online log as uploaded: its type, when and from where it was sent (user, app, network),
 * and what it reports: the entities seen on a page range with their source and origin, a push,
 * a user action report. Fields 1 to 25, in the order declared.
 */
public final class OnlineLog extends MessageNano {

    /**
     * Fields left at 0, empty or null are not written, so on the wire a zero value cannot be told
     * apart from an absent one.
     */
    public int logType;
    public long requestTimeMs;
    public long localRequestTimeMs;
    public long userId;
    public OnlineAppMeta appMeta;
    public int netType;
    public String senderIp;
    public OnlineNetwork netInfo;
    /**
     * Repeated field 9; null elements are skipped when writing and counting, and mergeFrom never
     * sets the array to null.
     */
    public OnlineEntity[] entities;
    public int pageStart;
    public int pageEnd;
    public OnlinePushInfo pushInfo;
    public String sourceId;
    public String sourceTag;
    public String fromId;
    public String fromTag;
    public OnlineUserActionReport report;
    public int sourceType;
    public String pageId;
    public String channelFromId;
    public String channelId;
    public int actionType;
    public String impId;

    public OnlineLog() {
        clear();
    }

    /**
     * Resets each field to the value writeTo treats as absent and returns this for chaining;
     * cachedSize goes back to -1 so a size computed before the reset is not reused.
     */
    public OnlineLog clear() {
        logType = 0;
        requestTimeMs = 0L;
        localRequestTimeMs = 0L;
        userId = 0L;
        appMeta = null;
        netType = 0;
        senderIp = "";
        netInfo = null;
        entities = OnlineEntity.emptyArray();
        pageStart = 0;
        pageEnd = 0;
        pushInfo = null;
        sourceId = "";
        sourceTag = "";
        fromId = "";
        fromTag = "";
        report = null;
        sourceType = 0;
        pageId = "";
        channelFromId = "";
        channelId = "";
        actionType = 0;
        impId = "";
        cachedSize = -1;
        return this;
    }

    /**
     * Writes each field with its number only when it differs from its default. The order and
     * conditions must stay in step with computeSerializedSize, because a message written as a
     * nested field is length-prefixed using that size.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (logType != 0) {
            output.writeInt32(1, logType);
        }
        if (requestTimeMs != 0L) {
            output.writeInt64(2, requestTimeMs);
        }
        if (localRequestTimeMs != 0L) {
            output.writeInt64(3, localRequestTimeMs);
        }
        if (userId != 0L) {
            output.writeInt64(4, userId);
        }
        if (appMeta != null) {
            output.writeMessage(5, appMeta);
        }
        if (netType != 0) {
            output.writeInt32(6, netType);
        }
        // Strings are checked for null as well as for empty, so a string set to null is skipped
        // like an empty one.
        if (senderIp != null && !senderIp.isEmpty()) {
            output.writeString(7, senderIp);
        }
        if (netInfo != null) {
            output.writeMessage(8, netInfo);
        }
        // Each non-null element goes out as its own field-9 record with tag 74, which is how
        // mergeFrom finds them again.
        if (entities != null) {
            for (OnlineEntity element : entities) {
                if (element != null) {
                    output.writeMessage(9, element);
                }
            }
        }
        if (pageStart != 0) {
            output.writeInt32(10, pageStart);
        }
        if (pageEnd != 0) {
            output.writeInt32(11, pageEnd);
        }
        if (pushInfo != null) {
            output.writeMessage(12, pushInfo);
        }
        if (sourceId != null && !sourceId.isEmpty()) {
            output.writeString(13, sourceId);
        }
        if (sourceTag != null && !sourceTag.isEmpty()) {
            output.writeString(14, sourceTag);
        }
        if (fromId != null && !fromId.isEmpty()) {
            output.writeString(15, fromId);
        }
        if (fromTag != null && !fromTag.isEmpty()) {
            output.writeString(16, fromTag);
        }
        if (report != null) {
            output.writeMessage(17, report);
        }
        if (sourceType != 0) {
            output.writeInt32(18, sourceType);
        }
        if (pageId != null && !pageId.isEmpty()) {
            output.writeString(19, pageId);
        }
        if (channelFromId != null && !channelFromId.isEmpty()) {
            output.writeString(20, channelFromId);
        }
        if (channelId != null && !channelId.isEmpty()) {
            output.writeString(21, channelId);
        }
        if (actionType != 0) {
            output.writeInt32(22, actionType);
        }
        if (impId != null && !impId.isEmpty()) {
            output.writeString(23, impId);
        }
        // The base class adds its share after the declared fields.
        super.writeTo(output);
    }

    /**
     * Sums the tag-plus-value size of each field writeTo would emit. For example, logType 1 costs
     * 2 bytes: one tag byte for field 1 and one varint byte. Fields 16 and up need a two-byte tag.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (logType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, logType);
        }
        if (requestTimeMs != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, requestTimeMs);
        }
        if (localRequestTimeMs != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, localRequestTimeMs);
        }
        if (userId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, userId);
        }
        if (appMeta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, appMeta);
        }
        if (netType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, netType);
        }
        if (senderIp != null && !senderIp.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(7, senderIp);
        }
        if (netInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, netInfo);
        }
        if (entities != null) {
            for (OnlineEntity element : entities) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                }
            }
        }
        if (pageStart != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, pageStart);
        }
        if (pageEnd != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, pageEnd);
        }
        if (pushInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(12, pushInfo);
        }
        if (sourceId != null && !sourceId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(13, sourceId);
        }
        if (sourceTag != null && !sourceTag.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(14, sourceTag);
        }
        if (fromId != null && !fromId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(15, fromId);
        }
        if (fromTag != null && !fromTag.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(16, fromTag);
        }
        if (report != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(17, report);
        }
        if (sourceType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(18, sourceType);
        }
        if (pageId != null && !pageId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(19, pageId);
        }
        if (channelFromId != null && !channelFromId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(20, channelFromId);
        }
        if (channelId != null && !channelId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(21, channelId);
        }
        if (actionType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(22, actionType);
        }
        if (impId != null && !impId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(23, impId);
        }
        return size;
    }

    /**
     * Reads tags until readTag returns 0 at the end of input. Each case label is the field number
     * shifted left three bits plus the wire type, so 8 is field 1 as a varint and 42 is field 5 as
     * a length-delimited message (5 × 8 + 2).
     */
    @Override
    public OnlineLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    logType = input.readInt32();
                    break;
                case 16:
                    requestTimeMs = input.readInt64();
                    break;
                case 24:
                    localRequestTimeMs = input.readInt64();
                    break;
                case 32:
                    userId = input.readInt64();
                    break;
                case 42:
                    // A nested message already present is merged into, not replaced, so two
                    // field-5 records combine their fields.
                    if (appMeta == null) {
                        appMeta = new OnlineAppMeta();
                    }
                    input.readMessage(appMeta);
                    break;
                case 48:
                    netType = input.readInt32();
                    break;
                // Strings simply replace the current value, so the last occurrence wins.
                case 58:
                    senderIp = input.readString();
                    break;
                case 66:
                    if (netInfo == null) {
                        netInfo = new OnlineNetwork();
                    }
                    input.readMessage(netInfo);
                    break;
                // Consecutive field-9 records are read as one batch appended after the existing
                // entities. getRepeatedFieldArrayLength counts how many tag-74 records follow in a
                // row, including the one whose tag was just read, and then returns to the current
                // position. With 2 entities held and 3 such records, the new array has 5 slots and
                // slots 2 to 4 are read.
                case 74: {
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int i = entities == null ? 0 : entities.length;
                    OnlineEntity[] newArray = new OnlineEntity[i + length];
                    if (i != 0) {
                        System.arraycopy(entities, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by a readTag that consumes the next
                    // tag 74, which the count already found. The tag after the last element is
                    // left for the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new OnlineEntity();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new OnlineEntity();
                    input.readMessage(newArray[i]);
                    entities = newArray;
                    break;
                }
                case 80:
                    pageStart = input.readInt32();
                    break;
                case 88:
                    pageEnd = input.readInt32();
                    break;
                case 98:
                    if (pushInfo == null) {
                        pushInfo = new OnlinePushInfo();
                    }
                    input.readMessage(pushInfo);
                    break;
                case 106:
                    sourceId = input.readString();
                    break;
                case 114:
                    sourceTag = input.readString();
                    break;
                case 122:
                    fromId = input.readString();
                    break;
                // Fields 16 and above have tags past 127, so 130 is field 16 (16 × 8 + 2) and is
                // written as two tag bytes.
                case 130:
                    fromTag = input.readString();
                    break;
                case 138:
                    if (report == null) {
                        report = new OnlineUserActionReport();
                    }
                    input.readMessage(report);
                    break;
                case 144:
                    sourceType = input.readInt32();
                    break;
                case 154:
                    pageId = input.readString();
                    break;
                case 162:
                    channelFromId = input.readString();
                    break;
                case 170:
                    channelId = input.readString();
                    break;
                case 176:
                    actionType = input.readInt32();
                    break;
                case 186:
                    impId = input.readString();
                    break;
                // Unknown fields are skipped here, and so are known numbers sent with a different
                // wire type. parseUnknownField returns false at an end-group tag, which ends this
                // message.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
