/*
 * launch starts ResigerActivity from the given Context, passing isFromSelectArea as a boolean
 * extra on the Intent.
 */
package com.dalritro.blap.module.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 注册页面，选择区域后进入
 */
public class ResigerActivity extends Activity {

    public static void launch(Context context, boolean isFromSelectArea) {
        Intent intent = new Intent(context, ResigerActivity.class);
        intent.putExtra("isFromSelectArea", isFromSelectArea);
        context.startActivity(intent);
    }
}
