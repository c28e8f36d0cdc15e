/*
 * Runs the cancel-order questionnaire. It requests the option list, shows it in a MyListView, and
 * sends the entered content through submitQuestionnaire. The request starts in initViews, and
 * QuestionnaireCallback installs questionAdapter when options arrive. initData attaches the item,
 * submit and text listeners, each of which receives this fragment. Both requests carry the
 * customerId read from the session in onCreate.
 */
package app.parking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.MyListView;
import com.lorrato.pshare.view.button.CustomButton;

import app.adapter.QuestionnaireAdapter;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 取消订单问卷
 */

public class CancelQuestionnaireFragment extends BaseContentFragment {
	/**
	 * questionList and questionAdapter are package-private so QuestionnaireCallback can assign the
	 * adapter once the options load.
	 */
	MyListView questionList;
	QuestionnaireAdapter questionAdapter;
	String selectedOption = null;
	EditText contentInput;  
	String remarks = null;
	private CustomButton submitButton;
	private String customerId;

  public CancelQuestionnaireFragment() {
  }
  
  @Override
public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  CustomerInfo customerInfo=(CustomerInfo) app.getSession().getSerializable("customerInfo");
	  // Without stored customer info, customerId stays null and is sent as null on submit.
	  if (customerInfo!=null) {
		customerId=customerInfo.getCustomer_Id();
	  }
}

  @Override
  protected FragmentInfo getNavigtionUpToFragment() {
  	return null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_cancel_questionnaire, container,false);
  }

  @Override
  protected void findViews(View view) {	
		contentInput = (EditText) view.findViewById(R.id.edit_content);
		submitButton = (CustomButton) view.findViewById(R.id.btn_submit);
		questionList = (MyListView) view.findViewById(R.id.list);
		
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    findViews(view);
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // findViews in onViewCreated has already bound the views that initData attaches listeners to.
    initViews(savedInstanceState);
    initData(savedInstanceState);
  }

@Override
protected void initViews(Bundle arg0) {
	setTitle(getString(R.string.cancel_orders));
	final String TAG="TAG";
	// The same "10" is passed here and in submitQuestionnaire, so the two calls must change
	// together.
	Request.setQuestionnaireList(getActivity(), TAG,"10", new QuestionnaireCallback(this));
}

@Override
protected void initData(Bundle savedInstanceState) {
	questionList.setOnItemClickListener(new CarBrandSelectListener(this));
	submitButton.setOnClickListener(new SubmitClickListener(this));
	contentInput.addTextChangedListener(new ContentTextWatcher(this));
}

/**
 * Sends the given content together with customerId; SubmitCallback receives the outcome.
 */
final void submitQuestionnaire(String mContent) {
	final String TAG="TAG";
	Request.setQuestionnairec(getActivity(), TAG,customerId,"10",mContent, new SubmitCallback(this));
	
}

@Override
public boolean onSupportNavigateUp() {
	// Hides the soft keyboard from whichever view holds focus before navigating up, so it does not
	// stay open over the previous screen. With no focused view, nothing is hidden.
	InputMethodManager imm =(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);  
	View view = getActivity().getCurrentFocus(); 
	if (view != null) {  
	    imm.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);  
		}  
	return super.onSupportNavigateUp();
}


}
