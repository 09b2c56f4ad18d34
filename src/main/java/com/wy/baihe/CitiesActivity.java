package com.wy.baihe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Area picker for AddressEditFragment: province, city and district from the list below. OK
 * returns result code 2 with "input" = "label&province,city,district", the label being what
 * tv_label shows. The forms' area buttons (upmap) read the same two parts as "change03" (label)
 * and "change02" (province,city,district).
 */
public class CitiesActivity extends Activity implements AdapterView.OnItemSelectedListener {

	/**
	 * One row per province: its name, then "city:district,district,…" for each city.
	 */
	private static final String[][] AREAS = {
			{"北京市", "北京市:东城区,西城区,朝阳区,海淀区,丰台区"},
			{"上海市", "上海市:黄浦区,徐汇区,静安区,浦东新区"},
			{"天津市", "天津市:和平区,河西区,南开区,滨海新区"},
			{"广东省", "广州市:天河区,越秀区,海珠区,白云区", "深圳市:福田区,罗湖区,南山区,宝安区"},
			{"浙江省", "杭州市:上城区,西湖区,滨江区,萧山区", "宁波市:海曙区,江北区,鄞州区"},
			{"江苏省", "南京市:玄武区,秦淮区,鼓楼区,建邺区", "苏州市:姑苏区,吴中区,虎丘区"},
			{"山东省", "济南市:历下区,市中区,槐荫区", "青岛市:市南区,市北区,崂山区"},
			{"四川省", "成都市:锦江区,青羊区,金牛区,武侯区", "绵阳市:涪城区,游仙区"},
	};

	private Spinner spProvince;
	private Spinner spCity;
	private Spinner spDistrict;
	private TextView tvLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_cities);
		spProvince = findViewById(R.id.sp_province);
		spCity = findViewById(R.id.sp_city);
		spDistrict = findViewById(R.id.sp_district);
		tvLabel = findViewById(R.id.tv_label);
		String[] provinces = new String[AREAS.length];
		for (int i = 0; i < AREAS.length; i++) {
			provinces[i] = AREAS[i][0];
		}
		// Filling the province fills its cities and their districts too, so all three always
		// have a selection.
		fill(spProvince, provinces);
		onItemSelected(spProvince, null, 0, 0);
		spProvince.setOnItemSelectedListener(this);
		spCity.setOnItemSelectedListener(this);
		spDistrict.setOnItemSelectedListener(this);
		findViewById(R.id.btn_top_out).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String area = spProvince.getSelectedItem() + "," + spCity.getSelectedItem() + ","
						+ spDistrict.getSelectedItem();
				setResult(2, new Intent().putExtra("input", tvLabel.getText() + "&" + area)
						.putExtra("change02", area).putExtra("change03", tvLabel.getText().toString()));
				finish();
			}
		});
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String[] cities = AREAS[spProvince.getSelectedItemPosition()];
		if (parent == spProvince) {
			String[] names = new String[cities.length - 1];
			for (int i = 1; i < cities.length; i++) {
				names[i - 1] = cities[i].split(":")[0];
			}
			fill(spCity, names);
		}
		if (parent != spDistrict) {
			fill(spDistrict, cities[spCity.getSelectedItemPosition() + 1].split(":")[1].split(","));
		}
		// A municipality is its own city, so its name is shown once, e.g. "北京市 朝阳区".
		String province = (String) spProvince.getSelectedItem();
		String city = (String) spCity.getSelectedItem();
		tvLabel.setText((province.equals(city) ? "" : province + " ") + city + " "
				+ spDistrict.getSelectedItem());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private void fill(Spinner spinner, String[] items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}
}
