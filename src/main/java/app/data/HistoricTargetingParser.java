/*
 * Wraps the given JSON, copied, as a command section whose kind is targeting-historic.
 */
package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "targeting-historic" section of a server command.
 */
public final class HistoricTargetingParser {

  public static CommandSection parse(JSONObject json) throws JSONException {
    return new CommandSection("targeting-historic", json);
  }
}
