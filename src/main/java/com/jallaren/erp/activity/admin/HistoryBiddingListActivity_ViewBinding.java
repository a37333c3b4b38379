/*
 * Connects HistoryBiddingListActivity's title, close icon, tv_bidding, tab strip and pager to the
 * views with matching ids, and nulls all five on unbind.
 */
package com.jallaren.erp.activity.admin;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jallaren.erp.R;

public class HistoryBiddingListActivity_ViewBinding<T extends HistoryBiddingListActivity> implements Unbinder {
  protected T target;

  public HistoryBiddingListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_bidding = Utils.findRequiredViewAsType(source, R.id.tv_bidding, "field 'tv_bidding'", TextView.class);
    // The layout must use an XTabLayout for the tab strip and a ViewPager for the pager, or the
    // lookup fails during binding.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run once; after it clears target, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_close = null;
    target.tv_bidding = null;
    target.tabs = null;
    target.viewpager = null;

    this.target = null;
  }
}
