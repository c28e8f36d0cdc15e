/*
 * Shows nearby parking lots on a map and an info panel for one chosen lot, with an appointment or
 * navigation action for it. The camera starts on a lot passed in the arguments, or on a fixed
 * fallback point. The map then asks this class, as its location source, for one location fix. That
 * fix re-centres the camera on a search result, the device position or the passed lot, loads the
 * parking list and stops locating. Markers are drawn from parkingList, and their icons are redrawn
 * when a lot is selected. `currentPos`, `parkingList`, `markers` and `parking` are state shared
 * across the lifecycle, location, camera and click callbacks. Camera and touch listeners are
 * registered only once refreshMarkers runs.
 */
package app.parking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.lorrato.pshare.MobileApplication;
import com.lorrato.pshare.R;
import com.lorrato.pshare.model.CustomerInfo;
import com.lorrato.pshare.model.Parking;
import com.lorrato.pshare.model.Request;
import com.lorrato.pshare.view.BindingPhoneDialog;
import com.lorrato.pshare.view.CommonDialog;
import com.lorrato.pshare.view.button.CustomButton;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import mobi.brisatia.mobile.actionbar.ActionMenu;
import mobi.brisatia.mobile.actionbar.ActionMenuItem;
import mobi.brisatia.mobile.base.BaseContentFragment;
import mobi.brisatia.mobile.base.FragmentInfo;
import mobi.brisatia.mobile.utils.BitmapUtils;
import mobi.brisatia.mobile.utils.DeviceInfo;

