/*
 * Holds a protocol-buffer nano message and converts it to and from wire format: two nested
 * messages (OnlineEntityId, OnlineAppMeta), one int and four strings. writeTo and
 * computeSerializedSize walk the same fields with the same default-skipping tests, so the computed
 * size matches the bytes written. mergeFrom reads tags until end of input, and each parseFrom runs
 * it on a fresh instance. Field numbers run 1 to 5, then 7 and 8.
 */
package wellatro.data.rawlog.online.nano;

import java.io.IOException;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class OnlineDeeplink extends MessageNano {

  private static volatile OnlineDeeplink[] _emptyArray;
  public OnlineEntityId deeplinkId;
  /**
   * Field 2; mergeFrom keeps only values 0 through 19.
   */
  public int deeplinkType;
  public String presetId;
  public OnlineAppMeta apkMetaChannel;
  public String deeplinkDistributionChannal;
  /**
   * Field 7; there is no field 6, so a field-6 tag reaching mergeFrom is skipped as unknown.
   */
  public String wuid;
  public String triggerMethod;

  public static OnlineDeeplink[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new OnlineDeeplink[0];
        }
      }
    }
    return _emptyArray;
  }

  public OnlineDeeplink() {

    clear();
  }

  public OnlineDeeplink clear() {
    deeplinkId = null;
    deeplinkType = 0;
    presetId = "";
    apkMetaChannel = null;
    deeplinkDistributionChannal = "";
    wuid = "";
    triggerMethod = "";
    // Marks the cached size as not computed after the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (this.deeplinkId != null) {
      output.writeMessage(1, this.deeplinkId);
    }
    if (this.deeplinkType != 0) {
      output.writeInt32(2, this.deeplinkType);
    }
    if (!"".equals(this.presetId) && this.presetId!= null) {
      output.writeString(3, this.presetId);
    }
    // A non-null apkMetaChannel is written even when all of its own fields are defaults.
    if (this.apkMetaChannel != null) {
      output.writeMessage(4, this.apkMetaChannel);
    }
    // Only non-empty, non-null strings are written; null fails the second check because
    // "".equals(null) is false.
    if (!"".equals(this.deeplinkDistributionChannal) && this.deeplinkDistributionChannal!= null) {
      output.writeString(5, this.deeplinkDistributionChannal);
    }
    if (!"".equals(this.wuid) && this.wuid!= null) {
      output.writeString(7, this.wuid);
    }
    if (!"".equals(this.triggerMethod) && this.triggerMethod!= null) {
      output.writeString(8, this.triggerMethod);
    }
    super.writeTo(output);
  }

  /**
   * Mirrors writeTo guard for guard; a mismatch would give a wrong length prefix when this message
   * is nested in another.
   */
  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.deeplinkId != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, this.deeplinkId);
    }
    if (this.deeplinkType != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(2, this.deeplinkType);
    }
    if (!"".equals(this.presetId) && this.presetId!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.presetId);
    }
    if (this.apkMetaChannel != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(4, this.apkMetaChannel);
    }
    if (!"".equals(this.deeplinkDistributionChannal) && this.deeplinkDistributionChannal!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.deeplinkDistributionChannal);
    }
    if (!"".equals(this.wuid) && this.wuid!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(7, this.wuid);
    }
    if (!"".equals(this.triggerMethod) && this.triggerMethod!= null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(8, this.triggerMethod);
    }
    return size;
  }

  @Override
  public OnlineDeeplink mergeFrom(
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
        // Field 1 length-delimited, (1 << 3) | 2 = 10; an existing deeplinkId is kept so a
        // repeated field 1 merges into it.
        case 10: {
          if (this.deeplinkId == null) {
            this.deeplinkId = new OnlineEntityId();
          }
          input.readMessage(this.deeplinkId);
          break;
        }
        case 16: {

          // Out-of-range values such as 20 are consumed but leave deeplinkType unchanged.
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
              this.deeplinkType = value;
              break;
          }
          break;
        }
        case 26: {
          this.presetId = input.readString();
          break;
        }
        case 34: {
          if (this.apkMetaChannel == null) {
            this.apkMetaChannel = new OnlineAppMeta();
          }
          input.readMessage(this.apkMetaChannel);
          break;
        }
        case 42: {
          this.deeplinkDistributionChannal = input.readString();
          break;
        }
        // Tag 58 is field 7, (7 << 3) | 2.
        case 58: {
          this.wuid = input.readString();
          break;
        }
        case 66: {
          this.triggerMethod = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Decodes a full byte array into a new instance; malformed bytes raise
   * InvalidProtocolBufferNanoException.
   */
  public static OnlineDeeplink parseFrom(byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new OnlineDeeplink(), data);
  }

  public static OnlineDeeplink parseFrom(
      CodedInputByteBufferNano input) throws IOException {
    return new OnlineDeeplink().mergeFrom(input);
  }
}
