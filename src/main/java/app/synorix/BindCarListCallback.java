/*
 * Handles the reply to the bound-car list request made for MonthlyQueryFragment. onStart shows a
 * loading dialog that onFailure and populateCarList later dismiss, so both expect onStart to have
 * run while the fragment was enabled. Failure code "1" offers to go add a car through
 * AddCarNavigationListener, and any other failure shows the server message. A success with an
 * empty list shows a notice; otherwise each entry's end date is normalised and the fragment's grid
 * and list adapters are filled, with ParkingItemListener taking renew taps.
 */
package app.synorix;

import app.adapter.EnterpriseImageAdapter;
import app.adapter.ParkingQueryAdapter;
import app.region.DateUtils;

import com.lorrato.pshare.R;
import com.lorrato.pshare.api.task.ApiCallback;
import com.lorrato.pshare.model.BindParingCarListInfo;
import com.lorrato.pshare.model.ParkingInfo;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.LoadingDialog;

import java.text.ParseException;
import java.util.List;

class BindCarListCallback extends ApiCallback{

    /**
     * Screen this callback updates; its isEnable() check guards every UI step here, and
     * ParkingItemListener and AddCarNavigationListener reach the fragment through this field.
     */
    final MonthlyQueryFragment fragment;
    /**
     * Set only in onStart and dismissed in onFailure or populateCarList.
     */
    LoadingDialog             loadingDialog;
    BindCarListCallback(MonthlyQueryFragment i){
        fragment = i;
    }
    @Override
    public void onSuccess(Object o) {
        populateCarList((BindParingCarListInfo) o);
    }

    @Override
    public void onStart() {
        if (fragment.isEnable()) {
            loadingDialog = LoadingDialog.show(fragment.getActivity());
        }
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            // Code "1" is the only failure that gets a dialog; confirming it navigates to the car
            // list, while the cancel button is given no listener.
            if (errorCode.equals("1")) {// 车牌未录入
                CommonDialog commonDialog = CommonDialog.creatDialog(fragment.getActivity());
                commonDialog.setTitle(R.string.dialog_expire_title);
                commonDialog.setMessage(R.string.please_go_car_manager_add_car_info);
                commonDialog.setRightButtonInfo(fragment.getString(R.string.cancel), null);
                commonDialog.setLeftButtonInfo(fragment.getString(R.string.confirm), new AddCarNavigationListener(this));
                commonDialog.setCanceledOnTouchOutside(true);
                commonDialog.setCancelable(true);
                commonDialog.show();
            } else {
                fragment.showToast(message);
            }
        }
    }

    public void populateCarList(BindParingCarListInfo carListInfo) {
        if (fragment.isEnable()) {
            loadingDialog.dismiss();
            // An empty list gets a notice instead of adapters; orderType "13" picks the _month
            // message, and any other value picks the _chanquan message.
            if (carListInfo.getParkingInfoList().size() == 0) {
                CommonDialog commonDialog = CommonDialog.creatDialog(fragment.getActivity());
                commonDialog.setTitle(R.string.dialog_expire_title);
                if (fragment.orderType.equals("13")) {
                    commonDialog.setMessage(R.string.not_query_you_car_info_go_to_car_center_ask_month);
                } else {
                    commonDialog.setMessage(R.string.not_query_you_car_info_go_to_car_center_ask_chanquan);
                }
                commonDialog.setCenterButtonInfo(fragment.getString(R.string.confirm), null);
                commonDialog.setCanceledOnTouchOutside(true);
                commonDialog.setCancelable(true);
                commonDialog.show();
            } else {
               for (int i = 0; i < carListInfo.getParkingInfoList().size(); i++) {
                    String dateStr;
                    try {
                        // Round-trips the end date through DateUtils with one pattern, so each
                        // entry is stored in the same form; if parsing throws, the raw string is
                        // kept.
                        dateStr = DateUtils.formatDate(DateUtils.parseDate(carListInfo.getParkingInfoList().get(i).getEndDate(), "yyyy-MM-dd"), "yyyy-MM-dd");
                    } catch (ParseException e) {
                        dateStr = carListInfo.getParkingInfoList().get(i).getEndDate();
                    }

                    carListInfo.getParkingInfoList().get(i).setEndDate(dateStr);

                    List<String> cooperationList = carListInfo.getCooperationList();
                    List<ParkingInfo> parkingInfoList = carListInfo.getParkingInfoList();
                    // The enterprise grid only gets a new adapter when the cooperation list has
                    // entries; otherwise it keeps whatever adapter it already had.
                    if (cooperationList != null && cooperationList.size() > 0) {
                        fragment.carAdapter = new EnterpriseImageAdapter(fragment.getActivity(), cooperationList);
                        fragment.enterpriseGrid.setAdapter(fragment.carAdapter);
                    }

                    // The same rule applies to the vehicle list; inside this else branch the
                    // parking list is already known to be non-empty.
                    if (parkingInfoList != null && parkingInfoList.size() > 0) {
                        fragment.parkingAdapter = new ParkingQueryAdapter(fragment.getActivity(), parkingInfoList);
                        fragment.vehicleList.setAdapter(fragment.parkingAdapter);
                    }
                    // Renew taps on any row go to ParkingItemListener, which is given this
                    // callback so it can reach the fragment.
                    fragment.parkingAdapter.setRenewListener(new ParkingItemListener(this));
                }
            }
        }
    }
}
