/*
 * Records one viewing of a house: an id, the HouseBaseDto that was viewed, the viewing time and
 * the customer's name, each with a plain getter and setter. lookTime is a String, so any date
 * parsing or ordering is left to its callers.
 */
package com.zenvitor.kzsc.house.dto;

public class HouseLookDto {


    private String id;

    private HouseBaseDto houseBase;

    private String lookTime;

    private String customerName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

   public HouseBaseDto getHouseBase() {
        return houseBase;
    }

    public void setHouseBase(HouseBaseDto houseBase) {
        this.houseBase = houseBase;
    }

    public String getLookTime() {
        return lookTime;
    }

    public void setLookTime(String lookTime) {
        this.lookTime = lookTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
