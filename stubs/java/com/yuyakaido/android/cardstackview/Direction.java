package com.yuyakaido.android.cardstackview;

import java.util.Arrays;
import java.util.List;

/** Stand-in for CardStackView 2.x (see CardStackView): the way a card leaves the stack. */
public enum Direction {
    Left, Right, Top, Bottom;

    /**
     * The library also has HORIZONTAL and VERTICAL.
     */
    public static final List<Direction> FREEDOM = Arrays.asList(values());
}
