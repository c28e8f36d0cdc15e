/*
 * Opens BreakRuleDetailFragment for a tapped break-rule row, first copying the province and city
 * from the owning list fragment into that row's record.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.model.BreakRuleDetailInfo;

import mobi.brisatia.mobile.logging.Log;

	class BreakRuleItemClickListener implements AdapterView.OnItemClickListener {
		  final BreakRuleListFragment owner;
			BreakRuleItemClickListener(BreakRuleListFragment fragment) {
				this.owner = fragment;
			}
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Log.e("position", position+"");
				// Position 0 never opens a detail screen; every other position is treated as a
				// BreakRuleDetailInfo row.
				if (position!=0) {
					 BreakRuleDetailInfo detailInfo = (BreakRuleDetailInfo) parent.getItemAtPosition(position);
					 // owner.detail must be set by this point; the detail screen builds its city
					 // line from these two fields.
					 detailInfo.province_text=owner.detail.province_text;
					 detailInfo.city_text=owner.detail.city_text;
					android.util.Log.e("pos", position+"");
	                Bundle args = new Bundle();
	                // This key must match the one BreakRuleDetailFragment reads in onCreate.
	                args.putParcelable("BreakRuleDetailInfo", detailInfo);
	                owner.replaceFragment(BreakRuleDetailFragment.class, args);
			    }
			}
	}
