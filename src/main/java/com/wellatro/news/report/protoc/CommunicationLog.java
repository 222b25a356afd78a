package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The communication log an action may carry. It declares no fields of its own, so it writes
 * nothing and skips every field it reads.
 */
public final class CommunicationLog extends MessageNano {

    public CommunicationLog() {
        // -1 marks the serialized size as not yet computed.
        cachedSize = -1;
    }

    @Override
    public CommunicationLog mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 means the input has ended.
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
