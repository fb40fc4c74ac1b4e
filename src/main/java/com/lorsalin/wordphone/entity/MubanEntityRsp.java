package com.lorsalin.wordphone.entity;

import com.lorsalin.wordphone.App;

import java.util.List;

public class MubanEntityRsp {

    private List<MubanEntityVo> data;
    private String msg;
    private int stateCode;

    /**
     * Each call rewrites every item: type from App.templateType, entityId from id, and imgUrl from the cover.
     * An item without a cover throws NullPointerException. Null or empty data is returned as is.
     */
    public List<MubanEntityVo> getData() {
        if (data != null && data.size() > 0) {
            for (MubanEntityVo itemVo : data) {
                itemVo.setType(App.templateType);
                itemVo.setEntityId(itemVo.getId());
                itemVo.setImgUrl(itemVo.getCover().getImgUrl());
            }
        }
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setData(List<MubanEntityVo> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }
}
