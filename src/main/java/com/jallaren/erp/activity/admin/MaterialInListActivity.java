/*
 * Shows material incoming records as two swipeable tabs: a summary fragment first and a detail
 * fragment second. The fragments and their titles go into parallel lists, in matching order, and
 * both lists go to one TabFragmentPagerAdapter. The ViewPager uses that adapter, and the
 * XTabLayout is tied to the pager.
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

public class MaterialInListActivity extends BaseActivity{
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
     * Kept in a field so getmAdapter can return it to other code.
     */
    private TabFragmentPagerAdapter mAdapter;
    private List<String> fragmentTitles=new ArrayList<String>();
    /**
     * Parallel to fragmentTitles: the title at index i labels the fragment at index i.
     */
    private List<Fragment> fragments=new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is the supplier-list one, so every id bound here must exist in that layout.
        setContentView(R.layout.activity_supplier_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        tv_title.setText("材料入库信息");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // INVISIBLE hides tv_bidding but keeps the space it takes in the layout, unlike GONE.
        tv_bidding.setVisibility(View.INVISIBLE);

        // The add order sets the tab order, and each title is added right after its fragment so
        // the two lists stay aligned.
        fragments.add(MaterialInListTotalFragment.getInstance());
        fragmentTitles.add("汇总");
        fragments.add(MaterialInListDetailFragment.getInstance());
        fragmentTitles.add("明细");
        mAdapter=new TabFragmentPagerAdapter(getSupportFragmentManager(),fragments,fragmentTitles);
        // ViewPager treats a limit below 1 as 1, so the page next to the current one stays loaded.
        viewpager.setOffscreenPageLimit(0);
        viewpager.setAdapter(mAdapter);
        // The tabs are tied to the pager after its adapter is set, so they follow its pages.
        tabs.setupWithViewPager(viewpager);
        tabs.setTabMode(XTabLayout.MODE_FIXED);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                selected(position);
            }

        });
    }

    /**
     * Moves the pager to position; called from onPageSelected, it gets the page already being
     * shown.
     */
    public void selected(int position){
        viewpager.setCurrentItem(position);
    }

    public TabFragmentPagerAdapter getmAdapter() {
        return mAdapter;
    }
}
