package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "screen-priority" section of a server command.
 */
public final class ScreenPriorityParser {

  public static CommandSection parse(JSONObject json) throws JSONException {
    return new CommandSection("screen-priority", json);
  }
}
