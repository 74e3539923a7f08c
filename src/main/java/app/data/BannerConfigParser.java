/*
 * Wraps the given JSON, copied, as a command section whose kind is banner-config.
 */
package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the banner settings from the "banner-priority" section of a server command.
 */
public final class BannerConfigParser {

  public static CommandSection parse(JSONObject json) throws JSONException {
    return new CommandSection("banner-config", json);
  }
}
