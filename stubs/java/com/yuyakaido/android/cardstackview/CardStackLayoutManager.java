/*
 * Unlike the library, swipe() and rewind() here move the top position at once with no animation, a
 * dragged card does not tilt, and onCardDragging and onCardCanceled are never called from this
 * class.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for CardStackView 2.x (see CardStackView): lays the cards from the top position on out
 * one over the other, the top one last (drawn above), each lower card smaller and shifted; swiping
 * moves the top position on, rewinding moves it back, and the listener is told of each.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final Context context;
    private final CardStackListener listener;
    private int topPosition;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    float swipeThreshold = 0.3f;
    private StackFrom stackFrom = StackFrom.None;
    List<Direction> directions = Direction.FREEDOM;
    boolean canScrollHorizontal = true;
    boolean canScrollVertical = true;
    SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private RewindAnimationSetting rewindAnimationSetting = new RewindAnimationSetting.Builder().build();

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        float density = context.getResources().getDisplayMetrics().density;
        int last = Math.min(topPosition + visibleCount, getItemCount());
        for (int position = last - 1; position >= topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int level = position - topPosition;
            float scale = (float) Math.pow(scaleInterval, level);
            card.setScaleX(scale);
            card.setScaleY(scale);
            float shift = level * translationInterval * density;
            card.setTranslationY(stackFrom == StackFrom.Top ? -shift : stackFrom == StackFrom.Bottom ? shift : 0);
            card.setTranslationX(0);
            card.setRotation(0);
        }
    }

    /** The top card leaves the stack towards direction. */
    void swipe(Direction direction) {
        if (topPosition >= getItemCount()) return;
        listener.onCardDisappeared(findViewByPosition(topPosition), topPosition);
        topPosition++;
        requestLayout();
        listener.onCardSwiped(direction);
        if (topPosition < getItemCount()) listener.onCardAppeared(findViewByPosition(topPosition), topPosition);
    }

    /** The last swiped card comes back on top. */
    void rewind() {
        if (topPosition == 0) return;
        topPosition--;
        requestLayout();
        listener.onCardRewound();
        listener.onCardAppeared(findViewByPosition(topPosition), topPosition);
    }

    void setTopPosition(int topPosition) {
        this.topPosition = topPosition;
        requestLayout();
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    /**
     * Ignored here; the library tilts a dragged card by up to this angle.
     */
    public void setMaxDegree(float maxDegree) {
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    /**
     * Ignored here, unlike the library, which eases the drag overlay with it.
     */
    public void setOverlayInterpolator(Interpolator interpolator) {
    }

    /**
     * Stored but never read in this stub, where the library animates rewind() with it.
     */
    public void setRewindAnimationSetting(RewindAnimationSetting rewindAnimationSetting) {
        this.rewindAnimationSetting = rewindAnimationSetting;
    }
}
