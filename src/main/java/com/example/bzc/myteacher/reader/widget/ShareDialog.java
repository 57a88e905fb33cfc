/*
 * Offers share targets in a full-width bottom sheet and turns each tap into an integer code for
 * OnShareListener.onShare; the dialog does no sharing itself. setContentHidden can be called
 * before showDialog to remove the share_content_tv view from the sheet.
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
 * Bottom dialog with four share platforms. A tap reports 1 WeChat, 2 Moments, 3 QQ or 4 QZone to
 * the listener; the listener dismisses it when the share is answered.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Looked up once in the constructor so that setContentHidden can act on it later.
     */
    private View contentView;
    private OnShareListener listener;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        contentView = view.findViewById(R.id.share_content_tv);
        view.findViewById(R.id.share_wechat).setOnClickListener(this);
        view.findViewById(R.id.share_moments).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_qzone).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
        setContentView(view);
    }

    public void setContentHidden() {
        // GONE rather than INVISIBLE, so the view also gives up its space and the sheet becomes
        // shorter.
        contentView.setVisibility(View.GONE);
    }

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel case calls dismiss, so the four platform taps leave the sheet open.
        switch (v.getId()) {
            case R.id.share_wechat:
                listener.onShare(1);
                break;
            case R.id.share_moments:
                listener.onShare(2);
                break;
            case R.id.share_qq:
                listener.onShare(3);
                break;
            case R.id.share_qzone:
                listener.onShare(4);
                break;
            case R.id.share_cancel:
                dismiss();
                break;
        }
    }

    public interface OnShareListener {
        /**
         * post is the platform code chosen in onClick, not a view id.
         */
        void onShare(int post);
    }
}
