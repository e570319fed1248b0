package me.mint.ui.endless;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * A factory to create footer view holder / view pairs.
 */
public interface FooterFactory {
    /**
     * Default footer factory.
     */
    FooterFactory DEFAULT = new FooterFactory() {
        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so the default footer is a bare ProgressBar inside an empty
            // anonymous subclass.
            return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {};
        }

        // Nothing to bind here because the progress bar carries no per-position data.
        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    };

    /**
     * Factory method to create the view holder for the loading footer.
     *
     * @param parent the parent view group
     * @param viewType footer view type (always Integer.MAX_VALUE)
     * @return a new ViewHolder
     */
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    /**
     * Binds the footer view.
     *
     * @param holder the footer view holder
     * @param position the adapter position
     */
    void bindViewHolder(RecyclerView.ViewHolder holder, int position);
}
