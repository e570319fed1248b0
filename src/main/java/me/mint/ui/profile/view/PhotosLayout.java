/*
 * Frame view that inflates a photo pager layout into itself and exposes a small API over its three
 * children: a ViewPager of photos, a circle page indicator tied to that pager, and an image used
 * for like feedback. Every constructor runs initViews, so the bound fields are set before any
 * public method can be called. Callers hand over the adapter through setPhotoAdapter, which also
 * links the indicator to the pager; page listeners and position changes act on that linked pair.
 */
package me.mint.ui.profile.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

import me.mint.R;
import me.mint.ui.adapter.ProfilePhotoPagerAdapter;

public class PhotosLayout extends FrameLayout {
	/**
	 * Filled by ButterKnife.bind in initViews; the three fields are package-private so the binder
	 * can assign them.
	 */
	@Bind(R.id.photo_viewpager) ViewPager userInfoPhotosViewPager;
	@Bind(R.id.photo_viewpager_indicator) CirclePageIndicator photoViewPagerIndicator;
	@Bind(R.id.like_unlike_user_image) ImageView likeUnlikeUserImage;

	public PhotosLayout(Context context) {
		super(context);
		initViews();
	}

	public PhotosLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public PhotosLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PhotosLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews();
	}

	/**
	 * Inflation must come first, since bind looks the ids up among the children that inflate
	 * attaches to this view.
	 */
	private void initViews() {
		inflate(getContext(), R.layout.layout_user_photopager, this);
		ButterKnife.bind(this);
	}

	public void requestPagerLayout() {
		userInfoPhotosViewPager.requestLayout();
	}

	public void startLikeAnimation(Animation animation) {
		likeUnlikeUserImage.startAnimation(animation);
	}

	/**
	 * Order matters here. The pager gets its adapter and is reset to the first page before the
	 * indicator is attached, so the indicator links to a pager that already has an adapter and
	 * sits at page 0.
	 */
	public void setPhotoAdapter(ProfilePhotoPagerAdapter photoAdapter) {
		userInfoPhotosViewPager.setAdapter(photoAdapter);
		userInfoPhotosViewPager.setCurrentItem(0);
		photoAdapter.notifyDataSetChanged();
		photoViewPagerIndicator.setViewPager(userInfoPhotosViewPager);
		// The indicator swallows every touch event
		photoViewPagerIndicator.setOnTouchListener((v, event) -> true);
	}

	public void setIndicatorVisible(boolean visible) {
		photoViewPagerIndicator.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setLikeUnlikeUserImageBackgroundResource(int resId) {
		likeUnlikeUserImage.setBackgroundResource(resId);
	}

	public void setLikeUnlikeUserImageVisibility(int visibility) {
		likeUnlikeUserImage.setVisibility(visibility);
	}

	/**
	 * The listener is set on the indicator, not the pager. Once setPhotoAdapter has linked the
	 * two, the indicator passes the pager's page events on to it.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		photoViewPagerIndicator.setOnPageChangeListener(listener);
	}

	/**
	 * Jumps without a smooth scroll; for example, index 3 shows the fourth photo at once.
	 */
	public void setViewPagerPosition(int index) {
		userInfoPhotosViewPager.setCurrentItem(index, false);
	}
}
