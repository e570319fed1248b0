/*
 * Binds a chat conversation cursor to a RecyclerView, choosing one of fourteen layouts per row
 * from the row's type, direction flag and sync state, plus an optional trailing block/report row
 * that has no cursor row of its own. onCreateViewHolder inflates the holder for a type, and
 * bindView fills it: date heading and time from neighbouring rows, avatar for incoming holders,
 * then text, photo, GIF or sticker content. GIFs are fetched through the repository on the IO
 * scheduler, decoded into drawables and posted on the main thread, with each holder keeping one
 * live subscription that a rebind cancels. The setters for user id, avatar URL, image URL and the
 * report flag only affect later creates and binds, because none of them triggers a refresh.
 */
package me.mint.ui.adapter.chat;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.mint.R;
import me.mint.data.giphy.GiphyRepository;
import me.mint.rx.ErrorAction;
import me.mint.protocol.Protos;
import me.mint.giphy.proto.GiphyProtos;
import me.mint.ui.adapter.CursorAdapter;
import me.mint.ui.chat.callbacks.ChatCallbacks;
import me.mint.ui.view.transform.CircleTransformation;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

import pl.droidsonroids.gif.GifDrawableBuilder;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.trello.rxlifecycle.components.support.RxFragment;

public class ChatAdapter extends CursorAdapter<RecyclerView.ViewHolder> {

  /**
   * View type ids; onCreateViewHolder's switch maps each to a layout and holder, and any other
   * value makes it throw.
   */
  private static final int VIEW_TYPE_TEXT_FROM = 0;
  private static final int VIEW_TYPE_TEXT_TO = 1;
  private static final int VIEW_TYPE_TEXT_TO_ERROR = 2;
  private static final int VIEW_TYPE_PHOTO_FROM = 3;
  private static final int VIEW_TYPE_PHOTO_TO = 4;
  private static final int VIEW_TYPE_PHOTO_TO_ERROR = 5;
  private static final int VIEW_TYPE_GIF_FROM = 6;
  private static final int VIEW_TYPE_GIF_TO = 7;
  private static final int VIEW_TYPE_GIF_TO_ERROR = 8;
  private static final int VIEW_TYPE_STICKER_FROM = 9;
  private static final int VIEW_TYPE_STICKER_TO = 10;
  private static final int VIEW_TYPE_STICKER_TO_ERROR = 11;
  private static final int VIEW_TYPE_BLUR_OUT = 12;
  private static final int VIEW_TYPE_GET_PREMIUM = 13;

  private final Picasso picasso;
  private final Picasso stickerPicasso;
  private final LocalBroadcastManager eventBus;
  private final SimpleDateFormat fullDateFormat;
  private final SimpleDateFormat timeFormat;
  private final Context context;
  private final Resources resources;
  private final LayoutInflater inflater;
  private final int stickerSize;
  private final ChatCallbacks mediaCache;
  private final GiphyRepository giphyRepository;
  private final Preference<String> giphyProvider;

  /**
   * Used both to tie GIF loads to the fragment's lifecycle and to give the premium holder a child
   * fragment manager.
   */
  private RxFragment lifecycleProvider;
  private String userId;
  private String avatarUrl;
  private boolean showReportItem;
  private String imageUrl;

  public ChatAdapter(final Context context, final RxFragment lifecycleProvider,
      final LocalBroadcastManager eventBus, final Picasso picasso, final Picasso stickerPicasso,
      final ChatCallbacks mediaCache, final GiphyRepository giphyRepository,
      final Preference<String> giphyProvider, final int stickerSize) {
    // No cursor yet; rows appear once the base adapter is given one.
    super(null);
    this.giphyProvider = giphyProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.context = context;
    this.resources = context.getResources();
    this.mediaCache = mediaCache;
    this.giphyRepository = giphyRepository;
    this.picasso = picasso;
    this.stickerPicasso = stickerPicasso;
    this.eventBus = eventBus;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.stickerSize = stickerSize;

    final String fullDatePattern;
    final String timePattern;
    // On API 18 and later the skeletons are turned into the locale's preferred ordering, so
    // "MMMMdHHmm" becomes a month name, day and 24-hour time in local order; older releases use
    // the fixed English-style patterns.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      fullDatePattern =
          DateFormat.getBestDateTimePattern(resources.getConfiguration().locale, "MMMMdHHmm");
      timePattern =
          DateFormat.getBestDateTimePattern(resources.getConfiguration().locale, "HHmm");
    } else {
      fullDatePattern = "MMMM d, HH:mm";
      timePattern = "HH:mm";
    }

