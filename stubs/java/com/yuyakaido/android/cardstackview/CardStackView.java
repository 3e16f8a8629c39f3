package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for CardStackView 2.x (com.yuyakaido.android.cardstackview; no registry serves an
 * androidx build of it): a RecyclerView whose CardStackLayoutManager shows the cards as a stack.
 * The top card is dragged away by hand (ItemTouchHelper) or by swipe(); rewind() brings the last one
 * back; new data (notifyDataSetChanged) starts the stack again at its first card.
 */
public class CardStackView extends RecyclerView {

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
                CardStackLayoutManager manager = manager();
                if (manager == null || !manager.swipeableMethod.canSwipeManually()
                        || holder.getAdapterPosition() != manager.getTopPosition()) return 0;
                int flags = 0;
                if (manager.canScrollHorizontal && manager.directions.contains(Direction.Left)) flags |= ItemTouchHelper.LEFT;
                if (manager.canScrollHorizontal && manager.directions.contains(Direction.Right)) flags |= ItemTouchHelper.RIGHT;
                if (manager.canScrollVertical && manager.directions.contains(Direction.Top)) flags |= ItemTouchHelper.UP;
                if (manager.canScrollVertical && manager.directions.contains(Direction.Bottom)) flags |= ItemTouchHelper.DOWN;
                return makeMovementFlags(0, flags);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder, @NonNull ViewHolder target) {
                return false;
            }

            @Override
            public float getSwipeThreshold(@NonNull ViewHolder holder) {
                return manager().swipeThreshold;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int direction) {
                manager().swipe(direction == ItemTouchHelper.LEFT ? Direction.Left : direction == ItemTouchHelper.RIGHT
                        ? Direction.Right : direction == ItemTouchHelper.UP ? Direction.Top : Direction.Bottom);
            }
        }).attachToRecyclerView(this);
    }

    private CardStackLayoutManager manager() {
        return getLayoutManager() instanceof CardStackLayoutManager ? (CardStackLayoutManager) getLayoutManager() : null;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (manager() != null) manager().setTopPosition(0);
            }
        });
    }

    /** The top card leaves to the right, as a swipe by hand would take it. */
    public void swipe() {
        // Runs whatever the swipeable method is and always goes right at once; the library checks
        // for automatic swipes and takes its SwipeAnimationSetting.
        manager().swipe(Direction.Right);
    }

    public void rewind() {
        manager().rewind();
    }
}
