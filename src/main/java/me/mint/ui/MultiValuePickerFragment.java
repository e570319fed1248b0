/*
 * Shows a list for choosing one value: a header row from an optional string resource, the
 * subclass's items, and an optional 'None' row last, with a check icon on the chosen row. Builder
 * setters store resource ids in the arguments Bundle, which loadItems and header binding read
 * back. onCreateView binds views and installs the toolbar as action bar, then onViewCreated
 * configures it and fills the adapter. A tap moves the adapter's single selectedItem, and the
 * choice reaches the listener only from onPause.
 */
package me.mint.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.mint.R;
import me.mint.ui.view.DividerItemDecoration;

/**
 * Provides a way to pick value from a list of values.
 *
 * <p/>
 * There will be two item view type, header and picker item. For Header view, it will stay on top of the list always. PickerView will be added
 * following the header view.
 * <p/>
 * The toolbar of the fragment serves as the actionbar. When user taps the back button on the actionbar, the activity goes back.
 * <p/>
 * <p/>Important: Values selected will be indicated by the set value of {@link PickerItem#setSelected(boolean)}. <p/>
 */
public abstract class MultiValuePickerFragment<T extends MultiValuePickerFragment.PickerItem>
        extends com.trello.rxlifecycle.components.support.RxFragment {

    /**
     * Bundle keys for the header and 'None' text resource ids; both are read back with -1 meaning
     * 'not set'.
     */
    private static final String EXTRA_HEADER_TEXT_RESOURCE_ID = "EXTRA_HEADER_TEXT_RESOURCE_ID";
    private static final String EXTRA_NONE_ITEM_TEXT_RESOURCE_ID = "EXTRA_NONE_ITEM_TEXT_RESOURCE_ID";

    @Bind(R.id.multi_value_picker_toolbar)
    Toolbar mActionBarToolbar;

    @Bind(R.id.multi_value_picker_recycler)
    RecyclerView mValueRecycler;

    /**
     * Optional: dispatchSelection does nothing while this is null.
     */
    private SelectionListener<T> listener;

    /**
     * Set in setupRecycler during onViewCreated; dispatchSelection reads it on pause.
     */
    private MultiValuePickerFragment<T>.PickerAdapter adapter;

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so a fragment that pauses twice reports the same choice twice.
        dispatchSelection();
    }

    private void dispatchSelection() {
        if (listener != null) {
            // Null when nothing was preselected and no row was tapped; then no callback fires.
            PickerItem item = adapter.getSelectedItem();
            if (item != null) {
                // TextItem is private and only createNoneItem makes one, so a TextItem here means
                // the 'None' row was chosen.
                if (TextItem.class.isInstance(item)) {
                    listener.onNoneItemSelected();
                } else {
                    // Every other entry came from getItems, so the unchecked cast to T holds.
                    listener.onItemSelected((T) item);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_value_picker, container, false);
        ButterKnife.bind(this, view);
        ((MainActivity) getActivity()).setSupportActionBar(mActionBarToolbar);
        // Needed for onOptionsItemSelected to receive taps on the home (back) button.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has already set the toolbar as support action bar, so configureActionBar
        // gets it back from the activity.
        configureActionBar();
        setupRecycler();
    }

    private void setupRecycler() {

        adapter = new PickerAdapter(getActivity());
        mValueRecycler.setAdapter(adapter);

        // Adds a top gap above the adapter's final row: the 'None' row when one exists, otherwise
        // the last subclass item.
        mValueRecycler.addItemDecoration(new LastItemPaddingDecoration());

        mValueRecycler.addItemDecoration(new DividerItemDecoration(
                ContextCompat.getDrawable(getActivity(), R.drawable.shape_recycler_divider),
                false,
                true));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mValueRecycler.setLayoutManager(layoutManager);
        // Runs after the adapter is attached; loadItems calls notifyDataSetChanged itself.
        loadItems();
    }

    /**
     * Can be set at any time before the pause; only the value held when onPause runs is used.
     */
    public void setListener(SelectionListener<T> listener) {
        this.listener = listener;
    }

    private void loadItems() {
        // Without arguments no rows are added, not even from getItems, and only the header shows.
        if (getArguments() != null) {
            // add items
            adapter.addItems(getItems());

            // add 'None' item
            PickerItem noneItem = createNoneItem();
            if (noneItem != null) {
                // Added after the subclass items, so 'None' is the last row.
                adapter.addItem(noneItem);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Initial checked state of the 'None' row; only consulted when a none-text resource id was
     * given.
     */
    abstract protected boolean isNoneItemSelected();

    /**
     * Items already marked selected become the adapter's starting selection, the last such item
     * winning.
     */
    abstract protected List<T> getItems();

    private TextItem createNoneItem() {
        Bundle bundle = getArguments();
        int stringResourceId;
        if (bundle != null) { // fragment's argument is not null
            stringResourceId = bundle.getInt(EXTRA_NONE_ITEM_TEXT_RESOURCE_ID, -1);
            if (stringResourceId != -1) { // none item text's resource id was set
                String noneIetmText = getString(stringResourceId);
                // Because addItem records selected items and this one is added last, a true
                // isNoneItemSelected makes 'None' the starting selection.
                return new TextItem(noneIetmText, isNoneItemSelected());
            }
        }

        return null;
    }

    private String getHeaderText() {
        Bundle bundle = getArguments();
        int stringResourceId;
        if (bundle != null) { // fragment's argument is not null
            stringResourceId = bundle.getInt(EXTRA_HEADER_TEXT_RESOURCE_ID, -1);
            if (stringResourceId != -1) { // header text's resource id was set
                return getString(stringResourceId);
            }
        }

        // An empty string rather than null, so the header text is blank when no id was set.
        return "";
    }

    private void configureActionBar() {
        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // Shows the custom back icon with no title; its taps arrive as android.R.id.home.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Up acts like the system back button, and returning true marks the event handled.
                getActivity().onBackPressed();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Row 0 is the header and row n (n ≥ 1) maps to items[n - 1]. Tap handlers keep at most one
     * selectedItem and flip the items' selected flags.
     */
    public class PickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context context;
        private final LayoutInflater inflater;
        private final List<PickerItem> items = new ArrayList<>();
        private PickerItem selectedItem = null;

        public PickerAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        private int getHeaderCount() {
            return 1;
        }

        @Override
        public int getItemCount() {
            // An empty item list still yields one row, the header.
            return items.size() + getHeaderCount();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.mHeaderText.setText(getHeaderText());
            } else {
                // Example: position 3 reads items.get(2), since the header takes position 0.
                final PickerItem item = items.get(position - getHeaderCount());
                MultiValuePickerItemViewHolder viewHolder = (MultiValuePickerItemViewHolder) holder;

                // A row with empty text becomes a transparent spacer. Its text is hidden and this
                // branch clears any click listener left from an earlier row.
                if (TextUtils.isEmpty(item.getText(context))) {
                    viewHolder.mItemText.setVisibility(View.GONE);
                    viewHolder.mContainerLayout.setOnClickListener(null);
                    viewHolder.mContainerLayout.setBackgroundColor(ContextCompat.getColor(viewHolder.mContainerLayout.getContext(), android.R.color.transparent));
                } else {
                    // Visibility, background and listener are reset in both branches because a
                    // holder may be reused for either kind of row.
                    viewHolder.mItemText.setVisibility(View.VISIBLE);
                    viewHolder.mContainerLayout.setBackgroundColor(ContextCompat.getColor(viewHolder.mContainerLayout.getContext(), android.R.color.white));
                    viewHolder.mContainerLayout.setOnClickListener(view -> {
                        // Unchecking the previous item first keeps a single checked row; tapping
                        // the already selected row just sets it again.
                        if (this.selectedItem != null) {
                            this.selectedItem.setSelected(false);
                        }

                        item.setSelected(true);
                        this.selectedItem = item;
                        // Rebinding all rows updates the check icon on both the old and the new
                        // row.
                        notifyDataSetChanged();
                    });
                }

                viewHolder.mItemText.setText(item.getText(context));
                // INVISIBLE keeps the icon's space, so row text does not shift when the check
                // moves.
                viewHolder.mCheckedIcon.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        }

        public void addItems(List<T> items) {
            for(T item: items) {
                addItem(item);
            }
        }

        /**
         * A later selected item replaces an earlier one as selectedItem, but the earlier one keeps
         * its own selected flag.
         */
        public void addItem(PickerItem item) {
            items.add(item);
            if (item.isSelected()) {
                selectedItem = item;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the header at position 0; every other position is type 1, a picker row.
            return position == 0 ? 0: 1;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder v;
            // Any non-zero type inflates a picker row.
            if (viewType != 0) {
                View view = inflater.inflate(R.layout.item_multi_value_picker, parent, false);
                v = new MultiValuePickerItemViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.list_item_multi_value_picker_header, parent, false);
                v = new HeaderViewHolder(view);
            }

            return v;
        }

        /**
         * Null until a preselected item is added or a row is tapped.
         */
        public PickerItem getSelectedItem() {
            return this.selectedItem;
        }
    }

    /**
     * Selection state lives on the item, not the view, so it survives view recycling and drives
     * the check icon on each bind.
     */
    public abstract static class PickerItem {
        private boolean selected;

        public PickerItem(boolean isSelected) {
            this.selected = isSelected;
        }

        /**
         * Empty or null text turns the row into a transparent spacer without a click listener.
         */
        public abstract String getText(Context context);

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    /**
     * The 'None' row; its text is fixed and ignores the Context passed in.
     */
    private class TextItem extends PickerItem {
        private final String text;

        public TextItem(String text, boolean isSelected) {
            super(isSelected);
            this.text = text;
        }

        @Override
        public String getText(Context context) {
            return text;
        }
    }

    public static class MultiValuePickerItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.multi_value_picker_item_text)
        TextView mItemText;

        @Bind(R.id.multi_value_checked_icon)
        View mCheckedIcon;

        @Bind(R.id.multi_value_item_parent_layout)
        View mContainerLayout;

        public MultiValuePickerItemViewHolder(View itemView) {
            super(itemView);
            // Binding once in the constructor fills the fields for every later bind of this
            // recycled holder.
            ButterKnife.bind(this, this.itemView);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.multi_value_picker_header_text)
        TextView mHeaderText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, this.itemView);
        }
    }

    /**
     * onItemSelected receives a subclass item; onNoneItemSelected takes no argument and fires when
     * the 'None' row is the choice.
     */
    public interface SelectionListener<T> {
        void onItemSelected(T item);

        void onNoneItemSelected();
    }

    private static class LastItemPaddingDecoration extends RecyclerView.ItemDecoration {
        private boolean isLastItem(RecyclerView parent, View view, RecyclerView.State state) {
            // The count check stops an empty list from matching: with 0 items the target would be
            // -1, the same value getChildAdapterPosition returns for a view with no adapter
            // position.
            return state.getItemCount() > 0 && parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            if (isLastItem(parent, view, state)) {
                Resources resources = view.getContext().getResources();
                // Only the top offset is set; the other sides keep what the base call gave them.
                outRect.top = resources.getDimensionPixelSize(R.dimen.multi_value_picker_none_item_top_padding);
            }
        }
    }

    /**
     * Base builder for multivalue picker.
     * <p/>
     * F extends Fragment: the fragment that will be returned from {@link FragmentBuilder#build()} T: type of the item
     */
    public abstract static class FragmentBuilder<F extends Fragment, T> {
        /**
         * Filled by the setters and attached in build, so setters must be called before build.
         */
        protected Bundle arguments = new Bundle();

        /**
         * NONE Item is optional. After successfully set its String resource id for its text, the item will be created automatically according to whether it was selected.
         */
        public FragmentBuilder<F, T> setNoneItemTextResource(int noneItemTextResource) {
            // Stores the id, not the string; the fragment resolves it with getString when it loads
            // items.
            this.arguments.putInt(MultiValuePickerFragment.EXTRA_NONE_ITEM_TEXT_RESOURCE_ID, noneItemTextResource);
            return this;
        }

        public FragmentBuilder<F, T> setHeaderTextResource(int headerTextResource) {
            this.arguments.putInt(MultiValuePickerFragment.EXTRA_HEADER_TEXT_RESOURCE_ID, headerTextResource);
            return this;
        }

        /**
         * Create the fragment object.
         */
        abstract protected F createFragment();

        public F build() {
            // The subclass supplies the concrete fragment; the arguments are attached before it is
            // returned.
            F fragment = createFragment();
            fragment.setArguments(arguments);
            return fragment;
        }


    }
}
