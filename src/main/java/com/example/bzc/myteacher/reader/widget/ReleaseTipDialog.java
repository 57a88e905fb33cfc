/*
 * Stores a title and a time from the setters and builds the sentence from them only in showDialog,
 * so both setters must be called before it is shown; the confirm button only closes it.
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
import com.example.bzc.myteacher.reader.util.DensityUtil;

/**
 * Tells when a read-together list that is not out yet will be released: "《title》将于 time 发布".
 */
public class ReleaseTipDialog extends Dialog {
    private TextView contentTv;
    /**
     * Both stay null until set, and string concatenation then prints them as "null", for example
     * 《null》将于 null 发布.
     */
    private String releaseTitle, releaseTime;

    public ReleaseTipDialog(@NonNull Context context) {
        super(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_release_tip, null);
        contentTv = view.findViewById(R.id.release_content_tv);
        view.findViewById(R.id.release_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    public void setReleaseTitle(String releaseTitle) {
        this.releaseTitle = releaseTitle;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void showDialog() {
        // The text is rebuilt on each show, so setting new values and showing again updates it.
        // For example, title T and time 10:00 give 《T》将于 10:00 发布.
        contentTv.setText("《" + releaseTitle + "》将于 " + releaseTime + " 发布");
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtil.getWidth(SoftApplication.getInstance()) * 0.8);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }
}
