// Stand-in for a Scoop theme flavor: its name, its style and whether it is the default.
package com.ftinc.scoop;

public class Flavor {
    /** The name. */
    public final String a;
    final int style;
    final boolean isDefault;

    Flavor(String name, int style, boolean isDefault) {
        this.a = name;
        this.style = style;
        this.isDefault = isDefault;
    }
}
