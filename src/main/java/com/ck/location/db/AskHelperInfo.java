/*
 * Adds two string fields, location_uid and location_type, to UserCareFriend, each with a plain
 * getter and setter.
 */
package com.ck.location.db;

import com.ck.location.db.entity.UserCareFriend;

public class AskHelperInfo extends UserCareFriend {

	/**
	 * Both fields are public, so callers can bypass the accessors and set them directly.
	 */
	public String location_uid;
	public String location_type;
	
	public String getLocation_type() {
		return location_type;
	}

	public String getLocation_uid() {
		return location_uid;
	}

	public void setLocation_type(String location_type) {
		this.location_type = location_type;
	}
	public void setLocation_uid(String location_uid) {
		this.location_uid = location_uid;
	}

}
