/*
 * Shows the details of one finished order. It reads a CommonOrderInfo from the fragment arguments
 * and fills labelled text views from it. It also pages through the order's photos three at a time.
 * Lifecycle order matters: onCreate stores orderInfo, onViewCreated looks up the views, and
 * onActivityCreated first fills them and then attaches the arrow and grid listeners. Those
 * listeners are separate classes that read and change pageOffset and imagePaths directly and call
 * showImagePage to redraw.
 */
package app.parking;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.ImageListAdapter;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CommonOrderInfo;

import java.util.ArrayList;
import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class OrderDetailFragment extends BaseContentFragment {
    private CommonOrderInfo orderInfo;
    private ImageView leftArrow;
    private GridView photoGrid;
    private ImageView rightArrow;
    /**
     * Each label is a prefix that initViews joins with the matching orderInfo value, for example
     * the order-number label followed by the order id.
     */
    final String orderIdLabel = "订单号: ";
    final String orderStateLabel = "订单状态: ";
    final String createTimeLabel = "订单创建时间: ";
    final String payTimeLabel = "订单支付时间: ";
    final String areaNameLabel = "小区名称: ";
    final String carNumberLabel = "车牌号: ";
    final String parkerLabel = "代泊员: ";
    final String giveCarTimeLabel = "交车时间: ";
    final String getCarTimeLabel = "取车时间: ";
    final String payTypeLabel = "支付方式: ";
    final String discountLabel = "优惠金额: ";
    final String paidLabel = "支付金额: ";
    final String payableLabel = "应付金额: ";
    TextView orderIdView;
    TextView orderStateView;
    TextView createTimeView;
    TextView payTimeView;
    TextView lotAreaNameView;
    TextView lotCarNumberView;
    TextView cwAreaNameView;
    TextView cwParkTypeView;
    TextView cwCarNumberView;
    TextView cwParkNumberView;
    TextView dbAreaNameView;
    TextView dbCarNumberView;
    TextView dbParkerView;
    TextView giveCarTimeView;
    TextView getCarTimeView;
    /**
     * Holds the current window of at most pageSize paths. It is cleared and refilled on every
     * showImagePage call, not replaced.
     */
    private List<String> displayedImages=new ArrayList<>();
    TextView payTypeView;
    TextView discountView;
    TextView paidAmountView;
    TextView payableAmountView;
    /**
     * Holds all photo paths, with validation images first and then parking images. The paging
     * listeners and ImageItemClickListener read it.
     */
    List<String> imagePaths=new ArrayList<>() ;
    /**
     * This is the index in imagePaths of the first image shown. The arrow listeners keep it
     * between 0 and imagePaths.size() - pageSize.
     */
    int pageOffset=0;
    int pageSize=3;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // orderInfo stays null when the argument is missing, and initViews dereferences it without
        // a check.
        if (this.getArguments().containsKey("orderInfo")) {
            this.orderInfo = (CommonOrderInfo) getArguments().get("orderInfo");
        }

    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater,viewGroup,bundle);
        return layoutInflater.inflate(R.layout.fragment_history_order_details_new, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(getString(R.string.generation_order_details));
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        orderIdView = (TextView) findViewById(R.id.tv_order_id);
        orderStateView = (TextView) findViewById(R.id.tv_order_state);
        createTimeView = (TextView) findViewById(R.id.tv_order_create_time);
        payTimeView = (TextView) findViewById(R.id.tv_order_pay_time);
        lotAreaNameView = (TextView) findViewById(R.id.tv_lt_area_name);
        lotCarNumberView = (TextView) findViewById(R.id.tv_lt_car_number);
        cwAreaNameView = (TextView) findViewById(R.id.tv_cw_area_name);
        cwParkTypeView = (TextView) findViewById(R.id.tv_cw_park_type);
        cwCarNumberView = (TextView) findViewById(R.id.tv_cw_car_number);
        cwParkNumberView = (TextView) findViewById(R.id.tv_cw_park_number);
        dbAreaNameView = (TextView) findViewById(R.id.tv_db_area_name);
        dbCarNumberView = (TextView) findViewById(R.id.tv_db_car_number);
        dbParkerView = (TextView) findViewById(R.id.tv_db_parker);
        giveCarTimeView = (TextView) findViewById(R.id.tv_db_give_car_time);
        getCarTimeView = (TextView) findViewById(R.id.tv_db_get_car_time);
        leftArrow = (ImageView) findViewById(R.id.iv_left);
        photoGrid = (GridView) findViewById(R.id.gridview_photos);
        rightArrow = (ImageView) findViewById(R.id.iv_right);
        payTypeView = (TextView) findViewById(R.id.tv_pay_type);
        discountView = (TextView) findViewById(R.id.tv_discount);
        paidAmountView = (TextView) findViewById(R.id.tv_account);
        payableAmountView = (TextView) findViewById(R.id.need_pay_text);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // This runs after findViews, so every view field is already bound.
        orderIdView.setText(orderIdLabel+orderInfo.getOrderId());
        orderStateView.setText(orderStateLabel+orderInfo.getOrderStatusName());
        createTimeView.setText(createTimeLabel+orderInfo.getCreateDate());
        payTimeView.setText(payTimeLabel+orderInfo.getPayTime());
        dbAreaNameView.setText(areaNameLabel+orderInfo.getParkingName());
        dbCarNumberView.setText(carNumberLabel+orderInfo.getCarNumber());
        dbParkerView.setText(parkerLabel+orderInfo.getParkerName());
        giveCarTimeView.setText(giveCarTimeLabel+orderInfo.getOrderBeginDate());
        getCarTimeView.setText(getCarTimeLabel+orderInfo.getOrderEndDate());
        // A pay type of "00" shows the zhifubao_pay string and "01" shows the weixin_pay string.
        // Any other value, including an unexpected code, shows wallet_pay.
        if (orderInfo.getPayType().equals("00"))
            payTypeView.setText(payTypeLabel+getString(R.string.zhifubao_pay));
        else if (orderInfo.getPayType().equals("01"))
            payTypeView.setText(payTypeLabel+getString(R.string.weixin_pay));
        else
            payTypeView.setText(payTypeLabel+getString(R.string.wallet_pay));
        // Amounts are shown as the label, the raw value and then a 元 suffix.
        discountView.setText(discountLabel+orderInfo.getAmountDiscount() +"元");
        paidAmountView.setText(paidLabel+orderInfo.getAmountPaid() +"元");
        payableAmountView.setText(payableLabel+orderInfo.getAmountPayable() +"元");
        // The list is cleared first so that calling initViews again does not add the same images
        // twice.
        imagePaths.clear();
        // TextUtils.isEmpty is true for both null and "", so a missing path string adds nothing.
        // Otherwise the string is split on commas: "a,b" and then "c" give [a, b, c].
        if (!TextUtils.isEmpty(orderInfo.getValidateImagePath())) {
            String[] validateImages = orderInfo.getValidateImagePath().split(",");
            for (int i = 0; i < validateImages.length; i++) {
                imagePaths.add(validateImages[i]);
            }
        }
        if (!TextUtils.isEmpty(orderInfo.getParkingImagePath())) {
            String[] parkingImages = orderInfo.getParkingImagePath().split(",");
            for (String image:parkingImages){
                imagePaths.add(image);
            }
        }
        // The window is reset to the first image before the first page is drawn.
        pageOffset=0;
        showImagePage();

    }

    // shows up to pageSize images starting at pageOffset
    final void showImagePage() {
        displayedImages.clear();
        // The end is capped at the list size. With 5 images and offset 2, end is 5 and images 2 to
        // 4 show. With 2 images and offset 0, end is 2.
        int end = pageOffset + pageSize;
        if (end >= imagePaths.size()) {
            end = imagePaths.size();
        }
        for (int i = pageOffset; i < end; i++){
            displayedImages.add(imagePaths.get(i));
        }
        // A new adapter is built over displayedImages on each call so that the grid redraws the
        // new window.
        ImageListAdapter  adapter = new ImageListAdapter(getActivity(), displayedImages);
                photoGrid.setAdapter(adapter);
        Log.d("showImage==",displayedImages.toString());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Listeners are attached only after initViews has filled imagePaths.
        leftArrow.setOnClickListener(new PreviousImageClickListener(this));
        rightArrow.setOnClickListener(new NextImageClickListener(this));
        photoGrid.setOnItemClickListener(new ImageItemClickListener(this));

    }


    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }


    @Override
    public boolean isCleanStack() {
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both path lists are emptied when the fragment is destroyed.
        if (displayedImages != null && displayedImages.size() > 0) {
            displayedImages.clear();
        }
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
    }
}
