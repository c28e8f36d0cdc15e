/*
 * Opens ViewPagerActivity on a tapped grid photo, passing the whole photo list and the tapped
 * photo's absolute index. The grid shows a page starting at imageOffset, so position is added to
 * it: at offset 2, the third cell (position 2) gives index 4.
 */
package app.parking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.activity.ViewPagerActivity;

import java.util.ArrayList;

class ImageItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final DaiboOrderDetailFragment fragment;
	ImageItemClickListener2(DaiboOrderDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(), ViewPagerActivity.class);
		Bundle b = new Bundle();
		b.putInt("index", fragment.imageOffset + position);
		b.putParcelableArrayList("images", (ArrayList)fragment.allImages);
		intent.putExtras(b);
		fragment.getActivity().startActivity(intent);
	}

}
