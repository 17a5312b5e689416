/*
 * Formats one data-center row: the raw date is reshaped into dashed date parts, the chain value
 * becomes a colored percent label, and both received figures are shown as plain text.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.finance.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvoto.www.dorvoto_parking_new_admin.R;
import com.dorvoto.www.dorvoto_parking_new_admin.data.entity.DataCenterBean;

import java.util.List;

public class NewDataCenterAdapter extends BaseQuickAdapter<DataCenterBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Set again on each bind, because the three length cases cover every string, so it only ever
     * holds the row now being converted.
     */
    private StringBuilder sbStr;

    public NewDataCenterAdapter(int layoutResId, @Nullable List<DataCenterBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataCenterBean.DataBean.ListBean listBean) {
        String chain;
        String date = listBean.getDate();
        // Eight digits are one day: "20190305" gains a dash at 4, giving "2019-0305", then at 7,
        // giving "2019-03-05".
        if(date.length() == 8){
             //传过来yyyyMMdd格式的
             sbStr = new StringBuilder(listBean.getDate());
             sbStr.insert(4, "-").insert(7, "-");
        }else if(date.length() < 8){
            sbStr = new StringBuilder(listBean.getDate());
            sbStr.insert(4, "-");
        }else if(date.length() > 8){
            // Longer strings are a range: "20190301~20190331" becomes two lines, and offsets 15
            // and 18 already count the two earlier dashes and the newline, ending as "2019-03-01"
            // over "2019-03-31".
            String repalces = date.replace("~", "\n");
            sbStr = new StringBuilder(repalces);
            sbStr.insert(4, "-").insert(7, "-").insert(15, "-").insert(18, "-");
        }
        if (listBean.getChain() < 0) {
            baseViewHolder.setTextColor(R.id.chain, Color.parseColor("#00c124"));
        } else {
            baseViewHolder.setTextColor(R.id.chain, Color.parseColor("#ff433c"));
        }

        double d_chain = listBean.getChain();
        // Zero and 666 get fixed labels; any other value gets a percent sign, so 12.5 shows
        // "12.5%".
        if(d_chain == 0.0){
            chain = "0%";
        }else if(d_chain == 666){
            chain = "--";
        }else{
            chain = String.valueOf(d_chain) + "%";
        }

        baseViewHolder
                .setText(R.id.date, sbStr.toString())
                .setText(R.id.receivedStrokeCount, String.valueOf(listBean.getReceivedStrokeCount()))
                .setText(R.id.receivedAmount, String.valueOf(listBean.getReceivedAmount()))
                .setText(R.id.chain, chain);
    }
}
