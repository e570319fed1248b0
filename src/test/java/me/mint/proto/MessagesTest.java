/*
 * Round-trips Messages.ItemSet and Messages.Detail through nano protobuf bytes. One test writes
 * three details and parses them back. The other checks that a default Detail encodes to nothing
 * and that hand-written bytes still yield the known fields.
 */
package me.mint.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The work and education entries of a profile are stored as a Messages.ItemSet blob. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagesTest {

    private static Messages.Detail detail(String key, String value, int type, boolean enabled) {
        Messages.Detail detail = new Messages.Detail();
        detail.key = key;
        detail.value = value;
        detail.type = type;
        detail.enabled = enabled;
        return detail;
    }

    @Test
    public void itemSetKeepsEveryEntryAcrossTheBlob() throws Exception {
        Messages.ItemSet set = new Messages.ItemSet();
        // The middle entry is all defaults (empty value, type 0, false). It must still come back
        // as its own item at position 1, keyed "school".
        set.items = new Messages.Detail[] {
                detail("work", "Baker", 1, true), detail("school", "", 0, false), detail("uni", "Arts", 3, false)};

        Messages.ItemSet read = Messages.ItemSet.parseFrom(MessageNano.toByteArray(set));

        assertEquals(3, read.items.length);
        assertEquals("Baker", read.items[0].value);
        assertEquals(1, read.items[0].type);
        assertEquals(true, read.items[0].enabled);
        assertEquals("school", read.items[1].key);
        assertEquals("", read.items[1].value);
        assertEquals("Arts", read.items[2].value);
        assertEquals(3, read.items[2].type);
    }

    @Test
    public void defaultsTakeNoBytesAndAnUnknownTypeIsIgnored() throws Exception {
        // Nano messages skip fields that equal their defaults, so an untouched Detail writes zero
        // bytes.
        assertArrayEquals(new byte[0], MessageNano.toByteArray(new Messages.Detail()));

        // Twelve bytes is enough room. String field 1 "k" takes 3 bytes (tag, length, character),
        // int32 field 4 with 7 takes 2, and bool field 5 takes 2, which is 7 in all.
        byte[] data = new byte[12];
        CodedOutputByteBufferNano out = CodedOutputByteBufferNano.newInstance(data);
        out.writeString(1, "k");
        out.writeInt32(4, 7);
        out.writeBool(5, true);
        // The array is cut to the bytes actually written: 12 minus the 5 left in spaceLeft, which
        // is 7.
        Messages.Detail read = MessageNano.mergeFrom(new Messages.Detail(),
                java.util.Arrays.copyOf(data, data.length - out.spaceLeft()));

        assertEquals("k", read.key);
        // The 7 written at field 4 leaves type at its default of 0.
        assertEquals(0, read.type);
        assertEquals(true, read.enabled);
    }
}
