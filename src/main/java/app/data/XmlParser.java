package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "xml" section of a server command.
 */
public final class XmlParser {

  public static CommandSection parse(JSONObject json) throws JSONException {
    return new CommandSection("xml", json);
  }
}
