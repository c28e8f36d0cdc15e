/*
 * Lists the models of one brand, received as "sortModelList" and grouped by their sort letters.
 * DepartmentItemClickListener returns the tapped name as "carType". Arguments are read in
 * onCreate, views are bound in onViewCreated and the list is built in onActivityCreated, in that
 * order.
 */
package app.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.adapter.SortCarAdapter;

import com.lorrato.pshare.R;
import com.lorrato.pshare.model.SortModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;

public class ChooseCarDepartmentFragment extends BaseContentFragment {
    private ListView departmentList;
    SortCarAdapter adapter;
    /**
     * In each entry the sort letters hold the group name and the name holds the model, as
     * BrandItemClickListener builds them.
     */
    private List<SortModel> sortModels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null&&getArguments().containsKey("sortModelList"))
            sortModels=getArguments().getParcelableArrayList("sortModelList");
    }

    @Override
    protected void findViews(View view) {
        departmentList= (ListView) view.findViewById(R.id.list_car_department);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.choose_cars);
        departmentList.setOnItemClickListener(new DepartmentItemClickListener(this));

        // With no models the adapter stays null and the list shows nothing.
        if(sortModels!=null&&sortModels.size()>0){
            // Collections.sort is stable, so grouping by sort letters keeps the tree order of the
            // models within each group.
            Collections.sort(sortModels,new SortLettersComparator());
            adapter=new SortCarAdapter(getActivity(),sortModels);
            departmentList.setAdapter(adapter);
        }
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
        View view=inflater.inflate(R.layout.fragment_choose_car_department,container,false);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
    }
    /**
     * Compares sort letters with String.compareTo, so groups are ordered by UTF-16 code units
     * rather than by pronunciation.
     */
    private class SortLettersComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareLetters(((SortModel) lhs),((SortModel) rhs));
        }
        public int compareLetters(SortModel o1,SortModel o2){
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
