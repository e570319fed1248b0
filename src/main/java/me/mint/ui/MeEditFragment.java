/*
 * Lets the user edit their own profile on one screen. Five cursor loaders read the profile,
 * profile photos, Instagram media, Spotify tracks and Spotify album images from the local content
 * provider, and their results fill the views and adapters. Edits go into local tables, in-memory
 * protobuf lists and persisted dirty flags. saveAllChanges reads those flags and sends only the
 * dirty parts through the repositories, on pause and before each Facebook sync. Adding a photo
 * travels as a local broadcast to addPhotoReceiver, then through a picker or the gallery, the
 * cropper and uploadPhoto, which ends in profileSync.syncAll.
 */
package me.mint.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.rx.preferences.Preference;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;
import com.theartofdev.edmodo.cropper.CropImage;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.SyncManager;
import me.mint.api.rest.v2.model.Connections;
import me.mint.data.api.MintApiRepository;
import me.mint.data.facebook.FacebookRepository;
import me.mint.data.gtm.Analytics;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.data.upload.UploadRepository;
import me.mint.data.user.ProfileValues;
import me.mint.data.user.UserRepository;
import me.mint.data.user.features.UserFeatures;
import me.mint.db.CursorLoaderCallbacks;
import me.mint.db.MintDbContract;
import me.mint.proto.Messages;
import me.mint.rx.EmptySubscriber;
import me.mint.rx.ErrorAction;
import me.mint.ui.adapter.InstagramPhotosProfileAdapter;
import me.mint.ui.adapter.ProfilePhotosDragSortAdapter;
import me.mint.ui.adapter.SpotifyTrackAdapter;
import me.mint.ui.adapter.SpotifyTracksProfileAdapter;
import me.mint.ui.premium.BuyPremiumDialogFragment;
import me.mint.ui.view.GridEdgeSpacingDecoration;
import me.mint.ui.view.SpacingItemDecoration;
import me.mint.ui.view.education.EducationItem;
import me.mint.ui.view.education.EducationPickerFragment;
import me.mint.ui.view.work.WorkEntryItem;
import me.mint.ui.view.work.WorkItem;
import me.mint.ui.view.work.WorkPickerFragment;
import me.mint.utils.AvatarPrefetchUtils;
import me.mint.utils.DateTimeUtils;
import me.mint.utils.ImagePrefetcher;
import me.mint.utils.KeyboardUtils;
import me.mint.utils.Logger;
import me.mint.utils.SelectionUpdater;
import me.mint.utils.UserPhotoOptionStore;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.ChronoUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Extends RxFragment so that bindToLifecycle and bindUntilEvent end subscriptions at the matching
 * lifecycle event of this fragment.
 */
public class MeEditFragment extends RxFragment {
    public static final String TAG = "MeEditFragment";

    @Inject ContentResolver contentResolver;
    /**
     * Despite its name this is the Picasso instance. It loads photo thumbnails, prefetches Spotify
     * album art and cancels loads by cache key.
     */
    @Inject Picasso bus;
    @Inject Resources resources;
    @Inject Handler handler;
    @Inject UserRepository userRepository;
    @Inject UserPhotoOptionStore workSaver;
    @Inject SelectionUpdater educationSaver;
    @Inject FacebookRepository facebookRepository;
    @Inject LocalBroadcastManager localBroadcasts;
    @Inject CallbackManager facebookCallbackManager;
    @Inject MintApiRepository apiService;
    @Inject SyncManager profileSync;
    @Inject UploadRepository photoUploader;
    @Inject Analytics gtmTracker;
    @Inject ErrorHandler errorHandler;
    @Inject ObservableValue<Integer> spotifyImageSize;
    @Inject SpotifyRepository spotifyConnection;
    @Inject Preference<String> userId;
    /**
     * Set when a privacy switch change is accepted. onPause sends both toggles to the API and
     * clears the flag only after that call succeeds.
     */
    @Inject Preference<Boolean> profileDirty;
    /**
     * Each dirty flag is read by one save method and cleared only after its repository call emits,
     * so a failed save leaves it set for the next attempt. Being preferences, the flags outlive
     * this fragment.
     */
    @Inject Preference<Boolean> photosDirty;
    @Inject Preference<Boolean> workDirty;
    @Inject Preference<Boolean> educationDirty;
    @Inject Preference<Boolean> aboutDirty;
    /**
     * These hold the last accepted switch values. They seed the switches in setupSwitches, and the
     * switch filters compare each event against them.
     */
    @Inject Preference<Boolean> dontShowAgeSetting;
    @Inject Preference<Boolean> dontShowDistanceSetting;
    @Inject ObservableValue<String> instagramToken;
    @Inject ObservableValue<Integer> instagramColumns;
    @Inject ObservableValue<String> availabilityState;
    /**
     * Passed to the cropper as its output location.
     */
    @Inject ObservableValue<Uri> lastUriState;
    @Inject UserFeatures premiumFeatures;
    @Inject ObservableValue<Integer> cropAspectX;
    @Inject ObservableValue<Integer> cropAspectY;
    @Inject RefWatcher refWatcher;

    @Bind(R.id.work_button) TextView mWorkButton;
    @Bind(R.id.user_profile_edit_toolbar) Toolbar mActionBarToolbar;
    @Bind(R.id.user_profile_photo_recycler_view) RecyclerView mUserProfilePhotosRecyclerView;
    @Bind(R.id.education_button) TextView mEducationButton;
    @Bind(R.id.about_edit_text) EditText mAboutEditText;
    @Bind(R.id.counter_text) TextView mCounterText;
    @Bind(R.id.me_edit_sync_fb_button) View mSyncFbButton;
    @Bind(R.id.me_edit_name_text) TextView mNameText;
    @Bind(R.id.me_edit_age_text) TextView mAgeText;
    @Bind(R.id.me_edit_gender_text) TextView mGenderText;
    @Bind(R.id.progress_overlay) FrameLayout mProgressOverlay;
    @Bind(R.id.dont_show_my_age_switch) SwitchCompat mDontShowMyAgeSwitch;
    @Bind(R.id.dont_show_my_distance_switch) SwitchCompat mDontShowMyDistanceSwitch;
    @Bind(R.id.instagram_connection_switch) SwitchCompat mInstagramConnectionSwitch;
    @Bind(R.id.spotify_connection_switch) SwitchCompat mSpotifyConnectionSwitch;
    @Bind(R.id.instagram_photos_recycler) RecyclerView mInstagramPhotosRecyclerView;
    @Bind(R.id.spotify_tracks_recycler) RecyclerView mSpotifyTracksRecyclerView;

