package com.ixvera.xiaowennuan;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoding service (a map provider's): it names the places a test registers with at(), the
 * nearest one for any point. Used with @Config(shadows = DeviceGeocoder.class).
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    private static final List<Address> PLACES = new ArrayList<>();

    /** The device is at this point (AppDriver.deviceAt), and the map service names it with the address line and city. */
    public static void at(double latitude, double longitude, String addressLine, String city) {
        AppDriver.deviceAt(latitude, longitude);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, addressLine);
        address.setLocality(city);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        PLACES.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        Address nearest = null;
        for (Address a : PLACES) {
            if (nearest == null || distance(a, latitude, longitude) < distance(nearest, latitude, longitude)) {
                nearest = a;
            }
        }
        if (nearest != null && maxResults > 0) {
            found.add(nearest);
        }
        return found;
    }

    private static double distance(Address a, double latitude, double longitude) {
        return Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude);
    }

    @Resetter
    public static void reset() {
        PLACES.clear();
    }
}
