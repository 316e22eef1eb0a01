/*
 * Shows a paged list of the user's payment history, filtered by a start and end date and an
 * optional mobile number. onFragmentCreateView sets the default range (seven days ago to today),
 * attaches PayHistoryAdapter, builds two date pickers and the search listener, then calls
 * requestData. onRequest copies the page, a page size of 20 and both dates into the shared
 * PayHistoryBody and sends it through CenterDao. The callback replaces the rows on a refresh and
 * appends them on a load more. Picking a valid date or searching a number changes the shared state
 * and calls refreshLayout.autoRefresh.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.adapter.PayHistoryAdapter
import com.zenvitor.kzsc.house.base.BaseRefrshFragment
import com.zenvitor.kzsc.house.body.PayHistoryBody
import com.zenvitor.kzsc.house.dao.CenterDao
import com.zenvitor.kzsc.house.dto.PayHistoryItemDto
import com.zenvitor.kzsc.house.dto.ResultDto
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.utils.KeyboardUtil
import com.zenvitor.kzsc.house.utils.L
import com.zenvitor.kzsc.house.utils.time.TimeUtils
import com.zenvitor.kzsc.netcore.core.ResultCallBack
import com.zenvitor.kzsc.netcore.data.BizErrorMsg
import com.zenvitor.kzsc.netcore.data.ConnectionErrorMsg
import com.zenvitor.kzsc.netcore.data.NoDataResponse
import com.m7.imkfsdk.utils.DateUtil
import mlxy.utils.T
import java.util.Calendar

/**
 * 用户 支付历史  .
 */
