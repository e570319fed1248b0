package me.mint.giphy.proto;

import com.google.b.a.a_2;
import com.google.b.a.b_2;
import com.google.b.a.d_2;
import com.google.b.a.e_2;
import com.google.b.a.g_2;

import java.io.IOException;

/**
 * Model proto file.
 */
public interface GiphyProtos {

    /**
     * Mirrors GiphyImage field for field. A field is written only when it differs from its default
     * (empty string or zero), so a reader cannot tell a missing field from a zero one.
     */
    final class ImageMessage extends e_2 {
        public String url;
        public int width;
        public int height;
        public long size;
        public String mp4;
        public long mp4Size;
        public String webp;
        public long webpSize;

        /**
         * String fields must stay non-null, because a() and c() call equals on them. Starting from
         * clear() gives every string an empty value.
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
            a = -1;
            return this;
        }

        /**
         * The field numbers 1 to 8 here must match the tags read in mergeFrom.
         */
        @Override
        public void a(b_2 output) throws IOException {
            if (!this.url.equals("")) {
                output.a(1, this.url);
            }
            if (this.width != 0) {
                output.a(2, this.width);
            }
            if (this.height != 0) {
                output.a(3, this.height);
            }
            if (this.size != 0L) {
                output.a(4, this.size);
            }
            if (!this.mp4.equals("")) {
                output.a(5, this.mp4);
            }
            if (this.mp4Size != 0L) {
                output.a(6, this.mp4Size);
            }
            if (!this.webp.equals("")) {
                output.a(7, this.webp);
            }
            if (this.webpSize != 0L) {
                output.a(8, this.webpSize);
            }
            super.a(output);
        }

        @Override
        protected int c() {
            // This must test exactly the same conditions as a(). Otherwise the computed size will
            // disagree with the bytes written.
            int size = super.c();
            if (!this.url.equals("")) {
                size += b_2.b(1, this.url);
            }
            if (this.width != 0) {
                size += b_2.b(2, this.width);
            }
            if (this.height != 0) {
                size += b_2.b(3, this.height);
            }
            if (this.size != 0L) {
                size += b_2.b(4, this.size);
            }
            if (!this.mp4.equals("")) {
                size += b_2.b(5, this.mp4);
            }
            if (this.mp4Size != 0L) {
                size += b_2.b(6, this.mp4Size);
            }
            if (!this.webp.equals("")) {
                size += b_2.b(7, this.webp);
            }
            if (this.webpSize != 0L) {
                size += b_2.b(8, this.webpSize);
            }
            return size;
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.mergeFrom(input);
        }

