/*
 * Inflates the lenders toolbox layout into this LinearLayout and keeps a button click listener
 * that callers supply through its setter.
 */
package com.zenvitor.kzsc.house.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.listener.OnButtonClickListener

class HouseLoansInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This is lateinit and holds the listener passed to setOnButtonClickListener, so reading it
     * before that call would throw.
     */
    private lateinit var onButtonClickListener: OnButtonClickListener

    init {
        View.inflate(context, R.layout.view_house_lenders_toolbox, this)
    }

    fun setOnButtonClickListener(onButtonClickListener: OnButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener
    }
}
