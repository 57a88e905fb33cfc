/*
 * Shows a centered confirm dialog with a title, a message, and positive and negative buttons,
 * built from a Builder. The constructor applies the Theme_dialog style. initView copies only the
 * non-empty texts and non-null listeners from the builder, so the layout's own strings remain for
 * anything left unset. One onClick handles both buttons by view id. A button with a listener calls
 * it and leaves closing to the caller, while a button without one simply dismisses. showDialog
 * sizes the window and then shows it.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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

public class CustomDialog extends Dialog implements View.OnClickListener {
    private TextView titleTv,contentTv,positiveTv,negativeTv;
    private String title,content,positiveStr,negativeStr;
    private onPositiveListener positiveListener;
    private onNegativeListener negativeListener;
    private Builder builder;
    public CustomDialog(@NonNull Context mContext,Builder builder) {
        super(mContext, R.style.Theme_dialog);
        this.builder = builder;
        initView(mContext);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_layout,null);
        titleTv = view.findViewById(R.id.custom_title_tv);
        contentTv = view.findViewById(R.id.custom_content_tv);
        positiveTv = view.findViewById(R.id.custom_positive);
        negativeTv = view.findViewById(R.id.custom_negative);
        // TextUtils.isEmpty treats null and empty strings alike, so either one keeps the layout's
        // default text.
        if(!TextUtils.isEmpty(builder.title)){
            titleTv.setText(builder.title);
        }

        if(!TextUtils.isEmpty(builder.content)){
            contentTv.setText(builder.content);
        }

        if(!TextUtils.isEmpty(builder.positiveStr)){
            positiveTv.setText(builder.positiveStr);
        }

        if(!TextUtils.isEmpty(builder.negativeStr)){
            negativeTv.setText(builder.negativeStr);
        }

        if(builder.positiveListener != null){
            positiveListener = builder.positiveListener;
        }

        if(builder.negativeListener != null){
            negativeListener = builder.negativeListener;
        }

        positiveTv.setOnClickListener(this);
        negativeTv.setOnClickListener(this);

        setContentView(view);
        // Not cancelable: Back and outside touches do not close it, so the buttons or the caller's
        // own dismiss are the only ways out.
        setCancelable(false);
    }

    public void showDialog(){
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the reported screen width, truncated to an int; for example, 1080 pixels
        // gives 864.
        lp.width = (int)(DensityUtil.getWidth(SoftApplication.getInstance()) * 0.8);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        show();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler, so the view id decides which path runs. Any other id
        // does nothing.
        switch (v.getId()){
            case R.id.custom_negative:
                if(negativeListener != null){
                    negativeListener.onNegativeClick();
                }else{
                    dismiss();
                }
                break;
            case R.id.custom_positive:
                // A set listener replaces the default dismiss, so its implementation must call
                // dismiss itself if the dialog should close.
                if(positiveListener != null){
                    positiveListener.onPositiveClick();
                }else{
                    dismiss();
                }
                break;
        }
    }

    /**
     * Only collects settings. The dialog reads these fields directly at construction, so changes
     * made after build() do not affect that dialog.
     */
    public static class Builder{
        private String title;
        private String content;
        private String positiveStr;
        private String negativeStr;
        private onPositiveListener positiveListener;
        private onNegativeListener negativeListener;
        private Context mContext;
        public Builder(Context context){
            this.mContext = context;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getContent() {
            return content;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public String getPositiveStr() {
            return positiveStr;
        }

        public Builder setPositiveStr(String positiveStr) {
            this.positiveStr = positiveStr;
            return this;
        }

        public String getNegativeStr() {
            return negativeStr;
        }

        public Builder setNegativeStr(String negativeStr) {
            this.negativeStr = negativeStr;
            return this;
        }

        public onPositiveListener getPositiveListener() {
            return positiveListener;
        }

        public Builder setPositiveListener(onPositiveListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public onNegativeListener getNegativeListener() {
            return negativeListener;
        }

        public Builder setNegativeListener(onNegativeListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public CustomDialog build(){
            return  new CustomDialog(mContext,this);
        }
    }
    public interface onPositiveListener{
        void onPositiveClick();
    }

    public interface onNegativeListener{
        void onNegativeClick();
    }

}
