/*
 * Launcher activity that sets no layout and, on each creation, asks the system to start
 * ForegroundService as a foreground service.
 */
package com.reactnativecommunity.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ContextCompat.startForegroundService(this, new Intent(this, ForegroundService.class));
  }
}
