/*
 * Only Click is sent; App Inventor's Button also sends LongClick, GotFocus, LostFocus, TouchDown
 * and TouchUp.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;
import android.view.ViewGroup.LayoutParams;

/** Replacement for the App Inventor runtime's Button: an Android button in the screen's column; a click sends Click. */
public class Button implements Component {
  private final android.widget.Button view;

  public Button(Form form) {
    view = new android.widget.Button(form);
    form.column.addView(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    view.setOnClickListener(clicked -> form.dispatch(this, "Click"));
  }

  public void Text(String text) {
    view.setText(text);
  }

  /** -2 fills the width, -1 fits the text, else pixels. */
  public void Width(int width) {
    view.getLayoutParams().width = width == -2 ? LayoutParams.MATCH_PARENT : width == -1 ? LayoutParams.WRAP_CONTENT : width;
    view.requestLayout();
  }

  public void FontSize(float size) {
    view.setTextSize(size);
  }

  public void BackgroundColor(int argb) {
    view.setBackgroundColor(argb);
  }

  public void TextColor(int argb) {
    view.setTextColor(argb);
  }

  public void FontBold(boolean bold) {
    view.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
  }

  public void Enabled(boolean enabled) {
    view.setEnabled(enabled);
  }
}
