package com.ixvera.commoncore.utils;

import android.app.Dialog;

/**
 * The app-wide loading dialog (singleton). Nothing in the app opens it at present, so
 * dismissLoading only closes one if it is showing.
 */
public class StyledDialogUtils {

    private static StyledDialogUtils instance;

    private Dialog loadingDialog;

    private StyledDialogUtils() {
    }

    public static synchronized StyledDialogUtils getInstance() {
        if (instance == null) {
            instance = new StyledDialogUtils();
        }
        return instance;
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
