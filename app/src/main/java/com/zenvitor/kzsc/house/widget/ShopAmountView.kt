/*
 * Quantity stepper made of a text field between a down and an up button. Clicks only rewrite the
 * text. The TextWatcher callbacks then set both buttons' states, store the parsed amount, notify
 * the listener and pull any amount above the stock back to it.
 */
package com.zenvitor.kzsc.house.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zenvitor.kzsc.R
import kotlinx.android.synthetic.main.widget_amount_shop.view.*

/**
 * 商品数量加减控件
 */
class ShopAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TextWatcher, View.OnClickListener {

    // Last integer read in afterTextChanged and what getAmount returns; it stays 1 until the text
    // first parses.
    private var currentAmount = 1
    // Stock cap, where Int.MAX_VALUE means no cap; setting it does not recheck the amount shown,
    // and the next text change does.
    private var avaiableNum = Int.MAX_VALUE

    private var onAmountChangeListener: OnAmountChangeListener? = null

    init {
        View.inflate(context, R.layout.widget_amount_shop, this)
        mAmountTv.addTextChangedListener(this)
        mDownTv.setOnClickListener(this)
        mUpTv.setOnClickListener(this)
        mUpTv.isActivated = true
    }

    /**
     * 设置库存数量
     */
    fun setAvaiableNum(maxNum: Int) {
        avaiableNum = maxNum
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Text that does not parse as an integer, such as empty text, is ignored. Past the stock,
        // the listener first gets the typed value, then the text is reset to the stock and this
        // watcher runs again. With stock 5, typing 7 reports 7, then 5.
        currentAmount = s.toString().toIntOrNull() ?: return
        onAmountChangeListener?.onAmountChanged(currentAmount)
        if (!updateUpButton(currentAmount)) {
            mAmountTv.text = avaiableNum.toString()
        }
    }

    // Runs before afterTextChanged, so both buttons already match the new text when the listener
    // is told.
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val amount = s.toString().toIntOrNull() ?: return
        updateClickable(amount)
        updateUpButton(amount)
    }

    // With stock 5, an amount of 5 keeps up enabled and returns true; 6 disables it and returns
    // false.
    private fun updateUpButton(amount: Int): Boolean {
        if (amount <= avaiableNum) {
            mUpTv.isClickable = true
            mUpTv.isActivated = true
        } else {
            mUpTv.isClickable = false
            mUpTv.isActivated = false
            return false
        }
        return true
    }

    // Down is enabled only above 1; the result tells onClick whether a decrement is allowed.
    private fun updateClickable(amount: Int): Boolean {
        if (amount > 1) {
            mDownTv.isClickable = true
            mDownTv.isActivated = true
            return true
        }
        mDownTv.isClickable = false
        mDownTv.isActivated = false
        return false
    }

    override fun onClick(v: View?) {
        var amount = mAmountTv.text.toString().toIntOrNull() ?: currentAmount
        if (v === mDownTv) {
            // Checks currentAmount rather than the parsed text, so at 1 a click does nothing.
            if (updateClickable(currentAmount)) {
                mAmountTv.text = (amount - 1).toString()
            }
        } else if (v === mUpTv) {
            // No stock check here: with stock 5, a click at 5 shows 6, the listener hears 6, then
            // the text resets to 5.
            mAmountTv.text = (amount + 1).toString()
        }
    }

    fun getAmount() = currentAmount

    fun setOnAmountChangeListener(onAmountChangeListener: OnAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener
    }

    interface OnAmountChangeListener {
        fun onAmountChanged(amount: Int?)
    }
}
