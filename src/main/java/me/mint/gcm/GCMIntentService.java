/*
 * Handles incoming push messages as queued background work, reached through enqueue with job id
 * 1000. onHandleWork sorts each intent by GCM message type and, for ordinary messages, by the
 * "type" extra. Depending on that type, it posts a notification, enqueues a sync, cancels the
 * app's notifications or only logs. Dependencies arrive in package-visible fields filled by the
 * app component's inject. Chat messages are either stored or shown, depending on the
 * mainActivityActive flag. Exceptions raised while handling a push type are logged rather than
 * propagated.
 */
package me.mint.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.concurrent.ExecutionException;

import timber.log.Timber;
import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.chat.ChatStore;
import me.mint.data.user.UserRepository;
import me.mint.rx.EmptySubscriber;
import me.mint.service.SyncService;
import me.mint.ui.MainActivity;

import rx.schedulers.Schedulers;

public class GCMIntentService extends JobIntentService {

	/**
	 * Read on each chat push to choose between storing the message and posting a notification.
	 */
	ObservableValue<Boolean> mainActivityActive;

	Resources resources;

	/**
	 * Used only to make sure a chat record exists before its notification is posted.
	 */
	ChatStore chatRepository;

	ChatMessageRepository chatMessageStore;

	ErrorHandler errorReporter;

	UserRepository userRepository;

	LocalBroadcastManager localBroadcastManager;

	@Override
	public void onCreate() {
		super.onCreate();
		((MintApp) getApplication()).getAppComponent().inject(this);
	}

