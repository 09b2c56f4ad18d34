/*
 * A single-method callback that receives one result of the given type through done.
 */
package com.wy.baihe.async;

public interface AsyncCallback<Result> {
	
	void done(Result result);

}
