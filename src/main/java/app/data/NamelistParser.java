/*
 * Wraps the given JSON, copied, as a command section whose kind is targeting-namelist.
 */
package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "targeting-namelist" section of a server command.
 */
public final class NamelistParser {

  public static CommandSection parse(JSONObject json) throws JSONException {
    return new CommandSection("targeting-namelist", json);
  }
}
