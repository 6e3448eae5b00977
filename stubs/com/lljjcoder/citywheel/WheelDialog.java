// Stand-in for the citypicker library (com.lljjcoder, not served by the registry): the dialog both pickers show: a bar with 取消 / title /
// 确定 over one to three linked NumberPicker wheels (each wheel lists the names under the choices of the
// wheels before it).
package com.lljjcoder.citywheel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class WheelDialog {

    public interface Source {
        /** Names of wheel level, given the current choices of the wheels before it. */
        List<String> names(int level, int[] chosen);
    }

    public interface Callback {
        void onConfirm(int[] chosen);

        void onCancel();
    }

    /**
     * In this stub the wheels are plain android NumberPickers, so the visible item count, custom
     * item layouts and shadows set through the config builders have no effect, unlike the
     * citypicker's own wheel views, which apply them.
     */
    public static Dialog show(Context context, String title, int levels, boolean[] cyclic, int[] start,
                              final Source source, final Callback callback) {
        final Dialog dialog = new Dialog(context);
        final int[] chosen = new int[3];
        final NumberPicker[] wheels = new NumberPicker[levels];
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        TextView ok = new TextView(context);
        ok.setText("确定");
        ok.setPadding(pad, pad, pad, pad);
        bar.addView(cancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < levels; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            final int level = i;
            wheels[i].setOnValueChangedListener((p, o, n) -> {
                chosen[level] = n;
                for (int j = level + 1; j < levels; j++) {
                    chosen[j] = 0;
                    fill(wheels[j], source.names(j, chosen), 0, cyclic[j]);
                }
            });
        }
        for (int i = 0; i < levels; i++) {
            List<String> names = source.names(i, chosen);
            chosen[i] = start[i] < names.size() ? start[i] : 0;
            fill(wheels[i], names, chosen[i], cyclic[i]);
        }
        root.addView(row);

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onCancel();
        });
        ok.setOnClickListener(v -> {
            // read the wheels themselves (setValue from code does not call the change listener)
            for (int i = 0; i < levels; i++) {
                int value = wheels[i].getValue();
                chosen[i] = value < source.names(i, chosen).size() ? value : 0;
            }
            dialog.dismiss();
            callback.onConfirm(chosen.clone());
        });
        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }

    private static void fill(NumberPicker wheel, List<String> names, int value, boolean cyclic) {
        String[] texts = names.isEmpty() ? new String[]{""} : names.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(cyclic);
    }
}
