/*
 * Screen with a title bar and two tabs in a ViewPager, each holding its own AssignedTaskFragment.
 * The first tab is built with the current-progress filter and the second with the completed
 * filter. Both tabs share one pager adapter, and getmAdapter makes it available to other code. The
 * close icon ends the activity.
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

public class ProduceScheduleActivity extends BaseActivity {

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

    private List<String> fragmentTitles = new ArrayList<>();
    private TabFragmentPagerAdapter mAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("生产进度");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // INVISIBLE rather than GONE, so the unused header text still takes up its space and the
        // title keeps its position.
        tv_bidding.setVisibility(View.INVISIBLE);

        // Fragments and titles are added in matching order; the adapter pairs them by index, so
        // both lists must stay the same length.
        fragments.add(AssignedTaskFragment.getInstance("生产进度", "已选择配合比"));
        fragmentTitles.add("当前进度");

        fragments.add(AssignedTaskFragment.getInstance("生产进度", "已完成"));
        fragmentTitles.add("历史生产");

        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, fragmentTitles);
        // ViewPager raises limits below one to one, so the adjacent tab's fragment is still
        // created.
        viewpager.setOffscreenPageLimit(0);
        viewpager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewpager);
        tabs.setTabMode(XTabLayout.MODE_FIXED);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sets the pager to the page that was just selected; since that page is already
                // current, this has no visible effect.
                selected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void selected(int position) {
        viewpager.setCurrentItem(position);
    }

    /**
     * Gives outside code access to the adapter that holds the two tab fragments.
     */
    public TabFragmentPagerAdapter getmAdapter(){
        return mAdapter;
    }
}
