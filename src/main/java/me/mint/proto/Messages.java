/*
 * Defines six protobuf nano messages. StringPair, Detail and Item hold scalar fields, Wrapper
 * nests one StringPair, and ItemSet and ItemList hold repeated Detail and Item messages. Every
 * class follows the same cycle: the constructor calls setDefaults, and readFrom parses tags until
 * input ends or an unknown field cannot be skipped. writeTo emits only fields that differ from
 * their defaults, and computeSerializedSize counts the same fields. The static parseFrom methods
 * build a fresh instance and pass the bytes to MessageNano.mergeFrom, which reaches readFrom
 * through the overridden mergeFrom.
 */
package me.mint.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Protobuf nano message classes.
 */
public interface Messages {
    /**
     * Holds a name and a value string as fields 1 and 2; an empty string stands for unset and is
     * never written.
     */
    public static final class StringPair extends MessageNano {
        public String name;
        public String value;

        public StringPair() {
            this.setDefaults();
        }

        /**
         * Resets both strings to empty and sets cachedSize to -1, which the nano base class treats
         * as a size not yet computed; returns this so calls can chain.
         */
        public StringPair setDefaults() {
            String db = "";
            this.name = db;
            this.value = db;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Delegates to readFrom on this instance, so fields already set are overwritten only where
         * the input carries them.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A field equal to its default is skipped. computeSerializedSize must test exactly the
            // same conditions, or the size it reports would not match the bytes written here.
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }

            if (!this.value.equals("")) {
                output.writeString(2, this.value);
            }

            super.writeTo(output);
        }

        public StringPair readFrom(CodedInputByteBufferNano input) throws IOException {

            // Each tag is (field number << 3) | wire type: 10 is field 1 and 18 is field 2, both
            // length-delimited, and 0 means the input is exhausted.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    // Although listed first, default matches only tags no case covers; such a
                    // field is skipped, and a false result from parseUnknownField ends parsing
                    // with whatever was read so far.
                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }

                        return this;

                    case 10:
                        this.name = input.readString();
                        break;

