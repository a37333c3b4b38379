/*
 * Shows a task list with two tabs, each holding a fragment created with the "state" value passed
 * in the starting intent. Tabs and pager are linked, so swiping or tapping a tab changes the page.
 * The page listener shows the tv_bidding button on every page except the first.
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

public class AssignTaskActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_bidding)
    TextView tv_bidding;

    private TabFragmentPagerAdapter mAdapter;
    private List<String> fragmentTitles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private String state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reused activity_supplier_list layout has to contain every view bound above.
        setContentView(R.layout.activity_supplier_list);
        ButterKnife.bind(this);
        // Null if the starting intent has no "state" extra; it is passed on unchanged to both
        // fragments.
        state = getIntent().getStringExtra("state");
        initView();
    }

    private void initView() {
        tv_title.setText("任务列表");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_bidding.setText("分配");

        // Order matters: index 0 is the "已分配" list and index 1 the "未分配" list, and onPageSelected
        // decides the button's visibility by this index.
        fragments.add(AssignedTaskFragment.getInstance("已分配",state));
        fragmentTitles.add("已分配");
        fragments.add(AssignTaskFragment.getInstance("未分配", state));
        fragmentTitles.add("未分配");

        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, fragmentTitles);
        // ViewPager raises a limit below 1 to 1, so the other tab's fragment is still kept.
        viewpager.setOffscreenPageLimit(0);
        viewpager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewpager);
        tabs.setTabMode(XTabLayout.MODE_FIXED);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int i) {
                selected(i);
                // onPageSelected is not called for the page shown on opening, so until the first
                // page change the button keeps the visibility set in the layout.
                if(i == 0){
                    tv_bidding.setVisibility(View.INVISIBLE);
                }else{
                    tv_bidding.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void selected(final int index){
        viewpager.setCurrentItem(index);
    }

    /**
     * Lets code holding this activity reach the pager adapter and the fragments it was built with.
     */
    public TabFragmentPagerAdapter getmAdapter(){
        return mAdapter;
    }
}