public class ParkingMapFragment extends BaseContentFragment implements AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMapTouchListener, View.OnClickListener, AMap.OnMarkerClickListener,
        LocationSource, AMapLocationListener {
    /**
     * parking of belong to current location
     */
    List<Parking> parkingList;

    /**
     * Position of a place picked on the search screen, set in onFragmentResult. The next
     * successful location fix uses it once as the camera target in place of the device position,
     * then sets it back to null.
     */
    private LatLng searchedPosition;
    /**
     * current location of camera
     */
    LatLng currentPos;

    /**
     * current zoom level
     */
    float zoomLevel = 18;
    /**
     * Page data of car list
     */
    int carPage = 1;
    /**
     * Page data of car collection
     */
    int collectionPage = 1;

    /**
     * info content show when click marker of parking
     */
    RelativeLayout infoWindow;

    /**
     * price info of parking
     */
    private TextView normalPriceText;

    /**
     * distance between current location and parking
     */
    private TextView distanceText;

    /**
     * text of appoint button
     */
    private TextView appointmentText;

    /**
     * layout of appoint button
     */
    private LinearLayout appointmentLayout;
    /**
     * layout of parking detail
     */
    private LinearLayout parkingDetailLayout;
    /**
     * parking name
     */
    private TextView parkNameText;
    /**
     * myLocationButton show current location
     */
    private CustomButton myLocationButton;

    /**
     * jump to parking about home
     */
    private CustomButton homeButton;

    /**
     * jump to parking about office
     */
    private CustomButton officeButton;

    /**
     * search parking by collection
     */
    private CustomButton collectionButton;

    /**
     * jump parking by search
     */
    private RelativeLayout searchLayout;

    /**
     * prompt info about move map
     */
    LinearLayout promptLayout;

    /**
     * Only ever written as false, by resetState.
     */
    private boolean pending;

    /**
     * can have network
     */
    boolean networkFlag = false;

    /**
     * Availability value that marks a lot as full when it equals getParkingCanUse(). The same
     * string is also drawn as white text on the marker icon of a full lot.
     */
    private static final String FULL_FLAG = "0";
    private static final String TRUE = "1";

    /**
     * Lot passed in the fragment arguments. When set, it wins over the device position as the
     * camera target, and its marker gets the expanded icon in addParkingMarkers.
     */
    private Parking parking;
    /**
     * Home and office lots from the arguments. They are used by the home and office buttons; when
     * null, those buttons show a dialog instead.
     */
    private Parking homeParking;
    private Parking officeParking;

    AMap aMap;
    private MapView mapView;

    /**
     * Data of current user
     */
    CustomerInfo customerInfo;
    /**
     * Copied from the session's customer info in onCreate. They stay null when the session has no
     * customer, and searchCollection and loadCarList still send customerId then.
     */
    String customerId;
    String customerMobile;

    /**
     * Listener the map hands over in activate; it is non-null only between activate and
     * deactivate. onLocationChanged drops every fix while it is null, so fixes that arrive after
     * deactivate have no effect.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Set back to null in deactivate so that the next activate builds a new proxy and asks for
     * updates again.
     */
    private LocationManagerProxy locationManager;
    /**
     * Last successful fix. It stays null until the first fix, and the my-location button does
     * nothing while it is null.
     */
    private AMapLocation lastLocation;
    /**
     * Markers created by the last addParkingMarkers call. Each one carries its Parking as its
     * object; refreshMarkerIcons loops over them, and onLocationChanged skips re-centring on the
     * device while the list is non-empty.
     */
    private List<Marker> markers = new ArrayList<Marker>();
    /**
     * Last tapped marker; onMapClick hides its info window.
     */
    private Marker selectedMarker;

    private ImageView serviceImage;
    BindingPhoneDialog bindingPhoneDialog;

    /**
     * True only while the most recent touch event on the map was ACTION_UP. It gates the
     * camera-finish query.
     */
    boolean touchReleased=false;

    @Override
    protected void findViews(View view) {
        carPage = 1;
        collectionPage = 1;
        infoWindow = (RelativeLayout) view.findViewById(R.id.rl_infowindow);
        normalPriceText = (TextView) view.findViewById(R.id.tv_normal_price);
        distanceText=(TextView) view.findViewById(R.id.tv_distance);
        appointmentText=(TextView) view.findViewById(R.id.text_parking_na_or_appointment);
        appointmentLayout=(LinearLayout) view.findViewById(R.id.linear_na_or_appointment);
        parkingDetailLayout=(LinearLayout) view.findViewById(R.id.linear_parking_detail);
        parkNameText=(TextView) view.findViewById(R.id.tv_map_park_name);
        promptLayout = (LinearLayout) view.findViewById(R.id.linear_prompt);
        myLocationButton = (CustomButton) view.findViewById(R.id.btn_my_location);
        homeButton = (CustomButton) view.findViewById(R.id.btn_home);
        officeButton = (CustomButton) view.findViewById(R.id.btn_office);
        collectionButton = (CustomButton) view.findViewById(R.id.btn_collection);
        searchLayout = (RelativeLayout) view.findViewById(R.id.relative_search);
        serviceImage = (ImageView) view.findViewById(R.id.image_service);
        myLocationButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        officeButton.setOnClickListener(this);
        collectionButton.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    /**
     * Builds one string with a header line, then one line per city with its name, city code and ad
     * code, and shows it as a toast. An empty list gives the header alone.
     */
    private void showCityList(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
        showToast(infomation);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        promptLayout.setVisibility(View.INVISIBLE);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        setTitle("找个车位");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs aMap from initViews, which is why onActivityCreated calls initViews first.
        initMapCamera();
        serviceImage.setOnClickListener(new ServiceClickListener2(this));
    }

    /**
     * Get parameter from pre fragment
     *
     * @param bundle
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each argument is read only when its key is present, so a missing key leaves the field
        // null rather than overwriting it.
        if (getArguments() != null) {
            if (getArguments().containsKey("parking")) {
                this.parking = getArguments().getParcelable("parking");
            }
            if (getArguments().containsKey("homeParking")) {
                this.homeParking = getArguments().getParcelable("homeParking");
            }
            if (getArguments().containsKey("officeParking")) {
                this.officeParking = getArguments().getParcelable("officeParking");
            }
        }
        // A missing session or a missing customerInfo key leaves customerInfo, customerId and
        // customerMobile null.
        if (app.getSession() != null && app.getSession().containsKey("customerInfo")) {
            customerInfo = (CustomerInfo) app.getSession().getSerializable("customerInfo");
            if (customerInfo != null) {
                customerId = customerInfo.getCustomer_Id();
                customerMobile = customerInfo.getCustomer_mobile();
            }
        }

    }

    /**
     * Called from both onCreateView and onDestroy, so a rebuilt view starts with both flags false.
     */
    private void resetState() {
        pending = false;
        networkFlag = false;
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super result is ignored; the layout inflated here is the root used by findViews.
        super.onCreateView(inflater, container, savedInstanceState);
        resetState();
        View root = inflater.inflate(R.layout.fragment_map, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        Log.e(TAG, "onViewCreated");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must come before initData: initViews obtains aMap, and initData moves its
        // camera and configures it.
        initViews(savedInstanceState);
        initData(savedInstanceState);
        Log.e(TAG, "onActivityCreated");
    }

    /**
     * Picks the first camera target before any location fix. With a passed lot it centres on that
     * lot's coordinates; with none it centres on the fixed fallback point and warns when there is
     * no network.
     */
    private void initMapCamera() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        if (parking != null) {
            currentPos = null;
            Log.e(TAG, "bundleParking != null");
            // Coordinates are stored as strings, so a value that is not numeric makes
            // Double.parseDouble throw NumberFormatException here.
            currentPos = new LatLng(Double.parseDouble(parking.getParkingLatitude()), Double.parseDouble(parking.getParkingLongitude()));
            Log.e(TAG, "init");
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPos, zoomLevel));
        } else {
            /**
             * 没有传入停车场时 设置到上海的经纬度位置
             */
            Log.e(TAG, "bundleParking == null");
            currentPos = null;
            currentPos = new LatLng(31.22, 121.48);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPos, zoomLevel));
            if (!MobileApplication.instance.getAppManager().isNetworkConnected()) {
                showMessageDialog(R.string.no_network);
            }
        }
        // Must run last: it registers this class as the location source, which starts the single
        // location request that re-centres the map and loads parking.
        configureMap();
    }

    /**
     * Configure map
     */
    private void configureMap() {
        // Setting this class as the source and enabling my-location makes the map call activate,
        // which starts the location request.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        // Reapplies zoomLevel (18) after the camera moves above, so every later newLatLngZoom call
        // uses the same zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        aMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
        aMap.getUiSettings().setCompassEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location updates while paused. A fix that arrives later is dropped because
        // locationListener is null by then.
        deactivate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        resetState();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationListener = listener;
        // A proxy that already exists is reused, so a repeated activate only swaps in the new
        // listener and does not register a second request.
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(getActivity());
            // Network-based fixes, at most one per 60 000 ms and only after the device has moved
            // at least 10 m.
            locationManager.requestLocationData(LocationProviderProxy.AMapNetwork, 60 * 1000, 10, this);
            /**
             * 需要提供的参数有：
             * 第1个参数是定位的provider，必选
             * 第2个参数是最小的定位间隔，必选，以毫秒为单位
             * 第3个参数是最小的定位距离，必选，以米为单位
             * 第4个参数是一个定位广播的监听类，必须
             */
            showToast("正在定位中....");
            Log.e(TAG, "activate");
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        Log.e(TAG, "deactivate");
        // Clearing the listener first means a fix still in flight is ignored by onLocationChanged.
        locationListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        locationManager = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are used only while activated and only when the SDK reports error code 0. Any
        // other code is ignored, and locating stays active.
        if (locationListener != null && amapLocation != null) {
            Log.e(TAG, "xiaoming net =" + networkFlag);
            if (amapLocation.getAMapException().getErrorCode() == 0) {
                Log.e(TAG, "onLocationChanged 0");
                // With no network, the camera is sent to the fallback point, but processing
                // continues. The branches below can then move the camera again.
                if (!MobileApplication.instance.getAppManager().isNetworkConnected()) {
                    this.showMessageDialog(R.string.no_network);
                    currentPos = null;
                    currentPos = new LatLng(31.22, 121.48);
                    Log.e(TAG, "onLocationChanged showTipDialog");
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPos, zoomLevel));
                }
                lastLocation = amapLocation;
                // Passes the fix to the map so it draws the device position marker.
                locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                Double geoLat = amapLocation.getLatitude();
                Double geoLng = amapLocation.getLongitude();
                // Order of camera targets: a pending search result first, then the device position
                // when no lot was passed, and otherwise the passed lot. For example, after picking
                // a place in search, the next fix moves the camera to that place and clears
                // searchedPosition.
                if (searchedPosition != null) {
                    currentPos = null;
                    currentPos = new LatLng(searchedPosition.latitude, searchedPosition.longitude);
                    Log.e(TAG, "onLocationChanged poiItem");
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(searchedPosition, zoomLevel));
                    searchedPosition = null;
                } else if (parking == null) {
                    currentPos = null;
                    currentPos = new LatLng(geoLat, geoLng);
                    Log.e(TAG, "onLocationChanged bundleParking == null");
                    // Only re-centres on the device while no markers exist yet, so a fix does not
                    // pull the camera away from markers already drawn.
                    if (markers.size() == 0) {
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPos, zoomLevel));
                    }
                } else {
                    currentPos = null;
                    Log.e(TAG, "bundleParking != null");
                    currentPos = new LatLng(Double.parseDouble(parking.getParkingLatitude()), Double.parseDouble(parking.getParkingLongitude()));
                    Log.e(TAG, "init");
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPos, zoomLevel));
                }
                // currentPos is set in every branch above, so the parking search always has a
                // position. deactivate then stops locating after this one fix is handled.
                loadParkingList();
                deactivate();
            }
        }

    }

    /**
     * With a non-empty list it draws the markers and highlights the passed lot, if any. It then
     * always queries parking at currentPos and only then starts listening for camera moves and
     * touches.
     */
    final void refreshMarkers() {
        if (parkingList != null && parkingList.size() > 0) {
            if (parking != null) {
                showParkingInfo(parking, null);
                addParkingMarkers(parkingList, parking);
            } else {
                addParkingMarkers(parkingList, null);
            }
        }
        searchParkingAt(currentPos);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);
    }

    final void clearSelection() {
        // Passing null makes every marker use its normal, unselected icon.
        refreshMarkerIcons(null);
    }


    private void searchParkingAt(LatLng currentPos) {
        // Coordinates are sent as decimal strings built by string concatenation.
        Request.getIsParking(getActivity(), TAG, currentPos.latitude + "", currentPos.longitude + "", new NearbyParkingCallback(this));
    }

    /**
     * Draws from the cached list when one exists; otherwise it asks the server for lots near
     * currentPos and hands the result to ParkingPreloadCallback.
     */
    private void loadParkingList() {
        Log.e(TAG, "initMarker  currentPos geoLat.toString() =" + currentPos.latitude + "  geoLng.toString() = " + currentPos.longitude);
        if (parkingList != null && parkingList.size() > 0) {
            refreshMarkers();
        } else {
            Request.searchParkListByLL(getActivity(), TAG, currentPos.latitude + "", currentPos.longitude + "", new ParkingPreloadCallback(this));
        }
    }

    /**
     * One-button dialog with no click listener on its confirm button.
     */
    private void showMessageDialog(int message) {
        final CommonDialog dialog = CommonDialog.creatDialog(getActivity());
        dialog.setMessage(message);
        dialog.setCenterButtonInfo(getActivity().getString(R.string.confirm), null);
        dialog.show();
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Hides the move prompt as soon as the camera starts moving.
        if (promptLayout.getVisibility() != View.INVISIBLE) {
            promptLayout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // currentPos is never null here: initMapCamera sets it before refreshMarkers registers
        // this listener.
        Log.e(TAG, "onCameraChangeFinish  currentPos geoLat.toString() =" + currentPos.latitude + "  geoLng.toString() = " + currentPos.longitude);
        Log.e(TAG, "onCameraChangeFinish");
        // Only queries after a gesture whose last touch event was ACTION_UP. Any other action,
        // including a move, clears the flag. The query asks about the final camera position, which
        // the callback then makes currentPos.
        if (touchReleased) {
            Request.getIsParking(getActivity(), TAG, cameraPosition.target.latitude + "", cameraPosition.target.longitude + "", new CameraMoveCallback(this,cameraPosition));
        }

    }

    @Override
    public void onTouch(MotionEvent event) {
        Log.e(TAG, "onTouch");
        // A cancelled gesture also lands in the last branch, so it never triggers the query.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchReleased = false;
            Log.e(TAG, "onTouch ACTION_DOWN");
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchReleased = true;
            Log.e(TAG, "onTouch ACTION_UP");
        } else {
            touchReleased=false;
            Log.e(TAG, "onTouch else");
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Only the SDK info window is hidden; the infoWindow layout of this fragment keeps its
        // visibility.
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
        }
    }

    /**
     * AMapLocationListener also requires the platform LocationListener methods. Fixes come through
     * the AMapLocation overload, so these stay empty.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }


    /**
     * Rebuilds the markers list with one marker per lot. Icon rules: an open lot (isOpen 1) gets
     * the daidv icon with no text. A lot that is not open and is full gets mandv with the full
     * flag drawn on it. A cooperating lot that is not full gets daidv. Any other lot gets kongdv
     * with its availability value drawn on it. The lot whose id matches `parking` gets an expanded
     * icon instead.
     */
    public void addParkingMarkers(List<Parking> parkingList, Parking parking) {
        if (parkingList != null && parkingList.size() > 0) {
            markers.clear();
            for (int i = 0; i < parkingList.size(); i++) {
                final Parking parkingData = parkingList.get(i);
                MarkerOptions markerOption = new MarkerOptions();

                markerOption.position(new LatLng(Double.parseDouble(parkingData.getParkingLatitude()), Double.parseDouble(parkingData.getParkingLongitude())));
                markerOption.title(parkingData.getParkingName()).snippet(parkingData.getParkingAddress());
                // Every marker is draggable; dragging moves only the icon, not the lot's stored
                // coordinates.
                markerOption.draggable(true);
                if (parkingData.getIsOpen() == 1) {
                    Bitmap bmp=null;
                    if(parking!=null){
                        // Lots are matched by getParkingId().equals, so the passed lot's id must
                        // not be null.
                        if (parking.getParkingId().equals(parkingData.getParkingId())) {
                           bmp = BitmapFactory.decodeResource(getResources(), R.drawable.expand_n_map);
                        } else {
                           bmp = BitmapFactory.decodeResource(getResources(), R.drawable.daidv);
                        }
                    }else {
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.daidv);
                    }

                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(bmp));
                } else {
                    if (parkingData.getIsCooperate() == 1) {
                        if (parkingData.getParkingCanUse() != null && parkingData.getParkingCanUse().equals(FULL_FLAG)) {
                            Bitmap bmp;
                            if(parking!=null){
                                if (parking.getParkingId().equals(parkingData.getParkingId())) {
                                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.expand_n_map);
                                } else {
                                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mandv);
                                }
                            }else {
                                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mandv);
                            }

                            // Text is centred horizontally and set one density unit above the
                            // middle. For a 40×60 px bitmap at density 2, that is (20, 28) with a
                            // 30 px text size.
                            Bitmap bitmap = BitmapUtils.addWatermark(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2 - 1 * DeviceInfo.getDensity(getActivity()), FULL_FLAG, getResources().getColor(R.color.color_ff_ff_ff), (int) (15 * DeviceInfo.getDensity(getActivity())), 100);
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        } else {
                            Bitmap bmp;
                            if(parking!=null){
                                if (parking.getParkingId().equals(parkingData.getParkingId())) {
                                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.expand_n_map);
                                } else {
                                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.daidv);
                                }
                            }else {
                                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.daidv);
                            }

                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(bmp));
                        }
                    } else {
                        if (parkingData.getParkingCanUse() != null && parkingData.getParkingCanUse().equals(FULL_FLAG)) {
                            Bitmap bmp;
                            if(parking!=null){
                                if (parking.getParkingId().equals(parkingData.getParkingId())) {
                                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.expand_n_map);
                                } else {
                                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mandv);
                                }
                            }else {
                                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mandv);
                            }

                            Bitmap bitmap = BitmapUtils.addWatermark(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2 - 1 * DeviceInfo.getDensity(getActivity()), FULL_FLAG, getResources().getColor(R.color.color_ff_ff_ff), (int) (15 * DeviceInfo.getDensity(getActivity())), 100);
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        } else if (parkingData.getParkingCanUse() != null && parkingData.getParkingCanUse().equals(FULL_FLAG)) {
                            Bitmap bmp;
                            if(parking!=null){
                                if (parking.getParkingId().equals(parkingData.getParkingId())) {
                                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.expand_n_map);
                                } else {
                                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mandv);
                                }
                            }else {
                                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.mandv);
                            }


                            Bitmap bitmap = BitmapUtils.addWatermark(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2 - 1 * DeviceInfo.getDensity(getActivity()), FULL_FLAG, getResources().getColor(R.color.color_ff_ff_ff), (int) (15 * DeviceInfo.getDensity(getActivity())), 100);
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        } else {
                            Bitmap bmp;
                            if(parking!=null){
                                if (parking.getParkingId().equals(parkingData.getParkingId())) {
                                    // The uses expanded_map rather than expand_n_map, so the
                                    // selected lot keeps a separate highlighted look.
                                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.expand_map);
                                } else {
                                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.kongdv);
                                }
                            }else {
                                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.kongdv);
                            }
                            // This draws the lot's availability value itself on the icon, rather
                            // than the full flag.
                            Bitmap bitmap = BitmapUtils.addWatermark(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2 - 1 * DeviceInfo.getDensity(getActivity()), parkingData.getParkingCanUse(), getResources().getColor(R.color.color_ff_ff_ff), (int) (15 * DeviceInfo.getDensity(getActivity())), 100);
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        }

                    }

                }
                // The anchor puts the lot's position at the bottom edge, 20% in from the left edge
                // of the icon.
                markerOption.anchor(0.2f, 1);
                Marker marker = aMap.addMarker(markerOption);
                // The attached Parking is what onMarkerClick and refreshMarkerIcons cast back out
                // of the marker.
                marker.setObject(parkingData);
                markers.add(marker);

            }
        } else {
            // An empty or null list shows this toast and leaves the existing markers list as it
            // was.
            showToast("附近没有停车场");
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.e(TAG, "onMarkerClick");
        // Returning true consumes the tap, so the SDK shows no default info window and does not
        // move the camera; the fragment's own panel is shown instead.
        infoWindow.setVisibility(View.VISIBLE);
        selectedMarker = marker;
        Parking parking = (Parking) marker.getObject();
        showParkingInfo(parking, marker);
        refreshMarkerIcons(parking);
        return true;
    }

    /**
     * Applies the same icon rules as addParkingMarkers to markers that already exist, highlighting
     * the lot whose id matches `parking`. With null, no marker is highlighted. Bitmaps are decoded
     * again for each marker on every call.
     */
    void refreshMarkerIcons(Parking parking) {
        Bitmap bmp;
        for (Marker marker : markers) {
            if (((Parking) marker.getObject()).getIsOpen() == 1) {
                if(parking!=null){
                    if (parking.getParkingId().equals(((Parking) marker.getObject()).getParkingId())) {
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.expand_n_map);
                    } else {
                        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.daidv);
                    }
                }else {
                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.daidv);
                }

                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
            } else {
                if (((Parking) marker.getObject()).getIsCooperate() == 1) {
                    if (((Parking) marker.getObject()).getParkingCanUse() != null && ((Parking) marker.getObject()).getParkingCanUse().equals(FULL_FLAG)) {
                        Bitmap bmp2;
                        if(parking!=null){
                            if (parking.getParkingId().equals(((Parking) marker.getObject()).getParkingId())) {
                                bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.expand_n_map);
                            } else {
                                bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.mandv);
                            }
                        }else {
                            bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.mandv);
                        }
                        Bitmap bitmap = BitmapUtils.addWatermark(bmp2, bmp2.getWidth() / 2, bmp2.getHeight() / 2 - 1 * DeviceInfo.getDensity(getActivity()), FULL_FLAG, getResources().getColor(R.color.color_ff_ff_ff), (int) (15 * DeviceInfo.getDensity(getActivity())), 100);
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    } else {
                        if(parking!=null){
                            if (parking.getParkingId().equals(((Parking) marker.getObject()).getParkingId())) {
                                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.expand_n_map);
                            } else {
                                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.daidv);
                            }
                        }else {
                            bmp = BitmapFactory.decodeResource(getResources(), R.drawable.daidv);
                        }

                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
                    }
                } else {
                    // The literal "0" here is the same value as FULL_FLAG.
                    if (((Parking) marker.getObject()).getParkingCanUse() != null && ((Parking) marker.getObject()).getParkingCanUse().equals("0")) {
                        Bitmap bmp3;
                        if(parking!=null){
                            if (parking.getParkingId().equals(((Parking) marker.getObject()).getParkingId())) {
                                bmp3 = BitmapFactory.decodeResource(getResources(), R.drawable.expand_n_map);
                            } else {
                                bmp3 = BitmapFactory.decodeResource(getResources(), R.drawable.mandv);
                            }
                        }else {
                            bmp3 = BitmapFactory.decodeResource(getResources(), R.drawable.mandv);
                        }

                        Bitmap bitmap = BitmapUtils.addWatermark(bmp3, bmp3.getWidth() / 2, bmp3.getHeight() / 2 - 1 * DeviceInfo.getDensity(getActivity()), FULL_FLAG, getResources().getColor(R.color.color_ff_ff_ff), (int) (15 * DeviceInfo.getDensity(getActivity())), 100);
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    } else if (((Parking) marker.getObject()).getParkingCanUse() != null && ((Parking) marker.getObject()).getParkingCanUse().equals(FULL_FLAG)) {
                        Bitmap bmp3;
                        if(parking!=null){
                            if (parking.getParkingId().equals(((Parking) marker.getObject()).getParkingId())) {
                                bmp3 = BitmapFactory.decodeResource(getResources(), R.drawable.expand_n_map);
                            } else {
                                bmp3 = BitmapFactory.decodeResource(getResources(), R.drawable.mandv);
                            }
                        }else {
                            bmp3 = BitmapFactory.decodeResource(getResources(), R.drawable.mandv);
                        }

                        Bitmap bitmap = BitmapUtils.addWatermark(bmp3, bmp3.getWidth() / 2, bmp3.getHeight() / 2 - 1 * DeviceInfo.getDensity(getActivity()), FULL_FLAG, getResources().getColor(R.color.color_ff_ff_ff), (int) (15 * DeviceInfo.getDensity(getActivity())), 100);
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    } else {
                        Bitmap bmp4;
                        if(parking!=null){
                            if (parking.getParkingId().equals(((Parking) marker.getObject()).getParkingId())) {
                                bmp4 = BitmapFactory.decodeResource(getResources(), R.drawable.expand_map);
                            } else {
                               bmp4 = BitmapFactory.decodeResource(getResources(), R.drawable.kongdv);
                            }
                        }else {
                            bmp4 = BitmapFactory.decodeResource(getResources(), R.drawable.kongdv);
                        }


                        // Concatenating with "" turns a null availability into the text "null".
                        Bitmap bitmap = BitmapUtils.addWatermark(bmp4, bmp4.getWidth() / 2, bmp4.getHeight() / 2 - 1 * DeviceInfo.getDensity(getActivity()), "" + ((Parking) marker.getObject()).getParkingCanUse(), getResources().getColor(R.color.color_ff_ff_ff), (int) (15 * DeviceInfo.getDensity(getActivity())), 100);
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    }

                }

            }
        }
    }

    /**
     * A non-null marker means the call came from a tap, and only then is a full lot checked for
     * the full-lot dialog. Calls from code pass null and skip that check.
     */
    void showParkingInfo(Parking parking, Marker marker) {
        infoWindow.setVisibility(View.VISIBLE);
        if (parking != null) {
            if (marker != null) {
                if (parking.getParkingCanUse() != null && parking.getParkingCanUse().equals(FULL_FLAG)) {
                    showFullDialog();
                }
            }
            parkNameText.setText(parking.getParkingName());
            // A lot with isCooperate 1 shows a fixed message. Any other lot shows its time window
            // and price per use, built from the start time, stop time and share price.
            if(parking.getIsCooperate() == 1){
                normalPriceText.setText(R.string.this_parking_not_coop_go_to);
            }else{
                StringBuffer sb = new StringBuffer().append(getString(R.string.coupon_shiduan_)).append(parking.getStartTime()).append("-")
                        .append(parking.getStopTime()).append(",").append(parking.getSharePrice()).append(getString(R.string.yuan)).append("/").append("次");
                normalPriceText.setText(sb.toString());
            }

            // getLen is a distance in metres held as a string. 1534 becomes "1.53千米"; 850.7 is cut
            // to "850米" by the int cast. A string that is not numeric makes Float.valueOf throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(parking.getLen())) {
                float distance = Float.valueOf(parking.getLen());
                final String distanceString;
                if (distance >= 1000) {
                    distanceString = String.format("%.2f千米", distance / 1000);
                } else {
                    distanceString = String.format("%d米", (int) distance);
                }
                distanceText.setText(distanceString);
            } else {
                distanceText.setText("");
            }

            // && binds tighter than ||, so this means (full) or (isCooperate 1). Those lots get
            // navigation; all others get appointment.
            if (parking.getParkingCanUse() != null&&parking.getParkingCanUse().equals(FULL_FLAG)||parking.getIsCooperate()==1) {
                showNavigationAction(parking);
            } else {
                showAppointmentAction(parking);
            }
            // Replaces the detail click handler on each call, so it always refers to the lot shown
            // last.
            parkingDetailLayout.setOnClickListener(new ParkingDetailClickListener(this,parking));
        }
    }

    private void showAppointmentAction(final Parking parking) {
        // The same layout serves both actions; each call replaces its label and its click
        // listener.
        appointmentText.setText(R.string.appointment);
        appointmentLayout.setOnClickListener(new ParkingNavigateClickListener(this,parking));
    }


    private void showNavigationAction(final Parking parking) {
        appointmentText.setText(R.string.dao_hang);
        appointmentLayout.setOnClickListener(new ParkingNavigateClickListener2(this,parking));
    }

    /**
     * Builds a dialog that cannot be cancelled, with one confirm button bound to
     * DialogClickListener, and returns it.
     */
    private CommonDialog showFullDialog() {
        CommonDialog dialog_full = CommonDialog.creatDialog(getContext());
        dialog_full.setTitle("提示");
        dialog_full.setCancelable(false);
        dialog_full.setMessage("该停车场车位已满，请前往其他车场，您也可以呼叫车管家为您服务");

        dialog_full.setCenterButtonInfo("确定", new DialogClickListener(this));
        return dialog_full;
    }

    @Override
    public void onClick(View v) {
        if (v == myLocationButton) {
            // Uses the cached fix rather than a new location request, since locating was stopped
            // after the first fix.
            if (lastLocation != null) {
                Double currentLatitude = lastLocation.getLatitude();
                Double currentLongitude = lastLocation.getLongitude();
                currentPos = null;
                currentPos = new LatLng(currentLatitude, currentLongitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPos, zoomLevel));
                searchParkingAt(currentPos);
            }
        } else if (v == homeButton) {
            navigateHome();

        } else if (v == officeButton) {
            navigateOffice();

        } else if (v == collectionButton) {
            searchCollection();
        } else if (v == searchLayout) {
            // Opens the search screen with request code 1; onFragmentResult accepts only that
            // code.
            replaceFragment(MapSearchFragment.class, "MapSearchFragment", null, 1);
        }
    }

    @Override
    protected boolean onMenuActionCreated(ActionMenu menu) {
        super.onMenuActionCreated(menu);
        // Menu id 1 is the id onMenuActionSelected switches on to open the list view.
        menu.addMenu(1, R.string.stop_car_list, R.drawable.map_list, 1);
        return true;
    }

    /**
     * Jump to map with parking about home
     */
    private void navigateHome() {
        // Centres the camera on the home lot, fills the info panel and highlights its marker.
        // Without a home lot, a dialog that cannot be cancelled is shown instead.
        if (homeParking != null) {
            currentPos = null;
            currentPos=new LatLng(Double.parseDouble(homeParking.getParkingLatitude()),Double.parseDouble(homeParking.getParkingLongitude()));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPos, zoomLevel));
            showParkingInfo(homeParking,null);
            refreshMarkerIcons(homeParking);
        } else {
            CommonDialog dialog = CommonDialog.creatDialog(getContext());
            dialog.setMessage(R.string.please_set_home_park_);
            dialog.setCancelable(false);
            dialog.setCenterButtonInfo(getActivity().getResources().getString(R.string.common_dialog_confirm), new ConfirmDialogClickListener(this));
            dialog.show();
        }

    }

    /**
     * Jump to map with parking about office
     */
    private void navigateOffice() {
        // Mirrors navigateHome for the office lot, with CancelDialogClickListener on the dialog's
        // button.
        if (officeParking != null) {
            currentPos = null;
            currentPos=new LatLng(Double.parseDouble(officeParking.getParkingLatitude()),Double.parseDouble(officeParking.getParkingLongitude()));
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPos, zoomLevel));

            showParkingInfo(officeParking,null);
            refreshMarkerIcons(officeParking);
        } else {
            CommonDialog dialog = CommonDialog.creatDialog(getContext());
            dialog.setMessage(R.string.please_set_home_park_);
            dialog.setCancelable(false);
            dialog.setCenterButtonInfo(getActivity().getResources().getString(R.string.common_dialog_confirm), new CancelDialogClickListener(this));
            dialog.show();
        }
    }


    /**
     * search parking by  collection
     */
    private void searchCollection() {
        // Asks for page collectionPage of the customer's collected lots; the result goes to
        // ParkingListCallback2.
        Request.searchParkingCollection(getActivity(), TAG, customerId, "1", collectionPage + "", new ParkingListCallback2(this));

    }

    final void loadCarList(Parking parking) {

        // Requests page carPage of the customer's cars and passes `parking` on to CarListCallback3
        // with the result.
        Request.getCarList(getActivity(), TAG, customerId, carPage, new CarListCallback3(this, parking));

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle resultData) {
        super.onFragmentResult(requestCode, resultCode, resultData);
        Log.e(TAG, "onFragmentResult");
        // Cleared first so that a cancelled search leaves no stale target for the next location
        // fix.
        searchedPosition = null;
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // For RESULT_OK on request code 1, resultData is used without a null check.
            PoiItem poiItem = resultData.getParcelable("poiitem");
            if (poiItem != null) {
                Double currentLatitude = poiItem.getLatLonPoint().getLatitude();
                Double currentLongitude = poiItem.getLatLonPoint().getLongitude();
                searchedPosition = new LatLng(currentLatitude, currentLongitude);
                // The camera moves at once. The next location fix moves it there again and then
                // clears searchedPosition.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(searchedPosition, zoomLevel));
            }

        }
    }

    @Override
    protected boolean onMenuActionSelected(ActionMenuItem item) {
        switch (item.getId()) {
            case 1:
                // A null or empty list shows a toast instead of opening the list screen.
                if (parkingList != null && parkingList.size() > 0) {
                    Bundle parkingListBundle = new Bundle();
                    // The cast only works if parkingList is an ArrayList at runtime; any other
                    // List type throws ClassCastException.
                    parkingListBundle.putParcelableArrayList("parkinglist", (ArrayList<? extends Parcelable>) parkingList);
                    replaceFragment(ParkingListFragment.class, parkingListBundle);
                } else {
                    showToast(R.string.fail_no_network_);
                }
                break;
            default:
                break;
        }
        return super.onMenuActionSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Hides the soft keyboard, if a view has focus, before handing navigation to the
        // superclass.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getCurrentFocus();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onSupportNavigateUp();
    }

    /**
     * Raw Comparator that sorts Parking objects by minDistance in ascending order.
     * Double.compareTo places NaN after every number and puts -0.0 before 0.0.
     */
    static class DistanceComparator implements Comparator {
        @Override
        public int compare(Object arg0, Object arg1) {
            double i = ((Parking) arg0).minDistance;
            double j = ((Parking) arg1).minDistance;
            return new Double(i).compareTo(new Double(j));
        }
    }

    public void registerByOther(String mmobile, String c_id, String parkid, String may_longitude, String may_latitude) {
        // Passes the arguments unchanged to Request.registByOther; the result is handled by
        // BindPhoneCallback.
        Request.registByOther(getContext(), TAG, mmobile, c_id, parkid, may_longitude, may_latitude, new BindPhoneCallback(this));
    }


}
