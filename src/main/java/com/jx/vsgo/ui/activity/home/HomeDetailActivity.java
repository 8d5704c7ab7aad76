/*
 * Home details screen with a horizontal strip and a vertical list, both fed from one local list of
 * four entries. The title text is turned white and the back button closes the screen. The share
 * button opens WebViewActivity with a fixed https address that passes its scheme check. Tapping a
 * list row's root view opens DetailActivity.
 */
package com.jx.vsgo.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.vsgo.R;
import com.jx.vsgo.base.BaseRcyAdapter;
import com.jx.vsgo.base.basemvp.BaseMvpActivity;
import com.jx.vsgo.base.listener.TitleListener;
import com.jx.vsgo.ui.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 悠悠首页 详情
 */
public class HomeDetailActivity extends BaseMvpActivity {

    private RecyclerView rcy_item_type , rcy_item_list ;



    @Override
    protected void initView() {
        rcy_item_type = findViewById(R.id.rcy_item_type);
        rcy_item_list = findViewById(R.id.rcy_item_list);

        setBarTile("悠悠有品");
        tvTitleCon.setTextColor(getResources().getColor(R.color.white));
        setBarLeftImage(view -> {
            finish();
        });
        setBarRightTile("分享", new TitleListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The key must be WEB_VIEW_URL for WebViewActivity to find the address; an address
                // without an http or https scheme would open a screen that loads nothing.
                intent.putExtra(WebViewActivity.WEB_VIEW_URL,"https://www.baidu.com");
                startActivity(intent);
            }
        });

        initRcyView();

    }

    private void initRcyView() {

        List<String> arrayList = new ArrayList<>();
        arrayList.add("111");
        arrayList.add("111");
        arrayList.add("111");
        arrayList.add("111");
        // Both adapters receive the same arrayList instance, so a change to it reaches both lists.
        // HORIZONTAL with reverse false lays the type items out in reading order.
        rcy_item_type.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        rcy_item_type.setAdapter(new BaseRcyAdapter(arrayList, R.layout.adapter_detail_type_item) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {

            }

        });

        rcy_item_list.setLayoutManager(new LinearLayoutManager(mContext));
        rcy_item_list.setAdapter(new BaseRcyAdapter(arrayList, R.layout.adapter_detail_home_item) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // The listener is set on every bind, so recycled rows get a fresh one. position is
                // not used, so every row opens the same DetailActivity.
                holder.setOnClickListener(R.id.ln_ada_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, DetailActivity.class));
                    }
                });
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
