/*
 * Shows a paged list of lower-level members, filtered by a start and end sale date that the user
 * picks from two date dialogs. When the view is created, the range is set to one month ago through
 * today and shown in two labels. The adapter is attached, both pickers are built, and the first
 * load starts. An accepted pick stores the new bound, updates its label and triggers autoRefresh.
 * onRequest sends the page, a page size of 20 and both bounds through CenterDao, then either
 * appends the rows or replaces the list and the total count.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.LowerMEMAdapter
import com.zenvitor.kzsc.house.base.BaseRefrshFragment
import com.zenvitor.kzsc.house.body.LowerMEMListBody
import com.zenvitor.kzsc.house.dao.CenterDao
import com.zenvitor.kzsc.house.dto.LowerMEMItemDto
import com.zenvitor.kzsc.house.dto.ResultDto
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.utils.L
import com.zenvitor.kzsc.house.utils.time.TimeUtils
import com.zenvitor.kzsc.netcore.core.ResultCallBack
import com.zenvitor.kzsc.netcore.data.BizErrorMsg
import com.zenvitor.kzsc.netcore.data.ConnectionErrorMsg
import com.zenvitor.kzsc.netcore.data.NoDataResponse
import com.m7.imkfsdk.utils.DateUtil
import java.util.Calendar

/**
 *
功能简介： 我的会员下级会员 列表
 */
class FragmentLowerMEM : BaseRefrshFragment() {
    //当前fragment对应的布局文件
    override fun getLayoutResource(): Int {
        return R.layout.fragment_mem_lower

    }

    companion object {
        fun openFragment(mContext: Context) {
            mContext.startActivity(
                JumpUtil.getIntentSub(
                    mContext,
                    FragmentLowerMEM::class.java
                )
            )
        }
    }

    private var lowerMEMAdapter: LowerMEMAdapter? = null
    private var lowerMEM: LowerMEMListBody? = null
    /**
     * Current range bounds as text; onRequest sends them, and updateTime and checkChooseDate read
     * them.
     */
    private var initSaleTimeStart: String? = null
    private var initSaleTimeEnd: String? = null
    /**
     * Built once in onFragmentCreateView and reused; the label click handlers show or dismiss
     * them.
     */
    private var startPicker: DatePickerDialog? = null
    private var endPicker: DatePickerDialog? = null
    override fun onFragmentCreateView(rootView: View, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        lowerMEM = LowerMEMListBody()
        //获取一个月前的时间
        val instance = Calendar.getInstance()
        // Calendar is lenient, so month 0 minus one becomes month 11 of the previous year. A day
        // 31 whose previous month has 30 days rolls forward into the current month.
        instance.set(Calendar.MONTH, instance.get(Calendar.MONTH) - 1);
        initSaleTimeStart = (TimeUtils.getString(
            instance.time,
            TimeUtils.YEAR_MM_dd_FORMAT,
            0,
            1
        ))
        initSaleTimeEnd = (TimeUtils.getNowString(TimeUtils.YEAR_MM_dd_FORMAT))
        // Labels are filled before any picker exists, so the initial range is visible at once.
        updateTime()
        mRecyclerView?.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(mContext)
            lowerMEMAdapter = LowerMEMAdapter()
            adapterVar = lowerMEMAdapter
            it.adapter = adapterVar
        }




        // startPicker is assigned further down in this method, but a click can only arrive after
        // the method returns, so by then it is set. A second click while the dialog is open
        // dismisses it instead of reopening it.
        view!!.findViewById<TextView>(R.id.mDateStartTv).setOnClickListener {
            if (startPicker != null && startPicker!!.isShowing()){
                startPicker?.dismiss()
            }else{
                mlxy.utils.T.showShort(activity, "请选择开始日期");
                startPicker?.show()
            }


        }
        view!!.findViewById<TextView>(R.id.mDateEndTv).setOnClickListener {
            showEndDatePicker()
        }

