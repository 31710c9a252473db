/*
 * Receives the pay-agent broadcast and republishes it on the default EventBus as a
 * PayCompleteEvent carrying the intent's courseId extra.
 */
package com.valtelin.birdcampus.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtelin.birdcampus.model.busevent.PayCompleteEvent;

import org.greenrobot.eventbus.EventBus;

public class PayAgentBroadcast extends BroadcastReceiver {

    public static final String ACTION = "com.valtelin.birdcampus.payAgent";
    @Override
    public void onReceive(Context context, Intent intent) {
         String action =intent.getAction();
        // Other actions are ignored; a missing courseId extra reaches the event as null.
        if(action.equals(PayAgentBroadcast.ACTION)) {
            PayCompleteEvent event = new PayCompleteEvent(intent.getStringExtra("courseId"));
            EventBus.getDefault().post(event);
        }
    }
}
