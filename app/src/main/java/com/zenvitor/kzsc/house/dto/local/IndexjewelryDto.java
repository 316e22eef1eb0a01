package com.zenvitor.kzsc.house.dto.local;

/**
 * One tile of the jewelry showcase: a picture from the app's drawables.
 */
public class IndexjewelryDto {
    private int drawable;

    public int getDrawable() {
        return drawable;
    }
}
