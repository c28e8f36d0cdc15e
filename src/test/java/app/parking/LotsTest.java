/*
 * Drives the app under Robolectric through the parking-lot screens and checks what they show
 * against the fake server's seeded lots. The screens covered are the map card for the nearest or
 * tapped lot, place search, the sorted lot list with its navigation hand-off, a lot's detail with
 * collect and home/company settings, name search, and the paged collection. Each test starts the
 * activity through the base class and clicks views, calling awaitText between steps so the screen
 * a click leads to is in place before it is read. Map gestures are built from coordinates:
 * offsetTo projects a LatLng to a pixel offset from the map's centre, and tap, drag and touch turn
 * that offset into dispatched MotionEvents.
 */
package app.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.R;
import com.lorrato.pshare.activity.MainActivity;
import com.lorrato.pshare.model.Parking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The lots: the map near the user or at a place, the list, a lot's detail, the collection.
 */
public class LotsTest extends AppTestCase {

    @Test
    public void theMapShowsTheLotsNearTheDeviceAndTheLotWhereItIsTappedOrMoved() throws Exception {
        // No logIn() here, so the first screen offers the landing entry text_landing_home, which
        // leads to home.
        MainActivity main = start();
        awaitText(main, null);
        main.findViewById(R.id.text_landing_home).performClick();
        awaitText(main, null);
        main.findViewById(R.id.rl_searchstall).performClick();
        // the device stands at People's Square (amap-location.properties): its lot is 203 m away
        List<String> texts = awaitText(main, "203米");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("人民广场地下停车场", "预约")));

        MapView map = (MapView) main.findViewById(R.id.map);
        // The tapped point is the same one the collection test later expects as the camera target
        // for 徐家汇商城停车场; tapping selects that lot and does not move the map.
        tap(map, new LatLng(31.1955, 121.4365));
        texts = awaitText(main, "徐家汇商城停车场");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("5.25千米", "导航")));
        // The tapped lot is full, so a notice dialog comes up with its card. It is dismissed with
        // 确定 so the drag that follows reaches the map and not the dialog.
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("该停车场车位已满，请前往其他车场，您也可以呼叫车管家为您服务"));
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The drag brings this point to the map centre, so the lot standing there shows 0米.
        drag(map, new LatLng(31.2235, 121.4453));
        texts = awaitText(main, "静安寺地下停车场");
        assertTrue(texts.toString(), texts.contains("0米"));
        // no lot within 3 km of the new place
        drag(map, new LatLng(31.3000, 121.3000));
        // When no lot is found, this prompt stands in place of a lot card.
        texts = awaitText(main, "拖动地图查找车位");
        assertFalse(texts.toString(), texts.contains("静安寺地下停车场"));
    }

    @Test
    public void theMapsCardBooksWithTheUsersCarsAndItsCollectionMovesTheMapToACollectedLot() throws Exception {
        // The logged-in map opens on the home lot, and linear_na_or_appointment on its card starts
        // a booking.
        MainActivity main = openTheMapAtTheHomeLot();
        main.findViewById(R.id.linear_na_or_appointment).performClick();
        awaitText(main, null);
        // The car chooser lists both of the seeded user's cars.
        assertTrue(texts(ShadowDialog.getLatestDialog()).containsAll(Arrays.asList("沪A12345", "沪B67890")));
        ShadowDialog.getLatestDialog().findViewById(R.id.text_next_step).performClick();
        awaitText(main, null);
        // Next step leads to the booking screen. Back returns to the map, and 0米 shows its card is
        // there again.
        assertTrue(main.getCurrentFragment() instanceof AppointmentParkingFragment2);
        main.onBackPressed();
        awaitText(main, "0米");

        main.findViewById(R.id.btn_collection).performClick();
        awaitText(main, null);
        Dialog collection = ShadowDialog.getLatestDialog();
        assertTrue(texts(collection).toString(), texts(collection).containsAll(Arrays.asList("静安寺地下停车场", "徐家汇商城停车场")));
        ListView list = (ListView) collection.findViewById(R.id.list_mycollection);
        // Position 2 is expected to be 徐家汇商城停车场: the camera check below compares against the same
        // point the first test taps for that lot.
        list.performItemClick(null, 2, 0);
        awaitText(main, null);
        assertFalse(collection.isShowing());
        // LatLng.toString gives the "lat/lng: (lat,lng)" form, so this is an exact string match on
        // where the camera moved after the collection item was chosen.
        assertEquals("lat/lng: (31.1955,121.4365)", ((MapView) main.findViewById(R.id.map)).getMap().getCameraPosition().target.toString());
    }

    @Test
    public void aPlaceSearchedMovesTheMapThereAndShowsItsLot() throws Exception {
        MainActivity main = openTheMapAtTheHomeLot();
        AutoCompleteTextView input = openThePlaceSearch(main);
        // Setting the text alone fills the suggestion adapter. The awaitText lets that request
        // finish before its first item is read.
        input.setText("外滩");
        awaitText(main, null);
        assertEquals("外滩", input.getAdapter().getItem(0));
        // The search action runs the place search, and its results show under list_search with
        // their addresses.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(main, "黄浦区中山东一路");
        ListView results = (ListView) main.findViewById(R.id.list_search);
        // Choosing the first result moves the map there, and the card then shows 外滩源停车场 at 446米.
        results.performItemClick(results.getChildAt(0), 0, 0);
        List<String> texts = awaitText(main, "外滩源停车场");
        assertTrue(texts.toString(), texts.contains("446米"));
    }

    @Test
    public void aPlaceSearchWithNoResultSaysSoAndAnEmptyOneSendsNothing() throws Exception {
        MainActivity main = openTheMapAtTheHomeLot();
        AutoCompleteTextView input = openThePlaceSearch(main);
        // The toast count is taken first so the check below can prove a blank search shows no
        // toast at all.
        int toasts = ShadowToast.shownToastCount();
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(main, null);
        assertEquals(toasts, ShadowToast.shownToastCount());
        input.setText("火星基地");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(main, null);
        assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
        // After a search with no result, the results list is left without an adapter.
        assertNull(((ListView) main.findViewById(R.id.list_search)).getAdapter());
    }

    @Test
    public void theListShowsTheLotsNearestFirstAndNavigatesToOne() throws Exception {
        MainActivity main = openTheMapAtTheHomeLot();
        // clickMenu matches by content description, here the menu entry described as 停车场列表.
        clickMenu(main, "停车场列表");
        awaitText(main, "停车场列表");
        ListView list = (ListView) main.findViewById(R.id.pullRefreshListView);
        List<Parking> lots = lotsOf(list);
        // the 12 Shanghai lots, nearest to the home lot first; Beijing's are beyond reach
        assertEquals(12, lots.size());
        assertEquals("静安寺地下停车场", lots.get(0).getParkingName());
        for (int i = 0; i < lots.size(); i++) {
            assertEquals("上海市", lots.get(i).getParkingCity());
            // Each lot is compared with the one before it, so minDistance may never decrease down
            // the list; i == 0 skips the first lot, which has no predecessor.
            assertTrue(i == 0 || lots.get(i - 1).minDistance <= lots.get(i).minDistance);
        }

        // A package with only its names filled in is enough for the shadow package manager to
        // count the Amap app as installed, which puts it in the navigation chooser.
        shadowOf(main.getPackageManager()).installPackage(packageInfo("com.autonavi.minimap"));
        // setSelection scrolls the lot into view, because rowOf searches only the list's visible
        // children.
        list.setSelection(lots.indexOf(findByName(lots, "徐家汇商城停车场")));
        awaitText(main, "徐家汇商城停车场");
        View row = rowOf(list, "徐家汇商城停车场");
        assertEquals("导航", ((TextView) row.findViewById(R.id.text_navigation)).getText().toString());
        row.findViewById(R.id.relative_nativ).performClick();
        awaitText(main, null);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // With only Amap installed, the chooser's first item starts it with the lot's coordinates
        // in the data URI.
        chooser.getListView().performItemClick(null, 0, 0);
        Intent navigation = shadowOf(main).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        assertTrue(navigation.getDataString(), navigation.getDataString().contains("lat=31.1955&lon=121.4365"));
        // Once Baidu Map is installed as well it is the chooser's second item. Its URI gives the
        // origin as the user's own position and the destination by coordinates and name.
        shadowOf(main.getPackageManager()).installPackage(packageInfo("com.baidu.BaiduMap"));
        row.findViewById(R.id.relative_nativ).performClick();
        awaitText(main, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        navigation = shadowOf(main).getNextStartedActivity();
        assertTrue(navigation.getDataString(), navigation.getDataString()
                .contains("origin=我的位置&destination=latlng:31.1955,121.4365|name:徐家汇商城停车场"));

        // a lot in its shared hours: the user picks one of their two cars to book it
        rowOf(list, "人民广场地下停车场").findViewById(R.id.relative_nativ).performClick();
        // On a lot inside its shared hours, the same button opens the car chooser instead of
        // navigation.
        awaitText(main, null);
        assertTrue(texts(ShadowDialog.getLatestDialog()).containsAll(Arrays.asList("沪A12345", "沪B67890")));
    }

    @Test
    public void aLotsDetailFromTheMapShowsItAndCollectsUncollectsOrMakesItTheCompanyLot() throws Exception {
        MainActivity main = openTheMapAtTheHomeLot();
        // The card's detail link opens the lot's detail, where 已收藏 shows the lot is in the seeded
        // collection.
        main.findViewById(R.id.linear_parking_detail).performClick();
        List<String> texts = awaitText(main, "已收藏");
        // the lot's picture, as the server serves it (images/parking.png)
        ImageView picture = (ImageView) main.findViewById(R.id.iv_park);
        // The picture loads after the texts. Up to 20 awaitText rounds are allowed for it to
        // become a BitmapDrawable, and if it never does, the cast below fails the test.
        for (int i = 0; i < 20 && !(picture.getDrawable() instanceof BitmapDrawable); i++) {
            awaitText(main, null);
        }
        // The pixel at (1,1) is compared with the colour the served image has there.
        assertEquals(0xff3c8dbc, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(1, 1));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("静安寺地下停车场", "10元/小时",
                "共享车位：工作日08:00-18:00，600元/月", "代泊服务费20元/次，停车费按车场标准另计")));

        // ll_collect toggles: on a collected lot it uncollects, and the label turns to 收藏.
        main.findViewById(R.id.ll_collect).performClick();
        awaitText(main, null);
        assertEquals("收藏", ((TextView) main.findViewById(R.id.tv_collect)).getText().toString());
        main.onBackPressed();
        awaitText(main, "0米");
        // Reopening the detail loads it afresh, so 收藏 here shows the uncollected state outlives
        // the screen. The next click collects the lot again.
        main.findViewById(R.id.linear_parking_detail).performClick();
        awaitText(main, "静安寺地下停车场");
        assertEquals("收藏", ((TextView) main.findViewById(R.id.tv_collect)).getText().toString());
        main.findViewById(R.id.ll_collect).performClick();
        awaitText(main, "已收藏");

        // set as the company lot: it leaves the home slot for the office slot
        main.findViewById(R.id.ll_set_home).performClick();
        awaitText(main, null);
        // companyBtn in the dialog makes this lot the company lot.
        ShadowDialog.getLatestDialog().findViewById(R.id.companyBtn).performClick();
        awaitText(main, null);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        awaitText(main, null);
        // The first back leaves the detail and the second leaves the map for home, which no longer
        // lists the lot.
        main.onBackPressed();
        assertFalse(awaitText(main, null).contains("静安寺地下停车场"));
        // The stored home lot id is now empty, and the lot appears instead behind home's office
        // button.
        assertEquals("", app.getHomeParkingId());
        main.findViewById(R.id.btn_office).performClick();
        awaitText(main, "静安寺地下停车场");
    }

    @Test
    public void lotsFoundByNameOpenTheirDetailAndANameWithoutLotsSaysSo() throws Exception {
        // Logging in before start makes home list the home lot, which is waited for before
        // searching.
        logIn();
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        EditText search = openLotSearch(main);
        search.setText("王府井");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(main, "王府井停车场");
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, 0, 0);
        // its valets serve round the clock: they are on duty and it has free spaces
        List<String> texts = awaitText(main, "代泊服务费30元/次，停车费按车场标准另计");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("王府井停车场", "15元/小时", "收藏")));
        assertTrue(main.findViewById(R.id.btn_db).isEnabled());

        main.onBackPressed();
        awaitText(main, null);
        // After going back, the search field is looked up again by its id in the action bar
        // library's resources rather than reusing the earlier reference.
        search = (EditText) main.findViewById(mobi.brisatia.mobile.R.id.actionbar_search_text);
        search.setText("火星");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(main, null);
        // A name that matches no lot gives only this toast.
        assertEquals("未搜索到当前地址，请尝试其他地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCollectionPagesTenAtATimeAndLosesALotUncollectedInItsDetail() throws Exception {
        // with the two seeded, the user has collected 12 lots
        for (String parkingId : new String[] {"1004", "1005", "1006", "1007", "1008", "1009", "1010", "1011", "1012", "2001"}) {
            // Each lot is added straight to user 10001's collection on the fake server before
            // logIn, so the very first load already sees all 12.
            server.lots.saveParkingCollection(parkingId, "10001");
        }
        logIn();
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        // The action bar's indicator opens the user centre, whose rl_center_collection row opens
        // the collection.
        main.findViewById(mobi.brisatia.mobile.R.id.actionbar_main_indicator).performClick();
        awaitText(main, null);
        main.findViewById(R.id.rl_center_collection).performClick();
        awaitText(main, "徐家汇商城停车场");
        ListView list = (ListView) main.findViewById(R.id.list);
        assertEquals(10, lotsOf(list).size());
        // scrollToEnd loads the next page: 12 - 10 = 2 more lots, 12 in all, with 王府井停车场 last.
        scrollToEnd(main, list);
        assertEquals(12, lotsOf(list).size());
        assertEquals("王府井停车场", lotsOf(list).get(11).getParkingName());
        scrollToEnd(main, list);
        // A further scroll finds nothing left and shows 已加载完毕.
        assertEquals("已加载完毕", ShadowToast.getTextOfLatestToast());

        // Position 1 is the first lot below the header row. It is uncollected from its detail.
        list.performItemClick(null, 1, 0);
        awaitText(main, "已收藏");
        main.findViewById(R.id.ll_collect).performClick();
        awaitText(main, null);
        main.onBackPressed();
        awaitText(main, "我的收藏");
        // The list is looked up again after coming back. Scrolling to the end loads both pages, 12
        // - 1 = 11 lots, and 徐家汇商城停车场 is now first.
        list = (ListView) main.findViewById(R.id.list);
        scrollToEnd(main, list);
        assertEquals(11, lotsOf(list).size());
        assertEquals("徐家汇商城停车场", lotsOf(list).get(0).getParkingName());
    }

    /** The lots a list holds, without its header row. */
    private static List<Parking> lotsOf(ListView list) {
        List<Parking> lots = new ArrayList<Parking>();
        // getCount and getItemAtPosition include header rows. Keeping only Parking items drops
        // them, so the size counts lots alone.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof Parking) {
                lots.add((Parking) list.getItemAtPosition(i));
            }
        }
        return lots;
    }

    /** The seeded user, whose home lot is 静安寺地下停车场, opens the map from home's 找车位. */
    private MainActivity openTheMapAtTheHomeLot() throws InterruptedException {
        // Waiting for the lot name on home, then for 0米 on the map, makes sure both screens have
        // loaded before the caller goes on.
        logIn();
        MainActivity main = start();
        awaitText(main, "静安寺地下停车场");
        main.findViewById(R.id.rl_searchstall).performClick();
        awaitText(main, "0米");
        return main;
    }

    /** The map's search bar opens the place search; its field has the focus. */
    private static AutoCompleteTextView openThePlaceSearch(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.relative_search).performClick();
        awaitText(main, null);
        AutoCompleteTextView input = (AutoCompleteTextView) main.findViewById(R.id.edit_search);
        shadowOf(main).setCurrentFocus(input);
        return input;
    }

    /**
     * Only visible children are searched, using every text in each row's view tree. A lot scrolled
     * out of view fails with an AssertionError naming it, which is why callers scroll with
     * setSelection first.
     */
    private static View rowOf(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<String>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not shown");
    }

    /**
     * Names are matched exactly. The first lot with the name is returned, or null when none has
     * it.
     */
    private static Parking findByName(List<Parking> lots, String name) {
        for (Parking lot : lots) {
            if (lot.getParkingName().equals(name)) {
                return lot;
            }
        }
        return null;
    }

    /**
     * Only the package name is filled in, on the PackageInfo and on its ApplicationInfo.
     */
    private static PackageInfo packageInfo(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    /**
     * Views are matched by content description and the first match is clicked. An empty result
     * throws IndexOutOfBoundsException.
     */
    private static void clickMenu(MainActivity main, String title) {
        ArrayList<View> found = new ArrayList<View>();
        main.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    /** The screen offset of a point from the map's centre, by the Web Mercator projection the map draws with. */
    private static float[] offsetTo(MapView map, LatLng point) {
        LatLng target = map.getMap().getCameraPosition().target;
        // The world is 256 × 2^zoom density-independent pixels wide, scaled by density. At zoom 15
        // and density 2 that is 256 × 32768 × 2 = 16,777,216 px, so 0.01° of longitude comes to
        // 0.01 / 360 × 16,777,216 ≈ 466 px.
        double size = 256 * Math.pow(2, map.getMap().getCameraPosition().zoom)
                * map.getResources().getDisplayMetrics().density;
        // x is linear in longitude. y is the difference of Mercator values, which shrink as
        // latitude grows, so a point north of the centre gets a negative (upward) offset, since
        // screen y grows downward.
        return new float[] {(float) ((point.longitude - target.longitude) / 360 * size),
                (float) ((mercatorY(point.latitude) - mercatorY(target.latitude)) * size)};
    }

    private static double mercatorY(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        // Gives Mercator y on a 0..1 scale with the equator at 0.5: at latitude 0, s = 0 and
        // log(1) = 0, giving 0.5. Northern latitudes give smaller values.
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /** A finger drags the map so that point comes to its centre. */
    private static void drag(MapView map, LatLng point) {
        float[] offset = offsetTo(map, point);
        // The finger goes down at the centre and moves by the negative offset. The map follows the
        // finger, so the content at the offset slides to the centre, and UP at the final spot ends
        // the gesture.
        touch(map, MotionEvent.ACTION_DOWN, new float[] {0, 0});
        touch(map, MotionEvent.ACTION_MOVE, new float[] {-offset[0], -offset[1]});
        touch(map, MotionEvent.ACTION_UP, new float[] {-offset[0], -offset[1]});
    }

    /** A finger taps the map at point. */
    private static void tap(MapView map, LatLng point) {
        float[] offset = offsetTo(map, point);
        // DOWN and UP at the point's own screen position make a tap there.
        touch(map, MotionEvent.ACTION_DOWN, offset);
        touch(map, MotionEvent.ACTION_UP, offset);
    }

    private static void touch(MapView map, int action, float[] offset) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime and metaState is 0. The offset from
        // the centre is turned into view-local pixels.
        MotionEvent event = MotionEvent.obtain(now, now, action, map.getWidth() / 2f + offset[0],
                map.getHeight() / 2f + offset[1], 0);
        map.dispatchTouchEvent(event);
        // recycle hands the event back to MotionEvent's pool once dispatched, so it must not be
        // touched afterwards.
        event.recycle();
    }
}
