package com.wy.baihe;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture picker started for a result. The picked picture is copied into the app's files dir
 * under a new name (the API has no upload call), and that name comes back in the "change01"
 * extra with RESULT_OK. A cancelled or unreadable pick gives RESULT_CANCELED.
 */
public class SimpleActivity extends Activity {

	private static final int PICK_PIC = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		findViewById(R.id.btn_top_out).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		// The picker opens once; a recreated activity waits for its result instead.
		if (savedInstanceState == null) {
			pick();
		}
	}

	protected int getLayoutId() {
		return R.layout.act_simple;
	}

	private void pick() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Without a content picker the gallery is asked instead.
		if (intent.resolveActivity(getPackageManager()) == null) {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		try {
			startActivityForResult(intent, PICK_PIC);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "没有可用的图片选择程序", Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_PIC) {
			return;
		}
		String name = null;
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			name = copy(data.getData());
		}
		if (name == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("change01", name));
		}
		finish();
	}

	/**
	 * Copies the picture to files/pic<time>.jpg and returns that file name, or null (with a toast)
	 * when it cannot be read.
	 */
	private String copy(Uri uri) {
		String name = "pic" + System.currentTimeMillis() + ".jpg";
		try (InputStream in = getContentResolver().openInputStream(uri);
			 OutputStream out = openFileOutput(name, MODE_PRIVATE)) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1; ) {
				out.write(buf, 0, n);
			}
			return name;
		} catch (Exception e) {
			deleteFile(name);
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			return null;
		}
	}
}
