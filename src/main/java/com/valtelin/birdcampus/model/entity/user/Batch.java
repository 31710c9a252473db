package com.valtelin.birdcampus.model.entity.user;

/**
 * 奖励批次
 */
public class Batch {

    private String guid;
    private String name;
    private TypeBean type;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public TypeBean getType() {
        return type;
    }

    public static class TypeBean {

        private String guid;
        private String name;

        public String getGuid() {
            return guid;
        }

        public String getName() {
            return name;
        }
    }
}
