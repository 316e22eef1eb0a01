/*
 * Wraps a CommunityBaseDto for a sectioned list adapter: one constructor makes a header row
 * holding a title string, the other a content row holding one DTO.
 */
package com.zenvitor.kzsc.house.section;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.zenvitor.kzsc.house.dto.CommunityBaseDto;

public class CommunitySection extends SectionEntity<CommunityBaseDto> {
    public CommunitySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CommunitySection(CommunityBaseDto communityBaseDto) {
        super(communityBaseDto);
    }

}
