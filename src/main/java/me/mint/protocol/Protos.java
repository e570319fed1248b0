package me.mint.protocol;

import com.google.b.a.a_2;
import com.google.b.a.b_2;
import com.google.b.a.d_2;
import com.google.b.a.e_2;
import com.google.b.a.g_2;
import java.io.IOException;

/**
 * Message classes for one wire format. Each constructor calls clear() so every field starts at its
 * default. Each class writes only fields that differ from that default. c() adds up size under the
 * same tests as the write, so the two must change together.
 */
public interface Protos {

    /**
     * Holds at most one Event as field 1; a null event is not written.
     */
    final class Container extends e_2 {

        public Event event;

        public Container() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.event != null) {
                output.a(1, this.event);
            }
            super.a(output);
        }

        public Container parseFields(a_2 input) throws IOException {
            while (true) {
                // A tag of 0 ends the loop and returns this message as read so far.
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // A second field 1 in the same input is read into the Event already
                        // present, so its fields merge instead of replacing it.
                        if (this.event == null) {
                            this.event = new Event();
                        }
                        input.a(this.event);
                        continue;
                    default:
                        // Any other tag goes to g_2.a. When that returns false, parsing stops and
                        // the message is returned with the fields read up to that point. Every
                        // parseFields below ends the same way.
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.event != null) {
                size += b_2.b(1, this.event);
            }
            return size;
        }

        public Container clear() {
            this.event = null;
            this.a = -1;
            return this;
        }

    }

    final class Frame extends e_2 {

        // Field number of the message held in value, 0 when none is set
        private int kind = 0;
        /**
         * Holds the message for the member named by kind. Every cast below relies on the two
         * agreeing, so change them only together, as parseFields and clearKind do.
         */
        private Object value;

        /**
         * The target is a new Frame on each call, so nothing carries over from an earlier message.
         */
        public static Frame parseFrom(byte[] bytes) throws d_2 {
            return e_2.a(new Frame(), bytes);
        }

        public Frame() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            // Only one branch can match, since kind holds a single field number; with kind 0 no
            // member is written.
            if (this.kind == 1) {
                output.a(1, (Timestamp) this.value);
            }
            if (this.kind == 2) {
                output.a(2, (Address) this.value);
            }
            if (this.kind == 3) {
                output.a(3, (Meta2) this.value);
            }
            if (this.kind == 4) {
                output.a(4, (Label) this.value);
            }
            if (this.kind == 5) {
                output.a(5, (Name) this.value);
            }
            if (this.kind == 6) {
                output.a(6, (Size) this.value);
            }
            if (this.kind == 7) {
                output.a(7, (Count) this.value);
            }
            if (this.kind == 8) {
                output.a(8, (Event) this.value);
            }
            if (this.kind == 9) {
                output.a(9, (EmptyResponse) this.value);
            }
            if (this.kind == 10) {
                output.a(10, (EmptyRequest) this.value);
            }
            if (this.kind == 11) {
                output.a(11, (Response) this.value);
            }
            if (this.kind == 12) {
                output.a(12, (Container) this.value);
            }
            if (this.kind == 13) {
                output.a(13, (Credentials) this.value);
            }
            super.a(output);
        }

        public Frame parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // A case label is a wire tag: the field number shifted left three bits, plus
                    // the wire type. 10 = (1 << 3) | 2 is field 1 sent length-delimited, the same
                    // number passed to output.a when writing; 106 = (13 << 3) | 2 is field 13.
                    case 10:
                        // The held message is kept only when the same member is already set, so a
                        // repeated field 1 merges into it. A different member read earlier is
                        // replaced, and the last member read decides kind.
                        if (this.kind != 1) {
                            this.value = new Timestamp();
                        }
                        input.a((Timestamp) this.value);
                        this.kind = 1;
                        continue;
                    case 18:
                        if (this.kind != 2) {
                            this.value = new Address();
                        }
                        input.a((Address) this.value);
                        this.kind = 2;
                        continue;
                    case 26:
                        if (this.kind != 3) {
                            this.value = new Meta2();
                        }
                        input.a((Meta2) this.value);
                        this.kind = 3;
                        continue;
                    case 34:
                        if (this.kind != 4) {
                            this.value = new Label();
                        }
                        input.a((Label) this.value);
                        this.kind = 4;
                        continue;
                    case 42:
                        if (this.kind != 5) {
                            this.value = new Name();
                        }
                        input.a((Name) this.value);
                        this.kind = 5;
                        continue;
                    case 50:
                        if (this.kind != 6) {
                            this.value = new Size();
                        }
                        input.a((Size) this.value);
                        this.kind = 6;
                        continue;
                    case 58:
                        if (this.kind != 7) {
                            this.value = new Count();
                        }
                        input.a((Count) this.value);
                        this.kind = 7;
                        continue;
                    case 66:
                        if (this.kind != 8) {
                            this.value = new Event();
                        }
                        input.a((Event) this.value);
                        this.kind = 8;
                        continue;
                    case 74:
                        if (this.kind != 9) {
                            this.value = new EmptyResponse();
                        }
                        input.a((EmptyResponse) this.value);
                        this.kind = 9;
                        continue;
                    case 82:
                        if (this.kind != 10) {
                            this.value = new EmptyRequest();
                        }
                        input.a((EmptyRequest) this.value);
                        this.kind = 10;
                        continue;
                    case 90:
                        if (this.kind != 11) {
                            this.value = new Response();
                        }
                        input.a((Response) this.value);
                        this.kind = 11;
                        continue;
                    case 98:
                        if (this.kind != 12) {
                            this.value = new Container();
                        }
                        input.a((Container) this.value);
                        this.kind = 12;
                        continue;
                    case 106:
                        if (this.kind != 13) {
                            this.value = new Credentials();
                        }
                        input.a((Credentials) this.value);
                        this.kind = 13;
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            // These tests mirror the write method member for member; a member counted here but not
            // written, or the reverse, makes size disagree with the bytes written.
            int size = super.c();
            if (this.kind == 1) {
                size += b_2.b(1, (Timestamp) this.value);
            }
            if (this.kind == 2) {
                size += b_2.b(2, (Address) this.value);
            }
            if (this.kind == 3) {
                size += b_2.b(3, (Meta2) this.value);
            }
            if (this.kind == 4) {
                size += b_2.b(4, (Label) this.value);
            }
            if (this.kind == 5) {
                size += b_2.b(5, (Name) this.value);
            }
            if (this.kind == 6) {
                size += b_2.b(6, (Size) this.value);
            }
            if (this.kind == 7) {
                size += b_2.b(7, (Count) this.value);
            }
            if (this.kind == 8) {
                size += b_2.b(8, (e_2) this.value);
            }
            if (this.kind == 9) {
                size += b_2.b(9, (e_2) this.value);
            }
            if (this.kind == 10) {
                size += b_2.b(10, (e_2) this.value);
            }
            if (this.kind == 11) {
                size += b_2.b(11, (e_2) this.value);
            }
            if (this.kind == 12) {
                size += b_2.b(12, (e_2) this.value);
            }
            if (this.kind == 13) {
                size += b_2.b(13, (e_2) this.value);
            }
            return size;
        }

        /**
         * Returns the field number of the member that is set, 1 to 13, or 0 when none was read or
         * after clear().
         */
        public int getKindCase() {
            return this.kind;
        }

        /**
         * Drops the held message along with kind, so no getter can return a stale member.
         */
        public Frame clearKind() {
            this.kind = 0;
            this.value = null;
            return this;
        }

        /**
         * Returns null unless kind is 4. Each getter below follows the same rule with its own
         * field number, so a caller reading the wrong member gets null, not an exception.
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

        public Response getResponse() {
            if (this.kind == 11) {
                return (Response) this.value;
            }
            return null;
        }

        /**
         * Run by the constructor, so a new Frame starts with kind 0 and no member.
         */
        public Frame clear() {
            clearKind();
            this.a = -1;
            return this;
        }

    }

    /**
     * Plain fields 1 to 5, plus a one-of group over fields 6 to 9 tracked by kind. payload (field
     * 5) and member 6 are both Text but are separate slots.
     */
    final class Event extends e_2 {

        public String title;
        public String subtitle;
        public String url;
        public long timestamp;
        // Field number of the message held in value, 0 when none is set
        private int kind = 0;
        public Text payload;
        private Object value;

        public static Event parseFrom(byte[] bytes) throws d_2 {
            return e_2.a(new Event(), bytes);
        }

        public Event() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        /**
         * Fields go out in field-number order, so timestamp (field 3) is written before url (field
         * 4) even though it is declared after. An empty string or a zero long is not written, so
         * it reads back as the default and cannot be told apart from unset.
         */
        @Override
        public void a(b_2 output) throws IOException {
            // title, subtitle and url must not be null: equals on a null reference throws
            // NullPointerException here and in c(). clear() sets them to "".
            if (!this.title.equals("")) {
                output.a(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                output.a(2, this.subtitle);
            }
            if (this.timestamp != 0L) {
                output.a(3, this.timestamp);
            }
            if (!this.url.equals("")) {
                output.a(4, this.url);
            }
            if (this.payload != null) {
                output.a(5, this.payload);
            }
            if (this.kind == 6) {
                output.a(6, (Text) this.value);
            }
            if (this.kind == 7) {
                output.a(7, (Detail) this.value);
            }
            if (this.kind == 8) {
                output.a(8, (Group) this.value);
            }
            if (this.kind == 9) {
                output.a(9, (Wrapper) this.value);
            }
            super.a(output);
        }

        public Event parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.title = input.f();
                        continue;
                    case 18:
                        this.subtitle = input.f();
                        continue;
                    // 24 = (3 << 3) | 0, field 3 as wire type 0.
                    case 24:
                        this.timestamp = input.c();
                        continue;
                    case 34:
                        this.url = input.f();
                        continue;
                    case 42:
                        // A second field 5 in the same input is read into the existing Text,
                        // merging into it rather than replacing it.
                        if (this.payload == null) {
                            this.payload = new Text();
                        }
                        input.a(this.payload);
                        continue;
                    case 50:
                        // Field 6 (tag 50) is the one-of Text, kept apart from payload under tag
                        // 42.
                        if (this.kind != 6) {
                            this.value = new Text();
                        }
                        input.a((Text) this.value);
                        this.kind = 6;
                        continue;
                    case 58:
                        if (this.kind != 7) {
                            this.value = new Detail();
                        }
                        input.a((Detail) this.value);
                        this.kind = 7;
                        continue;
                    case 66:
                        if (this.kind != 8) {
                            this.value = new Group();
                        }
                        input.a((Group) this.value);
                        this.kind = 8;
                        continue;
                    case 74:
                        if (this.kind != 9) {
                            this.value = new Wrapper();
                        }
                        input.a((Wrapper) this.value);
                        this.kind = 9;
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.title.equals("")) {
                size += b_2.b(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                size += b_2.b(2, this.subtitle);
            }
            if (this.timestamp != 0L) {
                size += b_2.b(3, this.timestamp);
            }
            if (!this.url.equals("")) {
                size += b_2.b(4, this.url);
            }
            if (this.payload != null) {
                size += b_2.b(5, this.payload);
            }
            if (this.kind == 6) {
                size += b_2.b(6, (Text) this.value);
            }
            if (this.kind == 7) {
                size += b_2.b(7, (Detail) this.value);
            }
            if (this.kind == 8) {
                size += b_2.b(8, (Group) this.value);
            }
            if (this.kind == 9) {
                size += b_2.b(9, (Wrapper) this.value);
            }
            return size;
        }

        /**
         * Null unless kind is 7; getGroup and getWrapper below follow the same rule for 8 and 9.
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
         * Clears only the one-of group; title, subtitle, url, timestamp and payload are left as
         * they are.
         */
        public Event clearKind() {
            this.kind = 0;
            this.value = null;
            return this;
        }

        /**
         * Resets the plain fields and then the one-of group, leaving the strings as "" so the
         * write tests cannot meet null.
         */
        public Event clear() {
            this.title = "";
            this.subtitle = "";
            this.timestamp = 0L;
            this.url = "";
            this.payload = null;
            clearKind();
            this.a = -1;
            return this;
        }

    }

    /**
     * A single string as field 1; used both as Event and Response payload and as an Event one-of
     * member.
     */
    final class Text extends e_2 {
        public String text;

        public Text() {
            this.clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.text.equals("")) {
                output.a(1, this.text);
            }
            super.a(output);
        }

        public Text parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.text = input.f();
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.text.equals("")) {
                size += b_2.b(1, this.text);
            }
            return size;
        }

        public Text clear() {
            this.text = "";
            this.a = -1;
            return this;
        }
    }

    /**
     * title is field 1 and detail is field 2, the reverse of their declaration order; the write
     * follows field numbers.
     */
    final class Wrapper extends e_2 {
        public HeaderSet detail;
        public String title;

        public Wrapper() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.title.equals("")) {
                output.a(1, this.title);
            }
            if (this.detail != null) {
                output.a(2, this.detail);
            }
            super.a(output);
        }

        public Wrapper parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.title = input.f();
                        continue;
                    case 18:
                        // A repeated field 2 merges into the existing HeaderSet instead of
                        // replacing it.
                        if (this.detail == null) {
                            this.detail = new HeaderSet();
                        }
                        input.a(this.detail);
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.title.equals("")) {
                size += b_2.b(1, this.title);
            }
            if (this.detail != null) {
                size += b_2.b(2, this.detail);
            }
            return size;
        }

        public Wrapper clear() {
            this.title = "";
            this.detail = null;
            this.a = -1;
            return this;
        }
    }

    /**
     * Four optional Header slots as fields 1 to 4. Each is created on first read, and a repeated
     * field merges into it.
     */
    final class HeaderSet extends e_2 {
        public Header primary;
        public Header secondary;
        public Header tertiary;
        public Header fallback;

        public HeaderSet() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.primary != null) {
                output.a(1, this.primary);
            }
            if (this.secondary != null) {
                output.a(2, this.secondary);
            }
            if (this.tertiary != null) {
                output.a(3, this.tertiary);
            }
            if (this.fallback != null) {
                output.a(4, this.fallback);
            }
            super.a(output);
        }

        public HeaderSet parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        if (this.primary == null) {
                            this.primary = new Header();
                        }
                        input.a(this.primary);
                        continue;
                    case 18:
                        if (this.secondary == null) {
                            this.secondary = new Header();
                        }
                        input.a(this.secondary);
                        continue;
                    case 26:
                        if (this.tertiary == null) {
                            this.tertiary = new Header();
                        }
                        input.a(this.tertiary);
                        continue;
                    case 34:
                        if (this.fallback == null) {
                            this.fallback = new Header();
                        }
                        input.a(this.fallback);
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.primary != null) {
                size += b_2.b(1, this.primary);
            }
            if (this.secondary != null) {
                size += b_2.b(2, this.secondary);
            }
            if (this.tertiary != null) {
                size += b_2.b(3, this.tertiary);
            }
            if (this.fallback != null) {
                size += b_2.b(4, this.fallback);
            }
            return size;
        }

        public HeaderSet clear() {
            this.primary = null;
            this.secondary = null;
            this.tertiary = null;
            this.fallback = null;
            this.a = -1;
            return this;
        }
    }

    /**
     * A string label and two ints. Zero values are not written, so a priority or weight of 0 reads
     * back as unset.
     */
    final class Header extends e_2 {
        public String label;
        public int priority;
        public int weight;

        public Header() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.label.equals("")) {
                output.a(1, this.label);
            }
            if (this.priority != 0) {
                output.a(2, this.priority);
            }
            if (this.weight != 0) {
                output.a(3, this.weight);
            }
            super.a(output);
        }

        public Header parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.label = input.f();
                        continue;
                    // 16 = (2 << 3) | 0 for priority; 24 below is field 3 for weight.
                    case 16:
                        this.priority = input.d();
                        continue;
                    case 24:
                        this.weight = input.d();
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.label.equals("")) {
                size += b_2.b(1, this.label);
            }
            if (this.priority != 0) {
                size += b_2.b(2, this.priority);
            }
            if (this.weight != 0) {
                size += b_2.b(3, this.weight);
            }
            return size;
        }

        public Header clear() {
            this.label = "";
            this.priority = 0;
            this.weight = 0;
            this.a = -1;
            return this;
        }
    }

    /**
     * A name string as field 1 and a long as field 2; tag 16 is (2 << 3) | 0.
     */
    final class Count extends e_2 {

        public String name;
        public long count;

        public Count() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.name.equals("")) {
                output.a(1, this.name);
            }
            if (this.count != 0L) {
                output.a(2, this.count);
            }
            super.a(output);
        }

        public Count parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.f();
                        continue;
                    case 16:
                        this.count = input.c();
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.name.equals("")) {
                size += b_2.b(1, this.name);
            }
            if (this.count != 0L) {
                size += b_2.b(2, this.count);
            }
            return size;
        }

        public Count clear() {
            this.name = "";
            this.count = 0L;
            a = -1;
            return this;
        }
    }

    /**
     * Two ints as fields 1 and 2; zero is not written, so a 0 width or height reads back as the
     * default.
     */
    final class Size extends e_2 {

        public int width;
        public int height;

        public Size() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.width != 0) {
                output.a(1, this.width);
            }
            if (this.height != 0) {
                output.a(2, this.height);
            }
            super.a(output);
        }

        public Size parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 = (1 << 3) | 0, field 1 as wire type 0.
                    case 8:
                        this.width = input.d();
                        continue;
                    case 16:
                        this.height = input.d();
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.width != 0) {
                size += b_2.b(1, this.width);
            }
            if (this.height != 0) {
                size += b_2.b(2, this.height);
            }
            return size;
        }

        public Size clear() {
            this.width = 0;
            this.height = 0;
            a = -1;
            return this;
        }
    }

    /**
     * A single string as field 1.
     */
    final class Label extends e_2 {

        public String title;

        public Label() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.title.equals("")) {
                output.a(1, this.title);
            }
            super.a(output);
        }

        public Label parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.title = input.f();
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.title.equals("")) {
                size += b_2.b(1, this.title);
            }
            return size;
        }

        public Label clear() {
            this.title = "";
            a = -1;
            return this;
        }
    }

    /**
     * A single string, named label, as field 1.
     */
    final class Name extends e_2 {

        public String label;

        public Name() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.label.equals("")) {
                output.a(1, this.label);
            }
            super.a(output);
        }

        public Name parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.label = input.f();
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.label.equals("")) {
                size += b_2.b(1, this.label);
            }
            return size;
        }

        public Name clear() {
            this.label = "";
            a = -1;
            return this;
        }
    }

    /**
     * Four strings and two ints as fields 1 to 6; level is kept within 0..3 when parsed.
     */
    final class Detail extends e_2 {

        public String name;
        public String label;
        public String summary;
        public int count;
        public String tag;
        public int level;

        public Detail() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.name.equals("")) {
                output.a(1, this.name);
            }
            if (!this.label.equals("")) {
                output.a(2, this.label);
            }
            if (!this.summary.equals("")) {
                output.a(3, this.summary);
            }
            if (this.count != 0) {
                output.a(4, this.count);
            }
            if (!this.tag.equals("")) {
                output.a(5, this.tag);
            }
            if (this.level != 0) {
                output.a(6, this.level);
            }
            super.a(output);
        }

        public Detail parseFields(a_2 input) throws IOException {
            while (true) {
                // Named fieldTag because this class also has a String field called tag, assigned
                // under case 42.
                int fieldTag = input.a();
                switch (fieldTag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.f();
                        continue;
                    case 18:
                        this.label = input.f();
                        continue;
                    case 26:
                        this.summary = input.f();
                        continue;
                    case 32:
                        this.count = input.d();
                        continue;
                    case 42:
                        this.tag = input.f();
                        continue;
                    // 48 = (6 << 3) | 0, field 6 as wire type 0, read as an int before the range
                    // check.
                    case 48:
                        // Only the known levels 0..3 are taken; others are ignored
                        int value = input.d();
                        // A level outside 0..3 leaves the earlier value in place rather than
                        // resetting it. A level of 2 followed on the wire by 7 stays 2.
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
                        if (!g_2.a(input, fieldTag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.name.equals("")) {
                size += b_2.b(1, this.name);
            }
            if (!this.label.equals("")) {
                size += b_2.b(2, this.label);
            }
            if (!this.summary.equals("")) {
                size += b_2.b(3, this.summary);
            }
            if (this.count != 0) {
                size += b_2.b(4, this.count);
            }
            if (!this.tag.equals("")) {
                size += b_2.b(5, this.tag);
            }
            if (this.level != 0) {
                size += b_2.b(6, this.level);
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
            a = -1;
            return this;
        }
    }

    /**
     * A name string as field 1 and an optional Item as field 2.
     */
    final class Group extends e_2 {

        public String name;
        public Item body;

        public Group() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.name.equals("")) {
                output.a(1, this.name);
            }
            if (this.body != null) {
                output.a(2, this.body);
            }
            super.a(output);
        }

        public Group parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.f();
                        continue;
                    case 18:
                        if (this.body == null) {
                            this.body = new Item();
                        }
                        input.a(this.body);
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.name.equals("")) {
                size += b_2.b(1, this.name);
            }
            if (this.body != null) {
                size += b_2.b(2, this.body);
            }
            return size;
        }

        public Group clear() {
            this.name = "";
            this.body = null;
            a = -1;
            return this;
        }
    }

    /**
     * Three strings as fields 1 to 3 and an optional RecordList as field 4.
     */
    final class Item extends e_2 {

        public String name;
        public String title;
        public String description;
        public RecordList info;

        public Item() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.name.equals("")) {
                output.a(1, this.name);
            }
            if (!this.title.equals("")) {
                output.a(2, this.title);
            }
            if (!this.description.equals("")) {
                output.a(3, this.description);
            }
            if (this.info != null) {
                output.a(4, this.info);
            }
            super.a(output);
        }

        public Item parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.f();
                        continue;
                    case 18:
                        this.title = input.f();
                        continue;
                    case 26:
                        this.description = input.f();
                        continue;
                    case 34:
                        // Created on first read of field 4; later occurrences merge into the same
                        // RecordList.
                        if (this.info == null) {
                            this.info = new RecordList();
                        }
                        input.a(this.info);
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.name.equals("")) {
                size += b_2.b(1, this.name);
            }
            if (!this.title.equals("")) {
                size += b_2.b(2, this.title);
            }
            if (!this.description.equals("")) {
                size += b_2.b(3, this.description);
            }
            if (this.info != null) {
                size += b_2.b(4, this.info);
            }
            return size;
        }

        public Item clear() {
            this.name = "";
            this.title = "";
            this.description = "";
            this.info = null;
            a = -1;
            return this;
        }
    }

    /**
     * Five optional Record slots as fields 1 to 5. An unset slot stays null and is skipped when
     * writing.
     */
    final class RecordList extends e_2 {

        public Record first;
        public Record second;
        public Record third;
        public Record fourth;
        public Record fifth;

        public RecordList() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.first != null) {
                output.a(1, this.first);
            }
            if (this.second != null) {
                output.a(2, this.second);
            }
            if (this.third != null) {
                output.a(3, this.third);
            }
            if (this.fourth != null) {
                output.a(4, this.fourth);
            }
            if (this.fifth != null) {
                output.a(5, this.fifth);
            }
            super.a(output);
        }

        public RecordList parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Created on first read; a later field 1 in the same input merges into the
                        // same Record.
                        if (this.first == null) {
                            this.first = new Record();
                        }
                        input.a(this.first);
                        continue;
                    case 18:
                        if (this.second == null) {
                            this.second = new Record();
                        }
                        input.a(this.second);
                        continue;
                    case 26:
                        if (this.third == null) {
                            this.third = new Record();
                        }
                        input.a(this.third);
                        continue;
                    case 34:
                        if (this.fourth == null) {
                            this.fourth = new Record();
                        }
                        input.a(this.fourth);
                        continue;
                    case 42:
                        if (this.fifth == null) {
                            this.fifth = new Record();
                        }
                        input.a(this.fifth);
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.first != null) {
                size += b_2.b(1, this.first);
            }
            if (this.second != null) {
                size += b_2.b(2, this.second);
            }
            if (this.third != null) {
                size += b_2.b(3, this.third);
            }
            if (this.fourth != null) {
                size += b_2.b(4, this.fourth);
            }
            if (this.fifth != null) {
                size += b_2.b(5, this.fifth);
            }
            return size;
        }

        public RecordList clear() {
            this.first = null;
            this.second = null;
            this.third = null;
            this.fourth = null;
            this.fifth = null;
            a = -1;
            return this;
        }
    }

    /**
     * Strings, ints and longs as fields 1 to 8. Here kind is an ordinary int field, not a one-of
     * marker as in Frame and Event.
     */
    final class Record extends e_2 {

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
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.name.equals("")) {
                output.a(1, this.name);
            }
            // A kind, flags, start, end or timestamp of 0 is not written and reads back as 0.
            if (this.kind != 0) {
                output.a(2, this.kind);
            }
            if (this.flags != 0) {
                output.a(3, this.flags);
            }
            if (this.start != 0L) {
                output.a(4, this.start);
            }
            if (!this.text.equals("")) {
                output.a(5, this.text);
            }
            if (this.end != 0L) {
                output.a(6, this.end);
            }
            if (!this.source.equals("")) {
                output.a(7, this.source);
            }
            if (this.timestamp != 0L) {
                output.a(8, this.timestamp);
            }
            super.a(output);
        }

        public Record parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.f();
                        continue;
                    // 16 = (2 << 3) | 0, field 2 as wire type 0.
                    case 16:
                        this.kind = input.d();
                        continue;
                    case 24:
                        this.flags = input.d();
                        continue;
                    case 32:
                        this.start = input.c();
                        continue;
                    case 42:
                        this.text = input.f();
                        continue;
                    case 48:
                        this.end = input.c();
                        continue;
                    case 58:
                        this.source = input.f();
                        continue;
                    // 64 = (8 << 3) | 0, field 8.
                    case 64:
                        this.timestamp = input.c();
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.name.equals("")) {
                size += b_2.b(1, this.name);
            }
            if (this.kind != 0) {
                size += b_2.b(2, this.kind);
            }
            if (this.flags != 0) {
                size += b_2.b(3, this.flags);
            }
            if (this.start != 0L) {
                size += b_2.b(4, this.start);
            }
            if (!this.text.equals("")) {
                size += b_2.b(5, this.text);
            }
            if (this.end != 0L) {
                size += b_2.b(6, this.end);
            }
            if (!this.source.equals("")) {
                size += b_2.b(7, this.source);
            }
            if (this.timestamp != 0L) {
                size += b_2.b(8, this.timestamp);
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
            a = -1;
            return this;
        }
    }

    /**
     * Three strings as fields 1 to 3; an empty string is not written.
     */
    final class Address extends e_2 {

        public String first;
        public String last;
        public String city;

        public Address() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.first.equals("")) {
                output.a(1, this.first);
            }
            if (!this.last.equals("")) {
                output.a(2, this.last);
            }
            if (!this.city.equals("")) {
                output.a(3, this.city);
            }
            super.a(output);
        }

        public Address parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.first = input.f();
                        continue;
                    case 18:
                        this.last = input.f();
                        continue;
                    case 26:
                        this.city = input.f();
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.first.equals("")) {
                size += b_2.b(1, this.first);
            }
            if (!this.last.equals("")) {
                size += b_2.b(2, this.last);
            }
            if (!this.city.equals("")) {
                size += b_2.b(3, this.city);
            }
            return size;
        }

        public Address clear() {
            this.first = "";
            this.last = "";
            this.city = "";
            a = -1;
            return this;
        }
    }

    /**
     * A single long as field 1; a time of 0 is not written.
     */
    final class Timestamp extends e_2 {

        public long time;

        public Timestamp() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (this.time != 0L) {
                output.a(1, this.time);
            }
            super.a(output);
        }

        public Timestamp parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    // 8 = (1 << 3) | 0, the same tag Size uses for width, since tags are only
                    // unique within one class.
                    case 8:
                        this.time = input.c();
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (this.time != 0L) {
                size += b_2.b(1, this.time);
            }
            return size;
        }

        public Timestamp clear() {
            this.time = 0L;
            a = -1;
            return this;
        }
    }

    /**
     * Two strings and a long as fields 1 to 3; a createdAt of 0 is not written.
     */
    final class Meta2 extends e_2 {

        public String name;
        public String email;
        public long createdAt;

        public Meta2() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.name.equals("")) {
                output.a(1, this.name);
            }
            if (!this.email.equals("")) {
                output.a(2, this.email);
            }
            if (this.createdAt != 0L) {
                output.a(3, this.createdAt);
            }
            super.a(output);
        }

        public Meta2 parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.f();
                        continue;
                    case 18:
                        this.email = input.f();
                        continue;
                    case 24:
                        this.createdAt = input.c();
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.name.equals("")) {
                size += b_2.b(1, this.name);
            }
            if (!this.email.equals("")) {
                size += b_2.b(2, this.email);
            }
            if (this.createdAt != 0L) {
                size += b_2.b(3, this.createdAt);
            }
            return size;
        }

        public Meta2 clear() {
            this.name = "";
            this.email = "";
            this.createdAt = 0L;
            a = -1;
            return this;
        }
    }

    /**
     * Two strings as fields 1 and 2. Both must stay non-null, since the write and size tests call
     * equals on them.
     */
    final class Credentials extends e_2 {

        public String user;
        public String token;

        public Credentials() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.user.equals("")) {
                output.a(1, this.user);
            }
            if (!this.token.equals("")) {
                output.a(2, this.token);
            }
            super.a(output);
        }

        public Credentials parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.user = input.f();
                        continue;
                    case 18:
                        this.token = input.f();
                        continue;
                    default:
                        if (!g_2.a(input, tag)) return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.user.equals("")) {
                size += b_2.b(1, this.user);
            }
            if (!this.token.equals("")) {
                size += b_2.b(2, this.token);
            }
            return size;
        }

        public Credentials clear() {
            this.user = "";
            this.token = "";
            a = -1;
            return this;
        }
    }

    /**
     * Carries no fields; used as the field 9 member of Frame.
     */
    final class EmptyResponse extends e_2 {

        public EmptyResponse() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        /**
         * Reads tags until a 0 or until g_2.a returns false. No field is kept, so any content sent
         * is dropped.
         */
        public EmptyResponse parseFields(a_2 input) throws IOException {
            int tag;
            do {
                tag = input.a();
            } while (tag != 0 && g_2.a(input, tag));
            return this;
        }

        public EmptyResponse clear() {
            a = -1;
            return this;
        }
    }

    /**
     * Like Event in fields 1 to 5, but field 3 is count, and the one-of group has a single member,
     * field 6, tracked in flag.
     */
    final class Response extends e_2 {

        public String title;
        public String subtitle;
        public String url;
        public long count;
        public Text payload;
        private Object value;
        // Field number of the message held in value, 0 when none is set
        private int flag = 0;

        public static Response parseFrom(byte[] bytes) throws d_2 {
            return e_2.a(new Response(), bytes);
        }

        public Response() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        @Override
        public void a(b_2 output) throws IOException {
            if (!this.title.equals("")) {
                output.a(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                output.a(2, this.subtitle);
            }
            // count (field 3) goes out before url (field 4); a zero count is not written.
            if (this.count != 0L) {
                output.a(3, this.count);
            }
            if (!this.url.equals("")) {
                output.a(4, this.url);
            }
            if (this.payload != null) {
                output.a(5, this.payload);
            }
            // flag is either 6 or 0, so this is the only one-of member to write.
            if (this.flag == 6) {
                output.a(6, (EmptyMessage) this.value);
            }
            super.a(output);
        }

        public Response parseFields(a_2 input) throws IOException {
            while (true) {
                int tag = input.a();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.title = input.f();
                        continue;
                    case 18:
                        this.subtitle = input.f();
                        continue;
                    case 24:
                        this.count = input.c();
                        continue;
                    case 34:
                        this.url = input.f();
                        continue;
                    case 42:
                        if (this.payload == null) {
                            this.payload = new Text();
                        }
                        input.a(this.payload);
                        continue;
                    case 50:
                        // Reuses the held EmptyMessage when flag is already 6; otherwise a fresh
                        // one is made.
                        if (this.flag != 6) {
                            this.value = new EmptyMessage();
                        }
                        input.a((EmptyMessage) this.value);
                        this.flag = 6;
                        continue;
                    default:
                        if (!g_2.a(input, tag))
                            return this;
                }
            }
        }

        @Override
        protected int c() {
            int size = super.c();
            if (!this.title.equals("")) {
                size += b_2.b(1, this.title);
            }
            if (!this.subtitle.equals("")) {
                size += b_2.b(2, this.subtitle);
            }
            if (this.count != 0L) {
                size += b_2.b(3, this.count);
            }
            if (!this.url.equals("")) {
                size += b_2.b(4, this.url);
            }
            if (this.payload != null) {
                size += b_2.b(5, this.payload);
            }
            if (this.flag == 6) {
                size += b_2.b(6, (EmptyMessage) this.value);
            }
            return size;
        }

        /**
         * Resets only the one-of group; the plain fields stay as they are.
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
            this.a = -1;
            return this;
        }

    }

    /**
     * Carries no fields; used as the field 10 member of Frame.
     */
    final class EmptyRequest extends e_2 {
        public EmptyRequest() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        public EmptyRequest parseFields(a_2 input) throws IOException {
            int tag;
            do {
                tag = input.a();
            } while (tag != 0 && g_2.a(input, tag));
            return this;
        }

        public EmptyRequest clear() {
            a = -1;
            return this;
        }
    }

    /**
     * Carries no fields; used as the only one-of member of Response.
     */
    final class EmptyMessage extends e_2 {

        public EmptyMessage() {
            clear();
        }

        @Override
        public e_2 a(a_2 input) throws IOException {
            return this.parseFields(input);
        }

        public EmptyMessage parseFields(a_2 input) throws IOException {
            int tag;
            do {
                tag = input.a();
            } while (tag != 0 && g_2.a(input, tag));
            return this;
        }

        public EmptyMessage clear() {
            a = -1;
            return this;
        }
    }
}
