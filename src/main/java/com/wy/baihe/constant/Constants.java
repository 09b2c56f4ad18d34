package com.wy.baihe.constant;

/**
 * Compile-time constants are copied into callers, so changing a value needs every caller rebuilt.
 */
public class Constants {

    public static final int COURSE_ID = 195; // 普通课程的 ID
    public static final int Package_ID = 78; // 套装的 ID
    public static final int C_ID = 88; // C端的 ID

}
