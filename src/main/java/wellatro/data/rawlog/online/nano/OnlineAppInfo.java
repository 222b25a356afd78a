/*
 * A protobuf-nano message holding three string fields numbered 1 to 3. clear() sets all three to
 * "". writeTo and computeSerializedSize skip empty or null strings under identical tests, so the
 * computed size matches the written output. mergeFrom reads length-delimited values by tag until
 * end of input, and the parseFrom methods merge into a new instance.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class OnlineAppInfo extends MessageNano {
   /**
    * Shared zero-length array, lazily created once under the library lock with double-checked
    * locking.
    */
   private static volatile OnlineAppInfo[] _emptyArray;
   public String installedAppNames;
   public String installedApps;
   public String installedState;

   public static OnlineAppInfo[] emptyArray() {
      if(_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if(_emptyArray == null) {
               _emptyArray = new OnlineAppInfo[0];
            }
         }
      }

      return _emptyArray;
   }

   public OnlineAppInfo() {
      this.clear();
   }

   public OnlineAppInfo clear() {
      this.installedAppNames = "";
      this.installedApps = "";
      this.installedState = "";
      // -1 marks the cached size as stale, so the next size query recomputes it.
      this.cachedSize = -1;
      return this;
   }

   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      // "".equals(null) is false, so the null check is what keeps null strings out of the output.
      if(!"".equals(this.installedAppNames) && this.installedAppNames != null) {
         output.writeString(1, this.installedAppNames);
      }

      if(!"".equals(this.installedApps) && this.installedApps != null) {
         output.writeString(2, this.installedApps);
      }

      if(!"".equals(this.installedState) && this.installedState != null) {
         output.writeString(3, this.installedState);
      }

      super.writeTo(output);
   }

   @Override
   protected int computeSerializedSize() {
      // Uses the same tests as writeTo. For example, installedState "ab" adds 1 tag byte, 1 length
      // byte and 2 data bytes, which is 4.
      int size = super.computeSerializedSize();
      if(!"".equals(this.installedAppNames) && this.installedAppNames != null) {
         size += CodedOutputByteBufferNano.computeStringSize(1, this.installedAppNames);
      }

      if(!"".equals(this.installedApps) && this.installedApps != null) {
         size += CodedOutputByteBufferNano.computeStringSize(2, this.installedApps);
      }

      if(!"".equals(this.installedState) && this.installedState != null) {
         size += CodedOutputByteBufferNano.computeStringSize(3, this.installedState);
      }

      return size;
   }

   @Override
   public OnlineAppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
         // 0 means end of input; fields not seen keep their current values.
         case 0:
            return this;
         // Tags 10, 18 and 26 are fields 1, 2 and 3 with the length-delimited wire type 2 (n*8+2).
         case 10:
            this.installedAppNames = input.readString();
            break;
         case 18:
            this.installedApps = input.readString();
            break;
         case 26:
            this.installedState = input.readString();
            break;
         default:
            // Unknown tags are skipped; an end-group tag makes parseUnknownField return false and
            // ends the merge.
            if(!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   /**
    * Merges into a new cleared instance; malformed bytes raise InvalidProtocolBufferNanoException.
    */
   public static OnlineAppInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OnlineAppInfo(), data);
   }

   public static OnlineAppInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return (new OnlineAppInfo()).mergeFrom(input);
   }
}
