/*
 * Binds the five view fields of MyProduceDetailActivityOld to views in source by id, and releases
 * them again. The constructor looks up each id as a required view cast to its field's type, so a
 * layout missing one fails at bind time and names the quoted field. unbind nulls every field and
 * then target itself, so a second unbind throws.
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

public class MyProduceDetailActivityOld_ViewBinding<T extends MyProduceDetailActivityOld> implements Unbinder {
  protected T target;

  public MyProduceDetailActivityOld_ViewBinding(T target, View source) {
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
