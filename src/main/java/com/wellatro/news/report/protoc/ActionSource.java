/*
 * Serializes a record holding the page and card numbers as two varint fields in the nano protobuf
 * wire format. A zero in either field is left out on write and in the size, and mergeFrom
 * overwrites only the fields it finds.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Where an action happened: the page and the card, by their enum numbers (fields 1 and 2).
 */
public final class ActionSource extends MessageNano {

    public int page;
    public int card;

    public ActionSource() {
        clear();
    }

    public ActionSource clear() {
        page = 0;
        card = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // For example, page 3 and card 0 write only the two bytes 8, 3, and computeSerializedSize
        // gives 2 to match.
        if (page != 0) {
            output.writeInt32(1, page);
        }
        if (card != 0) {
            output.writeInt32(2, card);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Must use the same zero checks and field numbers as writeTo so that the cached size fits
        // the output.
        if (page != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, page);
        }
        if (card != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, card);
        }
        return size;
    }

    @Override
    public ActionSource mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    page = input.readInt32();
                    break;
                // Tag 16 is field 2 with wire type 0 (2·8+0). A card value sent under any other
                // wire type falls to the default branch.
                case 16:
                    card = input.readInt32();
                    break;
                default:
                    // Any other tag is skipped, and reading continues past it. A false result from
                    // the skip ends the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
