/*
 * Shows the details of one rental or property history order. onCreate takes the order from the
 * "orderInfo" argument. After onViewCreated binds the views, onActivityCreated sets a fixed title,
 * and initData either requests the detail by that order's id and type through HistoryOrderCallback
 * or reuses detailInfo if it is already loaded. fillViews then writes each label followed by its
 * value into a text view and attaches the certificate button's listener. Every shown value comes
 * from detailInfo, while orderInfo only serves the request.
 */
package order.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.region.DateUtils;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.button.CustomButton;

import java.text.ParseException;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 订单详情。
 */
public class OrderDetailFragment extends BaseContentFragment {
    /**
     * Order passed in by the caller; only its id and type are read, and HistoryOrderCallback sets
     * it to null once the detail arrives.
     */
    CommonOrderInfo orderInfo;//订单
    TextView orderIdView;//订单编号
    TextView orderStateView;//订单状态
    TextView validTimeView;//订单有效时间
    TextView payTimeView;//订单支付时间
    TextView areaNameView;//车场名称
    TextView parkTypeView;//停车类型
    TextView carNumberView;//车牌号
    TextView parkNumberView;//停车编号
    TextView payTypeView;//支付方式
    TextView needPaymentView;//应付款
    TextView discountView;//优惠
    TextView accountView;//支付金额
    CustomButton certificateButton;//查看证书
    /**
     * Loaded detail: null until HistoryOrderCallback sets it, and the source of every value
     * fillViews shows.
     */
    CommonOrderInfo detailInfo;//订单详情
    /**
     * 初始化数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null&&getArguments().containsKey("orderInfo")){
            orderInfo = getArguments().getParcelable("orderInfo");
        }

    }

    /**
     * 页面加载
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
    	return inflater.inflate(R.layout.fragment_monthly_and_property_history_order_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
        // initData runs after initViews and after findViews in onViewCreated, so fillViews can
        // write into the bound views.
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        orderIdView=(TextView)view.findViewById(R.id.tv_order_id);
        orderStateView=(TextView)view.findViewById(R.id.tv_order_state);
        validTimeView=(TextView)view.findViewById(R.id.tv_order_valiy_time);
        payTimeView=(TextView)view.findViewById(R.id.tv_order_pay_time);
        areaNameView=(TextView)view.findViewById(R.id.tv_cw_area_name);
        parkTypeView=(TextView)view.findViewById(R.id.tv_cw_park_type);
        carNumberView=(TextView)view.findViewById(R.id.tv_cw_car_number);
        parkNumberView=(TextView)view.findViewById(R.id.tv_cw_park_number);
        payTypeView=(TextView)view.findViewById(R.id.tv_pay_type);
        needPaymentView=(TextView)view.findViewById(R.id.text_need_payment);
        discountView=(TextView)view.findViewById(R.id.tv_discount);
        accountView=(TextView)view.findViewById(R.id.tv_account);
        certificateButton=(CustomButton)view.findViewById(R.id.certificateBtn);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("历史订单详情");
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        if(detailInfo==null){
            // orderInfo must have been passed in, since its id and type are read directly.
            Request.getHistoryOrderDetail(getActivity(),TAG,orderInfo.getOrderId(), orderInfo.getOrderType(),new HistoryOrderCallback(this));
        }else{
            fillViews();
        }

    }

    /**
     * Requires detailInfo and the views from findViews. Each line is a label resource followed by
     * the raw value, and StringBuffer.append turns a null value into the text "null".
     */
    final void fillViews(){
        //转换为String
        final String orderNumberStr=getString(R.string.order_number);
        final String orderStateStr=getString(R.string.order_state);
        final String validTimeStr=getString(R.string.order_valiy_time_);
        final String payTimeStr=getString(R.string.order_payment_time_);
        final String cwAreaNameStr=getString(R.string.area_name);
        final String cwParkTypeStr=getString(R.string.car_position_type_);
        final String cwCarNumberStr=getString(R.string.car_code);
        final String cwParkNumberStr=getString(R.string.car_position_number_);
        final String payTypeStr=getString(R.string.pay_way);
        final String needPaymentStr=getString(R.string.amount_payable);
        final String discountStr=getString(R.string.youhui_payment_);
        final String accountStr=getString(R.string.tv_pay_money);
        //设置“订单编号”
        StringBuffer orderNumberSb=new StringBuffer();
        orderNumberSb.append(orderNumberStr).append(detailInfo.getOrderId());
        orderIdView.setText(orderNumberSb.toString());

        //设置“订单状态”
        StringBuffer orderStateSb=new StringBuffer();
        orderStateSb.append(orderStateStr).append(detailInfo.getOrderStatusName());
        orderStateView.setText(orderStateSb.toString());

        //设置“订单有效时间”
        StringBuffer validTimeSb=new StringBuffer();
        // Begin and end are parsed and re-formatted with yyyy-MM-dd. A value that does not parse
        // is shown as received and an empty one is left out, but the "-" is always added, so an
        // empty begin with an end present gives the label, "-" and the end.
        validTimeSb.append(validTimeStr);
        String beginTime=detailInfo.getActualBeginDate();
        if(!TextUtils.isEmpty(beginTime)){
            try {
                beginTime=DateUtils.formatDate(DateUtils.parseDate(beginTime,"yyyy-MM-dd"),"yyyy-MM-dd");
            } catch (ParseException e) {
                beginTime=detailInfo.getActualBeginDate();
            }
            validTimeSb.append(beginTime);
        }
        validTimeSb.append("-");
        String endTime=detailInfo.getActualEndDate();
        if(!TextUtils.isEmpty(endTime)){
            try {
                endTime=DateUtils.formatDate(DateUtils.parseDate(endTime,"yyyy-MM-dd"),"yyyy-MM-dd");
            } catch (ParseException e) {
                endTime=detailInfo.getActualEndDate();
            }
            validTimeSb.append(endTime);
        }
        validTimeView.setText(validTimeSb.toString());

        //设置"订单支付时间"
        StringBuffer payTimeSb=new StringBuffer();
        payTimeSb.append(payTimeStr).append(detailInfo.getPayTime());
        payTimeView.setText(payTimeSb.toString());

        //设置"车场名称"
        StringBuffer areaNameSb=new StringBuffer();
        areaNameSb.append(cwAreaNameStr).append(detailInfo.getParkingName());
        areaNameView.setText(areaNameSb.toString());

        //设置车位停车类型
        StringBuffer parkTypeSb=new StringBuffer();
        parkTypeSb.append(cwParkTypeStr);
        // Order type "13" shows the monthly string, and any other type shows the chanquan string.
        if(detailInfo.getOrderType().equals("13")){
            parkTypeSb.append(getString(R.string.monthly));
        }else{
            parkTypeSb.append(getString(R.string.chanquan));
        }
        parkTypeView.setText(parkTypeSb.toString());
        //设置"车牌号"
        StringBuffer carNumberSb=new StringBuffer();
        carNumberSb.append(cwCarNumberStr).append(detailInfo.getCarNumber());
        carNumberView.setText(carNumberSb.toString());
        //设置"停车编号"
        StringBuffer parkNumberSb=new StringBuffer();

        parkNumberSb.append(cwParkNumberStr).append(detailInfo.getParkingNo());
        parkNumberView.setText(parkNumberSb.toString());
        //设置"支付方式"
        StringBuffer payTypeSb=new StringBuffer();
        payTypeSb.append(payTypeStr);
        // Pay type "00" shows the alipay string, "01" the weixin string, and any other value the
        // wallet string.
        if(detailInfo.getPayType().equals("00")){
            payTypeSb.append(getString(R.string.alipay));
        }else if(detailInfo.getPayType().equals("01")){
            payTypeSb.append(getString(R.string.weixin));
        }else{
            payTypeSb.append(getString(R.string.wallet));
        }
        payTypeView.setText(payTypeSb.toString());

        //设置"应付款"
        StringBuffer needPaymentSb=new StringBuffer();
        needPaymentSb.append(needPaymentStr).append(detailInfo.getAmountPayable());//应付款
        needPaymentView.setText(needPaymentSb.toString());
        //设置优惠
        StringBuffer discountSb =new StringBuffer();
        discountSb.append(discountStr).append(detailInfo.getAmountDiscount());//优惠
        discountView.setText(discountSb.toString());
        //设置"支付金额"
        StringBuffer accountSb=new StringBuffer();
        accountSb.append(accountStr).append(detailInfo.getAmountPaid());//支付金额
        accountView.setText(accountSb.toString());
        //查看证书
        certificateButton.setOnClickListener(new CertificateClickListener(this));

    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }


}
