/*
 * Runs a foreground media service that keeps an ongoing notification with previous, play/pause and
 * next buttons, plus a media session that receives system transport controls. onCreate prepares
 * the notification channel and the session; each onStartCommand then rebuilds the notification and
 * calls startForeground. Both the notification buttons and the session callbacks become
 * package-scoped broadcasts. Each carries a "script" extra of JavaScript that clicks one button
 * inside a 'player-middle-controls' element: index 0 for previous, 1 for play/pause and 2 for
 * next. The mediaSession field is created in onCreate and released and nulled in onDestroy or
 * onTimeout.
 */
package com.reactnativecommunity.webview;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ForegroundService extends Service {
  /**
   * Each action is paired, wherever it is sent, with the script that clicks button index 0, 1 or
   * 2.
   */
  public static final String ACTION_PREV = "WEBVIEW_INJECT_JS_ACTION_PREV";
  public static final String ACTION_PLAY = "WEBVIEW_INJECT_JS_ACTION_PLAY";
  public static final String ACTION_NEXT = "WEBVIEW_INJECT_JS_ACTION_NEXT";
  private static String TAG = "WVForegroundService";
  public static final String ACTION_STOP = "STOP_FOREGROUND_SERVICE";
  public static final String CHANNEL_ID = "ForegroundServiceChannel";
  /**
   * The same id is passed to startForeground on every start command, so the notification is
   * replaced rather than stacked.
   */
  public static final int NOTIFICATION_ID = 101;
  private BroadcastReceiver actionReceiver;
  private MediaSessionCompat mediaSession;

  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not supported; the service is driven only by start commands and broadcasts.
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // The channel must exist before startForeground posts to it on Android 8.0+, and the session
    // must exist before onStartCommand calls setMediaButtonReceiver on it.
    createNotificationChannel();
    initMediaSession();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {

    // ACTION_PREV
    Intent prevIntent = new Intent(ACTION_PREV);
    // setPackage limits delivery to receivers inside this app.
    prevIntent.setPackage(getPackageName());
    prevIntent.putExtra("script", "document.querySelector('player-middle-controls').querySelectorAll('.icon-button')[0].click();");
    // The three control PendingIntents share request code 1 but differ by action, so the system
    // keeps them apart; FLAG_UPDATE_CURRENT refreshes their script extra on each start.
    PendingIntent prevPendingIntent = PendingIntent.getBroadcast(this, 1, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    // ACTION_PLAY
    Intent playPauseIntent = new Intent(ACTION_PLAY);
    playPauseIntent.setPackage(getPackageName());
    playPauseIntent.putExtra("script", "document.querySelector('player-middle-controls').querySelectorAll('.icon-button')[1].click();");
    PendingIntent playPausePendingIntent = PendingIntent.getBroadcast(this, 1, playPauseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    // ACTION_NEXT
    Intent nextIntent = new Intent(ACTION_NEXT);
    nextIntent.setPackage(getPackageName());
    nextIntent.putExtra("script", "document.querySelector('player-middle-controls').querySelectorAll('.icon-button')[2].click();");
    FLog.w(TAG, " sendingBroadcast " + nextIntent.getPackage());
    FLog.w(TAG, " sendingBroadcast " + getPackageName());
    PendingIntent nextPendingIntent = PendingIntent.getBroadcast(this, 1, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    //MediaButtonIntent
    Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
    mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
    // The media button intent targets MediaButtonReceiver by class, so request code 0 does not
    // collide with the control intents.
    PendingIntent mbrIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    mediaSession.setMediaButtonReceiver(mbrIntent);

    Intent appIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
    // With CLEAR_TOP and SINGLE_TOP, tapping the notification brings an existing launcher activity
    // forward instead of stacking a new one.
    appIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    // Ongoing keeps the notification from being swiped away, and setOnlyAlertOnce stops repeated
    // start commands from alerting again. Compact indices 0, 1, 2 follow the addAction order.
    Notification notification = new androidx.core.app.NotificationCompat.Builder(this, CHANNEL_ID)
      .setContentText("Фоновое воспроизведение видео активно")
      .setSmallIcon(R.drawable.ic_launcher)
      .setContentIntent(pendingIntent)
      .addAction(R.drawable.back, "<-", prevPendingIntent)
      .addAction(R.drawable.play_pause, "|| >", playPausePendingIntent)
      .addAction(R.drawable.forward, "->", nextPendingIntent)
      .setStyle(new NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1, 2))
      .setOngoing(true)
      .setOnlyAlertOnce(true)
      .build();

    FLog.w(TAG, " starting WV");
    // This runs before the action switch, so even an ACTION_STOP command posts the notification
    // first and then stops.
    startForeground(NOTIFICATION_ID, notification);

    //Register action
    if (intent != null && intent.getAction() != null) {
      switch (intent.getAction()) {
        case ACTION_NEXT:
          // This broadcast has no package set, unlike the control broadcasts, and its script only
          // shows an alert.
          Intent broadcastIntent = new Intent("WEBVIEW_INJECT_JS");
          broadcastIntent.putExtra("script", "alert('Next button pressed');");
          getApplicationContext().sendBroadcast(broadcastIntent);
          break;
        case ACTION_STOP:
          stopSelf();
          break;
      }
    }
    return START_STICKY;
  }

  private void createNotificationChannel() {
    // NotificationChannel exists only from API 26; on older versions this step is skipped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel serviceChannel = new NotificationChannel(
        CHANNEL_ID,
        "Foreground Service Channel",
        NotificationManager.IMPORTANCE_HIGH
      );
      NotificationManager manager = getSystemService(NotificationManager.class);
      if (manager != null) {
        manager.createNotificationChannel(serviceChannel);
      }
    }
  }

  private void sendPreviousBroadcast() {
    Intent intent = new Intent(ACTION_PREV);
    intent.putExtra("script", "document.querySelector('player-middle-controls').querySelectorAll('.icon-button')[0].click();");
    intent.setPackage(getApplicationContext().getPackageName());
    getApplicationContext().sendBroadcast(intent);

  }

  private void sendNextBroadcast() {
    // Отправка Intent для кнопки "Вперёд"
    Intent intent = new Intent(ACTION_NEXT);
    intent.putExtra("script", "document.querySelector('player-middle-controls').querySelectorAll('.icon-button')[2].click();");
    intent.setPackage(getApplicationContext().getPackageName());
    getApplicationContext().sendBroadcast(intent);
  }

  private void sendStartBroadcast() {
    Intent intent = new Intent(ACTION_PLAY);
    intent.putExtra("script", "document.querySelector('player-middle-controls').querySelectorAll('.icon-button')[1].click();");
    intent.setPackage(getApplicationContext().getPackageName());
    getApplicationContext().sendBroadcast(intent);
  }

  /**
   * Pause sends the same ACTION_PLAY intent and index-1 script as play, so both session callbacks
   * click the same toggle button.
   */
  private void sendStopBroadcast() {
    Intent intent = new Intent(ACTION_PLAY);
    intent.putExtra("script", "document.querySelector('player-middle-controls').querySelectorAll('.icon-button')[1].click();");
    intent.setPackage(getApplicationContext().getPackageName());
    getApplicationContext().sendBroadcast(intent);
  }

  private void sendEvent(String eventName) {
    // The emit is posted to the main looper. It requires the application context to be a
    // ReactContext, and it emits "MediaButtonEvent" with eventName as its payload.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        ((ReactContext) getApplicationContext())
          .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
          .emit("MediaButtonEvent", eventName);
      }
    });
  }

  private void initMediaSession() {
    mediaSession = new MediaSessionCompat(this, "MediaSessionService");
    mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

    // The action mask tells the session which transport controls to deliver to the callback. The
    // state stays fixed at playing, position 0, speed 1; nothing in this class updates it.
    PlaybackStateCompat stateCompat = new PlaybackStateCompat.Builder()
      .setActions(
        PlaybackStateCompat.ACTION_PLAY |
          PlaybackStateCompat.ACTION_PAUSE |
          PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
          PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
      .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1)
      .build();

    mediaSession.setPlaybackState(stateCompat);

    // Each callback logs the event and rebroadcasts the matching control script.
    mediaSession.setCallback(new MediaSessionCompat.Callback() {
      @Override
      public void onSkipToNext() {
        FLog.w(TAG, " onSkipToNext");
        sendNextBroadcast();
      }

      @Override
      public void onSkipToPrevious() {
        FLog.w(TAG, " onSkipToPrev");
        sendPreviousBroadcast();
      }

      @Override
      public void onPlay() {
        FLog.w(TAG, " onPlay");
        sendStartBroadcast();
      }

      @Override
      public void onPause() {
        FLog.w(TAG, " onPause");
        sendStopBroadcast();
      }
    });
    mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
    // Only an active session is eligible to receive media button and transport events.
    mediaSession.setActive(true);
    FLog.w(TAG, " initMediaSession");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check together with nulling the field makes release run once, even if onTimeout has
    // already released the session.
    if (mediaSession != null) {
      mediaSession.setActive(false);
      mediaSession.release();
      mediaSession = null;
    }
  }

  @Override
  public void onTimeout(int startId, int fgsType) {
    // The system calls this when a foreground service type reaches its time limit.
    // stopForeground(true) also removes the notification.
    super.onTimeout(startId, fgsType);
    if (mediaSession != null) {
      mediaSession.setActive(false);
      mediaSession.release();
      mediaSession = null;
    }
    stopForeground(true);
    stopSelf();
  }

}
