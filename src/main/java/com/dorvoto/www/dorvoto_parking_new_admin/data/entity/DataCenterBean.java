/*
 * DataCenterBean, used by DataCenterFragment,
 * NewDataCenterActivity and NewDataCenterAdapter: the Gson-mapped reply of
 * dataCentre/dataStatistics. completeCode 1 is success; data.map holds the chart (dates and
 * incomeTotals at the same index), data.list the table rows (date "yyyyMMdd", "yyyyMMdd~yyyyMMdd"
 * or "yyyyMM"; chain in percent, 666 when there is none).
 */
package com.dorvoto.www.dorvoto_parking_new_admin.data.entity;

import java.util.List;

/**
 * 数据中心
 */
public class DataCenterBean {

    private int completeCode;
    private String reasonMessage;
    private DataBean data;

    public int getCompleteCode() {
        return completeCode;
    }

    public String getReasonMessage() {
        return reasonMessage;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private MapBean map;
        private List<ListBean> list;

        public MapBean getMap() {
            return map;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class MapBean {

            private List<String> dates;
            private List<Double> incomeTotals;

            public List<String> getDates() {
                return dates;
            }

            public List<Double> getIncomeTotals() {
                return incomeTotals;
            }
        }

        public static class ListBean {

            private String date;
            private double chain;
            private int receivedStrokeCount;
            private double receivedAmount;

            public String getDate() {
                return date;
            }

            public double getChain() {
                return chain;
            }

            public int getReceivedStrokeCount() {
                return receivedStrokeCount;
            }

            public double getReceivedAmount() {
                return receivedAmount;
            }
        }
    }
}
