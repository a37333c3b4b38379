/*
 * Connects ConfirmBiddingActivity's six view fields, including a LoadFootListView and a
 * SwipeRefreshLayout, to the views with matching ids under a root view, and nulls them again on
 * unbind.
 */
package com.jallaren.erp.activity.admin;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;
import com.jallaren.erp.util.LoadFootListView;

public class ConfirmBiddingActivity_ViewBinding<T extends ConfirmBiddingActivity> implements Unbinder {
  protected T target;

  public ConfirmBiddingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The list and refresh views are looked up with their own classes, so the layout must use
    // these types for these ids.
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", LoadFootListView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.tv_bidding = Utils.findRequiredViewAsType(source, R.id.tv_bidding, "field 'tv_bidding'", TextView.class);
    target.srl_data = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'srl_data'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_close = null;
    target.tv_title = null;
    target.lv_data = null;
    target.tv_no_data = null;
    target.tv_bidding = null;
    target.srl_data = null;

    this.target = null;
  }
}
