/*
 * Static helpers that each fill in one dialog builder (MessageDialogFragment, CommentDialog or
 * OrderCommentDialog) with a title, content, icons, button texts and listeners, then call create()
 * and show() on the caller's FragmentManager. The class holds no state, and no method returns the
 * dialog, so a caller learns of clicks only through the OnButtonClickListener it passes in and
 * cannot dismiss the dialog from outside. Most variants differ only in which builder setters they
 * call, such as single-button mode, dialog type 2, a head icon, a head url or icon-only buttons.
 */
package com.zenvitor.kzsc.house.utils;

import androidx.fragment.app.FragmentManager;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.dialog.CommentDialog;
import com.zenvitor.kzsc.house.dialog.MessageDialogFragment;
import com.zenvitor.kzsc.house.dialog.OrderCommentDialog;
import com.zenvitor.kzsc.house.listener.OnButtonClickListener;

/**
 * Each method builds a new dialog and shows it with a null tag, so repeated calls open separate
 * dialogs instead of replacing one.
 */
public class DialogUtils {

    /**
     * Asks to confirm a zero rating; only the right button has a listener.
     */
    public static void showRatingDialog(OnButtonClickListener clickListener, FragmentManager fragmentManager) {
        // create() comes after every setter, so the built dialog carries all of them; the title is
        // fixed text and no content is set.
        new MessageDialogFragment.Builder()
                .setTitle("确认只给0分评价吗?")
                .setHeadIconRes(R.drawable.chahua)
                .setRightBtnClickListener(clickListener).create().show(fragmentManager, null);
    }

    /**
     * Single-button dialog of type 2; setContentColor takes a colour resource id, not a colour
     * value.
     */
    public static void showDialogLookHouseSuccess(OnButtonClickListener clickListener, FragmentManager fragmentManager) {
        // Title, content and the button label are read from string resources through
        // ResourceUtils, while setShowContentHeadIcon(true) passes no icon resource of its own.
        new MessageDialogFragment.Builder()
                .setTitle(ResourceUtils.getString(R.string.dialog_look_house_success))
                .setContent(ResourceUtils.getString(R.string.dialog_look_house_success_tips))
                .setContentColor(R.color.color_text_99)
                .setSingleBtnText(ResourceUtils.getString(R.string.dialog_look_house_comment))
                .setShowContentHeadIcon(true)
                .setShowSingleButton(true)
                .setDialogType(2)
                .setSingleBtnClickListener(clickListener)
                .create().show(fragmentManager, null);
    }

    /**
     * Shows a single button with the icon_phone_white drawable and the dialog_ask_manager label,
     * the same dialog as the boolean overload called with hasOwer false.
     */
    public static void showDialogAskManager(String title, String managerName, String headUrl, OnButtonClickListener clickListener, FragmentManager fragmentManager) {
        new MessageDialogFragment.Builder()
                .setTitle(title)
                .setContent(managerName)
                .setHeadUrl(headUrl)
                .setSingleBtnText(ResourceUtils.getString(R.string.dialog_ask_manager))
                .setShowSingleButton(true)
                .setSingleBtnDrawableRes(R.drawable.icon_phone_white)
                .setSingleBtnClickListener(clickListener)
                .create()
                .show(fragmentManager, null);
    }

    /**
     * hasOwer only chooses the single button's label.
     */
    public static void showDialogAskManager(String title, String managerName, String headUrl, boolean hasOwer,OnButtonClickListener clickListener, FragmentManager fragmentManager) {
        // Example: hasOwer true gives the fixed label 咨询业主, and hasOwer false gives the
        // dialog_ask_manager string, so only the label changes between the two cases.
        new MessageDialogFragment.Builder()
                .setTitle(title)
                .setContent(managerName)
                .setHeadUrl(headUrl)
                .setSingleBtnText(hasOwer ? "咨询业主": ResourceUtils.getString(R.string.dialog_ask_manager))
                .setShowSingleButton(true)
                .setSingleBtnDrawableRes(R.drawable.icon_phone_white)
                .setSingleBtnClickListener(clickListener)
                .create()
                .show(fragmentManager, null);
    }

    /**
     * Button texts are a single space, so the phone and message icons carry the two buttons.
     */
    public static void showDialogAskManager(String title, String managerName, String headUrl, OnButtonClickListener leftClickListener, OnButtonClickListener rightClickListener, FragmentManager fragmentManager) {
        // managerName fills the content line and headUrl the head image; only the two-listener
        // variants pass canOutSide(true), which the single-button overloads leave unset.
        new MessageDialogFragment.Builder()
                .setTitle(title)
                .setContent(managerName)
                .setHeadUrl(headUrl)
                .setLeftBtnDrawableRes(R.drawable.dianhua)
                .setRightBtnDrawableRes(R.drawable.duanxinb)
                .setLeftBtnClickListener(leftClickListener)
                .setRightBtnClickListener(rightClickListener)
                .setLeftBtnText(" ")
                .setRightBtnText(" ")
                .canOutSide(true)
                .create()
                .show(fragmentManager, null);
    }

