/*
 * Holds one name string, readable through getName, with no setter.
 */
package com.valtelin.birdcampus.model.entity.q;

public class Label {

    private String name;

    public String getName() {
        return name;
    }
}
