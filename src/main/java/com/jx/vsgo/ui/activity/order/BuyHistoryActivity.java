/*
 * Shows the purchase history list and routes taps. Each row opens OrderDetailActivity, and the
 * search field opens BuyHistorySearchActivity. The list is built once in initView from fixed
 * in-memory entries, and initData loads nothing.
 */
package com.jx.vsgo.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.vsgo.R;
import com.jx.vsgo.base.BaseRcyAdapter;
import com.jx.vsgo.base.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class BuyHistoryActivity extends BaseMvpActivity implements View.OnClickListener {

    private RecyclerView rcy_item;
    private TextView et_search;
    private BaseRcyAdapter baseRcyAdapter;

    @Override
    protected void initView() {
        setBarLeftImage((v) -> finish());
        setBarTile("购买记录");
        rcy_item = findViewById(R.id.rcy_item);
        et_search = findViewById(R.id.et_search);
        // et_search is a TextView used as a button; tapping it opens the search screen rather than
        // taking input here.
        et_search.setOnClickListener(this);
        initRcyView();
    }

    private void initRcyView() {
        // Builds five identical entries; bindView never reads the item at its position and only
        // wires the row root ln_ada_root, so every row behaves the same.
        List<String> strings = new ArrayList<>();
        strings.add("111");
        strings.add("111");
        strings.add("111");
        strings.add("111");
        strings.add("111");
        rcy_item.setLayoutManager(new LinearLayoutManager(mContext));
        baseRcyAdapter = new BaseRcyAdapter(strings, R.layout.adapter_buy_history) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                holder.setOnClickListener(R.id.ln_ada_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, OrderDetailActivity.class));
                    }
                });
            }
        };
        rcy_item.setAdapter(baseRcyAdapter);
    }

    /**
     * Nothing is loaded here; the list contents come entirely from initRcyView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_history;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
                startActivity(new Intent(mContext, BuyHistorySearchActivity.class));
                break;
        }
    }
}
