/*
 * Mutable holder of an int completion code plus a reason code, reason message and data stored as
 * untyped Objects, each read and written through a plain getter and setter.
 */
package com.dorvoto.www.dorvoto_parking_new_admin.data.entity;

public class NewEasyBean {

    /**
     * Stays 0 until setCompleteCode is called, and the three Object fields stay null until set.
     */
    private int completeCode;
    private Object reasonCode;
    private Object reasonMessage;
    private Object data;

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

    public Object getReasonMessage() {
        return reasonMessage;
    }

    public void setReasonMessage(Object reasonMessage) {
        this.reasonMessage = reasonMessage;
    }

    public Object getData() {
        return data;
    }

    /**
     * Stores the reference as given, with no null or type check, so callers must cast what getData
     * returns.
     */
    public void setData(Object data) {
        this.data = data;
    }
}
