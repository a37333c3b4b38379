/*
 * Shows three task-state tabs in a ViewPager, each a TaskListFragment keyed by its state label,
 * under a title bar whose close icon finishes the activity. ButterKnife binds the views in
 * onCreate before initView builds the pages, so the fields are set by the time initView uses them.
 */
package com.jallaren.erp.activity.customer;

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

public class MyTaskListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_close)
    ImageView iv_close;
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
        // Reuses the activity_supplier_list layout. It must contain tv_title, iv_close, tabs and
        // viewpager, or binding throws.
        setContentView(R.layout.activity_supplier_list);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tv_title.setText("任务计划");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fragments and titles are added in step, so index i of both lists describes the same tab:
        // 0 is 已完成, 1 is 进行中 and 2 is 新增.
        fragments.add(TaskListFragment.getInstance("已完成"));
        fragmentTitles.add("已完成");
        fragments.add(TaskListFragment.getInstance("进行中"));
        fragmentTitles.add("进行中");
        fragments.add(TaskListFragment.getInstance("新增"));
        fragmentTitles.add("新增");


        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, fragmentTitles);
        // ViewPager treats any limit below 1 as 1, so the neighbouring pages are still kept alive.
        viewpager.setOffscreenPageLimit(0);
        viewpager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewpager);
        tabs.setTabMode(XTabLayout.MODE_FIXED);
        viewpager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int currentIndex) {
                        // Re-selects the page that is already current. selected is public and can
                        // also switch tabs by index.
                        selected(currentIndex);
                    }
                });
    }


    public void selected(int currentTabNo) {
        viewpager.setCurrentItem(currentTabNo);
    }

    /**
     * Returns the pager adapter built in initView. It is null until onCreate has run.
     */
    public TabFragmentPagerAdapter getmAdapter() {
        return mAdapter;
    }
}
