package app.data;

import android.view.ViewGroup;

/**
 * Holds the ad view that the follow-up list shows in its banner row.
 */
public class zk3 {

  private final ViewGroup adView;

  public zk3(ViewGroup adView) {
    this.adView = adView;
  }

  public ViewGroup a() {
    return adView;
  }
}
