package com.valtelin.birdcampus.model.entity;

/**
 * 只供 TestApi/TestRespond 使用的测试数据
 */
public class TestData {
}
