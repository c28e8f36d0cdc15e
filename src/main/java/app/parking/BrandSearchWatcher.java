/*
 * Sends every edit of the brand search box to ChooseCarBrandFragment.filterBrands; the other two
 * callbacks do nothing.
 */
package app.parking;

import android.text.Editable;
import android.text.TextWatcher;

//根据输入框输入值的改变来过滤搜索
class BrandSearchWatcher implements TextWatcher{
    final ChooseCarBrandFragment chooseCarBrandFragment;
    BrandSearchWatcher(ChooseCarBrandFragment chooseCarBrandFragment){
        this.chooseCarBrandFragment=chooseCarBrandFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each change, deletions included, so clearing the box back to empty restores the
        // full list.
        chooseCarBrandFragment.filterBrands(s.toString());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