    /**
     * Built the same way as the two-listener showDialogAskManager; keep the two in step.
     */
    public static void showDialogAskJingjiren(String title, String managerName, String headUrl, OnButtonClickListener leftClickListener, OnButtonClickListener rightClickListener, FragmentManager fragmentManager) {
        // leftClickListener goes with the dianhua drawable and rightClickListener with duanxinb,
        // so swapping the two arguments swaps which icon fires which action.
        new MessageDialogFragment.Builder()
                .setTitle(title)
                .setContent(managerName)
                .setHeadUrl(headUrl)
                .setLeftBtnDrawableRes(R.drawable.dianhua)
                .setRightBtnDrawableRes(R.drawable.duanxinb)
                .setLeftBtnClickListener(leftClickListener)
                .setRightBtnClickListener(rightClickListener)
                .setLeftBtnText(" ")
                .setRightBtnText(" ")
                .canOutSide(true)
                .create()
                .show(fragmentManager, null);
    }

    /**
     * No title is set; managerName becomes the content text, and the single button reuses the
     * icon_phone_white drawable without any button text set here.
     */
    public static void showDialogDelete(String managerName, OnButtonClickListener clickListener, FragmentManager fragmentManager) {
        new MessageDialogFragment.Builder()
                .setContent(managerName)
                .setShowSingleButton(true)
                .setSingleBtnDrawableRes(R.drawable.icon_phone_white)
                .setSingleBtnClickListener(clickListener)
                .create()
                .show(fragmentManager, null);
    }

    /**
     * Fixed delete-selected-goods title; only the right button has a listener.
     */
    public static void showDeletetDialog(OnButtonClickListener clickListener, FragmentManager fragmentManager) {
        // Uses dialog type 2 with no head icon and no content, unlike showRatingDialog and
        // showLogoutDialog, which set the chahua head icon.
        new MessageDialogFragment.Builder()
                .setTitle("确认要删除选中商品吗?")
                .setDialogType(2)
                .setRightBtnClickListener(clickListener).create().show(fragmentManager, null);
    }


    /**
     * Same as the no-argument overload except that the caller supplies the title.
     */
    public static void showDeletetDialog(String title, OnButtonClickListener clickListener, FragmentManager fragmentManager) {
        new MessageDialogFragment.Builder()
                .setTitle(title)
                .setDialogType(2)
                .setRightBtnClickListener(clickListener).create().show(fragmentManager, null);
    }

    /**
     * Asks to confirm logging out of the current account; only the right button has a listener.
     */
    public static void showLogoutDialog(OnButtonClickListener clickListener, FragmentManager fragmentManager) {
        // Same builder steps as showRatingDialog, with the chahua head icon, a fixed title and a
        // right-button listener, but different title text.
        new MessageDialogFragment.Builder()
                .setTitle("确认退出当前账户吗?")
                .setHeadIconRes(R.drawable.chahua)
                .setRightBtnClickListener(clickListener).create().show(fragmentManager, null);
    }

    /**
     * Sets a right-button listener while also asking for single-button mode.
     */
    public static void showOrderDialog(OnButtonClickListener clickListener, String tip, FragmentManager fragmentManager) {
        // tip is the only text shown, since no title is set, and the dialog uses type 2 like the
        // delete dialogs.
        new MessageDialogFragment.Builder()
                .setContent(tip)
                .setDialogType(2)
                .setRightBtnClickListener(clickListener)
                .setShowSingleButton(true)
                .create().show(fragmentManager, null);
    }

    /**
     * Uses CommentDialog rather than MessageDialogFragment.
     */
    public static void showCommentDialog(String title, OnButtonClickListener clickListener, FragmentManager fragmentManager) {
        // Only the title and the right-button listener are passed to CommentDialog's builder, so
        // any other field keeps that builder's own setting.
        new CommentDialog.Builder()
                .setTitle(title)
                .setRightBtnClickListener(clickListener).create().show(fragmentManager, null);
    }

    public static void showOrdersDialog(String title, String content, OnButtonClickListener clickListener, FragmentManager fragmentManager) {
        // Adds content to the steps used in showCommentDialog; the chain is otherwise the same,
        // with title, right-button listener, create and show.
        new OrderCommentDialog.Builder()
                .setTitle(title)
                .setContent(content)
                .setRightBtnClickListener(clickListener).create().show(fragmentManager, null);
    }
}
