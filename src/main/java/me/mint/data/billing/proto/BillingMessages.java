/*
 * Defines Receipt, a hand-written protobuf nano message with eight fields that converts to and
 * from the binary wire format. parseFrom builds a default Receipt and fills it through mergeFrom.
 * writeTo and computeSerializedSize walk the same fields in field-number order, under identical
 * skip-if-default conditions. clearFields resets every field to its default and is run by the
 * constructor, so a new Receipt never holds null strings.
 */
package me.mint.data.billing.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface BillingMessages {

    /**
     * Field numbers run from orderId 1 through signature 6, then purchaseTime 7 and state 8.
     * purchaseTime is declared fourth but numbered seventh, so new fields must follow the numbers,
     * not the declaration order.
     */
    final class Receipt extends MessageNano {
        public String orderId;
        public String packageName;
        public String productId;
        public long purchaseTime;
        public String purchaseToken;
        public String developerPayload;
        public String signature;
        public String state;

        public Receipt() {
            clearFields();
        }

        /**
         * Throws InvalidProtocolBufferNanoException for malformed bytes, and fields absent from
         * data keep their defaults.
         */
        public static Receipt parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Receipt(), data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // An empty string is not written, so after a round trip an empty field and an absent
            // one look the same. Each string field must be non-null here, since equals is called
            // on it.
            if (!this.orderId.equals("")) {
                out.writeString(1, this.orderId);
            }
            if (!this.packageName.equals("")) {
                out.writeString(2, this.packageName);
            }
            if (!this.productId.equals("")) {
                out.writeString(3, this.productId);
            }
            if (!this.purchaseToken.equals("")) {
                out.writeString(4, this.purchaseToken);
            }
            if (!this.developerPayload.equals("")) {
                out.writeString(5, this.developerPayload);
            }
            if (!this.signature.equals("")) {
                out.writeString(6, this.signature);
            }
            // A zero purchaseTime is likewise treated as unset and left out.
            if (this.purchaseTime != 0L) {
                out.writeInt64(7, this.purchaseTime);
            }
            if (!this.state.equals("")) {
                out.writeString(8, this.state);
            }
            super.writeTo(out);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test exactly the same conditions as writeTo, or the computed size will not
            // match the bytes written. Example: orderId "ab" adds 1 tag byte, 1 length byte and 2
            // data bytes, 4 in all.
            int size = super.computeSerializedSize();
            if (!this.orderId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.orderId);
            }
            if (!this.packageName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.packageName);
            }
            if (!this.productId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.productId);
            }
            if (!this.purchaseToken.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.purchaseToken);
            }
            if (!this.developerPayload.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.developerPayload);
            }
            if (!this.signature.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.signature);
            }
            if (this.purchaseTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.purchaseTime);
            }
            if (!this.state.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.state);
            }
            return size;
        }

        @Override
        public Receipt mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                int tag = in.readTag();
                // If a field number appears more than once, each occurrence overwrites the earlier
                // value, so the last one wins.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.orderId = in.readString();
                        break;
                    case 18:
                        this.packageName = in.readString();
                        break;
                    case 26:
                        this.productId = in.readString();
                        break;
                    case 34:
                        this.purchaseToken = in.readString();
                        break;
                    case 42:
                        this.developerPayload = in.readString();
                        break;
                    case 50:
                        this.signature = in.readString();
                        break;
                    // Tag 56 is field 7 with wire type 0, a varint, so purchaseTime is read as
                    // int64. The other cases use wire type 2 for length-delimited strings, such as
                    // 66 for field 8.
                    case 56:
                        this.purchaseTime = in.readInt64();
                        break;
                    case 66:
                        this.state = in.readString();
                        break;
                    default:
                        // Unrecognised tags are skipped and reading continues. parseUnknownField
                        // returns false on an end-group tag, which ends this message early.
                        if (WireFormatNano.parseUnknownField(in, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public Receipt clearFields() {
            this.orderId = "";
            this.packageName = "";
            this.productId = "";
            this.purchaseToken = "";
            this.developerPayload = "";
            this.signature = "";
            this.purchaseTime = 0L;
            this.state = "";
            // -1 marks the cached size as not yet computed.
            this.cachedSize = -1;
            return this;
        }
    }
}
