/*
 * Tells the load-more adapter whether BreakRuleListFragment has further pages. A page of -1 means
 * none, and each check that finds -1 shows a fixed toast.
 */
package app.parking;

import com.lorrato.pshare.view.listview.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
  final BreakRuleListFragment owner;
	LoadMoreListener(BreakRuleListFragment fragment) {
		this.owner = fragment;
	}
	  @Override
		public void onLoadMore() {
		}
		@Override
		public boolean hasMore() {
			if (owner.page==-1) {
				owner.showToast("已加载完毕");
			}
			return owner.page!=-1;
		}
}
