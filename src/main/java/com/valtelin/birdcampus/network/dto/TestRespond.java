/*
 * Fixes BaseRespond's generic data type to TestData and adds nothing else.
 */
package com.valtelin.birdcampus.network.dto;

import com.valtelin.birdcampus.model.entity.TestData;
import com.valtelin.birdcampus.network.respond.BaseRespond;

public class TestRespond extends BaseRespond<TestData>{
}
