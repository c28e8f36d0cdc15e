/*
 * Handles the asynchronous answer to a keyword search started by MapSearchFragment.searchPoi. On
 * success it shows the found POIs through a new PoiSearchAdapter on the fragment's result list.
 * When there are none it falls back to city suggestions or a no-data toast, and error codes become
 * toasts. The detail-search callback takes no action.
 */
package app.parking;

import android.util.Log;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lorrato.pshare.R;

import java.util.List;

import app.adapter.PoiSearchAdapter;

class PoiSearchResultListener implements PoiSearch.OnPoiSearchListener {
    final MapSearchFragment outer;

    PoiSearchResultListener(MapSearchFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // rCode 0 is success; 27 and 32 each get their own toast, and any other code gets a
        // generic toast plus a log entry holding the code.
        if (rCode == 0) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                List<PoiItem> poiItems = poiResult.getPois(); // 取得poitem数据
                List<SuggestionCity> suggestionCities = poiResult
                        .getSearchSuggestionCitys(); // 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                // 显示新数据
                if (poiItems != null && poiItems.size() > 0) {
                    // The adapter is replaced only when the fragment's result list has been found.
                    if (outer.resultList != null) {
                        outer.adapter = new PoiSearchAdapter(outer.getActivity(),poiItems);
                        outer.resultList.setAdapter(outer.adapter);
                    }
                } else if (suggestionCities != null
                        && suggestionCities.size() > 0) {
                    // Reached when no POIs came back but the service returned suggested cities.
                    outer.showCitySuggestions(suggestionCities);
                } else {
                    outer.showToast(R.string.no_data);
                }
            } else {
                // A result with no query attached is treated the same as an empty one.
                outer.showToast(R.string.no_data);
            }
        } else if (rCode == 27) {
            outer.showToast(R.string.fail_no_network_);
        } else if (rCode == 32) {
            outer.showToast(R.string.error_key);
        } else {
            outer.showToast(R.string.not_understand_error);
            Log.e(outer.TAG,""+rCode);
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {
    }
}
