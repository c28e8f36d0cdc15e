/*
 * Shows one past order's details and opens its voucher screen. onCreate takes customerInfo from
 * the session and the summary orderInfo from the arguments. initViews then either reuses a loaded
 * orderDetail or requests it, with HistoryOrderDetailTask filling the views and chaining
 * ParkDetailTask to set parkDetail. The certificate button's onClick builds the next screen's
 * arguments from orderDetail and, for type "10", from parkDetail. findViews runs in onViewCreated
 * and initViews in onActivityCreated, so views exist before fillOrderDetail writes to them.
 */
package app.parking;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.ParkDetail;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.model.VouchInfo;
import com.lorrato.pshare.view.button.CustomButton;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class TemporaryOrderDetailFragment extends BaseContentFragment implements View.OnClickListener{

    private TextView orderIdText, orderStateText, orderTimeText, payTimeText, areaText, carNumberText, parkNumberText,
            enterTimeText, exitTimeText, payTypeText, needPayText, discountText, accountText;
    private View enterView, exitView;
    private LinearLayout enterLayout, exitLayout;
    private CustomButton certificateButton;
    private LinearLayout certificateLayout;
    /**
     * Created on the first type "10" click and reused after that; each click overwrites its
     * fields.
     */
    private VouchInfo vouchInfo;
    /**
     * Read from the session when present; HistoryOrderDetailTask needs its customer id for the
     * parking request.
     */
    CustomerInfo customerInfo;
    /**
     * Summary passed in the arguments under "orderInfo"; its id and type drive the detail request,
     * and HistoryOrderDetailTask clears it once the full detail arrives.
     */
    CommonOrderInfo orderInfo;
    /**
     * Filled by ParkDetailTask; stays null until that second request succeeds.
     */
    ParkDetail parkDetail;
    /**
     * Full detail set by HistoryOrderDetailTask; null means it has not loaded yet.
     */
    CommonOrderInfo orderDetail;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSession().containsKey("customerInfo")) {
            customerInfo = (CustomerInfo) getSession().getSerializable("customerInfo");

        }
        if(null != getArguments()){

            if(getArguments().containsKey("orderInfo")){
                orderInfo = (CommonOrderInfo)getArguments().getParcelable("orderInfo");
            }
            Log.e(TAG, "tempHistoryOrderInfo type = "+orderInfo.getOrderTypeName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        return inflater.inflate(R.layout.fragment_temporary_historary_order_detail, container, false);
    }

    @Override
    protected void findViews(View parentView) {
        orderIdText = (TextView) parentView.findViewById(R.id.order_id_text);
        orderStateText = (TextView) parentView.findViewById(R.id.order_state_text);
        orderTimeText = (TextView) parentView.findViewById(R.id.order_time_text);
        payTimeText = (TextView) parentView.findViewById(R.id.order_pay_time_text);
        areaText = (TextView) parentView.findViewById(R.id.area_text);
        carNumberText = (TextView) parentView.findViewById(R.id.car_number_text);
        parkNumberText = (TextView) parentView.findViewById(R.id.car_park_number_text);
        enterTimeText = (TextView) parentView.findViewById(R.id.enter_parking_time_text);
        exitTimeText = (TextView) parentView.findViewById(R.id.exit_parkr_time_text);

        enterView = parentView.findViewById(R.id.enterView);
        exitView = parentView.findViewById(R.id.exitView);
        enterLayout = (LinearLayout) parentView.findViewById(R.id.enterLinear);
        exitLayout = (LinearLayout) parentView.findViewById(R.id.exitLinear);

        payTypeText = (TextView) parentView.findViewById(R.id.pay_type_text);
        needPayText = (TextView) parentView.findViewById(R.id.need_pay_text);
        discountText = (TextView) parentView.findViewById(R.id.tv_discount);
        accountText = (TextView) parentView.findViewById(R.id.tv_account);

        certificateLayout = (LinearLayout) parentView.findViewById(R.id.linear_certificate);
        certificateButton = (CustomButton) parentView.findViewById(R.id.certificateBtn);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The button listener is this fragment itself, so onClick below handles the certificate
        // button.
        certificateButton.setOnClickListener(this);
        // orderDetail survives while the same fragment instance rebuilds its view, so in that case
        // the saved detail is redrawn without another request; otherwise orderInfo must already be
        // set, since its id and type build the request.
        if(orderDetail==null){
            Request.getHistoryOrderDetail(
                    getActivity(),
                    TAG,
                    orderInfo.getOrderId(),
                    orderInfo.getOrderType(),
                    new HistoryOrderDetailTask(this)
            );
        }else {
            fillOrderDetail();
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initViews(savedInstanceState);
        this.initData(savedInstanceState);
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }


    /**
     * Requires orderDetail and all text views to be set; it is called from initViews and from
     * HistoryOrderDetailTask after that task stores the detail.
     */
    final void fillOrderDetail(){

            // The title changes only when a type is present: "10" gives
            // preferential_order_details, any other non-empty type gives temp_park_order_detail,
            // and an empty or null type keeps the current title.
            if(!TextUtils.isEmpty(orderDetail.getOrderType())) {
                if(orderDetail.getOrderType().equals("10")){
                    setTitle(R.string.preferential_order_details);
                }else{
                    setTitle(R.string.temp_park_order_detail);
                }
            }

            orderIdText.setText(orderDetail.getOrderId());
            orderStateText.setText(orderDetail.getOrderStatusName());
            orderTimeText.setText(orderDetail.getOrderBeginDate());
            payTimeText.setText(orderDetail.getPayTime());
            areaText.setText(orderDetail.getParkingName());



            carNumberText.setText(orderDetail.getCarNumber());

            parkNumberText.setText(orderDetail.getParkingCode());

            enterTimeText.setText(orderDetail.getActualBeginDate());
            exitTimeText.setText(orderDetail.getActualEndDate());
            // Maps the pay code to a label: "00" gives zhifubao_pay, "01" gives weixin_pay, and
            // any other code, for example "02", falls to wallet_pay.
            String payType = null;
            if(orderDetail.getPayType().equals("00")){
                payType = getString(R.string.zhifubao_pay);
            }else if(orderDetail.getPayType().equals("01")){
                payType = getString(R.string.weixin_pay);
            }else{
                payType = getString(R.string.wallet_pay);
            }

            payTypeText.setText(payType);

            // Each amount is shown with the 元 unit appended, so an amount payable of 12.5 reads
            // "12.5元".
            needPayText.setText(orderDetail.getAmountPayable()+"元");
            discountText.setText(orderDetail.getAmountDiscount()+"元");
            accountText.setText(orderDetail.getAmountPaid()+"元");



    }

    @Override
    public void onClick(View v) {
        // Before the detail request succeeds, orderDetail is null and a click does nothing.
        if(orderDetail != null){
            Bundle bundle = new Bundle();
            // Type "10" goes to ParkingCredentialsFragment with a VouchInfo. Every other type passes
            // the detail itself to PaymentVoucherFragment.
            if("10".equals(orderDetail .getOrderType())){
                if(vouchInfo == null){
                    vouchInfo = new VouchInfo();
                }
                // Each click refreshes the reused voucher from the current orderDetail, so values
                // left from an earlier click are replaced.
                vouchInfo.setVoucherStatus(orderDetail.getVoucherStatus());
                vouchInfo.setParkingName(orderDetail.getParkingName());

                vouchInfo.setCarNumber(orderDetail.getCarNumber());

                vouchInfo.setStartTime(orderDetail.getStartTime());
                vouchInfo.setStopTime(orderDetail.getStopTime());
                vouchInfo.setParkingCode(orderDetail.getParkingCode());

                vouchInfo.setAppointmentDate(orderDetail.getAppointmentDate());
                vouchInfo.setOrderId(orderDetail.getOrderId());
                // parkDetail comes from the second request, so the comment is copied only once it
                // has arrived.
                if(parkDetail != null){
                    vouchInfo.setSharePriceComment(parkDetail.getSharePriceComment());
                }
                vouchInfo.setMondayBeginTime(orderDetail.getMondayBeginTime());
                vouchInfo.setMondayEndTime(orderDetail.getMondayEndTime());
                vouchInfo.setTuesdayBeginTime(orderDetail.getTuesdayBeginTime());
                vouchInfo.setTuesdayEndTime(orderDetail.getTuesdayEndTime());
                vouchInfo.setWednesdayBeginTime(orderDetail.getWednesdayBeginTime());
                vouchInfo.setWednesdayEndTime(orderDetail.getWednesdayEndTime());
                vouchInfo.setThursdayBeginTime(orderDetail.getThursdayBeginTime());
                vouchInfo.setThursdayEndTime(orderDetail.getThursdayEndTime());
                vouchInfo.setFridayBeginTime(orderDetail.getFridayBeginTime());
                vouchInfo.setFridayEndTime(orderDetail.getFridayEndTime());
                // The voucher goes under "vouchInfo", while the other branch passes the whole
                // detail under "orderInfoDetail", so each target screen reads its own key.
                bundle.putParcelable("vouchInfo",vouchInfo);
                replaceFragment(ParkingCredentialsFragment.class,bundle);
            }else{
                bundle.putParcelable("orderInfoDetail", orderDetail);
                replaceFragment(PaymentVoucherFragment.class,bundle);
            }

        }
    }
}
