/*
 * Base screen for every subclass activity. onCreate registers the activity with AppManager, paints
 * a light status bar and inflates getLayoutId(). It then looks up the optional title bar, refresh
 * layout and state layout by fixed ids before calling initView and initBaseData. Subclasses drive
 * the shared loading dialog through loadingDialog, loadingSuccess and loadingFail, and react to
 * pull-to-refresh by overriding onBaseRefresh and onBaseLoadMore. The dialog, its close timer and
 * the state views are shared fields, so these helpers expect the lookups in onCreate to have run
 * first.
 */
package com.jx.vsgo.base.basemvp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.longguan.baselibrary.AppManager;
import com.app.longguan.baselibrary.listener.ViewOnClickListener;
import com.app.longguan.baselibrary.utils.BarUtils;
import com.drake.statelayout.StateLayout;
import com.jx.vsgo.R;
import com.jx.vsgo.base.listener.TitleListener;
import com.jx.vsgo.base.view.loading.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * @Description : Activity 基本封装类
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;//读写权限
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;//读写权限
    protected static final int REQUEST_LOCATION = 103;//位置
    public static final int REQUEST_CODE_CHOOSE = 300;
    public static final int REQUEST_CODE_CHOSE = 301;
    protected Context mContext;
    protected LoadingDialog mLoadingDialog;
    protected View viewStub;
    protected int page = 1;
    protected StateLayout stateLay;
    public SmartRefreshLayout refresh;
    protected ImageView img_state;
    protected ImageView imgTitleBack;
    protected TextView tvTitleCon;
    protected TextView tvTileRight;
    protected ImageView imgTitleRight;
    protected TextView tv_state;
    protected RelativeLayout rlRootBar;
    /**
     * Timer started by loadingDialog that closes the dialog; it is disposed when loadingDialog is
     * called again and in onDestroy.
     */
    Disposable subscribeLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        //默认状态栏字体颜色为黑色
        BarUtils.setStatusBarLightMode(getWindow(), true);
        BarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.white));
        // The layout must be set before initTitleBar and the findViewById lookups below, because
        // they search this content view.
        setContentView(getLayoutId());
        this.mContext = this;
        initTitleBar();
        // findViewById returns null when the layout has no such id; an exception here, such as a
        // view type mismatch, is swallowed and leaves the field null as well.
        try {
            this.refresh = this.findViewById(R.id.refresh);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        try {
            this.stateLay = this.findViewById(R.id.state_lay);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        // initView runs after the lookups so subclasses can use refresh, stateLay and the bar
        // views. It runs before initBaseData so that data loading finds the views ready.
        initView();
        // Refresh listeners are wired only when the layout contains R.id.refresh.
        if (this.refresh != null) {
            this.initRefersh();
        }
        initBaseData(savedInstanceState);
    }

    /**
     * 获取当前的activity中的布局id
     */
    public abstract int getLayoutId();


    /**
     * 加载刷新结束
     */
    protected void setReloadEnd() {
        if (this.refresh != null) {
            // Both finish calls are made because the same end signal serves both a pull refresh
            // and a load more.
            this.refresh.finishLoadMore();
            this.refresh.finishRefresh();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
    }

    /**
     * 初始化titlebar
     */
    protected void initTitleBar() {
        rlRootBar = findViewById(R.id.bar_root);
        if (rlRootBar != null) {
            ViewGroup.LayoutParams layoutParams = rlRootBar.getLayoutParams();
            // The bar grows by the status bar height so its content sits below the status bar;
            // e.g. a 63px status bar and a 42dp dimension of 126px give a 189px bar. The bar views
            // below are assigned only when bar_root exists, so the setBar* helpers need it.
            layoutParams.height = BarUtils.getStatusBarHeight() + this.getResources().getDimensionPixelSize(R.dimen.dimen_42dp);
            tvTitleCon = findViewById(R.id.tv_bar_title);
            tvTileRight = findViewById(R.id.tv_bar_right);
            imgTitleBack = findViewById(R.id.img_bar_back);
            imgTitleRight = findViewById(R.id.img_bar_right);
        }
    }


    /**
     * 标题栏与状态栏的间隔调整,Padding
     */
    protected void setBarRelate(View relativeLayout) {
        // Adds top padding of the status bar height plus 10px; the cast needs the view's layout
        // params to be RelativeLayout.LayoutParams.
        if (null != relativeLayout && relativeLayout instanceof RelativeLayout) {
            RelativeLayout.LayoutParams titleTabRL = (RelativeLayout.LayoutParams) (relativeLayout.getLayoutParams());
            relativeLayout.setPadding(0, BarUtils.getStatusBarHeight() + 10, 0, 0);
            relativeLayout.setLayoutParams(titleTabRL);
        }
    }


    /**
     * 标题栏与状态栏的间隔调整,Margin
     */
    protected void setBarRelateMargin(View relativeLayout) {
        if (null != relativeLayout && relativeLayout instanceof RelativeLayout) {
            RelativeLayout.LayoutParams titleTabRL = (RelativeLayout.LayoutParams) (relativeLayout.getLayoutParams());
            // Applies the same offset as setBarRelate, but as a top margin, so the whole view
            // moves down instead of gaining inner space.
            titleTabRL.setMargins(0, BarUtils.getStatusBarHeight() + 10, 0, 0);
            relativeLayout.setLayoutParams(titleTabRL);
        }
    }

    /**
     * 设置标题栏背景，标题文字改为白色
     */
    protected void setBarBgColor(int drawable) {
        if (null != rlRootBar) {
            // The argument is a drawable resource id. It needs bar_root to have been found,
            // because tvTitleCon is assigned only then.
            rlRootBar.setBackground(this.getResources().getDrawable(drawable));
            tvTitleCon.setTextColor(this.getResources().getColor(R.color.white));
        }
    }

    private void setStatebar() {
        // On API 21 and up, content is laid out behind a transparent status bar; on API 19 and 20,
        // the translucent status flag is set on the window attributes instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }

    /**
     * 显示中间的标题
     */
    protected void setBarTile(String tile) {
        // Requires a layout with bar_root, since tvTitleCon stays null otherwise.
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
                // A null listener makes the click do nothing; setBarLeftImage and setBarRightImage
                // have no such check and need a non-null listener.
                if (null != mListener) {
                    mListener.onClick(view);
                }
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
     * toast 提示语
     */
    public void showBaseToast(String content) {
        // Null or empty text shows nothing; mContext is set in onCreate, so call this only after
        // onCreate.
        if (TextUtils.isEmpty(content))
            return;

        Toast.makeText(mContext, content, Toast.LENGTH_LONG).show();

    }

    /**
     * 初始化界面元素
     */
    protected abstract void initView();


    /**
     * 加载圈
     */
    public void loadingDialog(String... loadingText) {
        // Each call closes the previous LoadingDialog and its timer, and replaces them. The text is
        // always "加载中..." whatever loadingText holds.
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
        if (subscribeLoad != null) {
            subscribeLoad.dispose();
        }
        mLoadingDialog = new LoadingDialog(this);
        if (!mLoadingDialog.getmLoadingDialog().isShowing()) {
            mLoadingDialog.setShowTime(8000).setLoadingText("加载中...").show();
        }
        // interval first emits 10 seconds after this call, so the dialog is closed at the latest
        // 10 s later. take(8) ends the timer after 8 ticks (80 s), and each tick calls close on
        // whatever dialog the field holds at that moment. Ticks are observed on the main thread
        // because they touch the UI.
        subscribeLoad = Observable.interval(10, TimeUnit.SECONDS).take(8).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (mLoadingDialog != null) {
                    mLoadingDialog.close();
                }
            }
        });
    }

    /**
     * 加载成功
     */
    public void loadingSuccess() {
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
            // Clearing the field means the next loadingDialog call starts fresh and later timer
            // ticks find nothing to close.
            mLoadingDialog = null;
        }
        if (this.refresh != null) {
            // setReloadEnd also tries to close the dialog, but the field is already null here, so
            // it only finishes the refresh layout.
            setReloadEnd();
        }
    }

    /**
     * 加载失败
     */
    public void loadingFail(String... errorMsg) {
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
        // viewStub is never assigned in this class, so the state page appears only when a subclass
        // has set it.
        if (viewStub != null) {
            // Passing 1 gives a non-null array, so setStatePager shows the state views and turns
            // off load more.
            setStatePager(1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is closed once the screen stops, but the timer keeps running until onDestroy.
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
            mLoadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops the timer from reaching the dialog after the
        // activity is gone.
        if (subscribeLoad != null) {
            subscribeLoad.dispose();
            subscribeLoad = null;
        }
        super.onDestroy();
    }

    private void initRefersh() {
        this.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Stale state views are hidden as soon as a pull refresh starts, before the
                // subclass reloads.
                if (viewStub != null) {
                    viewStub.setVisibility(View.INVISIBLE);
                }
                if (null != img_state) {
                    img_state.setVisibility(View.INVISIBLE);
                }
                if (null != tv_state) {
                    tv_state.setVisibility(View.INVISIBLE);
                }
                onBaseRefresh(refreshLayout);
            }
        });
        this.refresh.setOnLoadMoreListener(refreshLayout -> onBaseLoadMore(refreshLayout));
    }

    /**
     * Empty hooks; a subclass overrides them to reload the page or append the next one.
     */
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
        if (null != tv_state) {
            tv_state.setVisibility(View.INVISIBLE);
        }
        if (null != img_state) {
            img_state.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置页面状态
     */
    protected void setStatePager(int... tag) {
        // Precondition: viewStub, img_state and tv_state must all be non-null. A call with no
        // arguments still gets an empty, non-null array, so the branch runs unless null is passed
        // explicitly; e.g. setStatePager() and setStatePager(1) both disable load more.
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
        viewStub.setVisibility(View.VISIBLE);
        if (tag != null) {
            if (this.refresh != null) {
                this.refresh.setEnableLoadMore(false);
            }
            viewStub.setVisibility(View.VISIBLE);
            img_state.setVisibility(View.VISIBLE);
            tv_state.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化数据
     */
    public abstract void initBaseData(Bundle savedInstanceState);


    /**
     * 获取到状态栏高度
     */
    public int getStatusBarHeight() {
        Resources resources = this.getResources();
        // getIdentifier returns 0 when the system has no such dimension; getDimensionPixelSize(0)
        // then throws NotFoundException, which leaves the height at 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        try {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException e) {
            // 找不到资源时高度为 0
        }
        return statusBarHeight;
    }

}
