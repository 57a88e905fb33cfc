package com.example.bzc.myteacher.reader.payment;

import android.view.View;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.model.CourseVo;

import java.util.HashMap;
import java.util.Map;

/**
 * Buys a course (extra course_info): shows its series name and price; pay goes through
 * PaymentActivity's order and payment SDK, whose result is shown.
 */
public class PayCourseActivity extends PaymentActivity {

    @Override
    public void afterInitView() {
        setTitle("购买课程");
        clickBack();
        final CourseVo courseVo = (CourseVo) getIntent().getSerializableExtra("course_info");
        ((TextView) findViewById(R.id.goods_name_tv)).setText(courseVo.getSeriesName());
        priceTv.setText("¥ " + courseVo.getSalePrice());
        findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("goodsType", 1);
                params.put("courseId", courseVo.getId());
                pay(params, "支付未完成，课程未购买");
            }
        });
    }
}
