/*
 * Shows a paged list of the customer's saved parkings in a dialog; tapping one passes it to
 * OnBtnListener and closes the dialog. The caller supplies the first page and the next page number
 * to showDialog. As the list scrolls, the load-more adapter calls hasMore and onLoadMore, which
 * calls getMyCollection to request the next page and append it. The shared index field is the next
 * page to fetch, or -1 once a short page has marked the end.
 */
package com.lorrato.pshare.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import app.adapter.ParkingDialogAdapter;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.OnLoadMoreListener;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionDialog extends Dialog {
    private static final String TAG = MyCollectionDialog.class.getSimpleName();
    private TextView text_cancel;
    private PullRefreshListView list_mycollection;

    LoadMoreAdapter<Parking> mListLoadMoreAdapter;
    ParkingDialogAdapter mDataAdapter;
    String mCustomerId;
    /**
     * Next page number to request; -1 means there are no more pages.
     */
    int index = 1;

    public MyCollectionDialog(Context context) {
        super(context);
    }

    public MyCollectionDialog(Context context, int theme) {
        super(context, theme);
    }

    protected MyCollectionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static MyCollectionDialog create(Context context) {
        MyCollectionDialog dialog = new MyCollectionDialog(context, R.style.TransparentDialog);
        dialog.setContentView(R.layout.dialog_mycollection);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }

    /**
     * Must run after create so the views exist. index is the next page to fetch, not the page
     * already in parkingList; passing -1 treats parkingList as the whole list.
     */
    public void showDialog(String customerId, List<Parking> parkingList, int index) {
        this.mCustomerId = customerId;
        this.index = index;

        text_cancel = (TextView) findViewById(R.id.text_cancel);
        list_mycollection = (PullRefreshListView) findViewById(R.id.list_mycollection);

        mDataAdapter = new ParkingDialogAdapter(getContext());
        mListLoadMoreAdapter = new LoadMoreAdapter<Parking>(mDataAdapter);
        // Pull-to-refresh is turned off both on the adapter and on the list, so only load-more
        // paging is left.
        mListLoadMoreAdapter.setIsPullMode(false);
        mListLoadMoreAdapter.setAbsListView(list_mycollection);
        list_mycollection.setAdapter(mListLoadMoreAdapter);
        list_mycollection.setPullRefreshEnable(false);

        mListLoadMoreAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public boolean hasMore() {
                // At the end, a short toast says everything is loaded, and returning false stops
                // further loads.
                if (MyCollectionDialog.this.index == -1) {
                    Toast.makeText(getContext(), MyCollectionDialog.this.getContext().getString(R.string.loaded), Toast.LENGTH_SHORT).show();
                }
                return MyCollectionDialog.this.index == -1 ? false : true;
            }

            @Override
            public void onLoadMore() {
                getMyCollection(MyCollectionDialog.this.mCustomerId, MyCollectionDialog.this.index);
            }
        });

        mListLoadMoreAdapter.addMoreData(parkingList);

        list_mycollection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is offset by one, so row 1 maps to data item 0.
                Parking parking = mDataAdapter.get(position - 1);
                if (parking != null && onBtnListener != null) {
                    onBtnListener.onClick(parking);
                    MyCollectionDialog.this.dismiss();
                }
            }
        });

        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCollectionDialog.this.dismiss();
            }
        });
        show();
    }

    public void getMyCollection(String customerId, int index) {
        // With no more pages, an empty batch is appended and no request is made.
        if (index == -1) {
            mListLoadMoreAdapter.addMoreData(new ArrayList<Parking>());
            return;
        }
        // The "1" argument is fixed; the page number is sent as a string.
        Request.searchParkingCollection(getContext(), TAG, customerId, "1", index + "", new ApiCallback<List<Parking>>() {
            // Created in onStart, so onSuccess and onFailure rely on onStart having run first.
            LoadingDialog loadingDialog;

            @Override
            public void onStart() {
                loadingDialog = LoadingDialog.show(MyCollectionDialog.this.getContext());
            }

            @Override
            public void onSuccess(List<Parking> parkingList) {
                loadingDialog.dismiss();
                mListLoadMoreAdapter.addMoreData(parkingList);
                // A full page of 10 means more may follow, so the page number advances; any
                // shorter page ends paging. For example, 23 saved items fetched from page 1 come
                // back as 10, 10 and 3, so index goes to 2, then 3, then -1.
                if (parkingList.size() == 10) {
                    MyCollectionDialog.this.index++;
                } else {
                    MyCollectionDialog.this.index = -1;
                }
            }

            @Override
            public void onFailure(String errorNo, String strMsg) {
                loadingDialog.dismiss();
                // On failure index is unchanged, so the next load-more retries the same page.
                Toast.makeText(MyCollectionDialog.this.getContext(), strMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShowing()) {
                dismiss();
                return true;
            }
        }
        return true;
    }

    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
    }

    OnBtnListener onBtnListener;

    /**
     * Called with the tapped parking before the dialog dismisses.
     */
    public interface OnBtnListener {
        void onClick(Parking parking);
    }
}
