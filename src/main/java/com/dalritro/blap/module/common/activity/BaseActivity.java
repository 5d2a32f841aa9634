/*
 * Base for activities: onCreate sets the layout named by the subclass and then binds its
 * ButterKnife fields, and text lookups go through the shared language pack by key.
 */
package com.dalritro.blap.module.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dalritro.blap.tool.LanguageParserTool;

import butterknife.ButterKnife;

public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, since the bound views are looked up in the layout
        // just set.
        ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();

    /**
     * 设置语言包中的文字
     */
    public void setStringValue(String key, TextView textView) {
        textView.setText(getStringValue(key));
    }

    public String getStringValue(String key) {
        return LanguageParserTool.getInstance().getStringValue(key);
    }
}
