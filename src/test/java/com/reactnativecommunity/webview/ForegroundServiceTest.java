package com.reactnativecommunity.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void launchingMainActivityStartsTheForegroundService() {
    Robolectric.buildActivity(MainActivity.class).setup();
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(new ComponentName(app, ForegroundService.class), started.getComponent());

    ForegroundService service = Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1).get();
    Notification notification = shadowOf(service).getLastForegroundNotification();
    assertEquals(ForegroundService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
    assertEquals(ForegroundService.CHANNEL_ID, notification.getChannelId());
    assertEquals(3, notification.actions.length);
  }
}
