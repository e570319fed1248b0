/*
 * Plain fragment, not a dialog, whose only action in this class is opening the app's store listing
 * with an ACTION_VIEW intent. Dependencies are injected in onCreate and views bound in
 * onViewCreated; on view teardown it unbinds and passes itself to the RefWatcher when one was
 * injected.
 */
package me.mint.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.leakcanary.RefWatcher;

import me.mint.MintApp;
import me.mint.R;

public class UpdateToRequiredVersionFragment extends com.trello.rxlifecycle.components.support.RxFragment {

    RefWatcher refWatcher;

    @Override
    public void onDestroyView() {
        timber.log.Timber.d("onDestroy");
        super.onDestroyView();
        ButterKnife.unbind(this);

        RefWatcher refWatcher = this.refWatcher;

        if (refWatcher != null) {
            // The null check skips leak watching when refWatcher was never set.
            refWatcher.watch(this);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(
                R.layout.fragment_update_to_required_version,
                container,
                false
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MintApp.from(getActivity())
                .getAppComponent()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.update_button)
    void onUpdateClicked() {
        // Nothing is dismissed or replaced after launching the store, so this fragment is still in
        // place when the user returns.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=me.mint")));
    }
}
