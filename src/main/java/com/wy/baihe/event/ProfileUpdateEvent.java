/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.wy.baihe.event;

public class ProfileUpdateEvent {
	
}
