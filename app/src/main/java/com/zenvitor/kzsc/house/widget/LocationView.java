/*
 * A widget that embeds a Baidu map, centres it on one coordinate and draws a single marker
 * rendered from a detached pointer layout. startLocation sets up the map, draws the marker, then
 * starts a nearby search for the keyword "地铁站". When that search answers, the nearest hit's
 * distance is written into the pointer layout and the marker is redrawn. setShowType and
 * setLocation should come before startLocation, because the gesture mode and the marker text are
 * read from them when it runs. The host must forward onResume, onPause and onDestroy to the
 * embedded MapView.
 */
package com.zenvitor.kzsc.house.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.activity.map.MapActivity;
import com.zenvitor.kzsc.house.utils.DensityUtil;
import com.zenvitor.kzsc.house.utils.L;

public class LocationView extends LinearLayout {

  private BaiduMap mBaiduMap;
  private MapView mMapView;
  private TextView tv_location;
  private TextView tv_juli;
  /**
   * Defaults to 1, equal to LOCATION_TYPE.TYPE_SMALL, so a view that is never given a type acts as
   * the small preview that opens MapActivity on tap.
   */
  private int showType = 1;
  /**
   * la is parsed as the latitude and lo as the longitude in startLocation; both go unchanged to
   * MapActivity on click.
   */
  private String lo;
  private String la;
  private String location;
  private LayoutInflater inflater = null;
  /**
   * Inflated without a parent and never attached; it only serves as the template that showPointer
   * turns into the marker bitmap, so text changes reach the map only when showPointer runs again.
   */
  private View pointerView = null;

  public LocationView(Context context) {
    this(context, null);
  }

  public LocationView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LocationView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    try {
      inflate(context, R.layout.view_location, this);
      mMapView = findViewById(R.id.bmapView);
      inflater = LayoutInflater.from(context);
      pointerView = inflater.inflate(R.layout.view_location_point, null);
      tv_location =  pointerView.findViewById(R.id.tv_location);
      tv_juli =
          pointerView.findViewById(R.id.tv_juli);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void startLocation(String lo, String la) {
    try {
      this.lo = lo;
      this.la = la;
      // The fallback applies only when both are empty; if just one is empty, parseDouble below
      // throws and the catch ends the call before the marker and the search.
      if (TextUtils.isEmpty(this.la) && TextUtils.isEmpty(this.lo)) {
        this.la = "40.040051";
        this.lo = "116.318375";
      }
      mBaiduMap = mMapView.getMap();
      mBaiduMap.setOnMapClickListener(clickListener);
      mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
      float f = 15.0F;
      mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(f));
      uiSettings = mBaiduMap.getUiSettings();
      // Small mode turns off all gestures and zoom controls, so taps reach only the click
      // listener.
      if (showType == LOCATION_TYPE.TYPE_SMALL) {
        setAllGesturesEnabled(false);
        mMapView.showZoomControls(false);
      } else {
        setAllGesturesEnabled(true);
        mMapView.showZoomControls(true);
      }
      // LatLng takes latitude first, so la comes before lo.
      LatLng point = new LatLng(Double.parseDouble(this.la), Double.parseDouble(this.lo));
      showPointer(point);
      // The search result arrives later in the listener, so the marker drawn just above carries no
      // distance text yet.
      PoiSearch("地铁站", point);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void PoiSearch(String kind, final LatLng point) {
    try {
      PoiSearch mPoiSearch = PoiSearch.newInstance();
      mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
          try {
            // This log reads the first POI before the checks below; on an empty result get(0)
            // throws, the catch swallows it, and the distance text stays hidden.
            L.d(result.getAllPoi().size() + " : " + result.getAllPoi().get(0).address);
            if (result != null && result.getAllPoi() != null && result.getAllPoi().size() > 0) {
              String title = result.getAllPoi().get(0).address;
              LatLng location = result.getAllPoi().get(0).location;
              if (!TextUtils.isEmpty(title)) {
                // With a nearest address "A" and 350.7 m between the points, getDistance gives 350
                // and the text is "距A350米".
                String distance = "距" + title + getDistance(location, point) + "米";
                tv_juli.setVisibility(View.VISIBLE);
                tv_juli.setText(distance);
                // The marker must be redrawn so the bitmap captures tv_juli now that it is visible
                // and filled.
                showPointer(point);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
          try {
            L.d(result.toString());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult result) {
          try {
            L.d(result.toString());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult result) {}
      });
      // Searches within 2000 m, nearest first, asking for the first page of up to five results, of
      // which only the first is used.
      mPoiSearch.searchNearby(new PoiNearbySearchOption()
          .keyword(kind)
          .sortType(PoiSortType.distance_from_near_to_far)
          .location(point).radius(2 * 1000)
          .pageNum(0)
          .pageCapacity(5));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public int getDistance(LatLng point1, LatLng point2) {
    // The cast truncates toward zero, so 812.9 m becomes 812.
    return (int) DistanceUtil.getDistance(point1, point2);
  }

  private void showPointer(LatLng latLng) {
    try {
      // Clearing first removes every earlier overlay, so repeated calls leave one marker.
      mBaiduMap.clear();
      BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(pointerView);
      OverlayOptions option = new MarkerOptions()
          .position(latLng)
          .icon(bitmap);
      mBaiduMap.addOverlay(option);
      MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
      mBaiduMap.setMapStatus(mapStatusUpdate);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Acts only in small mode, forwarding the raw coordinate strings and the label; location is null
   * if setLocation was never called.
   */
  BaiduMap.OnMapClickListener clickListener = new BaiduMap.OnMapClickListener() {
    @Override public void onMapClick(LatLng latLng) {
      try {
        if (showType == LOCATION_TYPE.TYPE_SMALL) {
          Intent intent = new Intent(getContext(), MapActivity.class);
          intent.putExtra("KEY_LATITUDE", la);
          intent.putExtra("KEY_LONGITUDE", lo);
          intent.putExtra("key_content", location);
          getContext().startActivity(intent);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }

    @Override public void onMapPoiClick(MapPoi mapPoi) {

    }
  };


  /**
   * Each of these three lifecycle calls only forwards to the MapView; the host should call them
   * from its own matching callbacks.
   */
  public void onDestroy() {
    try {
      mMapView.onDestroy();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void onResume() {
    try {
      mMapView.onResume();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void onPause() {
    try {
      mMapView.onPause();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Assigned only in startLocation; calling setAllGesturesEnabled earlier throws
   * NullPointerException, which nothing catches.
   */
  private UiSettings uiSettings = null;

  public void setAllGesturesEnabled(boolean enabled) {
    uiSettings.setAllGesturesEnabled(enabled);
  }

  public void setLocation(String location) {
    try {
      this.location = location;
      if (tv_location != null) {
        tv_location.setText(location);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void setShowType(int showType) {
    try {
      this.showType = showType;
      // Big mode stretches the map to the full screen size; small mode keeps the size from the
      // layout.
      if (showType == LOCATION_TYPE.TYPE_BIG) {
        ViewGroup.LayoutParams lp = mMapView.getLayoutParams();
        lp.width = DensityUtil.getScreenWidth();
        lp.height = DensityUtil.getScreenHeight();
        mMapView.setLayoutParams(lp);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public static final class LOCATION_TYPE {
    public static final int TYPE_SMALL = 1;  //小图
    public static final int TYPE_BIG = 2;   //大图
  }
}
