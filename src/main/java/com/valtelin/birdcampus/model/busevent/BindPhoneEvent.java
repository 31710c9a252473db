/*
 * Immutable event carrying a phone number, set once in the constructor.
 */
package com.valtelin.birdcampus.model.busevent;

public class BindPhoneEvent {
    public final String phone;

    public BindPhoneEvent(String phone) {
        this.phone = phone;
    }
}
