/*
 * Binds the single img view of a QiangGouAdapter.LvListHolder: bind looks it up by id and casts it
 * into the field, and unbind clears the field.
 */
package com.zenvidor.android.ui.adapter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlavio.p2p.main.R;

public class QiangGouAdapter$LvListHolder$$ViewBinder<T extends QiangGouAdapter.LvListHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the given description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
  }

  @Override
  public void unbind(T target) {
    target.img = null;
  }
}
