/*
 * Modal dialog that shows a plate, lets the user pick one of two options with a pair of icons, and
 * pick a date no earlier than today, then hands both to a ConfirmOnClickListener. create builds it
 * with its layout, and showDialog must come after, because it finds the views in that layout,
 * wires the click handlers and then shows the dialog. The chosen option lives in modelsChoose, and
 * the chosen date lives only as the text of btn_yuyue_time, which confirm reads back.
 */
package com.lorrato.pshare.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.region.DateUtils;

import com.lorrato.pshare.R;
import com.lorrato.pshare.view.button.CustomButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ModelsChooseDialog extends Dialog {
    static final String TAG = ModelsChooseDialog.class.getSimpleName();
    private CustomButton btn_close;
    private CustomButton btn_confirm;
    private TextView text_car_number;
    Button btn_yuyue_time;

    ImageView image_left_icon, image_right_icon;

    private TextView text_jiaoche, text_changwuche;

    public ModelsChooseDialog(Context context) {
        super(context);
    }

    public ModelsChooseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setting the content view here lets the findViewById calls in showDialog find the layout's
     * views; the window gravity is set to CENTER through its attributes.
     */
    public static ModelsChooseDialog create(Context context) {
        ModelsChooseDialog dialog = new ModelsChooseDialog(context, R.style.TransparentDialog);
        dialog.setContentView(R.layout.dialog_models_choose);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }

    /**
     * Option code sent to the listener: "1" when the left icon is selected, "2" for the right one.
     * "2" is also the default, matching the initial selection in showDialog.
     */
    String modelsChoose = "2";

    public void showDialog(final Context context, String plate) {
        btn_close = (CustomButton) findViewById(R.id.btn_close);

        image_left_icon = (ImageView) findViewById(R.id.image_left_icon);
        image_right_icon = (ImageView) findViewById(R.id.image_right_icon);
        text_jiaoche = (TextView) findViewById(R.id.text_jiaoche);
        text_changwuche = (TextView) findViewById(R.id.text_changwuche);

        btn_confirm = (CustomButton) findViewById(R.id.btn_confirm);

        btn_yuyue_time = (Button) findViewById(R.id.btn_yuyue_time);
        // The button text starts as today in yyyy-MM-dd form and is the value later passed to
        // confirm, so any new text must keep that format.
        btn_yuyue_time.setText(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));

        text_car_number = (TextView) findViewById(R.id.text_car_number);

        // A null or empty plate shows a fixed placeholder instead.
        if (TextUtils.isEmpty(plate)) {
            text_car_number.setText("xxxxxx");
        } else {
            text_car_number.setText(plate);
        }

        // The two icons act as a radio pair: each click handler selects its own icon, deselects
        // the other and writes the matching code into modelsChoose.
        image_right_icon.setSelected(true);
        image_left_icon.setSelected(false);

        image_left_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                image_right_icon.setSelected(false);
                image_left_icon.setSelected(true);
                modelsChoose = "1";
            }
        });

        image_right_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                image_right_icon.setSelected(true);
                image_left_icon.setSelected(false);
                modelsChoose = "2";
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModelsChooseDialog.this.dismiss();
            }
        });

        btn_yuyue_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // The date-set callback only logs the year, zero-based month and day. The choice
                // is applied in the dismiss listener below, which runs however the picker is
                // closed.
                final DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        Log.e("datePicker", i + "  " + i1 + "  " + i2);
                    }
                }, /*设置初始日期*/calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Reads the picker's current date even when the picker was cancelled, and
                        // formats it through a Calendar to yyyy-MM-dd.
                        DatePicker datePicker = ((DatePickerDialog) dialogInterface).getDatePicker();
                        String date = "";
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR, datePicker.getYear());
                        cal.set(Calendar.MONTH, datePicker.getMonth());
                        cal.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
                        date = format.format(cal.getTime());
                        Log.e(TAG, date);
                        try {
                            Date date1 = DateUtils.parseDate(date, "yyyy-MM-dd");
                            // Today is formatted and parsed again so its time of day is dropped;
                            // date1 is built the same way, so the comparison is by calendar day
                            // only.
                            Date date2 = DateUtils.parseDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd");
                            // Date.compareTo gives 1 for a later day and 0 for the same day, so
                            // today is accepted. An earlier day shows a toast and reopens the same
                            // picker, so the user must choose again.
                            if (date1.compareTo(date2) == 1 || date1.compareTo(date2) == 0) {
                                btn_yuyue_time.setText(date);
                                dialog.dismiss();
                            } else {
                                Toast.makeText(ModelsChooseDialog.this.getContext(), "预约时间不能小于当前时间", Toast.LENGTH_LONG).show();
                                dialog.show();
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        // Without a listener the confirm click does nothing, not even dismiss; with one, the
        // dialog is dismissed before the listener receives modelsChoose and the button text.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmOnClickListener != null) {
                    ModelsChooseDialog.this.dismiss();
                    confirmOnClickListener.confirm(modelsChoose, btn_yuyue_time.getText().toString());
                }
            }
        });
        show();
    }

    public void setConfirmOnClickListener(ConfirmOnClickListener confirmOnClickListener) {
        this.confirmOnClickListener = confirmOnClickListener;
    }

    ConfirmOnClickListener confirmOnClickListener;

    /**
     * Receives the option code and the date string shown on the date button.
     */
    public interface ConfirmOnClickListener {
        void confirm(String modelsChoose, String yuyTime);
    }
}
