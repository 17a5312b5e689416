/*
 * CheckVersionBean, used by LoginActivity,
 * NewMainActivity and AboutUsActivity: the Gson-mapped reply of system/version/list. completeCode
 * 1 is success; data is the newest version with its apk size.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.data.entity;

/**
 * 版本检测结果
 */
public class CheckVersionBean {

    private int completeCode;
    private DataBean data;

    public int getCompleteCode() {
        return completeCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int versionCode;
        private String versionName;
        /**
         * apk大小, DownLoadService counts the progress against it
         */
        private int size;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getSize() {
            return size;
        }
    }
}
