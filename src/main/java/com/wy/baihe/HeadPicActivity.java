package com.wy.baihe;

import com.wy.baihe.provider.LoginProvider;

import okhttp3.MultipartBody;

/**
 * Avatar picker: SimpleActivity under its own title, whose upload names the logged-in user, so
 * the server makes the picture his avatar. MemberFragment reads the new name from "change01".
 */
public class HeadPicActivity extends SimpleActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.act_headpic;
	}

	@Override
	protected void addFields(MultipartBody.Builder form) {
		form.addFormDataPart("uid", String.valueOf(LoginProvider.getInstance().getUserId()));
	}
}
