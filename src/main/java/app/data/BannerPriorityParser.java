/*
 * Wraps the given JSON, copied, as a command section whose kind is banner-priority.
 */
package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "banner-priority" section of a server command.
 */
public final class BannerPriorityParser {

  public static CommandSection parse(JSONObject json) throws JSONException {
    return new CommandSection("banner-priority", json);
  }
}
