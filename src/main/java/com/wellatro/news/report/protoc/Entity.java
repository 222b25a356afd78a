/*
 * Holds one target record of eighteen strings as a protobuf nano message. clear() resets them all
 * to "". writeTo() writes each non-null, non-empty string under its field number, and
 * computeSerializedSize() sums the bytes under the same checks so the cached size matches the
 * output. mergeFrom() assigns each known field by tag until the input ends. Every field is a
 * string, so every case reads with readString and expects wire type 2.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * What an action is about: the document, channel, group, image, keyword, URL and page it
 * names. Fields 1 to 18, in the order declared.
 */
public final class Entity extends MessageNano {

    /**
     * Fields 1 to 18 follow the declaration order, and each defaults to "".
     */
    public String actionId;
    public String channelId;
    public String sourceDocId;
    public String channelName;
    public String channelFromId;
    public String envChannelId;
    public String groupId;
    public String groupFromId;
    public String ctype;
    public String mtype;
    public String imageId;
    public String impressionId;
    public String word;
    public String docId;
    public String url;
    public String interestId;
    public String pageId;
    public String cardSubtype;

    /**
     * Starts from clear(), so no field is null on a new instance.
     */
    public Entity() {
        clear();
    }

    /**
     * Marks cachedSize as unknown (-1) because the values it measured have just changed.
     */
    public Entity clear() {
        actionId = "";
        channelId = "";
        sourceDocId = "";
        channelName = "";
        channelFromId = "";
        envChannelId = "";
        groupId = "";
        groupFromId = "";
        ctype = "";
        mtype = "";
        imageId = "";
        impressionId = "";
        word = "";
        docId = "";
        url = "";
        interestId = "";
        pageId = "";
        cardSubtype = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Null and empty strings are skipped alike, so emptiness and absence cannot be told apart
        // after a round trip.
        if (actionId != null && !actionId.isEmpty()) {
            output.writeString(1, actionId);
        }
        if (channelId != null && !channelId.isEmpty()) {
            output.writeString(2, channelId);
        }
        if (sourceDocId != null && !sourceDocId.isEmpty()) {
            output.writeString(3, sourceDocId);
        }
        if (channelName != null && !channelName.isEmpty()) {
            output.writeString(4, channelName);
        }
        if (channelFromId != null && !channelFromId.isEmpty()) {
            output.writeString(5, channelFromId);
        }
        if (envChannelId != null && !envChannelId.isEmpty()) {
            output.writeString(6, envChannelId);
        }
        if (groupId != null && !groupId.isEmpty()) {
            output.writeString(7, groupId);
        }
        if (groupFromId != null && !groupFromId.isEmpty()) {
            output.writeString(8, groupFromId);
        }
        if (ctype != null && !ctype.isEmpty()) {
            output.writeString(9, ctype);
        }
        if (mtype != null && !mtype.isEmpty()) {
            output.writeString(10, mtype);
        }
        if (imageId != null && !imageId.isEmpty()) {
            output.writeString(11, imageId);
        }
        if (impressionId != null && !impressionId.isEmpty()) {
            output.writeString(12, impressionId);
        }
        if (word != null && !word.isEmpty()) {
            output.writeString(13, word);
        }
        if (docId != null && !docId.isEmpty()) {
            output.writeString(14, docId);
        }
        if (url != null && !url.isEmpty()) {
            output.writeString(15, url);
        }
        // From field 16 on, the tag is above 127 and takes two varint bytes.
        if (interestId != null && !interestId.isEmpty()) {
            output.writeString(16, interestId);
        }
        if (pageId != null && !pageId.isEmpty()) {
            output.writeString(17, pageId);
        }
        if (cardSubtype != null && !cardSubtype.isEmpty()) {
            output.writeString(18, cardSubtype);
        }
        // The base class's output comes after the declared fields, and the super call in
        // computeSerializedSize counts it.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base size. Each string adds its tag, its length varint and its UTF-8
        // bytes, so docId "abc" as field 14 gives 1 + 1 + 3 = 5.
        int size = super.computeSerializedSize();
        if (actionId != null && !actionId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(1, actionId);
        }
        if (channelId != null && !channelId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(2, channelId);
        }
        if (sourceDocId != null && !sourceDocId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(3, sourceDocId);
        }
        if (channelName != null && !channelName.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(4, channelName);
        }
        if (channelFromId != null && !channelFromId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(5, channelFromId);
        }
        if (envChannelId != null && !envChannelId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(6, envChannelId);
        }
        if (groupId != null && !groupId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(7, groupId);
        }
        if (groupFromId != null && !groupFromId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(8, groupFromId);
        }
        if (ctype != null && !ctype.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(9, ctype);
        }
        if (mtype != null && !mtype.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(10, mtype);
        }
        if (imageId != null && !imageId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(11, imageId);
        }
        if (impressionId != null && !impressionId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(12, impressionId);
        }
        if (word != null && !word.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(13, word);
        }
        if (docId != null && !docId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(14, docId);
        }
        if (url != null && !url.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(15, url);
        }
        if (interestId != null && !interestId.isEmpty()) {
            // interestId is field 16, so its tag costs 2 bytes, and "x" gives 2 + 1 + 1 = 4.
            size += CodedOutputByteBufferNano.computeStringSize(16, interestId);
        }
        if (pageId != null && !pageId.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(17, pageId);
        }
        if (cardSubtype != null && !cardSubtype.isEmpty()) {
            size += CodedOutputByteBufferNano.computeStringSize(18, cardSubtype);
        }
        return size;
    }

    @Override
    public Entity mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Fields absent from the input keep their current values, so call clear() first for a
        // fresh parse. A repeated field overwrites, so the last value wins.
        while (true) {
            int tag = input.readTag();
            // Case values are (field << 3) | 2, running from 10 for field 1 up to 146 for field
            // 18. A field sent with any other wire type misses its case and is skipped in default.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    actionId = input.readString();
                    break;
                case 18:
                    channelId = input.readString();
                    break;
                case 26:
                    sourceDocId = input.readString();
                    break;
                case 34:
                    channelName = input.readString();
                    break;
                case 42:
                    channelFromId = input.readString();
                    break;
                case 50:
                    envChannelId = input.readString();
                    break;
                case 58:
                    groupId = input.readString();
                    break;
                case 66:
                    groupFromId = input.readString();
                    break;
                case 74:
                    ctype = input.readString();
                    break;
                case 82:
                    mtype = input.readString();
                    break;
                case 90:
                    imageId = input.readString();
                    break;
                case 98:
                    impressionId = input.readString();
                    break;
                case 106:
                    word = input.readString();
                    break;
                case 114:
                    docId = input.readString();
                    break;
                case 122:
                    url = input.readString();
                    break;
                // 130 is (16 << 3) | 2, the first two-byte tag in this message.
                case 130:
                    interestId = input.readString();
                    break;
                case 138:
                    pageId = input.readString();
                    break;
                case 146:
                    cardSubtype = input.readString();
                    break;
                default:
                    // Unknown fields are skipped and not stored. A false result means an end-group
                    // tag, so parsing of this message stops.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
