/*
 * Holds one address as thirteen strings: an id, the contact name and phone, id and name pairs for
 * province, city, area and street, the detail line and the default flag. It is sent as a
 * RequestBody and can also pass between screens as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. That order is the whole format, so any
 * field added, removed or moved must be changed in both places.
 */
package com.zenvitor.kzsc.house.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvitor.kzsc.netcore.data.RequestBody;

/**
 * A delivery address: sent to add or change one, and read back in the address list.
 * isDefault is "1" for the default address, else "0".
 */
public class ConsactactBody extends RequestBody implements Parcelable {

    private String id;
    private String name;
    private String phone;
    /**
     * Each level keeps its id next to its display name. The setters are independent, so setting a
     * new province does not clear the city, area or street already stored.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    private String streetId;
    private String streetName;
    private String detailAddress;
    private String isDefault;

    /**
     * Leaves every field null, for building a new address one setter at a time.
     */
    public ConsactactBody() {
    }

    /**
     * Must read in writeToParcel's order. Parcel.readString returns null where null was written,
     * so unset fields stay null after the round trip.
     */
    protected ConsactactBody(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        provinceId = in.readString();
        provinceName = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        areaId = in.readString();
        areaName = in.readString();
        streetId = in.readString();
        streetName = in.readString();
        detailAddress = in.readString();
        isDefault = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(provinceId);
        dest.writeString(provinceName);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(areaId);
        dest.writeString(areaName);
        dest.writeString(streetId);
        dest.writeString(streetName);
        dest.writeString(detailAddress);
        dest.writeString(isDefault);
    }

    /**
     * No field holds a file descriptor, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static field. Android calls it to rebuild the address from an
     * Intent or Bundle.
     */
    public static final Creator<ConsactactBody> CREATOR = new Creator<ConsactactBody>() {
        @Override
        public ConsactactBody createFromParcel(Parcel in) {
            return new ConsactactBody(in);
        }

        @Override
        public ConsactactBody[] newArray(int size) {
            return new ConsactactBody[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * Despite the is-prefix, this returns the raw string flag, not a boolean, and null when unset.
     * Callers compare it as text, e.g. "1".equals(body.isDefault()).
     */
    public String isDefault() {
        return isDefault;
    }

    public void setDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
