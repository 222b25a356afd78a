/*
 * Serializes a network record of three fields to and from the nano protobuf wire format. writeTo
 * and computeSerializedSize skip each field at its default in the same order. mergeFrom reads tags
 * until the input ends.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The network an action was sent on: its type number, name and carrier (fields 1 to 3).
 */
public final class ActionNetwork extends MessageNano {

    public int type;
    public String name;
    public String carrierName;

    public ActionNetwork() {
        clear();
    }

    public ActionNetwork clear() {
        type = 0;
        name = "";
        carrierName = "";
        // A cachedSize of -1 marks the size as not yet computed, so MessageNano recomputes it
        // through computeSerializedSize instead of reusing a size from before the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A zero type is not written, so a reader sees it as absent. A negative type is written as
        // a ten-byte sign-extended varint.
        if (type != 0) {
            output.writeInt32(1, type);
        }
        if (name != null && !name.isEmpty()) {
            output.writeString(2, name);
        }
        if (carrierName != null && !carrierName.isEmpty()) {
            output.writeString(3, carrierName);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // These conditions must match writeTo exactly, or the size cached for the buffer would
        // differ from the bytes actually written.
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (name != null && !name.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (carrierName != null && !carrierName.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(3, carrierName);
        }
        return size;
    }

    @Override
    public ActionNetwork mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is the field number times 8 plus the wire type: 1·8+0 = 8 for the varint
                // type, 2·8+2 = 18 for name and 3·8+2 = 26 for carrierName. A field missing from
                // the input keeps its current value, so clear it first to get defaults.
                case 8:
                    type = input.readInt32();
                    break;
                case 18:
                    name = input.readString();
                    break;
                case 26:
                    carrierName = input.readString();
                    break;
                default:
                    // Unknown fields are skipped so that newer senders can still be read. A false
                    // result, such as an end-group tag, stops the read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
