// Stand-in for the crash reporting kit: holds its answers, beta and core kits.
package com.a.a;

public class a_2 extends a.a.a.a.i {
    public final com.a.a.a.a_2 a;
    public final com.a.a.b.c_2 b;
    public final com.a.a.c.i c;

    public a_2(com.a.a.a.a_2 answers, com.a.a.b.c_2 beta, com.a.a.c.i core) {
        this.a = answers;
        this.b = beta;
        this.c = core;
    }

    public a_2() {
        this(new com.a.a.a.a_2(), new com.a.a.b.c_2(), new com.a.a.c.i());
    }

    /** The kit's builder: answers, beta, core, and a core builder. */
    public static class a_3 {
        public com.a.a.a.a_2 a;
        public com.a.a.b.c_2 b;
        public com.a.a.c.i c;
        public com.a.a.c.i.a_2 d;
    }
}
