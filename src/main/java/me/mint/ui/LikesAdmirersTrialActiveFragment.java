/*
 * Shows a slide-in notice that admirers are unlocked for a trial, with a bold congratulations
 * label and a plural message for 30 days. Tapping the notice's button broadcasts a request to open
 * the likes admirers tab, and tapping anywhere on the root view goes back. Views are bound and
 * collaborators injected in onViewCreated, before either is used.
 */
package me.mint.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import me.mint.MintApp;
import me.mint.R;
import me.mint.data.gtm.Analytics;

public class LikesAdmirersTrialActiveFragment extends Fragment {

    /**
     * Filled by the inject call in onViewCreated, so they are null until the view exists; onResume
     * relies on analytics being set by then.
     */
    Resources resources;
    Preference<String> accessStatePreference;
    RefWatcher leakWatcher;
    LocalBroadcastManager localBroadcastManager;
    Analytics analytics;
    private Point displaySize;


    @Bind(R.id.admirers_unlocked_trial_layout)
    View mAdmirersUnlockedTrialLayout;
    @Bind(R.id.admirers_unlocked_trial_text)
    TextView mAdmirersUnlockedTrialText;
    @Bind(R.id.congratulations_label)
    TextView mCongratulationLabel;
    @Bind(R.id.show_admirers_button)
    Button mShowAdmirersButton;

    public LikesAdmirersTrialActiveFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen on every resume, not only the first.
        analytics.trackScreen("AdmirersTrialActiveScreen");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound views; the leak watcher, when present, then watches this fragment.
        ButterKnife.unbind(this);
        if (leakWatcher != null) {
            leakWatcher.watch(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_likes_admirers_trial_active, container, false);
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before injection, but both finish before any bound view or injected field
        // is used below.
        ButterKnife.bind(this, view);
        //Load the components
        MintApp.from(getActivity()).getAppComponent().inject(this);

        // A tap anywhere on the root view behaves like Back.
        view.setOnClickListener(v -> getActivity().onBackPressed());

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        displaySize = new Point();
        display.getSize(displaySize);

        // The slide-in starts each time the view is created.
        Animation animationSlideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        mAdmirersUnlockedTrialLayout.startAnimation(animationSlideIn);

        // The button sends a local broadcast and does nothing else.
        mShowAdmirersButton.setOnClickListener(view1 -> {
            Intent intent = new Intent("ACTION_OPEN_LIKES_ADMIRERS_TAB");
            localBroadcastManager.sendBroadcast(intent);
        });




        //Display congratulations label
        String congratulationsString = resources.getString(R.string.congratulations);
        SpannableStringBuilder str = SpannableStringBuilder.valueOf(congratulationsString);
        // Applies bold to the whole string, from 0 to its length.
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, congratulationsString.length(), 0);
        mCongratulationLabel.setText(str);

        //Display admirers unlocked for trial period of n days message
        mAdmirersUnlockedTrialText.setText(resources.getQuantityString(R.plurals.your_friends_have_accepted_invitations_admirers_are_unlocked_for_the_next_n_days, 30, 30));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Plays the slide-out animation on the notice as the view is torn down.
        Animation animationSlideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_vertical);
        mAdmirersUnlockedTrialLayout.startAnimation(animationSlideOut);

    }

}
