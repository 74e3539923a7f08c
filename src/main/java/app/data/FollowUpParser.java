/*
 * Wraps the given JSON, copied, as a command section whose kind is follow-up.
 */
package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "follow-up" section of a server command.
 */
public final class FollowUpParser {

  public static CommandSection parse(JSONObject json) throws JSONException {
    return new CommandSection("follow-up", json);
  }
}
