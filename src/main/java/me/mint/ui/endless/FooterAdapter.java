package me.mint.ui.endless;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Wraps the adapter of a {@link RecyclerView} to add a footer.
 */
public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts true, so a new wrapper shows the footer until the first refresh decides otherwise.
     */
    private boolean showFooter = true;

    private final RecyclerView.Adapter wrappedAdapter;
    private final FooterFactory footerFactory;

    public FooterAdapter(RecyclerView.Adapter wrappedAdapter, FooterFactory footerFactory) {
        this.wrappedAdapter = wrappedAdapter;
        this.footerFactory = footerFactory;
    }

    private int getFooterPosition() {
        // The footer is always last. With 10 wrapped items, a() is 11 and the footer sits at 10.
        // When hidden, -1 matches no position.
        return showFooter ? getItemCount() - 1 : -1;
    }

    @Override
    public int getItemCount() {
        return showFooter ? wrappedAdapter.getItemCount() + 1 : wrappedAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // The footer position always maps to -1L. Other positions defer to the wrapped adapter.
        return isFooterPosition(position) ? -1L : wrappedAdapter.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooterPosition(position)) {
            footerFactory.bindViewHolder(holder, position);
        } else {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    /**
     * Sets whether to show the footer or not.
     *
     * @param showFooter boolean
     */
    void setShowFooter(boolean showFooter) {
        // Only a real change reaches f(), so repeated refreshes with the same value do nothing.
        if (this.showFooter != showFooter) {
            this.showFooter = showFooter;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Integer.MAX_VALUE marks the footer. A wrapped adapter returning that value would have
        // its rows built by footerFactory.
        return isFooterPosition(position) ? Integer.MAX_VALUE :
                wrappedAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == Integer.MAX_VALUE
                ? footerFactory.createViewHolder(parent, viewType)
                : wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Set on both adapters so the wrapper and the wrapped one stay consistent.
        super.setHasStableIds(hasStableIds);
        wrappedAdapter.setHasStableIds(hasStableIds);
    }

    /**
     * Checks if the position is footer (progress) position.
     *
     * @param position index to check
     * @return true if the position is footer (progress) position, otherwise false
     */
    boolean isFooterPosition(int position) {
        return showFooter && position == getFooterPosition();
    }
}
