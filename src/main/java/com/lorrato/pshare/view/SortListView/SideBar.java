/*
 * Divides its height into 27 equal bands, one per entry of LETTERS, and uses the same bands both
 * to draw and to turn a touch's y into a letter. chosen links the two: onTouchEvent sets it and
 * onDraw highlights it. The listener and the text view are updated only when the band under the
 * finger changes. Lifting or cancelling resets chosen to -1 and hides the text view.
 */
package com.lorrato.pshare.view.SortListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z (and #) index beside a sorted list. Touching or sliding over it reports the letter under
 * the finger and shows it in the given text view until the finger lifts.
 */
public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView textDialog;
    /**
     * -1 means no letter is highlighted; it is set back to -1 whenever the touch ends.
     */
    private int chosen = -1;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A float band height lets the 27 bands fill the view exactly, with no leftover pixels at
        // the bottom.
        float rowHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? 0xff39d5b8 : 0xff666666);
            // Each letter's baseline sits a quarter band above the bottom of its band, so the text
            // lies roughly in the middle of the band.
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The same banding as onDraw. Example: height 540 and y 100 give 100 / 540 × 27 = 5.0, so
        // index 5, which is "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Dragging above the top or below the bottom gives an index outside 0–26; clamping turns
        // that into "A" or "#".
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != chosen) {
            chosen = index;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Returning true claims the gesture, so the view keeps receiving the move and up events
        // for it.
        return true;
    }
}
