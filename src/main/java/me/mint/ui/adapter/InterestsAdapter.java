/*
 * Lists interests from a cursor, each shown as a circular avatar and a name, alongside the
 * positions ProgressAdapter supplies. Cursor rows get view type 1 and are inflated and bound here,
 * while every other position and view type is passed to ProgressAdapter. As in the Instagram
 * profile adapter, an item fills the parent width while the total count is at or under a resource
 * threshold and wraps its content above it. Here, though, the width is applied to the
 * interest_layout container rather than to the item view.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import me.mint.R;
import me.mint.ui.view.transform.CircleTransformation;
import me.mint.utils.ImagePrefetcher;

public class InterestsAdapter extends ProgressAdapter {

    private final Picasso imageLoader;
    private final CircleTransformation circleTransform;
    private final int imageSize;
    private final int layoutChangeThreshold;

    protected final LayoutInflater inflater3;

    public InterestsAdapter(Context context, Picasso imageLoader, int imageSize) {
        super(context);
        this.imageLoader = imageLoader;
        inflater3 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        circleTransform = new CircleTransformation();
        this.imageSize = imageSize;
        layoutChangeThreshold = context.getResources()
          .getInteger(R.integer.interests_layoutManager_change_threshold);
    }

    private void applySquareSize(ImageView imageView) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = imageSize;
        lp.height = imageSize;
        imageView.setLayoutParams(lp);
    }

    private void applyItemWidth(InterestViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.parentLayout.getLayoutParams();
        lp.width =
          getProgressPosition() ?
            ViewGroup.LayoutParams.MATCH_PARENT :
            ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.parentLayout.setLayoutParams(lp);
    }

    /**
     * True only for rows inside a non-null cursor; positions past the last row fail the check.
     */
    private boolean isValidCursorPosition(int position) {
        Cursor cursor = getCursor();
        return cursor != null && position >= 0 && position < cursor.getCount();
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, Cursor cursor) {
        if (holder instanceof InterestViewHolder) {
            InterestViewHolder interestHolder = (InterestViewHolder) holder;

            String avatarUrl = cursor.getString(cursor.getColumnIndex("avatar_url"));
            applySquareSize(interestHolder.imageView);
            // An empty URL is turned into null because Picasso rejects an empty path but shows the
            // placeholder for null; the circle transform runs after the crop and resize.
            imageLoader.load(TextUtils.isEmpty(avatarUrl) ? null : avatarUrl)
              .centerCrop()
              .placeholder(R.drawable.shape_circle_photo_placeholder)
              .transform(circleTransform)
              .resize(imageSize, imageSize)
              .stableKey(ImagePrefetcher.cacheKey(this, cursor.getPosition()))
              .into(interestHolder.imageView);

            String name = cursor.getString(cursor.getColumnIndex("name"));
            interestHolder.textView.setText(name);
            // Sizing is reapplied on every bind because the count, and with it the width mode, can
            // change between binds.
            applyItemWidth(interestHolder);
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (isValidCursorPosition(position)) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater3.inflate(R.layout.list_item_user_interest, parent, false);
            return new InterestViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * With a threshold of 8, eight items keep full width; once a ninth exists, items bound from
     * then on wrap, while items already on screen keep their old width until they are rebound.
     */
    public boolean getProgressPosition() {
        return getItemCount() <= layoutChangeThreshold;
    }

    /**
     * Returns ProgressAdapter's count directly, bypassing any override of getItemCount in a
     * subclass.
     */
    public int getDataItemCount2() {
        return super.getItemCount();
    }

    static final class InterestViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.photo_image)
        ImageView imageView;
        @Bind(R.id.name_text)
        TextView textView;
        @Bind(R.id.interest_layout)
        ViewGroup parentLayout;

        InterestViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
