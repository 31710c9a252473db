/*
 * Two display sizes for the player view: small and full.
 */
package com.valtelin.player;

public enum AliyunScreenMode {

    Small,

    Full
}
