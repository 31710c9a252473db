/*
 * Declares an empty utility class with no members.
 */
package com.valtelin.birdcampus.utils;

public class SunStartTextUtils {

}
