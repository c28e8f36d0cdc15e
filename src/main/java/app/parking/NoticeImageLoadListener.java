/*
 * Caches each loaded banner bitmap as a drawable in the fragment's image_drawable map, keyed by
 * the path the loader reports; the other loading events are ignored.
 */
package app.parking;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class NoticeImageLoadListener implements ImageLoadingListener{

	final CarStewardFragment fragment;
	
	
	NoticeImageLoadListener( CarStewardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onLoadingStarted(String path, View arg1) {
	}
	
	@Override
	public void onLoadingFailed(String path, View arg1, FailReason arg2) {
	}
	
	@Override
	public void onLoadingComplete(String path, View arg1,Bitmap bitmap) {
		
		Log.e("CarStewardFragment","initNoticeAndPerson path s = "+path);
		
		if(fragment.isEnable()){
			if(fragment.image_drawable != null && bitmap != null){
				
				 // The carousel looks drawables up by the notice image path, so this key matches
				 // only when loading started from that same path.
				 fragment.image_drawable.put(path,fragment.toDrawable(bitmap));
			}
		}
	}
	
	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
	}
}
