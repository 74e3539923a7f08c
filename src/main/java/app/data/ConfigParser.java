/*
 * Wraps the given JSON, copied, as a command section whose kind is config.
 */
package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "config" section of a server command.
 */
public final class ConfigParser {

  public static CommandSection parse(JSONObject json) throws JSONException {
    return new CommandSection("config", json);
  }
}
