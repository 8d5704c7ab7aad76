/*
 * Payment confirmation screen that labels a purchase-agreement checkbox with a clickable link;
 * nothing in this class reads the checkbox state.
 */
package com.jx.vsgo.ui.activity.order;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;

import com.jx.vsgo.R;
import com.jx.vsgo.base.basemvp.BaseMvpActivity;
import com.jx.vsgo.base.view.MyClickableSpan;

public class PayOrderDetailActivity extends BaseMvpActivity {

    private CheckBox cb_chose;


    @Override
    protected void initView() {
        setBarLeftImage((v) -> finish());
        setBarTile("订单详情");
        cb_chose = findViewById(R.id.cb_chose);
        // In 我已阅读并同意《购买服务协议》 (15 chars), index 7 is 《 and the range [7,14) runs through 议, leaving
        // 》 at index 14 outside it; type 3 pairs with this purchase-agreement title.
        SpannableString spannableString = new SpannableString("我已阅读并同意《购买服务协议》");
        spannableString.setSpan(new MyClickableSpan(3,this),7,14,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod lets the span receive taps inside the CheckBox label.
        cb_chose.setMovementMethod(LinkMovementMethod.getInstance());
        cb_chose.setText(spannableString);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order_detail;
    }
}
