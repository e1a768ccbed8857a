/*
 * Base ItemTouchHelper callback for a RecyclerView: rows can be swiped left or right but not
 * dragged. Subclasses must still supply onSwiped. While a row slides, a ColorDrawable filled with
 * the transparent color resource is painted behind the area it uncovers. A swipe that returns to
 * rest clears that strip with a CLEAR-mode paint, and a row counts as swiped past half its width.
 */
package com.braravia.fitsifu.jordanyeoh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.braravia.fitsifu.jordanyeoh.R;

public abstract class SwipeToDeleteCallback extends ItemTouchHelper.Callback {
    private final ColorDrawable viewBackground;
    private final int backgroundColor;
    /**
     * Xfermode CLEAR makes drawRect erase pixels instead of painting them.
     */
    private final Paint clearPain;
    private final Context context;

    public SwipeToDeleteCallback(Context context) {
        this.context = context;
        viewBackground = new ColorDrawable();
        backgroundColor = ContextCompat.getColor(context, R.color.transparent);
        clearPain = new Paint();
        clearPain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // ACTION_STATE_IDLE is 0 here, so no drag directions are enabled; only horizontal swipes
        // are.
        return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // Returning false means rows are never reordered.
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        View itemView = viewHolder.itemView;

        // A zero offset with no finger down means the swipe was released back to rest.
        boolean isCanceled = dX == 0f && !isCurrentlyActive;

        if (isCanceled) {
            clearCanvas(c, itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        // Draw the swipe background
        viewBackground.setColor(backgroundColor);
        // On a left swipe dX is negative: with right edge 1080 and dX -300, the background spans
        // 780..1080, the strip the row has uncovered.
        viewBackground.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        viewBackground.draw(c);

        // Drawing the row after the background keeps the background behind it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    private void clearCanvas(Canvas c, Float left, Float top, Float right, Float bottom) {
        c.drawRect(left, top, right, bottom, clearPain);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // Fraction of the row width: the swipe must pass 50% to trigger onSwiped.
        return SWIPE_THRESHOLD;
    }

    private static final float SWIPE_THRESHOLD = 0.5F;
}
