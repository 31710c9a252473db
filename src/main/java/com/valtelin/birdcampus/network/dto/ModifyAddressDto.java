/*
 * Pairs a guid with a city string; both are write-only through setters.
 */
package com.valtelin.birdcampus.network.dto;

public class ModifyAddressDto {

    private String guid;
    private String city;

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
