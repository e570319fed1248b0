/*
 * Defines two small protobuf-nano messages, TextItem and TextMessage, each holding a string key as
 * field 1 and a string value as field 2, with identical wire logic. Each constructor calls clear
 * to reset both strings and mark the cached size unknown. writeTo and computeSerializedSize skip
 * empty strings, and mergeFrom reads tagged fields until the input ends. Only TextMessage offers a
 * static parseFrom for a byte array.
 */
package me.mint.instagram.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Messages {
    
    public final static class TextItem extends MessageNano {

        public String key;

        public String value;

        public TextItem() {
            clear();
        }

        public TextItem clear() {
            key = "";
            value = "";
            // Setting -1 marks the serialized size as not yet computed, so a later size request
            // recomputes it instead of reusing a stale value after fields change.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields equal to "" are not written, so an unset field and one set to that value look
            // the same on the wire and both read back the same way.
            if (!this.key.equals("")) {
                output.writeString(1, this.key);
            }
            if (!this.value.equals("")) {
                output.writeString(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // These checks must match writeTo field by field, because the computed size is used to
            // size the output; changing one without the other breaks encoding.
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (!this.value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
            }
            return size;
        }

        @Override
        public TextItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the input, which ends the loop through the case
                // below.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Unknown fields are skipped so that extra fields from a sender don't stop
                        // parsing; a false result ends the message early.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                    case 10: {
                        this.key = input.readString();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. A repeated
                    // occurrence overwrites the earlier value.
                    case 18: {
                        this.value = input.readString();
                        break;
                    }
                }
            }
        }

    }
    
    public final static class TextMessage extends MessageNano {

        public String key;

        public String value;

        public static TextMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // MessageNano's static mergeFrom fills a fresh instance from the whole array and
            // throws InvalidProtocolBufferNanoException on malformed bytes.
            return mergeFrom(new TextMessage(), data);
        }

        public TextMessage() {
            clear();
        }

        public TextMessage clear() {
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // As in TextItem, only non-empty strings are written, key first as field 1 and then
            // value as field 2.
            if (!this.key.equals("")) {
                output.writeString(1, this.key);
            }
            if (!this.value.equals("")) {
                output.writeString(2, this.value);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }
            if (!this.value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
            }
            return size;
        }

        @Override
        public TextMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Uses the same tag layout as TextItem: 0 ends the input, 10 is the key, 18 is the
                // value, and anything else is skipped.
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                    case 10: {
                        this.key = input.readString();
                        break;
                    }
                    case 18: {
                        this.value = input.readString();
                        break;
                    }
                }
            }
        }

    }
    
}
