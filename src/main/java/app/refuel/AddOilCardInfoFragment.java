/*
 * Form for binding a new fuel card to the signed-in customer. onCreate pulls the customer from the
 * session, onViewCreated finds the views, and onActivityCreated wires the listeners, so initViews
 * relies on findViews having run first. Two option panels toggle cardType between "1" and "2". The
 * confirm button reads the three fields and, when phone and card number are both filled, sends
 * them with the customer id through Request.setRefuelCardc. AddCardCallback then handles the
 * loading dialog, the result dialog and leaving the screen.
 */
package app.refuel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.button.CustomButton;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class AddOilCardInfoFragment extends BaseContentFragment implements View.OnClickListener {
    private String name;//持卡人姓名
    private String phone;//电话号
    private String cardNumber;//客户卡号
    private CustomButton confirmButton;
    private RelativeLayout leftOption;
    private RelativeLayout rightOption;
    private ImageView leftCheckIcon;
    private ImageView rightCheckIcon;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText cardNumberEdit;
    /**
     * Starts at "1" to match the left panel, which initViews marks as selected.
     */
    private String cardType = "1";
    /**
     * Stays null when the session has no "customerInfo" entry; submitCard reads its id.
     */
    private CustomerInfo customer;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_oil_card_info, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getSession().containsKey("customerInfo")){
            customer=(CustomerInfo)getSession().getSerializable("customerInfo");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    protected void findViews(View view) {
        setTitle(R.string.add_oid_card);
        leftOption = (RelativeLayout) view.findViewById(R.id.relative_left);
        rightOption = (RelativeLayout) view.findViewById(R.id.relative_right);
        leftCheckIcon = (ImageView) view.findViewById(R.id.image_left_bottom_selected);
        rightCheckIcon = (ImageView) view.findViewById(R.id.image_right_bottom_selected);
        this.confirmButton = (CustomButton) view.findViewById(R.id.btn_confirm_add);
        nameEdit = (EditText) view.findViewById(R.id.edit_name);
        phoneEdit = (EditText) view.findViewById(R.id.edit_phone_number);
        cardNumberEdit = (EditText) view.findViewById(R.id.edit_oil_card_number);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        leftOption.setOnClickListener(this);
        rightOption.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Only the selected state is set here; the check icons keep the visibility the layout
        // gives them until the first toggle.
        leftOption.setSelected(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // Either panel flips the current choice, so tapping the panel that is already selected
        // also switches to the other one. For example, tapping left while left is selected makes
        // cardType "2".
        if(view==leftOption || view==rightOption) {
            if (leftOption.isSelected()) {
                leftOption.setSelected(false);
                rightOption.setSelected(true);
                rightCheckIcon.setVisibility(View.VISIBLE);
                leftCheckIcon.setVisibility(View.INVISIBLE);
                cardType = "2";
                Log.e(TAG,cardType);
            } else {
                leftOption.setSelected(true);
                rightOption.setSelected(false);
                rightCheckIcon.setVisibility(View.INVISIBLE);
                leftCheckIcon.setVisibility(View.VISIBLE);
                cardType = "1";
                Log.e(TAG,cardType);
            }

        }
        if(view==confirmButton){
            name=nameEdit.getText().toString();
            phone=phoneEdit.getText().toString();
            cardNumber=cardNumberEdit.getText().toString();
            Log.e(TAG,"name:"+name);
            Log.e(TAG,"phone:"+phone);
            Log.e(TAG,"card_number:"+cardNumber);
            Log.e(TAG,"type:"+cardType);
            // The name is not checked, so an empty name is submitted as an empty string. An empty
            // phone or card number makes the tap do nothing, with no message.
            if(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(cardNumber)) {
                submitCard();
            }
        }
    }
    /**
     * 提交加油卡到服务器,绑定到当前用户
     */
    private void submitCard() {
        // The callback holds this fragment so it can dismiss its own loading dialog and pop back
        // once the server answers.
        Request.setRefuelCardc(getActivity(), TAG,
                customer.getCustomer_Id(), cardNumber, name, phone, cardType, new AddCardCallback(this));
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Hides the soft keyboard from whichever view has focus before navigating up; when no view
        // has focus there is no window token and the step is skipped.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onSupportNavigateUp();
    }
}
