package me.mint.ui.endless;

import android.support.v7.widget.GridLayoutManager;

/**
 * A {@link GridLayoutManager.SpanSizeLookup}
 * which is wrapping the delegate span size lookup.
 */
public class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * Answers for every position except the footer.
     */
    private final GridLayoutManager.SpanSizeLookup delegate;
    private final SpanCountProvider spanCountProvider;
    private final FooterAdapter footerAdapter;

    /**
     * Constructor
     *
     * @param delegate the initial delegate
     * @param spanCountProvider the span count provider
     * @param footerAdapter the footer adapter
     */
    public FooterSpanSizeLookup(GridLayoutManager.SpanSizeLookup delegate,
                                SpanCountProvider spanCountProvider,
                                FooterAdapter footerAdapter) {
        this.delegate = delegate;
        this.spanCountProvider = spanCountProvider;
        this.footerAdapter = footerAdapter;
    }

    @Override
    public int getSpanSize(int position) {
        // The footer takes getSpanCount() spans regardless of the delegate. All other positions
        // keep the delegate's answer.
        return footerAdapter.isFooterPosition(position) ? spanCountProvider.getSpanCount()
                : delegate.getSpanSize(position);
    }
}
