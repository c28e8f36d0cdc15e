/*
 * Records the current moment as a start time and lets the user pick a pick-up time for a parking
 * spot. For each pick it asks the server for a price, then passes the start time, the priced
 * pick-up time and its label to a submit callback. Each tap on the pick-up field opens a new
 * TimeDialog. A selection there is turned into a "yyyy-MM-dd HH:mm:00" string and sent through
 * Request.calcParkPrice. Only a successful reply writes getCarTime and textTime and fills in the
 * label. State moves between showDialog and the nested callbacks through the fields date,
 * giveCarTime, getCarTime, textTime and timeDialog.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.region.DateUtils;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.ParkingNew;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.button.CustomButton;

import java.util.Calendar;
import java.util.Date;

/**
 * 代泊设置弹出Dialog
 */

public class DaiboSettingDialog extends Dialog {

    /**
     * Used both for logging and as the tag argument passed to calcParkPrice.
     */
    String TAG = DaiboSettingDialog.class.getSimpleName();

    private DaiboSettingDialog(Context context) {
        super(context);
    }

    private DaiboSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        this.onSubmitClickListener = listener;
    }

    /**
     * The constructors are private, so every instance is built here with its layout already set
     * before showDialog looks up views.
     */
    public static DaiboSettingDialog create(Context context) {
        DaiboSettingDialog dialog = new DaiboSettingDialog(context, R.style.TransparentDialog);
        dialog.setContentView(R.layout.dialog_daibo_setting);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCancelable(true);
        return dialog;
    }


    private CustomButton btn_close;

    private TextView text_daibo_time;

    TextView text_yuji_quche;

    TextView text_predict_money;

    private CustomButton btn_commit;

    private TextView text_shouming_content;

    TextView text_service;

    /**
     * parking must be non-null and supplies the id for each price request; it is final so the
     * inner callbacks can use it. parkingNew must also be non-null and is read once, for its rule
     * and its price comment.
     */
    public void showDialog(final Parking parking, ParkingNew parkingNew) {
        btn_close = findViewById(R.id.btn_close);
        text_daibo_time = findViewById(R.id.text_daibo_time);
        text_yuji_quche = findViewById(R.id.text_yuji_quche);
        text_predict_money = findViewById(R.id.text_predict_money);
        btn_commit = findViewById(R.id.btn_commit);
        text_shouming_content = findViewById(R.id.text_shouming_content);
        text_service = findViewById(R.id.text_service);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // "1".equals(...) tolerates a null rule, which, like any value other than "1", leaves the
        // service text visible.
        if ("1".equals(parkingNew.getRule())){
            text_service.setVisibility(View.GONE);
        }else {
            text_service.setVisibility(View.VISIBLE);
        }

        text_shouming_content.setText(parkingNew.getParkPriceComment());
        StringBuffer sb2 = new StringBuffer();
        sb2.append(getContext().getString(R.string.today)).append(" ");
        date = new Date();
        // Hours are not padded but minutes are, so 9:05 shows as the today string followed by "
        // 9:05".
        sb2.append(date.getHours()).append(":").append(String.format("%02d", date.getMinutes()));//显示代泊时间，当前时间
        text_daibo_time.setText(sb2.toString());
        // The start time is fixed when the dialog opens. The same date also serves as the base day
        // for "今天" and "明天" picks.
        giveCarTime = DateUtils.format(date, "yyyy-MM-dd HH:mm:ss");

        text_yuji_quche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field so the price callbacks can dismiss the picker on success or show
                // it again on failure.
                timeDialog = TimeDialog.creatDialog(getContext());
                timeDialog.setOnSelectListener(new TimeDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String day, String when, String points) {
                        Log.e(TAG, "dayText==" + day);
                        Log.e(TAG, "whenText==" + when);
                        Log.e(TAG, "pointsText==" + points);
                        // Stays null if day matches neither value checked below, and the price is
                        // then asked for a null pick-up time.
                        String pickUpTime = null;
                        if ("今天".equals(day)) {
                            //选择“当天”，拼接参数
                            StringBuffer sb = new StringBuffer();
                            // For "今天" with when "09" and points "30", this gives the opening
                            // day's date followed by " 09:30:00". The parts are pasted in as
                            // received, so the format depends on TimeDialog supplying two-digit
                            // values.
                            pickUpTime = sb.append(DateUtils.format(date, "yyyy-MM-dd")).append(" ").append(when).append(":").append(points)
                                    .append(":").append("00").toString();
                        } else if ("明天".equals(day)) {
                            try {
                                Calendar c = Calendar.getInstance();
                                c.setTime(date);
                                // Calendar carries the overflow, so adding one day to the last day
                                // of a month gives the first day of the next month.
                                c.add(Calendar.DATE, 1);
                                Date d = c.getTime();
                                String currentTime = DateUtils.format(d, "yyyy-MM-dd");
                                //选择“明天”，拼接参数
                                StringBuffer sb = new StringBuffer();
                                pickUpTime = sb.append(currentTime).append(" ").append(when).append(":").append(points)
                                        .append(":").append("00").toString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Final copies let the anonymous ApiCallback read the values built in this
                        // selection.
                        final String pickTime = pickUpTime;//取车时间
                        StringBuffer sb2 = new StringBuffer();
                        sb2.append(day).append(" ").append(when).append(":").append(points);

                        // Keeps the label as picked, such as "今天 09:30", for display and for
                        // onSubmit once the price for it arrives.
                        final String pickText = sb2.toString();

                        //根据取车时间调用计算停车费用API
                        Request.calcParkPrice(getContext(), TAG, parking.getParkingId(), giveCarTime, pickTime, new ApiCallback<Parking>() {
                            // Created in onStart and dismissed in both outcomes.
                            LoadingDialog loadingDialog;

                            @Override
                            public void onStart() {
                                loadingDialog = LoadingDialog.show(getContext());
                            }

                            @Override
                            public void onSuccess(Parking parking) {
                                // Closes the picker, shows the price and description, and darkens
                                // the label. Only then does it store pickTime and pickText, so an
                                // earlier priced choice stays in effect until a new price arrives.
                                loadingDialog.dismiss();
                                timeDialog.dismiss();
                                text_predict_money.setText(parking.getPrice());
                                text_service.setText(parking.getDescription());
                                text_yuji_quche.setTextColor(getContext().getResources().getColor(R.color.color_33_33_33));
                                getCarTime = pickTime;
                                textTime = pickText;
                                text_yuji_quche.setText(textTime);

                            }

                            @Override
                            public void onFailure(String code, String description) {
                                loadingDialog.dismiss();
                                // Leaves the stored times and the label unchanged and shows the
                                // picker again so another time can be chosen.
                                timeDialog.show();
                                Toast.makeText(getContext(), description, Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                });
            }
        });

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This code fills the label only after a successful price lookup, so an empty
                // label means no pick-up time has been priced yet.
                if (TextUtils.isEmpty(text_yuji_quche.getText())) {
                    Toast.makeText(getContext(), "请选择取车时间", Toast.LENGTH_SHORT).show();
                } else {
                    if (null != onSubmitClickListener) {
                        // Does not dismiss the dialog; closing it is left to the listener.
                        onSubmitClickListener.onSubmit(giveCarTime, getCarTime, textTime);
                    }
                }
            }
        });

        show();
    }

    TimeDialog timeDialog;

    /**
     * Set by each showDialog call and shared by the start time and both pick-up date branches.
     */
    Date date;

    String getCarTime;//取车时间

    String giveCarTime;//给车时间

    String textTime;//显示时间

    /**
     * When null, the commit button still checks the label but then does nothing.
     */
    OnSubmitClickListener onSubmitClickListener;

    public interface OnSubmitClickListener {
        void onSubmit(String giveCarTime, String getCarTime, String textTime);
    }


}
