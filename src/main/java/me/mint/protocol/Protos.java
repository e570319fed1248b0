/*
 * Defines protobuf nano messages that read and write themselves in the protobuf wire format. Frame
 * is the outer message: parseFrom fills a fresh Frame from bytes, and parseFields loops over tags,
 * keeping at most one nested message in a kind and value pair, so only the last alternative read
 * survives. Event and Response hold further messages the same way, and Event, Wrapper, Group, Item
 * and RecordList form a tree that ends in Header and Record. In each class with fields, clear sets
 * defaults and marks cachedSize stale, writeTo skips empty strings, zeros and null messages, and
 * computeSerializedSize applies the same checks so its byte count matches what writeTo emits.
 */
package me.mint.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

/**
 * Serves as a namespace: member classes of an interface are implicitly public and static, so each
 * message is built with new Protos.X() and needs no outer instance. Each field number appears in
 * writeTo, parseFields and computeSerializedSize of its class, and all three must change together.
 */
public interface Protos {

    /**
     * Wraps one optional Event as field 1. A Frame carries a Container as its field 12
     * alternative, so an Event can sit in a Frame directly as kind 8 or one level deeper inside
     * this wrapper.
     */
    final class Container extends MessageNano {

        /**
         * Null means absent: writeTo and computeSerializedSize skip it, and parseFields creates it
         * the first time it sees tag 10.
         */
        public Event event;

        public Container() {
            // Constructors run clear, so a new instance starts in the same state as a cleared one.
            // In classes with strings, this makes them "" instead of null, which writeTo relies on
            // when it calls equals on them.
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Delegates to parseFields, which does not reset fields first. Parsing into an
            // instance that already holds data therefore merges the new input into it: scalars are
            // overwritten and nested messages are merged.
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An absent Event writes nothing, so a default Container serializes to zero bytes.
            if (this.event != null) {
                output.writeMessage(1, this.event);
            }
            super.writeTo(output);
        }

        public Container parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 once the input is exhausted, which ends the loop. Any other
                // value is the field number shifted left by three, ORed with the wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited form used
                    // for nested messages.
                    case 10:
                        // Reusing an existing Event means a second occurrence of field 1 merges
                        // into the first instead of replacing it.
                        if (this.event == null) {
                            this.event = new Event();
                        }
                        input.readMessage(this.event);
                        continue;
                    default:
                        // Any other tag goes to WireFormatNano.a. When that returns false, parsing stops and
                        // the message is returned with the fields read up to that point. Every
                        // parseFields below ends the same way.
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class count and adds each present field. The checks must match
            // writeTo exactly, because toByteArray sizes its output array from this number before
            // writeTo fills it.
            int size = super.computeSerializedSize();
            if (this.event != null) {
                // Example: an Event holding only the title "ab" needs 1 tag byte, 1 length byte
                // and 2 bytes of text, 4 in all. Wrapping it here adds 1 tag byte and 1 length
                // byte, giving 6.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.event);
            }
            return size;
        }

