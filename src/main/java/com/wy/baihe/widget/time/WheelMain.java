package com.wy.baihe.widget.time;

/**
 * Placeholder for a date wheel; SingFragment declares a field of this type but never uses it.
 */
public class WheelMain {
}
