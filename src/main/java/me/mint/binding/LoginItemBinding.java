/*
 * Data binding for a promo item view: the constructor maps three views, and setting a PromoPage
 * marks a dirty bit and requests a rebind. executeBindings then gives the page's title resource to
 * the label and its message resource to the image view. dirtyFlags is read and written only under
 * synchronized(this), so setters and the binding pass see a consistent value.
 */
package me.mint.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.mint.ui.login.PromoPage;
import me.mint.utils.adapters.ImageBindings;

public class LoginItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView iconView;
    private final LinearLayout container;
    public final TextView labelView;
    // variables
    private PromoPage item;
    // bits: 0x1 item, 0x2 initial bind
    private long dirtyFlags = -1L;

    public LoginItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        setRootTag(root);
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
                // Resetting to only 0x2 drops a pending item bit, which loses nothing because
                // executeBindings treats both bits the same.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setItem during the pass sets a fresh bit
            // and asks for another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PromoPage item = this.item;
        int itemTitleRes = 0;
        int itemMessageRes = 0;

        // Mask 0x3 covers an item change or the initial bind; with a null item both resource ids
        // stay 0.
        if ((dirtyFlags & 0x3) != 0) {
            if (item != null) {
                itemTitleRes = item.titleRes;
                itemMessageRes = item.messageRes;
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            ImageBindings.setImage(this.iconView, itemMessageRes);
            this.labelView.setText(itemTitleRes);
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the only variable this layout accepts; other ids return false so the caller
        // knows nothing was set.
        if (variableId == 2) {
            setItem((PromoPage) variable);
            return true;
        }
        return false;
    }

    public void setItem(PromoPage Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
