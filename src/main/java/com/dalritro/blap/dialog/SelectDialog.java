/*
 * Two-button prompt dialog: the constructor inflates dialog_select, labels both buttons from the
 * language pack and routes both clicks to this class, which reports them to one listener as an
 * index. show() then sizes the window to a fraction of the screen width.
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
 * 提示弹框，左按钮为0，右按钮为1
 */
public class SelectDialog extends Dialog implements View.OnClickListener {
    private final float widthScale;
    private final TextView message;
    private final Button left;
    private final Button right;
    private OnButtonClickListener listener;

    public interface OnButtonClickListener {
        void onClick(int which);
    }

    public SelectDialog(Context context, float widthScale) {
        super(context);
        this.widthScale = widthScale;
        setContentView(R.layout.dialog_select);
        message = findViewById(R.id.dialog_message);
        left = findViewById(R.id.dialog_left);
        right = findViewById(R.id.dialog_right);
        left.setText(LanguageParserTool.getInstance().getStringValue("COM_Cancel"));
        right.setText(LanguageParserTool.getInstance().getStringValue("COM_Sure"));
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Width is truncated to an int, e.g. widthScale 0.85 on a 1080-pixel display gives 918
        // pixels; height follows the content.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setSingleButton(boolean single) {
        // GONE removes the left button from the layout, leaving the right one as the only choice;
        // it still reports 1.
        left.setVisibility(single ? View.GONE : View.VISIBLE);
    }

    public void setRightViewText(String text) {
        right.setText(text);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Any view other than the left button reports 1; with no listener set a click does
            // nothing and nothing here dismisses the dialog.
            listener.onClick(view == left ? 0 : 1);
        }
    }
}
