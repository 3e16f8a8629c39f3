package com.yuyakaido.android.cardstackview;

/** Stand-in for CardStackView 2.x (see CardStackView): whether cards swipe by code, by hand, or both. */
public enum SwipeableMethod {
    AutomaticAndManual, Automatic, Manual, None;

    boolean canSwipeManually() {
        return this == AutomaticAndManual || this == Manual;
    }
}
