/*
 * Binds one settlement record per list row: the period string is reshaped into a two-line dashed
 * range, the status picks both a label and a red or green color, and six money amounts are shown
 * with a yen prefix.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.finance.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.AccountInfoBean;

import java.util.List;

public class NewFinanceAdapter extends BaseQuickAdapter<AccountInfoBean.DataBean.ListBean, BaseViewHolder> {

    public NewFinanceAdapter(int layoutResId, @Nullable List<AccountInfoBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AccountInfoBean.DataBean.ListBean listBean) {
        // Any dash already in the period becomes "至" first, and then "~" becomes a line break.
        String period = listBean.getPeriod().replace("-", "至");
        StringBuilder sb = new StringBuilder(period.replace("~", "\n"));
        // Offsets assume two eight-digit dates around one separator: "20190301~20190331" ends as
        // "2019-03-01" over "2019-03-31", with 15 and 18 counted after the first two dashes and
        // the newline.
        sb.insert(4, "-").insert(7, "-").insert(15, "-").insert(18, "-");

        // Status 0 shows unsettled in red; any other status shows settled in green.
        int red = Color.parseColor("#ff433c");
        int green = Color.parseColor("#00c124");

        baseViewHolder
                .setText(R.id.park_name, listBean.getParkName())
                .setText(R.id.date_tv, sb)
                .setText(R.id.state_tv, listBean.getStatus() == 0 ? "未结算" : "已结算")
                .setText(R.id.into_come, "¥ " + String.valueOf(listBean.getMoneyParkGet()))
                .setText(R.id.real_money, "¥ " + String.valueOf(listBean.getMoneyNeedSettle()))
                .setText(R.id.outo_money, "¥ " + String.valueOf(listBean.getMoneyPark()))
                .setText(R.id.comm_money, "¥ " + String.valueOf(listBean.getMoneyPlatform()))
                .setText(R.id.re_money, "¥ " + String.valueOf(listBean.getRentNolineValue()))
                .setText(R.id.comm_money_2, "¥ " + String.valueOf(listBean.getMoneyCarSpace()));
        // Only the status and four of the six amounts are recolored; re_money and comm_money_2
        // keep the layout's color.
        baseViewHolder.setTextColor(R.id.state_tv, (listBean.getStatus() == 0 ? red : green));
        baseViewHolder.setTextColor(R.id.into_come, (listBean.getStatus() == 0 ? red : green));
        baseViewHolder.setTextColor(R.id.real_money, (listBean.getStatus() == 0 ? red : green));
        baseViewHolder.setTextColor(R.id.outo_money, (listBean.getStatus() == 0 ? red : green));
        baseViewHolder.setTextColor(R.id.comm_money, (listBean.getStatus() == 0 ? red : green));
    }

}
