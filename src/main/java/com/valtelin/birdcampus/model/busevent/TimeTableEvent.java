/*
 * Immutable event carrying one course id, set once in the constructor.
 */
package com.valtelin.birdcampus.model.busevent;

/**
 * 学习计划添加课程Event
 */
public class TimeTableEvent {
	public final String coruseId;

	public TimeTableEvent(String coruseId) {
		this.coruseId = coruseId;
	}
}
