/*
 * Adapts SubscriptionManager change events to a SimChangeCallback, which SimInfoProvider registers
 * on Android 5.1 and later.
 */
package app.data;

import android.annotation.TargetApi;
import android.os.Build;
import android.telephony.SubscriptionManager;

/**
 * The type subscription listener.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
public class SubscriptionListener extends SubscriptionManager.OnSubscriptionsChangedListener {

  private static final String logTag = SubscriptionListener.class.getSimpleName();

  private SimChangeCallback callback;

  /**
   * Instantiates a new subscription listener.
   *
   * @param callback the callback
   */
  public SubscriptionListener(SimInfoCallback callback) {
    // Takes the concrete SimInfoCallback even though the field holds the interface type.
    this.callback = callback;
  }

  /**
   * On subscriptions changed.
   */
  @Override
  public void onSubscriptionsChanged() {
    // The callback runs after the base method on every change, and a null callback would throw
    // here.
    super.onSubscriptionsChanged();
    Logger.debug(logTag, "onSubscriptionsChanged");
    callback.onChanged();
  }

  /**
   * The interface Sim change callback.
   */
  public interface SimChangeCallback {
    /**
     * On changed.
     */
    void onChanged();
  }
}
