package com.wy.baihe.bean;

import java.io.Serializable;

/**
 * Wraps one value of type T as data.
 */
public class BaseResponse<T> implements Serializable {

    private static final long serialVersionUID = 3417552270949716391L;

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}
