package app.prefs;

/**
 * holds a set of strings for a single record
 */
public final class StringRecord {

  public String first;
  public String second;
  //never read
  private String version;
  public String third;
  public String fourth;

  /**
   * constructs a stringrecord
   *
   * @param fifth  stored as first
   * @param cycle  stored as second
   * @param timeCaptured  stored as third
   * @param meridiem  stored as fourth
   */
  public StringRecord(String fifth, String cycle, String timeCaptured, String meridiem) {
    first = fifth;
    second = cycle;
    version = "0";
    third = timeCaptured;
    fourth = meridiem;
  }
}
