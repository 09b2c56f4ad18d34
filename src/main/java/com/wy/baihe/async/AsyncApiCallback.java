/*
 * Narrows AsyncCallback so that done receives a BaseResponse wrapping ApiResponse<T>.
 */
package com.wy.baihe.async;

import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.BaseResponse;

public interface AsyncApiCallback<T> extends AsyncCallback<BaseResponse<ApiResponse<T>>>{

}
