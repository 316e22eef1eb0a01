package com.zenvitor.kzsc.house.dto.local;

/**
 * A choice in a list of options, and whether it is chosen.
 */
public class ChooseDto {

    private boolean selected;
    private Object object;

    public ChooseDto(boolean selected, Object object) {
        this.selected = selected;
        this.object = object;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Object getObject() {
        return object;
    }
}
