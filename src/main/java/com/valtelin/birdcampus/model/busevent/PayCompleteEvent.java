/*
 * Immutable event carrying the id of the course whose payment completed.
 */
package com.valtelin.birdcampus.model.busevent;

public class PayCompleteEvent {

	public final String courseId;
	
	public PayCompleteEvent(String courseId) {
		this.courseId = courseId;
	}
	
}
