// Stand-in for the Kongzue DialogV3 library (not served by the registry): a message dialog with a title,
// a message, an OK button and a cancel button, shown by MessageDialog.show(...). A button closes the
// dialog unless its listener returns true (the cancel button just closes it).
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    private OnDialogButtonClickListener onOkButtonClickListener;

    private MessageDialog() {
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message, String okButton, String cancelButton) {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.build(context, title, message, okButton, cancelButton);
        messageDialog.show();
        return messageDialog;
    }

    private void build(AppCompatActivity context, String title, String message, String okButton, String cancelButton) {
        dialog = new Dialog(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(0, pad, 0, pad);
        root.addView(tvMessage);

        LinearLayout buttons = new LinearLayout(context);
        if (cancelButton != null) {
            // In this stub the cancel button always just closes the dialog and no listener can be
            // attached to it, whereas the DialogV3 MessageDialog also lets a cancel-button
            // listener keep the dialog open.
            buttons.addView(button(context, cancelButton, v -> doDismiss()),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (okButton != null) {
            buttons.addView(button(context, okButton, v -> onButton(onOkButtonClickListener, v)),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        dialog.setContentView(root);
    }

    private static TextView button(AppCompatActivity context, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 24);
        button.setOnClickListener(listener);
        return button;
    }

    private void onButton(OnDialogButtonClickListener listener, View v) {
        if (listener != null && listener.onClick(this, v)) {
            return;
        }
        doDismiss();
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        this.onOkButtonClickListener = listener;
        return this;
    }

    @Override
    public MessageDialog show() {
        super.show();
        return this;
    }
}