        val instance1 = Calendar.getInstance()
        // The end dialog opens on today, while the start dialog uses the already shifted calendar
        // and opens on the initial start date.
        endPicker =  DatePickerDialog(
            requireActivity(),
            android.R.style.Theme_Material_Dialog,
            DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth ->
                val month = monthOfYear + 1;

                // Month and day are not zero-padded, so month 3 and day 5 give "year-3-5".
                val format = year.toString() + "-" + month.toString() + "-" + dayOfMonth;
                L.i("---", "年=$year，月=$month，日=$dayOfMonth");
                // The new end is checked against the current start. A rejected pick leaves the
                // range, the labels and the list unchanged and does not refresh.
                if (!checkChooseDate(initSaleTimeStart, format)) {
                    //如果没有通过验证
                    return@OnDateSetListener;
                }
                initSaleTimeEnd = (format.toString())
                updateTime();
                refreshLayout.autoRefresh();

            },
            instance1.get(Calendar.YEAR),
            instance1.get(Calendar.MONTH),
            instance1.get(Calendar.DAY_OF_MONTH)
        )

        startPicker =  DatePickerDialog(
            requireActivity(),
            android.R.style.Theme_Material_Dialog,
            DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth ->
                val month = monthOfYear + 1;

                val format = year.toString() + "-" + month.toString() + "-" + dayOfMonth;
                L.i("---", "年=$year，月=$month，日=$dayOfMonth");
                // The new start is checked against the current end, mirroring the end dialog.
                if (!checkChooseDate(format, initSaleTimeEnd)) {
                    //如果没有通过验证
                    return@OnDateSetListener;
                }
                initSaleTimeStart = (format.toString())
                updateTime();
                refreshLayout.autoRefresh();

            },
            instance.get(Calendar.YEAR),
            instance.get(Calendar.MONTH),
            instance.get(Calendar.DAY_OF_MONTH)
        )

        // Initial load with the default one-month range.
        requestData();
    }

    /**
     * Same toggle as the start label: dismiss if showing, otherwise show a prompt and open the
     * dialog.
     */
    private fun showEndDatePicker() {
        if (endPicker != null && endPicker!!.isShowing){
            endPicker?.dismiss()
        }else{
            mlxy.utils.T.showShort(activity, "请选择结束日期");
            endPicker?.show()
        }

    }

     override fun onRequest() {
        super.onRequest()
        // The one body object is overwritten before each call, so every page carries the latest
        // picked range. page comes from the base refresh fragment.
        lowerMEM?.apply {
            pageNum = page
            pageSize = 20
            parentSaleTimeStart = initSaleTimeStart
            parentSaleTimeENd = initSaleTimeEnd
        }

        // className is passed along with the body and the callback.
        CenterDao.getInstance().lowerMEMList(
            lowerMEM,
            className,
            object : ResultCallBack<ResultDto<LowerMEMItemDto>> {
                override fun onResultSuccess(memBalanceDetailResultDto: ResultDto<LowerMEMItemDto>?) {
                    cancelLoading()
                    // A reply with no results list throws instead of being treated as empty.
                    val memBalanceHouses = memBalanceDetailResultDto?.results
                        ?: throw TypeCastException("null cannot be cast to non-null type kotlin.collections.List<com.zenvitor.kzsc.house.dto.LowerMEMItemDto>")
                    if (loadMore) {
                        // An empty extra page ends load more through completedFailed and skips
                        // showEmpty.
                        if (memBalanceHouses.isEmpty()) {
                            completedFailed()
                            return
                        }
                        lowerMEMAdapter?.addData(memBalanceHouses)
                    } else {

                        // Only a refresh rewrites the total label, from pager.totalCount, and
                        // replaces the list.
                        view!!.findViewById<TextView>(R.id.mTvMemNumbers).text =
                            (memBalanceDetailResultDto?.pager?.totalCount).toString()
                        lowerMEMAdapter?.setNewData(memBalanceHouses)

                    }
                    // Runs after both branches, so the empty view reflects the adapter's current
                    // data before the refresh or load more is marked done.
                    showEmpty()
                    completedSuccess()


                }

                // An empty reply ends paging or clears the list. Business-error and
                // connection-error replies end the refresh or load more, and the list and the
                // total keep their previous contents.
                override fun onResultEmpty(noDataResponse: NoDataResponse?) {
                    cancelLoading()
                    completedEmpty()
                }

                override fun onResultFaild(msg: BizErrorMsg?) {
                    cancelLoading()
                    completedFailed()
                }

                override fun onResultConnectError(connectionErrorMsg: ConnectionErrorMsg?) {
                    cancelLoading()
                    completedFailed()
                }
            })

    }

    /**
     * A null bound leaves its label as it was.
     */
    private fun updateTime() {
        if (initSaleTimeStart != null) {
            view!!.findViewById<TextView>(R.id.mDateStartTv).text =
                initSaleTimeStart.toString();
        }
        if (initSaleTimeEnd != null) {
            view!!.findViewById<TextView>(R.id.mDateEndTv).text =
                initSaleTimeEnd.toString();
        }
    }

    /**
     * 判断 选择的日期是否合理
     */
    private fun checkChooseDate(dateStart: String?, dateEnd: String?): Boolean {
        // Null arguments fall back to the stored bounds. The check compares the values
        // DateUtil.getActiveTimelong returns, and only a start strictly after the end is rejected,
        // so the same day on both sides passes. For example, start day 10 with end day 9 of the
        // same month shows the toast and returns false.
        if (DateUtil.getActiveTimelong(dateStart ?: initSaleTimeStart) > DateUtil.getActiveTimelong(
                dateEnd ?: initSaleTimeEnd
            )
        ) {
            mlxy.utils.T.showShort(mContext, "开始日期不能大于结束日期,请重新选择");
            return false;
        }
        return true;
    }
}
