// Stand-in for the AMap location SDK (com.amap.api.location, not on Maven Central):
// a location: the place, or an error code (0 = located) and its text.
package com.amap.api.location;

/**
 * Unlike the SDK's AMapLocation, which extends android.location.Location, this stub is a plain
 * class, so it can't be passed where a Location is expected.
 */
public class AMapLocation {
    public static final int LOCATION_SUCCESS = 0;
    /** ERROR_CODE_FAILURE_LOCATION: no location could be had. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    public static final int LOCATION_TYPE_GPS = 1;

    int errorCode;
    String errorInfo = "success";
    double latitude;
    double longitude;
    double altitude;
    float accuracy;
    float speed;
    String address = "";
    String country = "";
    String province = "";
    String city = "";
    String district = "";
    String street = "";
    String cityCode = "";
    String adCode = "";
    String locationDetail = "";
    int locationType;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    @Override
    public String toString() {
        return "AMapLocation{" + errorCode + " " + errorInfo + " " + latitude + "," + longitude + " " + address + "}";
    }
}
