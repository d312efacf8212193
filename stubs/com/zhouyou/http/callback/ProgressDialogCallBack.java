/* Stand-in for RxEasyHttp's ProgressDialogCallBack: shows the supplied dialog while the call runs. */
package com.zhouyou.http.callback;

import android.app.Dialog;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;

public abstract class ProgressDialogCallBack<T> extends CallBack<T> {
    private final IProgressDialog progressDialog;
    private final boolean show, cancelable;
    private Dialog dialog;

    public ProgressDialogCallBack(IProgressDialog progressDialog, boolean isShowProgress, boolean isCancel) {
        this.progressDialog = progressDialog;
        show = isShowProgress;
        cancelable = isCancel;
    }

    @Override public void onStart() {
        dialog = show && progressDialog != null ? progressDialog.getDialog() : null;
        if (dialog != null) {
            // Cancelling the dialog only closes it here; unlike RxEasyHttp, the request is not
            // cancelled and still calls back.
            dialog.setCancelable(cancelable);
            if (!dialog.isShowing()) dialog.show();
        }
    }

    @Override public void onCompleted() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override public void onError(ApiException e) {}
}