	@Override
	protected void onHandleWork(Intent intent) {
		// Injection already ran in onCreate; running it again refills every field from the
		// providers before each job.
		MintApp.from(this).getAppComponent().inject(this);
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		// A bundle with no extras is ignored whatever the message type, so send-error and deleted
		// events with empty extras are not even logged.
		if (!extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				Timber.i("Send error: %s", extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				Timber.i("Deleted messages on server: %s", extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				// A missing "type" yields null, which matches none of the literal comparisons and
				// falls to the unknown-type log.
				String pushType = extras.getString("type");
				try {
					if ("new_chat_message".equals(pushType)) {
						handleNewChatMessage(extras);
					} else if ("new_admirer".equals(pushType)) {
						showNewAdmirerNotification(extras);
						// The sync is enqueued even when the notification method returned early
						// for lack of an avatar.
						SyncService.enqueueSync(this, new Intent());
					} else if ("admirers_trial_unlocked".equals(pushType)) {
						showAdmirersTrialNotification(extras);
						SyncService.enqueueSync(this, new Intent());
					} else if ("remove_notifications".equals(pushType)) {
						((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
						Timber.d("GCM REMOVE NOTIFICATIONS");
					} else {
						Timber.d("GCM GOT UNKNOWN NOTIFICATION TYPE: %s", pushType);
					}
				} catch (Exception error) {
					Timber.e(error, "Unable to display notification");
				}
			}
		}
	}

	/**
	 * While MainActivity is in the foreground the message is stored rather than shown; the
	 * notification appears only when it is not.
	 */
	private void handleNewChatMessage(Bundle extras) throws ExecutionException, InterruptedException {
		if (mainActivityActive.getValue()) {
			saveChatMessage(extras);
		} else {
			showNewChatNotification(extras);
		}
	}

	/**
	 * Works asynchronously and returns at once: the chat's last stored message is fetched on the
	 * io scheduler and, if non-null, its id, time, text and body are passed to
	 * sendMessageFromBody. Fetch errors go to errorReporter, while the inner call's outcome goes
	 * to an EmptySubscriber.
	 */
	private void saveChatMessage(Bundle extras) throws ExecutionException, InterruptedException {
		String participantId = extras.getString("sender_id");
		String chatId = extras.getString("chat_id");
		chatMessageStore.fetchLastMessage(chatId).filter((message -> message != null)).subscribeOn(Schedulers.io())
		.subscribe((message) -> {
			chatMessageStore.sendMessageFromBody(message.getChatMessageId(), chatId, participantId,
			message.getCreatedTime(), message.getChatMessageBody().getText(), message.getChatMessageBody()).subscribeOn(Schedulers.io()).subscribe(new EmptySubscriber());
		}, ErrorReporterAction.of(errorReporter));
	}

	private void showNewChatNotification(Bundle extras) throws ExecutionException, InterruptedException {
		final String senderId = extras.getString("sender_id");
		String senderName = extras.getString("sender_name");
		final String chatId = extras.getString("chat_id");
		String gender = extras.getString("gender");
		String message;
		// Only the exact value "female" selects the female text; any other value, or none, gets
		// the male text.
		if ("female".equals(gender)) {
			message = resources.getString(R.string.female_x_sent_you_a_message, senderName);
		} else {
			message = resources.getString(R.string.male_x_sent_you_a_message, senderName);
		}
		Bitmap avatarIcon = userRepository.loadAvatarBitmap(senderId);
		// Without an avatar bitmap nothing further happens: no chat insert, no notification and no
		// log line.
		if (avatarIcon == null) {
			return;
		}
		// The count defaults to "1" when absent; a non-numeric value throws and is caught in
		// onHandleWork.
		String countParam = extras.getString("unread_chat_messages_count", "1");
		int count = Integer.valueOf(countParam);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default_channel_id")
		.setSmallIcon(R.drawable.ic_mint_notification)
		.setColor(ContextCompat.getColor(this, R.color.gcm_notification_light))
		.setLargeIcon(avatarIcon)
		.setAutoCancel(true)
		.setDefaults(0)
		.setLights(ContextCompat.getColor(this, R.color.gcm_notification_light),
		resources.getInteger(R.integer.gcm_notification_light_on_ms),
		resources.getInteger(R.integer.gcm_notification_light_off_ms))
		.setContentTitle(resources.getString(R.string.application_name))
		.setContentText(message);
		// The badge number appears only for more than one unread message, e.g. "3" gives
		// setNumber(3) and "1" gives none.
		if (count > 1) {
			builder.setNumber(count);
		}
		Context context = getApplicationContext();

		Intent intent = new Intent(context, MainActivity.class);
		// Putting the chat id in the action makes each chat's intent distinct under
		// Intent.filterEquals. Without that, the shared request code 0 and FLAG_UPDATE_CURRENT
		// would let one chat's PendingIntent overwrite another's extras.
		intent.setAction("openChat" + chatId);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.putExtra("command", "commandNotificationOpenChat");
		intent.putExtra("chatId", chatId);
		intent.putExtra("participantUserId", senderId);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);

		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Blocks until the insert completes, so the notification is posted only once the chat
		// exists; a failure throws ExecutionException and nothing is posted.
		chatRepository.insertChatIfMissing(chatId).toBlocking().toFuture().get();

		Notification notification = builder.build();
		// setDefaults(0) cleared all defaults, so they are added back on the built notification:
		// sound only when there is a single unread message, vibration every time.
		if (count == 1) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The tag is per sender with a fixed id, so a newer message from the same sender replaces
		// that sender's notification, while different senders get separate ones.
		manager.notify("NewChatMessageFrom:" + senderId, 1, notification);

		Timber.i("GCM newChatMessage: chatId: %s, participantUserId: %s", chatId, senderId);
	}

	private void showNewAdmirerNotification(Bundle extras) throws ExecutionException, InterruptedException {
		final String admirerId = extras.getString("admirer_id");
		String gender = extras.getString("gender");
		String message;
		if ("female".equals(gender)) {
			message = resources.getString(R.string.you_have_a_new_female_admirer);
		} else {
			message = resources.getString(R.string.you_have_a_new_male_admirer);
		}
		Bitmap avatarIcon = userRepository.loadAvatarBitmap(admirerId);
		if (avatarIcon == null) {
			return;
		}
		String countParam = extras.getString("unseen_admirers_count", "1");
		int count = Integer.valueOf(countParam);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default_channel_id").setSmallIcon(R.drawable.ic_mint_notification).setColor(ContextCompat.getColor(this, R.color.gcm_notification_light)).setLargeIcon(avatarIcon)
		.setAutoCancel(true)
		.setDefaults(0)
		.setLights(ContextCompat.getColor(this, R.color.gcm_notification_light),
		resources.getInteger(R.integer.gcm_notification_light_on_ms),
		resources.getInteger(R.integer.gcm_notification_light_off_ms))
		.setContentTitle(resources.getString(R.string.application_name))
		.setContentText(message);
		if (count > 1) {
			builder.setNumber(count);
		}
		Context context = getApplicationContext();
		Intent intent = new Intent(context, MainActivity.class);
		// With a fixed action and request code 0, all admirer notifications share one
		// PendingIntent that FLAG_UPDATE_CURRENT updates in place.
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.putExtra("command", "commandNotificationOpenAdmirers");
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);

		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The fixed tag and id mean a new admirer notification replaces the previous one instead
		// of adding another.
		manager.notify("NewAdmirer", 1, builder.build());

		Timber.i("GCM newAdmirer: admirerId: %s", admirerId);
	}

	private void showAdmirersTrialNotification(Bundle extras) {
		// A missing "days" is taken as 0; a non-numeric one throws. The count both picks the
		// plural form and fills the text.
		int days = Integer.valueOf(extras.getString("days", "0"));
		String message = resources.getQuantityString(R.plurals.your_friends_have_accepted_invitations_admirers_are_unlocked_for_the_next_n_days, days, days);
		// The large icon is the launcher icon, so unlike the other notifications this one never
		// depends on loading an avatar.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default_channel_id").setSmallIcon(R.drawable.ic_mint_notification).setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)).setAutoCancel(true)
		.setDefaults(0)
		.setLights(ContextCompat.getColor(this, R.color.gcm_notification_light),
		resources.getInteger(R.integer.gcm_notification_light_on_ms),
		resources.getInteger(R.integer.gcm_notification_light_off_ms))
		.setContentTitle(resources.getString(R.string.application_name))
		.setContentText(message)
		.setStyle((new NotificationCompat.BigTextStyle()).bigText(message));
		Intent intent = new Intent(this, MainActivity.class);
		// The back stack is built from MainActivity's declared parent chain, so the tapped
		// notification opens MainActivity on top of its parents.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		stackBuilder.addParentStack(MainActivity.class);
		stackBuilder.addNextIntent(intent);
		builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		manager.notify("AdmirersTrialUnlocked", 1, builder.build());
		Timber.i("GCM admirersTrialUnlocked: days: %s", days);
	}

	/**
	 * JobIntentService expects one job id per service class, so every enqueue for this service
	 * reuses 1000.
	 */
	public static void enqueue(Context context, Intent intent) {
		enqueueWork(context, GCMIntentService.class, 1000, intent);
	}

}
