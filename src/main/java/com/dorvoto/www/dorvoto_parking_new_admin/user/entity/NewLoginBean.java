/*
 * NewLoginBean, used by LoginActivity: the Gson-mapped
 * reply of managerLogin/loginReq. completeCode 1 is success; data.user holds the signed-in manager.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.user.entity;

/**
 * 登录结果
 */
public class NewLoginBean {

    private int completeCode;
    private String reasonMessage;
    /**
     * Null when the reply lacks data, so getData().getUser() must follow a success check.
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

    public static class DataBean {

        /**
         * Null when data holds no user key, which leaves the manager's fields below unreachable.
         */
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            /**
             * Left at 0 when the reply omits id, and that cannot be told apart from a real id of
             * 0; the String fields are null in the same case.
             */
            private int id;
            private String tel;
            private String realname;
            private String name;
            private String email;

            public int getId() {
                return id;
            }

            public String getTel() {
                return tel;
            }

            public String getRealname() {
                return realname;
            }

            public String getName() {
                return name;
            }

            public String getEmail() {
                return email;
            }
        }
    }
}
