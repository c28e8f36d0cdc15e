/*
 * Shows a bottom keyboard grid of plate characters, digits first and then letters, and reports
 * each tapped key to a listener. The constructor builds and shows the dialog at once, installs its
 * layout, and wires the grid, the delete button and the background. creatDialog2 is the only way
 * to obtain an instance. Taps on the grid toggle the adapter's selection and pass the character
 * on, the delete button notifies its own listener, and taps on the background close the dialog.
 */
package com.lorrato.pshare.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.adapter.PlateNumberGridAdapter10;

import com.lorrato.pshare.R;

import java.util.Arrays;
import java.util.List;

/**
 * 车牌号资料选择窗口
 */
@SuppressLint("ClickableViewAccessibility")
public class CarIdDialog2 {
    AlertDialog dialog;
    private Context context;
    private AlertDialog.Builder builder;
    private LinearLayout mLayoutView;
    private GridView mEnGridView;
    private ImageView btn_delete;
    /**
     * 36 keys: digits 1 to 9, then 0, then A to Z, in this order.
     */
    private String[] ens = new String[]{"1", "2", "3", "4", "5", "6", "7",
            "8", "9", "0", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z"};

    OnIdSelectListener mOnIdSelectListener;
    OnIdDeleteListener mOnIdDeleteListener;
    PlateNumberGridAdapter10 mEnCarIdAdapter;
    private static final String TAG = "CarIdDialog2";

    private CarIdDialog2(Context context) {
        this.context = context;

        // The AlertDialog.Builder constructor that takes a theme exists only from API 11, so older
        // devices get the default look.
        if (android.os.Build.VERSION.SDK_INT < 11) {
            this.builder = new AlertDialog.Builder(context);
        } else {
            this.builder = new AlertDialog.Builder(context,R.style.TransparentDialog_Bottom2);
        }
        this.dialog = this.builder.create();
        // The dialog is shown before setContentView because an AlertDialog builds its own content
        // when first shown, which would replace a layout set earlier.
        this.dialog.show();
        this.dialog.setContentView(R.layout.dialog_car_id_2);

        // Touching outside the window cancels the dialog.
        this.dialog.setCanceledOnTouchOutside(true);
        initViews();
    }

    public static CarIdDialog2 creatDialog2(Context context) {
        return new CarIdDialog2(context);
    }

    public boolean isShow() {
        return this.dialog.isShowing();
    }

    public CarIdDialog2 self() {
        return this;
    }

    public CarIdDialog2 show() {
        this.dialog.show();
        return this;
    }

    /**
     * Uses cancel rather than dismiss, so a cancel listener on the dialog would also fire.
     */
    public CarIdDialog2 dismiss() {
        this.dialog.cancel();
        return this;
    }

    private void initViews() {
        mLayoutView = (LinearLayout) this.dialog
                .findViewById(R.id.dialog_car_layout);

        mEnGridView = (GridView) this.dialog.findViewById(R.id.gridview_en2);

        btn_delete = (ImageView) this.dialog.findViewById(R.id.btn_delete);

        List<String> entries = Arrays.asList(ens);
        mEnCarIdAdapter = new PlateNumberGridAdapter10(context, entries);
        // Selection mode lets the adapter highlight the tapped key.
        mEnCarIdAdapter.setSelectedMode(true);
        mEnGridView.setAdapter(mEnCarIdAdapter);

        // Clicks that reach the root layout close the dialog; clicks consumed by the grid or the
        // delete button never get here.
        mLayoutView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        mEnGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The highlight is toggled before notifying; the listener receives the grid's item
                // at the tapped position.
                mEnCarIdAdapter.toggleSelection(position);
                if (mOnIdSelectListener != null) {
                    mOnIdSelectListener.onIdSelectEn((String) parent
                            .getItemAtPosition(position));
                }

            }

        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Delete does nothing unless a listener is set, since the dialog itself keeps no
                // entered text.
                if (mOnIdDeleteListener != null) {
                    mOnIdDeleteListener.onIdDelete();
                }
            }
        });
    }

    public void setOnIdSelectListener(OnIdSelectListener mOnIdSelectListener) {
        this.mOnIdSelectListener = mOnIdSelectListener;
    }

    public void setmOnIdDeleteListener(OnIdDeleteListener mOnIdDeleteListener) {
        this.mOnIdDeleteListener = mOnIdDeleteListener;
    }

    /**
     * 车牌字符选择
     */
    public interface OnIdSelectListener {

        void onIdSelectEn(String id);
    }

    /**
     * 删除
     */
    public interface OnIdDeleteListener {

        void onIdDelete();
    }

}
