/*
 * Protobuf-nano message classes for storing a GIF in binary form: GifMessage holds an id, type,
 * slug and an optional ImagesMessage, which holds up to four ImageMessage renditions. All three
 * follow one contract. clear() sets defaults and marks the size cache stale, writeTo and
 * computeSerializedSize emit and measure only non-default fields under identical conditions, and
 * mergeFrom reads tags until the input ends. Bytes come back through GifMessage.parseFrom, whose
 * mergeFrom descends into ImagesMessage and then ImageMessage through length-limited nested reads.
 */
package me.mint.giphy.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Model proto file.
 */
public interface GiphyProtos {

    /**
     * One image rendition with the same eight values as GiphyImage, numbered 1 to 8 on the wire in
     * declaration order.
     */
    final class ImageMessage extends MessageNano {
        /**
         * The three string fields must be non-null whenever writeTo or computeSerializedSize runs,
         * because both call equals on them; clear() leaves them empty.
         */
        public String url;
        public int width;
        public int height;
        public long size;
        public String mp4;
        public long mp4Size;
        public String webp;
        public long webpSize;

        /**
         * Starting from defaults means a new message serializes to zero bytes until a field is
         * set.
         */
        public ImageMessage() {
            clear();
        }

        public ImageMessage clear() {
            url = "";
            width = 0;
            height = 0;
            size = 0L;
            mp4 = "";
            mp4Size = 0L;
            webp = "";
            webpSize = 0L;
            // -1 marks the size as not yet computed, so MessageNano measures the message again
            // before relying on it.
            cachedSize = -1;
            return this;
        }

        /**
         * Fields at their default, an empty string or 0, are not written, and reading the bytes
         * into a cleared message restores those defaults anyway. As a result, a width of 0 and an
         * absent width are the same.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            if (this.width != 0) {
                output.writeInt32(2, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(3, this.height);
            }
            if (this.size != 0L) {
                output.writeInt64(4, this.size);
            }
            if (!this.mp4.equals("")) {
                output.writeString(5, this.mp4);
            }
            if (this.mp4Size != 0L) {
                output.writeInt64(6, this.mp4Size);
            }
            if (!this.webp.equals("")) {
                output.writeString(7, this.webp);
            }
            if (this.webpSize != 0L) {
                output.writeInt64(8, this.webpSize);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds exactly the fields writeTo writes, under the same conditions; if the two
            // disagree, a buffer sized from this value will not fit the bytes. Example: url "a"
            // costs 1 tag byte, 1 length byte and 1 data byte, so 3.
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.height);
            }
            if (this.size != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.size);
            }
            if (!this.mp4.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.mp4);
            }
            if (this.mp4Size != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.mp4Size);
            }
            if (!this.webp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.webp);
            }
            if (this.webpSize != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.webpSize);
            }
            return size;
        }

        @Override
        public ImageMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of input, which ends the loop. A tag is the field
                // number times 8 plus the wire type, so 10 is field 1 length-delimited (1*8+2) and
                // 16 is field 2 as a varint (2*8+0).
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Any other tag goes to WireFormatNano.a. A false result stops parsing and keeps whatever
                    // was read so far.
                    default:
                        // Unknown fields are skipped and not stored, so they are lost if this
                        // message is written again.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // Each case overwrites, so a field repeated in the input keeps its last
                        // value.
                        this.url = input.readString();
                        break;
                    case 16:
                        this.width = input.readInt32();
                        break;
                    case 24:
                        this.height = input.readInt32();
                        break;
                    case 32:
                        this.size = input.readInt64();
                        break;
                    // 42 is field 5 (5*8+2); 48, 58 and 64 are fields 6, 7 and 8 in the same way.
                    case 42:
                        this.mp4 = input.readString();
                        break;
                    case 48:
                        this.mp4Size = input.readInt64();
                        break;
                    case 58:
                        this.webp = input.readString();
                        break;
                    case 64:
                        this.webpSize = input.readInt64();
                        break;
                }
            }
        }
    }

    /**
     * Carries only four image variants. GiphyImages' original is kept in fixedHeightDownsampled and
     * its fixedHeightDownsampled in fixedHeight (see GiphyRepository.toImagesEntity). A null member
     * is not written at all.
     */
    final class ImagesMessage extends MessageNano
    {
        /**
         * Declaration order differs from wire order: fixedHeight is field 1,
         * fixedHeightDownsampled 2, fixedHeightStill 3 and downsizedLarge 4.
         */
        public ImageMessage fixedHeightStill;
        public ImageMessage fixedHeight;
        public ImageMessage fixedHeightDownsampled;
        public ImageMessage downsizedLarge;

        public ImagesMessage() {
            this.clear();
        }