        public ImageMessage mergeFrom(a_2 input) throws IOException {
            // Reads tags until it meets 0 and assigns each known field. Fields absent from the
            // input keep their current values, so call clear() first to get a fresh decode.
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // Any other tag goes to g_2.a. A false result stops parsing and keeps whatever
                    // was read so far.
                    default:
                        if (!g_2.a(input, tag)) {
                            return this;
                        }
                        break;
                    // Each tag is fieldNumber << 3 | wireType. For example, 10 = (1 << 3) | 2 is
                    // field 1 as a length-delimited string, and 16 = (2 << 3) | 0 is field 2 as a
                    // varint.
                    case 10:
                        this.url = input.f();
                        break;
                    case 16:
                        this.width = input.d();
                        break;
                    case 24:
                        this.height = input.d();
                        break;
                    case 32:
                        this.size = input.c();
                        break;
                    case 42:
                        this.mp4 = input.f();
                        break;
                    case 48:
                        this.mp4Size = input.c();
                        break;
                    case 58:
                        this.webp = input.f();
                        break;
                    case 64:
                        this.webpSize = input.c();
                        break;
                }
            }
        }
    }

    /**
     * Carries only four image variants. GiphyImages also has original, which has no field here. A
     * null member is not written at all.
     */
    final class ImagesMessage extends e_2
    {
        public ImageMessage fixedHeightStill;
        public ImageMessage fixedHeight;
        public ImageMessage fixedHeightDownsampled;
        public ImageMessage downsizedLarge;

        public ImagesMessage() {
            this.clear();
        }

        public ImagesMessage clear() {
            this.fixedHeightStill = null;
            this.fixedHeight = null;
            this.fixedHeightDownsampled = null;
            this.downsizedLarge = null;
            a = -1;
            return this;
        }

        @Override
        public void a(final b_2 codedOutputStream) throws IOException {
            // The field numbers are 1 fixedHeight, 2 fixedHeightDownsampled, 3 fixedHeightStill
            // and 4 downsizedLarge, which is not the declaration order. The tags 10, 18, 26 and 34
            // in mergeFrom use the same mapping.
            if (this.fixedHeight != null) {
                codedOutputStream.a(1, this.fixedHeight);
            }
            if (this.fixedHeightDownsampled != null) {
                codedOutputStream.a(2, this.fixedHeightDownsampled);
            }
            if (this.fixedHeightStill != null) {
                codedOutputStream.a(3, this.fixedHeightStill);
            }
            if (this.downsizedLarge != null) {
                codedOutputStream.a(4, this.downsizedLarge);
            }
            super.a(codedOutputStream);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.fixedHeight != null) {
                size += b_2.b(1, this.fixedHeight);
            }
            if (this.fixedHeightDownsampled != null) {
                size += b_2.b(2, this.fixedHeightDownsampled);
            }
            if (this.fixedHeightStill != null) {
                size += b_2.b(3, this.fixedHeightStill);
            }
            if (this.downsizedLarge != null) {
                size += b_2.b(4, this.downsizedLarge);
            }
            return size;
        }

        @Override
        public e_2 a(final a_2 codedInputStream) throws IOException {
            return this.mergeFrom(codedInputStream);
        }

        public ImagesMessage mergeFrom(final a_2 input) throws IOException {
            while (true) {
                final int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!g_2.a(input, tag)) {
                            return this;
                        }
                        break;
                    // When a nested field appears again, it merges into the existing instance
                    // instead of replacing it.
                    case 10:
                        if (this.fixedHeight == null) {
                            this.fixedHeight = new ImageMessage();
                        }
                        input.a(this.fixedHeight);
                        break;
                    case 18:
                        if (this.fixedHeightDownsampled == null) {
                            this.fixedHeightDownsampled = new ImageMessage();
                        }
                        input.a(this.fixedHeightDownsampled);
                        break;
                    case 26:
                        if (this.fixedHeightStill == null) {
                            this.fixedHeightStill = new ImageMessage();
                        }
                        input.a(this.fixedHeightStill);
                        break;
                    case 34:
                        if (this.downsizedLarge == null) {
                            this.downsizedLarge = new ImageMessage();
                        }
                        input.a(this.downsizedLarge);
                        break;
                }
            }
        }
    }

    /**
     * Holds id, type, slug and images. The url and rating of GiphyGif have no field here.
     */
    final class GifMessage extends e_2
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
            this.images = null;
            this.a = -1;
            return this;
        }

        @Override
        public void a(final b_2 codedOutputStream) throws IOException {
            if (!this.id.equals("")) {
                codedOutputStream.a(1, this.id);
            }
            if (!this.type.equals("")) {
                codedOutputStream.a(2, this.type);
            }
            if (!this.slug.equals("")) {
                codedOutputStream.a(3, this.slug);
            }
            if (this.images != null) {
                codedOutputStream.a(4, this.images);
            }
            super.a(codedOutputStream);
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.id.equals("")) {
                size += b_2.b(1, this.id);
            }
            if (!this.type.equals("")) {
                size += b_2.b(2, this.type);
            }
            if (!this.slug.equals("")) {
                size += b_2.b(3, this.slug);
            }
            if (this.images != null) {
                size += b_2.b(4, this.images);
            }
            return size;
        }

        @Override
        public e_2 a(final a_2 codedInputStream) throws IOException {
            return this.mergeFrom(codedInputStream);
        }

        public GifMessage mergeFrom(final a_2 input) throws IOException {
            while (true) {
                final int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!g_2.a(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        this.id = input.f();
                        break;
                    case 18:
                        this.type = input.f();
                        break;
                    case 26:
                        this.slug = input.f();
                        break;
                    case 34:
                        if (this.images == null) {
                            this.images = new ImagesMessage();
                        }
                        input.a(this.images);
                        break;
                }
            }
        }

        /**
         * Decodes into a new message, so no earlier values carry over.
         */
        public static GifMessage parseFrom(final byte[] array) throws d_2 {
            return e_2.a(new GifMessage(), array);
        }
    }
}
