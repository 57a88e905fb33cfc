/*
 * Builds a fixed explanation dialog from the dialog_exchange layout, and its single button only
 * dismisses it. showDialog sizes and centres the window before show(). No state is kept, so one
 * instance can be shown again after it is closed.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * Explains how an order number is exchanged for 阅芽; one button closes it.
 */
public class ExchangeDialog extends Dialog {

    public ExchangeDialog(@NonNull Context context) {
        super(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exchange, null);
        view.findViewById(R.id.exchange_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    public void showDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is derived from DensityUtil.getWidth for the application context, not the
        // dialog's own context. For example, a width of 1080 gives 1080 * 0.8 = 864, and the int
        // cast drops any fraction.
        lp.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.8);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }
}
