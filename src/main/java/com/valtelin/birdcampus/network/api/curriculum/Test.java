/*
 * Declares an empty public class with no fields or methods.
 */
package com.valtelin.birdcampus.network.api.curriculum;

public class Test {

}
