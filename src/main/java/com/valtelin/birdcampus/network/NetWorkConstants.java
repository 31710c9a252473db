/*
 * Holds the base URLs and endpoint prefixes for network calls. The GET_* values are concatenated
 * from BASE_URL during class initialisation, so reassigning the non-final BASE_URL afterwards does
 * not change them. Each prefix ends in "?" so query parameters can be appended directly.
 */
package com.valtelin.birdcampus.network;

public class NetWorkConstants {
    public static String BASE_URL = "https://www.app-host.example/";
    public static String TEST_URL = "http://livee.9158.com/Fans/";
    public static final String WITHDRAW_URL = "https://www.maker-site.example/reward-draw.html";
    public static final String BOUNTY_URL = "https://www.maker-site.example/reward-grant.html";
    public static final String WX_BASE_URL = "https://api.weixin.qq.com/";

    public static final String GET_EXERCISES = BASE_URL + "ex/exercises.html?";
    public static final String GET_EXERCISE = BASE_URL + "ex/exercise.html?";
    public static final String GET_EXERCISE_TIPS= BASE_URL+"ex/exercise-tip.html?";
    public static final String GET_EXERCISE_DETAILS= BASE_URL+"ex/exercise-detail.html?";

}
