package com.zenvitor.kzsc.house.activity.index;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The login entry, which the screens open when a login is needed (its screen comes with the
 * login screens).
 */
public class LoginStepOneActivity extends AppCompatActivity {

    public static void open(Context context) {
        context.startActivity(new Intent(context, LoginStepOneActivity.class));
    }
}
