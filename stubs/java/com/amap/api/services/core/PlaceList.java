// Part of the AMap search stand-in: the small list of places it searches instead of the AMap
// server, read once from amap-places.json on the class path (stubs/resources).
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceList {
    public static final class Place {
        public final String id, name, address, city, cityCode, adCode;
        public final double latitude, longitude;

        Place(JSONObject o) {
            id = o.optString("id");
            name = o.optString("name");
            address = o.optString("address");
            city = o.optString("city");
            cityCode = o.optString("cityCode");
            adCode = o.optString("adCode");
            latitude = o.optDouble("latitude");
            longitude = o.optDouble("longitude");
        }

        /** The keyword is in the name or the address. */
        public boolean matches(String keyword) {
            return name.contains(keyword) || address.contains(keyword);
        }

        /** An empty city means the whole country; else a city name (with or without 市), code or ad code. */
        public boolean inCity(String c) {
            if (c == null || c.length() == 0) {
                return true;
            }
            return city.equals(c) || city.equals(c + "市") || cityCode.equals(c) || adCode.equals(c);
        }

        public PoiItem toPoiItem() {
            PoiItem item = new PoiItem(id, new LatLonPoint(latitude, longitude), name, address);
            item.setCityName(city);
            return item;
        }
    }

    private static List<Place> places;

    private PlaceList() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<Place>();
            try {
                InputStream in = PlaceList.class.getClassLoader().getResourceAsStream("amap-places.json");
                if (in != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0;) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    JSONArray array = new JSONArray(out.toString("UTF-8"));
                    for (int i = 0; i < array.length(); i++) {
                        list.add(new Place(array.getJSONObject(i)));
                    }
                }
            } catch (Exception e) {
                list.clear();
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }
}
