/*
 * Checks the member center for signed-in user 1. The status line fills from a network reply. An
 * empty activation code is refused locally with a toast, and a non-empty code gets the toast
 * saying the activation service cannot verify it.
 */
package com.example.bzc.myteacher.reader.member;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.AppTest;
import com.example.bzc.myteacher.reader.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MemberCenterActivityTest extends AppTest {

    @Test
    public void showsTheStatusAndTheActivationIsRefused() {
        signIn(1);
        MemberCenterActivity activity = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        TextView state = activity.findViewById(R.id.member_state_tv);
        await(() -> "您还不是会员，输入激活码开通会员".equals(state.getText().toString()));
        int requests = server.requests.get();
        click(activity, R.id.member_activate_tv);
        awaitToast("请输入激活码");
        // An unchanged request count proves the empty code never reached the server.
        assertEquals(requests, server.requests.get());
        ((EditText) activity.findViewById(R.id.member_code_edit)).setText("VIP2024");
        click(activity, R.id.member_activate_tv);
        awaitToast("激活码无法验证：激活服务暂不可用");
    }
}
