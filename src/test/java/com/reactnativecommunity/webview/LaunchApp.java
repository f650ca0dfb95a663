/*
 * Entry point that runs the app's startup under Robolectric. It resolves the launcher intent,
 * creates MainActivity, builds the service the activity asked for, and prints the resulting
 * foreground notification, each action's broadcast and the tap target to standard output.
 */
package com.reactnativecommunity.webview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test (surefire's default pattern leaves it out): it does the Android host's
 * part under Robolectric and prints the foreground notification. Run: mvn -B -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
  @Test
  public void launch() {
    Application app = RuntimeEnvironment.getApplication();
    // Resolves the launcher activity declared for this package, so the run follows the same path a
    // home-screen launch would take.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Robolectric.buildActivity(MainActivity.class, launch).setup();
    // Robolectric only records the start request and does not run the service, so the service is
    // built and started by hand from that recorded intent.
    Intent started = shadowOf(app).getNextStartedService();
    ForegroundService service = Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1).get();

    Notification notification = shadowOf(service).getLastForegroundNotification();
    System.out.println("Notification " + shadowOf(service).getLastForegroundNotificationId() + " on " + notification.getChannelId()
      + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    // Each action's pending intent keeps its saved intent, which shows the action and script the
    // button would broadcast.
    for (Notification.Action action : notification.actions) {
      Intent sent = shadowOf(action.actionIntent).getSavedIntent();
      System.out.println("  [" + action.title + "] broadcasts " + sent.getAction() + " with script " + sent.getStringExtra("script"));
    }
    System.out.println("  a tap opens " + shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
  }
}