    // Both formatters use the default locale and system time zone, matching the LocalDate
    // comparisons made in bindView.
    this.fullDateFormat = new SimpleDateFormat(fullDatePattern);
    this.timeFormat = new SimpleDateFormat(timePattern);
  }

  /**
   * Downloads the GIF at a URL, decodes it and shows it sized to fit the fixed_gif_width
   * dimension, then hides the progress bar. A previous load on the same holder is cancelled first
   * so a recycled holder cannot receive a stale drawable.
   */
  private void loadGifFromUrl(final StickerItemView holder, final String url) {
    final Subscription subscription = holder.getSubscription();
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }

    holder.getProgressBar().setVisibility(View.VISIBLE);
    // Null bytes and null drawables are filtered out, so those cases emit nothing and the progress
    // bar stays visible; decoding failures and fetch errors go to ErrorAction instead.
    holder.setSubscription(giphyRepository.fetchBytes(url)
        .compose(lifecycleProvider.<byte[]>bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .filter(bytes -> bytes != null)
        .flatMap(bytes -> {
          try {
            // Decoding happens inside flatMap so the checked IOException can be turned into an
            // Observable error rather than thrown from the lambda.
            return Observable.just(new GifDrawableBuilder().from(bytes).build());
          } catch (IOException e) {
            return Observable.error(e);
          }
        })
        .subscribeOn(Schedulers.io())
        .filter(drawable -> drawable != null)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(drawable -> {
              // Layout params are set from the decoded drawable's own width and height, because
              // nothing is known about the GIF's dimensions before it arrives.
              final com.google.android.gms.common.images.Size scaledSize = GiphyRepository
                  .scaleToFit(resources.getDimension(R.dimen.fixed_gif_width),
                      drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
              holder.getGifView()
                  .setLayoutParams(new LinearLayout.LayoutParams(scaledSize.getWidth(), scaledSize.getHeight()));
              holder.getProgressBar().setVisibility(View.GONE);
              holder.getGifView().setImageDrawable(drawable);
            }, new ErrorAction()
        ));
  }

  /**
   * Shows a GIF message, skipping all work when the view's tag already holds this GIF's id, so
   * rebinding the same row does not restart the download. A null message leaves the view as it is.
   */
  private void bindGiphy(final StickerItemView holder, final GiphyProtos.GifMessage gif) {
    if (gif != null) {
      final GifImageView view = holder.getGifView();
      if (!gif.id.equals(view.getTag())) {
        holder.setSticker(gif);

        // Placeholder and progress first, so a recycled view never shows the previous row's GIF
        // while this one loads.
        view.setImageResource(R.drawable.shape_photo_placeholder);
        holder.getProgressBar().setVisibility(View.VISIBLE);

        // Sizing uses the fixedHeight rendition's reported dimensions, so the view takes its final
        // size before any bytes arrive.
        sizeGifView(view, gif.images.fixedHeight);
        loadGiphyFromData(holder, gif);

        // The tag is set after the load starts; if the load fails, the tag still marks this id and
        // a later bind of the same row will not retry.
        view.setTag(gif.id);
      }
    }
  }

  /**
   * Scales the rendition's width and height against the max_gif_width dimension and applies the
   * result as LinearLayout params.
   */
  private void sizeGifView(final GifImageView view, final GiphyProtos.ImageMessage image) {
    final com.google.android.gms.common.images.Size scaledSize = GiphyRepository
        .scaleToFit(resources.getDimension(R.dimen.max_gif_width), image.width, image.height);
    view.setLayoutParams(new LinearLayout.LayoutParams(scaledSize.getWidth(), scaledSize.getHeight()));
  }

  /**
   * Same pipeline as loadGifFromUrl, but the bytes come from the GIF message and no resizing
   * happens on arrival, because bindGiphy has already sized the view.
   */
  private void loadGiphyFromData(final StickerItemView holder, final GiphyProtos.GifMessage gif) {
    final Subscription subscription = holder.getSubscription();
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }

    holder.getProgressBar().setVisibility(View.VISIBLE);

    holder.setSubscription(giphyRepository.fetchGifBytes(gif)
        .compose(lifecycleProvider.<byte[]>bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .filter(bytes -> bytes != null)
        .flatMap(bytes -> {
          try {
            return Observable.just(new GifDrawableBuilder().from(bytes).build());
          } catch (IOException e) {
            return Observable.error(e);
          }
        })
        .subscribeOn(Schedulers.io())
        .filter(drawable -> drawable != null)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(drawable -> {
              holder.getProgressBar().setVisibility(View.GONE);
              holder.getGifView().setImageDrawable(drawable);
            }, new ErrorAction()
        ));
  }

  /**
   * Reads the sticker_blob column and parses it as a Wrapper; an empty blob column yields null,
   * which is passed on to the sticker holder as is. Malformed bytes throw, and bindView logs them.
   */
  private Protos.Wrapper parseSticker(final Cursor cursor) throws InvalidProtocolBufferNanoException {
    final int blobIndex = cursor.getColumnIndex("sticker_blob");
    final byte[] blob = cursor.getBlob(blobIndex);

    Protos.Wrapper sticker = null;
    if (blob != null) {
      sticker = MessageNano.mergeFrom(new Protos.Wrapper(), blob);
    }
    return sticker;
  }

  /**
   * Same as parseSticker for the giphy_blob column, returning null when the column holds no blob.
   */
  private GiphyProtos.GifMessage parseGiphy(final Cursor cursor) throws InvalidProtocolBufferNanoException {
    final int blobIndex = cursor.getColumnIndex("giphy_blob");
    final byte[] blob = cursor.getBlob(blobIndex);

    GiphyProtos.GifMessage gif = null;
    if (blob != null) {
      gif = GiphyProtos.GifMessage.parseFrom(blob);
    }
    return gif;
  }

  /**
   * Adds one slot for the report row, but only when there are messages; an empty or missing cursor
   * gives 0 even with the flag set. For example, 5 rows with the flag set give 6, and position 5
   * is the report row.
   */
  @Override
  public int getItemCount() {
    int count = super.getItemCount();
    if (count == 0) {
      return 0;
    }
    if (showReportItem) {
      count++;
    }
    return count;
  }

  @Override
  public int getItemViewTypeForCursor(final Cursor cursor) {
    final int typeIndex = cursor.getColumnIndex("type");
    final int isFromIndex = cursor.getColumnIndex("is_from");
    final int syncStateIndex = cursor.getColumnIndex("sync_state");

    final int type = cursor.getInt(typeIndex);
    final boolean isFrom = cursor.getInt(isFromIndex) == 1;
    final int syncState = cursor.getInt(syncStateIndex);

    // sync state 3 selects the error layouts
    switch (type) {
      case 99:
        return VIEW_TYPE_GET_PREMIUM;
      case 1:
        if (syncState == 3) {
          return VIEW_TYPE_PHOTO_TO_ERROR;
        }
        return isFrom ? VIEW_TYPE_PHOTO_TO : VIEW_TYPE_PHOTO_FROM;
      case 2:
        if (syncState == 3) {
          return VIEW_TYPE_GIF_TO_ERROR;
        }
        return isFrom ? VIEW_TYPE_GIF_TO : VIEW_TYPE_GIF_FROM;
      case 3:
        if (syncState == 3) {
          return VIEW_TYPE_STICKER_TO_ERROR;
        }
        return isFrom ? VIEW_TYPE_STICKER_TO : VIEW_TYPE_STICKER_FROM;
      default:
        if (syncState == 3) {
          return VIEW_TYPE_TEXT_TO_ERROR;
        }

        return isFrom ? VIEW_TYPE_TEXT_TO : VIEW_TYPE_TEXT_FROM;
    }
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    // The last position is the report row only while the flag is set; this must agree with
    // getItemCount and getItemViewType.
    if (showReportItem && position == (getItemCount() - 1)) {
      // the report item has no row of its own, so it is bound with the current cursor
      bindView(holder, getCursor());
    } else {
      super.onBindViewHolder(holder, position);
    }
  }

  @Override
  public void bindView(final RecyclerView.ViewHolder genericHolder, final Cursor cursor) {
    // The report holder takes avatarUrl as its userId and returns before any cursor column is
    // read, which is why the unpositioned cursor passed by onBindViewHolder is harmless.
    if (genericHolder instanceof ChatBlockReportViewHolder) {
      ((ChatBlockReportViewHolder) genericHolder).userId = avatarUrl;
      return;
    }

    final int idIndex = cursor.getColumnIndex("id");
    final int isFromIndex = cursor.getColumnIndex("is_from");
    final int messageIndex = cursor.getColumnIndex("text");
    final int createdTimeIndex = cursor.getColumnIndex("created_time");

    final String status = cursor.getString(idIndex);
    final String message = cursor.getString(messageIndex);
    final long createdTime = cursor.getLong(createdTimeIndex);
    // Dates are compared in the system zone, so a message at 23:30 local time counts as that day
    // even if it is the next day in UTC.
    final LocalDate today = LocalDate.now();
    final LocalDate thisMessage =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(createdTime), ZoneId.systemDefault()).toLocalDate();
    LocalDate lastMessage = null;

    // calculate whether or not to hide the avatar icon
    boolean lastMessageSentByMe = false;
    // Peeks at the previous row; at the first row moveToPrevious fails and leaves the cursor
    // before the first row, and the following moveToNext restores the original position in both
    // cases.
    if (cursor.moveToPrevious()) {
      lastMessageSentByMe = cursor.getInt(isFromIndex) == 0;
    }
    cursor.moveToNext();

    // setup date header
    if (cursor.moveToNext()) {
      // if our dates are the same, then don't show the header
      final long lastMessageTime = cursor.getLong(createdTimeIndex);
      lastMessage = LocalDateTime.ofInstant(
          Instant.ofEpochMilli(lastMessageTime), ZoneOffset.systemDefault()).toLocalDate();
    }
    final boolean lastRow = cursor.isAfterLast();
    cursor.moveToPrevious();

    if (genericHolder instanceof AbstractChatViewHolder) {
      final AbstractChatViewHolder holder = (AbstractChatViewHolder) genericHolder;
      // The heading shows on the last row or when the next row falls on another day. For example,
      // a row from today followed by a row from yesterday shows a heading with only the time,
      // while a row from three days ago shows month, day and time.
      if (lastRow || !thisMessage.equals(lastMessage)) {
        holder.dateHeadingTextView.setVisibility(View.VISIBLE);
        if (thisMessage.equals(today)) {
          holder.dateHeadingTextView.setText(timeFormat.format(new Date(createdTime)));
        } else {
          holder.dateHeadingTextView.setText(fullDateFormat.format(new Date(createdTime)));
        }
      } else {
        holder.dateHeadingTextView.setVisibility(View.GONE);
      }

      if (thisMessage.equals(today)) {
        holder.dateTextView.setText(timeFormat.format(new Date(createdTime)));
      } else {
        holder.dateTextView.setText(fullDateFormat.format(new Date(createdTime)));
      }
    }

    // Incoming holders hide the avatar when the previous row's is_from is 0; INVISIBLE keeps the
    // avatar's space in the layout rather than collapsing it.
    if (genericHolder instanceof AbstractChatFromViewHolder) {
      final AbstractChatFromViewHolder holder = (AbstractChatFromViewHolder) genericHolder;
      if (lastMessageSentByMe) {
        holder.avatarImageView.setVisibility(View.INVISIBLE);
      } else {
        holder.avatarImageView.setVisibility(View.VISIBLE);
      }

      // The holder keeps avatarUrl as its userId, while the picture itself is loaded from
      // imageUrl; if imageUrl was never set, Picasso is handed a null path.
      holder.userId = avatarUrl;

      final int avatarSize = (int) resources.getDimension(R.dimen.chat_avatar_size);

      picasso
          .load(imageUrl)
          .resize(avatarSize, avatarSize)
          .centerCrop()
          .transform(new CircleTransformation())
          .into(holder.avatarImageView);
    }

    // Text holders are reused across rows, so the long-press flag is reset on every bind; only
    // phone numbers are made clickable.
    if (genericHolder instanceof ChatTextFromViewHolder) {
      final ChatTextFromViewHolder holder = (ChatTextFromViewHolder) genericHolder;
      holder.messageTextView.setText(message);
      Linkify.addLinks(holder.messageTextView, Linkify.PHONE_NUMBERS);
      holder.longPressed = false;
    } else if (genericHolder instanceof ChatTextToViewHolder) {
      final ChatTextToViewHolder holder = (ChatTextToViewHolder) genericHolder;
      holder.messageTextView.setText(message);
      Linkify.addLinks(holder.messageTextView, Linkify.PHONE_NUMBERS);
      holder.longPressed = false;
    } else if (genericHolder instanceof ChatTextToErrorViewHolder) {
      final ChatTextToErrorViewHolder holder = (ChatTextToErrorViewHolder) genericHolder;

      // Error holders carry the ids needed to act on the failed message: the row's id column, the
      // adapter's userId as chat id, and avatarUrl as the participant id.
      holder.chatMessageId = status;
      holder.chatId = userId;
      holder.participantUserId = avatarUrl;
      holder.messageTextView.setText(message);
    } else if (genericHolder instanceof ChatPhotoFromViewHolder) {
      final ChatPhotoFromViewHolder viewHolder = (ChatPhotoFromViewHolder) genericHolder;
      // Photo holders read their content from the cursor themselves, with the fragment for
      // lifecycle binding; the error variant instead receives avatarUrl.
      viewHolder.bindCursor(lifecycleProvider, cursor);
    } else if (genericHolder instanceof ChatPhotoToViewHolder) {
      final ChatPhotoToViewHolder photoToViewHolder = (ChatPhotoToViewHolder) genericHolder;
      photoToViewHolder.bindCursor(lifecycleProvider, cursor);
    } else if (genericHolder instanceof ChatPhotoToErrorViewHolder) {
      final ChatPhotoToErrorViewHolder errorViewHolder =
          (ChatPhotoToErrorViewHolder) genericHolder;
      errorViewHolder.bindCursor(cursor, avatarUrl);
    } else if (genericHolder instanceof ChatGiphyFromViewHolder) {
      final ChatGiphyFromViewHolder viewHolder = (ChatGiphyFromViewHolder) genericHolder;
      // A GIF blob that fails to parse is only logged, so the holder keeps whatever it showed
      // before.
      try {
        bindGiphy(viewHolder, parseGiphy(cursor));
      } catch (InvalidProtocolBufferNanoException e) {
        timber.log.Timber.e(e, "Caught exception parsing GIF");
      }
    } else if (genericHolder instanceof ChatGiphyToViewHolder) {
      final ChatGiphyToViewHolder viewHolder = (ChatGiphyToViewHolder) genericHolder;
      try {
        bindGiphy(viewHolder, parseGiphy(cursor));
      } catch (InvalidProtocolBufferNanoException e) {
        timber.log.Timber.e(e, "Caught exception parsing GIF");
      }
    } else if (genericHolder instanceof ChatGiphyToErrorViewHolder) {
      final ChatGiphyToErrorViewHolder viewHolder = (ChatGiphyToErrorViewHolder) genericHolder;
      // The GIF error holder sets its own date text with the same today/other-day rule used for
      // AbstractChatViewHolder.
      if (thisMessage.equals(today)) {
        viewHolder.dateTextView.setText(timeFormat.format(new Date(createdTime)));
      } else {
        viewHolder.dateTextView.setText(fullDateFormat.format(new Date(createdTime)));
      }
      viewHolder.chatMessageId = status;
      viewHolder.chatId = userId;
      viewHolder.participantUserId = avatarUrl;
      try {
        bindGiphy(viewHolder, parseGiphy(cursor));
      } catch (InvalidProtocolBufferNanoException e) {
        timber.log.Timber.e(e, "Caught exception");
      }
    } else if (genericHolder instanceof ChatStickerFromViewHolder) {
      // Sticker holders get the parsed Wrapper, possibly null, and the dedicated sticker Picasso
      // instance; the error variant also receives chat id, message id and participant id.
      final ChatStickerFromViewHolder viewHolder = (ChatStickerFromViewHolder) genericHolder;
      try {
        viewHolder.bindSticker(parseSticker(cursor), stickerPicasso);
      } catch (InvalidProtocolBufferNanoException e) {
        timber.log.Timber.e(e, "Caught exception parsing Sticker");
      }
    } else if (genericHolder instanceof ChatStickerToViewHolder) {
      final ChatStickerToViewHolder viewHolder = (ChatStickerToViewHolder) genericHolder;
      try {
        viewHolder.bindSticker(parseSticker(cursor), stickerPicasso);
      } catch (InvalidProtocolBufferNanoException e) {
        timber.log.Timber.e(e, "Caught exception parsing Sticker");
      }
    } else if (genericHolder instanceof ChatStickerToErrorViewHolder) {
      final ChatStickerToErrorViewHolder viewHolder = (ChatStickerToErrorViewHolder) genericHolder;
      try {
        viewHolder.bindSticker(parseSticker(cursor), stickerPicasso, userId, status, avatarUrl);
      } catch (InvalidProtocolBufferNanoException e) {
        timber.log.Timber.e(e, "Caught exception parsing Sticker");
      }
    } else if (genericHolder instanceof ChatGetPremiumViewHolder) {
      // The premium row shows the GIF whose URL is the current giphyProvider preference value,
      // read at bind time, so a changed preference shows on the next bind.
      final ChatGetPremiumViewHolder viewHolder = (ChatGetPremiumViewHolder) genericHolder;
      if (thisMessage.equals(today)) {
        viewHolder.dateTextView.setText(timeFormat.format(new Date(createdTime)));
      } else {
        viewHolder.dateTextView.setText(fullDateFormat.format(new Date(createdTime)));
      }

      viewHolder.gifView.setImageResource(R.drawable.shape_photo_placeholder);
      viewHolder.progressBar.setVisibility(View.VISIBLE);
      loadGifFromUrl(viewHolder, giphyProvider.get());
    }
  }

  /**
   * Used for the avatar image of incoming messages on later binds; existing rows keep their image
   * until rebound.
   */
  public void setImageUrl(final String imageUrl) {
    this.imageUrl = imageUrl;
  }

  /**
   * Changes the item count and last position's type without notifying the RecyclerView, so callers
   * need to refresh the list for it to show or hide.
   */
  public void setShowReportItem(final boolean show) {
    showReportItem = show;
  }

  @Override
  public int getItemViewType(final int position) {
    if (showReportItem) {
      if (position == (getItemCount() - 1)) {
        return VIEW_TYPE_BLUR_OUT;
      } else {
        return super.getItemViewType(position);
      }
    } else {
      return super.getItemViewType(position);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    switch (viewType) {
      case VIEW_TYPE_TEXT_FROM: {
        final View view = inflater.inflate(R.layout.list_item_chat_text_from, parent, false);
        return new ChatTextFromViewHolder(view, context, eventBus);
      }
      case VIEW_TYPE_TEXT_TO: {
        final View view = inflater.inflate(R.layout.list_item_chat_text_to, parent, false);
        return new ChatTextToViewHolder(view, context);
      }
      case VIEW_TYPE_TEXT_TO_ERROR: {
        final View view = inflater.inflate(R.layout.list_item_chat_text_to_error, parent, false);
        return new ChatTextToErrorViewHolder(view, context, eventBus);
      }
      case VIEW_TYPE_PHOTO_FROM: {
        final View view = inflater.inflate(R.layout.list_item_chat_photo_from, parent, false);
        return new ChatPhotoFromViewHolder(view, mediaCache, eventBus);
      }
      case VIEW_TYPE_PHOTO_TO: {
        final View view = inflater.inflate(R.layout.list_item_chat_photo_to, parent, false);
        return new ChatPhotoToViewHolder(view, mediaCache);
      }
      case VIEW_TYPE_PHOTO_TO_ERROR: {
        final View view =
            inflater.inflate(R.layout.list_item_chat_photo_to_error, parent, false);
        // userId is passed at creation, so a later setUserId does not reach photo error holders
        // that already exist.
        return new ChatPhotoToErrorViewHolder(view, userId, mediaCache, eventBus);
      }
      case VIEW_TYPE_GIF_FROM: {
        final View view = inflater.inflate(R.layout.list_item_chat_giphy_from, parent, false);
        return new ChatGiphyFromViewHolder(view, eventBus, mediaCache);
      }
      case VIEW_TYPE_GIF_TO: {
        final View view = inflater.inflate(R.layout.list_item_chat_giphy_to, parent, false);
        return new ChatGiphyToViewHolder(view, mediaCache);
      }
      case VIEW_TYPE_GIF_TO_ERROR: {
        final View view = inflater.inflate(R.layout.list_item_chat_giphy_to_error, parent, false);
        return new ChatGiphyToErrorViewHolder(view, context, mediaCache, eventBus);
      }
      case VIEW_TYPE_STICKER_FROM: {
        final View view = inflater.inflate(R.layout.list_item_chat_sticker_from, parent, false);
        return new ChatStickerFromViewHolder(view, stickerSize, eventBus);
      }
      case VIEW_TYPE_STICKER_TO: {
        final View view = inflater.inflate(R.layout.list_item_chat_sticker_to, parent, false);
        return new ChatStickerToViewHolder(view, stickerSize);
      }
      case VIEW_TYPE_STICKER_TO_ERROR: {
        final View view =
            inflater.inflate(R.layout.list_item_chat_sticker_to_error, parent, false);
        return new ChatStickerToErrorViewHolder(view, context, stickerSize, eventBus);
      }
      case VIEW_TYPE_GET_PREMIUM: {
        final View view =
            inflater.inflate(R.layout.list_item_get_premium_from, parent, false);
        return new ChatGetPremiumViewHolder(view, lifecycleProvider.getChildFragmentManager(), eventBus);
      }
      case VIEW_TYPE_BLUR_OUT: {
        final View view = inflater.inflate(R.layout.list_item_chat_block_report, parent, false);
        return new ChatBlockReportViewHolder(view, eventBus);
      }
      default:
        // Reached only if a view type outside the constants above is produced.
        throw new RuntimeException("Unknown viewType: " + viewType);
    }
  }

  /**
   * Shared as participant id with error holders and as user id with incoming and report holders on
   * their next bind.
   */
  public void setAvatarUrl(final String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  /**
   * Used as the chat id for failed-message holders; it is read at bind time, and at creation for
   * photo error holders.
   */
  public void setUserId(final String userId) {
    this.userId = userId;
  }
}
