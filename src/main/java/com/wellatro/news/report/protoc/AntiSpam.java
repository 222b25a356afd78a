/*
 * Serializes a record of nine fields, three flags and six strings, in the nano protobuf wire
 * format. writeTo and computeSerializedSize walk the fields in the same order with the same
 * checks, so a false flag or a null or empty string adds no bytes. mergeFrom reads tags until the
 * input ends and assigns only the fields it meets. Any field not in the input keeps whatever value
 * it had before, which after clear is false or empty.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Device checks sent with an action: emulator, Xposed and root flags, CPU architecture,
 * device ids and device model. Fields 1 to 9, in the order declared.
 */
public final class AntiSpam extends MessageNano {

    public boolean isEmulator;
    public boolean isExistXposed;
    public boolean isRoot;
    public String cpuArchitecture;
    public String macId;
    public String imei;
    public String androidId;
    public String did;
    public String deviceModel;

    public AntiSpam() {
        clear();
    }

    public AntiSpam clear() {
        isEmulator = false;
        isExistXposed = false;
        isRoot = false;
        cpuArchitecture = "";
        macId = "";
        imei = "";
        androidId = "";
        did = "";
        deviceModel = "";
        // Setting cachedSize to -1 drops any size computed before the reset, so the next size
        // query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Flags are written only when true, each as a one-byte tag and a one-byte value. For
        // example, only isRoot set gives the two bytes 24, 1.
        if (isEmulator) {
            output.writeBool(1, isEmulator);
        }
        if (isExistXposed) {
            output.writeBool(2, isExistXposed);
        }
        if (isRoot) {
            output.writeBool(3, isRoot);
        }
        // A null string is treated like an empty one and skipped, so serialization never fails on
        // an unset string. A reader cannot tell null from empty.
        if (cpuArchitecture != null && !cpuArchitecture.isEmpty()) {
            output.writeString(4, cpuArchitecture);
        }
        if (macId != null && !macId.isEmpty()) {
            output.writeString(5, macId);
        }
        if (imei != null && !imei.isEmpty()) {
            output.writeString(6, imei);
        }
        if (androidId != null && !androidId.isEmpty()) {
            output.writeString(7, androidId);
        }
        if (did != null && !did.isEmpty()) {
            output.writeString(8, did);
        }
        if (deviceModel != null && !deviceModel.isEmpty()) {
            output.writeString(9, deviceModel);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // The size of each string field is one tag byte, plus a varint length, plus the string's
        // UTF-8 bytes. For example, a three-character ASCII deviceModel adds 1+1+3 = 5.
        int size = super.computeSerializedSize();
        if (isEmulator) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, isEmulator);
        }
        if (isExistXposed) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, isExistXposed);
        }
        if (isRoot) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, isRoot);
        }
        if (cpuArchitecture != null && !cpuArchitecture.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, cpuArchitecture);
        }
        if (macId != null && !macId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(5, macId);
        }
        if (imei != null && !imei.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(6, imei);
        }
        if (androidId != null && !androidId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(7, androidId);
        }
        if (did != null && !did.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(8, did);
        }
        if (deviceModel != null && !deviceModel.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(9, deviceModel);
        }
        return size;
    }

    @Override
    public AntiSpam mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input, which ends the merge with the fields
                // read so far.
                case 0:
                    return this;
                // The three flags use varint tags, field·8: 8, 16 and 24. readBool takes any
                // non-zero varint as true.
                case 8:
                    isEmulator = input.readBool();
                    break;
                case 16:
                    isExistXposed = input.readBool();
                    break;
                case 24:
                    isRoot = input.readBool();
                    break;
                // The strings use length-delimited tags, field·8+2: 34, 42, 50, 58, 66 and 74 for
                // fields 4 to 9. The same field seen twice keeps the last value.
                case 34:
                    cpuArchitecture = input.readString();
                    break;
                case 42:
                    macId = input.readString();
                    break;
                case 50:
                    imei = input.readString();
                    break;
                case 58:
                    androidId = input.readString();
                    break;
                case 66:
                    did = input.readString();
                    break;
                case 74:
                    deviceModel = input.readString();
                    break;
                default:
                    // An unrecognized tag is skipped by its wire type and the loop goes on. A
                    // false result, as for an end-group tag, returns with what was read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
