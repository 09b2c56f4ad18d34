/*
 * A Serializable holder pairing one Course with a list of Section objects.
 */
package com.wy.baihe.bean;

import java.io.Serializable;
import java.util.List;

public class SectionLike implements Serializable {

	private static final long serialVersionUID = 1925898254690043992L;
	
	/**
	 * Serializing this holder also serializes the Course and every Section in the list, so those
	 * types must be serializable too.
	 */
	private Course course;
	private List<Section> secs;
	
	public List<Section> getSecs() {
		return secs;
	}
	public void setSecs(List<Section> secs) {
		this.secs = secs;
	}
	public Course getCourse() {
		return course;
	}
	public void setCourse(Course course) {
		this.course = course;
	}

}
