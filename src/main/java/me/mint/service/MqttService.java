/*
 * Keeps one MQTT connection for the signed-in user and relays each received frame to
 * MqttActionHandlingService as an intent. Commands arrive through onStartCommand as an integer
 * mqttCommand extra and are queued to a Handler on a background HandlerThread, so connecting,
 * disconnecting and closing run in order on one thread. connectionStatus and retryCount are shared
 * observable values. The handler and the MQTT callback write them, and a combineLatest stream
 * built in onCreate reads them together with networkStatus to issue a new connect command.
 * onDestroy stops that stream and posts the final close to the same handler thread.
 */
package me.mint.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.f2prateek.rx.preferences.Preference;
import com.google.protobuf.nano.MessageNano;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.SSLSocketFactory;

import timber.log.Timber;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.protocol.Protos;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import rx.Observable;
import rx.Subscription;

public class MqttService extends Service {

  private final class MessageHandler extends Handler {

    MessageHandler(Looper looper) {
      super(looper);
    }

    // Commands: 1 connect, 2 disconnect on logout, 3 turn off
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          // The client id is read on every connect command but used only when the client is first
          // created, so a later change to clientId has no effect on an existing client.
          String sid = clientId.get();
          String uid = userId.get();
          String pwd = password.get();
          // Continues only when mqttEnabled is true or unset and both sid and uid are present.
          if (Boolean.FALSE.equals(mqttEnabled.get()) || sid == null || uid == null) {
            break;
          }
          if (pwd == null) {
            break;
          }

          // The client is created once and reused across reconnects, and it keeps its session
          // state in memory only.
          if (mqttClient == null) {
            try {
              mqttClient = new MqttClient(serverUri, sid, new MemoryPersistence());
              connectionStatus.setValue("inited");
            } catch (MqttException e) {
              connectionStatus.setValue("error");
              Timber.e(e, "Unable to create MQTT client");
              break;
            }
          }

          String status = connectionStatus.getValue();
          // retryCount counts connect attempts that follow an error or a drop. For example, after
          // connectionLost sets disconnected, the next command 1 raises the count from 0 to 1
          // before trying again.
          if ("error".equals(status) || "disconnected".equals(status)) {
            retryCount.setValue(retryCount.getValue() + 1);
          }

          // An already connected client makes the command a no-op, so duplicate connect commands
          // from the reconnect stream do nothing.
          if (mqttClient.isConnected()) {
            break;
          }

