/*
 * Lists parking bills, each row with the plate, parking place, start time, duration, fee, an
 * agreement checkbox and a pay button. The pay button is enabled only while that row's checkbox is
 * checked. Checked states live in a static map keyed by row position and shared by every instance
 * and by AgreementCheckListener, which flips an entry and calls notifyDataSetChanged so getView
 * rebinds. Per-row listeners forward pay and agreement-text clicks to the listeners set on the
 * adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.TemporaryCarInfo;
import com.lorrato.pshare.view.button.CustomButton;
import com.lorrato.pshare.view.listview.BaseAdapter;

import java.util.HashMap;
import java.util.List;

public class LintingBillAdapter extends BaseAdapter<TemporaryCarInfo> {

    LintingPayListener payListener;

    public void setPayListener(LintingPayListener payListener) {
        this.payListener = payListener;
    }

    AgreementClickListener agreementListener;

    public void setAgreementListener(AgreementClickListener agreementListener) {
        this.agreementListener = agreementListener;
    }

    public LintingBillAdapter(Context context, List<TemporaryCarInfo> data) {
        super(context, data);
        // Building a new adapter replaces the static map and drops any states held for an earlier
        // instance. The keys run from 0 to data.size()-1, so three bills give keys 0, 1 and 2.
        checkedStates = new HashMap<Integer, Boolean>();// 初始化时，初始化CheckBox默认设置，都为true,全选
        for (int i = 0; i < data.size(); i++) {
            getCheckedStates().put(i, true);
        }
    }

    /**
     * This is a shared field; each getView call overwrites it before using it.
     */
    LintingBillViewHolder holder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listview_item_linting_bill, parent,
                    false);
            holder = new LintingBillViewHolder();

            holder.plateText = (TextView) convertView.findViewById(R.id.tv_car_card);
            holder.parkingAddress = (TextView) convertView.findViewById(R.id.tv_parking_address);
            holder.approachTime = (TextView) convertView.findViewById(R.id.tv_approach_time);
            holder.parkingDuration = (TextView) convertView.findViewById(R.id.tv_parking_shichang);
            holder.parkingFee = (TextView) convertView.findViewById(R.id.tv_parking_money);
            holder.payButton = (CustomButton) convertView.findViewById(R.id.btn_immediately_pay);
            holder.agreementCheck = (CheckBox) convertView.findViewById(R.id.cb_agreement);
            holder.agreementText = (TextView) convertView.findViewById(R.id.tv_agreement);

            convertView.setTag(holder);

        } else {
            holder = (LintingBillViewHolder) convertView.getTag();
        }

        TemporaryCarInfo item = get(position);

        holder.plateText.setText(item.getCarNumber());
        holder.parkingAddress.setText(item.getParkingName());
        holder.approachTime.setText(item.getBeginDate());
        holder.parkingDuration.setText(item.getParkingTime());
        holder.parkingFee.setText(item.getAmountPayable());

        // New listeners are attached on every bind, so a recycled view always acts on the position
        // it currently shows.
        holder.agreementCheck.setOnClickListener(new AgreementCheckListener(this, position));

        // The Boolean from the map is unboxed, so every position shown needs an entry. Positions
        // beyond the list size given to the constructor have none.
        holder.agreementCheck.setChecked(getCheckedStates().get(position));
        if (getCheckedStates().get(position) == true) {
            holder.payButton.setEnabled(true);
        } else {
            holder.payButton.setEnabled(false);
        }
        holder.payButton.setOnClickListener(new LintingPayClickListener(this,position));

        holder.agreementText.setOnClickListener(new AgreementLinkListener(this));
        return convertView;
    }

    class LintingBillViewHolder {

        TextView plateText;
        TextView parkingAddress;
        TextView approachTime;
        TextView parkingDuration;
        TextView parkingFee;
        CustomButton payButton;
        CheckBox agreementCheck;
        TextView agreementText;
    }

    public static HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    public static void setCheckedStates(HashMap<Integer, Boolean> checkedStates) {
        LintingBillAdapter.checkedStates = checkedStates;
    }

    /**
     * Because it is static, this state outlives any single adapter, and the listeners reach it
     * through the class.
     */
    static HashMap<Integer, Boolean> checkedStates;

    public interface LintingPayListener {
        void onPayClick(TemporaryCarInfo item);
    }

    public interface AgreementClickListener {
        void onAgreementClick();
    }

}
