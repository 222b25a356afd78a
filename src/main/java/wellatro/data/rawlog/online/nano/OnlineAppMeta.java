/*
 * Protobuf nano message with 22 scalar fields describing an app install and its device. clear sets
 * every field to its default. writeTo and computeSerializedSize emit or count, in field-number
 * order, only fields that differ from that default. mergeFrom dispatches on each tag to fill the
 * matching field, so a field left at its default reads back the same as one never sent.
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
 * The app and device an online log comes from: app id, channel and version, device ids, model,
 * screen and system. Fields 1 to 22, in the order declared.
 */
public final class OnlineAppMeta extends MessageNano {

    /**
     * Shared zero-length array, created lazily and once, so empty repeated fields of this type
     * need not allocate.
     */
    private static volatile OnlineAppMeta[] _emptyArray;
    public String appId;
    public String distributionChannel;
    public String bundleVersion;
    public String deviceId;
    /**
     * Int fields at 0 are not written. A negative value is written as a sign-extended varint of 10
     * bytes, so -1 costs more than 1.
     */
    public int platform;
    public int clientType;
    public String bucketId;
    public String androidId;
    public String androidAdvertisingId;
    public String deviceName;
    public String brand;
    /**
     * Compared by bit pattern on write, so -0.0F differs from 0F and is sent.
     */
    public float screenDensity;
    public int processorCount;
    public int screenWidth;
    public int screenHeight;
    public String operatingSystem;
    public String imei;
    public String macId;
    public String uniqueDeviceIdentifier;
    public String openAnonymousDeviceIdentifier;
    public String venderAnonymousDeviceIdentifier;
    public String applicationAnonymousDeviceIdentifier;

