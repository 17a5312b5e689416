/*
 * Wires PersonInfoActivity's views to its fields and click handler once its layout is set. bind
 * looks up each view by id in source, casts it into the matching field, and sends clicks on back,
 * updata, e_mail and exit to onClick. unbind later clears the seven fields.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoto.www.dorvoto_parking_new_admin.R;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id here
    // must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.app_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener suppresses a repeated click that arrives right after one already
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.updata, "field 'upData' and method 'onClick'");
    target.upData = finder.castView(view, R.id.updata, "field 'upData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.real_name, "field 'realName'");
    target.realName = finder.castView(view, R.id.real_name, "field 'realName'");
    view = finder.findRequiredView(source, R.id.tel_num, "field 'telNum'");
    target.telNum = finder.castView(view, R.id.tel_num, "field 'telNum'");
    view = finder.findRequiredView(source, R.id.e_mail, "field 'eMail' and method 'onClick'");
    target.eMail = finder.castView(view, R.id.e_mail, "field 'eMail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // exit has no field in the activity, so only its listener is attached and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.back = null;
    target.upData = null;
    target.nickName = null;
    target.realName = null;
    target.telNum = null;
    target.eMail = null;
  }
}
