/*
 * start runs before a request and answer runs once it ends. Both only post work to the main
 * looper, so either can be called from any thread. Because the posts go to the same looper in
 * order, the dialog is shown before answer dismisses it. answer calls onSuccess or onFailure,
 * chosen by whether exception is null.
 */
package net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.ck.location.R;

import app.dialog.LoadingDialog;

/**
 * Receives a request's answer on the main thread. Built with a loading text, it shows LoadingDialog
 * with that text until the answer comes.
 */
public abstract class ApiCallback<T> {

    /**
     * One main-thread Handler shared by all callbacks.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String loadingText;
    /**
     * Set by start on the main thread and read there by answer; it stays null when there is no
     * loading text.
     */
    private LoadingDialog loading;

    public ApiCallback(Context context) {
        this(context, null);
    }

    public ApiCallback(Context context, String loadingText) {
        this.context = context;
        this.loadingText = loadingText;
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(Throwable exception, String message);

    /**
     * Package-private and final, so only net classes such as OrderApi drive the callback.
     */
    final void start() {
        MAIN.post(() -> {
            if (loadingText != null) {
                loading = new LoadingDialog(context);
                ((TextView) loading.findViewById(R.id.tip_tv)).setText(loadingText);
                loading.show();
            }
        });
    }

    final void answer(T result, Throwable exception, String message) {
        MAIN.post(() -> {
            if (loading != null) {
                loading.dismiss();
            }
            // A null exception means success, even when result is null.
            if (exception == null) {
                onSuccess(result);
            } else {
                onFailure(exception, message);
            }
        });
    }
}