    /**
     * Registered only between onResume and onPause. It receives the broadcasts sent by
     * updatePhotoListener and offers three photo sources in a dialog.
     */
    private final BroadcastReceiver addPhotoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag is true only for the replace choice. It sends the new photo to position 1;
            // otherwise the position is photosAdapter.getPhotoCount().
            boolean replacePhoto = intent.getBooleanExtra("extraReplacePhoto", false);
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.add_a_new_photo)
                    .setItems(new String[] {
                                    resources.getString(R.string.add_from_facebook),
                                    resources.getString(R.string.add_from_instagram),
                                    resources.getString(R.string.choose_from_gallery)
                            },
                            (dialog, which) -> {
                                Fragment nextFragment;
                                switch (which) {
                                    case 0:
                                        nextFragment = new FacebookAlbumsFragment();
                                        break;
                                    case 1:
                                        // With no stored Instagram token the user is sent to log
                                        // in first; otherwise straight to the photo list.
                                        String token = instagramToken.getValue();
                                        nextFragment = token != null ?
                                                new InstagramPhotosFragment() :
                                                new InstagramLoginFragment();
                                        break;
                                    default:
                                        // The gallery pick uses request code 100, which
                                        // onActivityResult turns into a crop. It returns early, so
                                        // no photoPosition bundle is built for this path.
                                        Intent mIntent = new Intent(Intent.ACTION_PICK);
                                        mIntent.setType("image/*");
                                        startActivityForResult(mIntent, 100);
                                        return;
                                }
                                // Only the Facebook and Instagram fragments get here. They receive
                                // the target position in their arguments and open above the main
                                // container.
                                Bundle bundle = new Bundle();
                                bundle.putInt("photoPosition",
                                        replacePhoto ? 1 : photosAdapter.getPhotoCount());
                                nextFragment.setArguments(bundle);
                                openFragment(nextFragment);
                                dialog.dismiss();
                            })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        }
    };

    /**
     * Created in setupPhotoList. Its photo-id CSV is what saveAllChanges and uploadPhoto send to
     * the repository.
     */
    ProfilePhotosDragSortAdapter photosAdapter;
    /**
     * Rebuilt on every photo loader result and padded with placeholders. Index 0 is compared with
     * firstPhotoId to decide whether the avatar changed.
     */
    List<ProfilePhotosDragSortAdapter.PhotoItem> photoItems;
    /**
     * The latest cursor from loader 5. The album prefetch reads it on an io thread, and it is set
     * back to null when that loader resets.
     */
    protected Cursor albumCursor;

    /**
     * Parsed from the profile blobs and mutated in place by the pickers. The save methods send
     * these lists together with the current selection.
     */
    private Messages.ItemSet workItems;
    private Messages.ItemList educationItems;
    /**
     * Hold the last pick made in this fragment instance. They stay null until the user picks
     * something.
     */
    private WorkEntryItem workSelection;
    private EducationItem educationSelection;
    private InstagramPhotosProfileAdapter instagramAdapter;
    private SpotifyTracksProfileAdapter spotifyAdapter;
    private GridEdgeSpacingDecoration instagramDecorationVertical;
    private GridEdgeSpacingDecoration instagramDecorationHorizontal;
    /**
     * The layout mode last applied to the Instagram list. It starts false, so the grid is only
     * rebuilt once the adapter reports true.
     */
    private boolean instagramGridMode;

    /**
     * Positions whose pending Spotify image loads get their Picasso tag cancelled.
     */
    protected final PublishSubject<Integer> trackPreloadPositions = PublishSubject.create();
    /**
     * Positions whose album art gets prefetched. Both subjects are consumed in setupSpotify.
     */
    protected final PublishSubject<Integer> albumImagePositions = PublishSubject.create();

    /**
     * Turns prefetch callbacks from ListPrefetcher into the two position streams: a prefetch goes
     * to albumImagePositions and a cancel goes to trackPreloadPositions.
     */
    protected final ListPrefetcher.PrefetchListener dragListener = new ListPrefetcher.PrefetchListener() {
        @Override public void onPrefetchItem(int index) {
            albumImagePositions.onNext(index);
        }

        @Override public void onCancelItem(int index) {
            trackPreloadPositions.onNext(index);
        }
    };

    /**
     * A single instance serves all five loader ids and switches on the id inside each callback.
     */
    private MeEditFragment.ProfileLoaderCallbacks loaderCallbacks = new MeEditFragment.ProfileLoaderCallbacks();

    /**
     * The bio from the last profile load. The about text watcher compares the field against it to
     * decide whether to set aboutDirty.
     */
    String aboutText = "";
    /**
     * Set once, from the first row of the first photo load that has rows, and never reset
     * afterwards.
     */
    String firstPhotoId = null;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup group,
                  Bundle savedInstanceState) {
        // bind must run before setSupportActionBar, because mActionBarToolbar is null until then.
        // The cast assumes the host activity is MainActivity.
        View root = inflater.inflate(R.layout.fragment_me_edit, group, false);
        ButterKnife.bind(this, root);
        ((MainActivity) getActivity()).setSupportActionBar(mActionBarToolbar);
        // Needed so that onOptionsItemSelected receives taps on the up arrow configured in
        // setupToolbar.
        setHasOptionsMenu(true);
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id is the up arrow, and tapping it behaves like the back key.
        if (id == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203: crop result, 204: crop error
        if (requestCode == 203) {
            // The crop result is read before resultCode is checked. Success uploads the photo;
            // code 204 falls through to the error broadcast; any other code, such as a cancel,
            // returns silently.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                uploadPhoto(result.getUri());
                return;
            } else if (resultCode != 204) {
                return;
            }
        } else if (requestCode == 100) {
            // For a gallery pick, a non-OK result returns silently. An OK result without a data
            // URI falls through to the error broadcast.
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            Uri selectedImageUri = data.getData();
            if (selectedImageUri != null) {
                startCrop(selectedImageUri);
                return;
            }
        } else {
            // Any other request code goes to the Facebook SDK first, so it can handle its own
            // result before the current token is read. With no token the method returns without an
            // error.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null) {
                // Fetches the profile with the token, then saves local edits and syncs. The work
                // runs on io and the result on the main thread, and bindToLifecycle drops it if
                // the fragment ends first.
                profileSync.fetchProfile(accessToken.getToken())
                        .flatMap(s -> saveProfileAndSync())
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(x -> hideProgress(), throwable -> {
                            hideProgress();
                            errorHandler.showSomethingWentWrong(throwable);
                        });
            }
            return;
        }
        // Reached only by crop error 204 or by an OK gallery result without a URI.
        errorHandler.broadcastSomethingWentWrong();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView and onViewCreated, because every setup step
        // uses injected fields.
        MintApp.from(getActivity()).getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The setup steps run before the loaders start, because onLoadFinished uses photosAdapter,
        // instagramAdapter and spotifyAdapter. setupSpotify starts loaders 4 and 5, and loader 3
        // is started later by applyConnections.
        setupToolbar();
        setupPhotoList();
        setupAboutField();
        setupWorkPicker();
        setupEducationPicker();
        setupSwitches();
        setupInstagram();
        setupSpotify();
        // 1: profile, 2: profile photos
        getLoaderManager().initLoader(1, null, loaderCallbacks);
        getLoaderManager().initLoader(2, null, loaderCallbacks);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Switches the window to resize for the keyboard while this screen is visible. onPause
        // restores it.
        KeyboardUtils.setAdjustResize(getActivity());
        // Paired with unregisterReceiver in onPause, so add-photo requests are handled only while
        // this fragment is resumed.
        localBroadcasts.registerReceiver(addPhotoReceiver,
                new IntentFilter("broadcastAddPhotoDialog"));
        gtmTracker.trackScreen("MeEditScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.setAdjustNothing(getActivity());
        localBroadcasts.unregisterReceiver(addPhotoReceiver);
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the about field's window token.
        inputManager.hideSoftInputFromWindow(mAboutEditText.getWindowToken(), 0);
        // The photo CSV and the about text are read here on the main thread when the observables
        // are built; only the network work runs on io. Nothing binds this to the lifecycle, so the
        // save keeps going after the pause, and errors are only logged.
        saveAllChanges()
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {}, throwable -> timber.log.Timber.e(throwable, "onPause saveProfileChanges"));
        // Sends both privacy toggles, with null as the first argument. It is bound to the
        // activity's lifecycle rather than the fragment's, and clears profileDirty only on
        // success.
        if (Boolean.TRUE.equals(profileDirty.get())) {
            apiService.updateSettingsToggles(null, dontShowAgeSetting.get(), dontShowDistanceSetting.get())
                    .compose(((RxAppCompatActivity) getActivity()).bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                            response -> profileDirty.set(false),
                            throwable -> errorHandler.handleError(throwable)
                    );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound views. RefWatcher then reports if this fragment stays reachable after
        // destruction.
        ButterKnife.unbind(this);
        if (refWatcher != null) {
            refWatcher.watch(MeEditFragment.this);
        }
    }

    /**
     * A null age hides the age view with INVISIBLE, which keeps its space in the layout.
     */
    void showNameAgeGender(String name, Long age, String gender) {
        mNameText.setText(name);
        if (age != null) {
            mAgeText.setVisibility(View.VISIBLE);
            String ageStr;
            ageStr = String.valueOf(age);
            mAgeText.setText(ageStr);
        } else {
            mAgeText.setVisibility(View.INVISIBLE);
        }
        mGenderText.setText(gender);
    }


    /**
     * Stores the pick, flags only its entry in educationItems and refreshes the button. The caller
     * sets educationDirty before calling this.
     */
    void onEducationPicked(final EducationItem selection) {
        educationSelection = selection;
        SelectionUpdater.markOnlySelected(selection.getEducationEntry(), educationItems);
        applyEducation(educationItems);
    }

    /**
     * Marks the chosen option in workItems by type and label, then refreshes the work button text.
     */
    void onWorkPicked(final WorkEntryItem selection) {
        workSelection = selection;
        UserPhotoOptionStore.markSelectedOption(selection.getType(),
                selection.getLabel(), workItems);
        applyWork(getActivity(), workItems);
    }

    /**
     * Each enabled item overwrites the button text, so the last enabled item wins. If no item is
     * enabled, the text stays unchanged. The null check covers calls after unbind.
     */
    private void applyWork(Context context, Messages.ItemSet itemSet) {
        for (Messages.Detail item : itemSet.items) {
            if (item.enabled && mWorkButton != null) {
                String workText = ProfileValues.WorkListBuilder.formatWork(context, item);
                mWorkButton.setText(workText);
            }
        }
    }

    /**
     * Nothing happens unless the stored educationItems has entries. Otherwise the last flagged
     * item's value becomes the button text.
     */
    private void applyEducation(Messages.ItemList educationItems) {
        if (SelectionUpdater.hasEntries(this.educationItems)) {
            for (Messages.Item item : educationItems.items) {
                if (item.flag && mEducationButton != null) {
                    mEducationButton.setText(item.value);
                }
            }
        }
    }

    /**
     * True only when a connections object exists and carries an Instagram connection.
     */
    private boolean hasInstagram(Connections connections) {
        return connections != null &&
                connections.getInstagramConnection() != null;
    }

    /**
     * Opens CropImageActivity with a fixed aspect ratio from the injected values, rotation off,
     * JPEG at quality 75 and a minimum result of 300 by 300. The result returns with code 203 to
     * onActivityResult.
     */
    private void startCrop(Uri imageUri) {
        CropImage.activity(imageUri)
                .setActivityMenuIconColor(resources.getColor(R.color.darkgray))
                .setAllowRotation(false)
                .setFixAspectRatio(true)
                .setAspectRatio(cropAspectX.getValue(), cropAspectY.getValue())
                .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                .setOutputCompressQuality(75)
                .setOutputUri(lastUriState.getValue())
                .setMinCropResultSize(300, 300)
                .start(getContext(), this, CropImageActivity.class);
    }


    private void setupPhotoList() {
        // After a drag, positions are rewritten 1-based in list order, skipping placeholders, so
        // [A, B, C] become A=1, B=2, C=3. They are first written negated: a position that another
        // photo still holds would replace that row (UNIQUE (user_id, position) ON CONFLICT REPLACE).
        // notifyChange then reloads the photo loader, whose cursor is registered on this URI.
        ProfilePhotosDragSortAdapter.OnOrderChangedListener orderChanged = items -> {
            // The outer loop runs twice, first with sign -1 and then with +1, and placeholders get
            // no row. For [B, A, placeholder] it writes B=-1, A=-2, then B=1, A=2.
            for (int sign = -1; sign <= 1; sign += 2) {
                for (int i = 0; i < items.size(); i++) {
                    ProfilePhotosDragSortAdapter.PhotoItem photoItem = items.get(i);

                    if (!(photoItem instanceof ProfilePhotosDragSortAdapter.AddPhotoPlaceholder)) {
                        ContentValues values = new ContentValues();
                        values.put("position", sign * (i + 1));
                        contentResolver.update(MintDbContract.ProfilePhotosTable.contentUri,
                                values,
                                "id = ?",
                                new String[] {String.valueOf(photoItem.getPhotoId())});
                    }
                }
            }

            // Marks the photos dirty so the next saveAllChanges sends the new order.
            photosDirty.set(true);

            contentResolver.notifyChange(MintDbContract.ProfilePhotosTable.contentUri, null);
        };

        // Asks for confirmation, then deletes the photo at index which and renumbers the others.
        // For [A, B, C] with which=1: A gets 1, B is deleted so removed becomes 1, and C gets
        // 3-1=2.
        ProfilePhotosDragSortAdapter.OnPhotoRemovedListener photoRemoved = (items, which) ->
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.delete_photo))
                        .setPositiveButton(getString(R.string.delete), (dialog, id) -> {
                            int removed = 0;
                            for (int i = 0; i < items.size(); i++) {
                                ProfilePhotosDragSortAdapter.PhotoItem photoItem = items.get(i);

                                if (!(photoItem instanceof ProfilePhotosDragSortAdapter.AddPhotoPlaceholder)) {
                                    if (i == which) {
                                        removed += contentResolver.delete(
                                                MintDbContract.ProfilePhotosTable.contentUri,
                                                "id = ?",
                                                new String[] {String.valueOf(photoItem.getPhotoId())});
                                    } else {
                                        ContentValues values = new ContentValues();
                                        // removed counts the rows that delete reported. If the
                                        // delete matched nothing, later photos keep i+1.
                                        values.put("position", i + 1 - removed);
                                        contentResolver.update(MintDbContract.ProfilePhotosTable.contentUri,
                                                values,
                                                "id = ?",
                                                new String[] {String.valueOf(photoItem.getPhotoId())});
                                    }
                                }
                            }

                            photosDirty.set(true);

                            // Removing the photo and appending a placeholder keeps the list the
                            // same length. notifyDataSetChanged redraws at once, and notifyChange
                            // reloads the photo loader.
                            items.remove(which);
                            items.add(new ProfilePhotosDragSortAdapter.AddPhotoPlaceholder());
                            photosAdapter.notifyDataSetChanged();

                            contentResolver.notifyChange(MintDbContract.ProfilePhotosTable.contentUri, null);
                        })
                        .setNegativeButton(getString(R.string.cancel), null)
                        .create()
                        .show();

        // Both choices send the same broadcast to addPhotoReceiver, and only the replace choice
        // adds extraReplacePhoto. Any other id returns without sending anything.
        ProfilePhotosDragSortAdapter.OnPhotosChangedListener updatePhotoListener = items ->
                new AlertDialog.Builder(getActivity())
                        .setItems(new String[] {
                                        getString(R.string.replace_photo),
                                        getString(R.string.add_a_new_photo)
                                },
                                (dialog, id) -> {
                                    Intent intent;
                                    switch (id) {
                                        case 0:
                                            gtmTracker.trackEvent("MeEditScreen", "AddPhotoTap");
                                            intent = new Intent("broadcastAddPhotoDialog");
                                            intent.putExtra("extraReplacePhoto", true);
                                            break;
                                        case 1:
                                            gtmTracker.trackEvent("MeEditScreen", "AddPhotoTap");
                                            intent = new Intent("broadcastAddPhotoDialog");
                                            break;
                                        default:
                                            return;
                                    }
                                    localBroadcasts.sendBroadcast(intent);
                                })
                        .setNegativeButton(getString(R.string.cancel), null)
                        .create()
                        .show();

        // The profile photo grid has three columns.
        final int columnCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columnCount);
        mUserProfilePhotosRecyclerView.setLayoutManager(layoutManager);
        mUserProfilePhotosRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the three listeners above and the local broadcast manager.
        photosAdapter = new ProfilePhotosDragSortAdapter(
                mUserProfilePhotosRecyclerView,
                getActivity(),
                localBroadcasts,
                bus,
                gtmTracker,
                orderChanged,
                photoRemoved,
                updatePhotoListener
        );
        mUserProfilePhotosRecyclerView.setAdapter(photosAdapter);
    }

    private void setupAboutField() {
        mAboutEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many characters remain: a limit of 500 with 120 typed shows 380. It
                // also runs when the loader calls setText.
                int maxAboutLength = getActivity().getResources()
                        .getInteger(R.integer.profile_about_chars_count);
                int length = s.length();
                mCounterText.setText(String.valueOf(maxAboutLength - length));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The load path sets aboutText before calling setText, so loading does not mark
                // the field dirty. Nothing here clears the flag, so typing back to the original
                // text leaves it set until a save.
                if (isChanged(s.toString())) {
                    aboutDirty.set(true);
                }
            }

            private boolean isChanged(String text) {
                return (aboutText != null && !aboutText.equals(text))
                        || (aboutText == null && text != null);
            }
        });
    }

    private void setupSwitches() {
        // Returns the value to store. Premium and "available" accepts the change and sets
        // profileDirty. Premium while unavailable broadcasts a no-internet error and inverts the
        // value. Non-premium opens the premium dialog at page 5 and inverts the value.
        Func1<Boolean, Observable<Boolean>> checkPremium = checked -> {
            if (premiumFeatures.isPremium()) {
                if ("available".equals(availabilityState.getValue())) {
                    profileDirty.set(true);
                } else {
                    errorHandler.broadcastNoInternetError();
                    checked = !checked;
                }
            } else {
                BuyPremiumDialogFragment.showDialogAtPage(
                        getActivity(),
                        getChildFragmentManager(),
                        5);
                checked = !checked;
            }
            return Observable.just(checked);
        };

        // The stored values are applied before subscribing. The filter below then drops the
        // initial state the binding reports, because it equals the setting.
        mDontShowMyAgeSwitch.setChecked(dontShowAgeSetting.get());
        mDontShowMyDistanceSwitch.setChecked(dontShowDistanceSetting.get());

        // The filter also drops the echo of setChecked in the subscriber. For example, a
        // non-premium user turns the switch on, checkPremium returns false, false is stored, the
        // switch is set back, and that false event matches the setting and is dropped.
        com.jakewharton.rxbinding.widget.RxCompoundButton.checkedChanges(mDontShowMyAgeSwitch)
                .compose(bindToLifecycle())
                .filter(checked -> checked != dontShowAgeSetting.get())
                .flatMap(checkPremium)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checked -> {
                    dontShowAgeSetting.set(checked);
                    mDontShowMyAgeSwitch.setChecked(checked);
                });

        com.jakewharton.rxbinding.widget.RxCompoundButton.checkedChanges(mDontShowMyDistanceSwitch)
                .compose(bindToLifecycle())
                .filter(checked -> checked != dontShowDistanceSetting.get())
                .flatMap(checkPremium)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checked -> {
                    dontShowDistanceSetting.set(checked);
                    mDontShowMyDistanceSwitch.setChecked(checked);
                });
    }

    /**
     * Local edits are saved first, then the API syncs the Facebook profile, then everything is
     * synced. Each step starts only after the previous one emits.
     */
    private Observable<Void> saveProfileAndSync() {
        return saveAllChanges()
                .flatMap(none -> apiService.syncFacebookProfile())
                .flatMap(none -> profileSync.syncAll());
    }

    /**
     * merge subscribes to all four saves, and lastOrDefault turns them into one emission after all
     * complete, or an error as soon as any fails. A clean part emits just(null), so with nothing
     * dirty the result is null at once.
     */
    private Observable<Void> saveAllChanges() {
        return Observable
                .merge(saveUserPhotos(photosAdapter.getPhotoIdsCsv()), saveAboutIfDirty(),
                        saveEducationIfDirty(), saveWorkIfDirty())
                .lastOrDefault(null);
    }

    /**
     * Compares the first photo loaded with the current item at index 0. After [A, B] is dragged to
     * [B, A] it returns true; with no recorded id or an empty list it returns false.
     */
    private boolean hasFirstPhotoChanged() {
        if (firstPhotoId != null && photoItems.size() > 0) {
            ProfilePhotosDragSortAdapter.PhotoItem firstPhoto = photoItems.get(0);
            if (firstPhoto != null) {
                return !firstPhotoId.equals(firstPhoto.getPhotoId());
            }
        }
        return false;
    }

    /**
     * When the photos are dirty, a changed first photo sends the new first photo's avatar URL with
     * the ids; otherwise only the ids are refreshed. The flag is cleared after the call emits.
     */
    private Observable<Void> saveUserPhotos(String photoIds) {
        return Boolean.TRUE.equals(photosDirty.get()) ?
                (hasFirstPhotoChanged() ?
                        userRepository
                                .updateAvatar(photoIds, photoItems.get(0).getAvatarUrl())
                                .doOnNext(s -> photosDirty.set(false)) :
                        userRepository
                                .refreshAvatar(photoIds)
                                .doOnNext(s -> photosDirty.set(false))) :
                Observable.just(null);
    }

    /**
     * The about text is read when this method is called, not when the observable is subscribed.
     */
    private Observable<Void> saveAboutIfDirty() {
        return Boolean.TRUE.equals(aboutDirty.get()) ?
                userRepository
                        .updateBio(mAboutEditText.getText().toString())
                        .doOnNext(s -> aboutDirty.set(false)) :
                Observable.just(null);
    }

    /**
     * Sends the work list with the label of the last pick, which is null if nothing was picked in
     * this instance.
     */
    private Observable<Void> saveWorkIfDirty() {
        return Boolean.TRUE.equals(workDirty.get()) ?
                workSaver
                        .updateOption(selectedWorkId(), workItems)
                        .doOnNext(s -> workDirty.set(false)) :
                Observable.just(null);
    }

    /**
     * Sends the education list with the entry of the last pick, which is null if nothing was
     * picked in this instance.
     */
    private Observable<Void> saveEducationIfDirty() {
        return Boolean.TRUE.equals(educationDirty.get()) ?
                educationSaver
                        .updateSelection(selectedEducation(), educationItems)
                        .doOnNext(s -> educationDirty.set(false)) :
                Observable.just(null);
    }

    private Messages.Item selectedEducation() {
        return educationSelection != null ?
                educationSelection.getEducationEntry() : null;
    }

    private String selectedWorkId() {
        return workSelection != null ?
                workSelection.getLabel() : null;
    }

    /**
     * If parsing fails, the previous list is kept, and it is still applied to the button.
     */
    void loadEducation(byte[] bytes) {
        try {
            educationItems = Messages.ItemList.parseFrom(bytes);
        } catch (Exception exception) {
            timber.log.Timber.e(exception, "Could not deserialize education item");
        }
        applyEducation(educationItems);
    }

    /**
     * If parsing fails, workItems keeps its previous value and that value is still applied when
     * it is not null.
     */
    void loadWork(Context context, byte[] bytes) {
        try {
            workItems = Messages.ItemSet.parseFrom(bytes);
        } catch (Exception exception) {
            timber.log.Timber.e(exception, "Could not deserialize education item");
        }
        if (workItems != null) {
            applyWork(context, workItems);
        }
    }

    private void showProgress() {
        mProgressOverlay.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        // The null check is needed because async callbacks can land after onDestroy has unbound
        // the views.
        if (mProgressOverlay != null) {
            mProgressOverlay.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        // Relies on onCreateView having installed the toolbar as the support action bar, and sets
        // the back icon as the up indicator.
        ActionBar supportActionBar = ((MainActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        // Asks the drawer to close through a local broadcast, after a delay of drawer_close_delay
        // milliseconds.
        handler.postDelayed(
                () -> localBroadcasts.sendBroadcast(new Intent("broadcastCloseDrawer")),
                resources.getInteger(R.integer.drawer_close_delay));
    }

    private void setupEducationPicker() {
        // The current list is passed to the picker only if it has entries. Both outcomes set
        // educationDirty: "none" clears the text and flags, and an item goes to onEducationPicked.
        mEducationButton.setOnClickListener(v -> {
            EducationPickerFragment.Builder builder = new EducationPickerFragment.Builder();
            if (SelectionUpdater.hasEntries(educationItems)) {
                builder.setEducationList(educationItems);
            }
            final EducationPickerFragment educationPickerFragment = (EducationPickerFragment) builder.build();
            educationPickerFragment.setListener(new MultiValuePickerFragment.SelectionListener<EducationItem>() {
                @Override
                public void onNoneItemSelected() {
                    educationDirty.set(true);
                    clearEducation();
                }

                @Override
                public void onItemSelected(EducationItem selectedEntry) {
                    educationDirty.set(true);
                    onEducationPicked(selectedEntry);
                }
            });
            openFragment(educationPickerFragment);
        });
    }

    void clearEducation() {
        clearEducationText();
        clearEducationFlags();
    }

    /**
     * Adds the new fragment over R.id.main instead of replacing it, so this fragment's views
     * remain underneath. The back stack entry is named after the class, and back pops it.
     */
    void openFragment(Fragment fragment) {
        KeyboardUtils.hideKeyboard(getActivity());
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.main, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    private void clearEducationText() {
        if (mEducationButton != null) {
            mEducationButton.setText("");
        }
    }

    private void clearEducationFlags() {
        // Clears every flag in place, so the next education save sends a list with nothing
        // selected.
        if (SelectionUpdater.hasEntries(educationItems)) {
            for (Messages.Item item : educationItems.items) {
                item.flag = false;
            }
        }
    }

    private void setupWorkPicker() {
        // Mirrors the education picker, and casts each selected WorkItem to WorkEntryItem for
        // onWorkPicked.
        mWorkButton.setOnClickListener(v -> {
            WorkPickerFragment.Builder builder = new WorkPickerFragment.Builder();
            if (UserPhotoOptionStore.hasOptions(workItems)) {
                builder.setWorkList(workItems);
            }
            final WorkPickerFragment workPickerFragment = (WorkPickerFragment) builder.build();
            workPickerFragment.setListener(new MultiValuePickerFragment.SelectionListener<WorkItem>() {
                @Override
                public void onNoneItemSelected() {
                    workDirty.set(true);
                    clearWork();
                }

                @Override
                public void onItemSelected(WorkItem selectedEntry) {
                    workDirty.set(true);
                    MeEditFragment.this.onWorkPicked((WorkEntryItem) selectedEntry);
                }
            });
            openFragment(workPickerFragment);
        });
    }

    void clearWork() {
        clearWorkText();
        clearWorkFlags();
    }

    private void clearWorkFlags() {
        // Needs workItems to have been loaded from the profile blob, because it iterates the items
        // directly.
        for (int i = 0; i < workItems.items.length; i++) {
            workItems.items[i].enabled = false;
        }
    }

    private void clearWorkText() {
        if (mWorkButton != null) {
            mWorkButton.setText("");
        }
    }

    @OnClick(R.id.me_edit_sync_fb_button)
    void onSynchronizeFacebookClicked() {
        // The progress overlay stays visible until the chain below emits or fails; both paths hide
        // it.
        showProgress();
        facebookRepository.getPermissions()
                .map(permissions -> true)
                .flatMap(isGranted -> {
                    if (isGranted) {
                        return saveProfileAndSync()
                                .map(s-> isGranted);
                    } else {
                        return Observable
                                .just(isGranted);
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isGranted -> hideProgress(), throwable -> {
                    hideProgress();
                    errorHandler.showSomethingWentWrong(throwable);
                });
    }

    protected void showInstagramCursor(Cursor instagramCursor) {
        // The layout mode can depend on the new data, so it is refreshed after the swap. The list
        // is hidden when the cursor is null or empty.
        instagramAdapter.swapCursor(instagramCursor);
        refreshInstagramLayout();
        mInstagramPhotosRecyclerView
                .setVisibility(instagramCursor != null && instagramCursor.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    protected void showSpotifyCursor(Cursor cursor) {
        // Visibility follows the adapter's item count after the swap.
        spotifyAdapter.swapCursor(cursor);
        mSpotifyTracksRecyclerView
                .setVisibility(spotifyAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    void applyConnections(byte[] connectionsBlob) {
        // Runs on every profile load and reflects the stored connection state in the switch, in
        // loader 3 and in the list visibility.
        Connections connections = ProfileValues.connectionsFromBlob(connectionsBlob);
        // The previous load's listener is dropped, so setting the switch below is not taken for a tap.
        mInstagramConnectionSwitch.setOnCheckedChangeListener(null);

        if (hasInstagram(connections)) {
            setInstagramUsername(connections.getInstagramConnection().getUsername());
            mInstagramConnectionSwitch.setChecked(true);
            // The Instagram media loader runs only while a connection exists. destroyLoader
            // triggers onLoaderReset, which clears the list.
            getLoaderManager().initLoader(3, null, loaderCallbacks);
        } else {
            mInstagramConnectionSwitch.setChecked(false);
            mInstagramPhotosRecyclerView.setVisibility(View.GONE);
            getLoaderManager().destroyLoader(3);
        }

        // The binding first reports the current state, which the filter drops because it matches
        // the connections of this load. The subscription lives until the view is destroyed.
        com.jakewharton.rxbinding.widget.RxCompoundButton.checkedChanges(mInstagramConnectionSwitch)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .filter(checked -> checked != hasInstagram(connections))
                .subscribe(checked -> {
                    if (checked) {
                        showInstagramLogin();
                        // The switch goes back to off after opening login. It turns on only when a
                        // later profile load reports a connection.
                        mInstagramConnectionSwitch.setChecked(false);
                    } else {
                        disconnectInstagram();
                    }
                }, new ErrorAction());
    }

    private void showInstagramLogin() {
        // Same transaction as openFragment, except that the keyboard is not hidden.
        final Fragment fragment = InstagramLoginFragment.newInstance();
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.main, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    private void disconnectInstagram() {
        showProgress();
        // Disconnects on the server, then syncs everything. Progress is shown until either
        // finishes or fails.
        apiService.disconnectInstagram()
                .compose(bindToLifecycle())
                .flatMap(response -> profileSync.syncAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> hideProgress(),
                        throwable -> {
                            hideProgress();
                            errorHandler.showSomethingWentWrong(throwable);
                        });
    }

    private void setupSpotify() {
        // The boolean argument and userId are passed as they stand to the track adapter.
        spotifyAdapter = new SpotifyTracksProfileAdapter(
                getActivity(), bus, userId.get(),
                spotifyImageSize.getValue(), true,
                localBroadcasts
        );

        // Consecutive duplicate positions are dropped, so 3, 3, 4 cancels 3 and then 4. Each
        // position becomes the adapter's cache key, and its Picasso load is cancelled on the main
        // thread.
        trackPreloadPositions
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .onBackpressureDrop()
                .distinctUntilChanged()
                .map(position -> ImagePrefetcher.cacheKey(spotifyAdapter, position))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cacheKey -> bus.cancelTag(cacheKey),
                        throwable -> Logger.logError(throwable, "could not cancel spotify preload"));

        // Each position is read from albumCursor, and any position without an album image is
        // skipped. The URL is paired with the first image size emitted and prefetched under a
        // per-position key for SpotifyTrackAdapter.
        albumImagePositions
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .onBackpressureDrop()
                .distinctUntilChanged()
                .flatMap(position -> Observable
                        .fromCallable(() -> {
                            // albumCursor is null until loader 5 delivers, and a position past the
                            // end fails moveToPosition. Both cases yield null, which the filter
                            // drops.
                            if (albumCursor != null && albumCursor.moveToPosition(position)) {
                                int index = albumCursor.getColumnIndex("album_image");
                                return (albumCursor.getString(index));
                            }
                            return null;
                        })
                        .filter(albumUrl -> !TextUtils.isEmpty(albumUrl))
                        .zipWith(spotifyImageSize.getObservable(),
                                (albumUrl, imageSize) -> AvatarPrefetchUtils.prefetchAvatarUrl(
                                        bus, albumUrl, imageSize,
                                        ImagePrefetcher.cacheKeyForClass(SpotifyTrackAdapter.class.getName(), position)))
                        .flatMap(Observable::asObservable))
                .subscribe(new EmptySubscriber());

        mSpotifyTracksRecyclerView.setAdapter(spotifyAdapter);

        // The list, the prefetch hookup and the switch are configured before the loaders that fill
        // the adapter start.
        setupSpotifyList();
        attachSpotifyDrag();
        setupSpotifySwitch();
        // 4: spotify tracks, 5: spotify album images
        getLoaderManager().initLoader(4, null, loaderCallbacks);
        getLoaderManager().initLoader(5, null, loaderCallbacks);
    }

    private void setupSpotifySwitch() {
        // Login state drives the switch, and these updates stop when the view is destroyed.
        spotifyConnection.observeLoggedIn()
                .asObservable()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(mSpotifyConnectionSwitch::setChecked,
                        new ErrorAction());

        com.jakewharton.rxbinding.widget.RxCompoundButton.checkedChanges(mSpotifyConnectionSwitch)
                .filter(value -> value != spotifyConnection.isLoggedIn())
                .subscribe(value -> {
                    if (value) {
                        spotifyConnection.startLogin(getActivity());
                        mSpotifyConnectionSwitch.setChecked(false);
                    } else {
                        spotifyConnection.logout();
                    }
                }, new ErrorAction());
    }

    private void setupSpotifyList() {
        // The track list fills the width and scrolls horizontally, with spacing between items.
        ViewGroup.LayoutParams layoutParams = mSpotifyTracksRecyclerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mSpotifyTracksRecyclerView.setLayoutParams(layoutParams);

        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mSpotifyTracksRecyclerView.setLayoutManager(mLayoutManager);

        SpacingItemDecoration decoration =
                new SpacingItemDecoration(R.dimen.profile_details_horizontal_scroller_margin);
        mSpotifyTracksRecyclerView.addItemDecoration(decoration);
    }

    private void setupInstagram() {
        // Created before the loaders start, so setInstagramUsername and showInstagramCursor always
        // find it.
        instagramAdapter = new InstagramPhotosProfileAdapter(getActivity(), bus,
                instagramColumns.getValue(),
                userId.get(),
                localBroadcasts);
        mInstagramPhotosRecyclerView.setAdapter(instagramAdapter);
        refreshInstagramLayout();
        attachSpotifyDrag();
    }

    private void refreshInstagramLayout() {
        // The grid is rebuilt only when the mode the adapter reports differs from the cached mode.
        boolean requiredGridMode = instagramAdapter.getProgressPosition();
        if (requiredGridMode != instagramGridMode) {
            instagramGridMode = requiredGridMode;
            rebuildInstagramGrid();
        }
    }

    private void rebuildInstagramGrid() {
        // Existing child views are removed before a new layout manager and decorations are
        // installed.
        mInstagramPhotosRecyclerView.removeAllViews();

        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            private static final int INSTAGRAM_TRIPLE_SPAN = 2;

            @Override
            public int getSpanSize(int position) {
                // view type 101 takes a wider span
                switch (instagramAdapter.getItemViewType(position)) {
                    case 101:
                        return INSTAGRAM_TRIPLE_SPAN;
                }
                return 1;
            }
        };

        if (instagramAdapter.getProgressPosition()) {
            setupInstagramRows(spanSizeLookup);
        } else {
            setupInstagramColumns(spanSizeLookup);
        }
    }

    /**
     * In row mode the list wraps its width and lays out vertically, with instagram_images_per_row
     * spans.
     */
    public void setupInstagramRows(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        ViewGroup.LayoutParams layoutParams = mInstagramPhotosRecyclerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mInstagramPhotosRecyclerView.setLayoutParams(layoutParams);

        int rows = getResources().getInteger(R.integer.instagram_images_per_row);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                rows, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        mInstagramPhotosRecyclerView.setLayoutManager(layoutManager);

        // The old decoration is removed first, so only one spacing decoration is ever attached.
        removeInstagramDecorations();
        instagramDecorationVertical = new GridEdgeSpacingDecoration(1,
                (int) getResources().getDimension(R.dimen.profile_details_horizontal_scroller_margin));
        mInstagramPhotosRecyclerView.addItemDecoration(instagramDecorationVertical);
    }


    /**
     * In column mode the list fills the width and scrolls horizontally, with
     * instagram_images_per_column spans.
     */
    private void setupInstagramColumns(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        ViewGroup.LayoutParams layoutParams = mInstagramPhotosRecyclerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mInstagramPhotosRecyclerView.setLayoutParams(layoutParams);

        int columns = getResources().getInteger(R.integer.instagram_images_per_column);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                columns, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        mInstagramPhotosRecyclerView.setLayoutManager(layoutManager);

        removeInstagramDecorations();
        instagramDecorationHorizontal = new GridEdgeSpacingDecoration(0,
                (int) getResources().getDimension(R.dimen.profile_details_horizontal_scroller_margin));
        mInstagramPhotosRecyclerView.addItemDecoration(instagramDecorationHorizontal);
    }

    private void removeInstagramDecorations() {
        if (instagramDecorationVertical != null) {
            mInstagramPhotosRecyclerView.removeItemDecoration(instagramDecorationVertical);
            instagramDecorationVertical = null;
        }
        if (instagramDecorationHorizontal != null) {
            mInstagramPhotosRecyclerView.removeItemDecoration(instagramDecorationHorizontal);
            instagramDecorationHorizontal = null;
        }
    }

    private void attachSpotifyDrag() {
        // Feeds dragListener from the Spotify list as it scrolls. This is called from both
        // setupInstagram and setupSpotify, and each subscription ends with the lifecycle.
        ListPrefetcher.prefetch(dragListener, mSpotifyTracksRecyclerView, 6)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new EmptySubscriber());
    }

    private void setInstagramUsername(String username) {
        // Guarded because this can be called before setupInstagram has created the adapter.
        if (instagramAdapter != null) {
            instagramAdapter.setInstagramUserName(username);
        }
    }

    /**
     * Builds the query for each loader id and routes its results into the views. An unknown id
     * throws in every callback.
     */
    private class ProfileLoaderCallbacks extends CursorLoaderCallbacks {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader cursorLoader;
            switch (id) {
                case 2: // profile photos
                    cursorLoader = new CursorLoader(getActivity());
                    cursorLoader.setUri(MintDbContract.ProfilePhotosTable.contentUri);
                    cursorLoader.setProjection(new String[] {
                            "profile_photos.rowid",
                            "id",
                            "position",
                            "url",
                    });
                    cursorLoader.setSelection("user_id = ?");
                    // Every query is filtered by the current userId preference.
                    cursorLoader.setSelectionArgs(new String[] {userId.get()});
                    cursorLoader.setSortOrder("position asc");
                    break;
                case 1: // profile
                    cursorLoader = new CursorLoader(getActivity());
                    // The profile is queried through fullUri, but its cursor is registered for
                    // notifications on contentUri in onLoadFinished.
                    cursorLoader.setUri(
                            MintDbContract.ProfilesTable.fullUri);
                    cursorLoader.setProjection(new String[] {
                            "user_id",
                            "bio",
                            "connections_blob",
                            "work_list_blob",
                            "education_list_blob",
                            "first_name",
                            "gender",
                            "birthday"
                    });
                    cursorLoader.setSelection(
                            "profiles.user_id = ?");
                    cursorLoader.setSelectionArgs(new String[] {userId.get()});
                    break;
                case 3: // instagram media
                    cursorLoader = new CursorLoader(getActivity());
                    cursorLoader.setUri(MintDbContract.InstagramMediaTable.contentUri);
                    cursorLoader.setProjection(new String[] {
                            "instagram_media.rowid",
                            "images_blob",
                    });
                    cursorLoader.setSelection("user_id = ?");
                    cursorLoader.setSelectionArgs(new String[] {String.valueOf(userId.get())});
                    cursorLoader.setSortOrder("created_time desc");
                    break;
                case 5: // spotify album images
                    cursorLoader = new CursorLoader(getActivity());
                    cursorLoader.setUri(MintDbContract.ProfileSpotifyMediaTable.fullUri);
                    cursorLoader.setProjection(new String[] {
                            "album_image",
                    });
                    cursorLoader.setSelection("user_id = ?");
                    cursorLoader.setSelectionArgs(new String[] {String.valueOf(userId.get())});
                    cursorLoader.setSortOrder("added_time desc");
                    break;
                case 4: // spotify tracks
                    cursorLoader = new CursorLoader(getActivity());
                    cursorLoader.setUri(MintDbContract.ProfileSpotifyMediaTable.fullUri);
                    cursorLoader.setProjection(new String[] {
                            "spotify_media.rowid",
                            "id",
                            "artist",
                            "name",
                            "album",
                            "album_image",
                    });
                    cursorLoader.setSelection("user_id = ?");
                    cursorLoader.setSelectionArgs(new String[] {String.valueOf(userId.get())});
                    cursorLoader.setSortOrder("added_time desc");
                    break;
                default:
                    throw new UnsupportedOperationException("Unknown loader with id: " + id);
            }
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            ContentResolver resolver;
            Uri notificationUri;
            switch (loader.getId()) {
                case 1:
                    // Only the first row is used, and an empty cursor leaves the views unchanged.
                    if (cursor.moveToFirst()) {
                        int aboutIndex = cursor.getColumnIndex("bio");
                        // aboutText must be set before setText, so that the text watcher sees no
                        // change and leaves aboutDirty unset.
                        aboutText = cursor.getString(aboutIndex);
                        mAboutEditText.setText(aboutText);

                        int workBlobIndex = cursor.getColumnIndex("work_list_blob");
                        loadWork(getActivity(), cursor.getBlob(workBlobIndex));

                        int educationBlobIndex = cursor.getColumnIndex("education_list_blob");
                        loadEducation(cursor.getBlob(educationBlobIndex));

                        int connectionsBlobIndex = cursor.getColumnIndex("connections_blob");
                        applyConnections(cursor.getBlob(connectionsBlobIndex));

                        String firstName = cursor.getString(cursor.getColumnIndex("first_name"));

                        int genderIndex = cursor.getColumnIndex("gender");
                        String genderString = MintDbContract.ProfilesTable.ProfileGenderMapper.getGenderLabel(
                                getActivity(),
                                cursor.getInt(genderIndex));

                        long birthDate = cursor.getLong(cursor.getColumnIndex("birthday"));

                        // A zero birthday hides the age.
                        if (!DateTimeUtils.isNonZero(birthDate)) {
                            showNameAgeGender(firstName, null, genderString);
                        } else {
                            Instant value2 = Instant.ofEpochMilli(birthDate);
                            LocalDate birthLocalDate = value2.atZone(ZoneId.systemDefault()).toLocalDate();

                            // until counts whole years, so a user one day short of their 30th
                            // birthday shows 29.
                            long age = birthLocalDate.until(LocalDate.now(), ChronoUnit.YEARS);
                            showNameAgeGender(firstName, age, genderString);
                        }

                    }
                    resolver = contentResolver;
                    notificationUri = MintDbContract.ProfilesTable.contentUri;
                    break;
                case 2:
                    int photoIndex = cursor.getColumnIndex("id");
                    int urlIndex = cursor.getColumnIndex("url");

                    photoItems = new ArrayList<>(cursor.getCount());
                    // The loader hands the same cursor again when the screen comes back (e.g. from the
                    // gallery), so reading starts from the top each time.
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        String photoId = cursor.getString(photoIndex);
                        String photoUrl = cursor.getString(urlIndex);

                        // Only the first row of the first load that has rows sets this value.
                        if (firstPhotoId == null) {
                            firstPhotoId = photoId;
                        }

                        // findOrCreatePhoto lets the adapter reuse its existing item for a known
                        // id.
                        photoItems.add(photosAdapter.findOrCreatePhoto(photoId, photoUrl));
                    }

                    int photoCount = getActivity().getResources()
                            .getInteger(R.integer.max_profile_photos_count);
                    // Pads the list with add placeholders up to max_profile_photos_count: 4 photos
                    // with a limit of 6 gives 2 placeholders.
                    while (photoItems.size() < photoCount) {
                        photoItems.add(new ProfilePhotosDragSortAdapter.AddPhotoPlaceholder());
                    }

                    photosAdapter.setPhotos(photoItems);
                    photosAdapter.notifyDataSetChanged();

                    resolver = contentResolver;
                    notificationUri = MintDbContract.ProfilePhotosTable.contentUri;
                    break;
                case 3:
                    showInstagramCursor(cursor);
                    resolver = contentResolver;
                    notificationUri = MintDbContract.InstagramMediaTable.contentUri;
                    break;
                case 5:
                    albumCursor = cursor;
                    resolver = contentResolver;
                    notificationUri = MintDbContract.ProfileSpotifyMediaTable.contentUri;
                    break;
                case 4:
                    showSpotifyCursor(cursor);
                    resolver = contentResolver;
                    notificationUri = MintDbContract.ProfileSpotifyMediaTable.contentUri;
                    break;
                default:
                    throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
            }

            // Registers the cursor on its table URI, so a notifyChange on that URI reloads this
            // loader.
            cursor.setNotificationUri(resolver, notificationUri);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Photo and profile data stay in the views on reset, while the other three are
            // cleared.
            switch (loader.getId()) {
                case 2:
                case 1:
                    break;
                case 3:
                    showInstagramCursor(null);
                    break;
                case 5:
                    albumCursor = null;
                    break;
                case 4:
                    showSpotifyCursor(null);
                    break;
                default:
                    throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
            }
        }

    }


    private void uploadPhoto(Uri uri) {
        if (uri != null) {
            showProgress();
            // The file comes from the crop output URI's path.
            File file = new File(uri.getPath());

            photoUploader.uploadMePhoto(file)
                    .doOnNext(newPhoto -> {
                        // The temporary file is deleted once the upload emits, and the log records
                        // whether deletion worked.
                        if (file.exists()) {
                            timber.log.Timber.i("Temporary image file deleted: %s", file.delete());
                        }
                    })
                    .flatMap(newPhoto -> {
                        String newPhotoId = newPhoto.getPhotoId();
                        String savedPhotoIds = photosAdapter.getPhotoIdsCsv();
                        // The new id is appended to the saved ids: "a,b" with "c" gives "a,b,c",
                        // and an empty CSV gives just "c".
                        String newPhotoIds = !TextUtils.isEmpty(savedPhotoIds) ?
                                savedPhotoIds + "," + newPhotoId :
                                newPhotoId;

                        // Setting the dirty flag makes saveUserPhotos call the repository instead
                        // of returning just(null).
                        photosDirty.set(true);
                        return saveUserPhotos(newPhotoIds);
                    })
                    .flatMap(sync -> profileSync.syncAll())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            s -> {
                                hideProgress();
                            },
                            t -> {
                                hideProgress();
                                errorHandler.showSomethingWentWrong(t);
                            });
        } else {
            // A null crop URI is reported through the broadcast error path.
            errorHandler.broadcastSomethingWentWrong();
        }
    }

}
