/*
 * AccountInfoBean, used by FinanceFragment,
 * NewFinanceActivity and NewFinanceAdapter: the Gson-mapped reply of accountCheck/account.
 * completeCode 1 is success; data holds the counts and amounts and the settlement rows (period
 * "yyyyMMdd~yyyyMMdd", status 0 unsettled, 1 settled).
 */
package com.dorvoto.www.dorvoto_parking_new_admin.data.entity;

import java.util.List;

/**
 * 财务报表
 */
public class AccountInfoBean {

    /**
     * Read back only through its getter: with no setter or constructor, each field here gets its
     * value from the reply mapping, and a key missing from the reply leaves the Java default, 0
     * for numbers and null for objects and lists.
     */
    private int completeCode;
    private String reasonMessage;
    /**
     * Null when the reply carries no data object, so a caller must test it before reaching
     * getData().getList().
     */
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
     * No field carries an annotation, so each is filled from the key of the same spelling;
     * renaming one such as accountChenkCount makes it stay 0.
     */
    public static class DataBean {

        private int num;
        private int accountChenkCount;
        private int unAccountChenkCount;
        private double unAccountChenkMoney;
        private double allAccountEntry;
        /**
         * One ListBean per row, in the reply's order; null rather than empty when the key is
         * absent.
         */
        private List<ListBean> list;

        public int getNum() {
            return num;
        }

        public int getAccountChenkCount() {
            return accountChenkCount;
        }

        public int getUnAccountChenkCount() {
            return unAccountChenkCount;
        }

        public double getUnAccountChenkMoney() {
            return unAccountChenkMoney;
        }

        public double getAllAccountEntry() {
            return allAccountEntry;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Nothing here checks status or period, so any value the reply sends passes through
         * unchanged to the reader.
         */
        public static class ListBean {

            private String parkName;
            private String period;
            private int status;
            private double moneyParkGet;
            private double moneyNeedSettle;
            private double moneyPark;
            private double moneyPlatform;
            private double rentNolineValue;
            private double moneyCarSpace;

            public String getParkName() {
                return parkName;
            }

            public String getPeriod() {
                return period;
            }

            public int getStatus() {
                return status;
            }

            public double getMoneyParkGet() {
                return moneyParkGet;
            }

            public double getMoneyNeedSettle() {
                return moneyNeedSettle;
            }

            public double getMoneyPark() {
                return moneyPark;
            }

            public double getMoneyPlatform() {
                return moneyPlatform;
            }

            public double getRentNolineValue() {
                return rentNolineValue;
            }

            public double getMoneyCarSpace() {
                return moneyCarSpace;
            }
        }
    }
}
