/*
 * Holds one app-and-device record as a protobuf nano message and converts it to and from the wire
 * format. clear() resets every field to its default. writeTo() emits only the fields that differ
 * from that default, and computeSerializedSize() adds up the bytes those same checks would emit.
 * mergeFrom() reads tags until the input ends and assigns each known field. writeTo and
 * computeSerializedSize must keep identical conditions and field numbers, because the base class
 * caches the computed size in cachedSize and a mismatch would make any length taken from it
 * disagree with the bytes written.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The app and device an action comes from: app id, channels and version, device ids, model,
 * market and screen. Fields 1 to 20, in the order declared.
 */
public final class AppMeta extends MessageNano {

    /**
     * Field 1. The empty string is the default and is never written.
     */
    public String appId;
    public String distributionChannel;
    public String apkMetaChannel;
    public String bundleVersion;
    public int buildNumber;
    /**
     * Field 6, a plain int32. 0 is the default and is not written, so it cannot be told apart from
     * unset.
     */
    public int platform;
    public String udid;
    public String androidId;
    public String androidAdvertisingId;
    public String operatingSystem;
    public String brand;
    public String deviceName;
    public String market;
    public int screenWidth;
    /**
     * Field 15, written as a varint like screenWidth.
     */
    public int screentHeight;
    /**
     * Field 16, encoded as a fixed 4-byte float rather than a varint.
     */
    public float screenDensity;
    public String uniqueDeviceIdentifier;
    public String openAnonymousDeviceIdentifier;
    public String venderAnonymousDeviceIdentifier;
    public String applicationAnonymousDeviceIdentifier;

    /**
     * Starts from the defaults through clear(), so no string field is null on a new instance.
     */
    public AppMeta() {
        clear();
    }

