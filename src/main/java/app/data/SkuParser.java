package app.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "sku" section of a server command.
 */
public final class SkuParser {

  public static CommandSection parse(JSONObject json) throws JSONException {
    return new CommandSection("sku", json);
  }
}
