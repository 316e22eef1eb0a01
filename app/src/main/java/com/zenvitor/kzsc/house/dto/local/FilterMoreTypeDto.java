/*
 * Holds a list of section titles and, separately, a list of string lists. Nothing here checks that
 * the two lists have the same length, so code that reads them together must keep them aligned.
 */
package com.zenvitor.kzsc.house.dto.local;

import java.util.List;

/**
 * 自定义筛选的数据Dto
 */

public class FilterMoreTypeDto {
    private List<String> titleSection;
    private List<List<String>> contentData;

    public FilterMoreTypeDto() {

    }

    /**
     * Keeps the caller's list references as given, so later changes the caller makes to them show
     * up here.
     */
    public FilterMoreTypeDto(List<String> titleSection, List<List<String>> contentData) {
        this.titleSection = titleSection;
        this.contentData = contentData;
    }

    public List<String> getTitleSection() {
        return titleSection;
    }

    public void setTitleSection(List<String> titleSection) {
        this.titleSection = titleSection;
    }

    public List<List<String>> getContentData() {
        return contentData;
    }


    public void setContentData(List<List<String>> contentData) {
        this.contentData = contentData;
    }
}
