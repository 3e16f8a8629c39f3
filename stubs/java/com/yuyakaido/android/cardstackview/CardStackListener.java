package com.yuyakaido.android.cardstackview;

import android.view.View;

/** Stand-in for CardStackView 2.x (see CardStackView): what the stack tells its owner. */
public interface CardStackListener {
    /**
     * Unlike the library, this stub never calls this or onCardCanceled.
     */
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
