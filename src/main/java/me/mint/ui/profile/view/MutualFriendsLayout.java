/*
 * Shows a header and a horizontally scrolling list of mutual friends. bindAdapter wires the
 * adapter to a horizontal LinearLayoutManager with spacing between items. It then starts a
 * prefetch subscription tied to the fragment lifecycle. setHeaderText fills the header
 * independently of the list.
 */
package me.mint.ui.profile.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxFragment;

import me.mint.R;
import me.mint.rx.EmptySubscriber;
import me.mint.ui.ListPrefetcher;
import me.mint.ui.adapter.MutualFriendsAdapter;
import me.mint.ui.view.SpacingItemDecoration;

import rx.android.schedulers.AndroidSchedulers;

public class MutualFriendsLayout extends LinearLayout {

    @Bind(R.id.mutual_friends_text)
    TextView headerText;
    @Bind(R.id.mutual_friends_recycler)
    RecyclerView recyclerView;

    public MutualFriendsLayout(Context context) {
        super(context);
        init();
    }

    public MutualFriendsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MutualFriendsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MutualFriendsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.layout_user_mutual_friends, this);
        ButterKnife.bind(this);
    }

    private void subscribeFriends(RxFragment lifecycle, ListPrefetcher.PrefetchListener listener) {
        // Passes 30 where the photo and interest lists pass 6. There is no observeOn, so the
        // subscriber receives items on whatever thread the prefetch stream emits them.
        // bindToLifecycle stops the subscription with the fragment.
        ListPrefetcher.prefetch(listener, recyclerView, 30)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new EmptySubscriber());
    }

    public void bindAdapter(RxFragment lifecycle, MutualFriendsAdapter adapter, ListPrefetcher.PrefetchListener listener) {
        recyclerView.setAdapter(adapter);
        // The list is a single horizontal row in normal, not reversed, order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(R.dimen.profile_details_horizontal_scroller_margin));
        subscribeFriends(lifecycle, listener);
    }

    /**
     * Text is shown as passed; a null header leaves the view empty.
     */
    public void setHeaderText(String header) {
        headerText.setText(header);
    }
}
