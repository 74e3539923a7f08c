package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "server-address" section of a server command.
 */
public final class ServerAddressParser {

  public static CommandSection parse(JSONObject json) throws JSONException {
    return new CommandSection("server-address", json);
  }
}
