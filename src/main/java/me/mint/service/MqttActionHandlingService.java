/*
 * Turns actions forwarded from the MQTT listener into local data changes. Each intent's action
 * string selects one branch, which updates preferences or observable flags, writes admirer,
 * favorite, chat, block and discovery rows through the ContentResolver, or hands parsed chat
 * protos to the chat message repository. Dependencies are injected in onCreate, so they are set
 * before IntentService delivers intents to onHandleIntent, one at a time, on its worker thread.
 * Several branches start RxJava chains on the io scheduler and return at once, so that work
 * finishes after onHandleIntent has returned. Unknown actions and null intents are ignored.
 */
package me.mint.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import javax.inject.Inject;

import timber.log.Timber;
import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.SyncManager;
import me.mint.data.api.MintApiRepository;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.chat.ChatStore;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.user.UserRepository;
import me.mint.db.MintDbContract;
import me.mint.db.MintDbContract.BlocksTable;
import me.mint.db.MintDbContract.ChatsTable;
import me.mint.protocol.Protos;
import me.mint.rx.EmptySubscriber;

import rx.schedulers.Schedulers;

public class MqttActionHandlingService extends IntentService {

  @Inject ErrorHandler crashReporter;
  @Inject DiscoveredProfileStore discoveryManager;
  @Inject LocalBroadcastManager broadcastManager;
  @Inject MintApiRepository apiClient;
  @Inject ContentResolver contentResolver;
  @Inject SyncManager syncManager;
  @Inject Preference<String> alertStatus;
  @Inject Preference<String> admirersUnlockMessage;
  @Inject Preference<String> unlimitedChatsMessage;
  @Inject Preference<Integer> acceptedInvites;
  @Inject Preference<Integer> requiredInvites;
  @Inject ChatMessageRepository chatMessageRepository;
  @Inject ChatStore chatRepository;
  @Inject ObservableValue<Boolean> premiumUnlocked;
  @Inject ObservableValue<Boolean> admirersEnabled;
  @Inject ObservableValue<String> likesFilter;
  @Inject ObservableValue<String> admirersFilter;
  @Inject UserRepository userRepository;

  /**
   * The worker thread name passed to IntentService is this class's fully qualified name.
   */
  public MqttActionHandlingService() {
    super(MqttActionHandlingService.class.getName());
  }

