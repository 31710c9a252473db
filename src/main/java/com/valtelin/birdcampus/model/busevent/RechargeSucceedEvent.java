package com.valtelin.birdcampus.model.busevent;

/**
 * 充值成功event
 */

public class RechargeSucceedEvent {

}
