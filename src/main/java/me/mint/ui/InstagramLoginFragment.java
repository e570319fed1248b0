/*
 * Runs the Instagram authorize page in a WebView and watches for the redirect that carries the
 * access token. onCreateView builds the authorize URL, and onResume loads it each time the
 * fragment resumes. The WebView client stores the token and calls finishAuthorization. If the
 * arguments carry connect_instagram, that method sends the token to the backend, syncs, and pops
 * this fragment. Otherwise it swaps this fragment for InstagramPhotosFragment. The loading flag
 * keeps the progress bar up during the connect request, even when a page load finishes.
 */
package me.mint.ui;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.leakcanary.RefWatcher;

import javax.inject.Inject;
import javax.inject.Named;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.SyncManager;
import me.mint.data.api.MintApiRepository;
import me.mint.rx.ErrorAction;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Displays a webview in which the user authorizes this app with Instagram. The access token from the
 * redirect is stored and then used to connect the account.
 */
public class InstagramLoginFragment extends com.trello.rxlifecycle.components.support.RxFragment {
    public static final String TAG = InstagramLoginFragment.class.getSimpleName();

    @Inject ObservableValue<String> accessTokenStore;
    @Inject @Named(value = "clientId") String clientId;
    @Inject @Named(value = "redirectUri") Preference<String> redirectUriProvider;
    @Inject MintApiRepository instagramApi;
    @Inject SyncManager sessionService;
    @Inject Resources resources;
    @Inject RefWatcher refWatcher;

    @Bind(R.id.instagram_login_toolbar) Toolbar mInstagramLoginToolbar;
    @Bind(R.id.instagram_login_webview) WebView mWebView;
    @Bind(R.id.progress_bar) ProgressBar mProgressBar;

    /**
     * True while the connect request runs; hideProgress leaves the bar visible during that time.
     */
    private boolean loading = false;
    /**
     * Built once in onCreateView and loaded again on every onResume.
     */
    private String authorizeUrl;

    /**
     * Does nothing when the view is unbound or a connect request is running.
     */
    private void hideProgress() {
        if(mProgressBar != null) {
            if(!loading) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets connect_instagram so that finishAuthorization takes the connect-and-sync branch;
     * instances made without this flag go on to InstagramPhotosFragment instead.
     */
    public static InstagramLoginFragment newInstance() {
        InstagramLoginFragment fragment = new InstagramLoginFragment();

        Bundle args = new Bundle();
        args.putBoolean("connect_instagram", true);
        fragment.setArguments(args);

        return fragment;
    }

    private void finishAuthorization() {
        // The manager is captured before the asynchronous request, so the success callback pops
        // the same back stack later.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if(getArguments() != null && getArguments().getBoolean("connect_instagram")) {
            showProgress();
            loading = true;
            // tell the backend to link with the instagram api
            instagramApi.connectInstagram(accessTokenStore.getValue())
                    .compose(bindToLifecycle())
                    // on complete, synchronize app data with backend
                    .flatMap(done -> sessionService.syncAll())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(error -> {
                        loading = false;
                        hideProgress();
                    })
                    .subscribe(result -> {
                                // loading is cleared on success and on error; errors then go to
                                // ErrorAction.
                                loading = false;
                                hideProgress();
                                fragmentManager.popBackStackImmediate();
                            }, new ErrorAction()
                    );

        } else {
            // Removes this fragment first, then adds InstagramPhotosFragment with the same
            // arguments into R.id.main as a new back stack entry named by its class.
            fragmentManager.popBackStackImmediate();
            InstagramPhotosFragment fragment = new InstagramPhotosFragment();
            fragment.setArguments(getArguments());
            fragmentManager.beginTransaction().add(R.id.main, fragment)
                    .addToBackStack(fragment.getClass().getName())
                    .commit();
        }
    }

    private void showProgress() {
        if(mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // The WebView resumes before super, and the authorize page reloads with the progress bar
        // showing on every resume.
        mWebView.onResume();
        super.onResume();

        showProgress();
        mWebView.loadUrl(authorizeUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mWebView != null) {
            // After destroy the field is set to null, so the mWebView != null check skips it on
            // any later call.
            mWebView.destroy();
            mWebView = null;
        }
        ButterKnife.unbind(this);
        if(refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_instagram_login, container, false);
        ButterKnife.bind(this, view);
        // Binding comes before the toolbar is used, and injection before clientId and
        // redirectUriProvider are read below.
        MintApp.from(getActivity()).getAppComponent().inject(this);

        ((MainActivity) getActivity()).setSupportActionBar(mInstagramLoginToolbar);

        setHasOptionsMenu(true);

        // Takes the base URL from the mint.instagram.url system property, or the default given,
        // then appends oauth/authorize/ plus client_id, redirect_uri and response_type=token. With
        // response_type=token, the token comes back in the redirect URL's fragment.
        authorizeUrl = Uri.parse(System.getProperty("mint.instagram.url", "https://api.instagram.com/") + "oauth/authorize/").buildUpon()
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", redirectUriProvider.get())
                .appendQueryParameter("response_type", "token")
                .build()
                .toString();

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setWebViewClient(new LoginWebViewClient());
        // JavaScript is enabled for the authorize page, which is why the method carries the
        // SetJavaScriptEnabled suppression; saving passwords is switched off.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSavePassword(false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the action bar that onCreateView set from the toolbar: no title, plus an up arrow
        // drawn with ic_back.
        ActionBar supportActionBar = ((MainActivity)getActivity()).getSupportActionBar();
        supportActionBar.setDisplayShowTitleEnabled(false);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the back button.
                getActivity().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class LoginWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For a redirect such as "<redirect>#access_token=abc123", the token "abc123" is read
            // from the URL fragment. Returning true keeps the WebView from loading the redirect.
            if(!TextUtils.isEmpty(url) && url.startsWith(redirectUriProvider.get())) {
                String fragment = Uri.parse(url).getFragment();
                String accessToken = fragment != null && fragment.startsWith("access_token=")
                        ? fragment.substring("access_token=".length()) : null;
                if(!TextUtils.isEmpty(accessToken)) {
                    accessTokenStore.setValue(accessToken);
                    finishAuthorization();
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the bar after every page load, unless a connect request is running.
            hideProgress();
            super.onPageFinished(view, url);
        }
    }
}
