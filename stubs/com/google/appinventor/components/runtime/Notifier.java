/*
 * With cancelable true, App Inventor adds a Cancel button; here cancelable only allows dismissing.
 */
package com.google.appinventor.components.runtime;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

/** Replacement for the App Inventor runtime's Notifier: a choice dialog whose chosen button's text is sent as AfterChoosing, and alerts. */
public class Notifier implements Component {
  private final Form form;

  public Notifier(Form form) {
    this.form = form;
  }

  public void ShowChooseDialog(String message, String title, String button1Text, String button2Text, boolean cancelable) {
    DialogInterface.OnClickListener chosen = (dialog, which) ->
        form.dispatch(this, "AfterChoosing", which == DialogInterface.BUTTON_POSITIVE ? button1Text : button2Text);
    new AlertDialog.Builder(form).setTitle(title).setMessage(message).setCancelable(cancelable)
        .setPositiveButton(button1Text, chosen).setNegativeButton(button2Text, chosen).show();
  }

  public void ShowAlert(String notice) {
    Toast.makeText(form, notice, Toast.LENGTH_LONG).show();
  }
}
