/*
 * Holds a mobile number, a name and parentSaleTime as plain strings; only getters are present, so
 * nothing here assigns them.
 */
package com.zenvitor.kzsc.house.dto;

/**
 * A member the user brought in.
 */
public class LowerMEMItemDto {

    private String mobile;
    private String name;
    private String parentSaleTime;

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getParentSaleTime() {
        return parentSaleTime;
    }
}
