/*
 * Shows a bottom dialog with three linked wheels for picking an appointment time: today or
 * tomorrow, an hour, and a ten-minute mark. The constructor opens the dialog at once, and
 * initViews fills the wheels from the current clock so that today offers only the hours and minute
 * marks still ahead. The day and hour wheel listeners swap the lists shown by the wheels to their
 * right and record in mapDay and mapWhen which list each position shows. The confirm button reads
 * those maps with the three tracked indexes and passes the labels to the OnSelectListener set
 * through setOnSelectListener.
 */
package com.lorrato.pshare.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.wheel.OnWheelChangedListener;
import com.lorrato.pshare.view.wheel.WheelView;
import com.lorrato.pshare.view.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.region.DateUtils;

@SuppressLint("ClickableViewAccessibility")
public class TimeDialog {

	OnSelectListener mOnSelectListener;

	public void setOnSelectListener(OnSelectListener mOnSelectListener) {
		this.mOnSelectListener = mOnSelectListener;
	}

	/**
	 * Builds the dialog and shows it at once. The listener can be set afterwards because it is
	 * read only when confirm is tapped.
	 */
	public static TimeDialog creatDialog(Context mcontext) {
		TimeDialog mTimeDialog = new TimeDialog(mcontext);
		return mTimeDialog;
	}

	public interface OnSelectListener {
		void onSelect(String day,String when,String points);
	}

	private static final String TAG = "TimeDialog";
	String[] day = { "今天", "明天" };
	String[] points = { "10分", "20分", "30分", "40分", "50分" };
	String[] when = { "0点", "1点", "2点", "3点", "4点", "5点", "6点", "7点",
			"8点", "9点", "10点", "11点", "12点", "13点", "14点", "15点", "16点",
			"17点", "18点", "19点", "20点", "21点", "22点", "23点" };
	private WheelView wheel_1;
	WheelView wheel_2, wheel_3;
	private Button btn_cancel, btn_confirm;
	

	Context context;

	/**
	 * Hours and minute marks still ahead today, rebuilt from the clock in initViews.
	 */
	String[] when3 = null;
	String[] points3 = null;
	private List<String> stringList2 = new ArrayList<String>();
	private List<String> pointsList = new ArrayList<String>();

	int indexDay = 0;
	int indexWhen = 0;
	int indexPoints = 0;

	/**
	 * Position in points of the first minute mark offered in the current hour.
	 */
	private int indexPointsIndex = 0;

	private AlertDialog.Builder builder;
	private AlertDialog dialog;
	/**
	 * Position in when of the current hour, then of the first hour offered today.
	 */
	private int index = -1;

	/**
	 * Hour labels for each day wheel position: 0 holds the remaining hours and 1 holds the full
	 * day.
	 */
	Map<Integer, String[]> mapDay = new HashMap<Integer, String[]>();
	private Map<Integer, String[]> mapPoints = new HashMap<Integer, String[]>();
	/**
	 * Minute labels keyed by hour wheel position; confirm reads the entry at the selected hour
	 * position.
	 */
	Map<Integer, String[]> mapWhen = new HashMap<Integer, String[]>();

	private TimeDialog(Context mcontext) {
		this.context = mcontext;
		// The Builder constructor that takes a theme needs API 11, so older releases fall back to
		// the default theme.
		if (Build.VERSION.SDK_INT < 11) {
			builder = new AlertDialog.Builder(mcontext);
			dialog = builder.create();

		} else {
			builder = new AlertDialog.Builder(mcontext,
					R.style.TransparentDialog_Bottom2);
			dialog = builder.create();

		}
		// Showing before setContentView lets the dialog build its window first, so the custom
		// wheel layout replaces the default alert content.
		dialog.show();

		dialog.setContentView(R.layout.dialog_wheel_appointment_time);
		dialog.setCanceledOnTouchOutside(true);
		initViews();
	}

	public boolean isShow() {
		return dialog.isShowing();
	}

	public TimeDialog self() {
		return this;
	}

	public TimeDialog show() {
		dialog.show();
		return this;
	}

	public TimeDialog dismiss() {
		dialog.cancel();
		return this;
	}

