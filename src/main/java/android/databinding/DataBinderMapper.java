/*
 * Picks the binding class for a layout id and maps a root view's layout tag back to that id. A
 * layout it doesn't know gives null or 0.
 */
package android.databinding;

import android.view.View;

import me.mint.R;
import me.mint.binding.LoginItemBinding;
import me.mint.binding.LoginPageBinding;

/**
 * Maps the app's data-bound layouts to their binding classes, for DataBindingUtil.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.fragment_login) {
            return new LoginPageBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.view_promo_login_page) {
            return new LoginItemBinding(bindingComponent, view);
        }
        return null;
    }

    /**
     * Layouts bound across several root views are not mapped here, so this returns null.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        // Only these exact tag strings match. Any other tag, null included, falls through to 0.
        if ("layout/fragment_login_0".equals(tag)) {
            return R.layout.fragment_login;
        }
        if ("layout/view_promo_login_page_0".equals(tag)) {
            return R.layout.view_promo_login_page;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
