package com.yuyakaido.android.cardstackview;

/** Stand-in for CardStackView 2.x (see CardStackView): animation lengths in ms. */
public enum Duration {
    Fast(100), Normal(200), Slow(500);

    public final int duration;

    Duration(int duration) {
        this.duration = duration;
    }
}
