/*
 * Binds the title, close button and map view of a CarMapInfoActivity into its fields. Each lookup
 * fails with an exception if the view is missing or of another type, and unbind nulls the fields
 * again.
 */
package com.jallaren.erp.activity.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jallaren.erp.R;

public class CarMapInfoActivity_ViewBinding<T extends CarMapInfoActivity> implements Unbinder {
  protected T target;

  public CarMapInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.iv_close = null;
    target.mMapView = null;

    this.target = null;
  }
}
