/*
 * Connects a DataCenterFragment to the views of its inflated layout: bind looks up each view by
 * id, stores it in the matching field of the target and, for the clickable ones, sends clicks to
 * the target's single onClick. unbind sets the same fields back to null. So bind must come after
 * the layout is inflated, and any field read between unbind and the next bind is null.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoto.www.dorvoto_parking_new_admin.R;

public class DataCenterFragment$$ViewBinder<T extends com.dorvoto.www.dorvoto_parking_new_admin.home.fragment.DataCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given description if the layout lacks this
    // id, so every id looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.new_data_act, "field 'newDataAct'");
    target.newDataAct = finder.castView(view, R.id.new_data_act, "field 'newDataAct'");
    view = finder.findRequiredView(source, R.id.start_time_tv, "field 'startTime' and method 'onClick'");
    target.startTime = finder.castView(view, R.id.start_time_tv, "field 'startTime'");
    // The debouncing listener ignores a click that follows another one too quickly and otherwise
    // hands the view to target.onClick, which has to tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'endTime' and method 'onClick'");
    target.endTime = finder.castView(view, R.id.end_time_tv, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The recycler view, the empty-state text views and the two part containers get fields but no
    // listener, so clicks on them never reach onClick.
    view = finder.findRequiredView(source, R.id.my_recycleview, "field 'myRecycleView'");
    target.myRecycleView = finder.castView(view, R.id.my_recycleview, "field 'myRecycleView'");
    view = finder.findRequiredView(source, R.id.radio_day, "field 'radioDay' and method 'onClick'");
    target.radioDay = finder.castView(view, R.id.radio_day, "field 'radioDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_week, "field 'radioWeek' and method 'onClick'");
    target.radioWeek = finder.castView(view, R.id.radio_week, "field 'radioWeek'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_month, "field 'radioMonth' and method 'onClick'");
    target.radioMonth = finder.castView(view, R.id.radio_month, "field 'radioMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.all_park, "field 'allPark' and method 'onClick'");
    target.allPark = finder.castView(view, R.id.all_park, "field 'allPark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no_list_tv_line_chart, "field 'noListTvLineChart'");
    target.noListTvLineChart = finder.castView(view, R.id.no_list_tv_line_chart, "field 'noListTvLineChart'");
    view = finder.findRequiredView(source, R.id.detail_recyler_ll, "field 'detailRecylerLl'");
    target.detailRecylerLl = finder.castView(view, R.id.detail_recyler_ll, "field 'detailRecylerLl'");
    view = finder.findRequiredView(source, R.id.no_list_tv, "field 'noListTv'");
    target.noListTv = finder.castView(view, R.id.no_list_tv, "field 'noListTv'");
    view = finder.findRequiredView(source, R.id.part_1, "field 'part1'");
    target.part1 = finder.castView(view, R.id.part_1, "field 'part1'");
    view = finder.findRequiredView(source, R.id.part_2, "field 'part2'");
    target.part2 = finder.castView(view, R.id.part_2, "field 'part2'");
    // The field names det and lookPt differ from their ids. The id is what gets looked up; the
    // name only decides which field receives the view.
    view = finder.findRequiredView(source, R.id.dian_rb, "field 'det' and method 'onClick'");
    target.det = finder.castView(view, R.id.dian_rb, "field 'det'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shui_rb, "field 'lookPt' and method 'onClick'");
    target.lookPt = finder.castView(view, R.id.shui_rb, "field 'lookPt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field that bind set, fifteen in all, so the fragment keeps no reference to views
   * of a layout that has been torn down. The click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.newDataAct = null;
    target.startTime = null;
    target.endTime = null;
    target.myRecycleView = null;
    target.radioDay = null;
    target.radioWeek = null;
    target.radioMonth = null;
    target.allPark = null;
    target.noListTvLineChart = null;
    target.detailRecylerLl = null;
    target.noListTv = null;
    target.part1 = null;
    target.part2 = null;
    target.det = null;
    target.lookPt = null;
  }
}
