/*
 * Checks CommandJson under Robolectric. buildRequestJson must write each argument under its own
 * key and nothing else, and buildPhoneJson must add a flag key only when that flag is true.
 * parseCommands must put config first, keep the other known sections in input order, skip unknown
 * ones, and reject a command without config.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calldorado.data.Search;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandJsonTest {

  @Test
  public void buildRequestJsonPutsEachArgumentUnderItsKey() throws Exception {
    // Every string argument equals its own key name, so one loop below can check them all.
    JSONObject json = CommandJson.buildRequestJson("name", "pkid", "fuid", "diid", "acid", "bnid",
        "apid", "suid", "clid", "mcc", "mnc", "adid", "bpid", "spid", "said", "taid", "package",
        true, "reid", 7, true, "am", "av", "xlid", "sdks", false, true);

    for (String key : new String[] {"name", "pkid", "fuid", "diid", "acid", "bnid", "apid", "suid",
        "clid", "mcc", "mnc", "adid", "bpid", "spid", "said", "taid", "package", "reid", "am", "av",
        "xlid", "sdks"}) {
      assertEquals(key, json.getString(key));
    }
    assertTrue(json.getBoolean("addt"));
    assertEquals(7, json.getInt("flag"));
    assertTrue(json.getBoolean("premium"));
    assertFalse(json.getBoolean("tunnel"));
    assertTrue(json.getBoolean("tenjin"));
    // 22 string keys plus five flag or number keys make 27, which shows no extra key is added.
    assertEquals(27, json.length());
  }

  @Test
  public void buildPhoneJsonAddsAlternativeAndManualOnlyWhenTrue() throws Exception {
    JSONObject alternative = CommandJson.buildPhoneJson("+4512345678", true, false);
    JSONObject manual = CommandJson.buildPhoneJson("+4512345678", false, true);

    assertEquals("+4512345678", alternative.getString("phone"));
    assertEquals("true", alternative.getString("alternative"));
    // The false flag leaves no key at all, not a key holding false.
    assertFalse(alternative.has("manual"));
    assertEquals("true", manual.getString("manual"));
    assertFalse(manual.has("alternative"));
  }

  @Test
  public void parseCommandsGivesTheConfigFirstThenOneObjectPerKnownSection() throws Exception {
    List<Object> parsed = CommandJson.parseCommands("{\"command\":{\"sku\":{\"id\":\"pro\"},"
        + "\"config\":{\"interval\":5},\"search\":{\"q\":\"555\"},\"unknown\":{\"x\":1},"
        + "\"banner-priority\":{\"first\":\"a\"},\"follow-up\":{\"rows\":3}}}");

    List<String> kinds = new ArrayList<String>();
    for (Object item : parsed) {
      kinds.add(item instanceof Search ? "search" : ((CommandSection) item).kind);
    }
    // config comes first though it is second in the input; search becomes a Search object, unknown
    // is dropped, and banner-priority is followed by a banner-config section.
    assertEquals("[config, sku, search, banner-priority, banner-config, follow-up]",
        kinds.toString());
    assertEquals(5, ((CommandSection) parsed.get(0)).values.getInt("interval"));
    assertEquals("pro", ((CommandSection) parsed.get(1)).values.getString("id"));
    assertEquals("555", ((Search) parsed.get(2)).values.getString("q"));
    // Index 4, the banner-config section, carries the same values as the banner-priority section
    // before it.
    assertEquals("a", ((CommandSection) parsed.get(4)).values.getString("first"));
    assertEquals(3, ((CommandSection) parsed.get(5)).values.getInt("rows"));
  }

  /**
   * A command without config fails with JSONException rather than returning a partial list.
   */
  @Test(expected = JSONException.class)
  public void aCommandWithoutConfigIsRejected() throws Exception {
    CommandJson.parseCommands("{\"command\":{\"sku\":{\"id\":\"pro\"}}}");
  }
}
