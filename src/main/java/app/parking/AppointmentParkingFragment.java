/*
 * Shows a booking form for one car at one parking lot and passes the choice on to the next page.
 * onCreate takes the car and lot from the fragment arguments and the customer from the session.
 * onViewCreated binds the views through findViews, and then onActivityCreated runs initViews and
 * initData in that order. initViews either requests the lot detail or shows its price note, then
 * fills the lot and car fields; initData attaches the click listeners. The date and stop-count
 * texts start at today and 1, and openConfirmPage and checkAppointment read these values back from
 * the views, so the views hold the state the later steps share.
 */
package app.parking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.region.DateUtils;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CarList;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.ParkDetail;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.CalendarDialog;
import com.lorrato.pshare.view.button.CustomButton;

import java.util.Date;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

//预约


public class AppointmentParkingFragment extends BaseContentFragment {

    /**
     * Set only from the arguments. If either is missing, fillParkingInfo leaves every field blank,
     * while openConfirmPage still forwards whatever is held.
     */
    CarList carList;
    Parking parking;
    private TextView parkingNameText;
    TextView plateNumberText;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView priceText;
    TextView contentText;
    private CustomButton certificateButton;//提交
    CustomerInfo customerInfo;
    TextView noticeLabelText;
    private RelativeLayout carNumberLayout;
    private RelativeLayout appointmentDateLayout;
    private TextView preferentialStopsText;
    /**
     * initViews reads this to choose between requesting the detail and showing its
     * sharePriceComment.
     */
    ParkDetail parkDetail;
    /**
     * findViews resets this to 1, and loadCarList sends it with the car list request.
     */
    int page=1;

    public AppointmentParkingFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is optional, and a missing one leaves its field null.
        if(getArguments()!=null){
            if (getArguments().containsKey("carlist")) {
                carList = getArguments().getParcelable("carlist");
            }
            if (getArguments().containsKey("parking")) {
                parking = getArguments().getParcelable("parking");
            }
        }
        // customerInfo stays null without a session entry, which skips the price, the detail
        // request and loadCarList.
        if(getSession()!=null){
            if(app.getSession().containsKey("customerInfo")){
                customerInfo=(CustomerInfo)app.getSession().getSerializable("customerInfo");
            }
        }
    }

    /**
     * Bound in findViews. Its text is the date that openConfirmPage and checkAppointment send.
     */
    TextView appointmentDateText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_appointment_parking, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // INITIALISATION
        initViews(savedInstanceState);
        // CONFIGURATION
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        // Every view rebuild runs this again, so the page, the date and the stop count go back to
        // their defaults and a date picked before is lost.
        page=1;
        setTitle(R.string.appointment_parking);
        parkingNameText=(TextView) view.findViewById(R.id.text_parking_name);
        plateNumberText=(TextView) view.findViewById(R.id.text_parking_haoma);
        startTimeText=(TextView)view.findViewById(R.id.text_start_time);
        endTimeText=(TextView) view.findViewById(R.id.text_end_time);
        priceText=(TextView) view.findViewById(R.id.text_price);
        certificateButton = (CustomButton) view.findViewById(R.id.certificateBtn);
        carNumberLayout = (RelativeLayout) view.findViewById(R.id.relative_car_number);
        appointmentDateLayout = (RelativeLayout) view.findViewById(R.id.relative_appointment_date);
        appointmentDateText = (TextView) view.findViewById(R.id.text_appointment_date);
        preferentialStopsText = (TextView) view.findViewById(R.id.text_preferential_stops);
        contentText = (TextView) view.findViewById(R.id.text_content);
        noticeLabelText = (TextView) view.findViewById(R.id.text_shouming_colon);
        // The yyyy-MM-dd text set here is the exact string later sent to the booking query and the
        // next page.
        appointmentDateText.setText(DateUtils.format(new Date(), "yyyy-MM-dd"));
        preferentialStopsText.setText("1");
    }

    /**
     * The car and lot go on as parcelables, and the stop count and date go on as the strings
     * shown. TemporaryPayFragment3 then replaces this page.
     */
    final void openConfirmPage() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("carlist", carList);
        bundle.putParcelable("parking",parking );
        bundle.putString("parkingNum", preferentialStopsText.getText().toString());
        bundle.putString("appointmentDate", appointmentDateText.getText().toString());
        replaceFragment(TemporaryPayFragment3.class, bundle);
    }

    /**
     * Runs only when both car and lot are held. The price line is also skipped when customerInfo
     * is null.
     */
    private void fillParkingInfo(){
        if(carList!=null&& parking!=null){
            parkingNameText.setText(parking.getParkingName());
            plateNumberText.setText(carList.getCar_number());
            startTimeText.setText(parking.getStartTime());
            endTimeText.setText(parking.getStopTime());
            if(customerInfo!=null) {
                // Identity "1" gets the VIP share price when the lot has a non-empty one. An empty
                // VIP price, or any other identity, falls back to the normal share price.
                if (customerInfo.getIdentity().equals("1") && !TextUtils.isEmpty(parking.getVipSharePrice())) {
                    priceText.setText(parking.getVipSharePrice());
                } else {
                    priceText.setText(parking.getSharePrice());
                }
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Without a detail, the request is sent when customer info is held, and the notice is
        // not updated in this call. fillParkingInfo still runs at once.
        if(parkDetail==null){
            if(customerInfo!=null) {
                Request.getParkingInfoDetail(getActivity(),TAG, customerInfo.getCustomer_Id(),parking.getParkingId(),new ParkDetailCallback(this));
            }
        }else{
            // An empty comment hides the notice label and clears the content, so no text from an
            // earlier pass stays visible.
            if(TextUtils.isEmpty(parkDetail.sharePriceComment)){
                noticeLabelText.setVisibility(View.GONE);
                contentText.setText("");
            }else{
                noticeLabelText.setVisibility(View.VISIBLE);
                contentText.setText(parkDetail.sharePriceComment);
            }
        }

        fillParkingInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each listener gets this fragment: the car row, the submit button and the date row.
        carNumberLayout.setOnClickListener(new ParkingClickListener(this));
        certificateButton.setOnClickListener(new RetryClickListener(this));
        appointmentDateLayout.setOnClickListener(new ActionClickListener(this));
    }

    /**
     * Sends the lot id, the car number and the date text as shown. It needs parking and carList to
     * be non-null.
     */
    final void checkAppointment() {
        Request.queryAppointment(getActivity(), TAG, parking.getParkingId(), carList.getCar_number(), appointmentDateText.getText().toString(), new SubmitCallback2(this));
    }

    final void showCalendar() {
        final CalendarDialog dialog = CalendarDialog.create(getActivity());
        dialog.showDialog();
        // The listener is attached after showDialog and receives the dialog as well as this
        // fragment.
        dialog.setOnBtnListener(new CalendarConfirmListener(this,dialog));
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    /**
     * Sends the current page value when customer info is held.
     */
    final void loadCarList() {
        if (customerInfo != null)
            Request.getCarList(getActivity(),TAG, customerInfo.getCustomer_Id(),page,new AppointmentCarListCallback(this));
    }
}
