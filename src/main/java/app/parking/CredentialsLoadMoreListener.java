package app.parking;

import com.lorrato.pshare.view.listview.OnLoadMoreListener;

/**
 * Gives the voucher list's scroll-to-load requests back to CredentialsFragment.loadVouchers.
 */
class CredentialsLoadMoreListener implements OnLoadMoreListener {
    final CredentialsFragment outer;
    CredentialsLoadMoreListener(CredentialsFragment outer) {
        this.outer = outer;
    }
    @Override
    public boolean hasMore() {
        if (outer.page == -1) {
            outer.showToast("已加载完毕");
        }

        // Returns true even after page is -1; loadVouchers then supplies an empty batch instead of
        // a request.
        return true;

    }

    @Override
    public void onLoadMore() {
        //加载更多的数据.
        outer.loadVouchers();
    }
}
