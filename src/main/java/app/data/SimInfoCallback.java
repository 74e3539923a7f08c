/*
 * Calls back into the SIM info provider when subscriptions change, asking it again for the MCC;
 * the returned value is discarded.
 */
package app.data;

import android.content.Context;

final class SimInfoCallback implements SubscriptionListener.SimChangeCallback {

  final  SimInfoProvider provider;

  final  Context context;

  SimInfoCallback(SimInfoProvider provider, Context context) {
    this.provider = provider;
    this.context = context;
  }

  @Override
  public final void onChanged() {
    // The provider is already registered at this point, so this call only re-queries and logs.
    provider.getSimInfo(context, 0);
  }

}
