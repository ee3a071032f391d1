/*
 * Launches the preview screen through Robolectric's full activity setup and prints its title, then
 * one line for each view in its column.
 */
package com.welrelia.CISF_M_POWER;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, not a test: launches the screen on Robolectric, the Android host here, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() {
    System.out.print(describe(Robolectric.buildActivity(preview.class).setup().get()));
  }

  /** The title, then each view of the column: its kind, text, and whether it is visible and enabled. */
  static String describe(preview screen) {
    StringBuilder shown = new StringBuilder("Title: " + screen.getTitle() + "\n");
    // The content view's first child is the column, and its views come in the order their
    // components added them.
    ViewGroup column = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    for (int i = 0; i < column.getChildCount(); i++) {
      View view = column.getChildAt(i);
      // Only TextView subclasses such as buttons carry text. A view that is not VISIBLE, such as a
      // hidden banner, prints visible=false.
      shown.append(view.getClass().getSimpleName()).append(" \"").append(view instanceof TextView text ? text.getText() : "")
          .append("\" visible=").append(view.getVisibility() == View.VISIBLE).append(" enabled=").append(view.isEnabled()).append("\n");
    }
    return shown.toString();
  }
}
