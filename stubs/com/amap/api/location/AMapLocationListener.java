// Stand-in for the AMap location SDK (com.amap.api.location, not on Maven Central):
// receives each location.
package com.amap.api.location;

public interface AMapLocationListener extends h {
    void onLocationChanged(AMapLocation location);
}
