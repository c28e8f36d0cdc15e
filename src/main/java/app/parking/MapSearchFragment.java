/*
 * Lets the user search for a place by keyword and hands the chosen result back through setResult
 * before closing. The search box lives in a custom action bar view installed in onCreateView and
 * removed in onDestroyView. Typing feeds SearchTextWatcher for autocomplete tips, the keyboard
 * search action runs searchPoi, PoiSearchResultListener fills resultList, and
 * SearchResultItemClickListener returns the tapped PoiItem and pops this fragment. These listener
 * classes read and write resultList, searchInput and adapter directly as package fields.
 */
package app.parking;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiSearch;
import com.lorrato.pshare.R;

import java.util.List;

import app.adapter.PoiSearchAdapter;
import mobi.brisatia.mobile.actionbar.ActionBar;
import mobi.brisatia.mobile.actionbar.ActionBarActivity;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class MapSearchFragment extends BaseContentFragment {
    ListView resultList;
    AutoCompleteTextView searchInput;

    public final static int REQUEST_PICK_POI = 1;
    // 地图搜索
    PoiSearchAdapter adapter;

    // 清空搜索按钮
    private ImageView clearButton;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The fragment's own layout holds only the result list; the search controls are inflated
        // separately below.
        View mapsearchLayout = layoutInflater.inflate(
                R.layout.fragment_map_search, container, false);

        // The host activity must be an ActionBarActivity, or this cast fails.
        ActionBar actionBar = ((ActionBarActivity) getActivity())
                .getCustomActionBar();
        View contentView = layoutInflater.inflate(
                R.layout.map_searchbar, null, false);
        // The search bar takes the action bar's custom view for as long as this fragment's view
        // exists.
        actionBar.setCustomView(contentView);
        clearButton = (ImageView) contentView.findViewById(R.id.image_close);
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        searchInput = (AutoCompleteTextView) contentView.findViewById(R.id.edit_search);
        // Every text change sends an input-tips request through SearchTextWatcher.
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        return mapsearchLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View view) {
        resultList = (ListView) view.findViewById(R.id.list_search);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // Runs in initViews, after findViews has set resultList during onViewCreated.
        resultList.setOnItemClickListener(new SearchResultItemClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 开始进行poi搜索
     */
    final void searchPoi() {
        // An empty box starts no search; otherwise a single background query for the first page of
        // up to 10 results is sent, and PoiSearchResultListener receives the answer.
        String keyword = searchInput.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword is sent with an empty category and a city that is fixed in code.
            PoiSearch.Query query = new PoiSearch.Query(keyword, "", "上海");
            // keyWord表示搜索字符串，
            // cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
            query.setPageSize(10);// 设置每页最多返回多少条poiitem
            query.setPageNum(0);// 设置查第一页

            PoiSearch poiSearch = new PoiSearch(getActivity(), query);
            poiSearch.setOnPoiSearchListener(new PoiSearchResultListener(this));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Builds one toast with a line per suggested city giving its name, city code and ad code; used
     * when a search found no POIs but the service suggested cities.
     */
    final void showCitySuggestions(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }

        showToast(infomation);

    }

    @Override
    public void onDestroyView() {
        // 关闭自定义的ActionBar
        ActionBar actionBar = ((ActionBarActivity) getActivity())
                .getCustomActionBar();
        // The search bar added in onCreateView is removed before the view goes, so the action bar
        // does not keep this fragment's controls.
        actionBar.removeCustomView();
        super.onDestroyView();
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The keyboard is hidden while this fragment's view can still hold focus, before
        // navigating up.
        hideKeyboard();
        return super.onSupportNavigateUp();
    }


    /**
     * 隐藏键盘
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The focused view supplies the window token, and with nothing focused there is nothing to
        // hide.
        View v = getActivity().getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
