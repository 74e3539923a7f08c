/*
 * A plain holder for one sleep record's four strings, with public fields named by position.
 */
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
   * @param hour  stored as first
   * @param minute  stored as second
   * @param cycles  stored as third
   * @param sleepSpan  stored as fourth
   */
  public StringRecord(String hour, String minute, String cycles, String sleepSpan) {
    // The values map in order: hour to first, minute to second, cycles to third and sleepSpan to
    // fourth. version is always set to "0".
    first = hour;
    second = minute;
    version = "0";
    third = cycles;
    fourth = sleepSpan;
  }
}
