/*
 * Scrolls the brand list to the first entry under the letter touched on the side bar.
 */
package app.parking;

import com.lorrato.pshare.view.SortListView.SideBar;

//右侧汉语拼写侧边栏触摸的选定索引的监听图标
class BrandSideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final ChooseCarBrandFragment chooseCarBrandFragment;
    BrandSideBarListener(ChooseCarBrandFragment chooseCarBrandFragment){
        this.chooseCarBrandFragment=chooseCarBrandFragment;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // The adapter exists only when carInfoList had data, so with no brands side-bar touches
        // are ignored.
        if(chooseCarBrandFragment.adapter==null)return;
        int position=chooseCarBrandFragment.adapter.getPositionForSection(s.charAt(0));
        // -1 means no brand falls under that letter, and the list then stays where it is.
        if(position!=-1){
            chooseCarBrandFragment.brandList.setSelection(position);
        }
    }
}
