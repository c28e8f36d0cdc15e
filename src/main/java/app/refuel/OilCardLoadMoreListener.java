/*
 * Paging hooks for the card list. hasMore treats a pageIndex of -1 as the end and shows a "loaded"
 * toast each time it is asked in that state; onLoadMore fetches the fragment's current page.
 */
package app.refuel;

import com.lorrato.pshare.view.listview.OnLoadMoreListener;

class OilCardLoadMoreListener implements OnLoadMoreListener{
    final  OilCardSelectFragment fragment;

    OilCardLoadMoreListener(OilCardSelectFragment cardSelectFragment) {
        this.fragment=cardSelectFragment;
    }


    @Override
    public boolean hasMore() {
        if(fragment.pageIndex == -1){
            fragment.showToast("已加载完毕");
        }
        return fragment.pageIndex != -1;
    }

    @Override
    public void onLoadMore() {
        fragment.loadPage(fragment.customerId, fragment.pageIndex);
    }
}
