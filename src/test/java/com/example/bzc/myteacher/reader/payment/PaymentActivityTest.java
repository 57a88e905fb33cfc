/*
 * Drives PaymentActivity for pass 1, priced 6, until its pay button reports the payment as
 * unfinished. It then checks on the test server that the order was written unpaid and that the
 * user's single passStates row is untouched.
 */
package com.example.bzc.myteacher.reader.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PaymentActivityTest extends AppTest {

    @Test
    public void aKeyOrderStaysUnpaidAndThePassAsItWas() {
        signIn(1);
        JSONObject state = server.insert("passStates", JSONObject.parseObject("{userId:1,passId:1,repeats:3,passKey:false}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("passId", 1L).putExtra("bookId", 1).putExtra("goodsType", -9999);
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        TextView price = activity.findViewById(R.id.goods_price_tv);
        // The price label is filled in asynchronously, so paying before it shows "¥ 6" could act
        // before the goods have loaded.
        await(() -> "¥ 6".equals(price.getText().toString()));
        click(activity, R.id.pay_btn);
        TextView result = activity.findViewById(R.id.pay_result_tv);
        await(() -> "支付未完成，订单未支付".equals(result.getText().toString()));
        JSONObject order = server.where("orders", "userId", 1).get(0);
        assertEquals(1, order.getIntValue("passId"));
        assertEquals(6, order.getIntValue("price"));
        assertFalse(order.getBooleanValue("paid"));
        // Exactly one state row for pass 1, with passKey still false, means the unpaid order
        // neither added a state nor unlocked the pass.
        assertEquals(1, server.where("passStates", "passId", 1).size());
        assertFalse(state.getBooleanValue("passKey"));
    }
}
