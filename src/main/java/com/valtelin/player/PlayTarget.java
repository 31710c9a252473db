/*
 * Labels three playback segments: title, end and content.
 */
package com.valtelin.player;

public enum PlayTarget {

    TITLE,

    END,

    CONTENT,
}
