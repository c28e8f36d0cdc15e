// Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiSearch): searches the
// stand-in's place list (stubs/resources/amap-places.json) for the query's keyword in its city,
// one page at a time, and answers the listener on the main thread with code 0. When the city has
// no match, the other cities that have one come back as suggestions, as with the SDK.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            // Kept but never read by search, unlike the SDK, where the category narrows the
            // results.
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public String getQueryString() {
            return keyword;
        }

        public String getCity() {
            return city;
        }
    }

    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which asks the AMap server, this searches the bundled place list on a new
     * thread and answers code 0 even when nothing matched.
     */
    public void searchPOIAsyn() {
        final Query q = query;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = search(q);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(result, 0);
                        }
                    }
                });
            }
        }).start();
    }

    static PoiResult search(Query q) {
        String keyword = q.keyword == null ? "" : q.keyword.trim();
        List<PoiItem> found = new ArrayList<PoiItem>();
        Map<String, SuggestionCity> elsewhere = new LinkedHashMap<String, SuggestionCity>();
        for (PlaceList.Place place : PlaceList.all()) {
            if (keyword.length() == 0 || !place.matches(keyword)) {
                continue;
            }
            if (place.inCity(q.city)) {
                found.add(place.toPoiItem());
            } else if (!elsewhere.containsKey(place.city)) {
                elsewhere.put(place.city, new SuggestionCity(place.city, place.cityCode, place.adCode));
            }
        }
        int size = Math.max(1, q.pageSize);
        int from = Math.min(found.size(), Math.max(0, q.pageNum) * size);
        List<PoiItem> page = new ArrayList<PoiItem>(found.subList(from, Math.min(found.size(), from + size)));
        List<SuggestionCity> suggestions = found.isEmpty()
                ? new ArrayList<SuggestionCity>(elsewhere.values()) : new ArrayList<SuggestionCity>();
        return new PoiResult(q, page, suggestions, (found.size() + size - 1) / size);
    }
}
