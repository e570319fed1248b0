/*
 * Protobuf nano code for reading a stored images blob. parseFrom starts from the defaults, then
 * mergeFrom reads tags until the input ends and keeps only field 1 as a string. writeTo and
 * computeSerializedSize must agree, and both leave key out when it equals the default, so such a
 * message adds nothing beyond the base class output.
 */
package me.mint.instagram.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Protobuf nano view of the Instagram media blobs stored in the instagram_media table.
 */
public interface InstagramProto {

    /**
     * The images_blob of a media row. Field 1, key, is the low-resolution image URL that the
     * profile grid shows; other fields are skipped when parsing.
     */
    public static final class Images extends MessageNano {
        public String key;

        public Images() {
            this.setDefaults();
        }

        public static InstagramProto.Images parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InstagramProto.Images(), data);
        }

        public InstagramProto.Images setDefaults() {
            this.key = "";
            // -1 marks the serialized size as not yet computed, so the base class works it out
            // again after the defaults are reset.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public InstagramProto.Images mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends a normal parse.
                    case 0:
                        return this;

                    default:
                        // parseUnknownField skips a field this message does not read and returns
                        // true. It returns false on an end-group tag, which stops the parse with
                        // what has been read so far.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }

                        return this;

                    // 10 is (field 1 << 3) | wire type 2, a length-delimited value. Control falls
                    // out of the switch and the loop reads the next tag, so a repeated key keeps
                    // the last value.
                    case 10:
                        this.key = input.readString();
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.key.equals("")) {
                output.writeString(1, this.key);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
            }

            return size;
        }
    }
}
