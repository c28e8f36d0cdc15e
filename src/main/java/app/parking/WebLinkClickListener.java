/*
 * Opens CarRentalFragment's jumpUrl in a WebFragment under the "webview" key; when the url is
 * empty or null, the click does nothing.
 */
package app.parking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

/**
 * 跳转H5页面
 * 
 * 
 */
class WebLinkClickListener implements View.OnClickListener{
	final CarRentalFragment fragment;
	WebLinkClickListener(CarRentalFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if(!TextUtils.isEmpty(fragment.jumpUrl)){
			Bundle bundle=new Bundle();
			bundle.putString("webview",fragment.jumpUrl);
			fragment.replaceFragment(WebFragment.class, "WebFragment",bundle);
		}

	}
}
