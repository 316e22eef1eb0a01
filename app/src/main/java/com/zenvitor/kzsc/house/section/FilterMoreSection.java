/*
 * Wraps a FilterDto for a sectioned list adapter, either as a header row with a title string or as
 * a content row holding one filter.
 */
package com.zenvitor.kzsc.house.section;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.zenvitor.kzsc.house.dto.local.FilterDto;

public class FilterMoreSection extends SectionEntity<FilterDto> {
    public FilterMoreSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public FilterMoreSection(FilterDto filterDto) {
        super(filterDto);
    }
}
