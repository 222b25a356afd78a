/*
 * Holds a protocol-buffer nano message with one repeated string field and two single strings, and
 * converts it to and from wire format. The repeated field is field 1. writeTo emits one tagged
 * entry per non-null element and computeSerializedSize counts the same entries. mergeFrom appends
 * each incoming run of field-1 entries to the array already held.
 */
package wellatro.data.rawlog.online.nano;

import java.io.IOException;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class OnlineDislike extends MessageNano {

  private static volatile OnlineDislike[] _emptyArray;
  /**
   * Field 1; null elements are skipped when writing and sizing, so they do not survive a round
   * trip.
   */
  public String[] dislikeReason;
  public String channelFromids;
  public String wemediaFromids;

  public static OnlineDislike[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new OnlineDislike[0];
        }
      }
    }
    return _emptyArray;
  }

  public OnlineDislike() {

    clear();
  }

  public OnlineDislike clear() {
    // A shared empty array rather than null, so both the writer's length check and the reader's
    // append start from zero elements.
    dislikeReason = WireFormatNano.EMPTY_STRING_ARRAY;
    channelFromids = "";
    wemediaFromids = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.dislikeReason != null && this.dislikeReason.length > 0) {
      for (int i = 0; i < this.dislikeReason.length; i++) {
        String element = this.dislikeReason[i];
        if (element != null) {
          output.writeString(1, element);
        }
      }
    }
    if (!"".equals(this.channelFromids) && this.channelFromids!= null) {
      output.writeString(2, this.channelFromids);
    }
    if (!"".equals(this.wemediaFromids) && this.wemediaFromids!= null) {
      output.writeString(3, this.wemediaFromids);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Adds each element's length prefix and bytes, then one byte per element for its tag 10; for
    // {"a", "bc"} that is (1+1) + (1+2) = 5, plus 2 = 7 bytes.
    if (this.dislikeReason != null && this.dislikeReason.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < this.dislikeReason.length; i++) {
        String element = this.dislikeReason[i];
        if (element != null) {
          dataCount++;
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      size += 1 * dataCount;
    }
    if (!"".equals(this.channelFromids) && this.channelFromids!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.channelFromids);
    }
    if (!"".equals(this.wemediaFromids) && this.wemediaFromids!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.wemediaFromids);
    }
    return size;
  }

  @Override
  public OnlineDislike mergeFrom(
      CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // Counts how many field-1 entries follow in a row, starting with the one whose tag was
          // just read, so the array grows once per run instead of once per element.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // New entries go after any already held, so a later run of field 1 extends the array
          // rather than replacing it.
          int i = dislikeReason == null ? 0 : dislikeReason.length;
          String[] newArray =
              new String[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(dislikeReason, 0, newArray, 0, i);
          }
          // Each pass reads a string and then the next field-1 tag; the last entry is read outside
          // the loop so that the tag after the run is left for the outer loop. With two held and
          // three incoming, this loop fills slots 2 and 3 and the line below fills slot 4.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          newArray[i] = input.readString();
          dislikeReason = newArray;
          break;
        }
        case 18: {
          this.channelFromids = input.readString();
          break;
        }
        case 26: {
          this.wemediaFromids = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Decodes a full byte array into a new instance; malformed bytes raise
   * InvalidProtocolBufferNanoException.
   */
  public static OnlineDislike parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new OnlineDislike(), data);
  }

  public static OnlineDislike parseFrom(
      CodedInputByteBufferNano input) throws IOException {
    return new OnlineDislike().mergeFrom(input);
  }
}
