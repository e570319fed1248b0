/*
 * Supplies chat-list rows from a cursor. Each created ChatViewHolder is filled by bindChat from
 * the current cursor row: name, avatar, unread beacon, a summary of the last message and an error
 * icon. On every bind the adapter also starts an avatar prefetch on the io scheduler. The holder
 * keeps the chat id and the participant's user id. It turns a tap or a long-press menu choice into
 * local broadcasts that other components receive.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import me.mint.R;
import me.mint.rx.EmptySubscriber;
import me.mint.ui.view.transform.CircleTransformation;
import me.mint.utils.AvatarPrefetchUtils;
import me.mint.utils.ImagePrefetcher;

import rx.schedulers.Schedulers;

public class ChatsAdapter extends CursorAdapter {

    private final Context context;
    private final LayoutInflater inflater;

    private final Picasso imageLoader;
    private final LocalBroadcastManager broadcastManager;

    /**
     * resources is used for the avatar dimension and is passed to the avatar prefetch.
     */
    private Resources resources;

    public ChatsAdapter(final Context context, final Resources resources, final Picasso imageLoader,
                        final LocalBroadcastManager broadcastManager) {
        super(null);
        this.context = context;
        this.resources = resources;
        this.imageLoader = imageLoader;
        this.broadcastManager = broadcastManager;
        // The inflater is fetched once here and reused for every row created in
        // createChatViewHolder.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ChatViewHolder createChatViewHolder(final ViewGroup parent, final int viewType) {
        final View v = inflater.inflate(R.layout.list_item_chats, parent, false);
        // The context goes to the holder because the long-press dialog is built from it.
        return new ChatViewHolder(v, context, broadcastManager);
    }

    @Override
    public void bindView(final RecyclerView.ViewHolder viewHolder, final Cursor cursor) {
        bindChat((ChatViewHolder) viewHolder, cursor);
    }

    /**
     * Reads one cursor row into the holder. The cursor has to be positioned on the row being
     * bound, because the image cache key uses cursor.getPosition().
     */
    public void bindChat(ChatViewHolder holder, Cursor cursor) {
        // Every listed column must be present in the cursor; a missing name gives index -1, which
        // the reads below cannot use.
        final int indexId = cursor.getColumnIndex("id");
        final int indexUserId = cursor.getColumnIndex("user_id");
        final int indexFirstName = cursor.getColumnIndex("first_name");
        final int indexAvatarUrl = cursor.getColumnIndex("avatar_url");
        final int indexLastMessageId = cursor.getColumnIndex("last_message_id");
        final int indexLastMessage = cursor.getColumnIndex("last_message");
        final int indexLastMessageType = cursor.getColumnIndex("last_message_type");
        final int indexLastReceivedMessage = cursor.getColumnIndex("last_received_message");
        final int indexLastReadMessage = cursor.getColumnIndex("last_read_message");
        final int indexHasErrors = cursor.getColumnIndex("has_errors");

        final String chatId = cursor.getString(indexId);
        final String userId = cursor.getString(indexUserId);
        final String firstName = cursor.getString(indexFirstName);
        final String avatarUrl = cursor.getString(indexAvatarUrl);
        final String lastMessageId = cursor.getString(indexLastMessageId);
        final String lastMessage = cursor.getString(indexLastMessage);
        final int lastMessageType = cursor.getInt(indexLastMessageType);
        // has_errors is stored as an integer, and only the value 1 counts as true.
        final boolean hasErrors = cursor.getInt(indexHasErrors) == 1;
        // A row counts as unread when the last read message number is below the last received one.
        // For example, read 40 and received 42 gives true and shows the beacon; read 42 and
        // received 42 gives false.
        final boolean hasUnreadMessages =
                cursor.getLong(indexLastReadMessage) < cursor.getLong(indexLastReceivedMessage);

        // getDimension returns pixels as a float, and the cast truncates it so resize receives a
        // whole square size.
        final int dim = (int) resources.getDimension(R.dimen.chats_avatar_size);

        // stableKey makes Picasso cache the image under a key built from this adapter and the row
        // position instead of the URL, so that key must match the one ImagePrefetcher produces.
        imageLoader.load(avatarUrl)
                .placeholder(R.drawable.shape_circle_photo_placeholder)
                .resize(dim, dim)
                .centerCrop()
                .stableKey(ImagePrefetcher.cacheKey(this, cursor.getPosition()))
                .transform(new CircleTransformation())
                .into(holder.avatarImageView);
        // The prefetch starts again on every bind and its result is ignored; subscribeOn moves the
        // work onto the io scheduler.
        AvatarPrefetchUtils.prefetchChatAvatars(imageLoader, resources, avatarUrl)
                .subscribeOn(Schedulers.io())
                .subscribe(new EmptySubscriber());

        holder.chatId = chatId;
        holder.participantUserId = userId;
        holder.nameTextView.setText(firstName);
        // INVISIBLE keeps the beacon's space in the row, so the name and message text do not shift
        // when unread state changes.
        if (hasUnreadMessages) {
            holder.unreadMessagesBeacon.setVisibility(View.VISIBLE);
        } else {
            holder.unreadMessagesBeacon.setVisibility(View.INVISIBLE);
        }
        // A null last_message_id means the chat has no messages, and in that case
        // last_message_type is not consulted.
        if (lastMessageId != null) {
            // Types 1, 2 and 99 show a fixed label instead of the message text; any other type
            // shows the stored last_message. For example, type 2 shows "GIF" whatever last_message
            // holds.
            switch (lastMessageType) {
                case 1:
                    holder.lastMessageTextView.setText(R.string.message_type_photo);
                    break;
                case 2:
                    holder.lastMessageTextView.setText("GIF");
                    break;
                case 99:
                    holder.lastMessageTextView.setText(R.string.get_premium_in_chat_no_emoji);
                    break;
                default:
                    holder.lastMessageTextView.setText(lastMessage);
            }
        } else {
            holder.lastMessageTextView.setText(context.getString(R.string.no_messages));
        }
        // Unlike the beacon, the error icon uses GONE and gives up its space when there are no
        // errors.
        if (hasErrors) {
            holder.hasErrorsImage.setVisibility(View.VISIBLE);
        } else {
            holder.hasErrorsImage.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createChatViewHolder(parent, viewType);
    }

    /**
     * Each holder handles a tap on the whole row and a long press that opens an action menu. Both
     * read chatId and participantUserId as last set by bindChat.
     */
    final static class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @Bind(R.id.avatar_image)
        ImageView avatarImageView;
        @Bind(R.id.unread_messages_beacon)
        ImageView unreadMessagesBeacon;
        @Bind(R.id.name_text)
        TextView nameTextView;
        @Bind(R.id.last_message_text)
        TextView lastMessageTextView;
        @Bind(R.id.has_errors_image)
        ImageView hasErrorsImage;

        private final Context context;
        private final LocalBroadcastManager broadcastManager;
        String chatId;
        String participantUserId;

        private ChatViewHolder(View view, Context context, LocalBroadcastManager broadcastManager) {
            super(view);
            this.context = context;
            this.broadcastManager = broadcastManager;

            ButterKnife.bind(this, view);
            // Listeners are placed on the root row view, so a tap anywhere on the row opens the
            // chat.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap broadcasts both the chat id and the participant's user id to whatever receiver
            // opens the chat.
            final Intent intent = new Intent("broadcastOpenChat");
            intent.putExtra("chatId", chatId);
            intent.putExtra("participantUserId", participantUserId);
            broadcastManager.sendBroadcast(intent);
        }

        @Override
        public boolean onLongClick(View v) {
            // The menu does nothing by itself; each choice only broadcasts a request for a
            // follow-up dialog.
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.select_an_action))
                    .setItems(new String[]{
                            context.getString(R.string.block),
                            context.getString(R.string.report),
                            context.getString(R.string.delete_chat),
                            context.getString(R.string.clear_chat_history)},
                    (dialog, item) -> {
                        Intent intent;
                        // The item index follows the order of the array above: 0 and 1 send the
                        // participant's user id, while 2 and 3 send the chat id. Reordering the
                        // array needs the same change here.
                        switch (item) {
                            case 0: // Block
                                intent = new Intent("broadcastShowBlockUserDialog");
                                intent.putExtra("userId", this.participantUserId);
                                broadcastManager.sendBroadcast(intent);
                                break;
                            case 1: // Report
                                intent = new Intent("broadcastShowReportUserDialog");
                                intent.putExtra("userId", this.participantUserId);
                                broadcastManager.sendBroadcast(intent);
                                break;
                            case 2: // Delete Chat
                                intent = new Intent("broadcastShowDeleteChatDialog");
                                intent.putExtra("chatId", chatId);
                                broadcastManager.sendBroadcast(intent);
                                break;
                            case 3: // Clear Chat History
                                intent = new Intent("broadcastShowDeleteChatHistoryDialog");
                                intent.putExtra("chatId", chatId);
                                broadcastManager.sendBroadcast(intent);
                                break;
                        }
                        // The dialog is dismissed after any choice, including an index that
                        // matches no case.
                        dialog.dismiss();
                    })
                    .setNegativeButton(R.string.cancel, (dialog, item) -> {
                    })
                    .create()
                    .show();
            // Returning true consumes the long press, so no ordinary click fires after it.
            return true;
        }
    }
}
