/*
 * Request kinds whose toString builds their text at call time, so a change to the server property
 * applies from the next call on.
 */
package app.data;

/**
 * The kinds of server request. INF, EVENTS and ANALYTIC give their URL under the server that the
 * system property "app.data.server" names (e.g. http://127.0.0.1:8080; there is no default);
 * API gives the parameter that starts each posted body.
 */
public enum RequestType {
  INF("/inf"),
  EVENTS("/events"),
  ANALYTIC("/analytic"),
  API("api=1");

  private final String value;

  RequestType(String value) {
    this.value = value;
  }

  @Override
  public final String toString() {
    // API returns its own parameter text; every other kind reads the server property afresh and
    // appends its path.
    return this == API ? value : System.getProperty("app.data.server") + value;
  }
}
