/*
 * Holds one push record and converts it to and from the protobuf nano binary wire format: three
 * strings, a refresh flag and a repeated list of key/value entries. clear() sets every field to
 * the default that writeTo and computeSerializedSize treat as absent, so only non-default values
 * reach the wire. computeSerializedSize must test the same conditions as writeTo, because
 * writeMessage prefixes each nested TransInfoEntry with its computed size. mergeFrom reads tags
 * until the input yields 0. It overwrites the scalar fields and appends to transInfo, and the
 * parseFrom helpers run it on a fresh instance.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class OnlinePushInfo extends MessageNano {

    /**
     * One zero-length array shared by all emptyArray() callers, built on first use; volatile so a
     * thread that sees it non-null also sees the finished array.
     */
    private static volatile OnlinePushInfo[] _emptyArray;
    public String rtype;
    public String rstype;
    public String pID;
    public boolean isPushRefresh;
    /**
     * clear() sets this to an empty array, never null. writeTo and computeSerializedSize skip null
     * slots, whether the array came from a caller or from elsewhere.
     */
    public TransInfoEntry[] transInfo;

    public static OnlinePushInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlinePushInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlinePushInfo() {
        clear();
    }

    public OnlinePushInfo clear() {
        rtype = "";
        rstype = "";
        pID = "";
        transInfo = TransInfoEntry.emptyArray();
        isPushRefresh = false;
        // -1 marks the cached size as not yet computed, so the next getSerializedSize call
        // recomputes it after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Default values are not written, so an empty rtype cannot be told apart from an unset one
        // after a round trip. Example: rtype "ab" costs one tag byte, one length byte and two data
        // bytes, 4 in all.
        if (!"".equals(rtype) && rtype != null) {
            output.writeString(1, rtype);
        }
        if (!"".equals(rstype) && rstype != null) {
            output.writeString(2, rstype);
        }
        if (!"".equals(pID) && pID != null) {
            output.writeString(3, pID);
        }
        // Each non-null entry goes out as its own field-4 record, in array order, so a reader sees
        // the entries as back-to-back tags.
        if (transInfo != null && transInfo.length > 0) {
            for (int i = 0; i < transInfo.length; i++) {
                TransInfoEntry element = transInfo[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (isPushRefresh != false) {
            output.writeBool(5, isPushRefresh);
        }
        super.writeTo(output);
    }

    /**
     * Each branch mirrors the matching branch in writeTo. A mismatch makes the length prefix of a
     * nested message disagree with the bytes that follow it.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!"".equals(rtype) && rtype != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, rtype);
        }
        if (!"".equals(rstype) && rstype != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, rstype);
        }
        if (!"".equals(pID) && pID != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, pID);
        }
        if (transInfo != null && transInfo.length > 0) {
            for (int i = 0; i < transInfo.length; i++) {
                TransInfoEntry element = transInfo[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (isPushRefresh != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, isPushRefresh);
        }
        return size;
    }

    @Override
    public OnlinePushInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left by three, ORed with the wire type: 10 is
            // field 1 length-delimited and 40 is field 5 as a varint. A tag of 0 means the input,
            // or the current nested limit, is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    rtype = input.readString();
                    break;
                }
                case 18: {
                    rstype = input.readString();
                    break;
                }
                case 26: {
                    pID = input.readString();
                    break;
                }
                case 34: {
                    // append all consecutive entries of the repeated field
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    // Merging keeps existing entries. Example: 2 already present plus 3 incoming
                    // makes a 5-slot array, with the new entries filling slots 2 to 4.
                    int i = transInfo == null ? 0 : transInfo.length;
                    TransInfoEntry[] newArray = new TransInfoEntry[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(transInfo, 0, newArray, 0, i);
                    }
                    // Every entry but the last is followed by another field-4 tag, which readTag
                    // consumes here. In the example above, slots 2 and 3 are read in this loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TransInfoEntry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The tag after the last entry is left for the outer loop, since it may belong
                    // to another field or be 0.
                    newArray[i] = new TransInfoEntry();
                    input.readMessage(newArray[i]);
                    transInfo = newArray;
                    break;
                }
                case 40: {
                    isPushRefresh = input.readBool();
                    break;
                }
                default: {
                    // Skips fields with tags this class has no case for, including a known field
                    // number sent with another wire type; a false return ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static OnlinePushInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlinePushInfo(), data);
    }

    public static OnlinePushInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlinePushInfo().mergeFrom(input);
    }

    /**
     * Key/value pair carried as field 4 of the outer message, with the same omission of empty
     * strings on write: key is field 1 and value is field 2.
     */
    public static final class TransInfoEntry extends MessageNano {

        private static volatile TransInfoEntry[] _emptyArray;
        public String key;
        public String value;

        public static TransInfoEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TransInfoEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TransInfoEntry() {
            clear();
        }

        public TransInfoEntry clear() {
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!"".equals(key) && key != null) {
                output.writeString(1, key);
            }
            if (!"".equals(value) && value != null) {
                output.writeString(2, value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!"".equals(key) && key != null) {
                size += CodedOutputByteBufferNano.computeStringSize(1, key);
            }
            if (!"".equals(value) && value != null) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value);
            }
            return size;
        }

        @Override
        public TransInfoEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        key = input.readString();
                        break;
                    }
                    case 18: {
                        value = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static TransInfoEntry parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TransInfoEntry(), data);
        }

        public static TransInfoEntry parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TransInfoEntry().mergeFrom(input);
        }
    }

}