                    // As the last case it needs no break: control leaves the switch and the loop
                    // reads the next tag.
                    case 18:
                        this.value = input.readString();
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class size and adds each field only under the same non-default
            // test writeTo uses.
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }

            if (!this.value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
            }

            return size;
        }
    }

    /**
     * Wraps one optional StringPair as field 1; a null pair means absent and writes nothing.
     */
    public static final class Wrapper extends MessageNano {
        public Messages.StringPair pair;

        public Wrapper() {
            this.setDefaults();
        }

        /**
         * Parses a complete byte array into a new Wrapper; malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static Messages.Wrapper parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Messages.Wrapper(), data);
        }

        public Messages.Wrapper setDefaults() {
            this.pair = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.pair != null) {
                output.writeMessage(1, this.pair);
            }

            super.writeTo(output);
        }

        public Messages.Wrapper readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }

                        return this;

                    // If field 1 appears more than once, later occurrences are read into the same
                    // StringPair, so their fields merge into the existing pair instead of
                    // replacing it.
                    case 10:
                        if (this.pair == null) {
                            this.pair = new Messages.StringPair();
                        }

                        input.readMessage(this.pair);
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.pair != null) {
                // computeMessageSize counts the tag, the length prefix and the nested message's
                // own size.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.pair);
            }

            return size;
        }
    }


    /**
     * Carries three strings as fields 1 to 3, an int32 type as field 4 and a boolean as field 5.
     */
    public static final class Detail extends MessageNano {
        /**
         * Zero-length array shared by all callers and created on first request. It is volatile so
         * that a thread seeing a non-null reference also sees the fully built array.
         */
        private static volatile Messages.Detail[] _emptyArray;
        public String key;
        public String value;
        public String description;
        public int type;
        public boolean enabled;

        /**
         * Double-checked locking on the library's shared lock, so at most one array is created
         * even under concurrent first calls. A zero-length array has no elements to change, so one
         * instance can serve every caller.
         */
        public static Messages.Detail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Messages.Detail[0];
                    }
                }
            }

            return _emptyArray;
        }

        public Detail() {
            this.setDefaults();
        }

        public Messages.Detail setDefaults() {
            String db = "";
            this.key = db;
            this.value = db;
            this.description = db;
            this.type = 0;
            this.enabled = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.key.equals("")) {
                output.writeString(1, this.key);
            }

            if (!this.value.equals("")) {
                output.writeString(2, this.value);
            }

            if (!this.description.equals("")) {
                output.writeString(3, this.description);
            }

            // Type 0 and enabled false are the defaults and are left out. A Detail with type 2 and
            // enabled true writes tags 32 and 40, while one with type 0 and enabled false writes
            // neither.
            if (this.type != 0) {
                output.writeInt32(4, this.type);
            }

            if (this.enabled) {
                output.writeBool(5, this.enabled);
            }

            super.writeTo(output);
        }

        public Messages.Detail readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }

                        return this;

                    case 10:
                        this.key = input.readString();
                        break;

                    case 18:
                        this.value = input.readString();
                        break;

                    // Tags 26, 32 and 40 are fields 3, 4 and 5; 32 and 40 carry wire type 0, a
                    // varint.
                    case 26:
                        this.description = input.readString();
                        break;

                    case 32:
                        // Only known type values 0..3 are accepted
                        int typeValue = input.readInt32();
                        // Cases 0 to 3 fall through into default, so an accepted value is stored
                        // before the outer loop continues. Any other value, for example 7, is read
                        // and dropped, and type keeps its previous value.
                        switch (typeValue) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.type = typeValue;
                            default:
                                continue;
                        }

                    case 40:
                        this.enabled = input.readBool();
                }
            }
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

            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.description);
            }

            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
            }

            if (this.enabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.enabled);
            }

            return size;
        }
    }

    /**
     * Holds repeated Detail messages under field 1; null array slots are skipped when writing and
     * when sizing.
     */
    public static final class ItemSet extends MessageNano {
        public Messages.Detail[] items;

        public ItemSet() {
            this.setDefaults();
        }

        public static Messages.ItemSet parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Messages.ItemSet(), data);
        }

        public Messages.ItemSet setDefaults() {
            // A fresh instance starts with the shared empty array rather than null, so it needs no
            // allocation until items are read.
            this.items = Messages.Detail.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; ++i) {
                    Messages.Detail item = this.items[i];
                    if (item != null) {
                        output.writeMessage(1, item);
                    }
                }
            }

            super.writeTo(output);
        }

        public Messages.ItemSet readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }

                        return this;

                    case 10:
                        // Counts how many tag-10 records follow back to back, the one just read
                        // included, without consuming them, so one array can hold the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New records are appended after any items already present, so merging
                        // into a populated ItemSet keeps the old entries. With 2 existing items
                        // and a run of 3 records, newArray has length 5 and i starts at 2.
                        int i = this.items == null ? 0 : this.items.length;
                        Messages.Detail[] newArray = new Messages.Detail[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }

                        // Every record but the last is followed by reading the tag-10 header of
                        // the next one. The last is read outside the loop, so the tag after it is
                        // left for the outer readTag, whether it belongs to another field or is 0.
                        // In the example, indexes 2 and 3 are filled here and index 4 below.
                        while (i < newArray.length - 1) {
                            newArray[i] = new Messages.Detail();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }

                        newArray[i] = new Messages.Detail();
                        input.readMessage(newArray[i]);
                        // items is replaced only after the whole run is read, so an exception
                        // midway leaves the previous array in place.
                        this.items = newArray;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Sums one computeMessageSize per non-null element, matching the elements writeTo
            // emits.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; ++i) {
                    Messages.Detail item = this.items[i];
                    if (item != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                    }
                }
            }

            return size;
        }
    }

    /**
     * Carries two strings as fields 1 and 2 and a boolean as field 3.
     */
    public static final class Item extends MessageNano {
        private static volatile Messages.Item[] _emptyArray;
        public String name;
        public String value;
        public boolean flag;

        public static Messages.Item[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Messages.Item[0];
                    }
                }
            }

            return _emptyArray;
        }

        public Item() {
            this.setDefaults();
        }

        public Messages.Item setDefaults() {
            String db = "";
            this.name = db;
            this.value = db;
            this.flag = false;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }

            if (!this.value.equals("")) {
                output.writeString(2, this.value);
            }

            // The boolean is written only when true, so false and absent read back the same.
            if (this.flag) {
                output.writeBool(3, this.flag);
            }

            super.writeTo(output);
        }

        public Messages.Item readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }

                        return this;

                    case 10:
                        this.name = input.readString();
                        break;

                    case 18:
                        this.value = input.readString();
                        break;

                    // Tag 24 is field 3 with wire type 0, a varint.
                    case 24:
                        this.flag = input.readBool();
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }

            if (!this.value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
            }

            if (this.flag) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.flag);
            }

            return size;
        }
    }

    /**
     * Holds repeated Item messages under field 1, read and written the same way ItemSet handles
     * Detail.
     */
    public static final class ItemList extends MessageNano {
        public Messages.Item[] items;

        public ItemList() {
            this.setDefaults();
        }

        public static Messages.ItemList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Messages.ItemList(), data);
        }

        public Messages.ItemList setDefaults() {
            // A fresh instance starts from the shared empty Item array rather than null.
            this.items = Messages.Item.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return this.readFrom(input);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; ++i) {
                    Messages.Item item = this.items[i];
                    if (item != null) {
                        output.writeMessage(1, item);
                    }
                }
            }

            super.writeTo(output);
        }

        public Messages.ItemList readFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;

                    default:
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            continue;
                        }

                        return this;

                    case 10:
                        // The array grows once per run of consecutive tag-10 records rather than
                        // once per record.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.items == null ? 0 : this.items.length;
                        Messages.Item[] newArray = new Messages.Item[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }

                        // Every record but the last reads the next tag-10 header here; the tag
                        // after the last one is left for the outer loop.
                        while (i < newArray.length - 1) {
                            newArray[i] = new Messages.Item();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            ++i;
                        }

                        newArray[i] = new Messages.Item();
                        input.readMessage(newArray[i]);
                        // items is replaced only after the whole run is read, so an exception
                        // midway leaves the previous array in place.
                        this.items = newArray;
                }
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Skips null slots exactly as writeTo does, so the size matches the bytes written.
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; ++i) {
                    Messages.Item item = this.items[i];
                    if (item != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                    }
                }
            }

            return size;
        }
    }


}
