/*
 * Checks ParamBuilder, RandomEncoder and the key and command labels. pub_id and pecr must be sent
 * URL-encoded only, while other parameters are wrapped in random padding as well. Random strings
 * must have the asked length and stay within their alphabet. Required keys must keep a fixed order
 * and labels.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ParamsTest {

  // reverses the text, cuts the random padding and decodes the Base64 between
  private static String unwrap(String encoded, int wrap) throws Exception {
    String text = new StringBuilder(encoded).reverse().toString();
    // wrap random characters are cut from each end before decoding; flag 0 is Base64.DEFAULT.
    return new String(Base64.decode(text.substring(wrap, text.length() - wrap), 0), "UTF-8");
  }

  @Test
  public void buildParamSendsPubIdAndPecrPlainAndEncodesTheRest() throws Exception {
    assertEquals("&pub_id=a+b", ParamBuilder.buildParam("pub_id", "a b"));
    assertEquals("&pecr=x%26y", ParamBuilder.buildParam("pecr", "x&y"));

    String param = ParamBuilder.buildParam("p1", "sleep \u00f8&more");
    assertTrue(param, param.startsWith("&p1="));
    // substring(4) drops the "&p1=" prefix, and the rest is URL-decoded and then unwrapped with
    // five characters cut from each side.
    assertEquals("sleep \u00f8&more", unwrap(URLDecoder.decode(param.substring(4), "UTF-8"), 5));
  }

  @Test
  public void typeToStringGivesTheTypesText() {
    assertEquals(RequestType.API.toString(), ParamBuilder.typeToString(RequestType.API));
  }

  @Test
  public void randomStringHasTheAskedLengthFromItsAlphabet() {
    assertTrue(RandomEncoder.randomString(40).matches("[0-8a-wA-W]{40}"));
    // Length 0 gives an empty string rather than an error.
    assertEquals("", RandomEncoder.randomString(0));
  }

  @Test
  public void encodeWrappedCanBeReversedAndDecoded() throws Exception {
    assertEquals("cycles=5", unwrap(RandomEncoder.encodeWrapped("cycles=5", 3), 3));
  }

  @Test
  public void keysAndCommandsCarryTheirLabels() {
    List<String> labels = new ArrayList<String>();
    for (ParamKey key : ParamKey.getRequiredKeys()) {
      labels.add(key.toString());
    }
    // getRequiredKeys must return the keys in exactly this order.
    assertEquals("[pub_id, p5, cad[device_androidid], cad[deviceid], cad[idfa], p1, p2, p3, p4, "
        + "p9, p10]", labels.toString());
    assertEquals("gui", GuiCommand.GET_GUI.toString());
    assertEquals("set_apps", GuiCommand.SET_APPS.toString());
  }
}
