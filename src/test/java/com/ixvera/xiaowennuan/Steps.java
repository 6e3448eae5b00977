package com.ixvera.xiaowennuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.IosLoadDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What a user does on any screen, shared by the tests: taps, texts, list rows, dialogs, popups, the pay sheet. */
public final class Steps {
    private Steps() {
    }

    /** A tap, with the main looper run before and after it (ButterKnife lets one tap through per turn of it). */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The view under root showing exactly this text (a shown one before a hidden one), or null. */
    public static TextView find(View root, String text) {
        TextView found = null;
        for (TextView view : all(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                if (view.isShown()) {
                    return view;
                }
                found = found == null ? view : found;
            }
        }
        return found;
    }

    /** Taps the view under root showing exactly this text (or the row around it that takes the tap). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Every view of this type under root, in screen order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    public static <T extends View> T first(View root, Class<T> type) {
        List<T> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The fragment of that type the manager holds, also inside another fragment (as the message tab's lists). */
    public static <T extends Fragment> T fragment(FragmentManager fragments, Class<T> type) {
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The number of rows a list holds. */
    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Row position of a list, laid out at phone size (its screen may not have been drawn yet) and scrolled to. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " in a list of " + rows(list));
        }
        return holder.itemView;
    }

    /** The view id of row position of a list. */
    public static View row(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    private static void layout(RecyclerView list) {
        ViewGroup.LayoutParams params = list.getLayoutParams();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(params != null && params.height > 0 ? params.height : 1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }

    /** The text each row of the list shows in the view textId, top to bottom. */
    public static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            texts.add(text(row(list, i), textId));
        }
        return texts;
    }

    /** The first row whose view textId shows the text. */
    public static View rowWith(RecyclerView list, int textId, String text) {
        int index = texts(list, textId).indexOf(text);
        if (index < 0) {
            throw new AssertionError("no row shows " + text);
        }
        return row(list, index);
    }

    /** The latest dialog, once it is showing (a loading dialog does not count). */
    public static Dialog dialog() {
        Dialog[] shown = new Dialog[1];
        AppDriver.waitFor("a dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !(d instanceof IosLoadDialog) && (shown[0] = d) != null;
        }, 10000);
        return shown[0];
    }

    /** The latest dialog, once it is showing this text. */
    public static Dialog dialog(String text) {
        Dialog[] shown = new Dialog[1];
        AppDriver.waitFor("a dialog showing " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null && (shown[0] = d) != null;
        }, 10000);
        return shown[0];
    }

    /** Answers the question the app asks in a dialog with one of its buttons (确定, 取消). */
    public static void answer(String question, String button) {
        tap(dialog(question).getWindow().getDecorView(), button);
    }

    /** Taps a button (确定, 取消) of the latest dialog. */
    public static void answer(String button) {
        tap(dialog().getWindow().getDecorView(), button);
    }

    /** Waits for the loading dialog of a request to close. */
    public static void loaded() {
        AppDriver.waitFor("the request to finish", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return !(d instanceof IosLoadDialog && d.isShowing());
        }, 10000);
    }

    /** The latest popup window, once it is showing. */
    public static PopupWindow popup() {
        PopupWindow[] shown = new PopupWindow[1];
        AppDriver.waitFor("a popup", () -> {
            PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && (shown[0] = popup) != null;
        }, 10000);
        return shown[0];
    }

    /** Types the 6-digit pay password on the keypad of the pay sheet (PayFragment) the app shows. */
    public static void payPassword(String digits) {
        View[] keys = new View[1];
        AppDriver.waitFor("the pay sheet", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && (keys[0] = d.findViewById(R.id.ll_pay_keyboard)) != null;
        }, 10000);
        for (char digit : digits.toCharArray()) {
            tap(keys[0], String.valueOf(digit));
        }
    }

    /** Turns the wheels under root to these values (null leaves a wheel as it is) and presses 确定. */
    public static void wheels(View root, Integer... values) {
        List<NumberPicker> wheels = all(root, NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                wheels.get(i).setValue(values[i]);
            }
        }
        tap(root, "确定");
    }
}
