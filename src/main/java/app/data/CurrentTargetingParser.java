/*
 * Wraps the given JSON, copied, as a command section whose kind is targeting-current.
 */
package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "targeting-current" section of a server command.
 */
public final class CurrentTargetingParser {

  public static CommandSection parse(JSONObject json) throws JSONException {
    return new CommandSection("targeting-current", json);
  }
}
