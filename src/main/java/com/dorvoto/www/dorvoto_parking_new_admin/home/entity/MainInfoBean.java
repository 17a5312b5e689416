/*
 * MainInfoBean, used by MainFragment: the Gson-mapped
 * reply of manager/index/{userId}. completeCode 1 is success; data holds the dashboard figures and
 * map the chart series (data), chain and dates. MainFragment makes an empty MapBean before the
 * first reply.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.entity;

import java.util.List;

/**
 * 首页信息
 */
public class MainInfoBean {

    /**
     * No setter exists, so this comes only from the reply and reads 0 when the key is missing.
     */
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

    /**
     * The figures are kept as sent: nothing here rounds, formats or checks them, and a missing
     * figure reads as 0 rather than as absent.
     */
    public static class DataBean {

        private double yesterdayIncome;
        private double sevenDayIncome;
        private double monthIncome;
        private double yearIncome;
        private double carSpaceDayIncome;
        private double orderDayIncome;
        private int orderCount;
        private int carSpaceCount;
        private double parkingTurnoverRate;
        /**
         * A MapBean made with its implicit constructor, before any reply, has all three lists
         * null, so readers must handle null series as well as an empty map.
         */
        private MapBean map;

        public double getYesterdayIncome() {
            return yesterdayIncome;
        }

        public double getSevenDayIncome() {
            return sevenDayIncome;
        }

        public double getMonthIncome() {
            return monthIncome;
        }

        public double getYearIncome() {
            return yearIncome;
        }

        public double getCarSpaceDayIncome() {
            return carSpaceDayIncome;
        }

        public double getOrderDayIncome() {
            return orderDayIncome;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public int getCarSpaceCount() {
            return carSpaceCount;
        }

        public double getParkingTurnoverRate() {
            return parkingTurnoverRate;
        }

        public MapBean getMap() {
            return map;
        }

        public static class MapBean {

            /**
             * 收入曲线, MainFragment draws series 1
             */
            private List<List<Double>> data;
            /**
             * Nothing ties the lengths of chain, dates and each data series together, so code
             * indexing one list by another's position must check sizes first.
             */
            private List<Double> chain;
            private List<String> dates;

            /**
             * Returns the nested list itself; series 1 is getData().get(1), which throws
             * IndexOutOfBoundsException when fewer than two series arrive.
             */
            public List<List<Double>> getData() {
                return data;
            }

            public List<Double> getChain() {
                return chain;
            }

            public List<String> getDates() {
                return dates;
            }
        }
    }
}
