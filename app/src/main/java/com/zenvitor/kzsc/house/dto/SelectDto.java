/*
 * Pairs any object with a selection flag; the constructor sets both, and either can be changed
 * later. hasSelected is a Boolean, so it may be null, and unboxing a null into a boolean throws.
 */
package com.zenvitor.kzsc.house.dto;

public class SelectDto {
    private Object object;
    private Boolean hasSelected;

    public SelectDto(Object object,Boolean hasSelected) {
        this.object=object;
        this.hasSelected=hasSelected;
    }


    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Boolean getHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(Boolean hasSelected) {
        this.hasSelected = hasSelected;
    }
}
