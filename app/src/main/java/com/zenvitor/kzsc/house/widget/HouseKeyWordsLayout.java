/*
 * Shows at most three keyword tags in a horizontal row, styled by position with a background and
 * text colour taken from parallel arrays. The two bind methods behave the same for two DTO types.
 * When the DTO or its keyword list is null or empty, they log and return without touching the
 * existing tags. Otherwise they clear the row and add one tag per keyword, stopping after index 2.
 * Each getKeyWords overload inflates a single tag, sets its text and applies the styling for its
 * index.
 */
package com.zenvitor.kzsc.house.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dto.HouseBaseAppointDto;
import com.zenvitor.kzsc.house.dto.HouseBaseDto;
import com.zenvitor.kzsc.house.utils.L;
import com.zenvitor.kzsc.house.utils.ResourceUtils;

/**
 * 关键词class
 */
public class HouseKeyWordsLayout extends LinearLayout {

    private LayoutInflater layoutInflater;
    /**
     * Index i takes backgroudRes[i] and textColorRes[i]; both arrays hold three entries, which
     * matches the cap of three tags in the bind loops.
     */
    private int[] backgroudRes = new int[]{R.drawable.backgroud_keyword_1,R.drawable.backgroud_keyword_2,R.drawable.backgroud_keyword_3};
    private int[] textColorRes = new int[]{R.color.color_text_keyword_1,R.color.color_text_keyword_2,R.color.color_text_keyword_3};

    public HouseKeyWordsLayout(Context context) {
        this(context, null);
    }

    public HouseKeyWordsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public HouseKeyWordsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        // The inflater is created once here and reused for every tag on each rebind.
        layoutInflater = LayoutInflater.from(context);
    }
    public void bindData(HouseBaseDto dto){
        // Returns before removeAllViews, so a null DTO leaves the previous tags on screen.
        if(dto == null){
            L.i("HouseKeyWordsLayout: HouseBaseDto is null ");
            return;
        }
        // An empty or null keyword list is logged and likewise keeps the old tags.
        if(dto.getKeywords() == null || dto.getKeywords().size() == 0){
            L.i("HouseKeyWordsLayout: Keywords is " + dto.getKeywords());
            return;
        }
        // Clearing happens only after validation, so a valid rebind replaces the tags instead of
        // appending to them.
        removeAllViews();
        for(int i = 0 ; i < dto.getKeywords().size() ; i++){
            // With five keywords, tags are added for indices 0, 1 and 2 and the method then
            // returns; with two keywords, two tags are added.
            if(i == 3){ return; }
            addView(getKeyWords(i , dto));
        }
    }

    /**
     * Same flow as bindData, for the appointment DTO, calling the matching getKeyWords overload.
     */
    public void bindData2(HouseBaseAppointDto dto){
        if(dto == null){
            L.i("HouseKeyWordsLayout: HouseBaseDto is null ");
            return;
        }
        if(dto.getKeywords() == null || dto.getKeywords().size() == 0){
            L.i("HouseKeyWordsLayout: Keywords is " + dto.getKeywords());
            return;
        }
        removeAllViews();
        for(int i = 0 ; i < dto.getKeywords().size() ; i++){
            if(i == 3){ return; }
            addView(getKeyWords(i , dto));
        }
    }
    private View getKeyWords(int index , HouseBaseDto dto){
        // With a null parent, the root layout params from the XML are dropped, and addView gives
        // the tag LinearLayout's default params.
        View keyWordView = layoutInflater.inflate(R.layout.view_keyword , null);
        TextView textView = keyWordView.findViewById(R.id.mKeyword);
        // Each keyword is cast to CharSequence, so a non-text element would throw
        // ClassCastException here.
        textView.setText((CharSequence) dto.getKeywords().get(index));
        // index must stay in 0–2 to stay inside both style arrays.
        textView.setBackgroundResource(backgroudRes[index]);
        textView.setTextColor(ResourceUtils.getColor(textColorRes[index]));
        return keyWordView ;
    }

    private View getKeyWords(int index , HouseBaseAppointDto dto){
        View keyWordView = layoutInflater.inflate(R.layout.view_keyword , null);
        TextView textView = keyWordView.findViewById(R.id.mKeyword);
        textView.setText((CharSequence) dto.getKeywords().get(index));
        textView.setBackgroundResource(backgroudRes[index]);
        textView.setTextColor(ResourceUtils.getColor(textColorRes[index]));
        return keyWordView ;
    }
}
