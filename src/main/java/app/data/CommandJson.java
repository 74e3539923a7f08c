/*
 * Converts between the app's server messages and JSON: two builders pack request and phone values
 * into flat JSONObject maps, and parseCommands turns a response into a list of parsed objects. The
 * response must be an object holding a "command" object, which in turn must hold a "config"
 * object. The parsed config always comes first in the list, followed by one or two objects for
 * each recognised command key. Callers have to tell the entries apart by their runtime type, since
 * the list is typed as Object.
 */
package app.data;

import com.calldorado.data.Search;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to parse JSON returned by the server and to build JSON for requests
 */
public class CommandJson {

  private static final String logTag = CommandJson.class.getSimpleName();

  /**
   * Builds a request as a JSONObject. Each argument is stored under the key it is named after.
   *
   * @return a JSONObject
   * @throws JSONException .
   */
  public static JSONObject buildRequestJson(
      String name, String pkid, String fuid, String diid,
      String acid, String bnid, String apid, String suid,
      String clid, String mcc, String mnc, String adid,
      String bpid, String spid, String said, String taid,
      String packageName, Boolean addt, String reid, int flag,
      boolean premium, String am, String av, String xlid,
      String sdks, boolean tunnel, boolean tenjin)
      throws JSONException {
    // Every argument becomes its own top-level key, with no nesting. With org.json, putting a null
    // value removes the key, so a null String or a null addt Boolean is left out rather than sent
    // as null.
    JSONObject json = new JSONObject();
    // The suid value is written to the debug log before it is stored.
    Logger.debug("suid", "suid = " + suid);
    json.put("name", name);
    json.put("pkid", pkid);
    json.put("diid", diid);
    json.put("acid", acid);
    json.put("suid", suid);
    json.put("said", said);

    json.put("bnid", bnid);
    json.put("apid", apid);
    json.put("fuid", fuid);
    json.put("clid", clid);

    json.put("mcc", mcc);
    json.put("mnc", mnc);

    json.put("taid", taid);
    json.put("adid", adid);

    json.put("package", packageName);

    json.put("am", am);
    json.put("av", av);

    json.put("bpid", bpid);
    json.put("spid", spid);
    json.put("addt", addt);
    json.put("reid", reid);
    json.put("xlid", xlid);

    json.put("flag", flag);

    json.put("premium", premium);
    json.put("sdks", sdks);
    json.put("tunnel", tunnel);

    json.put("tenjin", tenjin);

    return json;
  }

  /**
   * Packages a phone string as JSONObject to be sent to server
   *
   * @param phone a phone number
   * @param alternative true/false
   * @param manual true/false
   * @return a JSONObject
   * @throws JSONException throws a JSONException
   */
  public static JSONObject buildPhoneJson(String phone, boolean alternative, boolean manual)
      throws JSONException {
    JSONObject json = new JSONObject();
    json.put("phone", phone);

    // Both flags are stored as the string "true" rather than as booleans, and each key is absent
    // when its flag is false.
    if (alternative) {
      json.put("alternative", "true");
    }

    if (manual) {
      json.put("manual", "true");
    }

    return json;
  }

  /**
   * Parses the returned JSON into separate objects and returns them inside an ArrayList.
   *
   * @param JSON JSON text that will most likely be returned by the server
   * @return a list of parsed objects
   * @throws JSONException .
   */
  public static ArrayList<Object> parseCommands(String JSON)
      throws JSONException {
    ArrayList<Object> list = new ArrayList<Object>();
    JSONObject json = new JSONObject(JSON);
    JSONObject command = json.getJSONObject("command");

    JSONObject conf = command.getJSONObject("config");
    list.add(ConfigParser.parse(conf));

    // The "config" key also comes up in this loop, but no branch matches it, so it is only parsed
    // once. Key order follows JSONObject iteration, so list order after the first entry is not
    // fixed.
    Iterator<?> keys = command.keys();
    while (keys.hasNext()) {
      JSONObject type;
      String key = (String) keys.next();

      // This is read before the key is checked, so any key whose value is not an object, even an
      // unrecognised one, throws JSONException and the whole parse fails.
      type = command.getJSONObject(key);
      if (key.equals("search")) {
        list.add(Search.a(type));
      } else if (key.equals("server-address")) {
        list.add(ServerAddressParser.parse(type));
      } else if (key.equals("sku")) {
        list.add(SkuParser.parse(type));
      } else if (key.equals("targeting-namelist")) {
        list.add(NamelistParser.parse(type));
      } else if (key.equals("banner-priority")) {
        // Banner priority is the only key that adds two entries, both parsed from the same object.
        list.add(BannerPriorityParser.parse(type));
        list.add(BannerConfigParser.parse(type));
      } else if (key.equals("targeting-current")) {
        list.add(CurrentTargetingParser.parse(type));
      } else if (key.equals("targeting-historic")) {
        list.add(HistoricTargetingParser.parse(type));
      } else if (key.equals("reengage")) {
        list.add(ReengageParser.parse(type));
      } else if (key.equals("xml")) {
        list.add(XmlParser.parse(type));
      } else if (key.equals("package-info")) {
        list.add(PackageInfoParser.parse(type));
      } else if (key.equals("screen-priority")) {
        list.add(ScreenPriorityParser.parse(type));
      } else if (key.equals("contact-manual")) {
        list.add(ContactManualParser.parse(type));
      } else if (key.equals("follow-up")) {
        list.add(FollowUpParser.parse(type));
      }
    }
    return list;
  }
}
