/*
 * Holds one protocol-buffer nano message of sixteen optional fields and converts it to and from
 * the protobuf wire format: eleven strings, four ints and one nested OnlinePushInfo. clear sets
 * every field to its default. writeTo emits only the fields that differ from that default, and
 * computeSerializedSize adds up the bytes for exactly the same set of fields, so the two must stay
 * in step. mergeFrom reads tags until end of input and overwrites scalar fields. It merges into
 * the existing nested message, and keeps the earlier value of an int field when the incoming
 * number falls outside that field's accepted range. Each parseFrom runs that merge on a fresh
 * instance.
 */
package wellatro.data.rawlog.online.nano;

import java.io.IOException;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class OnlineContext extends MessageNano {

  /**
   * Shared zero-length array handed out by emptyArray; volatile so that a thread seeing it
   * non-null also sees the finished array.
   */
  private static volatile OnlineContext[] _emptyArray;
  public String fromId;
  public String channelId;
  /**
   * Field 3; mergeFrom stores only values 0 through 14, and 0 is the default that writeTo leaves
   * out.
   */
  public int actionSrc;
  public String groupFromId;
  public String groupId;
  public String previousPageId;
  public String pageId;
  public String toPageId;
  /**
   * Fields 9, 10 and 11 share one accepted range when read back by mergeFrom: 0 through 53.
   */
  public int page;
  public int previousPage;
  public int toPage;
  /**
   * Field 12; null means absent, and mergeFrom creates it on first sight and merges later
   * occurrences into the same object.
   */
  public OnlinePushInfo pushInfo;
  public String topMenuId;
  public String topMenuName;
  public String personalRec;
  public String destination;

  /**
   * Returns one array instance to every caller; the second null check inside the lock stops two
   * threads that both saw null from each allocating their own.
   */
  public static OnlineContext[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new OnlineContext[0];
        }
      }
    }
    return _emptyArray;
  }

  public OnlineContext() {

    // clear assigns every field, so a new instance starts with all defaults and a size marked as
    // not yet computed.
    clear();
  }

  /**
   * Resets all fields to the values writeTo treats as absent (empty strings, zero ints and a null
   * nested message) and returns this for chaining.
   */
  public OnlineContext clear() {
    fromId = "";
    channelId = "";
    actionSrc = 0;
    groupFromId = "";
    groupId = "";
    previousPageId = "";
    pageId = "";
    toPageId = "";
    page = 0;
    previousPage = 0;
    toPage = 0;
    pushInfo = null;
    topMenuId = "";
    topMenuName = "";
    personalRec = "";
    destination = "";
    // -1 marks the cached serialized size as not computed, so the next size query recomputes it
    // instead of reusing a value from before the reset.
    cachedSize = -1;
    return this;
  }

  /**
   * Writes fields in field-number order, each under the same guard computeSerializedSize uses; an
   * empty and a null string are both left out, so a null string comes back as empty after a round
   * trip.
   */
  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // "".equals(null) is false, so it is the null check after it that keeps a null string from
    // being written.
    if (!"".equals(this.fromId) && this.fromId!= null) {
      output.writeString(1, this.fromId);
    }
    if (!"".equals(this.channelId) && this.channelId!= null) {
      output.writeString(2, this.channelId);
    }
    if (this.actionSrc != 0) {
      output.writeInt32(3, this.actionSrc);
    }
    if (!"".equals(this.groupFromId) && this.groupFromId!= null) {
      output.writeString(4, this.groupFromId);
    }
    if (!"".equals(this.groupId) && this.groupId!= null) {
      output.writeString(5, this.groupId);
    }
    if (!"".equals(this.previousPageId) && this.previousPageId!= null) {
      output.writeString(6, this.previousPageId);
    }
    if (!"".equals(this.pageId) && this.pageId!= null) {
      output.writeString(7, this.pageId);
    }
    if (!"".equals(this.toPageId) && this.toPageId!= null) {
      output.writeString(8, this.toPageId);
    }
    // Zero is the default and is never written, so a page of 0 and an absent page read back the
    // same.
    if (this.page != 0) {
      output.writeInt32(9, this.page);
    }
    if (this.previousPage != 0) {
      output.writeInt32(10, this.previousPage);
    }
    if (this.toPage != 0) {
      output.writeInt32(11, this.toPage);
    }
    // Written length-prefixed under field 12 whenever non-null, even if every field inside
    // pushInfo is at its default.
    if (this.pushInfo != null) {
      output.writeMessage(12, this.pushInfo);
    }
    if (!"".equals(this.topMenuId) && this.topMenuId!= null) {
      output.writeString(13, this.topMenuId);
    }
    if (!"".equals(this.topMenuName) && this.topMenuName!= null) {
      output.writeString(14, this.topMenuName);
    }
    if (!"".equals(this.personalRec) && this.personalRec!= null) {
      output.writeString(15, this.personalRec);
    }
    if (!"".equals(this.destination) && this.destination!= null) {
      output.writeString(16, this.destination);
    }
    // Lets the base class append whatever it writes after the declared fields.
    super.writeTo(output);
  }

  /**
   * Must count exactly the bytes writeTo emits; if any guard here differs from writeTo, the length
   * prefix written for this message when it is nested would not match its body.
   */
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!"".equals(this.fromId) && this.fromId!= null) {
      // computeStringSize covers the tag, the length varint and the UTF-8 bytes; for fromId "ab"
      // that is 1 + 1 + 2 = 4 bytes.
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.fromId);
    }
    if (!"".equals(this.channelId) && this.channelId!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.channelId);
    }
    if (this.actionSrc != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(3, this.actionSrc);
    }
    if (!"".equals(this.groupFromId) && this.groupFromId!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.groupFromId);
    }
    if (!"".equals(this.groupId) && this.groupId!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.groupId);
    }
    if (!"".equals(this.previousPageId) && this.previousPageId!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.previousPageId);
    }
    if (!"".equals(this.pageId) && this.pageId!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(7, this.pageId);
    }
    if (!"".equals(this.toPageId) && this.toPageId!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(8, this.toPageId);
    }
    if (this.page != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(9, this.page);
    }
    if (this.previousPage != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(10, this.previousPage);
    }
    if (this.toPage != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(11, this.toPage);
    }
    if (this.pushInfo != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(12, this.pushInfo);
    }
    if (!"".equals(this.topMenuId) && this.topMenuId!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(13, this.topMenuId);
    }
    if (!"".equals(this.topMenuName) && this.topMenuName!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(14, this.topMenuName);
    }
    if (!"".equals(this.personalRec) && this.personalRec!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(15, this.personalRec);
    }
    // Field 16's tag is (16 << 3) | 2 = 130, which takes two varint bytes; computeStringSize
    // counts that, so no special case is needed.
    if (!"".equals(this.destination) && this.destination!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(16, this.destination);
    }
    return size;
  }

  /**
   * Each tag is the field number shifted left three bits plus the wire type, so case 10 is field 1
   * length-delimited and case 24 is field 3 varint. A field seen again overwrites the earlier
   * value, except pushInfo, which merges.
   */
  @Override
  public OnlineContext mergeFrom(
      CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag returns 0 at end of input, which ends the message.
        case 0:
          return this;
        default: {
          // Skips a field this class does not know; parseUnknownField returns false on an
          // end-group tag, which also ends this message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          this.fromId = input.readString();
          break;
        }
        case 18: {
          this.channelId = input.readString();
          break;
        }
        case 24: {

          // The varint is consumed either way; a value outside 0–14, for example 15, leaves
          // actionSrc as it was and is not kept anywhere.
          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
              this.actionSrc = value;
              break;
          }
          break;
        }
        case 34: {
          this.groupFromId = input.readString();
          break;
        }
        case 42: {
          this.groupId = input.readString();
          break;
        }
        case 50: {
          this.previousPageId = input.readString();
          break;
        }
        case 58: {
          this.pageId = input.readString();
          break;
        }
        case 66: {
          this.toPageId = input.readString();
          break;
        }
        // Field 9 varint; values 0 through 53 are stored in page, anything else such as 54 or -1
        // is read and dropped.
        case 72: {

          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
              this.page = value;
              break;
          }
          break;
        }
        // Field 10 varint, filtered to 0 through 53 like page.
        case 80: {

          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
              this.previousPage = value;
              break;
          }
          break;
        }
        // Field 11 varint, filtered to 0 through 53 like page.
        case 88: {

          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
              this.toPage = value;
              break;
          }
          break;
        }
        // Field 12, (12 << 3) | 2 = 98; reusing an existing pushInfo makes repeated occurrences
        // merge rather than replace.
        case 98: {
          if (this.pushInfo == null) {
            this.pushInfo = new OnlinePushInfo();
          }
          input.readMessage(this.pushInfo);
          break;
        }
        case 106: {
          this.topMenuId = input.readString();
          break;
        }
        case 114: {
          this.topMenuName = input.readString();
          break;
        }
        case 122: {
          this.personalRec = input.readString();
          break;
        }
        // Field 16 length-delimited, (16 << 3) | 2 = 130.
        case 130: {
          this.destination = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Decodes a whole byte array into a new instance; malformed input surfaces as
   * InvalidProtocolBufferNanoException.
   */
  public static OnlineContext parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new OnlineContext(), data);
  }

  /**
   * Starts from a cleared instance, so only fields present in input end up non-default.
   */
  public static OnlineContext parseFrom(
      CodedInputByteBufferNano input) throws IOException {
    return new OnlineContext().mergeFrom(input);
  }
}
