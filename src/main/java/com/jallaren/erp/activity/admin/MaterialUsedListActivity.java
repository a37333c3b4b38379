/*
 * Hosts two tabs over a ViewPager: a summary page from MaterialUsedTotalFragment and a detail page
 * from MaterialUsedDetailFragment. initView fills the parallel fragments and fragmentTitles lists
 * and hands both to TabFragmentPagerAdapter. It then links the XTabLayout to the pager so the tab
 * titles follow the adapter.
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

/**
 * <p>
 * 材料消耗信息列表页
 * </p>
 */
public class MaterialUsedListActivity extends BaseActivity {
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

    private TabFragmentPagerAdapter mAdapter;
    private List<String> fragmentTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("材料消耗信息");

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // INVISIBLE rather than GONE keeps the view's space in the layout while hiding it.
        tv_bidding.setVisibility(View.INVISIBLE);

        // Fragments and titles are added in pairs, so index i of one list labels index i of the
        // other; adding one without the other misaligns the tabs.
        fragments.add(MaterialUsedTotalFragment.getInstance());
        fragmentTitles.add("汇总");
        fragments.add(MaterialUsedDetailFragment.getInstance());
        fragmentTitles.add("明细");

        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, fragmentTitles);
        // ViewPager raises a limit below 1 to 1, so the neighbouring tab's fragment is still
        // created ahead of time. The detail fragment relies on the visibility check in its
        // initData to avoid loading before it is shown.
        viewpager.setOffscreenPageLimit(0);
        viewpager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewpager);// 将TabLayout和ViewPager关联起来
        tabs.setTabMode(XTabLayout.MODE_FIXED); // 固定大小的Tabs

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selected(position);
            }
        });
    }


    /**
     * Called from onPageSelected with the page already current, it changes nothing there; other
     * callers can use it to switch tabs.
     */
    public void selected(int position) {
        viewpager.setCurrentItem(position);
    }

    public TabFragmentPagerAdapter getmAdapter() {
        return mAdapter;
    }
}
