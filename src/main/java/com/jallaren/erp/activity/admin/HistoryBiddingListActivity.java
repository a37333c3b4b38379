/*
 * Builds a three-tab pager of CheckBiddingFragment pages, filtered by the strings 通过, 不通过 and 未审核.
 * initView fills two parallel lists, page fragments and tab titles, in the same order. It hands
 * both to TabFragmentPagerAdapter and links the tab strip to the pager, and getmAdapter exposes
 * that adapter.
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
 * Tender review: three CheckBiddingFragment tabs by IsPass. Each fragment writes its count into
 * its tab title through getmAdapter().setPageTitle(index, ...), so the order 通过, 不通过, 未审核
 * must match the indexes it uses.
 */
public class HistoryBiddingListActivity extends BaseActivity {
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

    /**
     * Null until initView runs in onCreate, so getmAdapter returns null before then.
     */
    private TabFragmentPagerAdapter mAdapter;
    private List<String> fragmentTitles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The supplier-list layout is reused here. Its tv_bidding view is made invisible below,
        // which still keeps its space in the layout.
        setContentView(R.layout.activity_supplier_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("审核招标信息");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_bidding.setVisibility(View.INVISIBLE);

        // Each fragment is added right before its title so the two lists stay aligned by index;
        // adding to only one list would shift every tab label.
        fragments.add(CheckBiddingFragment.getInstance("通过"));
        fragmentTitles.add("通过");
        fragments.add(CheckBiddingFragment.getInstance("不通过"));
        fragmentTitles.add("不通过");
        fragments.add(CheckBiddingFragment.getInstance("未审核"));
        fragmentTitles.add("未审核");

        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, fragmentTitles);
        viewpager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewpager);
        // Fixed mode shows all three tabs at once without scrolling.
        tabs.setTabMode(XTabLayout.MODE_FIXED);
    }

    public TabFragmentPagerAdapter getmAdapter() {
        return mAdapter;
    }
}
