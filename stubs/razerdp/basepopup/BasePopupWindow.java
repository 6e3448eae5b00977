// Stand-in for the BasePopup 2.x library (razerdp, not served by the registry): a popup whose content view
// comes from the subclass' onCreateContentView() (built in the constructor, so findViewById works there),
// shown in an android.widget.PopupWindow over a dimmed mask: centred on the screen by showPopupWindow(),
// below the anchor by showPopupWindow(View). A tap on the mask dismisses it. onDestroy() runs when the
// host activity is destroyed.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class BasePopupWindow {
    private final Activity mContext;
    private final View mContentView;
    private final FrameLayout mMaskView;
    private final PopupWindow mPopupWindow;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = findActivity(context);
        Context ctx = mContext != null ? mContext : context;
        mMaskView = new FrameLayout(ctx);
        mMaskView.setBackgroundColor(0x8f000000);
        mMaskView.setOnClickListener(v -> dismiss());
        mContentView = onCreateContentView();
        if (mContentView != null) {
            mContentView.setClickable(true);  // taps on the content do not reach the mask
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            mMaskView.addView(mContentView, flp);
        }
        mPopupWindow = new PopupWindow(mMaskView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(() -> {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
        if (mContext instanceof LifecycleOwner) {
            ((LifecycleOwner) mContext).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        dismiss();
                        onDestroy();
                    }
                }
            });
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The popup's content, usually createPopupById(R.layout.x). */
    public abstract View onCreateContentView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(mMaskView.getContext()).inflate(layoutId, mMaskView, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }

    /** Every given view calls listener on click. */
    public void setViewClickListener(View.OnClickListener listener, View... views) {
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(listener);
            }
        }
    }

    public Activity getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    /** Colour of the mask around the content. */
    public BasePopupWindow setBackgroundColor(int color) {
        mMaskView.setBackgroundColor(color);
        return this;
    }

    /** Gravity of the mask relative to the anchor; the mask here always fills the popup area. */
    public BasePopupWindow setAlignBackgroundGravity(int gravity) {
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    /** Shows the content centred on the screen. */
    public void showPopupWindow() {
        if (mContext == null || mContext.isFinishing() || isShowing()) {
            return;
        }
        setContentGravity(Gravity.CENTER);
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** Shows the content just below anchor, the mask filling the rest of the screen under it. */
    public void showPopupWindow(View anchor) {
        if (mContext == null || mContext.isFinishing() || isShowing()) {
            return;
        }
        setContentGravity(Gravity.TOP | Gravity.END);
        mPopupWindow.showAsDropDown(anchor);
    }

    private void setContentGravity(int gravity) {
        if (mContentView != null) {
            ((FrameLayout.LayoutParams) mContentView.getLayoutParams()).gravity = gravity;
            mContentView.requestLayout();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /** Called once when the host activity is destroyed. */
    public void onDestroy() {
    }

    public abstract static class OnDismissListener {
        public abstract void onDismiss();
    }
}
