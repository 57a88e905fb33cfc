/*
 * Shows two actions as a full-width sheet at the bottom of the screen. It reports only the
 * sign-out choice to its listener, and the other button closes the sheet.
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
 * Bottom sheet of a class page: 退出班级 hands over to listener.signOut(), 取消 closes it.
 */
public class ManageClassDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be set before 退出班级 is tapped, because onClick calls it directly.
     */
    private OnSignOutListener listener;

    public ManageClassDialog(@NonNull Context context) {
        super(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_manage_class, null);
        view.findViewById(R.id.sign_out_class_tv).setOnClickListener(this);
        view.findViewById(R.id.manage_cancel_tv).setOnClickListener(this);
        setContentView(view);
    }

    public void setListener(OnSignOutListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Takes the full width with no factor, unlike the centred dialogs, which use 0.8 of it.
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    /**
     * Only two views are wired to this handler, so the else branch is reached by 取消 alone.
     */
    @Override
    public void onClick(View v) {
        // The listener dismisses the dialog itself before it shows the confirmation.
        if (v.getId() == R.id.sign_out_class_tv) {
            listener.signOut();
        } else {
            dismiss();
        }
    }

    public interface OnSignOutListener {
        void signOut();
    }
}
