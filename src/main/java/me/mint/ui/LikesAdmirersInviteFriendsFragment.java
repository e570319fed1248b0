/*
 * Shows a panel telling the user how many more friends are needed before admirers unlock, with
 * that number in bold, plus a button that opens a Facebook app invite. onViewCreated binds the
 * views, injects preferences and services, then wires listeners and builds the message. Injection
 * must come before those steps because they read the injected preferences. onDestroyView plays a
 * slide-out animation, and onDestroy unbinds the views and hands the fragment to the leak watcher.
 */
package me.mint.ui;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.squareup.leakcanary.RefWatcher;

import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.R;
import me.mint.data.gtm.Analytics;

public class LikesAdmirersInviteFriendsFragment extends Fragment {

    @Inject
    Preference<String> userName;
    @Inject
    Preference<Integer> currentFriendCount;
    @Inject
    Preference<Integer> requiredFriendCount;
    @Inject
    Preference<String> inviteMessageFormat;
    @Inject
    Resources resources;
    @Inject
    Analytics analyticsTracker;
    @Inject
    RefWatcher refWatcher;
    @Bind(R.id.admirers_invite_friends_layout)
    View mAdmirersInviteFriendsLayout;
    @Bind(R.id.admirers_invite_friends_text) TextView mAdmirersInviteFriendsText;
    @Bind(R.id.invite_friends_button)
    Button mInviteFriendsButton;
    private Point screenSize;
    /**
     * Captures the first run of digits, used to find the count inside the pluralised message.
     */
    private static final Pattern digitPattern = Pattern.compile("(\\d+)");

    @Override
    public void onResume() {
        super.onResume();
        analyticsTracker.trackScreen("InviteFriendsScreen");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Injection happens only in onViewCreated, so this field is still null if no view was ever
        // created.
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle s) {
        return i.inflate(R.layout.fragment_likes_admirers_invite_friends, c, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        MintApp.from(getActivity())
                .getAppComponent()
                .inject(this);
        // Clicks on the root that no child consumes act as a back press, dismissing the panel.
        view.setOnClickListener(v -> getActivity().onBackPressed());

        final Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        defaultDisplay.getSize(screenSize);

        // Created once per view; each button click reuses this dialog.
        final AppInviteDialog mDialog = new AppInviteDialog(this);
        mInviteFriendsButton.setOnClickListener(v -> {
            // The user name is the only argument, so only placeholder {0} in the stored format is
            // filled to form the app link.
            final AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(MessageFormat.format(inviteMessageFormat.get(), userName.get()))
                    .build();

            // When the dialog cannot be shown, the click only logs and nothing is displayed.
            if (AppInviteDialog.canShow()) {
                mDialog.show(content);
            } else {
                timber.log.Timber.d("Unable to show facebook dialog");
            }
        });

        // Clamped so the plural lookup never gets a negative count: with 5 required and 7 current,
        // this gives 0 instead of -2.
        final int friendsNeeded = Math.max(requiredFriendCount.get() - currentFriendCount.get(), 0);
        CharSequence text = resources
                .getQuantityString(R.plurals.admirers_will_be_unlocked_when_x_of_your_friends,
                        friendsNeeded,
                        friendsNeeded);
        // Show the first number in the message in bold
        final Matcher matcher = digitPattern.matcher(text);
        // If the message has no digits, it is shown unstyled; otherwise only the characters of the
        // first number get a bold span.
        if (matcher.find()) {
            final SpannableStringBuilder spannable = SpannableStringBuilder.valueOf(text);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(1), matcher.end(1), 0);
            text = spannable;
        }
        mAdmirersInviteFriendsText
                .setText(text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView runs before onDestroy, so the layout field is still bound when the
        // animation starts.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_vertical);
        mAdmirersInviteFriendsLayout.startAnimation(anim);
    }

}
