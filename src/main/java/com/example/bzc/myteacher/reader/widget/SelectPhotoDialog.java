/*
 * Presents three choices as a full-width bottom sheet, and onClick routes each tap. The album and
 * camera taps go to their own listeners, and cancel dismisses the sheet. The two listeners are set
 * separately, and each one is needed only for the button it serves.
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
 * Bottom dialog: 相册 → OnSelectPicListener, 拍照 → OnTakePhotoListener, 取消 closes it. The
 * listeners dismiss it themselves.
 */
public class SelectPhotoDialog extends Dialog implements View.OnClickListener {
    /**
     * Needed only if 相册 is tapped, because onClick calls it without going through anything else.
     */
    private OnSelectPicListener selectPicListener;
    /**
     * Needed only if 拍照 is tapped, in the same way.
     */
    private OnTakePhotoListener takePhotoListener;

    public SelectPhotoDialog(@NonNull Context context) {
        super(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_photo, null);
        view.findViewById(R.id.select_album_tv).setOnClickListener(this);
        view.findViewById(R.id.select_camera_tv).setOnClickListener(this);
        view.findViewById(R.id.select_cancel_tv).setOnClickListener(this);
        setContentView(view);
    }

    public void setSelectPicListener(OnSelectPicListener selectPicListener) {
        this.selectPicListener = selectPicListener;
    }

    public void setTakePhotoListener(OnTakePhotoListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }

    public void showDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity plus the full width makes the window sit along the bottom edge, and
        // bottomdialogstyle supplies its window animations.
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    @Override
    public void onClick(View v) {
        // The switch has no default branch, so a click from any view other than these three does
        // nothing.
        switch (v.getId()) {
            case R.id.select_album_tv:
                selectPicListener.selectPic();
                break;
            case R.id.select_camera_tv:
                takePhotoListener.takePhoto();
                break;
            case R.id.select_cancel_tv:
                dismiss();
                break;
        }
    }

    public interface OnSelectPicListener {
        void selectPic();
    }

    public interface OnTakePhotoListener {
        void takePhoto();
    }
}
