/*
 * Collects a page number, which is handed to LoadMoreBody, plus optional filter fields: transfer
 * type, community, price range, room, keywords, orientations, decorations, floor spaces, rent
 * type, ordering, an open flag and an elevator flag. The no-argument constructor passes page 0,
 * and only the two-argument constructor sets transferType. transferType is stored as a String but
 * is read and written as an int through its accessors. toString prints every field.
 */
package com.zenvitor.kzsc.house.body;

import java.util.Arrays;
import java.util.List;

public class LookListBody extends LoadMoreBody {

    public LookListBody(int page, int type) {
        super(page);
        // String.valueOf turns a type of 2 into "2", and getTransferType parses it back to 2.
        this.transferType = String.valueOf(type);
    }

    public String getIsElevator() {
        return isElevator;
    }

    public void setIsElevator(String finalIsElevator) {
        isElevator = finalIsElevator;
    }

    /**
     * Leaves transferType null, as the no-argument constructor also does.
     */
    public LookListBody(int page) {
        super(page);
    }

    public LookListBody() {
        super(0);
    }

    private String transferType;
    private String communityId;
    /**
     * The array reference is kept as given, and its length and order are not checked here.
     */
    private int[] priceRange;
    private String room;
    private List<String> keywords;
    private List<String> orientations;
    private List<String> decorations;
    /**
     * Each inner list is stored untouched, and nothing here checks how many bounds it holds.
     */
    private List<List<Integer>> floorSpaces;
    private String rentType;
    /**
     * orderBy and isOpen are primitive ints, so they stay 0 rather than null until they are set.
     */
    private int orderBy;
    private int isOpen;
    /**
     * 是否有电梯
     **/
    private String isElevator;


    /**
     * Integer.valueOf parses the stored string and the result is unboxed. If transferType is still
     * null after the one-argument or no-argument constructor, the parse throws
     * NumberFormatException.
     */
    public int getTransferType() {
        return Integer.valueOf(transferType);
    }

    public void setTransferType(int transferType) {
        this.transferType = String.valueOf(transferType);
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public int[] getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(int[] priceRange) {
        this.priceRange = priceRange;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public List<String> getOrientations() {
        return orientations;
    }

    public void setOrientations(List<String> orientations) {
        this.orientations = orientations;
    }

    public List<String> getDecorations() {
        return decorations;
    }

    public void setDecorations(List<String> decorations) {
        this.decorations = decorations;
    }

    public List<List<Integer>> getFloorSpaces() {
        return floorSpaces;
    }

    public void setFloorSpaces(List<List<Integer>> floorSpaces) {
        this.floorSpaces = floorSpaces;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }


    /**
     * priceRange goes through Arrays.toString, so {1000, 3000} prints as [1000, 3000] instead of
     * an array identity string, and a null array prints as null.
     */
    @Override
    public String toString() {
        return "LookListBody{" +
                "transferType='" + transferType + '\'' +
                ", communityId='" + communityId + '\'' +
                ", priceRange=" + Arrays.toString(priceRange) +
                ", room='" + room + '\'' +
                ", keywords=" + keywords +
                ", orientations=" + orientations +
                ", decorations=" + decorations +
                ", floorSpaces=" + floorSpaces +
                ", rentType='" + rentType + '\'' +
                ", orderBy=" + orderBy +
                ", isOpen=" + isOpen +
                ", isElevator='" + isElevator + '\'' +
                '}';
    }
}
