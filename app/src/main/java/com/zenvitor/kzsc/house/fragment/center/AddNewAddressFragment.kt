/*
 * Lets the user enter or edit a delivery address: receiver name, phone, region and detail text,
 * plus a default flag. When an existing ConsactactBody arrives under "data", its values fill the
 * form and are copied into bodys, and the submit label becomes "保存并使用". The province tree is
 * requested on creation and arrives through the BaseDto subscriber; picking a region in
 * BottomAddressDialog writes ids and names into bodys. Submitting checks the three text fields,
 * then calls addressAdd or addressUdd by button label, and the NoDataResponse subscriber posts
 * "add_address" and closes the screen.
 */
package com.zenvitor.kzsc.house.fragment.center

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.base.BaseFragment
import com.zenvitor.kzsc.house.body.ConsactactBody
import com.zenvitor.kzsc.house.body.NoDataBody
import com.zenvitor.kzsc.house.dao.CenterDao
import com.zenvitor.kzsc.house.dao.IndexDao
import com.zenvitor.kzsc.house.dialog.BottomAddressDialog
import com.zenvitor.kzsc.house.dto.BaseDto
import com.zenvitor.kzsc.house.dto.ProvinceCityAreaDto
import com.zenvitor.kzsc.house.dto.ResultDto
import com.zenvitor.kzsc.house.utils.JumpUtil
import com.zenvitor.kzsc.house.utils.StringUtils
import com.zenvitor.kzsc.netcore.data.NoDataResponse

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddNewAddressFragment : BaseFragment(), View.OnClickListener {

    /**
     * A new dialog is built on each tap of the region row; its selection listener cancels it.
     */
    private var dialog: BottomAddressDialog? = null
    private var item: ConsactactBody? = null
    /**
     * The region tree from the province-list reply; it stays null until that reply arrives and is
     * handed unchanged to the dialog.
     */
    private var province: MutableList<ProvinceCityAreaDto>? = null
    /**
     * Working copy of the address that the region dialog and the submit step fill in; it is the
     * body sent by addressAdd and the source of the region fields for addressUdd.
     */
    var bodys: ConsactactBody? = ConsactactBody()
    /**
     * Default flag as 0 or 1, sent in its string form; it is kept in step with isDetailsAddress
     * and the check icon.
     */
    private var numberStatus: Int? = 0
    private var isDetailsAddress: Boolean? = false

    companion object {
        /**
         * Opens the hosting screen with no extra, so item stays null and the form submits as a new
         * address.
         */
        fun openFragment(mContext: Context) {
            mContext.startActivity(
                JumpUtil.getIntentSub(
                    mContext,
                    AddNewAddressFragment::class.java
                )
            )
        }

        /**
         * Stores item under "data", the key getIncomingValue reads back as a Parcelable, so the
         * form opens in edit mode.
         */
        fun openFragment(mContext: Context, item: ConsactactBody?) {
            mContext.startActivity(
                JumpUtil.getIntentSub(
                    mContext,
                    AddNewAddressFragment::class.java
                ).putExtra("data", item)
            )
        }
    }

    override fun getIncomingValue() {
        super.getIncomingValue()
        // Only the "data" key is read; without arguments, item stays null.
        val bundle = this.arguments
        if (bundle != null) {
            this.item = bundle.getParcelable("data")
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_add_new_address
    }

    override fun onFragmentCreateView(
        rootView: View,
        savedInstanceState: Bundle?,
    ) {
        super.onFragmentCreateView(rootView, savedInstanceState)
        // Edit mode depends only on item being non-null, and this label is the text onClick later
        // matches to choose the update call.
        if (this.item != null) {
            this.requireView().findViewById<TextView>(R.id.tv_add_infomation).text =
                "保存并使用"
        }

        this.requireView().findViewById<RelativeLayout>(R.id.rl_address).setOnClickListener(this)
        this.requireView().findViewById<ImageView>(R.id.iv_choice).setOnClickListener(this)
        this.requireView().findViewById<TextView>(R.id.tv_add_infomation).setOnClickListener(this)
        this.requireView().findViewById<RelativeLayout>(R.id.rl_moren_address)
            .setOnClickListener(this)

        // The province list must be loaded before the region dialog has any data to show.
        this.requestData()
        if (item != null) {
            this.requireView().findViewById<EditText>(R.id.et_receiver_good)
                .setText(item?.getName())
            this.requireView().findViewById<EditText>(R.id.et_phone_number)
                .setText(item?.getPhone())
            this.requireView().findViewById<EditText>(R.id.et_detail_address)
                .setText(item?.getDetailAddress())
            // The region names are joined with no separator into one run of text.
            this.requireView().findViewById<TextView>(R.id.tv_source_address).text =
                item?.getProvinceName() +
                        item?.getCityName() +
                        item?.getAreaName() +
                        item?.getStreetName()
            // An isDefault of "1" marks the address as default; any other value, null included,
            // leaves it unchecked.
            if (TextUtils.equals(item?.isDefault(), "1")) {
                this.requireView().findViewById<ImageView>(R.id.tv_detail_address_choice)
                    .setImageResource(R.drawable.order_select)
                numberStatus = 1
                isDetailsAddress = true
            } else {
                this.requireView().findViewById<ImageView>(R.id.tv_detail_address_choice)
                    .setImageResource(R.drawable.order_select_no)
                numberStatus = 0
                isDetailsAddress = false
            }
        }
        // This runs even without item, in which case every setter receives null; in edit mode it
        // seeds bodys so that unchanged region ids reach the submit step.
        this.bodys?.setProvinceId(item?.getProvinceId())
        this.bodys?.setCityId(item?.getCityId())
        this.bodys?.setProvinceName(item?.getProvinceName())
        this.bodys?.setCityName(item?.getCityName())
        this.bodys?.setAreaId(item?.getAreaId())
        this.bodys?.setAreaName(item?.getAreaName())
        this.bodys?.setStreetId(item?.getStreetId())
        this.bodys?.setStreetName(item?.getStreetName())
        this.bodys?.setId(item?.getId())
        this.bodys?.setDetailAddress(item?.getDetailAddress())
        this.bodys?.setName(item?.getName())
        this.bodys?.setPhone(item?.getPhone())
        this.bodys?.setDefault(item?.isDefault())

    }


    override fun onClick(v: View?) {
        // Each view is matched by identity against a fresh lookup of its id, so each branch
        // handles exactly one clicked view.
        when (v) {
            this.requireView().findViewById<RelativeLayout>(R.id.rl_address) -> {
                this.dialog = BottomAddressDialog(mContext)
                this.dialog?.setData(this.province)
                // The listener expects all four levels to be non-null. It fills their id and name
                // pairs in bodys and shows the joined names.
                this.dialog?.setOnAddressSelectedListener { selectedProvince, city, county, street ->
                    this.bodys?.let {
                        it.setProvinceId(selectedProvince!!.id.toString())
                        it.setProvinceName(selectedProvince.name)
                        it.setCityId(city!!.id.toString())
                        it.setCityName(city.name)
                        it.setAreaId(county!!.id.toString())
                        it.setAreaName(county.name)
                        it.setStreetId(street!!.id.toString())
                        it.setStreetName(street.name)

                    }
                    this.requireView().findViewById<TextView>(R.id.tv_source_address).text =
                        selectedProvince!!.name +
                                city!!.name +
                                county!!.name +
                                street!!.name
                    this.dialog?.cancel()
                }
                this.dialog?.show()
            }
            this.requireView().findViewById<ImageView>(R.id.iv_choice) -> {
                // Request code 0 is not checked in onActivityResult, which treats any OK result as
                // a picked contact.
                startActivityForResult(
                        Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0)


            }
            this.requireView().findViewById<TextView>(R.id.tv_add_infomation) -> {
                //验证姓名
                val name =
                        StringUtils.getViewContent(
                                this.requireView().findViewById<EditText>(R.id.et_receiver_good)
                        )
                // The checks run in order: name, then phone, then detail. The first empty field
                // shows its message and stops the submission.
                if (TextUtils.isEmpty(name)) {
                    snackySucess("收货人姓名不能为空")
                    return
                }
                val phone =
                        StringUtils.getViewContent(
                                this.requireView().findViewById<EditText>(R.id.et_phone_number)
                        )
                if (TextUtils.isEmpty(phone)) {
                    snackySucess("收货人手机号不能为空")
                    return
                }
                val detail =
                        StringUtils.getViewContent(
                                this.requireView().findViewById<EditText>(R.id.et_detail_address)
                        )
                if (TextUtils.isEmpty(detail)) {
                    snackySucess("详细地址不能为空")
                    return
                }

                // The button label picks the action: "保存" adds bodys, and "保存并使用", which is set
                // only when item was given, sends an update.
                when (StringUtils.getViewContent(this.requireView().findViewById<TextView>(R.id.tv_add_infomation))) {
                    "保存" -> {
                        // The form values are written into bodys itself, so any region fields
                        // picked earlier are sent with them.
                        this.bodys?.let {
                            it.setName(name)
                            it.setPhone(phone)
                            it.setDefault(this.numberStatus.toString())
                            it.setDetailAddress(detail)
                        }
                        CenterDao.getInstance().addressAdd(this.bodys, className)
                    }
                    "保存并使用" -> {
                        // The update uses a new body: region fields come from bodys, the id comes
                        // from item, and the rest comes from the form.
                        val body = ConsactactBody()
                        body.setProvinceId(this.bodys!!.getProvinceId())
                        body.setProvinceName(this.bodys!!.getProvinceName())
                        body.setCityId(this.bodys!!.getCityId())
                        body.setCityName(this.bodys!!.getCityName())
                        body.setAreaId(this.bodys!!.getAreaId())
                        body.setAreaName(this.bodys!!.getAreaName())
                        body.setStreetId(this.bodys!!.getStreetId())
                        body.setStreetName(this.bodys!!.getStreetName())
                        body.setId(this.item!!.getId())
                        body.setName(name)
                        body.setPhone(phone)
                        body.setDefault(this.numberStatus.toString())
                        body.setDetailAddress(detail)
                        CenterDao.getInstance().addressUdd(body, className)
                    }
                }

            }
            this.requireView().findViewById<RelativeLayout>(R.id.rl_moren_address) -> {
                // Each tap flips isDetailsAddress, sets numberStatus to match (1 when checked, 0
                // when not) and swaps the icon.
                if (!isDetailsAddress!!) {
                    isDetailsAddress = true
                    this.requireView().findViewById<ImageView>(R.id.tv_detail_address_choice)
                        .setImageResource(R.drawable.order_select)
                    numberStatus = 1
                } else {

                    numberStatus = 0
                    isDetailsAddress = false
                    this.requireView().findViewById<ImageView>(R.id.tv_detail_address_choice)
                        .setImageResource(R.drawable.order_select_no)
                }

            }
        }
    }


    /**
     * The request is tagged with className, so onMessageEvent can tell its reply apart from
     * others.
     */
    override fun onRequest() {
        super.onRequest()
        IndexDao.getInstance()
            .provinceList(NoDataBody(), className)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: BaseDto) {
        // Loading is dismissed for every BaseDto, but only one tagged with className is read as
        // the province result.
        cancelLoading()
        if (TextUtils.equals(className, msg.tag)) {
            val dto =
                msg.`object` as ResultDto<ProvinceCityAreaDto>
            this.province = dto.results
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == Activity.RESULT_OK){
            if (data == null) return
            // The URI of the picked contact; its name and first phone number go into the receiver
            // and phone fields.
            val uri = data.data!!
            //联系人
            val contact = this.getPhoneContacts(uri)
            this.requireView().findViewById<EditText>(R.id.et_receiver_good).setText(contact[0])
            // trim drops surrounding whitespace from the number before it is shown.
            this.requireView().findViewById<EditText>(R.id.et_phone_number).setText(contact[1]?.trim())
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns an array of two, name then phone. The name comes from the picked contact row, and
     * the phone comes from the first phone data row whose contact_id equals that contact's _ID;
     * the phone slot stays null if no such row exists.
     */
    fun getPhoneContacts(uri: Uri): Array<String?> {

        val contact = arrayOfNulls<String>(2)

        val resolver = this.activity?.contentResolver //得到ContentResolver

        val cursor: Cursor? = resolver!!.query(uri, null, null, null, null)!! //取得所选联系人的光标
        if (cursor != null) {
            // Only the first row of the picked contact is read.
            cursor.moveToFirst()
            //取得联系人姓名
            val nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
            contact[0] =  cursor.getString(nameIndex)

            //取得电话号码
            val ContactID: String = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            // Phone numbers sit in a separate table, so a second query filters it by the contact's
            // _ID.
            val phone: Cursor? = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                "contact_id=?", arrayOf(ContactID), null
            )
            if (phone != null && phone.moveToFirst()) {
                // For phone rows, "data1" is the column that holds the number.
                contact[1] = phone.getString(phone.getColumnIndex("data1"))
            }
            // Both cursors are closed once their values have been read.
            phone?.close()
            cursor.close()
        }else{
            return  arrayOfNulls(0)
        }
        return contact
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMesssageEvent(msg: NoDataResponse) {
        // Loading is dismissed for any NoDataResponse. When isWantResult accepts the tag,
        // "add_address" is posted on the default EventBus and the hosting activity finishes.
        cancelLoading()
        if (isWantResult(msg.tag as String?)) {
            EventBus.getDefault().post("add_address")
            this.activity!!.finish()
        }
    }


}
