// Stand-in for Firebase Analytics' handle: an empty handle, nothing is collected or sent.
package com.google.firebase.a;

public class a_2 {
}
