package com.zenvitor.kzsc.house.fragment.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The "me" screens the personal centre opens: addresses, favourites, footprints, members, settings. */
public class CenterScreensTest extends ServerTest {

    @Before
    public void logIn() {
        login("13800000000", "123456");
    }

    /** Job 39: the address list (manage mode, as the centre opens it), editing a row reloads the list. */
    @Test
    public void editedAddressShowsInTheReloadedList() {
        Activity list = open(from -> AddressFragment.Companion.openFragment(from, true));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        click(row(rows, 0).findViewById(R.id.iv_iamgeView));
        Activity form = next(list);
        assertEquals("保存并使用", text(form, R.id.tv_add_infomation));
        ((EditText) form.findViewById(R.id.et_receiver_good)).setText("王五");
        click(form.findViewById(R.id.tv_add_infomation));

        waitFor(form::isFinishing);
        waitFor(() -> "王五".equals(((TextView) row(rows, 0).findViewById(R.id.tv_consact)).getText().toString()));
    }

    /** A new address needs its region: the server refuses it, the form stays open with the reason shown. */
    @Test
    public void newAddressWithoutRegionIsRefused() {
        Activity form = open(AddNewAddressFragment.Companion::openFragment);
        ((EditText) form.findViewById(R.id.et_receiver_good)).setText("王五");
        ((EditText) form.findViewById(R.id.et_phone_number)).setText("13900000009");
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("幸福路1号");
        click(form.findViewById(R.id.tv_add_infomation));

        waitFor(() -> "请选择所在地区".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }
}
