// Stand-in for AMap search's GeocodeResult, the answer to a forward geocode; the app asks none.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
