/*
 * An EditText limited to hidden numeric input of at most PASSWORD_LENGTH characters. After the
 * normal text drawing it strokes a rectangle along its own edges, and setBorderColor changes that
 * paint and redraws.
 */
package com.lorrato.pshare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input of a six-digit pay password, hidden as it is typed, inside a border whose colour the
 * screens change with focus.
 */
public class PasswordInputView extends EditText {
    public static final int PASSWORD_LENGTH = 6;
    private final Paint borderPaint = new Paint();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps the text at 6 characters, so callers checking for a complete
        // password only need to compare the length with PASSWORD_LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(0xffe0e0e0);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is shifted by the horizontal scroll, so adding getScrollX keeps the border
        // fixed while the text scrolls. The 1 px inset keeps the 2 px stroke, which is centred on
        // the rectangle's edge, inside the view.
        canvas.drawRect(getScrollX() + 1, 1, getScrollX() + getWidth() - 1, getHeight() - 1, borderPaint);
    }
}
