package com.wy.baihe;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Picture picker and uploader, started for a result. The picked picture is sent to the app's own
 * server (UPLOAD_URL, multipart, part "file"), and the name the server keeps it under comes back
 * in the "change01" extra with RESULT_OK. A cancelled pick gives RESULT_CANCELED; so do an
 * unreadable picture and a failed upload, with a message.
 */
public class SimpleActivity extends Activity {

	private static final int PICK_PIC = 1;
	/** The upload address; the answer is an ApiResponse whose ary[0] is the name the picture is kept under. */
	public static final String UPLOAD_URL = ApiClient.WEB_SERVER + "/api/upload.php";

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
		byte[] pic = null;
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			pic = read(data.getData());
		}
		if (pic == null) {
			setResult(RESULT_CANCELED);
			finish();
		} else {
			upload(pic, getContentResolver().getType(data.getData()));
		}
	}

	/** The picture's bytes, or null (with a toast) when it cannot be read. */
	private byte[] read(Uri uri) {
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1; ) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} catch (Exception e) {
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			return null;
		}
	}

	private void upload(byte[] pic, String type) {
		type = type == null ? "image/jpeg" : type;
		String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
		MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("file", "pic." + (ext == null ? "jpg" : ext), RequestBody.create(MediaType.parse(type), pic));
		addFields(form);
		Request request = new Request.Builder().url(UPLOAD_URL).post(form.build()).build();
		new OkHttpClient().newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				uploaded(null, "网络连接失败！");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				ApiResponse<Common> res = null;
				try {
					res = new Gson().fromJson(response.body().string(), new TypeToken<ApiResponse<Common>>() {
					}.getType());
				} catch (RuntimeException e) {
					// not the server's answer: reported below as a failed upload
				}
				if (res != null && res.isSuccess() && res.getAry() != null && res.getAry().length > 0) {
					uploaded(res.getAry()[0], null);
				} else {
					uploaded(null, res == null ? "" : res.getMsg());
				}
			}
		});
	}

	/** Fields sent with the picture; HeadPicActivity says whose avatar it is. */
	protected void addFields(MultipartBody.Builder form) {
	}

	private void uploaded(final String name, final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (name == null) {
					Toast.makeText(SimpleActivity.this, "图片上传失败 " + msg, Toast.LENGTH_SHORT).show();
					setResult(RESULT_CANCELED);
				} else {
					setResult(RESULT_OK, new Intent().putExtra("change01", name));
				}
				finish();
			}
		});
	}
}
