/*
 * Handles a tap on a brand in ChooseCarBrandFragment's list. It finds that brand on the second
 * level of the fragment's carInfoList tree and flattens the brand's grandchildren into SortModel
 * entries. It then opens ChooseCarDepartmentFragment with those entries under "sortModelList". It
 * reaches the fragment only through package fields, so initViews must have built the adapter
 * before any tap. The resultRequestCode it passes lets the brand fragment recognise the model the
 * department screen sends back.
 */
package app.parking;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.model.RecursionCarInfo;
import com.lorrato.pshare.model.SortModel;

import java.util.ArrayList;
import java.util.List;

import mobi.brisatia.mobile.logging.Log;

class BrandItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseCarBrandFragment chooseCarBrandFragment;
    BrandItemClickListener(ChooseCarBrandFragment chooseCarBrandFragment){
        this.chooseCarBrandFragment=chooseCarBrandFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The name is read from the adapter, not from the original list, so after a search filter
        // the position refers to the filtered entries.
        String carBrand=((SortModel)chooseCarBrandFragment.adapter.getItem(position)).getName();
        if(chooseCarBrandFragment.carInfoList!=null&&chooseCarBrandFragment.carInfoList.size()>0){
            List<SortModel> sortModels=new ArrayList<>();
            for(RecursionCarInfo firstTree:chooseCarBrandFragment.carInfoList){
                if(firstTree.getChildrenList()!=null&&firstTree.getChildrenList().size()>0){
                    for(RecursionCarInfo root:firstTree.getChildrenList()){
                        Log.e(chooseCarBrandFragment.TAG,"first.name ="+root.getNodeName());
                        // Every top-level node is scanned and each brand node with exactly this
                        // name contributes, so duplicate brand names under different top-level
                        // nodes merge into one list.
                        if(carBrand.equals(root.getNodeName())){
                            if(root.getChildrenList()!=null&&root.getChildrenList().size()>0){
                                for(RecursionCarInfo second:root.getChildrenList()){
                                    Log.e(chooseCarBrandFragment.TAG,"second.name ="+second.getNodeName());
                                    if(second.getChildrenList()!=null&&second.getChildrenList().size()>0){
                                        for(RecursionCarInfo third:second.getChildrenList()){
                                            // Example: a brand with a child "G" whose children are
                                            // "A" and "B" yields two entries, both with sort
                                            // letters "G", named "A" and "B"; the child's name
                                            // becomes the group header.
                                            SortModel sortModel=new SortModel();
                                            sortModel.setSortLetters(second.getNodeName());
                                            sortModel.setName(third.getNodeName());
                                            sortModels.add(sortModel);
                                            Log.e(chooseCarBrandFragment.TAG,"third.name ="+third.getNodeName());
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
            // A brand that matches no node still opens the department screen, with an empty list;
            // only an empty or null carInfoList skips navigation.
            Bundle bundle=new Bundle();
            bundle.putStringArrayList("sortModelList",(ArrayList)sortModels);
            chooseCarBrandFragment.replaceFragment(ChooseCarDepartmentFragment.class,"ChooseCarDepartmentFragment",bundle,chooseCarBrandFragment.resultRequestCode);
        }

    }
}
