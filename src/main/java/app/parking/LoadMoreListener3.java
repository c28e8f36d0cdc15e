/*
 * Drives paging for the home parking list. It reports whether the active tab has more pages and
 * requests the next page using that tab's current counter, with results going to the fragment's
 * shared callback.
 */
package app.parking;

import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.listview.OnLoadMoreListener;

class LoadMoreListener3 implements OnLoadMoreListener{
	final HomeParkingFragment fragment;

	LoadMoreListener3(HomeParkingFragment homeParkingFragment) {

		fragment = homeParkingFragment;
	}

	@Override
	public boolean hasMore() {
		boolean z = true;
		if (fragment.listMode == 2) {
			if (fragment.collectionPage == -1) {
				fragment.showToast("已加载完毕");
			}
			if (fragment.collectionPage == -1) {
				z = false;
			}
			return z;
		}
		if (fragment.allPage == -1) {
			fragment.showToast("已加载完毕");
		}
		if (fragment.allPage == -1) {
			z = false;
		}
		return z;
	}

	@Override
	public void onLoadMore() {
		if (fragment.listMode == 2) {
			Request.searchParkingCollection(fragment.getActivity(), fragment.TAG, fragment.customerId, "1", fragment.collectionPage + "", fragment.callback);
		} else {
			Request.cusFindAllParking(fragment.getActivity(), fragment.TAG, fragment.customerId, fragment.allPage + "", fragment.callback);
		}
	}

}
