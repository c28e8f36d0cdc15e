/*
 * Displays one break-rule record, passed in the arguments as a Parcelable under the key
 * "BreakRuleDetailInfo", which BreakRuleItemClickListener fills. onCreate reads the record,
 * onViewCreated binds eight TextViews, and onActivityCreated copies the record's fields into them.
 * A missing record leaves every view at its layout default.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.BreakRuleDetailInfo;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 违章记录
 * 
 */
public class BreakRuleDetailFragment extends BaseContentFragment{
	
	
  private BreakRuleDetailInfo detailInfo;
  
  private TextView progressText,dataText,timeText,cityText,addressText,actionText,scoreText,penaltyText;
  
  public BreakRuleDetailFragment() {
	  
  }


@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Without arguments detailInfo stays null, and initViews then skips filling the views.
	if (getArguments() != null) {
		detailInfo=(BreakRuleDetailInfo) getArguments().getParcelable("BreakRuleDetailInfo");
	}	
}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	super.onCreateView(inflater, container, savedInstanceState);
	View view = inflater.inflate(R.layout.fragment_break_rule_detail, container, false);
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
	progressText=(TextView) view.findViewById(R.id.text_progress);
	dataText=(TextView) view.findViewById(R.id.text_break_rule_data);
	timeText=(TextView) view.findViewById(R.id.text_break_rule_time);
	cityText=(TextView) view.findViewById(R.id.text_break_rule_city);
	addressText=(TextView) view.findViewById(R.id.text_break_rule_address);
	actionText=(TextView) view.findViewById(R.id.text_break_rule_action);
	scoreText=(TextView) view.findViewById(R.id.text_break_rule_scroe);
	penaltyText=(TextView) view.findViewById(R.id.text_break_rule_penalty);
}

@Override
protected void initViews(Bundle savedInstanceState) {
	if (detailInfo!=null) {
		// A handled value of "0" switches the progress label to the undisposed text in red; any
		// other value keeps the layout's text and colour. handled must be non-null here.
		if (detailInfo.handled.equals("0")) {
			progressText.setText(getActivity().getString(R.string.undisposed));
			progressText.setTextColor(getActivity().getResources().getColor(R.color.text_e_red));
		}
		// date must contain a space, since index 1 is read. The part before the first space goes
		// to the date view and the part after it to the time view.
		String[] dataTime=detailInfo.date.split(" ");
		dataText.setText(dataTime[0]);
	    timeText.setText(dataTime[1]);
	    StringBuffer city=new StringBuffer();
	    // Province and city are joined with a hyphen; both were copied into the record from the
	    // list's BreakRuleDetail by the click listener.
	    city.append(detailInfo.province_text).append("-").append(detailInfo.city_text);
	    cityText.setText(city.toString());
	    addressText.setText(detailInfo.area);
	    actionText.setText(detailInfo.act);
	    scoreText.setText(detailInfo.fen);
	    // The amount is shown with the yuan suffix string appended directly, with no separator.
	    penaltyText.setText(detailInfo.money+getActivity().getString(R.string.yuan));
	}
}

@Override
protected void initData(Bundle savedInstanceState) {
}

@Override
protected FragmentInfo getNavigtionUpToFragment() {
	return null;
}



}
