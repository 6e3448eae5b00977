// Stand-in for the "MyAlertInputDialog" input dialog library (com.hb.dialog, not served by the registry):
// a Dialog with a title, one text field and two buttons; getResult() is the text typed.
package com.hb.dialog.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyAlertInputDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private EditText editText;
    private Button btnNeg;
    private Button btnPos;

    public MyAlertInputDialog(Context context) {
        this.context = context;
    }

    /** Builds the dialog's views; call before the setters. */
    public MyAlertInputDialog builder() {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        txtTitle = new TextView(context);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextSize(17);
        root.addView(txtTitle);
        editText = new EditText(context);
        root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        btnNeg = new Button(context);
        btnNeg.setText("取消");
        btnNeg.setOnClickListener(v -> dismiss());
        buttons.addView(btnNeg, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnPos = new Button(context);
        btnPos.setText("确定");
        btnPos.setOnClickListener(v -> dismiss());
        buttons.addView(btnPos, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        return this;
    }

    public MyAlertInputDialog setTitle(String title) {
        txtTitle.setText(title);
        return this;
    }

    /** Pre-fills the text field. */
    public MyAlertInputDialog setEditText(String text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());
        return this;
    }

    /** The text typed in the field. */
    public String getResult() {
        return editText.getText().toString();
    }

    public MyAlertInputDialog setPositiveButton(String text, View.OnClickListener listener) {
        btnPos.setText(text);
        btnPos.setOnClickListener(listener);
        return this;
    }

    public MyAlertInputDialog setNegativeButton(String text, View.OnClickListener listener) {
        btnNeg.setText(text);
        btnNeg.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
