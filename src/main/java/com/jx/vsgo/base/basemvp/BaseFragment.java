/*
 * Base fragment that inflates getLayoutId(), finds the optional title bar, refresh layout and
 * state layout by fixed ids, and gates data loading on visibility. onCreateView builds the view
 * and may call lazyLoad. onActivityCreated marks the view as created, calls initViews and
 * initData, then tryLoadData, and setUserVisibleHint feeds visibility into the same flags.
 * lazyLoadData runs at most once per instance, and only after the view exists and the fragment is
 * visible, whichever happens last. Loading-dialog and refresh helpers let subclasses show progress
 * and end refresh or load-more states.
 */
package com.jx.vsgo.base.basemvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.drake.statelayout.StateLayout;
import com.jx.vsgo.R;
import com.jx.vsgo.base.listener.TitleListener;
import com.jx.vsgo.base.view.loading.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * @Description : Fragment 基本封装类
 */
public abstract class BaseFragment extends Fragment {
    public SmartRefreshLayout refresh;
    /**
     * Shared by loadingDialog and the success, fail and stop handlers; onStop closes it but keeps
     * the reference.
     */
    LoadingDialog mLoadingDialog;
    protected StateLayout stateLay;
    protected View viewStub;
    protected ImageView img_state;
    protected TextView tv_state;
    View viewRoot;
    Bundle mbundleData;
    protected Context mContext;
    protected RelativeLayout rlRootBar;
    protected int page = 1;
    protected ImageView imgTitleBack;
    protected TextView tvTitleCon;
    protected TextView tvTileRight;
    protected ImageView imgTitleRight;


    /**
     * Fragment当前状态是否可见
     */
    private boolean isVisible;
    private boolean isViewCreate;

    /**
     * 标志位，标志已经初始化完成
     */
    private boolean isPrepared;

    /**
     * 视图是否已创建
     */
    private boolean isViewCreated;

