// Stand-in for the AMap location SDK (com.amap.api.location, not on Maven Central):
// the location client. There is no positioning here: startLocation() reports, on the main thread, the
// place that the system property "amap.location" names, written as
// "latitude,longitude[,country,province,city,district,street,cityCode,adCode]"
// (for example "39.9042,116.4074,中国,北京市,北京市,东城区,东长安街,010,110101"); without it, or if
// it can't be read, it reports error ERROR_CODE_FAILURE_LOCATION. Every interval it reports again until
// stopLocation().
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String PLACE_PROPERTY = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = readPlace();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (started && option.getInterval() > 0) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    /**
     * The context is ignored here, unlike the AMap SDK, whose client uses it to reach the device's
     * location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation readPlace() {
        AMapLocation location = new AMapLocation();
        String value = System.getProperty(PLACE_PROPERTY);
        if (value == null || value.trim().length() == 0) {
            location.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION;
            location.errorInfo = "no location: the system property " + PLACE_PROPERTY + " is not set";
            return location;
        }
        String[] parts = value.split(",", -1);
        try {
            location.latitude = Double.parseDouble(parts[0].trim());
            location.longitude = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            location.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION;
            location.errorInfo = "no location: cannot read " + PLACE_PROPERTY + "=" + value;
            return location;
        }
        location.country = part(parts, 2);
        location.province = part(parts, 3);
        location.city = part(parts, 4);
        location.district = part(parts, 5);
        location.street = part(parts, 6);
        location.cityCode = part(parts, 7);
        location.adCode = part(parts, 8);
        location.address = location.country + location.province
                + (location.city.equals(location.province) ? "" : location.city) + location.district + location.street;
        location.locationDetail = location.address;
        // Accuracy is always 10 and the type always GPS in this stub, whereas the SDK reports the
        // accuracy it measured and the source it actually used.
        location.accuracy = 10f;
        location.locationType = AMapLocation.LOCATION_TYPE_GPS;
        return location;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : "";
    }
}
