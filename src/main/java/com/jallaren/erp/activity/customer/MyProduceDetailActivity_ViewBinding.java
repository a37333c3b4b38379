/*
 * Connects the title, close icon, swipe layout, list and no-data views of a
 * MyProduceDetailActivity to the views in source, looking each up by id as a required view of the
 * field's type. unbind clears those five fields and the target reference; calling it again after
 * that throws IllegalStateException rather than silently doing nothing.
 */
package com.jallaren.erp.activity.customer;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;
import com.jallaren.erp.util.LoadFootListView;

public class MyProduceDetailActivity_ViewBinding<T extends MyProduceDetailActivity> implements Unbinder {
  protected T target;

  public MyProduceDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.srl_data = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'srl_data'", SwipeRefreshLayout.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", LoadFootListView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_close = null;
    target.srl_data = null;
    target.lv_data = null;
    target.tv_no_data = null;

    this.target = null;
  }
}
