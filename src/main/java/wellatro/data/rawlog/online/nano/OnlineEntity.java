/*
 * Protobuf nano message describing a logged document, with two nested messages: DocId for field 1
 * and OnlineAlgoMeta for field 6. Unlike the string fields, which default to "", the nested
 * messages default to null. A non-null nested message is always written, even when empty.
 * mergeFrom creates a nested message on first sight and merges later occurrences into it.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A document an online log is about: its id (with the kind of id), content type, impression id,
 * the type and album category of a video, and the algorithm data it carries.
 */
public final class OnlineEntity extends MessageNano {

    /** The entity's id and the kind of id it is. */
    public static final class DocId extends MessageNano {

        /**
         * Shared zero-length array built once under the library lock. Being volatile, later
         * readers see it without locking.
         */
        private static volatile DocId[] _emptyArray;
        /**
         * A type of 0 is treated as unset and not written.
         */
        public int type;
        public String id;

        public static DocId[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DocId[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DocId() {
            clear();
        }

        /**
         * Resets both fields to their defaults and marks the cached size stale with -1.
         */
        public DocId clear() {
            type = 0;
            id = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (id != null && !id.isEmpty()) {
                output.writeString(2, id);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (id != null && !id.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(2, id);
            }
            return size;
        }

        @Override
        public DocId mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint, and tag 18 is field 2 as length-delimited
                    // bytes.
                    case 8:
                        type = input.readInt32();
                        break;
                    case 18:
                        id = input.readString();
                        break;
                    default:
                        // Unknown fields are skipped, and a false result ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Fields missing from data keep their defaults. Malformed input throws
         * InvalidProtocolBufferNanoException.
         */
        public static DocId parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DocId(), data);
        }
    }

    private static volatile OnlineEntity[] _emptyArray;
    /**
     * Null means absent. A non-null DocId is written even if both of its fields are defaults.
     */
    public DocId id;
    public String ctype;
    public String impId;
    public String videoType;
    public String videoAlbumCategory;
    /**
     * Null means absent, and only a non-null value is written or counted.
     */
    public OnlineAlgoMeta algoMeta;

    public static OnlineEntity[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineEntity[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineEntity() {
        clear();
    }

    /**
     * Nested messages are dropped to null, not cleared in place, so an instance shared elsewhere
     * is left untouched.
     */
    public OnlineEntity clear() {
        id = null;
        ctype = "";
        impId = "";
        videoType = "";
        videoAlbumCategory = "";
        algoMeta = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A present but empty DocId is written as field 1 with length 0. This lets a reader tell
        // it apart from an absent id, which parses back as null.
        if (id != null) {
            output.writeMessage(1, id);
        }
        if (ctype != null && !ctype.isEmpty()) {
            output.writeString(2, ctype);
        }
        if (impId != null && !impId.isEmpty()) {
            output.writeString(3, impId);
        }
        if (videoType != null && !videoType.isEmpty()) {
            output.writeString(4, videoType);
        }
        if (videoAlbumCategory != null && !videoAlbumCategory.isEmpty()) {
            output.writeString(5, videoAlbumCategory);
        }
        if (algoMeta != null) {
            output.writeMessage(6, algoMeta);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // The count includes the tag and length prefix, and the nested message's own size is
        // cached inside it.
        if (id != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, id);
        }
        if (ctype != null && !ctype.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, ctype);
        }
        if (impId != null && !impId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(3, impId);
        }
        if (videoType != null && !videoType.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, videoType);
        }
        if (videoAlbumCategory != null && !videoAlbumCategory.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(5, videoAlbumCategory);
        }
        if (algoMeta != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, algoMeta);
        }
        return size;
    }

    @Override
    public OnlineEntity mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // If id is already set, readMessage merges into it, so two field-1 records combine
                // field by field. For example, {type=2} followed by {id="a"} gives {type=2,
                // id="a"}.
                case 10:
                    if (id == null) {
                        id = new DocId();
                    }
                    input.readMessage(id);
                    break;
                case 18:
                    ctype = input.readString();
                    break;
                case 26:
                    impId = input.readString();
                    break;
                case 34:
                    videoType = input.readString();
                    break;
                case 42:
                    videoAlbumCategory = input.readString();
                    break;
                // Tag 50 is 6<<3 | 2, the length-delimited OnlineAlgoMeta. Repeated records merge,
                // and their entries accumulate.
                case 50:
                    if (algoMeta == null) {
                        algoMeta = new OnlineAlgoMeta();
                    }
                    input.readMessage(algoMeta);
                    break;
                default:
                    // An unknown field is skipped, and a false result returns with what has been
                    // read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses into a fresh instance, so nested messages stay null unless their field appears in
     * data.
     */
    public static OnlineEntity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineEntity(), data);
    }
}
