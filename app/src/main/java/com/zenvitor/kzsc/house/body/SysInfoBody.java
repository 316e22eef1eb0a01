/*
 * Holds longitude and latitude as strings, set separately and with no getters. Whatever format the
 * caller passes is kept unchanged.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;

public class SysInfoBody extends RequestBody {

    private String longitude;
    private String latitude;

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
