/*
 * Builds intents that name a fragment class for a host activity to show, and launches the picker
 * library's preview screen for a media list.
 */
package com.zenvitor.kzsc.house.utils;

import android.content.Context;
import android.content.Intent;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.ui.picker.PreviewActivity;
import com.zenvitor.kzsc.house.base.BaseSubActivity;

import java.util.ArrayList;
import java.util.List;

public class JumpUtil {

    public static Intent getIntentSub(Context context, Class<?> fragmentClazz) {
        Intent intent = new Intent(context, BaseSubActivity.class);
        // The fragment is passed as its fully qualified class name under the same key in both
        // overloads, so a host activity reads one key either way.
        intent.putExtra("key_fragment_type", fragmentClazz.getName());
        return intent;
    }

    public static Intent getIntentSub(Context context, Class<?> fragmentClazz, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("key_fragment_type", fragmentClazz.getName());
        return intent;
    }

    public static void startPreview(
            Context context,
            List<MediaEntity> imgUrlList,
            int position) {
        Intent picPreviewIntent = new Intent(
                context,
                PreviewActivity.class);
        picPreviewIntent.putExtra("KEY_POSITION", position);
        picPreviewIntent.putExtra("", 257);
        // The list is cast, so callers must pass an ArrayList or a ClassCastException is thrown;
        // the same list fills both the picked list and the full list.
        picPreviewIntent.putParcelableArrayListExtra("KEY_PICK_LIST", (ArrayList<MediaEntity>) imgUrlList);
        picPreviewIntent.putParcelableArrayListExtra("KEY_ALL_LIST", (ArrayList<MediaEntity>) imgUrlList);
        context.startActivity(picPreviewIntent);
    }
}