    /**
     * 是否对用户可见
     */
    private boolean isVisibleToUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        viewRoot = inflater.inflate(getLayoutId(), container, false);
        mContext = getContext();
        this.initTitleBar(viewRoot);
        try {
            this.refresh = viewRoot.findViewById(R.id.refresh);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        try {
            this.stateLay = viewRoot.findViewById(R.id.state_lay);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        if (this.refresh != null) {
            this.initRefersh();
        }

        initData(savedInstanceState);
        // isFirstLoad becomes true only once a view exists, so setUserVisibleHint never calls
        // lazyLoad before onCreateView. If the hint was already true, lazyLoad runs right here and
        // the flag is cleared so setUserVisibleHint does not repeat it.
        isFirstLoad = true;
        if (this.getUserVisibleHint()) {
            lazyLoad();
            isFirstLoad = false;
        }
        return viewRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before tryLoadData so lazyLoadData runs now if the fragment is already visible;
        // otherwise loading waits for setUserVisibleHint(true).
        isViewCreated = true;
        initViews(viewRoot);
        initData(savedInstanceState);
        tryLoadData();
    }

    protected void initTitleBar(View viewRoot) {
        rlRootBar = viewRoot.findViewById(R.id.bar_root);
        // Bar views are looked up only when the layout has bar_root, so the setBar* helpers need
        // such a layout.
        if (rlRootBar != null) {
            tvTitleCon = viewRoot.findViewById(R.id.tv_bar_title);
            tvTileRight = viewRoot.findViewById(R.id.tv_bar_right);
            imgTitleBack = viewRoot.findViewById(R.id.img_bar_back);
            imgTitleRight = viewRoot.findViewById(R.id.img_bar_right);
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews(View root);

    public abstract void initData(Bundle savedInstanceState);


    /**
     * 是否是第一次加载
     */
    private boolean isFirstLoad = true;

    /**
     * The constructor body runs after field initializers, so isFirstLoad starts false here despite
     * its declared default of true.
     */
    public BaseFragment() {
        isVisible = false;
        isViewCreate = false;
        isFirstLoad = false;
    }

    /**
     * 是否加载完成
     * 当执行完数据加载方法{lazyLoadData()}将值改为true
     */
    private boolean isDataLoaded = false;

    /**
     * Fragment 可见改变的回调
     *
     * @param isVisibleToUser true 可见  false 不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // load runs on every switch to visible, and lazyLoad only on the first switch after the
        // view exists; tryLoadData then decides whether lazyLoadData is due.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            load();
        }
        if (isVisibleToUser && isFirstLoad) {
            lazyLoad();
            isFirstLoad = false;
        }
        tryLoadData();
    }

    protected void lazyLoad() {

    }

    protected void load() {

    }

    /**
     * 尝试加载数据
     * 视图已创建、对用户可见且尚未加载过时才加载
     */
    public void tryLoadData() {
        // isDataLoaded is never reset, so lazyLoadData does not run again for this instance, even
        // after onDestroyView. E.g. if the view is created while the hint is false, nothing loads;
        // a later setUserVisibleHint(true) loads once, and a following false then true loads
        // nothing more.
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            lazyLoadData();
            isDataLoaded = true;
        }
    }

    /**
     * 加载数据的方法
     */
    public abstract void lazyLoadData();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops setUserVisibleHint from calling lazyLoad until onCreateView sets
        // the flag again for a new view.
        this.isFirstLoad = false;
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 显示中间的标题
     */
    protected void setBarTile(String tile) {
        tvTitleCon.setVisibility(View.VISIBLE);
        tvTitleCon.setText(tile);
    }


    /**
     * 显示右边的标题
     */
    protected void setBarRightTile(String tile, TitleListener mListener) {
        tvTileRight.setVisibility(View.VISIBLE);
        tvTileRight.setText(tile);
        tvTileRight.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The listener must be non-null by the time the text is clicked.
                mListener.onClick(view);
            }
        });
    }


    /**
     * 左边的图片
     */
    protected void setBarLeftImage(TitleListener mListener) {
        imgTitleBack.setVisibility(View.VISIBLE);
        imgTitleBack.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                mListener.onClick(view);
            }
        });
    }

    /**
     * 右边的图片
     */
    protected void setBarRightImage(TitleListener mListener) {
        imgTitleRight.setVisibility(View.VISIBLE);
        imgTitleRight.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onSingleClick(View view) {
                mListener.onClick(view);
            }
        });
    }


    /**
     * 加载刷新结束通知
     */
    protected void setEndLoad() {
        if (this.refresh != null) {
            this.refresh.finishLoadMore();
            this.refresh.finishRefresh();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
    }


    public Bundle getBundle() {
        // Returns the arguments as given, or null when none were set.
        mbundleData = getArguments();
        if (mbundleData != null) {
            return mbundleData;
        }
        return null;
    }

    /**
     * 加载圈
     */
    public void loadingDialog() {
        // The fragment dialog uses a 5000ms show time and has no close timer. Each call closes
        // and replaces the previous dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
        mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.setShowTime(5000).setLoadingText("加载中...").show();

    }

    /**
     * 加载成功
     */
    public void loadingSuccess() {
        if (mLoadingDialog != null) {
            // The dialog stays referenced after these success calls; when a refresh layout exists,
            // setEndLoad then closes it as well.
            mLoadingDialog.closeSuccessAnim();
            mLoadingDialog.loadSuccess();
        }
        if (this.refresh != null) {
            setEndLoad();
        }
    }

    /**
     * 加载结束，关闭加载圈
     */
    public void loadingOnSuccess() {
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
        if (this.refresh != null) {
            setEndLoad();
        }
    }


    /**
     * 加载失败
     */
    public void loadingFail() {
        if (mLoadingDialog != null) {
            // Without a refresh layout, the dialog is left in its failed state and is not closed
            // here.
            mLoadingDialog.loadFailed();
        }
        if (this.refresh != null) {
            this.setEndLoad();
        }
    }

    private void initRefersh() {
        this.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (viewStub != null) {
                    // GONE takes the state view out of the layout during a refresh, rather than
                    // keeping its space as INVISIBLE would.
                    viewStub.setVisibility(View.GONE);
                }
                onBaseRefresh(refreshLayout);
            }
        });
        this.refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onBaseLoadMore(refreshLayout);
            }
        });
    }

    protected void onBaseRefresh(RefreshLayout refreshLayout) {

        // 重新加载
    }

    protected void onBaseLoadMore(RefreshLayout refreshLayout) {

        // 加载更多
    }

    /**
     * 隐藏状态布局
     */
    protected void setStateInVisible() {
        if (this.viewStub != null) {
            viewStub.setVisibility(View.INVISIBLE);
        }
        if (this.tv_state != null) {
            tv_state.setVisibility(View.INVISIBLE);
        }
        if (this.img_state != null) {
            img_state.setVisibility(View.INVISIBLE);
        }
    }


    public void showBaseToast(String content) {
        // mContext is assigned in onCreateView, so this needs the view to have been created; the
        // content is passed to the toast without any check.
        Toast.makeText(mContext, content, Toast.LENGTH_LONG).show();


    }

    @Override
    public void onStop() {
        super.onStop();
        // The dialog is closed but not cleared, so a later loadingSuccess or loadingFail still
        // calls into it.
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
    }
}
