/*
 * Declares the contract for items a wheel view can display by name.
 */
package com.zenvitor.kzsc.house.widget.wheelview;

import java.io.Serializable;

public interface WheelItem extends Serializable {
    String getName();
}
