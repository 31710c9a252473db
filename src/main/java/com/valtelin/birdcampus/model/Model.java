/*
 * Declares an empty class with no fields or methods.
 */
package com.valtelin.birdcampus.model;

public class Model {
}
