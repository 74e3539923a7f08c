/*
 * Checks device helpers against Robolectric shadows. Permission checks must track grants and
 * denials, and the overlay check must follow the system setting. SimInfoProvider must read MCC,
 * MNC and country from the active subscriptions and register only one change listener. A Fabric
 * event must go out as a broadcast carrying the event name. The helpers sims and sim install fake
 * subscriptions on the shadow SubscriptionManager.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest {

  private final Application app = RuntimeEnvironment.getApplication();

  private void sims(SubscriptionInfo... infos) {
    // The listener test relies on this call reaching the listeners already registered with the
    // manager.
    shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(infos);
  }

  private static SubscriptionInfo sim(int id, String mcc, String mnc, String iso, String carrier) {
    return SubscriptionInfoBuilder.newBuilder().setId(id).setMcc(mcc).setMnc(mnc)
        .setCountryIso(iso).setCarrierName(carrier).buildSubscriptionInfo();
  }

  @Test
  public void permissionIsGrantedOnlyWhileTheAppHoldsIt() {
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    assertTrue(PermissionUtil.isPermissionGranted(app, Manifest.permission.READ_PHONE_STATE));

    shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
    assertFalse(PermissionUtil.isPermissionGranted(app, Manifest.permission.READ_PHONE_STATE));
  }

  @Test
  public void overlaysFollowTheSystemSetting() {
    ShadowSettings.setCanDrawOverlays(true);
    assertTrue(PermissionUtil.canDrawOverlays(app));

    ShadowSettings.setCanDrawOverlays(false);
    assertFalse(PermissionUtil.canDrawOverlays(app));
  }

  @Test
  public void simInfoReadsTheActiveSubscription() {
    sims(sim(1, "310", "260", "us", "Carrier"));
    SimInfoProvider provider = new SimInfoProvider();

    // As this test pins them, index 0 gives MCC, 1 gives MNC and 2 gives the country ISO.
    assertEquals("310", provider.getSimInfo(app, 0));
    assertEquals("260", provider.getSimInfo(app, 1));
    assertEquals("us", provider.getSimInfo(app, 2));
  }

  @Test
  public void mccSkipsASimWithoutServiceButMncDoesNot() {
    // The first SIM has the carrier name "No service"; MCC must come from the second SIM while MNC
    // still comes from the first.
    sims(sim(1, "240", "7", "se", "No service"), sim(2, "310", "260", "us", "Carrier"));
    SimInfoProvider provider = new SimInfoProvider();

    assertEquals("310", provider.getSimInfo(app, 0));
    assertEquals("7", provider.getSimInfo(app, 1));
  }

  @Test
  public void aSubscriptionChangeMakesTheOneRegisteredListenerReadAgain() {
    sims(sim(1, "310", "260", "us", "Carrier"));
    SimInfoProvider provider = new SimInfoProvider();
    // Two reads through one provider must register a single listener, so the change below causes
    // exactly one fresh read.
    provider.getSimInfo(app, 1);
    provider.getSimInfo(app, 1);

    // Clearing the log drops the reads made above, so only those caused by the change are counted.
    ShadowLog.clear();
    sims(sim(1, "262", "1", "de", "Carrier"));

    int reads = 0;
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SimInfoProvider")) {
      // Counts log lines with the new MCC; a second listener would have logged it twice.
      reads += item.msg.equals("MCC 262") ? 1 : 0;
    }
    assertEquals(1, reads);
  }

  @Test
  public void fabricEventIsBroadcastWithItsEvent() {
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    FabricReporter.sendFabricEvent(activity, "share");

    List<Intent> sent = shadowOf(app).getBroadcastIntents();
    // Takes the last broadcast, because the shadow keeps every broadcast the application has sent.
    Intent last = sent.get(sent.size() - 1);
    assertEquals("fabricReportEvents", last.getAction());
    assertEquals("share", last.getStringExtra("event"));
  }
}
