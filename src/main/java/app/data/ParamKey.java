/*
 * Lists the request parameter keys, each mapped through toString to the name used on the wire.
 * getRequiredKeys picks the subset treated as required.
 */
package app.data;

public enum ParamKey {
  /**
   * Sub id
   */
  SUB_ID("p5"),
    /**
     * Pub id
     */
  PUB_ID("pub_id"),
    /**
     * Key
     */
  KEY("key"),
    /**
     * Android id
     */
  ANDROID_ID("cad[device_androidid]"),
    /**
     * Device id
     */
  DEVICE_ID("cad[deviceid]"),
    /**
     * Advertising id
     */
  IDFA("cad[idfa]"),
    /**
     * App bundle
     */
  APPB("cad[app_bundle]"),

  OAPPV1("cad[lg_app_bundle_org]"),

  OAPPV2("p6"),

  IFA("cad[device_ifa]"),

  E_DATA("p9"),

  P_DATA("p10"),

  T_DATA("p7"),

  PARAM1("p1"),

  PARAM2("p2"),

  PARAM3("p3"),

  PARAM4("p4"),

  VERSION("p8"),

  VERSION_NAME("version_name"),

  APPS("apps"),

  UA("ua"),
    /**
     * Sent unencoded by ParamBuilder.
     */
  ENC("pecr"),

  METHOD("method"),

  LON("cad[device_geo_lon]"),

  H("js_tag_hash_display"),

  LAT("cad[device_geo_lat]"),

  SDK("sdk"),

  DOMAIN("js_tag_domain_display");

  /**
   * The wire name returned by toString, which ParamBuilder compares against when deciding whether
   * to encode a value.
   */
  private String value;

  ParamKey(String value) {
    this.value = value;
  }

  /**
   * Returns a new array of eleven keys on each call, so callers may change it freely.
   */
  public static ParamKey[] getRequiredKeys() {
    return new ParamKey[] {
        PUB_ID,
        SUB_ID,
        ANDROID_ID,
        DEVICE_ID,
        IDFA,
        PARAM1,
        PARAM2,
        PARAM3,
        PARAM4,
        E_DATA,
        P_DATA,
    };
  }

  @Override
  public final String toString() {
    return this.value;
  }
}
