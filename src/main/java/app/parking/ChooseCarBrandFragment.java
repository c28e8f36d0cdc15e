/*
 * Shows the car brands from the "recursionCarInfoList" argument as a letter-sorted, searchable
 * list and passes the chosen car model back to its caller. onCreate reads the tree, onViewCreated
 * binds the views, and onActivityCreated then builds the list, so initViews relies on both earlier
 * steps. The listeners in this package work through its package fields: the search watcher calls
 * filterBrands and the side bar moves brandList through adapter. A tap opens
 * ChooseCarDepartmentFragment with resultRequestCode, and that screen's answer comes back through
 * onFragmentResult.
 */
package app.parking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.SortCarAdapter;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.RecursionCarInfo;
import com.lorrato.pshare.model.SortModel;
import com.lorrato.pshare.view.SortListView.CharacterParser;
import com.lorrato.pshare.view.SortListView.PinyinComparator;
import com.lorrato.pshare.view.SortListView.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class ChooseCarBrandFragment extends BaseContentFragment {
    private EditText searchEdit;
    ListView brandList;
    private SideBar sideBar;
    private TextView dialogText;
    SortCarAdapter adapter;
    private CharacterParser characterParser;
    /**
     * Full sorted brand list; filterBrands always filters from this list and never removes entries
     * from it.
     */
    private List<SortModel> sortModels;
    /**
     * Tree in which the children of the top-level nodes are the brands; the tap listener walks two
     * more levels below a brand.
     */
    List<RecursionCarInfo> carInfoList;
    private PinyinComparator pinyinComparator;
    /**
     * Passed when opening the department screen and checked in onFragmentResult to recognise that
     * screen's answer.
     */
    int resultRequestCode=123;
    @Override
    protected void findViews(View view) {
        searchEdit= (EditText) view.findViewById(R.id.text_search);
        brandList= (ListView) view.findViewById(R.id.list_car_brand);
        sideBar= (SideBar) view.findViewById(R.id.sidebar);
        dialogText= (TextView) view.findViewById(R.id.text_dialog);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.choose_the_brand);
        characterParser=CharacterParser.getInstance();
        pinyinComparator=new PinyinComparator();
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new BrandSideBarListener(this));
        brandList.setOnItemClickListener(new BrandItemClickListener(this));
        // Brands are the direct children of each top-level node. With no tree, adapter stays null
        // and both the side bar and the search do nothing.
        if(carInfoList!=null&&carInfoList.size()>0){
            List<String> sList=new ArrayList<String>();
            for(RecursionCarInfo node:carInfoList){
                 if(node.getChildrenList()!=null&&node.getChildrenList().size()>0){
                     for(RecursionCarInfo first:node.getChildrenList()){
                         Log.e(TAG,"RecursionCarInfo first.name = "+first.getNodeName());
                         sList.add(first.getNodeName());
                     }
                 }
            }
            sortModels=buildSortModels(sList);
            Collections.sort(sortModels,pinyinComparator);
            adapter=new SortCarAdapter(getActivity(),sortModels);
            brandList.setAdapter(adapter);
        }


        // While adapter is null, filterBrands returns at once, so typing has no effect when there
        // were no brands.
        searchEdit.addTextChangedListener(new BrandSearchWatcher(this));



    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_choose_car_brand,container,false);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated has called findViews, so every view initViews touches is
        // already bound.
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null&&getArguments().containsKey("recursionCarInfoList"))
           carInfoList=getArguments().getParcelableArrayList("recursionCarInfoList");
    }
    private List<SortModel> buildSortModels(List<String> data){
        List<SortModel> sortModels=new ArrayList<SortModel>();
        if(data!=null&&data.size()>0){
            for(int i=0;i<data.size();i++){
                SortModel sortModel=new SortModel();
                sortModel.setName(data.get(i));
                // Example: a name whose getSelling result starts with "b" gets "B"; one starting
                // with a digit or any other non-letter gets "#".
                String pinyin=characterParser.getSelling(data.get(i));
                String firstLetter=pinyin.substring(0,1).toUpperCase();
                if(firstLetter.matches("[A-Z]")){
                    sortModel.setSortLetters(firstLetter.toUpperCase());
                }else{
                    sortModel.setSortLetters("#");
                }
                sortModels.add(sortModel);
            }
        }
        return sortModels;
    }

    /**
     * Keeps names that contain the typed text or whose getSelling result starts with it, matching
     * case-sensitively. Empty text shows the full list again, and the result is re-sorted before
     * the adapter receives it.
     */
    void filterBrands(String before){
        if(sortModels==null||adapter==null)return;
        List<SortModel> filterDateList=new ArrayList<SortModel>();
        if(TextUtils.isEmpty(before)){
            filterDateList=sortModels;
        }else{
            filterDateList.clear();
            for(SortModel sortModel:sortModels){
                String name=sortModel.getName();
                if(name.indexOf(before.toString())!=-1||characterParser.getSelling(name).startsWith(before.toString())){
                    filterDateList.add(sortModel);
                }
            }
        }
        Collections.sort(filterDateList,pinyinComparator);
        adapter.setModels(filterDateList);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Relays the department screen's "carType" to this fragment's own caller and then pops
        // this screen as well, so both pickers close. Other request codes and non-OK results are
        // ignored.
        if(requestCode==resultRequestCode&&resultCode==Activity.RESULT_OK&&data!=null){
            String carType=data.getString("carType");
            Bundle newBundle=new Bundle();
            newBundle.putString("carType",carType);
            setResult(Activity.RESULT_OK,newBundle);
            popBackStack();
        }
    }
   /**
    * Uses whichever view of the activity currently has focus; with no focused view nothing is
    * hidden.
    */
   private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getCurrentFocus();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    public void onDestroyView() {
        // Runs before the base teardown, so the search box's keyboard is dismissed while the view
        // still exists.
        hideKeyboard();
        super.onDestroyView();
    }
}
