/*
 * Shows a details screen with a fixed title whose back button closes it; its list shows one row
 * per entry of a local list.
 */
package com.jx.vsgo.ui.activity.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.vsgo.R;
import com.jx.vsgo.base.BaseRcyAdapter;
import com.jx.vsgo.base.basemvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:  详情
 */
public class DetailActivity extends BaseMvpActivity {

    private RecyclerView rcy_item ;



    @Override
    protected void initView() {
        rcy_item = findViewById(R.id.rcy_item);


        setBarTile("悠悠有品");
        setBarLeftImage(view -> {
            finish();
        });

        initRcyView();

    }

    /**
     * Six identical strings give six rows of adapter_detail_item stacked vertically. bindView sets
     * nothing, so each row shows its layout exactly as inflated.
     */
    private void initRcyView() {

        List<String> arrayList = new ArrayList<>();
        arrayList.add("111");
        arrayList.add("111");
        arrayList.add("111");
        arrayList.add("111");
        arrayList.add("111");
        arrayList.add("111");
        rcy_item.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_item.setAdapter(new BaseRcyAdapter(arrayList, R.layout.adapter_detail_item) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {

            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
