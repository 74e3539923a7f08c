/*
 * Maps each GUI command to the short label that toString returns.
 */
package app.data;

public enum GuiCommand {
  /**
   * Get gui gui command.
   */
  GET_GUI("gui"),
  /**
   * Set apps gui command.
   */
  SET_APPS("set_apps");
  private String label;

  GuiCommand(String input) {
    this.label = input;
  }

  /**
   * To string string.
   *
   * @return String
   */
  @Override
  public final String toString() {
    return this.label;
  }
}