	private void initViews() {

		wheel_1 = (WheelView) dialog.findViewById(R.id.wheel_1);
		wheel_2 = (WheelView) dialog.findViewById(R.id.wheel_2);
		wheel_3 = (WheelView) dialog.findViewById(R.id.wheel_3);
		btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		btn_confirm = (Button) dialog.findViewById(R.id.btn_confirm);

		wheel_1.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

				indexDay = wheel.getCurrentItem();
				if (indexDay == 1) {
					// On tomorrow the first hour row is a full hour, so its minute list becomes
					// all five marks; on today it goes back to the trimmed list.
					mapWhen.put(0, points);
					wheel_2.setViewAdapter(new ArrayWheelAdapter<String>(
							context, when));
					wheel_2.setVisibleItems(7);
					wheel_2.setCurrentItem(0);
					wheel_3.setViewAdapter(new ArrayWheelAdapter<String>(
							context, points));
					wheel_3.setVisibleItems(7);
					wheel_3.setCurrentItem(0);
				} else {
					mapWhen.put(0, points3);
					wheel_2.setViewAdapter(new ArrayWheelAdapter<String>(
							context, when3));
					wheel_2.setVisibleItems(7);
					wheel_2.setCurrentItem(0);
					wheel_3.setViewAdapter(new ArrayWheelAdapter<String>(
							context, points3));
					wheel_3.setVisibleItems(7);
					wheel_3.setCurrentItem(0);

				}
			}
		});

		wheel_2.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				indexWhen = wheel.getCurrentItem();
				// Only today's first hour row can be partial. Every other row gets all five marks,
				// stored under its position so that confirm reads the list the wheel shows.
				if (indexDay == 0) {
					if (indexWhen == 0) {
						wheel_3.setViewAdapter(new ArrayWheelAdapter<String>(
								context, points3));
						wheel_3.setVisibleItems(7);
						wheel_3.setCurrentItem(0);
					} else {
						mapWhen.remove(indexWhen);
						mapWhen.put(indexWhen, points);
						wheel_3.setViewAdapter(new ArrayWheelAdapter<String>(
								context, points));
						wheel_3.setVisibleItems(7);
						wheel_3.setCurrentItem(0);
					}
				} else {
					mapWhen.remove(indexWhen);
					mapWhen.put(indexWhen, points);
					wheel_3.setViewAdapter(new ArrayWheelAdapter<String>(
							context, points));
					wheel_3.setVisibleItems(7);
					wheel_3.setCurrentItem(0);
				}
			}
		});

		wheel_3.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				indexPoints = wheel.getCurrentItem();
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a listener, or on today once no hour is left, confirm does nothing and the
				// dialog stays open.
				if(mOnSelectListener!=null && mapDay.get(indexDay).length > 0){
					mOnSelectListener.onSelect(day[indexDay],
							DateUtils.formatLabel((mapDay.get(indexDay))[indexWhen]),
							DateUtils.formatLabel((mapWhen.get(indexWhen))[indexPoints]));
				}
			}
		});

		if (stringList2 != null && stringList2.size() > 0)
			stringList2.clear();
		if (pointsList != null && pointsList.size() > 0)
			pointsList.clear();
		if (when3 != null && when3.length > 0)
			when3 = null;
		if (points3 != null && points3.length > 0)
			points3 = null;

		Calendar mCalendar = Calendar.getInstance();
		int mHour = mCalendar.get(Calendar.HOUR_OF_DAY);
		int minute = mCalendar.get(Calendar.MINUTE);

		StringBuffer sb = new StringBuffer();
		sb.append("" + mHour);
		sb.append("点");
		Log.e(TAG, "mHour==" + mHour);
		Log.e(TAG, "minute==" + minute);

		// HOUR_OF_DAY runs from 0 to 23 and when holds 0点 to 23点 in order, so the match sets index
		// to the hour itself, for example 14 for 14点.
		for (int i = 0; i < when.length; i++) {
			if (sb.toString().equals(when[i])) {
				index = i;
				break;
			}
		}

		// 从当前分钟之后的第一个十分钟刻度开始；50分及以后则从下一个小时的10分开始。
		if (minute <= 50 && minute != 50) {
			// Each test is strict, so a minute that falls exactly on a mark skips it. At 14:10 the
			// index is 1 and the list starts at 20分; at 14:25 it is 2 and the list starts at 30分.
			if (minute <= 40 && minute != 40) {
				if (minute <= 30 && minute != 30) {
					if (minute <= 20 && minute != 20) {
						if (minute <= 10 && minute != 10)
							indexPointsIndex = 0;
						else
							indexPointsIndex = 1;
					} else {
						indexPointsIndex = 2;
					}
				} else {
					indexPointsIndex = 3;
				}
			} else {
				indexPointsIndex = 4;
			}

		} else {
			// At 14:55 index moves from 14 to 15, so today offers 15点 to 23点 with all five minute
			// marks. At 23:50 it reaches 24 and today has no hours.
			index++;
			indexPointsIndex = 0;
		}

		for (int i = indexPointsIndex; i < points.length; i++) {
			pointsList.add(points[i]);
		}
		// points3 belongs only to today's first hour row; later hours use the full points array.
		points3 = pointsList.toArray(new String[pointsList.size()]);

		for (int i = index; i < when.length; i++) {
			stringList2.add(when[i]);
		}
		when3 = stringList2.toArray(new String[stringList2.size()]);

		// These initial entries match the wheels set below, with today and its first hour selected
		// before any listener fires.
		mapDay.put(0, when3);
		mapDay.put(1, when);

		mapWhen.put(0, points3);

		wheel_1.setViewAdapter(new ArrayWheelAdapter<String>(context, day));
		wheel_1.setVisibleItems(7);
		wheel_1.setCurrentItem(0);
		wheel_2.setViewAdapter(new ArrayWheelAdapter<String>(context, when3));
		wheel_2.setVisibleItems(7);
		wheel_2.setCurrentItem(0);
		wheel_3.setViewAdapter(new ArrayWheelAdapter<String>(context, points3));
		wheel_3.setVisibleItems(7);
		wheel_3.setCurrentItem(0);
		// From 23:50 no hour is left today, so the picker opens on tomorrow.
		if (when3.length == 0) {
			wheel_1.setCurrentItem(1);
		}
	}

}
