/*
 * Mutable result holder: error text, a cancel flag defaulting to false, and JSON data.
 */
package com.valtelin.birdcampus.model.busevent;

import org.json.JSONObject;

public class OnQQMessageEvent {

    public String errorMessage;
    public boolean cancle = false;
    public JSONObject data;
}
