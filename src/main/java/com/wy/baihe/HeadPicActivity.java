package com.wy.baihe;

/**
 * Avatar picker: SimpleActivity under its own title. MemberFragment reads the new file name from
 * "change01".
 */
public class HeadPicActivity extends SimpleActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.act_headpic;
	}
}
