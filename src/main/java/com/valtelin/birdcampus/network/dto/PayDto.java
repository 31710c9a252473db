package com.valtelin.birdcampus.network.dto;

public class PayDto {

    private String guid;
    private String userid;
    private String orderid;
    private String couponid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }
}
