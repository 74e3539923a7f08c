/*
 * A fixed holder: the view group given to the constructor is returned as is by every getAdView
 * call.
 */
package app.data;

import android.view.ViewGroup;

/**
 * Holds the ad view that the follow-up list shows in its banner row.
 */
public class AdProvider {

  private final ViewGroup adView;

  public AdProvider(ViewGroup adView) {
    this.adView = adView;
  }

  public ViewGroup getAdView() {
    return adView;
  }
}
