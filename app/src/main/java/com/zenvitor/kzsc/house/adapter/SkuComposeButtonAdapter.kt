/*
 * Shows one row per entry of spuTitle, with that entry's name and a flow of options taken from the
 * matching inner list of spuContent. The flow is filled through SkuComposeAdapter. Tapping an
 * option checks its isEnable: null or any nonzero value hands the option to the CallSku set by
 * setCallSku, and 0 shows a short out-of-stock toast. The two lists are paired by index, so
 * spuContent needs at least as many lists as spuTitle has entries.
 */
package com.zenvitor.kzsc.house.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.dto.SpuContentDto
import com.zenvitor.kzsc.house.widget.AutoFlowLayout.AutoFlowLayout

/**
 *
 * @Description:商品分类规则适配器
 *
 */
class SkuComposeButtonAdapter(
    context: Context,
    spuTitle: List<SpuContentDto>,
    spuContent: List<List<SpuContentDto>>?
) : RecyclerView.Adapter<SkuComposeButtonAdapter.RecyclerViewHolder>() {
    var spuTitle: List<SpuContentDto>? = spuTitle
    var spuContent = spuContent
    var mContext: Context?

    init {
        mContext = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_bottom, null)
        return RecyclerViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The row count comes from spuTitle alone, so spuContent is never used to size the list.
        return spuTitle!!.size
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder.textView.text = spuTitle!![position].name
        val skuContentDto = spuContent!![position]
        // The holder declares the layout with a star type, so it is cast here to accept
        // SpuContentDto items.
        var mAutoFlowLayout = holder.mAutoFlowLayouts as AutoFlowLayout<SpuContentDto>
        // Each bind builds a new option adapter, so a recycled row drops the options of its
        // earlier position.
        var skuComposeAdapter = SkuComposeAdapter(mContext, skuContentDto, mAutoFlowLayout)
        mAutoFlowLayout.setAdapter(skuComposeAdapter)
        mAutoFlowLayout.setOnItemClickListener(object : AutoFlowLayout.OnItemClickListener {
            override fun onItemClick(position: Int, view: View?) {
                val spuContentDto = skuComposeAdapter.getItem(position) as SpuContentDto
                var enable = spuContentDto.isEnable
                // For example, isEnable null or 1 selects the option, while 0 only shows the
                // toast.
                if (enable == null || enable != 0) {
                    callsKu!!.setSku(spuContentDto)
                } else {
                    Toast.makeText(mContext, "缺货", Toast.LENGTH_SHORT).show()
                }
            }
        })

    }

    inner class RecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById(R.id._field)
        var mAutoFlowLayouts: AutoFlowLayout<*> = view.findViewById(R.id.mAutoFlowLayouts)

    }

    /**
     * 点击后回调
     */
    var callsKu: CallSku? = null
    /**
     * This has to be set before a tap on an enabled option, because the click handler calls
     * callsKu directly.
     */
    fun setCallSku(callSku: CallSku) {
        callsKu = callSku
    }

    interface CallSku {
        fun setSku(skuDto: SpuContentDto)
    }

}
