/*
 * Shows a centered dialog that lists a customer's cars with one car marked selected, loads further
 * pages on demand, and hands the selected car to an OnBtnListener when the next-step control is
 * tapped. create builds the window and must run before showDialog, which finds the views, wraps a
 * CarSelectAdapter in a LoadMoreAdapter and shows the first page. The index field holds the next
 * page to fetch and is shared by the load-more listener and postCarList, with -1 meaning no more
 * pages.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import app.adapter.CarSelectAdapter;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.button.CustomButton;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.OnLoadMoreListener;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarDialog extends Dialog implements View.OnClickListener {
    static final String TAG = ChooseCarDialog.class.getSimpleName();

    /**
     * Next page number for postCarList; it becomes -1 after a short page, after a failure, or when
     * the caller passes -1.
     */
    int index = 1;
    private CustomButton btn_close;
    private TextView text_next_step;

    private PullRefreshListView list_car_list;
    CarSelectAdapter mDataAdapter;
    /**
     * Adapter index of the selected car, read by the item click handler and by the next-step
     * click.
     */
    int currentIndex = 0;
    LoadMoreAdapter<CarList> mListLoadMoreAdapter;
    String mCustomerId;
    private OnBtnListener onBtnListener;

    public ChooseCarDialog(Context context) {
        super(context);
    }

    public ChooseCarDialog(Context context, int theme) {
        super(context, theme);
    }

    protected ChooseCarDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Applies the transparent style, inflates the layout and centers the window; showDialog looks
     * up views from this layout, so it needs an instance made here.
     */
    public static ChooseCarDialog create(Context context) {
        ChooseCarDialog dialog = new ChooseCarDialog(context, R.style.TransparentDialog);
        dialog.setContentView(R.layout.dialog_choose_car);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }

    /**
     * lists must be non-empty, since its entry at currentIndex is marked selected before it is
     * added; index is the page the first load-more fetch will request, or -1 if lists is already
     * complete.
     */
    public void showDialog(String mCustomerId, List<CarList> lists, int index) {
        this.mCustomerId = mCustomerId;
        this.index = index;
        Log.e("devuser", "index" + this.index);
        btn_close = (CustomButton) findViewById(R.id.btn_close);
        text_next_step = (TextView) findViewById(R.id.text_next_step);
        list_car_list = (PullRefreshListView) findViewById(R.id.list_car_list);
        btn_close.setOnClickListener(this);
        text_next_step.setOnClickListener(this);

        mDataAdapter = new CarSelectAdapter(this.getContext());
        mListLoadMoreAdapter = new LoadMoreAdapter<>(mDataAdapter);
        mListLoadMoreAdapter.setIsPullMode(false);
        mListLoadMoreAdapter.setAbsListView(list_car_list);
        list_car_list.setAdapter(mListLoadMoreAdapter);
        list_car_list.setPullRefreshEnable(false);
        mListLoadMoreAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                postCarList(ChooseCarDialog.this.mCustomerId, ChooseCarDialog.this.index);
            }

            @Override
            public boolean hasMore() {
                // Returning false when index is -1 stops further load requests and tells the user
                // that everything is loaded.
                boolean isData = false;
                if (ChooseCarDialog.this.index == -1) {
                    Toast.makeText(getContext(), getContext().getString(R.string.loaded), Toast.LENGTH_SHORT).show();
                    isData = false;
                } else {
                    isData = true;
                }
                return isData;
            }
        });
        lists.get(currentIndex).setIsSelect(1);
        mListLoadMoreAdapter.addMoreData(lists);
        list_car_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "setOnItemClickListener");
                // Clears the old mark before setting the new one so only one car shows as
                // selected; list positions run one ahead of adapter indices, so position 3 selects
                // adapter item 2.
                mDataAdapter.get(currentIndex).setIsSelect(0);
                CarList carlist = mDataAdapter.get(position - 1);
                if (carlist != null) {
                    currentIndex = position - 1;
                    carlist.setIsSelect(1);
                    mDataAdapter.notifyDataSetChanged();
                }


            }
        });
        show();
    }

    /**
     * With index -1 it adds an empty batch instead of calling the API, so the load-more adapter
     * still receives a result; otherwise it fetches one page and shows a loading dialog from start
     * until the callback ends.
     */
    public void postCarList(final String mCustomerId, int index) {
        if (index == -1) {
            mListLoadMoreAdapter.addMoreData(new ArrayList<CarList>());
        } else {
            Request.getCarList(getContext(), TAG, mCustomerId, index, new ApiCallback<List<CarList>>() {
                LoadingDialog loadingDialog;

                @Override
                public void onStart() {
                    loadingDialog = LoadingDialog.show(getContext());
                }

                @Override
                public void onSuccess(List<CarList> carList) {
                    loadingDialog.dismiss();
                    if (carList != null) {
                        mListLoadMoreAdapter.addMoreData(carList);
                    }
                    // A full page of 10 means more may follow: after page 2 returns 10 cars the
                    // next request asks for page 3, while 7 cars sets -1 and ends paging.
                    if (carList != null && carList.size() == 10) {
                        ChooseCarDialog.this.index++;
                    } else {
                        ChooseCarDialog.this.index = -1;
                    }


                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    // A failed page also ends paging, so hasMore reports no more data after an
                    // error.
                    ChooseCarDialog.this.index = -1;
                    loadingDialog.dismiss();
                    Toast.makeText(getContext(), strMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
    }

    public interface OnBtnListener {
        void onClick(CarList car);
    }

    @Override
    public void onClick(View v) {
        if (v == this.btn_close) {
            this.dismiss();
        } else if (v == this.text_next_step) {
            // The dialog closes before the callback runs, and the car at currentIndex is passed
            // only when a listener is set.
            dismiss();
            if (null != onBtnListener && null != mDataAdapter) {
                CarList carList = mDataAdapter.get(currentIndex);
                if (null != carList) {
                    onBtnListener.onClick(carList);
                }
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.isShowing()) {
                dismiss();
                return true;
            }
        }
        return true;
    }

}
