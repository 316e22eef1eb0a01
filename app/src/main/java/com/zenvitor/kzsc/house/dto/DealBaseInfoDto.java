/*
 * Holds the details of one deal. It has eleven strings such as appointment time, status, colour
 * and customer contact, and an int flag isShowCustomer. It also has four nested Parcelable objects
 * for the house, owner, trading and property user, and a list of AppointmentRecordDto. It is
 * written to and read from a Parcel as a flat run of seventeen values in one fixed order, and
 * CREATOR rebuilds it from that run. Its only constructor takes a Parcel, so outside its package
 * and subclasses, instances come from CREATOR.
 */
package com.zenvitor.kzsc.house.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DealBaseInfoDto implements Parcelable {

    private String id;
    private String appointRemark;
    private String appointTime;
    private String currentColor;
    private String currentStatus;
    private String dealRole;
    private String dealTime;
    private String dealName;
    private String customerName;
    private String customerMobile;
    private String clinchDealName;
    /**
     * Kept as an int rather than a boolean; nothing here limits it to 0 and 1.
     */
    private int isShowCustomer;
    private HouseBaseDto houseBase;
    private OwnerUserDto ownerUser;
    private TradingDto trading;
    private PropertyUserDto propertyUser;
    private List<AppointmentRecordDto> record;

    /**
     * Reads back in the exact order of writeToParcel: the eleven strings, then the int, then the
     * four nested objects, then the record list. The Parcel keeps no field names, so a field moved
     * or added on one side only shifts every later read and corrupts the rest of the object.
     */
    protected DealBaseInfoDto(Parcel in) {
        id = in.readString();
        appointRemark = in.readString();
        appointTime = in.readString();
        currentColor = in.readString();
        currentStatus = in.readString();
        dealRole = in.readString();
        dealTime = in.readString();
        dealName = in.readString();
        customerName = in.readString();
        customerMobile = in.readString();
        clinchDealName = in.readString();
        // readInt must sit between the strings and the nested objects, mirroring writeInt in
        // writeToParcel.
        isShowCustomer = in.readInt();
        // Each nested object is read with its own class's loader so the class named in the Parcel
        // can be resolved; a null written by writeParcelable comes back as null.
        houseBase = in.readParcelable(HouseBaseDto.class.getClassLoader());
        ownerUser = in.readParcelable(OwnerUserDto.class.getClassLoader());
        trading = in.readParcelable(TradingDto.class.getClassLoader());
        propertyUser = in.readParcelable(PropertyUserDto.class.getClassLoader());
        // AppointmentRecordDto.CREATOR rebuilds each list element; a list written as null is read
        // back as null, not empty.
        record = in.createTypedArrayList(AppointmentRecordDto.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(appointRemark);
        dest.writeString(appointTime);
        dest.writeString(currentColor);
        dest.writeString(currentStatus);
        dest.writeString(dealRole);
        dest.writeString(dealTime);
        dest.writeString(dealName);
        dest.writeString(customerName);
        dest.writeString(customerMobile);
        dest.writeString(clinchDealName);
        dest.writeInt(isShowCustomer);
        // The same flags pass through to the nested objects, so they are written with the same
        // flags as this object.
        dest.writeParcelable(houseBase, flags);
        dest.writeParcelable(ownerUser, flags);
        dest.writeParcelable(trading, flags);
        dest.writeParcelable(propertyUser, flags);
        dest.writeTypedList(record);
    }

    @Override
    public int describeContents() {
        // Zero since no field is a file descriptor.
        return 0;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppointRemark() {
        return appointRemark;
    }

    public void setAppointRemark(String appointRemark) {
        this.appointRemark = appointRemark;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getCurrentColor() {
        return currentColor;
    }

    public void setCurrentColor(String currentColor) {
        this.currentColor = currentColor;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getDealRole() {
        return dealRole;
    }

    public void setDealRole(String dealRole) {
        this.dealRole = dealRole;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getDealName() {
        return dealName;
    }

    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getClinchDealName() {
        return clinchDealName;
    }

    public void setClinchDealName(String clinchDealName) {
        this.clinchDealName = clinchDealName;
    }

    public int getIsShowCustomer() {
        return isShowCustomer;
    }

    public void setIsShowCustomer(int isShowCustomer) {
        this.isShowCustomer = isShowCustomer;
    }

    public HouseBaseDto getHouseBase() {
        return houseBase;
    }

    public void setHouseBase(HouseBaseDto houseBase) {
        this.houseBase = houseBase;
    }

    public OwnerUserDto getOwnerUser() {
        return ownerUser;
    }

    public void setOwnerUser(OwnerUserDto ownerUser) {
        this.ownerUser = ownerUser;
    }

    public TradingDto getTrading() {
        return trading;
    }

    public void setTrading(TradingDto trading) {
        this.trading = trading;
    }

    public PropertyUserDto getPropertyUser() {
        return propertyUser;
    }

    public void setPropertyUser(PropertyUserDto propertyUser) {
        this.propertyUser = propertyUser;
    }

    public List<AppointmentRecordDto> getRecord() {
        return record;
    }

    public void setRecord(List<AppointmentRecordDto> record) {
        this.record = record;
    }


    /**
     * Android finds this static field to rebuild DealBaseInfoDto from a Parcel and to size arrays
     * for typed reads.
     */
    public static final Creator<DealBaseInfoDto> CREATOR = new Creator<DealBaseInfoDto>() {
        @Override
        public DealBaseInfoDto createFromParcel(Parcel in) {
            return new DealBaseInfoDto(in);
        }

        @Override
        public DealBaseInfoDto[] newArray(int size) {
            return new DealBaseInfoDto[size];
        }
    };
}