    /**
     * Resets every field and returns this for chaining. Call it before mergeFrom to parse into a
     * reused instance from the defaults.
     */
    public AppMeta clear() {
        appId = "";
        distributionChannel = "";
        apkMetaChannel = "";
        bundleVersion = "";
        buildNumber = 0;
        platform = 0;
        udid = "";
        androidId = "";
        androidAdvertisingId = "";
        operatingSystem = "";
        brand = "";
        deviceName = "";
        market = "";
        screenWidth = 0;
        screentHeight = 0;
        screenDensity = 0F;
        uniqueDeviceIdentifier = "";
        openAnonymousDeviceIdentifier = "";
        venderAnonymousDeviceIdentifier = "";
        applicationAnonymousDeviceIdentifier = "";
        // The cached size must be invalidated here because the values it was computed from have
        // just changed.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null and empty strings are both skipped, so a null field reads back as "" after a round
        // trip.
        if (appId != null && !appId.isEmpty()) {
            output.writeString(1, appId);
        }
        if (distributionChannel != null && !distributionChannel.isEmpty()) {
            output.writeString(2, distributionChannel);
        }
        if (apkMetaChannel != null && !apkMetaChannel.isEmpty()) {
            output.writeString(3, apkMetaChannel);
        }
        if (bundleVersion != null && !bundleVersion.isEmpty()) {
            output.writeString(4, bundleVersion);
        }
        // A negative int32 is written as a 10-byte sign-extended varint. So buildNumber = -1 costs
        // 11 bytes with its tag, while 300 costs 3 (1 tag byte plus 2 varint bytes).
        if (buildNumber != 0) {
            output.writeInt32(5, buildNumber);
        }
        if (platform != 0) {
            output.writeInt32(6, platform);
        }
        if (udid != null && !udid.isEmpty()) {
            output.writeString(7, udid);
        }
        if (androidId != null && !androidId.isEmpty()) {
            output.writeString(8, androidId);
        }
        if (androidAdvertisingId != null && !androidAdvertisingId.isEmpty()) {
            output.writeString(9, androidAdvertisingId);
        }
        if (operatingSystem != null && !operatingSystem.isEmpty()) {
            output.writeString(10, operatingSystem);
        }
        if (brand != null && !brand.isEmpty()) {
            output.writeString(11, brand);
        }
        if (deviceName != null && !deviceName.isEmpty()) {
            output.writeString(12, deviceName);
        }
        if (market != null && !market.isEmpty()) {
            output.writeString(13, market);
        }
        if (screenWidth != 0) {
            output.writeInt32(14, screenWidth);
        }
        if (screentHeight != 0) {
            output.writeInt32(15, screentHeight);
        }
        // Compares bit patterns rather than values. 0F is skipped, but -0F (its sign bit differs)
        // and NaN are written, so both survive a round trip.
        if (Float.floatToIntBits(screenDensity) != Float.floatToIntBits(0F)) {
            output.writeFloat(16, screenDensity);
        }
        // From field 16 on, the tag is above 127 and takes two varint bytes. For example, field 17
        // as a string has the tag (17 << 3) | 2 = 138.
        if (uniqueDeviceIdentifier != null && !uniqueDeviceIdentifier.isEmpty()) {
            output.writeString(17, uniqueDeviceIdentifier);
        }
        if (openAnonymousDeviceIdentifier != null && !openAnonymousDeviceIdentifier.isEmpty()) {
            output.writeString(18, openAnonymousDeviceIdentifier);
        }
        if (venderAnonymousDeviceIdentifier != null && !venderAnonymousDeviceIdentifier.isEmpty()) {
            output.writeString(19, venderAnonymousDeviceIdentifier);
        }
        if (applicationAnonymousDeviceIdentifier != null && !applicationAnonymousDeviceIdentifier.isEmpty()) {
            output.writeString(20, applicationAnonymousDeviceIdentifier);
        }
        // Appends the base class's output after the declared fields. The super call in
        // computeSerializedSize must keep counting it.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class's size so the total matches what writeTo emits, including its
        // super call.
        int size = super.computeSerializedSize();
        if (appId != null && !appId.isEmpty()) {
            // computeStringSize counts the tag, the length varint and the UTF-8 bytes. appId "abc"
            // gives 1 + 1 + 3 = 5.
            size += CodedOutputByteBufferNano.computeStringSize(1, appId);
        }
        if (distributionChannel != null && !distributionChannel.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, distributionChannel);
        }
        if (apkMetaChannel != null && !apkMetaChannel.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(3, apkMetaChannel);
        }
        if (bundleVersion != null && !bundleVersion.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, bundleVersion);
        }
        if (buildNumber != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, buildNumber);
        }
        if (platform != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, platform);
        }
        if (udid != null && !udid.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(7, udid);
        }
        if (androidId != null && !androidId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(8, androidId);
        }
        if (androidAdvertisingId != null && !androidAdvertisingId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(9, androidAdvertisingId);
        }
        if (operatingSystem != null && !operatingSystem.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(10, operatingSystem);
        }
        if (brand != null && !brand.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(11, brand);
        }
        if (deviceName != null && !deviceName.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(12, deviceName);
        }
        if (market != null && !market.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(13, market);
        }
        if (screenWidth != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, screenWidth);
        }
        if (screentHeight != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(15, screentHeight);
        }
        if (Float.floatToIntBits(screenDensity) != Float.floatToIntBits(0F)) {
            // A written float always costs its tag plus 4 bytes, which is 2 + 4 = 6 for field 16.
            size += CodedOutputByteBufferNano.computeFloatSize(16, screenDensity);
        }
        if (uniqueDeviceIdentifier != null && !uniqueDeviceIdentifier.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(17, uniqueDeviceIdentifier);
        }
        if (openAnonymousDeviceIdentifier != null && !openAnonymousDeviceIdentifier.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(18, openAnonymousDeviceIdentifier);
        }
        if (venderAnonymousDeviceIdentifier != null && !venderAnonymousDeviceIdentifier.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(19, venderAnonymousDeviceIdentifier);
        }
        if (applicationAnonymousDeviceIdentifier != null && !applicationAnonymousDeviceIdentifier.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(20, applicationAnonymousDeviceIdentifier);
        }
        return size;
    }

    @Override
    public AppMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads until readTag returns 0, at the end of the input or of a pushed limit. Fields
        // missing from the stream keep their current values, so a fresh parse needs clear() first.
        while (true) {
            int tag = input.readTag();
            // Each case value is (field number << 3) | wire type: appId is (1 << 3) | 2 = 10 and
            // buildNumber is (5 << 3) | 0 = 40. A known field sent with another wire type misses
            // its case and is skipped in default.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A field number that occurs twice overwrites the earlier value, so the last
                    // occurrence wins.
                    appId = input.readString();
                    break;
                case 18:
                    distributionChannel = input.readString();
                    break;
                case 26:
                    apkMetaChannel = input.readString();
                    break;
                case 34:
                    bundleVersion = input.readString();
                    break;
                case 40:
                    buildNumber = input.readInt32();
                    break;
                case 48:
                    platform = input.readInt32();
                    break;
                case 58:
                    udid = input.readString();
                    break;
                case 66:
                    androidId = input.readString();
                    break;
                case 74:
                    androidAdvertisingId = input.readString();
                    break;
                case 82:
                    operatingSystem = input.readString();
                    break;
                case 90:
                    brand = input.readString();
                    break;
                case 98:
                    deviceName = input.readString();
                    break;
                case 106:
                    market = input.readString();
                    break;
                case 112:
                    screenWidth = input.readInt32();
                    break;
                case 120:
                    screentHeight = input.readInt32();
                    break;
                case 133:
                    // 133 is (16 << 3) | 5, the fixed-32 wire type that matches writeFloat.
                    screenDensity = input.readFloat();
                    break;
                case 138:
                    uniqueDeviceIdentifier = input.readString();
                    break;
                case 146:
                    openAnonymousDeviceIdentifier = input.readString();
                    break;
                case 154:
                    venderAnonymousDeviceIdentifier = input.readString();
                    break;
                case 162:
                    applicationAnonymousDeviceIdentifier = input.readString();
                    break;
                default:
                    // Unknown fields are skipped and not kept, so writeTo will not emit them
                    // again. parseUnknownField returns false on an end-group tag, which ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
