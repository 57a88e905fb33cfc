/*
 * The caller sets the book id, the pass and the listener, may replace the default texts with
 * setTips, and then calls showDialog. Confirm closes the dialog and passes the stored bookId and
 * passVo to the listener, while cancel only closes it. Nothing is sent or spent in this class; the
 * listener decides what confirming does.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.model.PassVo;
import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * Asks before a pass that costs 阅芽 (a repeat by default; setTips changes the texts). Confirm
 * closes it and hands the book and pass set last to the listener.
 */
public class RepeatPassDialog extends Dialog {
    private TextView titleTv, tipTv;
    private int bookId;
    /**
     * These values are read when confirm is tapped, not when set, so a setter called while the
     * dialog is showing changes what the listener receives.
     */
    private PassVo passVo;
    /**
     * Must be set before confirm is tapped, because the click handler calls it directly.
     */
    private OnUnclockListener listener;

    public RepeatPassDialog(@NonNull Context context) {
        super(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_repeat_pass, null);
        titleTv = view.findViewById(R.id.repeat_dialog_title_tv);
        tipTv = view.findViewById(R.id.repeat_dialog_tip_tv);
        view.findViewById(R.id.repeat_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.repeat_dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed first, so the dialog is already gone when the listener starts its
                // follow-up work.
                dismiss();
                listener.onUnclick(bookId, passVo);
            }
        });
        setContentView(view);
    }

    /**
     * Overwrites the layout's default title and tip, and the change stays for every later show of
     * this instance.
     */
    public void setTips(String title, String tip) {
        titleTv.setText(title);
        tipTv.setText(tip);
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setPassVo(PassVo passVo) {
        this.passVo = passVo;
    }

    public void setListener(OnUnclockListener listener) {
        this.listener = listener;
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

    public interface OnUnclockListener {
        void onUnclick(int bookId, PassVo passVo);
    }
}
