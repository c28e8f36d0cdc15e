/*
 * Returns the tapped model's name as "carType" to ChooseCarBrandFragment and closes the department
 * screen. ChooseCarBrandFragment.onFragmentResult then passes the same value further back.
 */
package app.parking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorrato.pshare.model.SortModel;

class DepartmentItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseCarDepartmentFragment chooseCarDepartmentFragment;
    DepartmentItemClickListener(ChooseCarDepartmentFragment chooseCarDepartmentFragment){
        this.chooseCarDepartmentFragment=chooseCarDepartmentFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
     // Reads from the adapter, which holds the list as initViews sorted it, so the position
     // matches the row shown.
     String carType=((SortModel)chooseCarDepartmentFragment.adapter.getItem(position)).getName();
        Bundle bundle=new Bundle();
        bundle.putString("carType",carType);
        chooseCarDepartmentFragment.setResult(Activity.RESULT_OK,bundle);
        chooseCarDepartmentFragment.popBackStack();
    }
}
