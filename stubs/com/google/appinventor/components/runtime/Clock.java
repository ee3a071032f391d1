/*
 * Always ticks; App Inventor's Clock can be stopped with TimerEnabled.
 */
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

/** Replacement for the App Inventor runtime's Clock: sends Timer every TimerInterval ms from the moment it is made. */
public class Clock implements Component, Runnable {
  private final Form form;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private int interval = 1000;

  public Clock(Form form) {
    this.form = form;
    handler.postDelayed(this, interval);
  }

  public void run() {
    handler.postDelayed(this, interval);
    form.dispatch(this, "Timer");
  }

  public void TimerInterval(int interval) {
    this.interval = interval;
    handler.removeCallbacks(this);
    handler.postDelayed(this, interval);
  }
}
