/*
 * Wraps a DatePicker in a full-width bottom sheet. show(Date) loads a date into the picker before
 * showing. Confirm builds a Date at the start of the picked day and passes it, together with this
 * dialog, to the listener. Cancel only closes the dialog, and YEAR_MONTH_DAY is the only value of
 * Type.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.util.DensityUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom date picker. show(Date) presets the date; 确定 reports the picked day to the listener,
 * which dismisses the dialog.
 */
public class TimeDialog extends Dialog {
    private DatePicker datePicker;
    private OnTimeSelectListener listener;

    public enum Type {
        YEAR_MONTH_DAY
    }

    public TimeDialog(@NonNull Context context, Type type) {
        super(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_time, null);
        datePicker = view.findViewById(R.id.time_picker);
        view.findViewById(R.id.time_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.time_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // clear() removes the current time fields from getInstance(), so the result is
                // 00:00:00.000 of the picked day in the default time zone, not that day at the
                // current clock time.
                calendar.clear();
                // DatePicker months run 0..11, like Calendar's, so the month passes through
                // unchanged; for example, March gives 2.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                // The dialog is handed over so the listener can dismiss it, since this handler
                // leaves it open.
                listener.onTimeSelect(TimeDialog.this, calendar.getTime());
            }
        });
        setContentView(view);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * date must not be null. Its year, month and day preset the picker, and its time of day is
     * dropped.
     */
    public void show(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtil.getWidth(SoftApplication.getInstance());
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.bottomdialogstyle);
        // This is the inherited no-argument Dialog.show(), called after the picker and window have
        // been set.
        show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimeDialog dialog, Date date);
    }
}