        /**
         * A cleared message has no renditions; mergeFrom creates each one only when its tag
         * appears.
         */
        public ImagesMessage clear() {
            this.fixedHeightStill = null;
            this.fixedHeight = null;
            this.fixedHeightDownsampled = null;
            this.downsizedLarge = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano codedOutputStream) throws IOException {
            // Nested messages go out with a length prefix, so each ImageMessage must write exactly
            // as many bytes as it measures.
            if (this.fixedHeight != null) {
                codedOutputStream.writeMessage(1, this.fixedHeight);
            }
            if (this.fixedHeightDownsampled != null) {
                codedOutputStream.writeMessage(2, this.fixedHeightDownsampled);
            }
            if (this.fixedHeightStill != null) {
                codedOutputStream.writeMessage(3, this.fixedHeightStill);
            }
            if (this.downsizedLarge != null) {
                codedOutputStream.writeMessage(4, this.downsizedLarge);
            }
            super.writeTo(codedOutputStream);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each present rendition adds its tag, a length varint and the size
            // ImageMessage.computeSerializedSize returns.
            if (this.fixedHeight != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.fixedHeight);
            }
            if (this.fixedHeightDownsampled != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.fixedHeightDownsampled);
            }
            if (this.fixedHeightStill != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.fixedHeightStill);
            }
            if (this.downsizedLarge != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.downsizedLarge);
            }
            return size;
        }

        @Override
        public ImagesMessage mergeFrom(final CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // A rendition whose tag occurs twice is merged into the existing
                        // ImageMessage rather than replaced: fields in the later copy overwrite,
                        // and the rest keep their earlier values.
                        if (this.fixedHeight == null) {
                            this.fixedHeight = new ImageMessage();
                        }
                        // readMessage bounds the nested read by its length prefix, so the inner
                        // mergeFrom sees tag 0 at the end of this rendition and returns.
                        input.readMessage(this.fixedHeight);
                        break;
                    case 18:
                        if (this.fixedHeightDownsampled == null) {
                            this.fixedHeightDownsampled = new ImageMessage();
                        }
                        input.readMessage(this.fixedHeightDownsampled);
                        break;
                    case 26:
                        if (this.fixedHeightStill == null) {
                            this.fixedHeightStill = new ImageMessage();
                        }
                        input.readMessage(this.fixedHeightStill);
                        break;
                    // 34 is field 4 length-delimited (4*8+2), matching writeMessage(4, ...).
                    case 34:
                        if (this.downsizedLarge == null) {
                            this.downsizedLarge = new ImageMessage();
                        }
                        input.readMessage(this.downsizedLarge);
                        break;
                }
            }
        }
    }

    /**
     * Top-level stored form of a GIF, holding only id, type, slug and images as fields 1 to 4.
     */
    final class GifMessage extends MessageNano
    {
        public String id;
        public String type;
        public String slug;
        public ImagesMessage images;

        public GifMessage() {
            this.clear();
        }

        public GifMessage clear() {
            this.id = "";
            this.type = "";
            this.slug = "";
            // With images null, writeTo emits no field 4 and parsing gives images back as null, so
            // readers must check it.
            this.images = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano codedOutputStream) throws IOException {
            // An empty id, type or slug is skipped like any default and reads back as empty.
            if (!this.id.equals("")) {
                codedOutputStream.writeString(1, this.id);
            }
            if (!this.type.equals("")) {
                codedOutputStream.writeString(2, this.type);
            }
            if (!this.slug.equals("")) {
                codedOutputStream.writeString(3, this.slug);
            }
            if (this.images != null) {
                codedOutputStream.writeMessage(4, this.images);
            }
            super.writeTo(codedOutputStream);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.type);
            }
            if (!this.slug.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.slug);
            }
            // computeMessageSize measures the nested tree through ImagesMessage down to each
            // ImageMessage, so one call here sizes everything.
            if (this.images != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.images);
            }
            return size;
        }

        @Override
        public GifMessage mergeFrom(final CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags 10, 18 and 26 are string fields 1 to 3 and 34 is field 4; they must stay in
                // step with writeTo or stored bytes will load into the wrong fields.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        this.id = input.readString();
                        break;
                    case 18:
                        this.type = input.readString();
                        break;
                    case 26:
                        this.slug = input.readString();
                        break;
                    case 34:
                        // As in ImagesMessage, a second images field merges into the first instead
                        // of replacing it.
                        if (this.images == null) {
                            this.images = new ImagesMessage();
                        }
                        input.readMessage(this.images);
                        break;
                }
            }
        }

        /**
         * Parses into a fresh GifMessage so no earlier state carries over; malformed or truncated
         * bytes raise InvalidProtocolBufferNanoException rather than yielding a partial message.
         */
        public static GifMessage parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GifMessage(), array);
        }
    }
}
