/*
 * Screen for looking up and paying temporary parking fees. onCreate takes the customer from the
 * session and onViewCreated finds the views. onActivityCreated attaches the listeners, loads the
 * saved plate history, shows it newest first and runs a fee query without a plate. The listeners
 * and ParkFeeTask share state through the package-private fields here, chiefly carNumber,
 * lastCarNumber, historyList and the two adapters. Plate history lives in an XML file written by
 * saveHistory and read by loadHistory, and QueryBillListener keeps it to three names.
 */
package app.parking2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.model.TemporaryCarInfo;
import com.lorrato.pshare.view.BindingPhoneDialog;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.MyListView;
import com.lorrato.pshare.view.button.CustomButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.adapter.BillHistoryAdapter;
import app.adapter.LintingBillAdapter;
import app.region.DateUtils;
import app.region.HistoryXmlHandler;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

import org.xmlpull.v1.XmlSerializer;

public class TempParkFragment extends BaseContentFragment {
    /**
     * File name given to DateUtils.getFile both when saving and when loading the plate history, so
     * the two must stay the same.
     */
    private static final String HISTORY_FILE = "temporary_history.xml";
    TextView billCountText;
    EditText carNumberInput;
    ImageView errorIcon;
    Button errorButton;
    LinearLayout billContainer;
    private CustomButton queryButton;
    private LinearLayout vehicleCenterLayout;
    public MyListView billList;
    public GridView historyGrid;
    private ScrollView scrollView;
    private ImageView serviceIcon;//服务中心图标
    CustomerInfo customerInfo;
    /**
     * Copied from customerInfo in onCreate; while it is null, queryParkFee sends no request at
     * all.
     */
    String customerId;
    /**
     * Latest text of the plate field, set by CarNumberWatcher on each edit and upper-cased by
     * QueryBillListener before a query.
     */
    String carNumber;
    /**
     * Plate of the last query from the query button, compared there to skip a repeat request.
     * History taps and the initial load do not change it.
     */
    String lastCarNumber="";
    BillHistoryAdapter historyAdapter;
    /**
     * Replaced by ParkFeeTask for each non-empty result. It is cleared at the start of each query
     * and in onStop, and stays null until some query returns bills.
     */
    LintingBillAdapter billAdapter;
    /**
     * Plates in saved order, oldest first. The grid receives a reversed copy, and
     * QueryBillListener appends to and trims this list.
     */
    List<String> historyList;
    private String placeholder = "";

