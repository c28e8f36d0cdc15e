/*
 * Wraps a plain TextAdapter in LoadMoreAdapter on a ListView and scrolls to the end by laying out
 * the list and reporting an idle scroll state. The listener's hasMore reads a one-element page
 * array that the test changes. onLoadMore records the page it was asked for, so the recorded list
 * shows how many requests the scrolls made.
 */
package com.lorrato.pshare.view.listview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreAdapterTest {

    static class TextAdapter extends BaseAdapter<String> {
        TextAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Makes a new TextView on every call and ignores convertView, which is enough for
            // counting rows.
            TextView view = new TextView(mContext);
            view.setText(get(position));
            return view;
        }
    }

    /**
     * Reaching the end asks for the next page once until it arrives; after the last page
     * hasMore() is false and nothing more is asked.
     */
    @Test
    public void pagesUntilTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView listView = new ListView(activity);
        activity.setContentView(listView);
        final TextAdapter rows = new TextAdapter(activity);
        final LoadMoreAdapter<String> adapter = new LoadMoreAdapter<String>(rows);
        final List<Integer> requested = new ArrayList<Integer>();
        // An array, so the anonymous listener sees the value the test changes later. -1 means no
        // more pages.
        final int[] page = {2};
        adapter.setIsPullMode(false);
        adapter.setAbsListView(listView);
        listView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public boolean hasMore() {
                return page[0] != -1;
            }

            @Override
            public void onLoadMore() {
                requested.add(page[0]);
            }
        });
        adapter.addMoreData(Arrays.asList("a", "b"));

        scrollToEnd(listView, adapter);
        // A second scroll before the page arrives adds no request, so the list still holds a
        // single 2.
        scrollToEnd(listView, adapter);
        assertEquals("[2]", requested.toString());

        page[0] = -1; // the second page was the last one
        // Adding the last page with hasMore now false leaves exactly the three rows a, b and c in
        // the list. The next scroll asks for nothing.
        adapter.addMoreData(Arrays.asList("c"));
        assertEquals(3, listView.getCount());
        scrollToEnd(listView, adapter);
        assertEquals("[2]", requested.toString());
    }

    private static void scrollToEnd(ListView listView, LoadMoreAdapter<String> adapter) {
        // Idling runs any posted adapter updates first. Measuring and laying out at 480 by 800
        // then places the rows, and the idle scroll state is the event the adapter receives to
        // check the end.
        ShadowLooper.idleMainLooper();
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 800);
        adapter.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
