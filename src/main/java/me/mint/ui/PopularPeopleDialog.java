/*
 * Shows a dialog whose text is the too_much_attention_text string, filled in first with the user
 * id from the arguments and then with that user's first name from UserRepository. A button closes
 * the dialog and opens the premium purchase dialog. Dependencies are injected in onCreate and the
 * window is styled in onCreateView. Views are bound and the name lookup subscribed in
 * onViewCreated, and onDestroyView cancels that lookup.
 */
package me.mint.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.leakcanary.RefWatcher;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.R;
import me.mint.data.user.UserRepository;
import me.mint.ui.premium.BuyPremiumDialogFragment;
import me.mint.utils.DimenUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PopularPeopleDialog extends SlideDownDialogFragment {

    /**
     * Key under which newInstance stores the user id and getUserIdArgument reads it back.
     */
    private static final String ARGUMENT_USER_ID = "ARGUMENT_USER_ID";
    @Bind(R.id.popular_people_text) TextView mPopularPersonTextView;

    @Inject RefWatcher refWatcher;
    @Inject ErrorHandler errorReporter;
    @Inject
    UserRepository userRepository;

    /**
     * Holds the name lookup from onViewCreated until onDestroyView cancels it. It is null whenever
     * no lookup is held.
     */
    private Subscription mPopularPersonSubscription;

    /**
     * Use this factory rather than the constructor. The id travels in the argument bundle, which
     * the system keeps when it re-creates the fragment, so getUserIdArgument still finds it after
     * a restore.
     */
    public static PopularPeopleDialog newInstance(String userId) {
        PopularPeopleDialog fragment = new PopularPeopleDialog();
        Bundle argument = new Bundle();
        argument.putString(ARGUMENT_USER_ID, userId);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override public void onDestroyView() {
        // Unsubscribing before super tears the view down means a name that arrives late can no
        // longer reach the text view.
        if (mPopularPersonSubscription != null) {
            mPopularPersonSubscription.unsubscribe();
            mPopularPersonSubscription = null;
        }
        super.onDestroyView();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        configureWindow();
        View rootView = inflater.inflate(R.layout.fragment_dialog_popular_people, container, false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onViewCreated subscribes with userRepository and
        // errorReporter.
        MintApp.from(getActivity()).getAppComponent().inject(this);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The lookup runs on the io thread and results arrive on the main thread, because
        // showPopularPersonText writes to a view. Null or empty names are filtered out, so the
        // earlier text stays. Errors go to errorReporter.
        mPopularPersonSubscription = loadPopularPerson().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(text -> !TextUtils.isEmpty(text)).subscribe(text -> {
                        showPopularPersonText(text);
                }, errorReporter::handleError);
    }

    private Observable<String> loadPopularPerson() {
        String userId = getUserIdArgument();
        if(!TextUtils.isEmpty(userId)) {
            // Until the name arrives, the raw id fills the text. For example, id "42" first shows
            // the string formatted with "42", and getFirstName's result then replaces it.
            showPopularPersonText(userId);
            return userRepository.getFirstName(userId);
        } else {
            // Emits one null, which the filter in onViewCreated drops, so without an id the text
            // view keeps whatever the layout gave it.
            return Observable.just(null);
        }
    }

    private String getUserIdArgument() {
        Bundle args = getArguments();
        // Returns null when the bundle or the key is missing. loadPopularPerson treats null and ""
        // alike through TextUtils.isEmpty.
        if(args != null && args.containsKey(ARGUMENT_USER_ID)) {
            return args.getString(ARGUMENT_USER_ID);
        } else {
            return null;
        }
    }

    private void showPopularPersonText(String text) {
        mPopularPersonTextView.setText(getResources().getString(R.string.too_much_attention_text, text));
    }

    @OnClick(R.id.get_premium_button)
    void onGetPremiumClicked() {
        // Dismisses this dialog first, then opens the premium dialog at page index 2.
        dismiss();
        BuyPremiumDialogFragment.showDialogAtPage(getActivity(), getFragmentManager(), 2);
    }

    private void configureWindow() {
        // The transparent background lets the layout's own shape show, and 0.75 dims what lies
        // behind. Top gravity with a y offset of 100dp, converted to pixels for the device
        // density, places the dialog below the top edge.
        Window window = getDialog().getWindow();
        if(window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.75f);

            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            params.y = DimenUtils.dpToPx(getContext(), 100);
            window.setAttributes(params);
        }
    }
}
