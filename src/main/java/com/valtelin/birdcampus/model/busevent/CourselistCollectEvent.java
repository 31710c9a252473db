/*
 * Immutable event pairing a course list id with whether it is now collected.
 */
package com.valtelin.birdcampus.model.busevent;

public class CourselistCollectEvent {

	public final String courselistId;
	public final boolean isCollected;
	
	public CourselistCollectEvent(String courselistId, boolean isCollected){
		this.courselistId = courselistId;
		this.isCollected = isCollected;
	}
}
