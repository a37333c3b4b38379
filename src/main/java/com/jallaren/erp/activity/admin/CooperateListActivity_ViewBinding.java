/*
 * Connects CooperateListActivity's title, close icon and list view to the views with matching ids,
 * and nulls them on unbind; a second unbind throws IllegalStateException.
 */
package com.jallaren.erp.activity.admin;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallaren.erp.R;

public class CooperateListActivity_ViewBinding<T extends CooperateListActivity> implements Unbinder {
  protected T target;

  public CooperateListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // lv_data is looked up as a plain ListView, so a ListView subclass in the layout also fits.
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_close = null;
    target.lv_data = null;

    this.target = null;
  }
}
