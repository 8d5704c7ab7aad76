/*
 * Search screen with a vertical list of nine rows and a history label. Tapping a row's root view
 * opens DetailActivity. Tapping the history label builds a MessageTipsDialog with a callback and
 * shows it. The back button closes the screen.
 */
package com.jx.vsgo.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.longguan.baselibrary.dialog.DialogCallBack;
import com.jx.vsgo.R;
import com.jx.vsgo.base.BaseRcyAdapter;
import com.jx.vsgo.base.basemvp.BaseMvpActivity;
import com.jx.vsgo.ui.dialog.MessageTipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 搜索页面
 */
public class SearchActivity extends BaseMvpActivity {

    /**
     * Kept as a field so the adapter built in initRcyItem stays reachable after setup.
     */
    private BaseRcyAdapter  baseRcyAdapter ;
    private RecyclerView itemRecyclerView ;
    private TextView tv_history ;




    @Override
    protected void initView() {
        setBarTile("买饰品");
        setBarLeftImage(view -> {
            finish();
        });

        itemRecyclerView = findViewById(R.id.rcy_item);

        tv_history = findViewById(R.id.tv_history);

        // initRcyItem uses itemRecyclerView, so it must run after the findViewById above.
        initRcyItem();



        tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MessageTipsDialog messageTipsDialog = MessageTipsDialog.newInstance();
                // The callback's initView receives the dialog's view and changes nothing in it.
                messageTipsDialog.setCallBak(new DialogCallBack() {
                    @Override
                    public void initView(View view) {

                    }
                });
                // The cast requires mContext to be a FragmentActivity; any other context type
                // throws ClassCastException here.
                messageTipsDialog.show((FragmentActivity) mContext);
            }
        });


    }




    private void initRcyItem() {

        // Nine identical entries, giving nine rows of adapter_search_item.
        List<String> arrayList = new ArrayList<>();
        arrayList.add("1");
        arrayList.add("1");
        arrayList.add("1");
        arrayList.add("1");
        arrayList.add("1");
        arrayList.add("1");
        arrayList.add("1");
        arrayList.add("1");
        arrayList.add("1");


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        baseRcyAdapter = new BaseRcyAdapter(arrayList, R.layout.adapter_search_item) {
            @Override
            public void bindView(BaseViewHolder holder, int position) {
                // The listener is attached on each bind to the rl_ada_root view. position is
                // ignored, so every row opens the same DetailActivity.
                holder.setOnClickListener(R.id.rl_ada_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext,DetailActivity.class));
                    }
                });
            }
        };
        itemRecyclerView.setAdapter(baseRcyAdapter);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
