/*
 * Shows a centred prompt whose two buttons both close it first. Only the call button then passes
 * the number from R.string.service_phone to Util.takePhone.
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
import com.example.bzc.myteacher.reader.util.Util;

/**
 * Shows the service number (R.string.service_phone); 拨打 opens the dialer on it.
 */
public class PhoneDialog extends Dialog implements View.OnClickListener {

    public PhoneDialog(@NonNull Context context) {
        super(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_phone, null);
        view.findViewById(R.id.phone_call_tv).setOnClickListener(this);
        view.findViewById(R.id.phone_cancel_tv).setOnClickListener(this);
        setContentView(view);
    }

    public void showDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.8);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    @Override
    public void onClick(View v) {
        // dismiss comes before the branch, so both buttons close the dialog. getContext() still
        // returns the dialog's context after dismiss, so the number can be read afterwards.
        dismiss();
        if (v.getId() == R.id.phone_call_tv) {
            Util.takePhone(getContext().getString(R.string.service_phone));
        }
    }
}
