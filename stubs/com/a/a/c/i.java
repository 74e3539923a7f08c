// Stand-in for the crash reporting core kit: keeps its disabled flag, nothing is reported.
package com.a.a.c;

public class i extends a.a.a.a.i {
    public final boolean a;

    public i() {
        this(false);
    }

    i(boolean disabled) {
        this.a = disabled;
    }

    /** The core's builder. */
    public static class a_2 {
        /** Whether the core is disabled. */
        public boolean a;

        public i a() {
            return new i(a);
        }
    }
}
