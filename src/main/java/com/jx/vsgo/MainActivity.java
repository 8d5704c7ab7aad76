/*
 * Hosts five fragments (home, buy, stock, sell, user) in a ViewPager with a five-tab bottom bar.
 * initView looks up the views and builds parallel arrays of tab texts, tab containers and selected
 * and unselected icons, all in the same index order as the fragment list. It then calls initVp,
 * which highlights tab 0, attaches the adapter and listens for page changes. A tab click only sets
 * the pager's current item. The page listener then restyles the bar, so clicks and page changes
 * share one path.
 */
package com.jx.vsgo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jx.vsgo.base.basemvp.BaseMvpActivity;
import com.jx.vsgo.base.view.NoScrollViewPager;
import com.jx.vsgo.ui.fragment.BuyFragment;
import com.jx.vsgo.ui.fragment.HomeFragment;
import com.jx.vsgo.ui.fragment.SellFragment;
import com.jx.vsgo.ui.fragment.StockFragment;
import com.jx.vsgo.ui.fragment.UserFragment;

import java.util.ArrayList;

public class MainActivity extends BaseMvpActivity {

    private TextView tvFive;
    private LinearLayout lnFive;
    private TextView tvSell;
    private LinearLayout lnSell;
    private TextView tvThree;
    private LinearLayout lnThree;
    private TextView tvTwo;
    private LinearLayout lnTwo;
    private TextView tvOne;
    private LinearLayout lnOne;
    private LinearLayout lnBottomRoot;
    private NoScrollViewPager vpRoot;
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();


    @Override
    protected void initView() {
        vpRoot = findViewById(R.id.vp_root);
        lnBottomRoot = findViewById(R.id.ln_bottom_root);
        lnOne = findViewById(R.id.ln_one);
        tvOne = findViewById(R.id.tv_one);
        lnTwo = findViewById(R.id.ln_two);
        tvTwo = findViewById(R.id.tv_two);
        lnThree = findViewById(R.id.ln_three);
        tvThree = findViewById(R.id.tv_three);
        lnSell = findViewById(R.id.ln_sell);
        tvSell = findViewById(R.id.tv_sell);
        lnFive = findViewById(R.id.ln_five);
        tvFive = findViewById(R.id.tv_five);
        // Index i in these two arrays must match fragment i and icon i. A tab at index 3 switches
        // to page 3, SellFragment, and gets the sell icons.
        mBottomTextView = new TextView[]{tvOne, tvTwo, tvThree, tvSell, tvFive};
        mLnBottomLL = new LinearLayout[]{lnOne, lnTwo, lnThree, lnSell, lnFive};

        // Both icon arrays have five entries. initBottomView reads them with the loop index of
        // mBottomTextView, so a shorter array would throw ArrayIndexOutOfBoundsException.
        mDrawableChose = new int[]{R.mipmap.icon_home_chosed,R.mipmap.icon_buy_chosed, R.mipmap.icon_stock_chosed,R.mipmap.icon_sell_chosed, R.mipmap.icon_center_chosed};
        mDrawableUnChose = new int[]{R.mipmap.icon_home,R.mipmap.icon_buy, R.mipmap.icon_stock,R.mipmap.icon_sell, R.mipmap.icon_center};
        HomeFragment homeFragment = HomeFragment.newInstance();
        BuyFragment buyFragment = BuyFragment.newInstance();
        StockFragment stockFragment = StockFragment.newInstance();
        SellFragment sellFragment = SellFragment.newInstance();
        UserFragment userFragment = UserFragment.newInstance();
        // Insertion order sets each page's index and must follow the tab order above.
        fragmentArrayList.add(homeFragment);
        fragmentArrayList.add(buyFragment);
        fragmentArrayList.add(stockFragment);
        fragmentArrayList.add(sellFragment);
        fragmentArrayList.add(userFragment);
        // initVp must run after the arrays above are set, because initBottomView reads them at
        // once.
        initVp();

        for (int i = 0; i < mLnBottomLL.length; i++) {
            // The lambda needs an effectively final copy of the loop index. Each tab keeps its own
            // page index.
            final int finalI=i;
            mLnBottomLL[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vpRoot.setCurrentItem(finalI);
                }
            });
        }


    }

    private void initVp() {
        //默认显示第一个
        initBottomView(0);
        // The adapter holds the same list object, so it sees the five fragments added above.
        vpRoot.setAdapter(new VpAdapter(getSupportFragmentManager(), fragmentArrayList));
        vpRoot.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab styling follows the selected page, whether a tab click or other paging
                // changed it.
                initBottomView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * These are assigned in initView and stay null before it runs.
     */
    private int[] mDrawableChose;
    private int[] mDrawableUnChose;
    private TextView[] mBottomTextView;
    private LinearLayout[] mLnBottomLL;
    //高亮选中的底部标签，其余恢复默认样式
    private void initBottomView(int index) {
        for (int i = 0; i < mBottomTextView.length; i++) {
            if (i == index) {
                Drawable nav_up = getResources().getDrawable(mDrawableChose[i]);
                // setCompoundDrawables draws with the drawable's own bounds, so a 50×50 box is set
                // before it is attached above the text.
                nav_up.setBounds(0, 0, 50, 50);
                mBottomTextView[i].setCompoundDrawables(null, nav_up, null, null);
                mLnBottomLL[i].setBackgroundColor(getResources().getColor(R.color.color_theme));
                mBottomTextView[i].setTextColor(getResources().getColor(R.color.white));
            } else {
                Drawable nav_up = getResources().getDrawable(mDrawableUnChose[i]);
                nav_up.setBounds(0, 0, 50, 50);
                mBottomTextView[i].setCompoundDrawables(null, nav_up, null, null);
                mLnBottomLL[i].setBackgroundColor(getResources().getColor(R.color.white));
                mBottomTextView[i].setTextColor(getResources().getColor(R.color.color_999));
            }
        }

    }


    /**
     * Serves pages straight from the shared list, so getItem returns the same instance every time.
     */
    class VpAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> mFragment;

        public VpAdapter(FragmentManager fm, ArrayList<Fragment> fragmentArrayList) {
            super(fm);
            mFragment = fragmentArrayList;

        }

        @Override
        public Fragment getItem(int position) {
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return mFragment != null ? mFragment.size() : 0;
        }

        /**
         * Both destroyItem overrides are empty and do not call super. Pages that leave the
         * off-screen range are therefore not detached, and their fragments stay attached to the
         * manager.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        // This layout must contain the pager and all ten tab views that initView looks up.
        return R.layout.activity_main_layout;
    }


}
