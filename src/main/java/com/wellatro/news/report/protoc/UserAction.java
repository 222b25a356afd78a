/*
 * Encodes and decodes one user-action record in the protobuf nano wire format. writeTo emits each
 * set field in ascending field-number order, and computeSerializedSize adds up the same fields
 * under the same conditions, so the two must stay in step. mergeFrom reads tags until the input
 * ends and fills the fields. Numbers and strings are written only when they differ from zero or
 * the empty string, so such values come back as the defaults clear() sets. The nested ContextEntry
 * holds a key and a value and follows the same pattern, while the message fields and the two
 * repeated fields hand their own bytes to their own types.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One reported user action: what was done (method and name), when and for how long, by whom
 * (uid) on which app and network, from which page and card (actionSource), on which entity,
 * with its status, raw JSON, anti-spam data, detailed lists, loose context entries, completion
 * rate, login way and social referrer (fields 1 to 25 in that order).
 */
public final class UserAction extends MessageNano {

    /**
     * One key and value of the action's loose context (fields 1 and 2).
     */
    public static final class ContextEntry extends MessageNano {
        /**
         * Shared zero-length array, created once on first use; it is volatile so that the
         * double-checked lock in emptyArray publishes it fully to other threads.
         */
        private static volatile ContextEntry[] _emptyArray;

        /**
         * Each call after the first returns the same instance; the second null check inside the
         * lock keeps two racing threads from each creating one.
         */
        public static ContextEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContextEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String key;
        public String value;

        public ContextEntry() {
            clear();
        }

        /**
         * Resets both strings to empty rather than null, and sets cachedSize to -1 so that a size
         * cached for the old contents isn't reused.
         */
        public ContextEntry clear() {
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes key as field 1 and value as field 2, each only when it is non-null and non-empty.
         * An entry with both strings empty serializes to no bytes of its own, but its parent still
         * writes it as an element of the list.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (key != null && !key.isEmpty()) {
                output.writeString(1, key);
            }
            if (value != null && !value.isEmpty()) {
                output.writeString(2, value);
            }
            super.writeTo(output);
        }

        /**
         * Must test exactly the conditions writeTo tests, or the length prefix a parent writes for
         * this entry won't match the bytes that follow it.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (key != null && !key.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(1, key);
            }
            if (value != null && !value.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value);
            }
            return size;
        }

        /**
         * Tag 10 is field 1 and tag 18 is field 2, both length-delimited (field number times 8
         * plus wire type 2); a repeated key or value overwrites the earlier one.
         */
        @Override
        public ContextEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag gives 0 at the end of the input or at the end of the current
                    // message's length limit, and that ends the parse.
                    case 0:
                        return this;
                    case 10:
                        key = input.readString();
                        break;
                    case 18:
                        value = input.readString();
                        break;
                    default:
                        // Unknown fields are skipped; parseUnknownField returns false on a tag
                        // that closes a group, and that also ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Fields follow protobuf field numbers 1 to 25 in declaration order. Ints and longs are
     * varint-encoded and strings are UTF-8; message-typed fields stay null until they are set or
     * parsed.
     */
    public int actionMethod;
    public String actionName;
    public long actionTimestampMs;
    public long actionDurationMs;
    public UID uid;
    public AppMeta appMeta;
    public ActionNetwork network;
    public ActionSource actionSource;
    public Entity entity;
    public int entityType;
    public int targetType;
    public int status;
    public int sourceType;
    public String attachment;
    public String meta;
    public String rawJson;
    public int logVersion;
    public long rawLogId;
    public AntiSpam antiSpam;
    /**
     * Repeated field 20. clear() sets it to the shared empty array; when writing, a null array or
     * a null element is skipped.
     */
    public DetailedList[] detailedList;
    /**
     * Repeated field 21, handled the same way as field 20.
     */
    public ContextEntry[] context;
    public CompleteRate completeRate;
    public int loginWay;
    public int referSocial;
    public CommunicationLog communicationLog;

    public UserAction() {
        clear();
    }

    /**
     * Puts every field at its wire default, so a cleared instance writes none of its fields. The
     * -1 marks any previously cached size as stale.
     */
    public UserAction clear() {
        actionMethod = 0;
        actionName = "";
        actionTimestampMs = 0L;
        actionDurationMs = 0L;
        uid = null;
        appMeta = null;
        network = null;
        actionSource = null;
        entity = null;
        entityType = 0;
        targetType = 0;
        status = 0;
        sourceType = 0;
        attachment = "";
        meta = "";
        rawJson = "";
        logVersion = 0;
        rawLogId = 0L;
        antiSpam = null;
        detailedList = DetailedList.emptyArray();
        context = ContextEntry.emptyArray();
        completeRate = null;
        loginWay = 0;
        referSocial = 0;
        communicationLog = null;
        cachedSize = -1;
        return this;
    }

