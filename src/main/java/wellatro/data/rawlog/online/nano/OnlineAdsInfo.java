/*
 * A protobuf-nano message with two bool fields (numbers 1 and 2) and one string field (3). clear()
 * sets every field to its default. writeTo and computeSerializedSize skip fields that hold their
 * defaults. mergeFrom reads tagged fields from a stream, and both parseFrom methods merge into a
 * fresh, cleared instance.
 */
package wellatro.data.rawlog.online.nano;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

public final class OnlineAdsInfo extends MessageNano {
   /**
    * Lazily created with double-checked locking; the volatile field and the library's shared lock
    * give every caller the same zero-length array.
    */
   private static volatile OnlineAdsInfo[] _emptyArray;
   public boolean adsInlist;
   public boolean adsRequested;
   public String adsfrom;

   public static OnlineAdsInfo[] emptyArray() {
      if(_emptyArray == null) {
         synchronized(InternalNano.LAZY_INIT_LOCK) {
            if(_emptyArray == null) {
               _emptyArray = new OnlineAdsInfo[0];
            }
         }
      }

      return _emptyArray;
   }

   public OnlineAdsInfo() {
      this.clear();
   }

   public OnlineAdsInfo clear() {
      this.adsInlist = false;
      this.adsRequested = false;
      this.adsfrom = "";
      // -1 marks the cached serialized size as not yet computed, so the next size query recomputes
      // it.
      this.cachedSize = -1;
      return this;
   }

   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if(this.adsInlist) {
         output.writeBool(1, this.adsInlist);
      }

      if(this.adsRequested) {
         output.writeBool(2, this.adsRequested);
      }

      // "".equals(null) is false, so the explicit null check is what keeps a null adsfrom from
      // being written.
      if(!"".equals(this.adsfrom) && this.adsfrom != null) {
         output.writeString(3, this.adsfrom);
      }

      super.writeTo(output);
   }

   @Override
   protected int computeSerializedSize() {
      // These tests must match writeTo exactly, so that the reported size equals the bytes
      // written.
      int size = super.computeSerializedSize();
      if(this.adsInlist) {
         size += CodedOutputByteBufferNano.computeBoolSize(1, this.adsInlist);
      }

      if(this.adsRequested) {
         size += CodedOutputByteBufferNano.computeBoolSize(2, this.adsRequested);
      }

      if(!"".equals(this.adsfrom) && this.adsfrom != null) {
         size += CodedOutputByteBufferNano.computeStringSize(3, this.adsfrom);
      }

      return size;
   }

   @Override
   public OnlineAdsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
         // A tag is the field number shifted left by 3 plus the wire type: 8 is field 1 varint, 16
         // is field 2 varint, 26 is field 3 length-delimited (3*8+2). readTag returns 0 at end of
         // input, which ends the loop; fields that never appear keep their current values.
         case 0:
            return this;
         case 8:
            this.adsInlist = input.readBool();
            break;
         case 16:
            this.adsRequested = input.readBool();
            break;
         case 26:
            this.adsfrom = input.readString();
            break;
         default:
            // Unrecognised tags are skipped; parseUnknownField returns false on an end-group tag,
            // which also ends the message.
            if(!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   public static OnlineAdsInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OnlineAdsInfo(), data);
   }

   public static OnlineAdsInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
      return (new OnlineAdsInfo()).mergeFrom(input);
   }
}
