/*
 * A multi-value picker for work entries. The Builder serializes an ItemSet into the fragment
 * arguments, and configureActionBar parses and caches it on demand. getItems expands each Detail
 * into up to three WorkEntryItem rows, one per display type, with a blank separator row between
 * consecutive Details. The none row counts as selected when the set is missing or
 * UserPhotoOptionStore reports no selection.
 */
package me.mint.ui.view.work;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.common.collect.ImmutableList;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.mint.R;
import me.mint.proto.Messages;
import me.mint.proto.Messages.Detail;
import me.mint.proto.Messages.ItemSet;
import me.mint.ui.MultiValuePickerFragment;
import me.mint.utils.UserPhotoOptionStore;

public class WorkPickerFragment extends MultiValuePickerFragment<WorkItem> {

    private ItemSet workList;

    public static class Builder extends MultiValuePickerFragment.FragmentBuilder {
        public Builder() {
            setHeaderTextResource(R.string.work_header_text);
        }

        public MultiValuePickerFragment.FragmentBuilder<WorkPickerFragment, ItemSet> setWorkList(final ItemSet workList) {
            // Stores the set and the none-row label only when the set has options; otherwise the
            // fragment shows no rows.
            if (UserPhotoOptionStore.hasOptions(workList)) {
                arguments.putByteArray("EXTRA_RECYCLER_VALUES", ItemSet.toByteArray(workList));
                setNoneItemTextResource(R.string.do_not_show);
            }
            return this;
        }

        @Override
        protected Fragment createFragment() {
            return newFragment();
        }

        protected WorkPickerFragment newFragment() {
            return new WorkPickerFragment();
        }
    }

    /**
     * Adds a separator after every Detail except the last, which is found by reference to the
     * final array element. Three Details give rows, separator, rows, separator, rows.
     */
    private static ArrayList<WorkItem> flattenWorkList(ItemSet workList) {
        final ArrayList<WorkItem> items = new ArrayList<>();
        for (Detail entry : workList.items) {
            items.addAll(toEntryItems(entry));
            if (entry != workList.items[workList.items.length - 1]) {
                items.add(new EmptySeparatorItem());
            }
        }
        return items;
    }

    /**
     * Emits type 2 when value is non-empty, type 3 when description is non-empty and differs from
     * value, and type 1 when both are non-empty. If value and description are both set and equal,
     * the rows are types 2 and 1; if only value is set, there is just type 2.
     */
    private static Collection<WorkEntryItem> toEntryItems(final Detail entry) {
        ImmutableList.Builder builder = ImmutableList.builder();
        final boolean organizationDefined = !TextUtils.isEmpty(entry.value);
        final boolean summaryDefined = !TextUtils.isEmpty(entry.description);
        final boolean organizationAndSummaryMatch = entry.value.equals(entry.description);
        if (organizationDefined) {
            builder.add(new WorkEntryItem(entry, 2));
        }
        if (summaryDefined && !organizationAndSummaryMatch) {
            builder.add(new WorkEntryItem(entry, 3));
        }
        if (organizationDefined && summaryDefined) {
            builder.add(new WorkEntryItem(entry, 1));
        }
        return builder.build();
    }

    /**
     * Parses lazily and caches the result. A parse failure is logged and leaves the field null, so
     * a later call retries.
     */
    private Messages.ItemSet configureActionBar() {
        if (workList == null) {
            final Bundle args = getArguments();
            if (args != null) {
                final byte[] formData = args.getByteArray("EXTRA_RECYCLER_VALUES");
                if (formData != null) {
                    try {
                        workList = ItemSet.parseFrom(formData);
                    } catch (InvalidProtocolBufferNanoException ipbe) {
                        timber.log.Timber.e(ipbe, "could not parse workList from arguments %s", args);
                    }
                }
            }
        }

        return workList;

    }

    @Override
    protected boolean isNoneItemSelected() {
        final ItemSet workList = configureActionBar();
        // With no set, the none row counts as selected.
        return workList != null ? !UserPhotoOptionStore.hasSelection(workList) : true;
    }

    @Override
    protected List<WorkItem> getItems() {
        final ItemSet workList = configureActionBar();
        if (workList != null) {
            return flattenWorkList(workList);
        }
        return new ArrayList<>();
    }

}
