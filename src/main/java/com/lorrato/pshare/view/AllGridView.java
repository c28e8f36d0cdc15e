/*
 * Makes a grid that reports the full height of all its rows, for use inside a scrolling parent, by
 * replacing the height constraint it is given in onMeasure.
 */
package com.lorrato.pshare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 重写GridView自适应内部item高度
 * 使用时，需要替换布局中的GridView
 */
public class AllGridView extends GridView {

    public AllGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AllGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is the largest that fits a spec's size bits; with AT_MOST the grid measures
        // every row and takes their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
