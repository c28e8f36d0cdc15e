/*
 * Shows the app's version name on an About screen. The lifecycle runs the steps in order: onCreate
 * fetches the AppConfig, onCreateView inflates the layout, onViewCreated finds the version
 * TextView, and onActivityCreated sets the title and the text.
 */
package app.parking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrato.pshare.AppConfig;
import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

/**
 * 关于我们
 * 
 */
public class AboutUsFragment extends BaseContentFragment{
	
  private TextView versionText;
  private TextView titleText;
  private AppConfig session;
  

  public AboutUsFragment() {
     
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      session = AppConfig.getInstance((Context) getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      return inflater.inflate(R.layout.fragment_about_us, container, false); 
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      findViews(view);
      
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // initViews writes into versionText, so it depends on findViews having already run in
      // onViewCreated.
      initViews(savedInstanceState);
      initData(savedInstanceState);
  }

@Override
protected void findViews(View view) {
	versionText=(TextView) view.findViewById(R.id.tv_about_us_version);
}

@Override
protected void initViews(Bundle savedInstanceState) {
	setTitle(R.string.about_us_title);
	// The version name comes from the application-wide DeviceInfo2. If the package lookup fails
	// the value is null, and the TextView shows empty text.
	versionText.setText(MobileApplication.instance.getDeviceInfo().getVersionName());
}

@Override
protected void initData(Bundle savedInstanceState) {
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