        public Container clear() {
            this.event = null;
            // -1 marks the cached size as stale, so the next size query recomputes it rather than
            // reuse a value from before clear.
            this.cachedSize = -1;
            return this;
        }

    }

    /**
     * Outer message that holds at most one of thirteen nested messages, chosen by field number.
     * kind records which field was last read, and value holds its instance. Typed getters return
     * null for any other kind, so getKindCase tells which one is present.
     */
    final class Frame extends MessageNano {

        // Field number of the message held in value, 0 when none is set
        private int kind = 0;
        /**
         * Holds an instance of the class that matches kind: Timestamp for 1, Address for 2, and so
         * on through Credentials for 13. writeTo, computeSerializedSize and the getters all cast
         * it according to kind, so the two must change together.
         */
        private Object value;

        /**
         * Parses a complete byte array into a fresh Frame through MessageNano.mergeFrom. Malformed
         * or truncated input raises InvalidProtocolBufferNanoException.
         */
        public static Frame parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Frame(), bytes);
        }

        public Frame() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // kind holds a single number, so at most one of these thirteen branches writes
            // anything. A Frame with kind 0 writes no field at all.
            if (this.kind == 1) {
                output.writeMessage(1, (Timestamp) this.value);
            }
            if (this.kind == 2) {
                output.writeMessage(2, (Address) this.value);
            }
            if (this.kind == 3) {
                output.writeMessage(3, (Meta2) this.value);
            }
            if (this.kind == 4) {
                output.writeMessage(4, (Label) this.value);
            }
            if (this.kind == 5) {
                output.writeMessage(5, (Name) this.value);
            }
            if (this.kind == 6) {
                output.writeMessage(6, (Size) this.value);
            }
            if (this.kind == 7) {
                output.writeMessage(7, (Count) this.value);
            }
            if (this.kind == 8) {
                output.writeMessage(8, (Event) this.value);
            }
            if (this.kind == 9) {
                output.writeMessage(9, (EmptyResponse) this.value);
            }
            if (this.kind == 10) {
                output.writeMessage(10, (EmptyRequest) this.value);
            }
            if (this.kind == 11) {
                output.writeMessage(11, (Response) this.value);
            }
            if (this.kind == 12) {
                output.writeMessage(12, (Container) this.value);
            }
            if (this.kind == 13) {
                output.writeMessage(13, (Credentials) this.value);
            }
            super.writeTo(output);
        }

        /**
         * Reads tags until the end of input. Each known tag reads its message into value and then
         * records the field number in kind, so when several alternatives appear in one input the
         * last one wins. For example, tag 34 followed by tag 42 leaves a Name with kind 5, and the
         * Label is dropped.
         */
        public Frame parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Only a change of kind allocates a new Timestamp. When kind is already 1,
                        // the next message for field 1 merges into the existing instance, as
                        // protobuf does for a repeated singular message field.
                        if (this.kind != 1) {
                            this.value = new Timestamp();
                        }
                        input.readMessage((Timestamp) this.value);
                        // kind is set after readMessage returns, by which point value already
                        // holds the parsed Timestamp.
                        this.kind = 1;
                        continue;
                    // 18 is field 2 (2 << 3 | 2). Each following case adds 8, so field n uses tag
                    // 8n + 2, up to 106 for field 13.
                    case 18:
                        if (this.kind != 2) {
                            this.value = new Address();
                        }
                        input.readMessage((Address) this.value);
                        this.kind = 2;
                        continue;
                    case 26:
                        if (this.kind != 3) {
                            this.value = new Meta2();
                        }
                        input.readMessage((Meta2) this.value);
                        this.kind = 3;
                        continue;
                    case 34:
                        if (this.kind != 4) {
                            this.value = new Label();
                        }
                        input.readMessage((Label) this.value);
                        this.kind = 4;
                        continue;
                    case 42:
                        if (this.kind != 5) {
                            this.value = new Name();
                        }
                        input.readMessage((Name) this.value);
                        this.kind = 5;
                        continue;
                    case 50:
                        if (this.kind != 6) {
                            this.value = new Size();
                        }
                        input.readMessage((Size) this.value);
                        this.kind = 6;
                        continue;
                    case 58:
                        if (this.kind != 7) {
                            this.value = new Count();
                        }
                        input.readMessage((Count) this.value);
                        this.kind = 7;
                        continue;
                    case 66:
                        if (this.kind != 8) {
                            this.value = new Event();
                        }
                        input.readMessage((Event) this.value);
                        this.kind = 8;
                        continue;
                    case 74:
                        if (this.kind != 9) {
                            this.value = new EmptyResponse();
                        }
                        input.readMessage((EmptyResponse) this.value);
                        this.kind = 9;
                        continue;
                    case 82:
                        if (this.kind != 10) {
                            this.value = new EmptyRequest();
                        }
                        input.readMessage((EmptyRequest) this.value);
                        this.kind = 10;
                        continue;
                    case 90:
                        if (this.kind != 11) {
                            this.value = new Response();
                        }
                        input.readMessage((Response) this.value);
                        this.kind = 11;
                        continue;
                    case 98:
                        if (this.kind != 12) {
                            this.value = new Container();
                        }
                        input.readMessage((Container) this.value);
                        this.kind = 12;
                        continue;
                    // 106 = 13 * 8 + 2, the Credentials alternative. It follows the same
                    // replace-or-merge rule as the cases above.
                    case 106:
                        if (this.kind != 13) {
                            this.value = new Credentials();
                        }
                        input.readMessage((Credentials) this.value);
                        this.kind = 13;
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            // Must add exactly the field that writeTo writes, selected by the same kind test.
            // Example: kind 4 with a Label titled "ab" gives 4 bytes for the Label (tag, length
            // and two chars), plus 2 for tag 34 and its length, so 6.
            int size = super.computeSerializedSize();
            if (this.kind == 1) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, (Timestamp) this.value);
            }
            if (this.kind == 2) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, (Address) this.value);
            }
            if (this.kind == 3) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, (Meta2) this.value);
            }
            if (this.kind == 4) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, (Label) this.value);
            }
            if (this.kind == 5) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, (Name) this.value);
            }
            if (this.kind == 6) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, (Size) this.value);
            }
            if (this.kind == 7) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, (Count) this.value);
            }
            if (this.kind == 8) {
                // computeMessageSize accepts any MessageNano, so this wider cast gives the same
                // size as a cast to Event would.
                size += CodedOutputByteBufferNano.computeMessageSize(8, (MessageNano) this.value);
            }
            // EmptyResponse contributes no bytes of its own, so this adds 2: one for tag 74 and
            // one for a 0 length.
            if (this.kind == 9) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, (MessageNano) this.value);
            }
            if (this.kind == 10) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, (MessageNano) this.value);
            }
            if (this.kind == 11) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, (MessageNano) this.value);
            }
            if (this.kind == 12) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, (MessageNano) this.value);
            }
            if (this.kind == 13) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, (MessageNano) this.value);
            }
            return size;
        }

        /**
         * Returns the field number of the held message, 1 to 13. It returns 0 when none is set,
         * whether the Frame is fresh, cleared, or parsed from input without any of these fields.
         */
        public int getKindCase() {
            return this.kind;
        }

        /**
         * Drops kind and value together, so afterwards the getters return null and writeTo emits
         * no alternative.
         */
        public Frame clearKind() {
            this.kind = 0;
            this.value = null;
            return this;
        }

        /**
         * Each typed getter returns value only when kind names its field, and null otherwise. A
         * Frame holding an Event (kind 8) returns null here.
         */
        public Label getLabel() {
            if (this.kind == 4) {
                return (Label) this.value;
            }
            return null;
        }

        public Name getName() {
            if (this.kind == 5) {
                return (Name) this.value;
            }
            return null;
        }

        public Size getSize() {
            if (this.kind == 6) {
                return (Size) this.value;
            }
            return null;
        }

        public Count getCount() {
            if (this.kind == 7) {
                return (Count) this.value;
            }
            return null;
        }

        public Event getEvent() {
            if (this.kind == 8) {
                return (Event) this.value;
            }
            return null;
        }

        public Container getContainer() {
            if (this.kind == 12) {
                return (Container) this.value;
            }
            return null;
        }

        /**
         * Response is field 11, so this tests 11 even though it follows the getter for field 12.
         */
        public Response getResponse() {
            if (this.kind == 11) {
                return (Response) this.value;
            }
            return null;
        }

        /**
         * Resets through clearKind and then marks the cached size stale, so a cleared Frame
         * serializes to zero bytes.
         */
        public Frame clear() {
            clearKind();
            this.cachedSize = -1;
            return this;
        }

    }

    /**
     * Message with four scalar fields, a Text payload at field 5, and a one-of-four alternative at
     * fields 6 to 9 tracked by kind and value, as in Frame. Field 5 and the field 6 alternative
     * are both Text but are separate: payload is read and written independently of kind.
     */
    final class Event extends MessageNano {

        /**
         * String fields start as "" through clear and must stay non-null, because writeTo and
         * computeSerializedSize call equals on them.
         */
        public String title;
        public String subtitle;
        public String url;
        /**
         * Written as int64 at field 3. 0 is the default and is not put on the wire.
         */
        public long timestamp;
        // Field number of the message held in value, 0 when none is set
        private int kind = 0;
        public Text payload;
        /**
         * Holds Text for kind 6, Detail for 7, Group for 8 or Wrapper for 9, and null when kind is
         * 0.
         */
        private Object value;

        /**
         * Builds an Event from a full byte array, the same way Frame.parseFrom does.
         */
        public static Event parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Event(), bytes);
        }

        public Event() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Defaults are skipped, so a title of "" and an unset title produce the same bytes and
            // read back identically.
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                output.writeString(2, this.subtitle);
            }
            // Only exactly 0 is skipped; a negative timestamp is still written and takes ten
            // varint bytes. Fields go out in field number order, so timestamp (3) comes before url
            // (4) even though url is declared first.
            if (this.timestamp != 0L) {
                output.writeInt64(3, this.timestamp);
            }
            if (!this.url.equals("")) {
                output.writeString(4, this.url);
            }
            if (this.payload != null) {
                output.writeMessage(5, this.payload);
            }
            if (this.kind == 6) {
                output.writeMessage(6, (Text) this.value);
            }
            if (this.kind == 7) {
                output.writeMessage(7, (Detail) this.value);
            }
            if (this.kind == 8) {
                output.writeMessage(8, (Group) this.value);
            }
            if (this.kind == 9) {
                output.writeMessage(9, (Wrapper) this.value);
            }
            super.writeTo(output);
        }

        /**
         * Scalars keep the last value seen, and payload merges across repeated occurrences. The
         * kind alternatives follow the same replace-or-merge rule as in Frame.
         */
        public Event parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.title = input.readString();
                        continue;
                    case 18:
                        this.subtitle = input.readString();
                        continue;
                    // 24 is field 3 with wire type 0 (3 << 3 | 0), the varint form used for int64.
                    case 24:
                        this.timestamp = input.readInt64();
                        continue;
                    case 34:
                        this.url = input.readString();
                        continue;
                    case 42:
                        // payload is created on first use and then reused, so two field 5 messages
                        // merge. A later Text with non-empty text overwrites the earlier text.
                        if (this.payload == null) {
                            this.payload = new Text();
                        }
                        input.readMessage(this.payload);
                        continue;
                    case 50:
                        // 50 is field 6. Switching from another alternative discards the previous
                        // Detail, Group or Wrapper along with its data.
                        if (this.kind != 6) {
                            this.value = new Text();
                        }
                        input.readMessage((Text) this.value);
                        this.kind = 6;
                        continue;
                    case 58:
                        if (this.kind != 7) {
                            this.value = new Detail();
                        }
                        input.readMessage((Detail) this.value);
                        this.kind = 7;
                        continue;
                    case 66:
                        if (this.kind != 8) {
                            this.value = new Group();
                        }
                        input.readMessage((Group) this.value);
                        this.kind = 8;
                        continue;
                    case 74:
                        if (this.kind != 9) {
                            this.value = new Wrapper();
                        }
                        input.readMessage((Wrapper) this.value);
                        this.kind = 9;
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors writeTo field for field. Example: title "ab" and timestamp 300 give 4 bytes
            // for the title (tag, length and two chars) plus 3 for the timestamp (tag, then 300 as
            // two varint bytes), so 7.
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.timestamp);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.url);
            }
            if (this.payload != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.payload);
            }
            if (this.kind == 6) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, (Text) this.value);
            }
            if (this.kind == 7) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, (Detail) this.value);
            }
            if (this.kind == 8) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, (Group) this.value);
            }
            if (this.kind == 9) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, (Wrapper) this.value);
            }
            return size;
        }

        /**
         * Returns the Detail only while kind is 7. An Event that was parsed with a later Group or
         * Wrapper returns null here.
         */
        public Detail getDetail() {
            if (this.kind == 7) {
                return (Detail) this.value;
            }
            return null;
        }

        public Group getGroup() {
            if (this.kind == 8) {
                return (Group) this.value;
            }
            return null;
        }

        public Wrapper getWrapper() {
            if (this.kind == 9) {
                return (Wrapper) this.value;
            }
            return null;
        }

        /**
         * Clears the alternative only; title, payload and the other fields keep their values.
         */
        public Event clearKind() {
            this.kind = 0;
            this.value = null;
            return this;
        }

        /**
         * Restores every field to its default, so writeTo on a cleared Event emits no bytes.
         */
        public Event clear() {
            this.title = "";
            this.subtitle = "";
            this.timestamp = 0L;
            this.url = "";
            this.payload = null;
            clearKind();
            this.cachedSize = -1;
            return this;
        }

    }

    /**
     * Single string at field 1. It serves as the payload of Event and Response, and as the field 6
     * alternative of Event.
     */
    final class Text extends MessageNano {
        public String text;

        public Text() {
            this.clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Empty text writes nothing, so a Text with "" serializes to zero bytes. When nested,
            // it costs only its tag and a 0 length.
            if (!this.text.equals("")) {
                output.writeString(1, this.text);
            }
            super.writeTo(output);
        }

        public Text parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.text = input.readString();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
            }
            return size;
        }

        public Text clear() {
            this.text = "";
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Pairs a title at field 1 with a HeaderSet at field 2. The fields are declared in the
     * opposite order, but writeTo and computeSerializedSize follow field number.
     */
    final class Wrapper extends MessageNano {
        public HeaderSet detail;
        public String title;

        public Wrapper() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (this.detail != null) {
                output.writeMessage(2, this.detail);
            }
            super.writeTo(output);
        }

        public Wrapper parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.title = input.readString();
                        continue;
                    case 18:
                        // The HeaderSet is created on first use and merged into when field 2
                        // repeats.
                        if (this.detail == null) {
                            this.detail = new HeaderSet();
                        }
                        input.readMessage(this.detail);
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (this.detail != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.detail);
            }
            return size;
        }

        public Wrapper clear() {
            this.title = "";
            this.detail = null;
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * Four optional Header slots at fields 1 to 4, each independent. Any of them may be null, and
     * a null slot is neither written nor counted.
     */
    final class HeaderSet extends MessageNano {
        public Header primary;
        public Header secondary;
        public Header tertiary;
        public Header fallback;

        public HeaderSet() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.primary != null) {
                output.writeMessage(1, this.primary);
            }
            if (this.secondary != null) {
                output.writeMessage(2, this.secondary);
            }
            if (this.tertiary != null) {
                output.writeMessage(3, this.tertiary);
            }
            if (this.fallback != null) {
                output.writeMessage(4, this.fallback);
            }
            super.writeTo(output);
        }

        /**
         * Each slot follows the Container rule: allocate on the first tag and merge on later ones.
         * Two field 1 messages therefore combine into one primary Header.
         */
        public HeaderSet parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.primary == null) {
                            this.primary = new Header();
                        }
                        input.readMessage(this.primary);
                        continue;
                    case 18:
                        if (this.secondary == null) {
                            this.secondary = new Header();
                        }
                        input.readMessage(this.secondary);
                        continue;
                    case 26:
                        if (this.tertiary == null) {
                            this.tertiary = new Header();
                        }
                        input.readMessage(this.tertiary);
                        continue;
                    case 34:
                        if (this.fallback == null) {
                            this.fallback = new Header();
                        }
                        input.readMessage(this.fallback);
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.primary != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.primary);
            }
            if (this.secondary != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.secondary);
            }
            if (this.tertiary != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.tertiary);
            }
            if (this.fallback != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.fallback);
            }
            return size;
        }

        public HeaderSet clear() {
            this.primary = null;
            this.secondary = null;
            this.tertiary = null;
            this.fallback = null;
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * A label string at field 1 and two int32 values at fields 2 and 3. Zero values are left out
     * on write.
     */
    final class Header extends MessageNano {
        public String label;
        public int priority;
        public int weight;

        public Header() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.label.equals("")) {
                output.writeString(1, this.label);
            }
            if (this.priority != 0) {
                // writeInt32 sign-extends a negative value to a ten-byte varint, so a priority of
                // -1 costs 11 bytes including its tag.
                output.writeInt32(2, this.priority);
            }
            if (this.weight != 0) {
                output.writeInt32(3, this.weight);
            }
            super.writeTo(output);
        }

        public Header parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.label = input.readString();
                        continue;
                    // 16 is field 2 with wire type 0; 24 below is field 3.
                    case 16:
                        this.priority = input.readInt32();
                        continue;
                    case 24:
                        this.weight = input.readInt32();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.label);
            }
            if (this.priority != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.priority);
            }
            if (this.weight != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.weight);
            }
            return size;
        }

        public Header clear() {
            this.label = "";
            this.priority = 0;
            this.weight = 0;
            this.cachedSize = -1;
            return this;
        }
    }

    /**
     * A name at field 1 paired with an int64 count at field 2. A Frame carries it as kind 7.
     */
    final class Count extends MessageNano {

        public String name;
        public long count;

        public Count() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (this.count != 0L) {
                output.writeInt64(2, this.count);
            }
            super.writeTo(output);
        }

        public Count parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.readString();
                        continue;
                    case 16:
                        // readInt64 reads the full 64-bit varint, so counts beyond the int range
                        // survive a round trip.
                        this.count = input.readInt64();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (this.count != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.count);
            }
            return size;
        }

        public Count clear() {
            this.name = "";
            this.count = 0L;
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Width and height as int32 at fields 1 and 2, carried by a Frame as kind 6. A 0 by 0 Size
     * writes no bytes.
     */
    final class Size extends MessageNano {

        public int width;
        public int height;

        public Size() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.width != 0) {
                output.writeInt32(1, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(2, this.height);
            }
            super.writeTo(output);
        }

        public Size parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 is field 1 with wire type 0 (1 << 3 | 0); 16 below is field 2.
                    case 8:
                        this.width = input.readInt32();
                        continue;
                    case 16:
                        this.height = input.readInt32();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.height);
            }
            return size;
        }

        public Size clear() {
            this.width = 0;
            this.height = 0;
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Single title string at field 1, carried by a Frame as kind 4.
     */
    final class Label extends MessageNano {

        public String title;

        public Label() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            super.writeTo(output);
        }

        public Label parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.title = input.readString();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            return size;
        }

        public Label clear() {
            this.title = "";
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Single string at field 1, carried by a Frame as kind 5. Its member is named label, while
     * Label's member is named title.
     */
    final class Name extends MessageNano {

        public String label;

        public Name() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.label.equals("")) {
                output.writeString(1, this.label);
            }
            super.writeTo(output);
        }

        public Name parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.label = input.readString();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.label);
            }
            return size;
        }

        public Name clear() {
            this.label = "";
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Five scalar fields plus level, an int32 at field 6 that parseFields limits to 0 through 3.
     * An Event carries a Detail as kind 7.
     */
    final class Detail extends MessageNano {

        public String name;
        public String label;
        public String summary;
        /**
         * This count is int32 at field 4, unlike the int64 count in Count.
         */
        public int count;
        public String tag;
        /**
         * Holds 0 to 3 when it comes from parsing. When set directly, any int is written, because
         * writeTo only checks for 0.
         */
        public int level;

        public Detail() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.label.equals("")) {
                output.writeString(2, this.label);
            }
            if (!this.summary.equals("")) {
                output.writeString(3, this.summary);
            }
            // Written as int32; a count of 0 is left out and reads back as 0.
            if (this.count != 0) {
                output.writeInt32(4, this.count);
            }
            if (!this.tag.equals("")) {
                output.writeString(5, this.tag);
            }
            if (this.level != 0) {
                output.writeInt32(6, this.level);
            }
            super.writeTo(output);
        }

        public Detail parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Named fieldTag because this class already has a field called tag.
                int fieldTag = input.readTag();
                switch (fieldTag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.readString();
                        continue;
                    case 18:
                        this.label = input.readString();
                        continue;
                    case 26:
                        this.summary = input.readString();
                        continue;
                    // 32 is field 4 with wire type 0; 48 below is field 6.
                    case 32:
                        this.count = input.readInt32();
                        continue;
                    case 42:
                        this.tag = input.readString();
                        continue;
                    case 48:
                        // Only the known levels 0..3 are taken; others are ignored
                        int value = input.readInt32();
                        // A value outside 0..3 leaves level unchanged. Reading level 2 and then 7
                        // ends with level 2.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.level = value;
                                break;
                        }
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, fieldTag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
            }
            if (!this.summary.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.summary);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.count);
            }
            if (!this.tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.tag);
            }
            // A level of 0 adds nothing, matching writeTo.
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.level);
            }
            return size;
        }

        public Detail clear() {
            this.name = "";
            this.label = "";
            this.summary = "";
            this.count = 0;
            this.tag = "";
            this.level = 0;
            cachedSize = -1;
            return this;
        }
    }

    /**
     * A name at field 1 and an optional Item body at field 2. An Event carries a Group as kind 8.
     */
    final class Group extends MessageNano {

        public String name;
        public Item body;

        public Group() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (this.body != null) {
                output.writeMessage(2, this.body);
            }
            super.writeTo(output);
        }

        public Group parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.readString();
                        continue;
                    case 18:
                        // The body is created on first use, and a repeated field 2 merges into it.
                        if (this.body == null) {
                            this.body = new Item();
                        }
                        input.readMessage(this.body);
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (this.body != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.body);
            }
            return size;
        }

        public Group clear() {
            this.name = "";
            this.body = null;
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Three strings at fields 1 to 3 and an optional RecordList at field 4, the next level of the
     * Event, Group and Item tree.
     */
    final class Item extends MessageNano {

        public String name;
        public String title;
        public String description;
        public RecordList info;

        public Item() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.description.equals("")) {
                output.writeString(3, this.description);
            }
            if (this.info != null) {
                output.writeMessage(4, this.info);
            }
            super.writeTo(output);
        }

        public Item parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.readString();
                        continue;
                    case 18:
                        this.title = input.readString();
                        continue;
                    case 26:
                        this.description = input.readString();
                        continue;
                    case 34:
                        // The RecordList is reused on a repeated field 4, so its slots are merged
                        // one by one.
                        if (this.info == null) {
                            this.info = new RecordList();
                        }
                        input.readMessage(this.info);
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.description);
            }
            if (this.info != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.info);
            }
            return size;
        }

        public Item clear() {
            this.name = "";
            this.title = "";
            this.description = "";
            this.info = null;
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Five fixed Record slots at fields 1 to 5 instead of a repeated field, so at most five
     * Records fit. A field 6 would go to parseUnknownField and be skipped.
     */
    final class RecordList extends MessageNano {

        public Record first;
        public Record second;
        public Record third;
        public Record fourth;
        public Record fifth;

        public RecordList() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.first != null) {
                output.writeMessage(1, this.first);
            }
            if (this.second != null) {
                output.writeMessage(2, this.second);
            }
            if (this.third != null) {
                output.writeMessage(3, this.third);
            }
            if (this.fourth != null) {
                output.writeMessage(4, this.fourth);
            }
            if (this.fifth != null) {
                output.writeMessage(5, this.fifth);
            }
            super.writeTo(output);
        }

        /**
         * Each tag 8n + 2, for n from 1 to 5, fills or merges into its own slot.
         */
        public RecordList parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.first == null) {
                            this.first = new Record();
                        }
                        input.readMessage(this.first);
                        continue;
                    case 18:
                        if (this.second == null) {
                            this.second = new Record();
                        }
                        input.readMessage(this.second);
                        continue;
                    case 26:
                        if (this.third == null) {
                            this.third = new Record();
                        }
                        input.readMessage(this.third);
                        continue;
                    case 34:
                        if (this.fourth == null) {
                            this.fourth = new Record();
                        }
                        input.readMessage(this.fourth);
                        continue;
                    case 42:
                        if (this.fifth == null) {
                            this.fifth = new Record();
                        }
                        input.readMessage(this.fifth);
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.first != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.first);
            }
            if (this.second != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.second);
            }
            if (this.third != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.third);
            }
            if (this.fourth != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.fourth);
            }
            if (this.fifth != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.fifth);
            }
            return size;
        }

        public RecordList clear() {
            this.first = null;
            this.second = null;
            this.third = null;
            this.fourth = null;
            this.fifth = null;
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Eight scalar fields at numbers 1 to 8. Here kind is a plain int32 written as field 2, not an
     * alternative selector as in Frame or Event.
     */
    final class Record extends MessageNano {

        public String name;
        public int kind;
        public int flags;
        public long start;
        public String text;
        public long end;
        public String source;
        public long timestamp;

        public Record() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (this.kind != 0) {
                output.writeInt32(2, this.kind);
            }
            if (this.flags != 0) {
                output.writeInt32(3, this.flags);
            }
            if (this.start != 0L) {
                output.writeInt64(4, this.start);
            }
            if (!this.text.equals("")) {
                output.writeString(5, this.text);
            }
            if (this.end != 0L) {
                output.writeInt64(6, this.end);
            }
            if (!this.source.equals("")) {
                output.writeString(7, this.source);
            }
            if (this.timestamp != 0L) {
                output.writeInt64(8, this.timestamp);
            }
            super.writeTo(output);
        }

        /**
         * Wire types follow the field type: strings use 2 (tags 10, 42 and 58) and integers use 0
         * (tags 16, 24, 32, 48 and 64).
         */
        public Record parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.readString();
                        continue;
                    case 16:
                        this.kind = input.readInt32();
                        continue;
                    case 24:
                        this.flags = input.readInt32();
                        continue;
                    case 32:
                        this.start = input.readInt64();
                        continue;
                    case 42:
                        this.text = input.readString();
                        continue;
                    case 48:
                        this.end = input.readInt64();
                        continue;
                    case 58:
                        this.source = input.readString();
                        continue;
                    case 64:
                        this.timestamp = input.readInt64();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (this.kind != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.kind);
            }
            if (this.flags != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.flags);
            }
            // Example: start 1 adds 2 bytes, one for tag 32 and one for the value. A start of 0
            // adds nothing.
            if (this.start != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.start);
            }
            if (!this.text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.text);
            }
            if (this.end != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.end);
            }
            if (!this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.source);
            }
            if (this.timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.timestamp);
            }
            return size;
        }

        public Record clear() {
            this.name = "";
            this.kind = 0;
            this.flags = 0;
            this.start = 0L;
            this.text = "";
            this.end = 0L;
            this.source = "";
            this.timestamp = 0L;
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Three strings at fields 1 to 3, carried by a Frame as kind 2.
     */
    final class Address extends MessageNano {

        public String first;
        public String last;
        public String city;

        public Address() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.first.equals("")) {
                output.writeString(1, this.first);
            }
            if (!this.last.equals("")) {
                output.writeString(2, this.last);
            }
            if (!this.city.equals("")) {
                output.writeString(3, this.city);
            }
            super.writeTo(output);
        }

        public Address parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.first = input.readString();
                        continue;
                    case 18:
                        this.last = input.readString();
                        continue;
                    case 26:
                        this.city = input.readString();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.first.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.first);
            }
            if (!this.last.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.last);
            }
            if (!this.city.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.city);
            }
            return size;
        }

        public Address clear() {
            this.first = "";
            this.last = "";
            this.city = "";
            cachedSize = -1;
            return this;
        }
    }

    /**
     * One int64 at field 1, carried by a Frame as kind 1.
     */
    final class Timestamp extends MessageNano {

        public long time;

        public Timestamp() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: time 1 writes tag 8 and then 1, so 2 bytes. Time 0 writes nothing, so a
            // zero Timestamp inside a Frame costs only its tag and a 0 length.
            if (this.time != 0L) {
                output.writeInt64(1, this.time);
            }
            super.writeTo(output);
        }

        public Timestamp parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.time = input.readInt64();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.time != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.time);
            }
            return size;
        }

        public Timestamp clear() {
            this.time = 0L;
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Two strings and an int64 at fields 1 to 3, carried by a Frame as kind 3.
     */
    final class Meta2 extends MessageNano {

        public String name;
        public String email;
        public long createdAt;

        public Meta2() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.email.equals("")) {
                output.writeString(2, this.email);
            }
            if (this.createdAt != 0L) {
                output.writeInt64(3, this.createdAt);
            }
            super.writeTo(output);
        }

        public Meta2 parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.readString();
                        continue;
                    case 18:
                        this.email = input.readString();
                        continue;
                    case 24:
                        this.createdAt = input.readInt64();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.email.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.email);
            }
            if (this.createdAt != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.createdAt);
            }
            return size;
        }

        public Meta2 clear() {
            this.name = "";
            this.email = "";
            this.createdAt = 0L;
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Two strings at fields 1 and 2, carried by a Frame as kind 13. An empty string is not
     * written.
     */
    final class Credentials extends MessageNano {

        public String user;
        public String token;

        public Credentials() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.user.equals("")) {
                output.writeString(1, this.user);
            }
            if (!this.token.equals("")) {
                output.writeString(2, this.token);
            }
            super.writeTo(output);
        }

        public Credentials parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.user = input.readString();
                        continue;
                    case 18:
                        this.token = input.readString();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.user.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.user);
            }
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.token);
            }
            return size;
        }

        public Credentials clear() {
            this.user = "";
            this.token = "";
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Message with no fields, carried by a Frame as kind 9. It overrides neither writeTo nor
     * computeSerializedSize, so it serializes to zero bytes; nested in a Frame it costs 2 bytes,
     * tag 74 and a 0 length.
     */
    final class EmptyResponse extends MessageNano {

        public EmptyResponse() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        /**
         * Reads tags until a 0 or until WireFormatNano.a returns false. No field is kept, so any content sent
         * is dropped.
         */
        public EmptyResponse parseFields(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
            } while (tag != 0 && WireFormatNano.parseUnknownField(input, tag));
            return this;
        }

        /**
         * Only the cached size needs resetting, since there is no field to clear.
         */
        public EmptyResponse clear() {
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Four scalars, a Text payload at field 5, and an EmptyMessage at field 6 tracked by flag and
     * value; a Frame carries it as kind 11. Fields 1 to 5 match Event's layout, except that field
     * 3 is named count here.
     */
    final class Response extends MessageNano {

        public String title;
        public String subtitle;
        public String url;
        public long count;
        public Text payload;
        private Object value;
        // Field number of the message held in value, 0 when none is set
        private int flag = 0;

        /**
         * Builds a Response from a full byte array through MessageNano.mergeFrom, raising
         * InvalidProtocolBufferNanoException on malformed input.
         */
        public static Response parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Response(), bytes);
        }

        public Response() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.title.equals("")) {
                output.writeString(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                output.writeString(2, this.subtitle);
            }
            // count (field 3) goes out before url (field 4), keeping field number order.
            if (this.count != 0L) {
                output.writeInt64(3, this.count);
            }
            if (!this.url.equals("")) {
                output.writeString(4, this.url);
            }
            if (this.payload != null) {
                output.writeMessage(5, this.payload);
            }
            // Only parseFields sets flag to 6, when it reads tag 50. The field then writes as tag
            // 50 and a 0 length, 2 bytes.
            if (this.flag == 6) {
                output.writeMessage(6, (EmptyMessage) this.value);
            }
            super.writeTo(output);
        }

        public Response parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.title = input.readString();
                        continue;
                    case 18:
                        this.subtitle = input.readString();
                        continue;
                    case 24:
                        this.count = input.readInt64();
                        continue;
                    case 34:
                        this.url = input.readString();
                        continue;
                    case 42:
                        // payload is created on first use and merged into when field 5 repeats, as
                        // in Event.
                        if (this.payload == null) {
                            this.payload = new Text();
                        }
                        input.readMessage(this.payload);
                        continue;
                    case 50:
                        // An EmptyMessage already present is kept. Reading into it consumes and
                        // drops any content.
                        if (this.flag != 6) {
                            this.value = new EmptyMessage();
                        }
                        input.readMessage((EmptyMessage) this.value);
                        this.flag = 6;
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag))
                            return this;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
            }
            if (this.count != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.count);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.url);
            }
            if (this.payload != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.payload);
            }
            if (this.flag == 6) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, (EmptyMessage) this.value);
            }
            return size;
        }

        /**
         * Resets flag and value only; the scalar fields and payload keep their values.
         */
        public Response clearKind() {
            this.flag = 0;
            this.value = null;
            return this;
        }

        public Response clear() {
            this.title = "";
            this.subtitle = "";
            this.count = 0L;
            this.url = "";
            this.payload = null;
            clearKind();
            this.cachedSize = -1;
            return this;
        }

    }

    /**
     * Message with no fields, carried by a Frame as kind 10. Like EmptyResponse, it writes nothing
     * of its own.
     */
    final class EmptyRequest extends MessageNano {
        public EmptyRequest() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public EmptyRequest parseFields(CodedInputByteBufferNano input) throws IOException {
            // Skips every field until the end of input, or until parseUnknownField returns false,
            // and keeps none of them.
            int tag;
            do {
                tag = input.readTag();
            } while (tag != 0 && WireFormatNano.parseUnknownField(input, tag));
            return this;
        }

        public EmptyRequest clear() {
            cachedSize = -1;
            return this;
        }
    }

    /**
     * Message with no fields, used by Response at field 6. Reading discards its content, and
     * writing emits nothing beyond the enclosing tag and length.
     */
    final class EmptyMessage extends MessageNano {

        public EmptyMessage() {
            clear();
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.parseFields(input);
        }

        public EmptyMessage parseFields(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
            } while (tag != 0 && WireFormatNano.parseUnknownField(input, tag));
            return this;
        }

        public EmptyMessage clear() {
            cachedSize = -1;
            return this;
        }
    }
}
