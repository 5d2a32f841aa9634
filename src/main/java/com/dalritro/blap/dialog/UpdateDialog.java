/*
 * Update prompt dialog: fills title, version and content text, labels its buttons from the
 * language pack, shows the cancel button only for a non-forced update and reports clicks to one
 * listener as 0 for update and 1 for any other view.
 */
package com.dalritro.blap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalritro.blap.R;
import com.dalritro.blap.tool.LanguageParserTool;

/**
 * 版本升级弹框，升级按钮为0，非强制升级时才有的取消按钮为1
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    private final float widthScale;
    private final Button update;
    private OnButtonClickListener listener;

    public interface OnButtonClickListener {
        void onClick(int which);
    }

    /**
     * isForce is a string flag: any value other than exactly "false", including null or "FALSE",
     * hides the later button, so only update can be pressed.
     */
    public UpdateDialog(Context context, float widthScale, String systemVersion, String title,
                        String content, String isForce) {
        super(context);
        this.widthScale = widthScale;
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.update_title)).setText(title);
        ((TextView) findViewById(R.id.update_version)).setText(systemVersion);
        ((TextView) findViewById(R.id.update_content)).setText(content);
        update = findViewById(R.id.update_now);
        Button later = findViewById(R.id.update_later);
        update.setText(LanguageParserTool.getInstance().getStringValue("COM_Update"));
        later.setText(LanguageParserTool.getInstance().getStringValue("COM_Cancel"));
        later.setVisibility("false".equals(isForce) ? View.VISIBLE : View.GONE);
        update.setOnClickListener(this);
        later.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Same sizing as the prompt dialog: widthPixels times widthScale, truncated to int, with
        // the height wrapping the content.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Neither button dismisses the dialog here; the listener decides what happens next.
            listener.onClick(view == update ? 0 : 1);
        }
    }
}
