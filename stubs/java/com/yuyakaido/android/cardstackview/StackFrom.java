package com.yuyakaido.android.cardstackview;

/** Stand-in for CardStackView 2.x (see CardStackView): the side the cards below the top one show at. */
public enum StackFrom {
    None, Top, Bottom
}
