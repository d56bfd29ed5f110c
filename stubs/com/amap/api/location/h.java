// Stand-in for the AMap location SDK (com.amap.api.location, not on Maven Central):
// obfuscated listener type (the SDK's internal name for a location listener).
package com.amap.api.location;

public interface h {
}
