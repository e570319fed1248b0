/*
 * Supplies rows for a cursor of blocked users. onCreateViewHolder inflates a row layout and wraps
 * it in a BlockViewHolder. bindView then copies user_id, first_name and avatar_url from the
 * cursor's current row into that holder. The holder keeps the bound user id and turns a tap on its
 * unblock button into a local broadcast carrying that id, so the adapter itself performs no
 * unblocking. The adapter is constructed with a null cursor passed to its base class.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import me.mint.R;
import me.mint.ui.view.transform.CircleTransformation;

public class BlocksAdapter extends CursorAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final Picasso imageLoader;
    private final LocalBroadcastManager broadcastManager;

    public BlocksAdapter(final Context context, final Picasso imageLoader, final LocalBroadcastManager broadcastManager) {
        super(null);
        this.context = context;
        this.imageLoader = imageLoader;
        this.broadcastManager = broadcastManager;
        // The inflater is fetched once here and reused for every row created in
        // createBlockViewHolder.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public BlockViewHolder createBlockViewHolder(final ViewGroup parent, final int viewType) {
        final View v = inflater.inflate(R.layout.list_item_block, parent, false);
        // The shared broadcast manager is handed to each holder so the holder can report taps
        // without a reference back to the adapter.
        return new BlockViewHolder(v, broadcastManager);
    }

    @Override
    public void bindView(final RecyclerView.ViewHolder viewHolder, final Cursor cursor) {
        bindBlock((BlockViewHolder) viewHolder, cursor);
    }

    public void bindBlock(BlockViewHolder holder, Cursor cursor) {
        // Columns are looked up by name on every bind, so the cursor must include user_id,
        // first_name and avatar_url; getColumnIndex gives -1 for a missing column, which the reads
        // below cannot use.
        final int indexUserId = cursor.getColumnIndex("user_id");
        final int indexFirstName = cursor.getColumnIndex("first_name");
        final int indexAvatarUrl = cursor.getColumnIndex("avatar_url");

        final String userId = cursor.getString(indexUserId);
        final String firstName = cursor.getString(indexFirstName);
        final String avatarUrl = cursor.getString(indexAvatarUrl);

        // The avatar is fitted to the ImageView's size, center-cropped and clipped to a circle;
        // calling into on a recycled holder replaces any request still pending for that ImageView.
        imageLoader.load(avatarUrl)
                .fit()
                .centerCrop()
                .transform(new CircleTransformation())
                .into(holder.avatarImageView);

        // The id is stored on the holder so that a later unblock tap reports the user of the row
        // bound now, not the row the holder was first created for.
        holder.userId = userId;
        holder.nameTextView.setText(firstName);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createBlockViewHolder(parent, viewType);
    }

    /**
     * Each holder is bound to one inflated row, with its views attached in the constructor.
     */
    final static class BlockViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.avatar_image)
        ImageView avatarImageView;
        @Bind(R.id.name_text)
        TextView nameTextView;
        @Bind(R.id.unblock_button)
        Button unblockButton;


        private final LocalBroadcastManager broadcastManager;
        /**
         * userId is written by bindBlock and read by onClick.
         */
        String userId;

        private BlockViewHolder(View view, LocalBroadcastManager broadcastManager) {
            super(view);
            this.broadcastManager = broadcastManager;

            // The views have to be bound before the listener is set, because unblockButton stays
            // null until bind fills it.
            ButterKnife.bind(this, view);
            unblockButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The action name and the "userId" extra key must match whatever receiver registered
            // for the unblock broadcast.
            final Intent intent = new Intent("broadcastUnblockUser");
            intent.putExtra("userId", userId);
            broadcastManager.sendBroadcast(intent);
        }
    }
}
