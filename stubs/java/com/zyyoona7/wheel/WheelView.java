// Stand-in for zyyoona7 WheelView (the library is not served): a small scrolling picker. It draws the items
// round the selected one, scrolls with drag and fling, snaps to an item (a tap scrolls to the tapped item),
// and tells the listener the position it settles on. Layouts may hold it with standard attributes; it reads
// android:textColor.
package com.zyyoona7.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.zyyoona7.wheel.adapter.ArrayWheelAdapter;
import com.zyyoona7.wheel.listener.OnItemSelectedListener;

import java.util.Collections;
import java.util.List;

public class WheelView extends View {
    /**
     * The library lets layouts and code set how many items show and whether the wheel is cyclic,
     * but this stub always shows five and stops at both ends.
     */
    private static final int VISIBLE_ITEMS = 5; // odd: the selected item in the middle

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int itemHeight;
    private final int selectedColor;
    private final int touchSlop, minFling, maxFling;
    private VelocityTracker velocityTracker;

    private List<? extends Object> data = Collections.emptyList();
    private ArrayWheelAdapter<?> adapter = new ArrayWheelAdapter<>(data);
    private int selectedPosition;
    private OnItemSelectedListener onItemSelectedListener;

    private int offsetY; // how far the list is scrolled: position * itemHeight when settled
    private float downY, lastY;
    private boolean dragged, flinging;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                offsetY = scroller.getCurrY();
                invalidate();
                postOnAnimation(this);
            } else if (flinging) {
                flinging = false;
                scrollToPosition(nearestPosition());
            } else {
                select(nearestPosition());
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
        // The library takes its text size from a layout attribute or setTextSize, but this stub
        // fixes it at 20sp, and the row height follows from it.
        itemHeight = (int) Math.ceil(paint.getTextSize() * 1.75f);
        // The text colour: android:textColor of the layout, else the theme's primary text colour.
        TypedArray theme = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        TypedArray own = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor});
        selectedColor = own.getColor(0, theme.getColor(0, Color.BLACK));
        own.recycle();
        theme.recycle();
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    public List<? extends Object> getData() {
        return data;
    }

    /** Shows these items; the selected position stays, moved to the last item if the list is shorter. */
    public void setData(List<? extends Object> data) {
        this.data = data;
        adapter = new ArrayWheelAdapter<>(data);
        selectedPosition = Math.max(0, Math.min(selectedPosition, data.size() - 1));
        scroller.forceFinished(true);
        offsetY = selectedPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Jumps to the item at once; the listener hears of it if the position changed. Out of range does nothing. */
    public void setSelectedPosition(int position) {
        if (position < 0 || position >= data.size()) return;
        scroller.forceFinished(true);
        flinging = false;
        offsetY = position * itemHeight;
        invalidate();
        select(position);
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private void select(int position) {
        if (position == selectedPosition) return;
        selectedPosition = position;
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(this, adapter, position);
    }

    private int maxOffset() {
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    private int nearestPosition() {
        int p = Math.round(offsetY / (float) itemHeight);
        return Math.max(0, Math.min(p, data.size() - 1));
    }

    private void scrollToPosition(int position) {
        scroller.startScroll(0, offsetY, 0, position * itemHeight - offsetY, 250);
        postOnAnimation(settle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = VISIBLE_ITEMS * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) return;
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float toBaseline = -(fm.ascent + fm.descent) / 2f;
        int first = Math.max(0, (offsetY - (int) centerY) / itemHeight - 1);
        int last = Math.min(data.size() - 1, (offsetY + (int) centerY) / itemHeight + 1);
        for (int p = first; p <= last; p++) {
            float y = centerY + p * itemHeight - offsetY;
            float distance = Math.abs(y - centerY) / itemHeight; // in items
            paint.setColor(selectedColor);
            paint.setAlpha(distance < 0.5f ? 255 : Math.max(40, (int) (200 - distance * 60)));
            canvas.drawText(String.valueOf(data.get(p)), centerX, y + toBaseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) return super.onTouchEvent(event);
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                scroller.forceFinished(true);
                flinging = false;
                downY = lastY = event.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) dragged = true;
                if (dragged) {
                    offsetY = Math.max(0, Math.min(maxOffset(), offsetY - (int) (event.getY() - lastY)));
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                int velocity = (int) velocityTracker.getYVelocity();
                if (dragged && Math.abs(velocity) > minFling) {
                    flinging = true;
                    scroller.fling(0, offsetY, 0, -velocity, 0, 0, 0, maxOffset());
                    postOnAnimation(settle);
                } else if (dragged) {
                    scrollToPosition(nearestPosition());
                } else { // a tap: scroll to the tapped item
                    float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
                    int p = Math.round((offsetY + event.getY() - centerY) / itemHeight);
                    scrollToPosition(Math.max(0, Math.min(p, data.size() - 1)));
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollToPosition(nearestPosition());
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }
}
