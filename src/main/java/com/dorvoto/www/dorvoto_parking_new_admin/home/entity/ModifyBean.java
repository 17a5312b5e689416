/*
 * Holds the result of the profile change request made in PersonInfoActivity.modify. That code
 * reads only completeCode, treating 1 as success and anything else as failure, while reasonCode,
 * reasonMessage and data are carried but not read there.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.home.entity;

public class ModifyBean {

    private int completeCode;
    private Object reasonCode;
    private String reasonMessage;
    private boolean data;

    public int getCompleteCode() {
        return completeCode;
    }

    public void setCompleteCode(int completeCode) {
        this.completeCode = completeCode;
    }

    public Object getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(Object reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReasonMessage() {
        return reasonMessage;
    }

    public void setReasonMessage(String reasonMessage) {
        this.reasonMessage = reasonMessage;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
