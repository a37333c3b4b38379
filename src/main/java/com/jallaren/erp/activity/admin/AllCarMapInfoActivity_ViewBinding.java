/*
 * Connects AllCarMapInfoActivity's annotated view fields to the views under a given root, and
 * disconnects them again. The constructor looks up each id in source and casts it to the field's
 * type, failing if a view is missing or of another type. unbind sets those fields and its own
 * target to null, so a second unbind throws IllegalStateException.
 */
package com.jallaren.erp.activity.admin;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jallaren.erp.R;

public class AllCarMapInfoActivity_ViewBinding<T extends AllCarMapInfoActivity> implements Unbinder {
  protected T target;

  public AllCarMapInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.et_filter = Utils.findRequiredViewAsType(source, R.id.et_filter, "field 'et_filter'", AppCompatEditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_close = null;
    target.mMapView = null;
    target.et_filter = null;
    target.tv_search = null;

    this.target = null;
  }
}
