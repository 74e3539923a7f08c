// Stand-in for the crash reporting beta kit: empty, no updates are offered.
package com.a.a.b;

public class c_2 extends a.a.a.a.i {
}