  @Override
  public void onCreate() {
    // Injection must follow super.onCreate and happen before any intent is handled, since every
    // branch reads the injected fields.
    super.onCreate();
    ((MintApp) getApplication()).getAppComponent().inject(this);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    if (intent == null) {
      return;
    }

    String action = intent.getAction();
    if ("ACTION_RECEIVED_MQTT_INVITE_ACCEPTED".equals(action)) {
      // Each count falls back to the value currently stored in its preference, so an intent that
      // lacks one extra writes that preference back unchanged. For example, an intent carrying
      // only EXTRA_ACCEPTED_INVITES=3 sets accepted to 3 and leaves required as it was.
      int acceptedCount = intent.getIntExtra("EXTRA_ACCEPTED_INVITES", acceptedInvites.get());
      int requiredCount = intent.getIntExtra("EXTRA_REQUIRED_INVITES", requiredInvites.get());
      acceptedInvites.set(acceptedCount);
      requiredInvites.set(requiredCount);
    } else if ("ACTION_RECEIVED_MQTT_ADMIRERS_TRIAL_UNLOCKED".equals(action)) {
      Intent broadcastIntent = new Intent("broadcastShowAdmirersTrialUnlockedDialog");
      broadcastManager.sendBroadcast(broadcastIntent);

      // The alerts update runs first, and syncAll only starts after it emits. Both steps stay on
      // the io scheduler, and any error goes to crashReporter.
      apiClient.updateAlertsMatchesAndMessages("seen", null)
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .flatMap(blah -> syncManager.syncAll())
          .subscribe(ignored -> { }, crashReporter::handleError);
      return;
    } else if ("ACTION_RECEIVED_MQTT_NEW_ADMIRER".equals(action)) {
      String userId = intent.getStringExtra("EXTRA_USER_ID");
      // A missing EXTRA_CREATED_TIME becomes 0.
      long createdTime = intent.getLongExtra("EXTRA_CREATED_TIME", 0);
      // The admirer row is inserted only after syncUser emits. The three change notifications fire
      // from the subscriber once the insert has returned. A failure in syncUser skips both and
      // reaches crashReporter.
      userRepository.syncUser(userId)
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .map(ignored -> {
            ContentValues values = new ContentValues();
            values.put("user_id", userId);
            values.put("created_time", createdTime);
            values.put("sync_state", 3);

            contentResolver.insert(MintDbContract.AdmirersTable.contentUri, values);
            return null;
          })
          .subscribe(result -> {
            contentResolver.notifyChange(MintDbContract.AdmirersTable.contentUri, null);
            contentResolver.notifyChange(MintDbContract.FavoritesTable.contentUri, null);
            contentResolver.notifyChange(MintDbContract.ProfilesTable.fullUri, null);
          }, crashReporter::handleError);
      return;
    } else if ("ACTION_RECEIVED_MQTT_DELETE_ADMIRER".equals(action)) {
      String userId = intent.getStringExtra("EXTRA_USER_ID");
      ContentValues values = new ContentValues();
      values.put("sync_state", 2);
      // The admirer row is kept; only its sync_state is rewritten to 2, matched by user_id.
      contentResolver.update(MintDbContract.AdmirersTable.contentUri, values,
          "user_id = ?", new String[] { userId });
      // When both filters hold exactly these values, premiumUnlocked is set and the method returns
      // before the admirers notification at the end. Otherwise control leaves the if chain and
      // reaches that notification.
      if ("likes".equals(likesFilter.getValue()) &&
          "admirers".equals(admirersFilter.getValue())) {
        premiumUnlocked.setValue(true);
        return;
      }
    } else if ("ACTION_RECEIVED_MQTT_DELETE_USER".equals(action)) {
      String blockedUserId = intent.getStringExtra("EXTRA_USER_ID");

      // Each table keyed by this user gets sync_state 2 rather than a delete. The exceptions are
      // the discovered and nearby-active rows, which are removed outright.
      ContentValues admirersValues = new ContentValues();
      admirersValues.put("sync_state", 2);
      contentResolver.update(MintDbContract.AdmirersTable.contentUri, admirersValues,
          "user_id = ?", new String[] { blockedUserId });

      ContentValues favoritesValues = new ContentValues();
      favoritesValues.put("sync_state", 2);
      contentResolver.update(MintDbContract.FavoritesTable.contentUri, favoritesValues,
          "user_id = ?", new String[] { blockedUserId });

      // This check runs before the user's discovered row is deleted below.
      if (discoveryManager.isDiscoverable(blockedUserId) && !discoveryManager.hasDiscoverable()) {
        admirersEnabled.setValue(false);
      }

      contentResolver.delete(MintDbContract.DiscoveredTable.contentUri,
          "user_id = ?", new String[] { blockedUserId });

      ContentValues chatValues = new ContentValues();
      // Chats match on participant_user_id rather than user_id, and they get state 2 in addition
      // to sync_state 2.
      chatValues.put("state", 2);
      chatValues.put("sync_state", 2);

      contentResolver.update(ChatsTable.contentUri, chatValues,
          "participant_user_id = ?", new String[] { blockedUserId });

      ContentValues blocksValues = new ContentValues();
      blocksValues.put("sync_state", 2);

      contentResolver.update(MintDbContract.BlocksTable.contentUri, blocksValues,
          "user_id = ?", new String[] { blockedUserId });

      contentResolver.delete(MintDbContract.NearbyActiveTable.contentUri,
          "user_id = ?", new String[] { blockedUserId });

      // Notifications are sent only after all the writes. They also cover the profiles and profile
      // photos URIs, which no statement above writes.
      contentResolver.notifyChange(MintDbContract.AdmirersTable.contentUri, null);
      contentResolver.notifyChange(MintDbContract.FavoritesTable.contentUri, null);
      contentResolver.notifyChange(ChatsTable.contentUri, null);
      contentResolver.notifyChange(BlocksTable.contentUri, null);
      contentResolver.notifyChange(MintDbContract.ProfilesTable.contentUri, null);
      contentResolver.notifyChange(MintDbContract.DiscoveredTable.contentUri, null);
      contentResolver.notifyChange(MintDbContract.ProfilePhotosTable.contentUri, null);
      contentResolver.notifyChange(MintDbContract.NearbyActiveTable.contentUri, null);

      // Sent through LocalBroadcastManager, so only receivers in this process that are registered
      // for this action get it.
      Intent broadcastIntent = new Intent("broadcastCreatedDiscovered");
      broadcastManager.sendBroadcast(broadcastIntent);
      return;
    } else if ("ACTION_RECEIVED_MQTT_NEW_CHAT_MESSAGE".equals(action)) {
      Protos.Event event;
      byte[] blob = intent.getByteArrayExtra("EXTRA_CHAT_MESSAGE_BLOB");
      // A blob that fails to parse is logged and the message is dropped, with no retry.
      try {
        event = Protos.Event.parseFrom(blob);
      } catch (InvalidProtocolBufferNanoException e) {
        Timber.e(e, "Unable to parse chat message blob");
        return;
      }
      // Field mapping for this kind: subtitle is the cid, title the sender, url the text, and
      // payload.text the image URL.
      String cid = event.subtitle;
      String userId = event.title;
      String message = event.url;
      long timestamp = event.timestamp;
      String imageUrl = event.payload.text;
      // The repository call is fire-and-forget: it is subscribed on the io scheduler with an
      // EmptySubscriber, so its result is not observed here.
      chatMessageRepository.sendMessageFromModels(cid, userId, message, timestamp,
          imageUrl, event.getGroup(), event.getWrapper(), event.getDetail())
          .subscribeOn(Schedulers.io())
          .subscribe(new EmptySubscriber<>());
      return;
    } else if ("ACTION_RECEIVED_MQTT_NEW_SYSTEM_CHAT_MESSAGE".equals(action)) {
      Protos.Response response;
      byte[] blob = intent.getByteArrayExtra("EXTRA_CHAT_MESSAGE_BLOB");
      try {
        response = Protos.Response.parseFrom(blob);
      } catch (InvalidProtocolBufferNanoException e) {
        Timber.e(e, "Unable to parse chat message blob");
        return;
      }

      String cid = response.subtitle;
      String userId = response.title;
      String message = response.url;
      // The system message takes its timestamp from response.count. The text of
      // R.string.get_premium_in_chat_no_emoji is passed along with true.
      long timestamp = response.count;

      chatMessageRepository.sendMessageNoMedia(cid, userId, message,
          timestamp, getResources().getString(R.string.get_premium_in_chat_no_emoji), true)
          .subscribeOn(Schedulers.io())
          .subscribe(new EmptySubscriber<>());
      return;
    } else if ("ACTION_RECEIVED_MQTT_GET_PREMIUM_TO_UNLOCK_ADMIRERS_MESSAGE_FIELD_NUMBER".equals(
        action)) {
      // Both premium-message actions only mark their preference as unseen; no rows or
      // notifications change.
      admirersUnlockMessage.set("unseen");
      return;
    } else if ("ACTION_RECEIVED_MQTT_GET_PREMIUM_FOR_UNLIMITED_CHATS_MESSAGE_FIELD_NUMBER".equals(
        action)) {
      unlimitedChatsMessage.set("unseen");
      return;
    } else if ("ACTION_RECEIVED_MQTT_UPDATE_CHAT_MESSAGE".equals(action)) {
      Protos.Event event;
      byte[] blob = intent.getByteArrayExtra("EXTRA_CHAT_MESSAGE_BLOB");
      try {
        event = Protos.Event.parseFrom(blob);
      } catch (InvalidProtocolBufferNanoException e) {
        Timber.e(e, "Unable to parse chat message blob");
        return;
      }

      String cid = event.subtitle;
      // Here payload.text is read as the message guid, while in the new-message branch it is the
      // image URL.
      String guid = event.payload.text;

      // This variant passes no timestamp or sender, only the cid, the guid and the event's group,
      // wrapper and detail.
      chatMessageRepository.sendMessageFromModelsNoTimestamp(cid, guid, event.getGroup(),
          event.getWrapper(), event.getDetail())
          .subscribeOn(Schedulers.io())
          .subscribe(new EmptySubscriber<>());
      return;
    } else {
      // Unrecognized actions return without any writes or notifications.
      return;
    }

    // Only invite updates and admirer deletions get here
    contentResolver.notifyChange(MintDbContract.AdmirersTable.contentUri, null);
  }
}
