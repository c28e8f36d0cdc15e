/*
 * Paged list of the customer's cars with an add button, long-press deletion and tap handling. The
 * page field is shared with CarListCallback and CarListLoadMoreListener: it starts at 1, advances
 * after each full page of 10, and -1 marks the end. Page loads go through loadCars to the server;
 * deletion runs from showDeleteDialog through DeleteConfirmListener to deleteCar, whose callback
 * removes the row only after the server succeeds. A non-empty "illegal" argument switches taps
 * from opening car settings to returning the chosen plate.
 */
package app.parking;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.CarListAdapter;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.AddCarInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.listview.LoadMoreAdapter;
import com.lorrato.pshare.view.listview.pull.PullRefreshListView;

import java.util.ArrayList;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 车辆列表
 */
public class CarListFragment extends BaseContentFragment {
    private PullRefreshListView listView;
    private TextView addButton;
    /**
     * Next page to request; -1 means every page is loaded. It is reset to 1 in findViews, initData
     * and onDestroy.
     */
    int page = 1;
    /**
     * Non-empty when the "illegal" argument was passed; CarItemClickListener then returns the
     * tapped plate instead of opening settings.
     */
    String illegalType = null;
    CarListAdapter listAdapter;
    AppConfig dataManager;
    /**
     * Wraps listAdapter; new pages are added through this wrapper, while deletions remove rows
     * from listAdapter directly.
     */
    LoadMoreAdapter<AddCarInfo> loadMoreAdapter;
    private String carListArg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = AppConfig.getInstance(getActivity());
        // 由车辆列表传过来的参数
        if (getArguments() != null) {
            if (getArguments().containsKey("CarListFragment")) {
                carListArg = getArguments().getString("CarListFragment");
            }
            if (getArguments().containsKey("illegal")) {
                illegalType = getArguments().getString("illegal");
            }
        } else {
            carListArg = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_car_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        // A fresh view always restarts paging from the first page.
        page = 1;
        listView = (PullRefreshListView) findViewById(R.id.lv_list_car);
        addButton = (TextView) findViewById(R.id.tv_listcar_add);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.mine_carList);
        listAdapter = new CarListAdapter(getActivity());
        loadMoreAdapter = new LoadMoreAdapter<>(listAdapter);
        loadMoreAdapter.setIsPullMode(false);
        loadMoreAdapter.setAbsListView(listView);
        listView.setAdapter(loadMoreAdapter);
        // Pull-to-refresh is off, so new rows arrive only through the load-more listener.
        listView.setPullRefreshEnable(false);
        loadMoreAdapter.setOnLoadMoreListener(new CarListLoadMoreListener(this));
        addButton.setOnClickListener(new AddCarClickListener(this));
        listView.setOnItemLongClickListener(new CarItemLongClickListener(this));
        listView.setOnItemClickListener(new CarItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        page = 1;
        if (listAdapter != null) {
            listAdapter.clear();
            Log.e(TAG, "onDestroy==");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Loads the first page for the stored customer id; later pages are requested by
        // CarListLoadMoreListener.
        page = 1;
        loadCars(dataManager.getCustomerId(), page);
    }

    /**
     * position is the adapter index with the header already subtracted by the caller; the left
     * button confirms the deletion of that car and the right one cancels.
     */
    public void showDeleteDialog(int position) {
        CommonDialog mDialog = CommonDialog.creatDialog(getActivity());
        mDialog.setMessage(R.string.dialog_delete_content);
        mDialog.setLeftButtonInfo(getString(R.string.common_dialog_confirm),
                new DeleteConfirmListener(this, position));
        mDialog.setRightButtonInfo(getString(R.string.common_dialog_cancel),
                new DeleteCancelListener(this));
        mDialog.show();
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    // ====================加载车辆txt==============================================
    public void loadCars(String customerId, int page) {
        // At -1 no request is sent; an empty batch is handed to the adapter instead, so it still
        // gets a result for the load it began.
        if (page == -1) {// 全部加载完成
            loadMoreAdapter.addMoreData(new ArrayList<AddCarInfo>());
        } else {
            // The page number is sent as a string, so page 2 goes out as "2".
            Request.getQueryCar(getActivity(), TAG, customerId, page + "",
                    new CarListCallback(this));
        }
    }

    // --------------------删除车辆txt----------------------------------------------------
    public void deleteCar(String carId, int position) {
        // The position travels with the callback so the row is removed only after the server
        // confirms.
        Request.getDelete(getActivity(), TAG, carId,
                new DeleteCarCallback(this, position));
    }
}
