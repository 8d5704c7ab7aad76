/*
 * Order detail screen whose pay button opens PayOrderDetailActivity; the back arrow finishes it
 * and initData loads no order data.
 */
package com.jx.vsgo.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jx.vsgo.R;
import com.jx.vsgo.base.basemvp.BaseMvpActivity;

public class OrderDetailActivity extends BaseMvpActivity implements View.OnClickListener {

    private TextView tv_pay;

    @Override
    protected void initView() {
        setBarTile("订单详情");
        setBarLeftImage((v) -> finish());
        tv_pay = findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                // No extras are put on the Intent, so the payment screen receives no order
                // identity from here.
                startActivity(new Intent(mContext, PayOrderDetailActivity.class));
                break;
        }
    }
}
