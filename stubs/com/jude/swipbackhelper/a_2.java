// Stand-in for SwipeBackHelper (com.jude.swipbackhelper, not on Maven Central):
// obfuscated listener interface; f() is called when the page has been swiped away and returns true
// when the listener has handled it.
package com.jude.swipbackhelper;

public interface a_2 {
    boolean f();
}
