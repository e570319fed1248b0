/*
 * Shows one sticker set as a grid and forwards the picked sticker to a host listener. Injection in
 * onCreate fills the image loader, item size, content resolver and leak watcher. onViewCreated
 * binds the RecyclerView, builds the StickerAdapter and starts loader 1. That loader's cursor of
 * the set's stickers, ordered by in_order, is swapped into the adapter. Picks arrive at
 * onValueChanged from the adapter and go to the listener chosen in onAttach, which is cleared
 * again on detach.
 */
package me.mint.ui.chat.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.db.CursorLoaderCallbacks;
import me.mint.db.MintDbContract;
import me.mint.ui.adapter.StickerAdapter;
import me.mint.ui.adapter.StringListener;

public class StickerPickerFragment extends Fragment implements StringListener {
    /**
     * The sticker_set_id value the loader query matches.
     */
    private static final String PACK_ID = "n0TVX";
    @Bind(R.id.recycler_stickers)
    RecyclerView mStickersRecyclerView;
    private StickerAdapter stickerAdapter;
    private StringListener pickerListener;
    /**
     * One instance per fragment, handed to the loader manager in onViewCreated.
     */
    private final StickerPickerFragment.StickerLoaderCallbacks loaderCallbacks = new StickerPickerFragment.StickerLoaderCallbacks();

    /**
     * These four are set by injection in onCreate (see StickerPickerFragmentMembersInjector) and
     * are not available before it.
     */
    ObservableValue<Integer> itemSizeProvider;
    Picasso imageLoader;
    ContentResolver contentResolver;
    RefWatcher refWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_picker, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the RecyclerView reference; the leak watcher, when one was injected,
        // then watches the destroyed fragment for collection.
        ButterKnife.unbind(this);
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If none of the three implements StringListener, pickerListener keeps its previous value
        // (null after onDetach), and onValueChanged drops picks.
        FragmentActivity activity = getActivity();
        Fragment parentFragment = getParentFragment();
        Fragment targetFragment = getTargetFragment();

        // The listener is taken from the activity, else the parent fragment, else the target fragment.
        if (activity != null && activity instanceof StringListener) {
            pickerListener = (StringListener) activity;
        } else if (parentFragment != null && parentFragment instanceof StringListener) {
            pickerListener = (StringListener) parentFragment;
        } else if (targetFragment != null && targetFragment instanceof StringListener) {
            pickerListener = (StringListener) targetFragment;
        }
    }

    @Override
    public void onCreate(final Bundle state) {
        super.onCreate(state);
        // Injection has to happen here, before onViewCreated reads itemSizeProvider and
        // imageLoader.
        MintApp.from(getActivity()).getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The column count comes from a resource integer, so it can differ between configurations.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                getResources().getInteger(R.integer.sticker_preview_per_row));

        mStickersRecyclerView.setLayoutManager(layoutManager);
        // The fragment passes itself as the adapter's StringListener, so taps reach onValueChanged
        // below. The item size is read only once, at view creation.
        stickerAdapter = new StickerAdapter(getContext(), imageLoader,
                itemSizeProvider.getValue(), this);
        mStickersRecyclerView.setAdapter(stickerAdapter);

        // Loader id 1 is the only id the callbacks accept; any other id throws
        // IllegalArgumentException.
        getLoaderManager().initLoader(1, null, loaderCallbacks);
    }

    @Override
    public void onValueChanged(String result) {
        if (pickerListener != null) {
            pickerListener.onValueChanged(result);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        pickerListener = null;
    }

    /**
     * Handles loader 1 only; each callback throws IllegalArgumentException for any other id.
     */
    private class StickerLoaderCallbacks extends CursorLoaderCallbacks {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            switch (id) {
                case 1:
                    // Selects rowid, id, blob and in_order of the stickers whose sticker_set_id
                    // equals PACK_ID, in ascending in_order.
                    return new CursorLoader(getContext(), MintDbContract.ChatStickerSetStickersTable.fullUri,
                            new String[]{"rowid", "id", "blob", "in_order"},
                            "sticker_set_id = ?",
                            new String[]{PACK_ID},
                            "in_order ASC");
            }
            throw new IllegalArgumentException("Unsupported loader id " + id);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            int id = loader.getId();
            if (id != 1) {
                throw new IllegalArgumentException("Unsupported loader id " + id);
            }
            // Resetting hands the adapter null, so it stops reading the cursor the loader is
            // releasing.
            stickerAdapter.swapCursor(null);
        }

        @Override
        protected void onSafeLoadFinished(Loader<Cursor> loader, Cursor data) {
            int id = loader.getId();
            if (id != 1) {
                throw new IllegalArgumentException("Unsupported loader id " + id);
            }
            stickerAdapter.swapCursor(data);
            // The cursor watches the table's contentUri, so a change notified there makes the
            // loader reload and deliver a new cursor here.
            data.setNotificationUri(contentResolver, MintDbContract.ChatStickerSetStickersTable.contentUri);
        }
    }
}
