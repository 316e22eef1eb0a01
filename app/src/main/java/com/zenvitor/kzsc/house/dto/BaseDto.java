package com.zenvitor.kzsc.house.dto;

/**
 * Posted on EventBus for a reply with data: the tag of the request and the parsed data.
 */
public class BaseDto {

    private String tag;
    private Object object;

    public BaseDto(String tag, Object object) {
        this.tag = tag;
        this.object = object;
    }

    public String getTag() {
        return tag;
    }

    public Object getObject() {
        return object;
    }
}
