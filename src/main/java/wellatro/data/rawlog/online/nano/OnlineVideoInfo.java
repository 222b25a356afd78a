package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import unnamed.CodedInput;
import unnamed.LazyLocks;
import unnamed.ProtoSerializer;
import unnamed.WireUtil;

/**
 * The enum-valued fields (playMethod, playType, playMode) accept only listed values on read.
 * videoLength is a plain int with no range check.
 */
public final class OnlineVideoInfo extends ProtoSerializer {

    private static volatile OnlineVideoInfo[] _emptyArray;
    public int playMethod;
    public int playType;
    public String videoType;
    public int videoLength;
    public String videoAlbumCategory;
    public int playMode;

    public static OnlineVideoInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (LazyLocks.LOCK) {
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
        if (playMethod != 0) {
            output.a(1, playMethod);
        }
        if (playType != 0) {
            output.a(2, playType);
        }
        if (!"".equals(videoType) && videoType != null) {
            output.a(3, videoType);
        }
        // videoLength pairs b here with e(4, ...) in computeSerializedSize, while the enum fields
        // use a and d. Change both calls together.
        if (videoLength != 0) {
            output.b(4, videoLength);
        }
        if (!"".equals(videoAlbumCategory) && videoAlbumCategory != null) {
            output.a(5, videoAlbumCategory);
        }
        if (playMode != 0) {
            output.a(6, playMode);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // These tests must match writeTo field by field, or the computed size will disagree with
        // the bytes written.
        int size = super.computeSerializedSize();
        if (playMethod != 0) {
            size += CodedOutputByteBufferNano.d(1, playMethod);
        }
        if (playType != 0) {
            size += CodedOutputByteBufferNano.d(2, playType);
        }
        if (!"".equals(videoType) && videoType != null) {
            size += CodedOutputByteBufferNano.b(3, videoType);
        }
        if (videoLength != 0) {
            size += CodedOutputByteBufferNano.e(4, videoLength);
        }
        if (!"".equals(videoAlbumCategory) && videoAlbumCategory != null) {
            size += CodedOutputByteBufferNano.b(5, videoAlbumCategory);
        }
        if (playMode != 0) {
            size += CodedOutputByteBufferNano.d(6, playMode);
        }
        return size;
    }

    @Override
    public OnlineVideoInfo mergeFrom(CodedInput input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // enum fields only accept known values; others are dropped
                    int value = input.readEnumValue();
                    // playMethod accepts 0 through 4. Other values leave it unchanged instead of
                    // resetting it.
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
                    int value = input.readEnumValue();
                    // playType accepts 0 through 5. Other values leave it unchanged.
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
                    // No range check is applied, so negative lengths are stored as read.
                    videoLength = input.readIntValue();
                    break;
                }
                case 42: {
                    videoAlbumCategory = input.readString();
                    break;
                }
                case 48: {
                    int value = input.readEnumValue();
                    // playMode accepts only 0 and 1. Since 0 is never written, 1 is the only value
                    // that ever reaches the wire.
                    switch (value) {
                        case 0:
                        case 1:
                            playMode = value;
                            break;
                    }
                    break;
                }
                default: {
                    if (!WireUtil.skipField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * This starts from a cleared instance, so any field absent from data keeps its default.
     */
    public static OnlineVideoInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return ProtoSerializer.mergeFrom(new OnlineVideoInfo(), data);
    }

    public static OnlineVideoInfo parseFrom(CodedInput input) throws IOException {
        return new OnlineVideoInfo().mergeFrom(input);
    }
}
