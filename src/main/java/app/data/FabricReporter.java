/*
 * Sends an app-wide broadcast with the action "fabricReportEvents" and the event text under the
 * "event" extra, so that a receiver elsewhere can report it.
 */
package app.data;

import android.app.Activity;
import android.content.Intent;

/**
* Broadcasts an event so that the receiving app can report it
*/
public final class FabricReporter {
  public static void sendFabricEvent(Activity activity, String event) {
    // A null event throws a NullPointerException here, before anything is broadcast.
    Logger.debug("FabricReporter", "casting event for app! " + event.toString());
    Intent broadcast = new Intent();
    broadcast.setAction("fabricReportEvents");
    broadcast.putExtra("event", event);
    activity.sendBroadcast(broadcast);
  }
}
