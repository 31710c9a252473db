/*
 * Read-only batch record: a name plus a nested type object.
 */
package com.valtelin.birdcampus.model.entity.user;

/**
 * 奖励批次
 */
public class Batch {

    private String name;
    private TypeBean type;

    public String getName() {
        return name;
    }

    public TypeBean getType() {
        return type;
    }

    /**
     * Nested holder with just a name; getType returns null if no type was set.
     */
    public static class TypeBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
