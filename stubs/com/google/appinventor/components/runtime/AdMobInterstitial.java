/*
 * LoadAd answers at once, whereas AdMob loads asynchronously.
 */
package com.google.appinventor.components.runtime;

/** Stand-in for the ad service's interstitial, which is not rebuilt: it loads at once when it has an ad unit id and draws nothing. */
public class AdMobInterstitial implements Component {
  private final Form form;
  private String adUnitId = "";

  public AdMobInterstitial(Form form) {
    this.form = form;
  }

  public void AdUnitID(String id) {
    adUnitId = id;
  }

  public void LoadAd() {
    if (adUnitId.isEmpty()) {
      form.dispatch(this, "AdFailedToLoad", "no ad unit id is set");
    } else {
      form.dispatch(this, "AdLoaded");
    }
  }

  /** Shows nothing. */
  public void ShowInterstitialAd() {
  }
}
