/*
 * Shows one user photo, loaded with Picasso from the "url" argument, resized to the injected width
 * and height and center-cropped. A progress bar stays visible until the load succeeds. A single
 * tap on the photo opens ProfileFragment for the same user and position over the main container.
 * The "userId", "url" and "position" arguments must be set before the view is created; injection
 * happens in onViewCreated after binding.
 */
package me.mint.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.ui.profile.ProfileFragment;
import me.mint.utils.ActivityUtils;
import me.mint.utils.AvatarPrefetchUtils;

public class HomePhotoFragment extends Fragment {

    @Inject
    RefWatcher refWatcher;

    @Inject
    Picasso picasso;

    /**
     * Both are read from the arguments in onViewCreated and passed to ProfileFragment when the
     * photo is tapped.
     */
    private String userId;
    private Integer position;

    @Inject
    ObservableValue<Integer> widthPreference;

    @Inject
    ObservableValue<Integer> heightPreference;

    @Bind(R.id.photo_image)
    ImageView mImageView;

    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Override
    public void onDestroy() {
        // Cancels the pending load while mImageView is still bound, since the unbind below sets it
        // to null. mImageView is already null if no view was ever created.
        if (mImageView != null)
            picasso.cancelRequest(mImageView);
        super.onDestroy();
        ButterKnife.unbind(this);
        if (refWatcher != null)
            refWatcher.watch(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_photo, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        MintApp.from(getActivity()).getAppComponent().inject(this);


        // getArguments() must be non-null here; a missing "position" key reads as 0.
        userId = getArguments().getString("userId");
        String url = getArguments().getString("url");
        int index = getArguments().getInt("position");
        // The cache entry is keyed by photoCacheKey(userId, index) rather than by the url. The
        // size comes from the two injected observable values, read once here.
        picasso.load(url).placeholder(R.drawable.shape_photo_placeholder).
                resize(widthPreference.getValue(), heightPreference.getValue()).centerCrop().
                stableKey(AvatarPrefetchUtils.photoCacheKey(userId, index)).
                into(mImageView, new Callback() {
            @Override
            public void onSuccess() {
                // The null check covers a load that completes after unbind has cleared the field.
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {

            }
        });

        picasso.invalidate(AvatarPrefetchUtils.photoCacheKey(userId, index));

        position = getArguments().getInt("position");

        final GestureDetector gesture = new GestureDetector(getActivity(),
                new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // Skips opening the profile when ActivityUtils.isFragmentAlive reports
                        // false. commitAllowingStateLoss lets the transaction run even after the
                        // activity has saved its state.
                        if (ActivityUtils.isFragmentAlive(HomePhotoFragment.this)) {

                            Bundle args = new Bundle();
                            args.putString("userId", userId);
                            args.putInt("position", position);

                            ProfileFragment profileFragment = new ProfileFragment();
                            profileFragment.setArguments(args);

                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
                                            R.anim.fade_in, R.anim.fade_out)
                                    .add(R.id.main, profileFragment)
                                    .addToBackStack(null)
                                    .commitAllowingStateLoss();

                        }
                        return true;
                    }
                });

        // Returns the detector's result, which is true for the down and the tap because both
        // listener methods return true.
        mImageView.setOnTouchListener((view1, event) -> {
            return gesture.onTouchEvent(event);
        });
    }

}
