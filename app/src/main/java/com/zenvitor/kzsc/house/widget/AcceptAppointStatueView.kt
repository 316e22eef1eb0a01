/*
 * Shows up to three action buttons for one appointment and reports taps through a single listener.
 * The layout is inflated once in the constructors. bindData then reads the appointment status and
 * the house's open flag to choose which buttons show, their labels and colours, and the text of a
 * TextView the caller passes in. Each tap passes the tapped button's current label to the
 * listener, so the labels set in bindData are also how the listener tells the actions apart.
 */
package com.zenvitor.kzsc.house.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.AppointmentDto
import com.zenvitor.kzsc.house.listener.OnCustomClickListener

class AcceptAppointStatueView : FrameLayout {
    /**
     * Null until setOnCustomClickListener is called; taps before then are dropped by the safe
     * calls below.
     */
    private var onCustomClickListener: OnCustomClickListener? = null
    private lateinit var bottomView: View
    private lateinit var mBtnWhite: TextView
    private lateinit var mBtnYellow: TextView
    private lateinit var mBtnGreen: TextView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflated with attachToRoot false so this FrameLayout supplies the layout params; addView
        // at the end of initView attaches it.
        bottomView = LayoutInflater.from(context).inflate(
                R.layout.appoint_statue_view,
                this,
                false
        )!!
        mBtnWhite = bottomView.findViewById(R.id.mBtnWhite)
        mBtnYellow = bottomView.findViewById(R.id.mBtnYellow)
        mBtnGreen = bottomView.findViewById(R.id.mBtnGreen)
        // The label is read when the button is tapped, not when the listener is set, so it
        // reflects the most recent bindData.
        mBtnGreen.setOnClickListener { v ->
            onCustomClickListener?.onCustomClick(
                    v,
                    mBtnGreen.text.toString()
            )
        }
        mBtnYellow.setOnClickListener { v ->
            onCustomClickListener?.onCustomClick(
                    v,
                    mBtnYellow.text.toString()
            )
        }
        mBtnWhite.setOnClickListener { v ->
            onCustomClickListener?.onCustomClick(
                    v,
                    mBtnWhite.text.toString()
            )
        }
        addView(bottomView)
    }

    /**
     * Makes this view visible and clears mRight first. When houseBase is null, or the status
     * matches no branch, nothing else changes, so the buttons keep whatever state an earlier bind
     * left.
     */
    fun bindData(
            mHouseData: AppointmentDto,
            mRight: TextView
    ) {
        visibility = View.VISIBLE
        mRight.text = ""
        // Null when houseBase is null. Each contact label below is "联系管家" only when this equals 0,
        // and "联系业主" for null or any other value.
        val isOpen = mHouseData.houseBase?.isOpen()
        mHouseData.houseBase?.let {
            // "0" shows only the green contact button, with mRight offering cancellation. "1"
            // shows the white contact button and the yellow confirm button. "3" shows only the
            // white contact button. "2" and "4" show only the green contact button.
            when (mHouseData.status) {
                "0" -> {
                    mRight.visibility = View.VISIBLE
                    mBtnGreen.text = if (isOpen != null && isOpen == 0) "联系管家" else "联系业主"
                    mBtnGreen.visibility = View.VISIBLE
                    mRight.text = "取消预约"
                    mBtnYellow.visibility = View.GONE
                    mBtnWhite.visibility = View.GONE
                }
                "1" -> {
                    mRight.visibility = View.VISIBLE
                    mRight.text = "取消看房"
                    mBtnWhite.text = if (isOpen != null && isOpen == 0) "联系管家" else "联系业主"
                    mBtnYellow.text = "确认看房"
                    mBtnYellow.visibility = View.VISIBLE
                    mBtnWhite.visibility = View.VISIBLE
                    mBtnGreen.text = "报成交"
                    mBtnGreen.visibility = View.GONE
                    mBtnWhite.setBackgroundColor(bottomView.resources.getColor(R.color.color_theme))
                    mBtnWhite.setTextColor(bottomView.resources.getColor(R.color.white))
                }
                "3" -> {
                    mBtnWhite.visibility = View.VISIBLE
                    mBtnWhite.text = if (isOpen != null && isOpen == 0) "联系管家" else "联系业主"
                    mBtnYellow.visibility = View.GONE
                    mBtnGreen.text = "报成交"
                    mBtnGreen.visibility = View.GONE
                    mBtnWhite.setBackgroundColor(bottomView.resources.getColor(R.color.color_theme))
                    mBtnWhite.setTextColor(bottomView.resources.getColor(R.color.white))
                }
                "2", "4" -> {
                    mBtnGreen.visibility = View.VISIBLE
                    mBtnGreen.text = if (isOpen != null && isOpen == 0) "联系管家" else "联系业主"
                    mBtnYellow.visibility = View.GONE
                    mBtnWhite.visibility = View.GONE
                }
                else -> {
                }
            }
        }
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    fun setOnCustomClickListener(onCustomClickListener: OnCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener
    }
}
