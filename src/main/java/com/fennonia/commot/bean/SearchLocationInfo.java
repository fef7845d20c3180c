/*
 * Holds one place result as four strings: latitude, longitude, a poi value and an address, each
 * with a plain getter and setter.
 */
package com.fennonia.commot.bean;

/***************************************************************************************
 * <p>描述： 附近地点</p>
 ***************************************************************************************/
public class SearchLocationInfo {
    /**
     * Coordinates are kept as text, so callers must parse them before any distance math; null or
     * malformed values are not caught here.
     */
    private String lat;
    private String lng;
    private String poi;
    private String address;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
