package com.valtelin.birdcampus.network.dto;

public class PayCompleteDto {

    private String orderid;
    private String paytime;
    private String userid;

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
