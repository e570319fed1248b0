/*
 * PagerAdapter that shows one data-bound view_promo_login_page layout per PromoPage in the given
 * list, using each inflated root view as the page key.
 */
package me.mint.ui.login;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.mint.R;
import me.mint.binding.LoginItemBinding;

import android.support.v4.view.PagerAdapter;

public class PromoPagerAdapter extends PagerAdapter {

    /**
     * Held by reference; after the list changes, notifyDataSetChanged must be called so the pager
     * and getCount agree.
     */
    private List<PromoPage> promoPages;

    public PromoPagerAdapter(List<PromoPage> promoPages) {
        this.promoPages = promoPages;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is true because PagerAdapter expects instantiateItem to add the page view
        // to the container itself.
        LoginItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.view_promo_login_page, container, true);
        binding.setItem(promoPages.get(position));
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the root view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return promoPages.size();
    }
}
