/*
 * Holds one video-playback record and converts it to and from the protobuf nano wire format. The
 * record has three coded integers, a length and two strings. writeTo writes non-default fields in
 * field order 1 to 6, and computeSerializedSize mirrors its tests to predict the byte count.
 * mergeFrom reads until tag 0, keeps a coded field's prior value when the number read is outside
 * its accepted range, and skips fields it does not list. clear() restores the defaults that are
 * omitted on write.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class OnlineVideoInfo extends MessageNano {

    /**
     * One zero-length array shared by all emptyArray() callers; volatile so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile OnlineVideoInfo[] _emptyArray;
    public int playMethod;
    public int playType;
    public String videoType;
    public int videoLength;
    public String videoAlbumCategory;
    public int playMode;

    public static OnlineVideoInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineVideoInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineVideoInfo() {
        clear();
    }

    /**
     * Resets every field to 0 or "", which writeTo omits, and marks the cached size stale with -1
     * so it is recomputed.
     */
    public OnlineVideoInfo clear() {
        playMethod = 0;
        playType = 0;
        videoType = "";
        videoLength = 0;
        videoAlbumCategory = "";
        playMode = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // playMethod 3 is written as tag 8 then the byte 3, 2 bytes in all; 0 is omitted.
        if (playMethod != 0) {
            output.writeInt32(1, playMethod);
        }
        if (playType != 0) {
            output.writeInt32(2, playType);
        }
        if (!"".equals(videoType) && videoType != null) {
            output.writeString(3, videoType);
        }
        // videoLength pairs writeUInt32 here with computeUInt32Size(4, ...) in computeSerializedSize, while the enum fields
        // use writeInt32 and computeInt32Size. Change both calls together.
        if (videoLength != 0) {
            output.writeUInt32(4, videoLength);
        }
        if (!"".equals(videoAlbumCategory) && videoAlbumCategory != null) {
            output.writeString(5, videoAlbumCategory);
        }
        if (playMode != 0) {
            output.writeInt32(6, playMode);
        }
        super.writeTo(output);
    }

    /**
     * Must keep the same conditions, field numbers and encodings as writeTo, because the cached
     * result becomes the length prefix when this message is nested.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (playMethod != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, playMethod);
        }
        if (playType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, playType);
        }
        if (!"".equals(videoType) && videoType != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, videoType);
        }
        if (videoLength != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, videoLength);
        }
        if (!"".equals(videoAlbumCategory) && videoAlbumCategory != null) {
            size += CodedOutputByteBufferNano.computeStringSize(5, videoAlbumCategory);
        }
        if (playMode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, playMode);
        }
        return size;
    }

    @Override
    public OnlineVideoInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // enum fields only accept known values; others are dropped
                    int value = input.readInt32();
                    // playMethod accepts 0 to 4. A 5 is consumed from the input but keeps the
                    // earlier value.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            playMethod = value;
                            break;
                    }
                    break;
                }
                case 16: {
                    int value = input.readInt32();
                    // playType accepts 0 to 5; other numbers leave it unchanged.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            playType = value;
                            break;
                    }
                    break;
                }
                case 26: {
                    videoType = input.readString();
                    break;
                }
                case 32: {
                    // The unsigned varint is stored in a signed int, so wire values above 2^31−1
                    // come out negative.
                    videoLength = input.readUInt32();
                    break;
                }
                case 42: {
                    videoAlbumCategory = input.readString();
                    break;
                }
                case 48: {
                    int value = input.readInt32();
                    // playMode accepts only 0 and 1. Since 0 is also its default and is never
                    // written, a parsed value of 1 is the only one that reaches the wire again.
                    switch (value) {
                        case 0:
                        case 1:
                            playMode = value;
                            break;
                    }
                    break;
                }
                default: {
                    // Skips fields with tags this switch lacks; a false return ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Starts from a fresh instance, so fields missing from data keep their clear() defaults.
     */
    public static OnlineVideoInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineVideoInfo(), data);
    }

    public static OnlineVideoInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new OnlineVideoInfo().mergeFrom(input);
    }
}
