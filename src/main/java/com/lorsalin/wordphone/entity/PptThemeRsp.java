/*
 * Response wrapper that carries a PptThemeDataEntity plus a message and a state code. getData
 * returns the payload as stored, and its theme items are filled only when
 * PptThemeDataEntity.getClassifys is called.
 */
package com.lorsalin.wordphone.entity;

public class PptThemeRsp {
    private PptThemeDataEntity data;
    private String msg;
    private int stateCode;

    public PptThemeDataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setData(PptThemeDataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }
}
