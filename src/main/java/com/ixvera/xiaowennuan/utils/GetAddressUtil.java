/*
 * Turns a longitude/latitude pair into one Chinese address string through the platform Geocoder,
 * asking for a single result. It prefers that result's first address line and otherwise joins the
 * country, province, city, district and street names. Any failure or empty result yields "".
 */
package com.ixvera.xiaowennuan.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 经纬度转地址 (reverse geocoding with the platform Geocoder, in Chinese).
 */
public class GetAddressUtil {

    private final Context mContext;

    public GetAddressUtil(Context context) {
        mContext = context;
    }

    /**
     * The first address line for the point, e.g. "中国河南省郑州市金水区…" (country, province,
     * city, ...), or "" when none is found. Note: longitude comes first.
     */
    public String getAddress(double longitude, double latitude) {
        try {
            Geocoder geocoder = new Geocoder(mContext, Locale.CHINA);
            // Geocoder takes latitude first, so the two values are passed in the reverse of this
            // method's own parameter order.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
                    return address.getAddressLine(0);
                }
                // Fallback when there is no address line: null parts are skipped and the rest are
                // joined with no separators.
                StringBuilder sb = new StringBuilder();
                for (String part : new String[]{address.getCountryName(), address.getAdminArea(),
                        address.getLocality(), address.getSubLocality(), address.getThoroughfare()}) {
                    if (part != null) {
                        sb.append(part);
                    }
                }
                return sb.toString();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return "";
    }
}
