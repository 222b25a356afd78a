/*
 * Protobuf nano message holding a repeated list of key/value Entry messages. writeTo and
 * computeSerializedSize walk the same non-null entries, so the counted size matches the bytes
 * written. mergeFrom appends parsed entries to any already present rather than replacing them.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The algorithm data an entity carries back to the server: key/value pairs (field 1).
 */
public final class OnlineAlgoMeta extends MessageNano {

    /**
     * This is not null after clear. Null elements are skipped on write and in the size count, so
     * they vanish on the wire.
     */
    public Entry[] entries;

    public OnlineAlgoMeta() {
        clear();
    }

    public OnlineAlgoMeta clear() {
        // Reuses the one shared zero-length array, so clearing allocates nothing. Setting
        // cachedSize to -1 marks the size as needing a fresh count.
        entries = Entry.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (entries != null) {
            for (Entry element : entries) {
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (entries != null) {
            for (Entry element : entries) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public OnlineAlgoMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (length-delimited), meaning one embedded
                // Entry.
                case 10: {
                    // Counts how many tag-10 records follow in a row, starting at this one, so the
                    // array grows once per run. For example, with 2 entries present and a run of
                    // 3, newArray has length 5 and i starts at 2.
                    int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = entries == null ? 0 : entries.length;
                    Entry[] newArray = new Entry[i + length];
                    if (i != 0) {
                        System.arraycopy(entries, 0, newArray, 0, i);
                    }
                    // Every entry but the last is followed by reading the next tag, which is known
                    // to be 10. The last entry's next tag is left to the outer loop so the switch
                    // can see it. In the example, i=2 and i=3 go through this loop and i=4 is read
                    // below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Entry();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Entry();
                    input.readMessage(newArray[i]);
                    entries = newArray;
                    break;
                }
                default:
                    // Unknown fields are skipped, and a false result ends parsing of this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * One key/value pair of the algorithm data (fields 1 and 2).
     */
    public static final class Entry extends MessageNano {

        /**
         * Created once under the library's shared lock. Being volatile, together with the double
         * check, lets later calls return it without locking.
         */
        private static volatile Entry[] _emptyArray;
        public String key;
        public String value;

        public static Entry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Entry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Entry() {
            clear();
        }

        public Entry clear() {
            // Empty strings are never written, so an empty key and an absent key read back the
            // same.
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }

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

        @Override
        public Entry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. If a field
                    // appears twice, the last value read wins.
                    case 10:
                        key = input.readString();
                        break;
                    case 18:
                        value = input.readString();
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
}