    /**
     * Set by TempCarClickListener when the customer has to bind a phone number before paying.
     */
    BindingPhoneDialog bindingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a session customer, both customerInfo and customerId stay null.
        if (getSession() != null && getSession().containsKey("customerInfo")) {
            customerInfo = (CustomerInfo) getSession().getSerializable("customerInfo");
            if (customerInfo != null) {
                customerId = customerInfo.getCustomer_Id();
            }
        }
        Log.e(TAG, "onCreate===========");
    }

    @Override
    protected void findViews(View view) {
        billCountText = ((TextView) view.findViewById(R.id.tv_bill_number));
        billContainer = ((LinearLayout) view.findViewById(R.id.ll_linting_bill));
        carNumberInput = ((EditText) view.findViewById(R.id.et_car_number));
        errorIcon = ((ImageView) view.findViewById(R.id.iv_error));
        errorButton = ((Button) view.findViewById(R.id.btn_error));
        billList = ((MyListView) view.findViewById(R.id.lv_bill));
        historyGrid = ((GridView) view.findViewById(R.id.gv_history_car));
        queryButton = ((CustomButton) view.findViewById(R.id.btn_query_bill));
        vehicleCenterLayout = view.findViewById(R.id.ll_vehicle_management_center);
        scrollView = view.findViewById(R.id.scroll_linting);
        serviceIcon = view.findViewById(R.id.image_service);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.temporary_fee));
        // Every listener here holds this fragment and reads or changes its fields directly, so
        // those fields must be set before the user can interact.
        errorButton.setOnClickListener(new ClearCarNumberListener(this));
        carNumberInput.addTextChangedListener(new CarNumberWatcher(this));
        queryButton.setOnClickListener(new QueryBillListener(this));
        vehicleCenterLayout.setOnClickListener(new VehicleCenterClickListener(this));
        historyGrid.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On a missing or unreadable file, loadHistory returns the empty list it started with, so
        // the grid is left without an adapter.
        historyList = loadHistory();
        if (historyList.size() > 0 && historyList != null) {
            int i = historyList.size() - 1;
            List<String> reverseList = null;
            if (reverseList == null) {
                reverseList = new ArrayList<String>();
            }
            // The reversed copy puts the newest plate first, the order QueryBillListener and
            // HistoryItemClickListener also use.
            for (; i >= 0; i--) {
                reverseList.add(historyList.get(i));
            }
            historyAdapter = new BillHistoryAdapter(getActivity(), reverseList);
            historyGrid.setAdapter(historyAdapter);
        }
        // The first query passes a null plate, so only the customer id selects the fees.
        queryParkFee(customerId, null);

        serviceIcon.setOnClickListener(new ServiceClickListener(this));
    }

    /**
     * Each call creates a fresh ParkFeeTask with its own loading dialog. With a null customerId
     * nothing is requested and the bill area stays as it was.
     */
    public void queryParkFee(String customerId, String carNumber) {
        if (customerId != null) {
            Request.getParklotFee(getActivity(), TAG, customerId, carNumber, new ParkFeeTask(this));
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are found here, after inflation, so they exist before onActivityCreated attaches
        // listeners and loads data into them.
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached before the history is loaded and the first fee query is sent.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_temp_park, container, false);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Empties the shown bills when the fragment stops; billAdapter is null until a query has
        // returned bills.
        if (null != billAdapter) {
            billAdapter.clear();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle args) {
        super.onFragmentResult(requestCode, resultCode, args);
        Log.e(TAG, "onFragmentResult====");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Shows a dialog with a single confirm button that cannot be cancelled; QueryBillListener uses
     * it to reject a bad plate.
     */
    void showMessageDialog(String message) {
        CommonDialog commonDialog = CommonDialog.creatDialog(getActivity());
        commonDialog.setMessage(message);
        commonDialog.setCenterButtonInfo(getActivity().getResources().getString(R.string.confirm).toString(), null);
        commonDialog.setCancelable(false);
        commonDialog.show();
    }

    //writes the plate history to an XML file
    void saveHistory(List<String> histories) {
        // An empty list is never written, so the file keeps its earlier contents. Otherwise it
        // holds root, then temporary, then one history element per plate with the plate in its
        // name attribute, in list order.
        if (histories.size() > 0) {
            File file = DateUtils.getFile(getActivity(), HISTORY_FILE);
            // Opening the stream truncates the file, so each save rewrites the whole list. Any
            // error is only logged, and the file is left with whatever was written before it.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                XmlSerializer xmlSerializer = Xml.newSerializer();
                xmlSerializer.setOutput(fileOutputStream, "UTF-8");
                xmlSerializer.startDocument("UTF-8", null);
                xmlSerializer.startTag(null, "root");
                xmlSerializer.startTag(null, "temporary");
                for (int i = 0; i < histories.size(); i++) {
                    xmlSerializer.startTag(null, "history");
                    xmlSerializer.attribute(null, "name", histories.get(i));
                    xmlSerializer.endTag(null, "history");
                }
                xmlSerializer.endTag(null, "temporary");
                xmlSerializer.endTag(null, "root");
                xmlSerializer.endDocument();
                xmlSerializer.flush();
                fileOutputStream.close();
            } catch (Throwable e) {
                Log.e(TAG, "Throwable error = " + e);
            }
        }


    }

    //reads the saved plate history
    final List<String> loadHistory() {
        // Starts as an empty list, which is returned unchanged when the file is missing or parsing
        // fails. The error is only logged.
        List<String> list = new ArrayList<String>();
        File file = DateUtils.getFile(getActivity(), HISTORY_FILE);
        try (InputStream fileInputStream = new FileInputStream(file)) {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser saxParser = spf.newSAXParser();
            HistoryXmlHandler historyXmlHandler = new HistoryXmlHandler();
            // HistoryXmlHandler collects the names during the parse, and its list replaces the
            // empty one only after the parse finishes.
            saxParser.parse(fileInputStream, historyXmlHandler);
            fileInputStream.close();
            list = historyXmlHandler.getHistoryList();
            for (String name : list) {
                Log.e(TAG, "list name = " + name);
            }
        } catch (Throwable e) {
            Log.e(TAG, "Throwable error = " + e);
        }
        return list;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Hides the keyboard of the focused view before the default up navigation; with no focused
        // view it goes straight to the default.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onSupportNavigateUp();
    }

    /**
     * Sends the car and contact details given, and a new CustomerInfoCallback gets the reply
     * together with the bill passed in.
     */
    public void registerCar(String customerId, String mobile, String carNo, String carType, String customerName, TemporaryCarInfo temporaryCarInfo) {
        Request.registByOther(getContext(), TAG, customerId, mobile, carNo, carType, customerName, new CustomerInfoCallback(this,temporaryCarInfo));
    }
}
