// Stand-in for the support library's PreferenceScreen: hands on to the framework PreferenceScreen.
package android.support.v7.preference;

public class PreferenceScreen {
    private final android.preference.PreferenceScreen screen;

    PreferenceScreen(android.preference.PreferenceScreen screen) {
        this.screen = screen;
    }

    /** Removes every preference. */
    public void n() {
        screen.removeAll();
    }
}
