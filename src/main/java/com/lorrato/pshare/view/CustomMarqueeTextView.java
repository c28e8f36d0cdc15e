/*
 * A TextView that always reports itself as focused, so the framework's marquee scrolling, which
 * runs only for focused or selected text, keeps going while another view holds focus.
 */
package com.lorrato.pshare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 用于滚动字幕中，滚动的文本。
 * 
 *
 */
public class CustomMarqueeTextView extends TextView {

	public CustomMarqueeTextView(Context context) {
		super(context);
	}

	public CustomMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 这个方法是重点
	 * 
	 * 重写 isFocused 方法让其永远返回true<br/>
	 * 
	 * 保证任何情况下文本都能滚动<br/>
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
