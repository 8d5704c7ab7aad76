/*
 * Shows category labels in a DragFlowLayout. initView sets the title bar, gives the layout a
 * DragAdapter, and adds twelve labels alternating between two names. It also attaches listeners
 * that log drag-state changes and item views added or removed. The back button closes the screen.
 * Each label's text is kept in its view's tag, so the adapter can read the data back from a view.
 */
package com.jx.vsgo.ui.activity.home;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.longguan.baselibrary.utils.LogUtils;
import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.heaven7.android.dragflowlayout.IViewObserver;
import com.jx.vsgo.R;
import com.jx.vsgo.base.basemvp.BaseMvpActivity;
import com.jx.vsgo.base.listener.TitleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 全部分类页面
 */
public class AllClassActivity extends BaseMvpActivity {

    private DragFlowLayout drag_flow_layout ;

    @Override
    protected void initView() {

        drag_flow_layout = findViewById(R.id.drag_flow_layout);

        setBarTile("全部分类");
        setBarLeftImage(view -> {
            finish();
        });
        setBarRightTile("编辑", new TitleListener() {
            @Override
            public void onClick(View view) {

            }
        });




        // Twelve entries alternating between two names, six of each; the duplicates are added as
        // separate items.
        List<String> arrayList = new ArrayList<>();
        arrayList.add("热销饰品");
        arrayList.add("宝石刀");
        arrayList.add("热销饰品");
        arrayList.add("宝石刀");
        arrayList.add("热销饰品");
        arrayList.add("宝石刀");
        arrayList.add("热销饰品");
        arrayList.add("宝石刀");
        arrayList.add("热销饰品");
        arrayList.add("宝石刀");
        arrayList.add("热销饰品");
        arrayList.add("宝石刀");
        drag_flow_layout.setDragAdapter(new DragAdapter<String>() {

            @Override
            public void onBindData(View itemView, int i, String s) {
                // The tag set here is what getData returns, so both must change together; binding
                // also logs the position and text.
                itemView.setTag(s);
                ((TextView)itemView.findViewById(R.id.tv_ada_drag_text)).setText(s);
                LogUtils.error("======"+i+"    "+s );
            }

            @Override
            public String getData(View view) {
                // The cast holds because onBindData always tags views with a String; a view never
                // bound returns null.
                return (String) view.getTag();
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.adapter_all_class_drag_item;
            }
        });
        // Items go in through the layout's item manager once the adapter above has been set.
        drag_flow_layout.getDragItemManager().addItems(arrayList);
        drag_flow_layout.setOnDragStateChangeListener(new DragFlowLayout.OnDragStateChangeListener(){
            @Override
            public void onDragStateChange(DragFlowLayout dfl, int dragState) {
                // dragState is logged as its raw int value.
                LogUtils.error("on drag state change : dragState = "+dragState );
            }
        });
        drag_flow_layout.addViewObserver(new IViewObserver() {
            @Override
            public void onAddView(View view, int i) {
                LogUtils.error("onAdd" +
                        "Viewindex = "+i);
            }

            @Override
            public void onRemoveView(View view, int i) {
                LogUtils.error("onRemoveViewindex = "+i);
            }
        });
        // Returns false for every tap, and no action is taken for the item here.
        drag_flow_layout.setOnItemClickListener(new DragFlowLayout.OnItemClickListener(){
            @Override
            public boolean performClick(DragFlowLayout dfl, View child, MotionEvent event, int pos) {

                return false;
            }
        });

    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_all_class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
