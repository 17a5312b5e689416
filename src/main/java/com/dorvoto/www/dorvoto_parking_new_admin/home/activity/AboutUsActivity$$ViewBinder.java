/*
 * Wires AboutUsActivity's annotated fields to the views of its layout and routes clicks on four of
 * them to the activity's single onClick handler; bind must run after the layout is set, and unbind
 * clears the same six fields.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoto.www.dorvoto_parking_new_admin.R;

public class AboutUsActivity$$ViewBinder<T extends com.dorvoto.www.dorvoto_parking_new_admin.home.activity.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.app_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'version'");
    target.version = finder.castView(view, R.id.tv_user_name, "field 'version'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // The debouncing listener drops a click that comes too soon after another, then passes the
    // view on to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tel_tv, "field 'callTel' and method 'onClick'");
    target.callTel = finder.castView(view, R.id.tel_tv, "field 'callTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView' and method 'onClick'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.updata, "field 'updata' and method 'onClick'");
    target.updata = finder.castView(view, R.id.updata, "field 'updata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners stay attached to the views.
    target.toolbar = null;
    target.version = null;
    target.back = null;
    target.callTel = null;
    target.webView = null;
    target.updata = null;
  }
}
