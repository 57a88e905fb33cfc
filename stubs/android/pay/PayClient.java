/*
 * Stand-in for the payment SDK the pay screens hand their orders to (billing is not here).
 * Whatever order it is given, it pays nothing and answers unpaid: Contance.WX_PAY_FAILED.
 */
package pay;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.util.Contance;

public class PayClient {
    public interface Callback {
        void onResult(String result);
    }

    public static void pay(Context context, JSONObject order, Callback callback) {
        callback.onResult(Contance.WX_PAY_FAILED);
    }
}
