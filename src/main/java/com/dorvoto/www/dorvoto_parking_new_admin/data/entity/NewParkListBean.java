/*
 * NewParkListBean, used by FinanceFragment,
 * DataCenterFragment, NewFinanceActivity and NewDataCenterActivity: the Gson-mapped reply of
 * manager/park/parkList/{mobile}. The screens add a "全部车场" entry (parkId 0) at the front of
 * data, so it is a mutable list and DataBean can be made and filled by them.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.data.entity;

import java.util.List;

/**
 * 车场列表
 */
public class NewParkListBean {

    private int completeCode;
    private String reasonMessage;
    private List<DataBean> data;

    public int getCompleteCode() {
        return completeCode;
    }

    public String getReasonMessage() {
        return reasonMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int parkId;
        private String parkName;

        public int getParkId() {
            return parkId;
        }

        public void setParkId(int parkId) {
            this.parkId = parkId;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }
    }
}
