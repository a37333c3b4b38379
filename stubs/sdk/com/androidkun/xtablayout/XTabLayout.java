package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * Stand-in for the XTabLayout library's XTabLayout: the design library's TabLayout does the work.
 * setupWithViewPager, setTabMode and MODE_FIXED are inherited; setupWithViewPager registers an
 * observer on the adapter, so the tab titles are read again from getPageTitle whenever the adapter
 * calls notifyDataSetChanged.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
