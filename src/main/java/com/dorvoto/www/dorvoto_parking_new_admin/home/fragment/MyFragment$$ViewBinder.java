/*
 * Connects MyFragment's eight view fields to an inflated layout and routes taps on five of them to
 * the fragment's onClick. bind finds each required id in source, casts it to the field's type and
 * stores it on target. For the portrait, about, opinion, cache and exit views, bind also installs
 * a click listener that calls target.onClick with the tapped view. unbind clears all eight fields
 * but leaves the listeners on their views.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoto.www.dorvoto_parking_new_admin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment$$ViewBinder<T extends com.dorvoto.www.dorvoto_parking_new_admin.home.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of another type, fails binding with the quoted description. That
   * description also records when the view carries the onClick method.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'headIv' and method 'onClick'");
    target.headIv = finder.castView(view, R.id.iv_portrait, "field 'headIv'");
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a fast double tap opens one screen or dialog rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is final so the listener can reach the fragment. onClick tells the five views
          // apart by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.tv_user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'useTel'");
    target.useTel = finder.castView(view, R.id.tv_tel, "field 'useTel'");
    view = finder.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onClick'");
    target.aboutUs = finder.castView(view, R.id.about_us, "field 'aboutUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.opinion, "field 'opinion' and method 'onClick'");
    target.opinion = finder.castView(view, R.id.opinion, "field 'opinion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cache, "field 'cache' and method 'onClick'");
    target.cache = finder.castView(view, R.id.cache, "field 'cache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cache_num, "field 'cacheNum'");
    target.cacheNum = finder.castView(view, R.id.cache_num, "field 'cacheNum'");
    view = finder.findRequiredView(source, R.id.exit, "field 'exit' and method 'onClick'");
    target.exit = finder.castView(view, R.id.exit, "field 'exit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * After this call every field reads null until the next bind, so code that touches them must run
   * while a view exists.
   */
  @Override
  public void unbind(T target) {
    target.headIv = null;
    target.userName = null;
    target.useTel = null;
    target.aboutUs = null;
    target.opinion = null;
    target.cache = null;
    target.cacheNum = null;
    target.exit = null;
  }
}
