/*
 * Binds the login screen's views to a LoginViewModel's promo page list and loading flag and to a
 * LoginFragment presenter. Setters and observed-field callbacks each OR a bit into dirtyFlags and
 * request a rebind; executeBindings takes and clears the flags, re-registers observers for the
 * fields it reads, and updates only views whose inputs were flagged. The two observed fields use
 * local ids 0 for promo pages and 1 for the loading flag. Pager indicator wiring and the skip
 * click listener are set only on the initial bind.
 */
package me.mint.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

import me.mint.R;
import me.mint.ui.login.LoginFragment;
import me.mint.ui.login.LoginViewModel;
import me.mint.ui.login.PromoPage;
import me.mint.utils.adapters.ViewPagerBindings;
import me.mint.utils.mvvmc.binding.BindableBoolean;
import me.mint.utils.mvvmc.binding.ObservableList;

/**
 * Binds the login page to its presenter and LoginViewModel. The skip label's clicks arrive in
 * _internalCallbackOnClick(int, View).
 */
public class LoginPageBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 5 lets mapBindings find titleLabel even though it has no bound expression; unlike
        // the other views its tag is not cleared.
        sViewsWithIds.put(R.id.we_will_never_label, 5);
    }
    // views
    public final RelativeLayout rootLayout;
    public final FrameLayout frameLayout;
    public final CirclePageIndicator pageIndicator;
    public final ViewPager viewPager;
    public final TextView skipLabel;
    /**
     * One listener with callback id 1; its clicks reach _internalCallbackOnClick, which ignores
     * the id.
     */
    private final View.OnClickListener clickListener;
    public final TextView titleLabel;
    // variables
    private LoginFragment presenter;
    private LoginViewModel viewModel;
    // bits: 0x1 promoPages, 0x2 isLoading, 0x4 presenter, 0x8 viewModel, 0x10 initial bind
    private long dirtyFlags = -1L;

    public LoginPageBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observed-field slots, the local ids used by onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[4];
        this.frameLayout.setTag(null);
        this.pageIndicator = (CirclePageIndicator) bindings[2];
        this.pageIndicator.setTag(null);
        this.viewPager = (ViewPager) bindings[3];
        this.viewPager.setTag(null);
        this.skipLabel = (TextView) bindings[1];
        this.skipLabel.setTag(null);
        this.titleLabel = (TextView) bindings[5];
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the framework the change needs a rebind; only field id 0 sets a
        // bit, and other property ids return false.
        switch (localFieldId) {
            case 0 :
                return onLoginStateChanged((ObservableList<PromoPage>) object, fieldId);
            case 1 :
                return onBindableBooleanChanged((BindableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLoginStateChanged(ObservableList<PromoPage> ObservableList, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onBindableBooleanChanged(BindableBoolean BindableBoolean, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int id, View v) {
        // Reading the field into a local keeps the null check and the call on the same reference
        // even if setPresenter runs in between.
        final LoginFragment presenter = this.presenter;
        final boolean presenterNonNull = (presenter) != (null);
        if (presenterNonNull) {
            presenter.requestFacebookLogin();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginFragment presenter = this.presenter;
        int bindableBooleanIsLoadingGone = 0;
        ObservableList<PromoPage> loginStateGetPromoPages = null;
        LoginViewModel viewModel = this.viewModel;
        BindableBoolean bindableBooleanIsLoading = null;
        Boolean BindableBooleanIsLoadingGet = null;
        boolean bindableBooleanIsLoadingBoolean1 = false;

        // 0x1b is promoPages 0x1, isLoading 0x2, viewModel 0x8 and initial bind 0x10; the
        // presenter bit 0x4 is left out because the presenter is only read at click time.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        loginStateGetPromoPages = viewModel.promoPages;
                    }
                // updateRegistration moves the observer to the current list, or drops it when the
                // list is null, so a replaced view model's old list stops triggering rebinds.
                updateRegistration(0, loginStateGetPromoPages);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        bindableBooleanIsLoading = viewModel.isLoading;
                    }
                updateRegistration(1, bindableBooleanIsLoading);


                if (bindableBooleanIsLoading != null) {
                    BindableBooleanIsLoadingGet = bindableBooleanIsLoading.get();
                }

                // safeUnbox turns a null Boolean into false, so a missing view model or flag hides
                // the overlay.
                bindableBooleanIsLoadingBoolean1 = safeUnbox(BindableBooleanIsLoadingGet);

                if((dirtyFlags & 0x1aL) != 0) {
                    if(bindableBooleanIsLoadingBoolean1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // the loading overlay is shown only while loading
                bindableBooleanIsLoadingGone = ((bindableBooleanIsLoadingBoolean1) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.frameLayout.setVisibility(bindableBooleanIsLoadingGone);
        }
        // No setter sets 0x10, so this wiring runs on the first pass and again only after another
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewPagerBindings.bindIndicator(this.pageIndicator, this.viewPager);
            this.skipLabel.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The pager is rebuilt on a list change, a new view model or the initial bind; the
            // list passed may be null when there is no view model.
            LoginFragment.setupPager(this.viewPager, loginStateGetPromoPages);
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the presenter and id 3 the view model; any other id returns false.
        switch (variableId) {
            case 1:
                setPresenter((LoginFragment) variable);
                return true;
            case 3:
                setViewModel((LoginViewModel) variable);
                return true;
        }
        return false;
    }

    public void setPresenter(LoginFragment presenter) {
        // Bit 0x4 is in none of the masks in executeBindings, so the rebind updates no views; the
        // new presenter is used on the next click.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    public void setViewModel(LoginViewModel ViewModel) {
        // Bit 0x8 falls in both the 0x19 and 0x1a masks, so a new view model re-registers both
        // observed fields and refreshes the pager and the overlay.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