    /**
     * Skips each field that holds its default, so a value explicitly set to 0 or to an empty
     * string can't be told apart on the wire from one never set. Message fields are written with a
     * length prefix taken from their own computed size.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (actionMethod != 0) {
            output.writeInt32(1, actionMethod);
        }
        if (actionName != null && !actionName.isEmpty()) {
            output.writeString(2, actionName);
        }
        if (actionTimestampMs != 0L) {
            output.writeInt64(3, actionTimestampMs);
        }
        if (actionDurationMs != 0L) {
            output.writeInt64(4, actionDurationMs);
        }
        // A nested message that is present but empty is still written, as its tag and a zero
        // length, so a reader sees it as set.
        if (uid != null) {
            output.writeMessage(5, uid);
        }
        if (appMeta != null) {
            output.writeMessage(6, appMeta);
        }
        if (network != null) {
            output.writeMessage(7, network);
        }
        if (actionSource != null) {
            output.writeMessage(8, actionSource);
        }
        if (entity != null) {
            output.writeMessage(9, entity);
        }
        if (entityType != 0) {
            output.writeInt32(10, entityType);
        }
        if (targetType != 0) {
            output.writeInt32(11, targetType);
        }
        if (status != 0) {
            output.writeInt32(12, status);
        }
        if (sourceType != 0) {
            output.writeInt32(13, sourceType);
        }
        if (attachment != null && !attachment.isEmpty()) {
            output.writeString(14, attachment);
        }
        if (meta != null && !meta.isEmpty()) {
            output.writeString(15, meta);
        }
        if (rawJson != null && !rawJson.isEmpty()) {
            output.writeString(16, rawJson);
        }
        if (logVersion != 0) {
            output.writeInt32(17, logVersion);
        }
        if (rawLogId != 0L) {
            output.writeInt64(18, rawLogId);
        }
        if (antiSpam != null) {
            output.writeMessage(19, antiSpam);
        }
        // Each non-null element becomes its own field-20 record with the same tag; the order of
        // the array is kept on the wire.
        if (detailedList != null) {
            for (DetailedList element : detailedList) {
                if (element != null) {
                    output.writeMessage(20, element);
                }
            }
        }
        if (context != null) {
            for (ContextEntry element : context) {
                if (element != null) {
                    output.writeMessage(21, element);
                }
            }
        }
        if (completeRate != null) {
            output.writeMessage(22, completeRate);
        }
        if (loginWay != 0) {
            output.writeInt32(23, loginWay);
        }
        if (referSocial != 0) {
            output.writeInt32(24, referSocial);
        }
        if (communicationLog != null) {
            output.writeMessage(25, communicationLog);
        }
        // Runs after all fields; computeSerializedSize starts from the size super reports, so both
        // methods count the same base contribution.
        super.writeTo(output);
    }

    /**
     * Adds the encoded length of every field writeTo would emit, under identical conditions.
     * MessageNano's getSerializedSize caches this value in cachedSize, which clear() resets.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (actionMethod != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, actionMethod);
        }
        if (actionName != null && !actionName.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, actionName);
        }
        if (actionTimestampMs != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, actionTimestampMs);
        }
        if (actionDurationMs != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, actionDurationMs);
        }
        if (uid != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, uid);
        }
        if (appMeta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, appMeta);
        }
        if (network != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, network);
        }
        if (actionSource != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, actionSource);
        }
        if (entity != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, entity);
        }
        if (entityType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, entityType);
        }
        if (targetType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, targetType);
        }
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, status);
        }
        if (sourceType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, sourceType);
        }
        if (attachment != null && !attachment.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(14, attachment);
        }
        if (meta != null && !meta.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(15, meta);
        }
        if (rawJson != null && !rawJson.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(16, rawJson);
        }
        if (logVersion != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(17, logVersion);
        }
        if (rawLogId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(18, rawLogId);
        }
        if (antiSpam != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(19, antiSpam);
        }
        if (detailedList != null) {
            for (DetailedList element : detailedList) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(20, element);
                }
            }
        }
        if (context != null) {
            for (ContextEntry element : context) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(21, element);
                }
            }
        }
        if (completeRate != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(22, completeRate);
        }
        if (loginWay != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(23, loginWay);
        }
        if (referSocial != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(24, referSocial);
        }
        if (communicationLog != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(25, communicationLog);
        }
        return size;
    }

    /**
     * Reads tag after tag until the input ends. Each case number is the field number times 8 plus
     * the wire type (0 for varints, 2 for strings and messages); for example rawJson, field 16, is
     * 16*8+2 = 130. Numbers and strings overwrite on a repeat, nested messages merge into the
     * existing instance and the lists append, so calling this on a filled instance combines the
     * two.
     */
    @Override
    public UserAction mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    actionMethod = input.readInt32();
                    break;
                case 18:
                    actionName = input.readString();
                    break;
                case 24:
                    actionTimestampMs = input.readInt64();
                    break;
                case 32:
                    actionDurationMs = input.readInt64();
                    break;
                // An existing uid object is reused so that a second field-5 record merges into it
                // instead of replacing it; the other message fields work the same way.
                case 42:
                    if (uid == null) {
                        uid = new UID();
                    }
                    input.readMessage(uid);
                    break;
                case 50:
                    if (appMeta == null) {
                        appMeta = new AppMeta();
                    }
                    input.readMessage(appMeta);
                    break;
                case 58:
                    if (network == null) {
                        network = new ActionNetwork();
                    }
                    input.readMessage(network);
                    break;
                case 66:
                    if (actionSource == null) {
                        actionSource = new ActionSource();
                    }
                    input.readMessage(actionSource);
                    break;
                case 74:
                    if (entity == null) {
                        entity = new Entity();
                    }
                    input.readMessage(entity);
                    break;
                case 80:
                    entityType = input.readInt32();
                    break;
                case 88:
                    targetType = input.readInt32();
                    break;
                case 96:
                    status = input.readInt32();
                    break;
                case 104:
                    sourceType = input.readInt32();
                    break;
                case 114:
                    attachment = input.readString();
                    break;
                case 122:
                    meta = input.readString();
                    break;
                case 130:
                    rawJson = input.readString();
                    break;
                case 136:
                    logVersion = input.readInt32();
                    break;
                case 144:
                    rawLogId = input.readInt64();
                    break;
                case 154:
                    if (antiSpam == null) {
                        antiSpam = new AntiSpam();
                    }
                    input.readMessage(antiSpam);
                    break;
                case 162: {
                    // getRepeatedFieldArrayLength counts this record and the field-20 records that
                    // directly follow it, then rewinds, so the array grows once per run of records
                    // rather than once per record.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 162);
                    // Appends to whatever an earlier merge left: for example, 2 existing entries
                    // and a run of 3 records give an array of 5, with the old 2 copied to the
                    // front.
                    int old = detailedList == null ? 0 : detailedList.length;
                    DetailedList[] merged = new DetailedList[old + count];
                    if (old != 0) {
                        System.arraycopy(detailedList, 0, merged, 0, old);
                    }
                    // In that example slots 2 and 3 each read a message and then consume the next
                    // tag, which is the following field-20 tag counted above. Slot 4 reads the
                    // last message without reading a tag, so the outer loop's readTag picks up
                    // whatever field comes next.
                    for (int j = old; j < merged.length - 1; j++) {
                        merged[j] = new DetailedList();
                        input.readMessage(merged[j]);
                        input.readTag();
                    }
                    merged[merged.length - 1] = new DetailedList();
                    input.readMessage(merged[merged.length - 1]);
                    detailedList = merged;
                    break;
                }
                case 170: {
                    // Same scheme as field 20: count the run of field-21 records, copy the old
                    // entries, read each new ContextEntry and swallow the tag between them.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 170);
                    int old = context == null ? 0 : context.length;
                    ContextEntry[] merged = new ContextEntry[old + count];
                    if (old != 0) {
                        System.arraycopy(context, 0, merged, 0, old);
                    }
                    for (int j = old; j < merged.length - 1; j++) {
                        merged[j] = new ContextEntry();
                        input.readMessage(merged[j]);
                        input.readTag();
                    }
                    merged[merged.length - 1] = new ContextEntry();
                    input.readMessage(merged[merged.length - 1]);
                    context = merged;
                    break;
                }
                case 178:
                    if (completeRate == null) {
                        completeRate = new CompleteRate();
                    }
                    input.readMessage(completeRate);
                    break;
                case 184:
                    loginWay = input.readInt32();
                    break;
                case 192:
                    referSocial = input.readInt32();
                    break;
                case 202:
                    if (communicationLog == null) {
                        communicationLog = new CommunicationLog();
                    }
                    input.readMessage(communicationLog);
                    break;
                // Unknown tags are skipped, and so is a known field number that arrives with an
                // unexpected wire type, since that gives a different tag; a false return (a group
                // end tag) stops the parse here.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
