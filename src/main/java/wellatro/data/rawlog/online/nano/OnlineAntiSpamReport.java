/*
 * A protobuf-nano message with ten string fields and one double, numbered 1 to 11 in declaration
 * order, with the double (amount) at 7. clear() resets every field to "" or 0.0. writeTo and
 * computeSerializedSize use the same default-skipping tests, so the computed size matches the
 * written bytes. mergeFrom reads tagged values until end of input and skips unknown fields. The
 * parseFrom methods merge into a newly constructed, cleared instance.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class OnlineAntiSpamReport extends MessageNano {
   /**
    * Shared zero-length array, created once under the library's lazy-init lock with double-checked
    * locking on a volatile field.
    */
   private static volatile OnlineAntiSpamReport[] _emptyArray;
   public String eventId;
   public String token;
   public String invitationUserId;
   public String ipAddress;
   public String phoneNumber;
   public String wxId;
   public double amount;
   public String loginType;
   public String antiSpamType;
   public String antiSpamAgent;
   public String checkResult;

   public static OnlineAntiSpamReport[] emptyArray() {
      if(_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if(_emptyArray == null) {
               _emptyArray = new OnlineAntiSpamReport[0];
            }
         }
      }

      return _emptyArray;
   }

   public OnlineAntiSpamReport() {
      this.clear();
   }

   public OnlineAntiSpamReport clear() {
      this.eventId = "";
      this.token = "";
      this.invitationUserId = "";
      this.ipAddress = "";
      this.phoneNumber = "";
      this.wxId = "";
      this.amount = 0.0D;
      this.loginType = "";
      this.antiSpamType = "";
      this.antiSpamAgent = "";
      this.checkResult = "";
      // -1 marks the serialized size as not yet computed, so the next size query recomputes it.
      this.cachedSize = -1;
      return this;
   }

   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // Each string is written only when it is neither "" nor null; "".equals(null) is false, so
      // the null check is what drops null values. Any other string, even whitespace, is written.
      if(!"".equals(this.eventId) && this.eventId != null) {
         output.writeString(1, this.eventId);
      }

      if(!"".equals(this.token) && this.token != null) {
         output.writeString(2, this.token);
      }

      if(!"".equals(this.invitationUserId) && this.invitationUserId != null) {
         output.writeString(3, this.invitationUserId);
      }

      if(!"".equals(this.ipAddress) && this.ipAddress != null) {
         output.writeString(4, this.ipAddress);
      }

      if(!"".equals(this.phoneNumber) && this.phoneNumber != null) {
         output.writeString(5, this.phoneNumber);
      }

      if(!"".equals(this.wxId) && this.wxId != null) {
         output.writeString(6, this.wxId);
      }

      // Comparing bit patterns skips only +0.0: -0.0 has its sign bit set, and NaN's bits differ
      // from 0.0's, so both are written.
      if(Double.doubleToLongBits(this.amount) != Double.doubleToLongBits(0.0D)) {
         output.writeDouble(7, this.amount);
      }

      if(!"".equals(this.loginType) && this.loginType != null) {
         output.writeString(8, this.loginType);
      }

      if(!"".equals(this.antiSpamType) && this.antiSpamType != null) {
         output.writeString(9, this.antiSpamType);
      }

      if(!"".equals(this.antiSpamAgent) && this.antiSpamAgent != null) {
         output.writeString(10, this.antiSpamAgent);
      }

      if(!"".equals(this.checkResult) && this.checkResult != null) {
         output.writeString(11, this.checkResult);
      }

      super.writeTo(output);
   }

   @Override
   protected int computeSerializedSize() {
      // Starts from the base size and adds a term for each field under the same conditions as
      // writeTo.
      int size = super.computeSerializedSize();
      if(!"".equals(this.eventId) && this.eventId != null) {
         size += CodedOutputByteBufferNano.computeStringSize(1, this.eventId);
      }

      if(!"".equals(this.token) && this.token != null) {
         size += CodedOutputByteBufferNano.computeStringSize(2, this.token);
      }

      if(!"".equals(this.invitationUserId) && this.invitationUserId != null) {
         size += CodedOutputByteBufferNano.computeStringSize(3, this.invitationUserId);
      }

      if(!"".equals(this.ipAddress) && this.ipAddress != null) {
         size += CodedOutputByteBufferNano.computeStringSize(4, this.ipAddress);
      }

      if(!"".equals(this.phoneNumber) && this.phoneNumber != null) {
         size += CodedOutputByteBufferNano.computeStringSize(5, this.phoneNumber);
      }

      if(!"".equals(this.wxId) && this.wxId != null) {
         size += CodedOutputByteBufferNano.computeStringSize(6, this.wxId);
      }

      // A written double costs 9 bytes here: one tag byte (57 fits in a single varint byte) plus 8
      // fixed bytes.
      if(Double.doubleToLongBits(this.amount) != Double.doubleToLongBits(0.0D)) {
         size += CodedOutputByteBufferNano.computeDoubleSize(7, this.amount);
      }

      if(!"".equals(this.loginType) && this.loginType != null) {
         size += CodedOutputByteBufferNano.computeStringSize(8, this.loginType);
      }

      if(!"".equals(this.antiSpamType) && this.antiSpamType != null) {
         size += CodedOutputByteBufferNano.computeStringSize(9, this.antiSpamType);
      }

      if(!"".equals(this.antiSpamAgent) && this.antiSpamAgent != null) {
         size += CodedOutputByteBufferNano.computeStringSize(10, this.antiSpamAgent);
      }

      if(!"".equals(this.checkResult) && this.checkResult != null) {
         size += CodedOutputByteBufferNano.computeStringSize(11, this.checkResult);
      }

      return size;
   }

   @Override
   public OnlineAntiSpamReport mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
         // readTag returns 0 at end of input, ending the merge; fields that never appear keep
         // their current values.
         case 0:
            return this;
         // String fields use wire type 2, so field n has tag n*8+2: field 1 is 10 and field 11 is
         // 90.
         case 10:
            this.eventId = input.readString();
            break;
         case 18:
            this.token = input.readString();
            break;
         case 26:
            this.invitationUserId = input.readString();
            break;
         case 34:
            this.ipAddress = input.readString();
            break;
         case 42:
            this.phoneNumber = input.readString();
            break;
         case 50:
            this.wxId = input.readString();
            break;
         // The double uses the 64-bit wire type 1, so field 7 has tag 7*8+1 = 57.
         case 57:
            this.amount = input.readDouble();
            break;
         case 66:
            this.loginType = input.readString();
            break;
         case 74:
            this.antiSpamType = input.readString();
            break;
         case 82:
            this.antiSpamAgent = input.readString();
            break;
         case 90:
            this.checkResult = input.readString();
            break;
         default:
            // Unknown tags are skipped; parseUnknownField returns false on an end-group tag, which
            // stops the merge.
            if(!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   /**
    * Merges into a new cleared instance; malformed bytes surface as
    * InvalidProtocolBufferNanoException.
    */
   public static OnlineAntiSpamReport parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OnlineAntiSpamReport(), data);
   }

   public static OnlineAntiSpamReport parseFrom(CodedInputByteBufferNano input) throws IOException {
      return (new OnlineAntiSpamReport()).mergeFrom(input);
   }
}
