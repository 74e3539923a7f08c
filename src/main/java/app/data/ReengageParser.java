/*
 * Wraps the given JSON, copied, as a command section whose kind is reengage.
 */
package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "reengage" section of a server command.
 */
public final class ReengageParser {

  public static CommandSection parse(JSONObject json) throws JSONException {
    return new CommandSection("reengage", json);
  }
}
