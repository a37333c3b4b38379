/*
 * Hosts two tabs of material stock information over a ViewPager: index 0 is the total fragment and
 * index 1 the detail fragment. onCreate sets the layout, binds views and runs initView. initView
 * sets the title, makes the close icon finish the activity and hides tv_bidding. It then builds
 * the pager adapter from the parallel fragments and fragmentTitles lists and links the tab strip
 * to the pager.
 */
package com.jallaren.erp.activity.admin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.jallaren.erp.R;
import com.jallaren.erp.adapter.TabFragmentPagerAdapter;
import com.jallaren.erp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MaterialInUsedExistListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_bidding)
    TextView tv_bidding;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /** Fragment标题 */
    private List<String> fragmentTitles = new ArrayList<>();
    /** ViewPager切换的Fragment列表 */
    private List<Fragment> fragments = new ArrayList<>();

    private TabFragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_list);
        ButterKnife.bind(this);

        initView();
    }

    private void initView(){
        tv_title.setText("材料进销存信息");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_bidding.setVisibility(View.INVISIBLE);
        /** 下面就是同Tab的标准配置方法了 */
        fragments.add(MaterialInUsedExistTotalFragment.getInstance());
        // Each title is added right after its fragment because the adapter pairs the two lists by
        // index.
        fragmentTitles.add("汇总");

        fragments.add(MaterialInUsedExistDetailFragment.getInstance());
        fragmentTitles.add("明细");

        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, fragmentTitles);
        // ViewPager raises any limit below 1 to 1, so with two pages the tab not on screen is kept
        // alongside the current one.
        viewpager.setOffscreenPageLimit(0);
        viewpager.setAdapter(mAdapter);
        // Comes after setAdapter so the adapter's pages and titles are already in place when the
        // tabs are linked.
        tabs.setupWithViewPager(viewpager);
        tabs.setTabMode(XTabLayout.MODE_FIXED);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void selected(int position) {
        // Reached from onPageSelected with the page already shown, so it sets the current item to
        // the one that is already current.
        viewpager.setCurrentItem(position);
    }

    public TabFragmentPagerAdapter getmAdapter() {
        return mAdapter;
    }
}
