/*
 * Robolectric tests for ForegroundService and the activity that launches it. Each test builds the
 * activity or service in a simulated Android runtime, then reads what the service posted or sent
 * through Robolectric shadows of the application and service. Most checks take the last foreground
 * notification or the last broadcast and compare its action, package and script with expected
 * values. The media session is read from the service's private mediaSession field by reflection,
 * so renaming that field breaks these tests.
 */
package com.reactnativecommunity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.media.session.MediaButtonReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowService;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {
  /**
   * Expected page script; %d is the button index, where 0 is previous, 1 is play/pause and 2 is
   * next, matching the order of the notification actions.
   */
  private static final String SCRIPT = "document.querySelector('player-middle-controls').querySelectorAll('.icon-button')[%d].click();";

  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Runs onCreate and then onStartCommand with flags 0 and startId 1, the same order the system
   * uses for a first start.
   */
  private ServiceController<ForegroundService> start(Intent intent) {
    return Robolectric.buildService(ForegroundService.class, intent).create().startCommand(0, 1);
  }

  private static MediaSessionCompat session(ForegroundService service) {
    return ReflectionHelpers.getField(service, "mediaSession");
  }

  /**
   * Only the most recent broadcast counts, so earlier ones from the same test are ignored; if none
   * was sent, get(-1) throws and the test fails.
   */
  private Intent lastBroadcast() {
    List<Intent> sent = shadowOf(app).getBroadcastIntents();
    return sent.get(sent.size() - 1);
  }

  /**
   * The package must equal the app's own, so the broadcast is addressed only to this app.
   */
  private void assertPageIntent(Intent sent, String action, int button) {
    assertEquals(action, sent.getAction());
    assertEquals(app.getPackageName(), sent.getPackage());
    assertEquals(String.format(SCRIPT, button), sent.getStringExtra("script"));
  }

  /**
   * A released session is inactive and its framework session holds no callback, so media keys can
   * no longer reach the service.
   */
  private static void assertReleased(MediaSessionCompat session) {
    assertFalse(session.isActive());
    assertNull(ReflectionHelpers.getField(session.getMediaSession(), "mCallback"));
  }

  private static Intent mediaButton(int keyCode) {
    return new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
  }

  @Test
  public void launchingMainActivityStartsTheForegroundService() {
    Robolectric.buildActivity(MainActivity.class).setup();
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(new ComponentName(app, ForegroundService.class), started.getComponent());

    ForegroundService service = start(started).get();
    Notification notification = shadowOf(service).getLastForegroundNotification();
    assertEquals(ForegroundService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
    assertEquals(ForegroundService.CHANNEL_ID, notification.getChannelId());
    assertEquals(3, notification.actions.length);
  }

  @Test
  public void everyStartShowsThePlaybackNotification() {
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    String[] titles = {"<-", "|| >", "->"};
    String[] actions = {ForegroundService.ACTION_PREV, ForegroundService.ACTION_PLAY, ForegroundService.ACTION_NEXT};
    // An empty intent, an unknown action and a null intent must behave alike: the service stays
    // sticky, is not stopped and posts the same notification.
    for (Intent intent : new Intent[] {new Intent(), new Intent("SOMETHING_ELSE"), null}) {
      ForegroundService service = Robolectric.buildService(ForegroundService.class).create().get();
      assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 1));
      ShadowService shadow = shadowOf(service);

      // The channel exists after a start, so the service must create it before posting.
      assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(ForegroundService.CHANNEL_ID).getImportance());
      assertEquals(ForegroundService.NOTIFICATION_ID, shadow.getLastForegroundNotificationId());
      Notification notification = shadow.getLastForegroundNotification();
      assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
      assertEquals("Фоновое воспроизведение видео активно", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
      assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());

      // Action i carries title i, action i and script index i; for example, i = 1 gives "|| >",
      // ACTION_PLAY and button 1.
      for (int i = 0; i < 3; i++) {
        Notification.Action action = notification.actions[i];
        assertEquals(titles[i], action.title.toString());
        assertTrue(shadowOf(action.actionIntent).isBroadcast());
        assertPageIntent(shadowOf(action.actionIntent).getSavedIntent(), actions[i], i);
      }

      assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
      Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
      assertEquals(new ComponentName(app, MainActivity.class), tap.getComponent());
      // Checked by exact equality, so any extra flag on the tap intent also fails this test.
      assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags());
      assertFalse(shadow.isStoppedBySelf());
    }
  }

  @Test
  public void nextStartAsksThePageToAlert() {
    // Unlike the session's skip control, a start with ACTION_NEXT sends the page an alert script
    // under its own action name.
    start(new Intent(ForegroundService.ACTION_NEXT));
    Intent sent = lastBroadcast();
    assertEquals("WEBVIEW_INJECT_JS", sent.getAction());
    assertEquals("alert('Next button pressed');", sent.getStringExtra("script"));
  }

  @Test
  public void stopStartStopsTheService() {
    ForegroundService service = start(new Intent(ForegroundService.ACTION_STOP)).get();
    assertTrue(shadowOf(service).isStoppedBySelf());
  }

  @Test
  public void mediaSessionControlsBroadcastToThePage() {
    MediaSessionCompat session = session(Robolectric.buildService(ForegroundService.class).create().get());
    assertTrue(session.isActive());
    PlaybackStateCompat state = session.getController().getPlaybackState();
    assertEquals(PlaybackStateCompat.STATE_PLAYING, state.getState());
    assertEquals(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
      | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS, state.getActions());

    // Reaches through two private mCallback fields to the platform callback behind the compat
    // session, so the calls below run the service's handlers without going through a controller.
    MediaSession.Callback callback = ReflectionHelpers.getField(ReflectionHelpers.getField(session.getMediaSession(), "mCallback"), "mCallback");
    callback.onSkipToNext();
    assertPageIntent(lastBroadcast(), ForegroundService.ACTION_NEXT, 2);
    callback.onSkipToPrevious();
    assertPageIntent(lastBroadcast(), ForegroundService.ACTION_PREV, 0);
    callback.onPlay();
    assertPageIntent(lastBroadcast(), ForegroundService.ACTION_PLAY, 1);
    // After a next, onPause still sends ACTION_PLAY with button 1, so pause and play share the
    // single toggle button.
    callback.onSkipToNext();
    callback.onPause();
    assertPageIntent(lastBroadcast(), ForegroundService.ACTION_PLAY, 1);

    // The previous call first changes the last broadcast, so the next check proves the
    // media-button event itself produced the next broadcast.
    callback.onSkipToPrevious();
    assertTrue(callback.onMediaButtonEvent(mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT)));
    assertPageIntent(lastBroadcast(), ForegroundService.ACTION_NEXT, 2);
  }

  @Test
  public void mediaButtonBroadcastStartsTheService() {
    // Sent explicitly to the library's media button receiver. Idling the main looper delivers it,
    // and the receiver should then start the service that handles media buttons.
    app.sendBroadcast(mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY).setClass(app, MediaButtonReceiver.class));
    ShadowLooper.idleMainLooper();
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(new ComponentName(app, ForegroundService.class), started.getComponent());
  }

  @Test
  public void destroyAndTimeoutReleaseTheSession() {
    ServiceController<ForegroundService> destroyed = start(new Intent());
    // The session is captured before destroy because the released object is what gets inspected
    // afterward.
    MediaSessionCompat session = session(destroyed.get());
    destroyed.destroy();
    assertReleased(session);

    ForegroundService timedOut = start(new Intent()).get();
    session = session(timedOut);
    // Calls the service's timeout hook with startId 1 and foreground type 0. The session must then
    // be released, foreground dropped and the service stopped by itself.
    timedOut.onTimeout(1, 0);
    assertReleased(session);
    assertTrue(shadowOf(timedOut).isForegroundStopped());
    assertTrue(shadowOf(timedOut).isStoppedBySelf());
  }
}
