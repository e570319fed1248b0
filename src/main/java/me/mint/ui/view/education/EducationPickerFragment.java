/*
 * A multi-value picker that lists education entries. The Builder serializes an ItemList into the
 * fragment arguments. The fragment parses it back lazily through configureActionBar, caches it in
 * educationList and turns each item into an EducationEntryItem row. Whether the none row counts as
 * selected depends on whether any entry in the list is selected.
 */
package me.mint.ui.view.education;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.common.collect.Lists;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.mint.R;
import me.mint.proto.Messages.ItemList;
import me.mint.ui.MultiValuePickerFragment;
import me.mint.utils.SelectionUpdater;

public class EducationPickerFragment extends MultiValuePickerFragment<EducationItem> {

    private ItemList educationList;

    public static class Builder extends MultiValuePickerFragment.FragmentBuilder {
        public Builder() {
            setHeaderTextResource(R.string.education_header_text);
        }

        public MultiValuePickerFragment.FragmentBuilder<EducationPickerFragment, ItemList> setEducationList(final ItemList educationList) {
            // Stores the list and a none-row label only when the list has entries; otherwise the
            // fragment gets no list and shows no rows.
            if (SelectionUpdater.hasEntries(educationList)) {
                arguments.putByteArray("EXTRA_RECYCLER_VALUES", ItemList.toByteArray(educationList));
                setNoneItemTextResource(R.string.do_not_show);
            }
            return this;
        }

        @Override
        protected Fragment createFragment() {
            return newFragment();
        }

        protected EducationPickerFragment newFragment() {
            return new EducationPickerFragment();
        }
    }

    /**
     * Parses on the first call and caches the result. If parsing fails, the error is logged, the
     * field stays null and the next call tries again.
     */
    private ItemList configureActionBar() {
        if (educationList == null) {
            final Bundle args = getArguments();
            if (args != null) {
                final byte[] formData = args.getByteArray("EXTRA_RECYCLER_VALUES");
                if (formData != null) {
                    try {
                        educationList = ItemList.parseFrom(formData);
                    } catch (InvalidProtocolBufferNanoException ipbe) {
                        timber.log.Timber.e(ipbe, "Could not deserialize educationList from arguments %s", args);
                    }
                }
            }
        }

        return educationList;

    }

    @Override
    protected boolean isNoneItemSelected() {
        final ItemList educationList = configureActionBar();
        // With no list, the none row counts as selected.
        return educationList != null ? !SelectionUpdater.anySelected(educationList) : true;
    }

    @Override
    protected List<EducationItem> getItems() {
        final ItemList educationList = configureActionBar();
        if (educationList != null) {
            // Lists.transform returns a lazy view, so each read builds a fresh EducationEntryItem.
            return Lists.transform(Arrays.asList(educationList.items), item -> new EducationEntryItem(item));
        }
        return new ArrayList<>();
    }

}
