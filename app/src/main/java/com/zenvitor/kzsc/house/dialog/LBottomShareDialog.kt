/*
 * Shows a KzscShareView in a bottom sheet stretched to fill the window. Each constructor stores
 * the Activity and builds the share view. setContent forwards the share data and the Activity to
 * that view, onCreate installs the view as the dialog content, and show widens the window once the
 * sheet is up.
 */
package com.zenvitor.kzsc.house.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvitor.kzsc.house.widget.KzscShareView
import com.umeng.socialize.UMShareListener

class LBottomShareDialog : BottomSheetDialog {
	private lateinit var KzscShareView: KzscShareView
	private lateinit var mContext: Activity

	constructor(context: Activity) : super(context) {
		initShareView(context)
	}

	constructor(context: Activity, theme: Int) : super(context, theme) {
		initShareView(context)
	}

	constructor(context: Activity, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener) : super(context, cancelable, cancelListener) {
		initShareView(context)
	}


	/**
	 * All three constructors run this, so mContext and the share view exist before setContent or
	 * onCreate use them.
	 */
	private fun initShareView(context: Activity) {
		mContext = context
		KzscShareView = KzscShareView(context)
	}

	fun setContent(mShareUrl: String, mTitle: String, mDescription: String, umShareListener: UMShareListener) {
		KzscShareView.setContent(mShareUrl, mTitle, mDescription, umShareListener, mContext)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(KzscShareView)
	}

	/**
	 * The window attributes are changed after super.show(), so the full-size width and height
	 * apply to the window the sheet is shown in.
	 */
	override fun show() {
		super.show()
		val window = window
		val params = window?.attributes
		params?.width = ViewGroup.LayoutParams.MATCH_PARENT
		params?.height = ViewGroup.LayoutParams.MATCH_PARENT
		window?.attributes = params
	}

}
