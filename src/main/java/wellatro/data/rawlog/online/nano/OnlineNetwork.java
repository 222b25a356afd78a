/*
 * Carries two optional network strings and converts them to and from the protobuf wire format with
 * the nano runtime, under the same rules as the log message it sits in. Empty or null strings are
 * not written, and the size computation mirrors writeTo field for field.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The network an online log was sent on: its name and carrier (fields 1 and 2).
 */
public final class OnlineNetwork extends MessageNano {

    public String netName;
    public String carrierName;

    public OnlineNetwork() {
        clear();
    }

    /**
     * Resets both names to empty and marks the cached size as uncomputed; returns this so the call
     * can be chained.
     */
    public OnlineNetwork clear() {
        netName = "";
        carrierName = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (netName != null && !netName.isEmpty()) {
            output.writeString(1, netName);
        }
        if (carrierName != null && !carrierName.isEmpty()) {
            output.writeString(2, carrierName);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (netName != null && !netName.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, netName);
        }
        if (carrierName != null && !carrierName.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, carrierName);
        }
        return size;
    }

    /**
     * Tag 10 is field 1 and tag 18 is field 2, both length-delimited (1 × 8 + 2, 2 × 8 + 2). A
     * repeated field keeps its last value, and any other tag is skipped.
     */
    @Override
    public OnlineNetwork mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    netName = input.readString();
                    break;
                case 18:
                    carrierName = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
