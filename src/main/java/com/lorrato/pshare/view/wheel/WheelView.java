/*
 * Draws a vertical list picker and turns vertical drags into item changes. The adapter supplies
 * the texts and the count, and currentItem is the only selection state. setCurrentItem clamps
 * currentItem and notifies the listeners. onTouchEvent adds up the drag distance in dragged, turns
 * whole row heights into item steps and keeps the remainder. onDraw adds that remainder to every
 * row's position, so the text follows the finger between steps. The row height comes from the text
 * size, and onMeasure asks for visibleItems rows.
 */
package com.lorrato.pshare.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorrato.pshare.view.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the current item sits in the middle between lines, its neighbours above and
 * below. Dragging moves one item per row height; each change is reported to the listeners.
 */
public class WheelView extends View {
    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Copied before each notification in setCurrentItem, so a listener may add listeners while it
     * is being called.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private float lastY;
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18 sp in pixels; the row height is twice this, so with a scaledDensity of 2 the text is
        // 36 px and each row is 72 px.
        textPaint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xff39d5b8);
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Resets the selection without notifying the listeners.
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Clamps to the adapter's range: with 10 items, -3 becomes 0 and 12 becomes 9; listeners
        // fire only when the index really changes.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemHeight() {
        return (int) (textPaint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 5 visible rows of 72 px this asks for 360 px, which resolveSize caps or replaces
        // according to the parent's spec.
        int height = resolveSize(itemHeight() * visibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (adapter == null) {
            return;
        }
        // Draws one row beyond each visible edge: with 5 visible items half is 3, so items
        // current-3 to current+3 are drawn and rows sliding in during a drag already exist;
        // indices outside the adapter give null and are skipped.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            CharSequence text = adapter.getItemText(i);
            if (text != null) {
                textPaint.setAlpha(i == currentItem ? 255 : 120);
                // Subtracting half of ascent plus descent (ascent is negative) moves the baseline
                // so that the middle of the text, not its baseline, sits on the row's centre.
                float y = centerY + (i - currentItem) * itemHeight + dragged - (textPaint.ascent() + textPaint.descent()) / 2;
                canvas.drawText(text.toString(), getWidth() / 2f, y, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // Truncates toward zero: with 72 px rows, a drag of 80 px down gives one step,
                // leaves 8 px in dragged and selects the previous item, while 70 px gives none. At
                // either end the clamp leaves the item unchanged, but the remainder is still cut.
                int steps = (int) (dragged / itemHeight());
                if (steps != 0) {
                    dragged -= steps * itemHeight();
                    setCurrentItem(currentItem - steps);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The leftover fraction is dropped on release, so the current item jumps back to
                // the centre without animation.
                dragged = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
