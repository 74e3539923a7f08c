/*
 * Reads MCC, MNC or country ISO from the active subscriptions on Android 5.1 and later, and gives
 * null on older devices. The first call registers a subscription listener that calls back into
 * this same method, guarded by the registered flag so that it is added only once per instance. The
 * provider, listener and callback therefore keep references to one another, and to the Context
 * passed first, for as long as the registration lasts.
 */
package app.data;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.Iterator;

/**
 * Provides information about the SIM card
 */

public class SimInfoProvider {

  private static final String logTag = SimInfoProvider.class.getSimpleName();

  /**
   * The Registered.
   */
  boolean registered = false;
  /**
   * The Listener.
   */
  SubscriptionListener listener;
  /**
   * The Subscription manager.
   */
  SubscriptionManager subscriptionManager;

  /**
   * Gets from multipleSims api
   *
   * @param context Context to get data from
   * @param infoType 0 is mcc, 1 is mnc, 2 is the country ISO.
   * @return Requested information
   */
  public final String getSimInfo(
      
      final Context context,
      final int infoType) {

    String result = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      // Looked up again on every call, but the listener stays attached to the manager from the
      // first call.
      this.subscriptionManager = SubscriptionManager.from(context);
      if (!this.registered && this.subscriptionManager != null) {
        this.registered = true;
        // The callback keeps this provider and the first call's context.
        this.listener = new SubscriptionListener(new SimInfoCallback(this, context));
        this.subscriptionManager.addOnSubscriptionsChangedListener(this.listener);
      }
      if (this.subscriptionManager == null) {
        return null;
      } else if (this.subscriptionManager.getActiveSubscriptionInfoList() == null) {
        return null;
      } else {

        try {
          for (Iterator<SubscriptionInfo> iterator =
              this.subscriptionManager.getActiveSubscriptionInfoList().iterator();
              iterator.hasNext(); ) {
            SubscriptionInfo info = iterator.next();
            // An infoType outside 0 to 2 leaves result null, so the loop visits every subscription
            // and null is returned.
            switch (infoType) {
              case 0:
                result = String.valueOf(info.getMcc());
                Logger.debug(logTag, "MCC " + result);
                break;
              case 1:
                result = String.valueOf(info.getMnc());
                Logger.debug(logTag, "MNC " + result);
                break;
              case 2:
                result = info.getCountryIso();
                Logger.debug(logTag, "COUNTRY_ISO " + result);
                break;
            }

            // For MCC only, a subscription whose carrier name is "No service" is passed over in
            // favour of the next one, but its value is kept if none follows. With two SIMs where
            // the first shows no service, the second one's MCC is returned.
            if (infoType == 0 && result != null && info.getCarrierName() != null && info
                .getCarrierName().toString().equalsIgnoreCase("No service")) {
              Logger.info(logTag, "Trying next MCC");
            } else if (result != null) {
              break;
            }
          }
        } catch (NullPointerException e) {
          // Any NullPointerException while reading the subscriptions gives null.
          return null;
        }
      }
    } else {
      Logger.debug(logTag, "multipleSim not compatible");
    }

    Logger.debug(logTag, "Returning: " + result);
    return result;
  }
}