          try {
            connectionStatus.setValue("connecting");

            MqttConnectOptions options = new MqttConnectOptions();
            options.setUserName(uid);
            options.setPassword(pwd.toCharArray());
            if (socketFactory != null) {
              options.setSocketFactory(socketFactory);
            }

            // The callback is set before connect so that drops and incoming messages on this
            // connection reach mqttCallback. The topic subscription needs a live connection, so it
            // comes after connect.
            mqttClient.setCallback(mqttCallback);
            mqttClient.connect(options);
            mqttClient.subscribe("sub/user/" + userId.get());

            // connected is set only if both connect and subscribe succeed. A failure in either
            // leaves the status as error, which the reconnect stream in onCreate reacts to.
            connectionStatus.setValue("connected");
            Timber.d("MQTT connected (retryCount: %s)", retryCount.getValue());
          } catch (MqttException e) {
            connectionStatus.setValue("error");
            Timber.e(e, "Unable to connect MQTT client");
          }
          break;
        // Case 2 sets logout and case 3 sets turned_off. Neither value is disconnected or error,
        // so the reconnect stream does not start a new connect after them.
        case 2:
          disconnectClient();
          break;
        case 3:
          if (mqttClient != null) {
            try {
              mqttClient.disconnect();
              connectionStatus.setValue("turned_off");
              Timber.d("MQTT disabled");
            } catch (MqttException e) {
              connectionStatus.setValue("error");
              Timber.e(e, "Unable to disconnect MQTT client");
            }
          }
          break;
        default:
          // Any other value of what reaches this branch, including 0 from a missing mqttCommand
          // extra or from a null intent after a sticky restart. stopSelf(startId) then stops the
          // service only if no later start request has arrived.
          stopSelf(msg.arg1);
          break;
      }
    }
  }

  private MessageHandler messageHandler;

  @Inject SSLSocketFactory socketFactory;
  @Inject ObservableValue<String> connectionStatus;
  @Inject ObservableValue<String> networkStatus;
  @Inject ObservableValue<Integer> retryCount;
  @Inject Preference<Boolean> mqttEnabled;
  @Inject Preference<Boolean> loggingEnabled;
  @Inject Preference<String> clientId;
  @Inject Preference<String> userId;
  @Inject Preference<String> password;
  @Inject String serverUri;

  /**
   * Created by command 1 and closed by the task onDestroy posts, both on the handler thread.
   */
  MqttClient mqttClient;

  MqttCallback mqttCallback;

  private Subscription reconnectSubscription;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    HandlerThread thread = new HandlerThread("MqttServiceThread",
        Process.THREAD_PRIORITY_BACKGROUND);
    thread.start();

    Looper looper = thread.getLooper();
    messageHandler = new MessageHandler(looper);

    ((MintApp) getApplication()).getAppComponent().inject(this);

    // connectionStatus is debounced by 500 ms, so status values replaced within that window never
    // reach the combiner. The combined result is debounced by 100 ms, so a burst of changes yields
    // one command; zero results are then filtered out.
    reconnectSubscription = Observable.combineLatest(networkStatus.getObservable(),
        connectionStatus.getObservable().debounce(500, TimeUnit.MILLISECONDS),
        retryCount.getObservable(),
        (networkStatus, connectionStatus, retryCount) -> {
          // The mapper yields 1, the connect command, when the network is available and the status
          // is disconnected or error, and 0 otherwise. For example, (available, error, 2) gives 1
          // and (available, connecting, 2) gives 0.
          return "available".equals(networkStatus) &&
              ("disconnected".equals(connectionStatus) ||
              "error".equals(connectionStatus)) ? 1 : 0;
        })
        .debounce(100, TimeUnit.MILLISECONDS)
        .filter(status -> status != 0)
        .subscribe(status -> {
          // The command is sent back to this service as mqttCommand, so the connect runs on the
          // handler thread rather than on the thread that delivers these stream events.
          Intent intent = new Intent(this, MqttService.class);
          intent.putExtra("mqttCommand", status);
          startService(intent);
        }, error -> {
          Timber.e(error, "Unable to connect to MQTT");
        });

    mqttCallback = new MqttCallback() {
      @Override
      public void connectionLost(Throwable throwable) {
        // Setting disconnected here lets the reconnect stream issue a new connect once the network
        // is available.
        connectionStatus.setValue("disconnected");
        Timber.d("MQTT disconnected");
      }

      @Override
      public void messageArrived(String topic, MqttMessage message) throws Exception {
        // A payload that fails to parse throws out of messageArrived to the MQTT client.
        Protos.Frame frame = Protos.Frame.parseFrom(message.getPayload());
        if (Boolean.TRUE.equals(loggingEnabled.get())) {
          Timber.d("MQTT %s", frame);
        }
        Intent intent;
        // Each handled kind becomes an explicit intent for MqttActionHandlingService. Chat events
        // and responses are re-serialized to bytes for EXTRA_CHAT_MESSAGE_BLOB, while the other
        // kinds copy single fields into extras. Kinds not listed here are ignored.
        switch (frame.getKindCase()) {
          case 1:
            intent = new Intent(MqttService.this, MqttActionHandlingService.class);
            intent.setAction("ACTION_RECEIVED_MQTT_ADMIRERS_TRIAL_UNLOCKED");
            startService(intent);
            break;
          case 5:
            Protos.Name name = frame.getName();
            intent = new Intent(MqttService.this, MqttActionHandlingService.class);
            intent.setAction("ACTION_RECEIVED_MQTT_DELETE_USER");
            intent.putExtra("EXTRA_USER_ID", name.label);
            startService(intent);
            break;
          case 6:
            Protos.Size size = frame.getSize();
            intent = new Intent(MqttService.this, MqttActionHandlingService.class);
            intent.setAction("ACTION_RECEIVED_MQTT_INVITE_ACCEPTED");
            intent.putExtra("EXTRA_ACCEPTED_INVITES", size.width);
            intent.putExtra("EXTRA_REQUIRED_INVITES", size.height);
            startService(intent);
            break;
          case 7:
            Protos.Count count = frame.getCount();
            intent = new Intent(MqttService.this, MqttActionHandlingService.class);
            intent.setAction("ACTION_RECEIVED_MQTT_NEW_ADMIRER");
            intent.putExtra("EXTRA_USER_ID", count.name);
            intent.putExtra("EXTRA_CREATED_TIME", count.count);
            startService(intent);
            break;
          case 10:
            intent = new Intent(MqttService.this, MqttActionHandlingService.class);
            intent.setAction("ACTION_RECEIVED_MQTT_GET_PREMIUM_TO_UNLOCK_ADMIRERS_MESSAGE_FIELD_NUMBER");
            startService(intent);
            break;
          case 4:
            Protos.Label label = frame.getLabel();
            intent = new Intent(MqttService.this, MqttActionHandlingService.class);
            intent.setAction("ACTION_RECEIVED_MQTT_DELETE_ADMIRER");
            intent.putExtra("EXTRA_USER_ID", label.title);
            startService(intent);
            break;
          case 8:
            Protos.Event event = frame.getEvent();
            intent = new Intent(MqttService.this, MqttActionHandlingService.class);
            intent.setAction("ACTION_RECEIVED_MQTT_NEW_CHAT_MESSAGE");
            intent.putExtra("EXTRA_CHAT_MESSAGE_BLOB", MessageNano.toByteArray(event));
            startService(intent);
            break;
          case 11:
            Protos.Response response = frame.getResponse();
            intent = new Intent(MqttService.this, MqttActionHandlingService.class);
            intent.setAction("ACTION_RECEIVED_MQTT_NEW_SYSTEM_CHAT_MESSAGE");
            intent.putExtra("EXTRA_CHAT_MESSAGE_BLOB", MessageNano.toByteArray(response));
            startService(intent);
            break;
          case 9:
            intent = new Intent(MqttService.this, MqttActionHandlingService.class);
            intent.setAction("ACTION_RECEIVED_MQTT_GET_PREMIUM_FOR_UNLIMITED_CHATS_MESSAGE_FIELD_NUMBER");
            startService(intent);
            break;
          case 12:
            Protos.Container container = frame.getContainer();
            intent = new Intent(MqttService.this, MqttActionHandlingService.class);
            intent.setAction("ACTION_RECEIVED_MQTT_UPDATE_CHAT_MESSAGE");
            // Only container.event is forwarded, and the receiver parses it as a Protos.Event.
            intent.putExtra("EXTRA_CHAT_MESSAGE_BLOB", MessageNano.toByteArray(container.event));
            startService(intent);
            break;
          default:
            break;
        }
      }

      @Override
      public void deliveryComplete(IMqttDeliveryToken token) {
      }
    };
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A message is queued even for a null intent, with what left at 0, so that this start still
    // reaches stopSelf on the handler thread.
    Message msg = messageHandler.obtainMessage();
    msg.arg1 = startId;
    if (intent != null) {
      Bundle bundle = intent.getExtras();
      msg.what = intent.getIntExtra("mqttCommand", 0);
      msg.setData(bundle);
    }
    messageHandler.sendMessage(msg);
    // START_STICKY asks the system to restart the service with a null intent after it is killed,
    // and that intent leads to the default case above.
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    if (reconnectSubscription != null) {
      reconnectSubscription.unsubscribe();
    }
    // Closing is posted instead of run here, so it happens on the handler thread after any queued
    // commands. The looper quits last, which ends the HandlerThread.
    messageHandler.post(() -> {
      if (mqttClient != null) {
        try {
          if (mqttClient.isConnected()) {
            mqttClient.disconnect();
          }
          mqttClient.close();
        } catch (MqttException e) {
          Timber.e(e, "Unable to close MQTT client");
        }
      }
      messageHandler.getLooper().quit();
    });
    super.onDestroy();
  }

  void disconnectClient() {
    // Disconnects only when connected, so a second logout command leaves the status unchanged.
    if (mqttClient != null && mqttClient.isConnected()) {
      try {
        mqttClient.disconnect();
        connectionStatus.setValue("logout");
        Timber.d("MQTT disconnected");
      } catch (MqttException e) {
        connectionStatus.setValue("error");
        Timber.e(e, "Unable to disconnect MQTT client");
      }
    }
  }
}
