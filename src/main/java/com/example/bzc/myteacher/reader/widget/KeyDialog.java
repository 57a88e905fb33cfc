/*
 * The constructor inflates the layout, wires all three buttons to onClick and immediately starts
 * loadPrice, so the price request is already under way before a caller can set the book, the pass
 * or the listener. The reply is parsed on the Activity's UI thread and fills pointCount and
 * promotionCost. onClick later hands these to the listener together with bookId and passVo from
 * the setters. The dialog neither spends points nor pays; it only reports which option was tapped,
 * and in this class only 取消 dismisses it.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.model.PassVo;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.DensityUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;

/**
 * Offers the golden key for a pass: paid with 积分 or bought. The prices load when the dialog is
 * made; context must be an Activity, as in GradeDialog.
 */
public class KeyDialog extends Dialog implements View.OnClickListener {
    private TextView pointTv, buyTv;
    private Context mContext;
    private int bookId;
    private PassVo passVo;
    /**
     * Both prices stay 0 until a reply with code 0 arrives, so a tap before that passes 0 to the
     * listener.
     */
    private int pointCount;
    private int promotionCost;
    /**
     * Must be set before the point or buy option is tapped, because onClick calls it directly.
     */
    private OnKeySelectListener listener;

    public KeyDialog(@NonNull Context context) {
        super(context, R.style.Theme_dialog);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_key, null);
        pointTv = view.findViewById(R.id.key_point_tv);
        buyTv = view.findViewById(R.id.key_buy_tv);
        pointTv.setOnClickListener(this);
        buyTv.setOnClickListener(this);
        view.findViewById(R.id.key_cancel_tv).setOnClickListener(this);
        setContentView(view);
        loadPrice();
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setPassVo(PassVo passVo) {
        this.passVo = passVo;
    }

    public void setListener(OnKeySelectListener listener) {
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

    private void loadPrice() {
        // Built outside the runnable and captured as final so the background task uses this one
        // request; no params are set on it.
        final HttpRequest request = new HttpRequest.Builder().setUrl(Contance.URL_KEY_PRICE).build();
        // The request runs through ThreadUtil's executor, and the reply is moved back with
        // runOnUiThread before the TextViews are touched, since views may only be changed on the
        // UI thread.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // Only code 0 updates the prices and labels; any other code leaves
                                // the earlier texts and values in place.
                                if (jsonObject.getInteger("code") == 0) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // fastjson's getIntValue yields 0 for a missing key, so a
                                    // reply without pointCount shows 使用积分（0 积分） and passes 0 on.
                                    pointCount = data.getIntValue("pointCount");
                                    promotionCost = data.getIntValue("promotionCost");
                                    pointTv.setText("使用积分（" + pointCount + " 积分）");
                                    buyTv.setText("购买（¥" + promotionCost + "）");
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The point and buy cases leave the dialog open, so closing it after those taps is up to
        // the listener.
        switch (v.getId()) {
            case R.id.key_point_tv:
                listener.onUsePoint(bookId, passVo, pointCount);
                break;
            case R.id.key_buy_tv:
                listener.onBuyKey(bookId, passVo, promotionCost);
                break;
            case R.id.key_cancel_tv:
                dismiss();
                break;
        }
    }

    /**
     * The caller implements this to carry out the chosen payment with the price from the last
     * successful reply.
     */
    public interface OnKeySelectListener {
        void onUsePoint(int bookId, PassVo passVo, int pointCount);

        void onBuyKey(int bookId, PassVo passVo, int promotionCost);
    }
}
