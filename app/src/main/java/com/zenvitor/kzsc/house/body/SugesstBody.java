/*
 * A request body with a type number, a text and a list of image URLs, each set by its own setter.
 * type is an Integer, so it can stay null. The image list is kept as passed, not copied.
 */
package com.zenvitor.kzsc.house.body;

import com.zenvitor.kzsc.netcore.data.RequestBody;
import java.util.List;

public class SugesstBody extends RequestBody {

    private Integer type;
    private String content;
    private List<String> imageUrls;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
