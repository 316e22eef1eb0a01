/*
 * Holds the detail view of one house listing on top of the fields inherited from HouseBaseDto. It
 * adds descriptive text fields, integer counters, nested loan, trading and community objects, and
 * two lists of related HouseBaseDto entries. It contains no logic: each field has its own getter
 * and setter, which pass values through unchanged, so any validation or formatting happens in the
 * code that fills or reads it. Object and list fields stay null until set, and int fields stay 0.
 */
package com.zenvitor.kzsc.house.dto;

import java.util.List;

public class HouseDto extends HouseBaseDto {

    private String payType;//付款方式
    private String heating;//供暖
    private String keyHolder;// 钥匙保管方
    private String decoration;//装修情况
    /**
     * isCarport holds text rather than a boolean, so a yes/no check has to compare the string, and
     * an unset value is null, not false.
     */
    private String isCarport;//车位
    /**
     * Unset int counters read as 0, so a count that was never filled looks the same as a real
     * count of zero; this object cannot tell the two apart.
     */
    private int appointCount;//预约数量
    private String furniture;
    private String buildingType;
    /**
     * Like isCarport, isElevator and isParkingSpace are Strings that must be compared as text and
     * may be null.
     */
    private String isElevator;//是否有电梯
    private String renting;
    private String business;//商业
    private String shareUrl;//分享地址
    /**
     * noDealCount and dealCount are stored apart from the noDealHouses and dealHouses lists, and
     * nothing here keeps a count equal to its list's size.
     */
    private int noDealCount;//未成交数量
    private int lookCount;//浏览量
    private String facility;
    private String placeType;
    private String openTime;//营业时间

    private int dealCount;//成交数量
    private String number;//房源编号


    /**
     * houseCount and buildingCount are Strings while the other counts are int, so they may be null
     * and must be parsed before any arithmetic.
     */
    private String houseCount;//总户数
    private int commentCount;//评论量
    /**
     * floor and totalFloor are independent ints: nothing here checks floor against totalFloor, and
     * both read 0 when never set.
     */
    private int floor;//什么楼层
    private String buildingCount;//所在楼几栋
    private String isParkingSpace;//停车位
    private String buildingYears;//年代
    /**
     * loansInfo, trading and community are null until their setters run, so reading through them
     * needs a null check to avoid a NullPointerException.
     */
    private LoansInfoDto loansInfo;//按揭信息
    private String roomNo;//室号

    private String situation;//房屋状况
    private int totalFloor;//共多层
    private TradingDto trading;//交易信息


    /**
     * The list is kept by reference: getDealHouses returns the very list passed to setDealHouses,
     * so a change made through either is seen by the other; noDealHouses behaves the same way.
     */
    private List<HouseBaseDto> dealHouses;

    private List<HouseBaseDto> noDealHouses;


    private String introduction;//房源描述

    private CommunityDto community;


    public String getIsCarport() {
        return isCarport;
    }

    public void setIsCarport(String isCarport) {
        this.isCarport = isCarport;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public LoansInfoDto getLoansInfo() {
        return loansInfo;
    }

    public void setLoansInfo(LoansInfoDto loansInfo) {
        this.loansInfo = loansInfo;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getPlaceType() {
        return placeType;
    }

    public void setPlaceType(String placeType) {
        this.placeType = placeType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public TradingDto getTrading() {
        return trading;
    }

    public void setTrading(TradingDto trading) {
        this.trading = trading;
    }

    public String getFurniture() {
        return furniture;
    }

    public void setFurniture(String furniture) {
        this.furniture = furniture;
    }

    public String getSituation() {
        return situation;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public String getKeyHolder() {
        return keyHolder;
    }

    public void setKeyHolder(String keyHolder) {
        this.keyHolder = keyHolder;
    }

    public String getRenting() {
        return renting;
    }

    public void setRenting(String renting) {
        this.renting = renting;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getTotalFloor() {
        return totalFloor;
    }

    public void setTotalFloor(int totalFloor) {
        this.totalFloor = totalFloor;
    }

    public String getIsElevator() {
        return isElevator;
    }

    public void setIsElevator(String isElevator) {
        this.isElevator = isElevator;
    }

    public String getIsParkingSpace() {
        return isParkingSpace;
    }

    public void setIsParkingSpace(String isParkingSpace) {
        this.isParkingSpace = isParkingSpace;
    }

    public String getBuildingType() {
        return buildingType;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getBuildingYears() {
        return buildingYears;
    }

    public void setBuildingYears(String buildingYears) {
        this.buildingYears = buildingYears;
    }

    public String getHeating() {
        return heating;
    }

    public void setHeating(String heating) {
        this.heating = heating;
    }

    public String getHouseCount() {
        return houseCount;
    }

    public void setHouseCount(String houseCount) {
        this.houseCount = houseCount;
    }

    public String getBuildingCount() {
        return buildingCount;
    }

    public void setBuildingCount(String buildingCount) {
        this.buildingCount = buildingCount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getAppointCount() {
        return appointCount;
    }

    public void setAppointCount(int appointCount) {
        this.appointCount = appointCount;
    }

    public int getLookCount() {
        return lookCount;
    }

    public void setLookCount(int lookCount) {
        this.lookCount = lookCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getDealCount() {
        return dealCount;
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    public List<HouseBaseDto> getDealHouses() {
        return dealHouses;
    }

    public void setDealHouses(List<HouseBaseDto> dealHouses) {
        this.dealHouses = dealHouses;
    }

    public int getNoDealCount() {
        return noDealCount;
    }

    public void setNoDealCount(int noDealCount) {
        this.noDealCount = noDealCount;
    }

    public List<HouseBaseDto> getNoDealHouses() {
        return noDealHouses;
    }

    public void setNoDealHouses(List<HouseBaseDto> noDealHouses) {
        this.noDealHouses = noDealHouses;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public CommunityDto getCommunity() {
        return community;
    }

    public void setCommunity(CommunityDto community) {
        this.community = community;
    }
}
