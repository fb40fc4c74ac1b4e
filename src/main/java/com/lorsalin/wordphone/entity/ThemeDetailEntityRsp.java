/*
 * Response wrapper that holds one ThemeDataEntity with a message and a state code. getData hands
 * back the stored object without changing it, and returns null until the data is set.
 */
package com.lorsalin.wordphone.entity;

public class ThemeDetailEntityRsp {
    private ThemeDataEntity data;
    private String msg;
    private int stateCode;

    public ThemeDataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setData(ThemeDataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }
}