    /**
     * The double check with a volatile field lets callers after the first skip the lock.
     */
    public static OnlineAppMeta[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OnlineAppMeta[0];
                }
            }
        }
        return _emptyArray;
    }

    public OnlineAppMeta() {
        clear();
    }

    /**
     * Must reset every field that writeTo knows. Strings go to "" rather than null, and cachedSize
     * -1 forces the next size request to recount.
     */
    public OnlineAppMeta clear() {
        appId = "";
        distributionChannel = "";
        bundleVersion = "";
        deviceId = "";
        platform = 0;
        clientType = 0;
        bucketId = "";
        androidId = "";
        androidAdvertisingId = "";
        deviceName = "";
        brand = "";
        screenDensity = 0F;
        processorCount = 0;
        screenWidth = 0;
        screenHeight = 0;
        operatingSystem = "";
        imei = "";
        macId = "";
        uniqueDeviceIdentifier = "";
        openAnonymousDeviceIdentifier = "";
        venderAnonymousDeviceIdentifier = "";
        applicationAnonymousDeviceIdentifier = "";
        cachedSize = -1;
        return this;
    }

    /**
     * Each field is written only when non-default: strings that are non-null and non-empty, and
     * numbers other than zero. Writing follows field-number order.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (appId != null && !appId.isEmpty()) {
            output.writeString(1, appId);
        }
        if (distributionChannel != null && !distributionChannel.isEmpty()) {
            output.writeString(2, distributionChannel);
        }
        if (bundleVersion != null && !bundleVersion.isEmpty()) {
            output.writeString(3, bundleVersion);
        }
        if (deviceId != null && !deviceId.isEmpty()) {
            output.writeString(4, deviceId);
        }
        if (platform != 0) {
            output.writeInt32(5, platform);
        }
        if (clientType != 0) {
            output.writeInt32(6, clientType);
        }
        if (bucketId != null && !bucketId.isEmpty()) {
            output.writeString(7, bucketId);
        }
        if (androidId != null && !androidId.isEmpty()) {
            output.writeString(8, androidId);
        }
        if (androidAdvertisingId != null && !androidAdvertisingId.isEmpty()) {
            output.writeString(9, androidAdvertisingId);
        }
        if (deviceName != null && !deviceName.isEmpty()) {
            output.writeString(10, deviceName);
        }
        if (brand != null && !brand.isEmpty()) {
            output.writeString(11, brand);
        }
        // Comparing raw bits instead of using == means -0.0F (sign bit set) is written while 0F is
        // skipped. NaN is also written, since its bits differ from those of 0F.
        if (Float.floatToIntBits(screenDensity) != Float.floatToIntBits(0F)) {
            output.writeFloat(12, screenDensity);
        }
        if (processorCount != 0) {
            output.writeInt32(13, processorCount);
        }
        if (screenWidth != 0) {
            output.writeInt32(14, screenWidth);
        }
        if (screenHeight != 0) {
            output.writeInt32(15, screenHeight);
        }
        if (operatingSystem != null && !operatingSystem.isEmpty()) {
            output.writeString(16, operatingSystem);
        }
        if (imei != null && !imei.isEmpty()) {
            output.writeString(17, imei);
        }
        if (macId != null && !macId.isEmpty()) {
            output.writeString(18, macId);
        }
        if (uniqueDeviceIdentifier != null && !uniqueDeviceIdentifier.isEmpty()) {
            output.writeString(19, uniqueDeviceIdentifier);
        }
        if (openAnonymousDeviceIdentifier != null && !openAnonymousDeviceIdentifier.isEmpty()) {
            output.writeString(20, openAnonymousDeviceIdentifier);
        }
        if (venderAnonymousDeviceIdentifier != null && !venderAnonymousDeviceIdentifier.isEmpty()) {
            output.writeString(21, venderAnonymousDeviceIdentifier);
        }
        if (applicationAnonymousDeviceIdentifier != null && !applicationAnonymousDeviceIdentifier.isEmpty()) {
            output.writeString(22, applicationAnonymousDeviceIdentifier);
        }
        // The base call comes after all known fields.
        super.writeTo(output);
    }

    /**
     * Must test exactly the same conditions as writeTo. Otherwise the cached size disagrees with
     * the bytes actually written and the enclosing length prefix is wrong. A new field needs
     * changes here, in writeTo, in mergeFrom and in clear.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (appId != null && !appId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, appId);
        }
        if (distributionChannel != null && !distributionChannel.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, distributionChannel);
        }
        if (bundleVersion != null && !bundleVersion.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(3, bundleVersion);
        }
        if (deviceId != null && !deviceId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, deviceId);
        }
        if (platform != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, platform);
        }
        if (clientType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, clientType);
        }
        if (bucketId != null && !bucketId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(7, bucketId);
        }
        if (androidId != null && !androidId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(8, androidId);
        }
        if (androidAdvertisingId != null && !androidAdvertisingId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(9, androidAdvertisingId);
        }
        if (deviceName != null && !deviceName.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(10, deviceName);
        }
        if (brand != null && !brand.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(11, brand);
        }
        // Uses the same bit test as writeTo, so -0.0F is counted exactly when it is written.
        if (Float.floatToIntBits(screenDensity) != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(12, screenDensity);
        }
        if (processorCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, processorCount);
        }
        if (screenWidth != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, screenWidth);
        }
        if (screenHeight != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(15, screenHeight);
        }
        if (operatingSystem != null && !operatingSystem.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(16, operatingSystem);
        }
        if (imei != null && !imei.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(17, imei);
        }
        if (macId != null && !macId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(18, macId);
        }
        if (uniqueDeviceIdentifier != null && !uniqueDeviceIdentifier.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(19, uniqueDeviceIdentifier);
        }
        if (openAnonymousDeviceIdentifier != null && !openAnonymousDeviceIdentifier.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(20, openAnonymousDeviceIdentifier);
        }
        if (venderAnonymousDeviceIdentifier != null && !venderAnonymousDeviceIdentifier.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(21, venderAnonymousDeviceIdentifier);
        }
        if (applicationAnonymousDeviceIdentifier != null && !applicationAnonymousDeviceIdentifier.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(22, applicationAnonymousDeviceIdentifier);
        }
        return size;
    }

    /**
     * Each tag is the field number shifted left by 3, OR'd with the wire type. For example, 10 is
     * field 1 with type 2 (length-delimited), and 40 is field 5 with type 0 (varint). Fields
     * absent from the input keep their current values, so merging into a used instance mixes old
     * and new data.
     */
    @Override
    public OnlineAppMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    appId = input.readString();
                    break;
                case 18:
                    distributionChannel = input.readString();
                    break;
                case 26:
                    bundleVersion = input.readString();
                    break;
                case 34:
                    deviceId = input.readString();
                    break;
                // Tags 40 and 48 carry varint ints for fields 5 and 6.
                case 40:
                    platform = input.readInt32();
                    break;
                case 48:
                    clientType = input.readInt32();
                    break;
                case 58:
                    bucketId = input.readString();
                    break;
                case 66:
                    androidId = input.readString();
                    break;
                case 74:
                    androidAdvertisingId = input.readString();
                    break;
                case 82:
                    deviceName = input.readString();
                    break;
                case 90:
                    brand = input.readString();
                    break;
                // Tag 101 is 12<<3 | 5, wire type 5 being a fixed 4-byte value, which is how a
                // float is encoded.
                case 101:
                    screenDensity = input.readFloat();
                    break;
                case 104:
                    processorCount = input.readInt32();
                    break;
                case 112:
                    screenWidth = input.readInt32();
                    break;
                case 120:
                    screenHeight = input.readInt32();
                    break;
                // Tag 130 is 16<<3 | 2. From field 16 on, the tag no longer fits in one varint
                // byte, but readTag returns it decoded.
                case 130:
                    operatingSystem = input.readString();
                    break;
                case 138:
                    imei = input.readString();
                    break;
                case 146:
                    macId = input.readString();
                    break;
                case 154:
                    uniqueDeviceIdentifier = input.readString();
                    break;
                case 162:
                    openAnonymousDeviceIdentifier = input.readString();
                    break;
                case 170:
                    venderAnonymousDeviceIdentifier = input.readString();
                    break;
                case 178:
                    applicationAnonymousDeviceIdentifier = input.readString();
                    break;
                // Any unknown tag is skipped, and a false result stops parsing and returns what
                // has been read so far.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses into a fresh instance, so fields missing from data keep clear's defaults. Malformed
     * bytes raise InvalidProtocolBufferNanoException.
     */
    public static OnlineAppMeta parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new OnlineAppMeta(), data);
    }
}
