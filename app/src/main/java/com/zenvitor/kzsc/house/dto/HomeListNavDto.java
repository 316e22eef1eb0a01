package com.zenvitor.kzsc.house.dto;

/**
 * A tab of the home page; the one with an empty sort is the home tab itself.
 */
public class HomeListNavDto {

    private String id;
    private String name;
    private String sort;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }
}
