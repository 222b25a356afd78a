/*
 * Holds one menu-placement record of five strings as a protobuf nano message, plus a shared empty
 * array of its type. clear() sets every string to "". writeTo() and computeSerializedSize() skip
 * null or empty strings under matching checks. mergeFrom() assigns fields by tag until the input
 * ends.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One entry of an action's detailed list: an item id with the left and top menu it stands
 * under, by id and by name. Fields 1 to 5, in the order declared.
 */
public final class DetailedList extends MessageNano {

    /**
     * A shared zero-length array, created lazily. It is volatile so that a thread which sees it
     * non-null also sees the fully built array.
     */
    private static volatile DetailedList[] _emptyArray;
    public String id;
    public String leftMenuId;
    public String topMenuId;
    public String topMenuName;
    public String leftMenuName;

    /**
     * Uses double-checked locking: the unlocked check avoids the lock after the first call, and
     * the second check under InternalNano.LAZY_INIT_LOCK stops two threads from both creating an
     * array. Every call returns the same instance, which is harmless because a zero-length array
     * has no elements to change.
     */
    public static DetailedList[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DetailedList[0];
                }
            }
        }
        return _emptyArray;
    }

    public DetailedList() {
        clear();
    }

    public DetailedList clear() {
        id = "";
        leftMenuId = "";
        topMenuId = "";
        topMenuName = "";
        leftMenuName = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Both null and "" are left out, so either one reads back as "".
        if (id != null && !id.isEmpty()) {
            output.writeString(1, id);
        }
        if (leftMenuId != null && !leftMenuId.isEmpty()) {
            output.writeString(2, leftMenuId);
        }
        if (topMenuId != null && !topMenuId.isEmpty()) {
            output.writeString(3, topMenuId);
        }
        if (topMenuName != null && !topMenuName.isEmpty()) {
            output.writeString(4, topMenuName);
        }
        if (leftMenuName != null && !leftMenuName.isEmpty()) {
            output.writeString(5, leftMenuName);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Must use the same checks and field numbers as writeTo. For id "42" this adds 1 tag byte,
        // 1 length byte and 2 bytes, which is 4.
        if (id != null && !id.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, id);
        }
        if (leftMenuId != null && !leftMenuId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, leftMenuId);
        }
        if (topMenuId != null && !topMenuId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(3, topMenuId);
        }
        if (topMenuName != null && !topMenuName.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, topMenuName);
        }
        if (leftMenuName != null && !leftMenuName.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(5, leftMenuName);
        }
        return size;
    }

    @Override
    public DetailedList mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // These length-delimited strings have tags (field << 3) | 2, giving 10, 18, 26, 34 and
            // 42 for fields 1 to 5. Fields missing from the input keep their values, and a
            // repeated field takes its last value.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    id = input.readString();
                    break;
                case 18:
                    leftMenuId = input.readString();
                    break;
                case 26:
                    topMenuId = input.readString();
                    break;
                case 34:
                    topMenuName = input.readString();
                    break;
                case 42:
                    leftMenuName = input.readString();
                    break;
                default:
                    // Skips unknown fields, which are not kept. It returns on an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
