/*
 * Holds a sender record of four id strings and an int32 type as a protobuf nano message. clear()
 * sets the defaults, writeTo() and computeSerializedSize() skip default values under matching
 * checks, and mergeFrom() assigns fields by tag until the input ends.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Who sent an action: user, device, bucket and MAC ids and the id type (fields 1 to 5).
 */
public final class UID extends MessageNano {

    public String userId;
    public String deviceId;
    public String bucketId;
    public String macId;
    /**
     * Field 5, written as an int32 varint. 0 is the default and is never written, so it cannot be
     * told apart from unset.
     */
    public int type;

    public UID() {
        clear();
    }

    public UID clear() {
        userId = "";
        deviceId = "";
        bucketId = "";
        macId = "";
        type = 0;
        // -1 marks the cached size as stale after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null and empty ids are both skipped, so either one reads back as "".
        if (userId != null && !userId.isEmpty()) {
            output.writeString(1, userId);
        }
        if (deviceId != null && !deviceId.isEmpty()) {
            output.writeString(2, deviceId);
        }
        if (bucketId != null && !bucketId.isEmpty()) {
            output.writeString(3, bucketId);
        }
        if (macId != null && !macId.isEmpty()) {
            output.writeString(4, macId);
        }
        // A negative type is written as a 10-byte varint, so -1 costs 11 bytes with its tag.
        if (type != 0) {
            output.writeInt32(5, type);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must mirror writeTo's checks. userId "u1" adds 1 tag byte, 1 length byte and 2 bytes,
        // which is 4.
        int size = super.computeSerializedSize();
        if (userId != null && !userId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, userId);
        }
        if (deviceId != null && !deviceId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, deviceId);
        }
        if (bucketId != null && !bucketId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(3, bucketId);
        }
        if (macId != null && !macId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, macId);
        }
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, type);
        }
        return size;
    }

    @Override
    public UID mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads until tag 0. Absent fields keep their values, and a repeated field takes its last
        // value.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    userId = input.readString();
                    break;
                case 18:
                    deviceId = input.readString();
                    break;
                case 26:
                    bucketId = input.readString();
                    break;
                case 34:
                    macId = input.readString();
                    break;
                // 40 is (5 << 3) | 0, the varint wire type.
                case 40:
                    type = input.readInt32();
                    break;
                default:
                    // Unknown or mistyped fields are skipped and dropped, and an end-group tag
                    // ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