class FragmentPayHistory : BaseRefrshFragment(), TextView.OnEditorActionListener {
    /**
     * The click listeners are set before the pickers exist, but they reach the pickers only
     * through their fields, so both are built before this method returns.
     */
    override fun onFragmentCreateView(rootView: View?, savedInstanceState: Bundle?) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        payHistoryBody = PayHistoryBody()
        val c = Calendar.getInstance()
        // Calendar is lenient here, so going below day 1 rolls back into the previous month: day 3
        // becomes day -4, which lands late in the month before. c is used again below as the start
        // picker's first date.
        c.set(Calendar.DATE, c.get(Calendar.DATE) - 7)
        initSaleTimeStart = TimeUtils.getString(c.time, TimeUtils.YEAR_MM_dd_FORMAT, 0, 1)
        initSaleTimeEnd = TimeUtils.getNowString(TimeUtils.YEAR_MM_dd_FORMAT)
        updateTime()
        var mRecyclerView = this.mRecyclerView
        if (mRecyclerView != null) {

            mRecyclerView.setHasFixedSize(true)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext)
            payHistoryAdapter = PayHistoryAdapter()
            // The adapter is also stored in adapterVar before the RecyclerView gets it.
            adapterVar = payHistoryAdapter
            mRecyclerView.adapter = adapterVar
        }
        requireView().findViewById<TextView>(R.id.mDateStartTv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clicking the start field while its picker is open closes it; otherwise it shows
                // a hint and opens the picker.
                if (startPicker != null && startPicker!!.isShowing) {
                    startPicker!!.dismiss()
                } else {
                    T.showLong(activity,
                        "请选择开始日期")
                    startPicker?.show()
                }
            }
        })
        requireView().findViewById<TextView>(R.id.mDateEndTv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showEndDatePicker()
            }
        })
        var calendar = Calendar.getInstance()
        // The end picker opens on today, while the start picker opens on the date held in c.
        endPicker = DatePickerDialog(requireActivity(), android.R.style.Theme_Material_Dialog,
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

                    L.i("---", "年=" + year + "，月=" + (monthOfYear + 1) + "，日=" + dayOfMonth)
                    // monthOfYear counts from zero, hence the +1, and nothing is zero-padded, so
                    // month index 4 and day 9 give "year-5-9".
                    var date = year.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth
                    // The new end date is checked against the current start date; if it is
                    // rejected, the range stays the same and no refresh runs.
                    if (!checkChooseDate(initSaleTimeStart, date)) {
                        return
                    }
                    initSaleTimeEnd = date
                    updateTime()
                    refreshLayout.autoRefresh()
                }

            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        startPicker = DatePickerDialog(requireActivity(), android.R.style.Theme_Material_Dialog,
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {

                    L.i("---", "年=" + year + "，月=" + (monthOfYear + 1) + "，日=" + dayOfMonth)
                    var date = year.toString() + "-" + (monthOfYear + 1) + "-" + dayOfMonth
                    // The new start date is checked against the current end date, mirroring the
                    // end picker's check.
                    if (!checkChooseDate(date, initSaleTimeEnd)) {
                        return
                    }
                    initSaleTimeStart = date
                    updateTime()
                    refreshLayout.autoRefresh()
                }

            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))

        requireView().findViewById<EditText>(R.id.mSearchMobile).setOnEditorActionListener(this)
        requestData()
    }
    /**
     * Only the paging and date fields are set here, so the mobile filter stays on the reused body
     * from one request to the next.
     */
    override  fun onRequest() {
        super.onRequest()
        payHistoryBody?.let {
            it.pageNum = page
            it.pageSize = 20
            it.payTimeStart = initSaleTimeStart
            it.payTimeEnd = initSaleTimeEnd
        }
        CenterDao.getInstance().payHistory(
            payHistoryBody,
            className,
            object : ResultCallBack<ResultDto<PayHistoryItemDto>> {
                override fun onResultSuccess(resp: ResultDto<PayHistoryItemDto>?) {
                    cancelLoading()
                    var result = resp?.results as List<PayHistoryItemDto>
                    // An empty page while loading more counts as the end of paging and returns
                    // before showEmpty runs.
                    if (loadMore) {
                        if (result.isEmpty()) {
                            completedFailed()
                            return
                        }
                        payHistoryAdapter?.addData(result)
                    } else {
                        // The total shown in mTvMemNumbers is updated only on a fresh load, not
                        // when more rows are appended.
                        requireView().findViewById<TextView>(R.id.mTvMemNumbers).text =
                            resp?.totalPrice
                        payHistoryAdapter?.setNewData(result)
                    }
                    showEmpty()
                    completedSuccess()
                }

                // An empty response ends paging or clears the list. Failed or unreachable
                // responses end the refresh or load more, and the list keeps its previous rows.
                override fun onResultEmpty(noDataResp: NoDataResponse?) {
                    cancelLoading()
                    completedEmpty()
                }

                override fun onResultFaild(faild: BizErrorMsg?) {
                    cancelLoading()
                    completedFailed()
                }

                override fun onResultConnectError(error: ConnectionErrorMsg?) {
                    cancelLoading()
                    completedFailed()
                }

            }
        )
    }

    /**
     * One request body is created per view and changed in place by onRequest and the search
     * action.
     */
    private var payHistoryBody: PayHistoryBody? = null
    private var endPicker: DatePickerDialog? = null
    private var startPicker: DatePickerDialog? = null

    /**
     * The defaults come from TimeUtils, while dates from the pickers are built by hand without
     * zero-padding.
     */
    private var initSaleTimeStart: String? = null
    private var initSaleTimeEnd: String? = null

    private var payHistoryAdapter: PayHistoryAdapter? = null

    private fun showEndDatePicker() {
        if (endPicker != null && endPicker!!.isShowing) {
            endPicker?.dismiss()
        } else {
            T.showShort(activity, "请选择结束日期")
            endPicker?.show()
        }
    }

    /**
     * A null date leaves the text already in its field unchanged.
     */
    private fun updateTime() {
        initSaleTimeStart?.let {
            requireView().findViewById<TextView>(R.id.mDateStartTv).text = it

        }
        initSaleTimeEnd?.let {
            requireView().findViewById<TextView>(R.id.mDateEndTv).text = it

        }
    }

    /**
     * A null argument falls back to the stored date. Only a start strictly later than the end
     * fails the check, so the same day for both passes.
     */
    private fun checkChooseDate(dateStart: String?, dateEnd: String?): Boolean {
        if (DateUtil.getActiveTimelong(dateStart ?: initSaleTimeStart) > DateUtil.getActiveTimelong(dateEnd
                ?: initSaleTimeEnd)
        ) {
            T.showShort(mContext, "开始日期不能大于结束日期,请重新选择")
            return false
        }
        return true
    }

    /**
     * Only the search action is handled, and the search runs only for blank text or exactly 11
     * characters. Blank text sets an empty filter, and the length check does not look at whether
     * the characters are digits.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            var txt = v?.text.toString()
            if (txt.isBlank() || txt.length == 11) {
                payHistoryBody?.mobile = txt
                refreshLayout?.autoRefresh()
                KeyboardUtil.closeKeybord(v, activity)
            } else {
                T.showShort(activity, "请输入正确手机号码")
            }

        }
        // Returning false means the editor action is not marked as consumed, so the system's
        // default handling still runs.
        return false
    }

    companion object {
        /**
         * 直接打开此Fragment.
         *
         * @param mContext the context
         */
        fun openFragment(mContext: Context) {
            // The fragment is opened as a new screen through the intent that JumpUtil.getIntentSub
            // builds for this class.
            mContext.startActivity(JumpUtil.getIntentSub(mContext, FragmentPayHistory::class.java))
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_pay_history
    }

}
