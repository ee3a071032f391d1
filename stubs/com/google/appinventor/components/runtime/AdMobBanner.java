/*
 * Shows no ad; LoadAd reports AdLoaded at once, whereas AdMob loads asynchronously.
 */
package com.google.appinventor.components.runtime;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

/** Stand-in for the ad service's banner, which is not rebuilt: a blank grey box in the column that shows no ad. */
public class AdMobBanner implements Component {
  private final Form form;
  private final View view;
  private String adUnitId = "";

  public AdMobBanner(Form form) {
    this.form = form;
    view = new View(form);
    view.setBackgroundColor(Color.LTGRAY);
    form.column.addView(view, LayoutParams.MATCH_PARENT, 150);
  }

  public void AdUnitID(String id) {
    adUnitId = id;
  }

  public void Visible(boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void LoadAd() {
    if (!adUnitId.isEmpty()) {
      form.dispatch(this, "AdLoaded");
    }
  }
}
