/*
 * Shows a single product: it fetches the product by productId on a background thread, binds its
 * pictures and data into a header view, and loads a web description page into a child frame. The
 * bottom buttons run a purchase flow through buyNow. Depending on the product, that flow writes
 * ShopCart rows through ShopCartDao, opens a dialog for choosing an attribute, or in package mode
 * posts a TaocanEvent and closes. addToCart and buyNow share the addingToCart field, which decides
 * whether the user sees a toast or the cart. The cart badge is refreshed after each save and on
 * every CateEvent. EventBus registration in init is undone in onDestroyView.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.api.ApiClient;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.wy.baihe.R;
import com.wy.baihe.adapter.PropertyAdapter;
import com.wy.baihe.api.ApiResponse;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.Product;
import com.wy.baihe.dao.ShopCart;
import com.wy.baihe.dao.ShopCartDao;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.event.ModEvent;
import com.wy.baihe.event.TaocanEvent;
import com.wy.baihe.holder.PopupHongbao;
import com.wy.baihe.holder.PopupHongbao_;
import com.wy.baihe.holder.ProductViewHeader;
import com.wy.baihe.holder.ProductViewHeader_;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.util.UIHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_product_detail)
public class ProductDetailFragment extends RefreshFragment<Product> {

	@ViewById(R.id.tv_title)
	TextView tvTitle;

	@ViewById(R.id.head_frame)
	FrameLayout head_frame;

	@ViewById(R.id.child_frame)
	FrameLayout child_frame;

	/**
	 * cart01view and cart01 are bound to the same view; the badge updates in this class go through
	 * cart01view.
	 */
	@ViewById(R.id.cart01)
	BGABadgeImageView cart01view;

	/**
	 * Used for the product fetch, the web page URL and the hongbao request, and it overwrites the
	 * loaded product's id.
	 */
	@FragmentArg
	int productId;

	@ViewById(R.id.cart01)
	BGABadgeImageView cart01;

	@ViewById(R.id.cart03)
	TextView cart03;

	@ViewById(R.id.cart04)
	TextView cart04;
	/**
	 * Setting flag to 2 or 3 switches the bottom button into package mode. See init and buyNow.
	 */
	@FragmentArg
	int flag = 0;
	/**
	 * Passed on only inside the TaocanEvent posted in package mode.
	 */
	@FragmentArg
	int pkid = 0;

	private ProductViewHeader header;
	Product product;
	/**
	 * addingToCart is 1 when buyNow is entered from addToCart (add to cart) and 0 for buy now.
	 * It is reset to 0 after an add-to-cart toast.
	 */
	int addingToCart = 0;
	/**
	 * chosenAttr is the index into attrs chosen in the dialog through ModEvent. attrChosen becomes 1
	 * once a choice has been made.
	 */
	int chosenAttr;
	int attrChosen = 0;
	@FragmentArg
	int uid = 0;
	/**
	 * Holds the last row saved by buyNow or by the dialog's confirm button.
	 */
	private ShopCart cart;
	private ShopCartDao shopcartDao;
	Dialog bottomDialog;
	/**
	 * Entries split on "|", each read as comma fields name, price and an attribute id; set in
	 * buyNow and indexed by chosenAttr on confirm.
	 */
	String[] attrs;

	String attrname;
	Double attrprice;

	ListView lvproperty;
	TextView count;

	@ViewById(R.id.edit_pwd)
	EditText editPwd;

	private ProgressDialog loadingDialog;
	/**
	 * Item count in the attribute dialog; reset to 1 each time the dialog opens and never lowered
	 * below 1.
	 */
	private int quantity = 1;

	@AfterViews
	void init() {
		shopcartDao = ShopCartDao.getInstance();
		// The header must be attached before data arrives, because onGetDataSuccess binds into it.
		header = ProductViewHeader_.build(getActivity());
		head_frame.addView(header);
		getChildFragmentManager().beginTransaction().replace(R.id.child_frame,
				WebFragment_.builder().url(ApiClient.WEB_SERVER + "/api/baihe.php?act=viewinfo&id=" + productId).build()).commit();

		// buyNow branches on this button text. Any text other than the buy-now label posts a
		// TaocanEvent instead of adding to the cart.
		if (flag == 3 || flag == 2) {
			cart04.setText("加入套餐");
		}
		getDatas();
		// The badge shows how many rows getLastestCart(100L) returns, not their summed quantities,
		// so two units of one row count as 1.
		List<ShopCart> lists = shopcartDao.getLastestCart(100L);
		cart01view.showCirclePointBadge();
		cart01view.showTextBadge(lists.size() + "");
		EventBus.getDefault().register(this);
	}

	@Override
	protected void getDatas() {
		getDataAsync();
	}

	@Background
	void getDataAsync() {
		ApiResponse<Product> response = null;
		RetrofitError error = null;
		try {
			response = api.getProduct(productId, LoginProvider.getInstance().getUserId());
		} catch (RetrofitError e) {
			error = e;
		}
		showGetDataInUiThread(response, error);
	}

	@UiThread
	void showGetDataInUiThread(ApiResponse<Product> response, RetrofitError e) {
		showGetDataResult(response, e);
	}

	@Override
	protected void onGetDataSuccess(List<Product> datas, boolean isLoadMore, String[] filterConditions) {
		// Only the first result is used; its id is replaced with productId so that cart keys built
		// from product.getId() match the requested product.
		product = datas.get(0);
		product.setId(productId);
		tvTitle.setText("商品详情");
		// A non-empty pics string binds the header in mode 1, and otherwise the single pic binds
		// in mode 2.
		if (product.getPics().length() != 0) {

			header.bind(product.getPics(), 1);
		} else {
			header.bind(product.getPic(), 2);
		}
		header.setData(product, null);

	}

	public void onEventMainThread(ModEvent event) {
		// The event value is taken as an index into attrs and is read when the dialog's confirm
		// button is pressed.
		chosenAttr = event.getMprice();
		attrChosen = 1;
	}

	public void onEventMainThread(CateEvent event) {
		List<ShopCart> lists = shopcartDao.getLastestCart(100L);
		cart01view.showCirclePointBadge();
		cart01view.showTextBadge(lists.size() + "");

	}

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}

	@Click(R.id.hongbao)
	void hongbao() {

		// The request sends type 0, count 5 and this product's id together with the current user
		// id.
		commonAsync(0,5, productId);
	}


	@Background
	void commonAsync(int type,int count, int id) {
		ApiResponse<Common> response = null;
		RetrofitError error = null;
		try {
			response = api.postCommon(type, count, id, LoginProvider.getInstance().getUserId());
		} catch (RetrofitError e) {
			error = e;
		}
		showCommonResult(response, error);
	}

	@UiThread
	void showCommonResult(ApiResponse<Common> response, RetrofitError e) {

		// The popup appears only with no network error, a success flag and at least one result; it
		// is fixed at 300 by 500 pixels on a translucent black background, centred on the decor
		// view.
		if (e == null && response.isSuccess() && response.getResults().size() >= 1) {
			PopupHongbao hongbao = PopupHongbao_.build(getActivity());
			PopupWindow popupWindow = UIHelper.initPopupWindow(hongbao);
			hongbao.attachPopup(popupWindow);
			popupWindow.setWidth(300);
			popupWindow.setHeight(500);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0xbe000000));
			popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

		} else {
			String msg = "";
			// With no network error the server's message is shown; otherwise a generic connection
			// message.
			if (e == null) {
				msg = "登录失败: " + response.getMsg();
			} else {
				msg = "网络连接失败，请重试！";
			}
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}

	}

	@Click(R.id.cart01)
	void openCart() {

		startFragment(ShopCartFragment_.builder().build(), true);

	}

	@Click(R.id.cart04)
	void buyNow() {
		// attrChosen is cleared so that the dialog's confirm button needs a fresh attribute choice.
		attrChosen = 0;
		if (product == null) {
			return;
		}
		// A user who is not logged in is sent to the login fragment, and nothing is saved.
		if (LoginProvider.getInstance().isLogin()) {
			// The displayed button text selects the branch; the package-mode text set in init
			// leads to the TaocanEvent branch.
			if (cart04.getText().toString().equals("立即购买")) {

				// An attrs string longer than one character counts as having attributes, but any
				// entry with fewer than three comma fields sets a to 1 and sends the item down the
				// plain path; for example "Red,10|Blue,12" gives a = 1.
				if (product.getAttrs().length() > 1) {
					attrs = product.getAttrs().split("\\|");
					int a = 0;
					for (int ii = 0; ii < attrs.length; ii++) {
						String[] attr = attrs[ii].split(",");
						if (attr.length < 3) {
							a = 1;
						}
					}
					Log.d("aa+", a + "");

					if (a == 1) {

						// Without attributes the key is the bare product id, so repeated adds find
						// one row. On a match, buy-now keeps its count while add-to-cart adds 1; a
						// new row starts at 1 at the base price.
						String bhid = product.getId() + "";
						List<ShopCart> carts_bhid = shopcartDao.getLastestCart(100L);
						boolean isNew = true;
						for (ShopCart existing : carts_bhid) {
							if (existing.getProductBHID().equals(bhid)) {
								cart = existing;
								if (addingToCart == 0) {
									cart.setProductNum(cart.getProductNum());
								} else {
									cart.setProductNum(cart.getProductNum() + 1);
								}
								isNew = false;
							}
						}
						if (isNew) {
							cart = new ShopCart();
							cart.setProductName(product.getTitle());
							cart.setProductID(product.getId());
							cart.setProductNum(1);
							cart.setProductPrice(product.getPrice());
							cart.setProductPic(product.getPic());

							cart.setProductPrice2(product.getPrice2());
							cart.setProductScore(product.getIntegral());
							cart.setObjectType(2);
							cart.setObjectId(product.getMid());
							cart.setProductMName(product.getMdname());
							cart.setProductMID(product.getMid());
							cart.setProductBHID(bhid);
							cart.setProductSName("");
						}

						shopcartDao.save(cart);

						List<ShopCart> lists = shopcartDao.getLastestCart(100L);
						cart01view.showCirclePointBadge();
						cart01view.showTextBadge(lists.size() + "");
						// From buy-now the cart opens; from add-to-cart a toast shows and the flag
						// is cleared.
						if (addingToCart == 0) {

							startFragment(ShopCartFragment_.builder().build(), true);
						} else {
							Toast.makeText(getActivity(), "该商品加入购物车", Toast.LENGTH_SHORT).show();
							addingToCart = 0;
						}

					} else {
						// 当有属性的时候弹框
						bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
						bottomDialog.dismiss();
						bottomDialog.setCanceledOnTouchOutside(true);
						View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content3_normal3, null);
						lvproperty = contentView.findViewById(R.id.lv_property);

						count = contentView.findViewById(R.id.cart_single_product_et_num);
						quantity = 1;
						count.setText("1");
						final TextView bttouzi2 = contentView.findViewById(R.id.bt_touzi2);
						// The flag is copied because addToCart resets addingToCart to 0 as soon as
						// buyNow returns, long before confirm is tapped; reading the field at that
						// point would always open the cart.
						final int dialogAddingToCart = addingToCart;

						HashMap<String, Object> map = new HashMap<String, Object>();
						List<String> labels = new ArrayList<>();
						List<String> labelPrices = new ArrayList<>();
						ArrayList<HashMap<String, Object>> outinfo = new ArrayList<>();
						// Each entry gives its name and price to the adapter lists; the third
						// field is parsed as an integer here.
						for (int ii = 0; ii < attrs.length; ii++) {
							String[] attr = attrs[ii].split(",");
							int numa = Integer.parseInt(attr[2]);
							String sname = attr[0];
							String sprice = attr[1];
							labels.add(sname);
							labelPrices.add(sprice);
						}

						map.put("type", "属性");
						map.put("sname", product.getTitle());
						map.put("spic", product.getPic());
						map.put("lable", labels);
						map.put("lableprice", labelPrices);
						// The adapter receives one map holding the title, picture and the two
						// label lists.
						outinfo.add(map);

						PropertyAdapter adapter = new PropertyAdapter(getActivity(), outinfo);
						lvproperty.setAdapter(adapter);

						contentView.findViewById(R.id.cart_single_product_num_reduce).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The count stops at 1, so the quantity saved is always at least
								// 1.
								if (quantity >= 2) {
									quantity = quantity - 1;
									count.setText(quantity + "");
								}
							}
						});
						contentView.findViewById(R.id.cart_single_product_num_add).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								quantity = quantity + 1;
								count.setText(quantity + "");
							}
						});
						contentView.findViewById(R.id.bt_touzi2).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Confirm needs a ModEvent received since this dialog opened,
								// because buyNow cleared attrChosen.
								if (attrChosen == 0) {
									Toast.makeText(getActivity(), "请先选择属性", Toast.LENGTH_SHORT).show();

								} else {
									bttouzi2.requestFocus();
									String[] attr = attrs[chosenAttr].split(",");
									String sname = attr[0];
									// An empty price field falls back to the product price; for
									// example "Red,,7" uses the base price.
									if (attr[1].length() != 0) {
										attrprice = Double.parseDouble(attr[1]);
									} else {
										attrprice = product.getPrice();

									}
									System.out.println(attrs[chosenAttr]);
									// The key joins the product id and the third field as text, so
									// product 42 with "Red,12.5,7" gives "427" and each attribute
									// keeps its own row; an existing row grows by quantity.
									String bhid = product.getId() + attr[2];
									List<ShopCart> carts_bhid = shopcartDao.getLastestCart(100L);
									boolean isNew = true;
									for (ShopCart existing : carts_bhid) {
										if (existing.getProductBHID().equals(bhid)) {
											cart = existing;
											cart.setProductNum(cart.getProductNum() + quantity);
											isNew = false;
										}
									}
									if (isNew) {
										cart = new ShopCart();
										cart.setProductName(product.getTitle());
										cart.setProductID(product.getId());
										cart.setProductNum(quantity);
										cart.setProductPrice(attrprice);
										cart.setProductPic(product.getPic());

										cart.setProductPrice2(product.getPrice2());
										cart.setProductScore(product.getIntegral());
										cart.setObjectType(2);
										cart.setObjectId(product.getMid());
										cart.setProductMName(product.getMdname());
										cart.setProductMID(product.getMid());
										cart.setProductBHID(bhid);
										cart.setProductSName(sname);
									}

									shopcartDao.save(cart);
									List<ShopCart> carts = shopcartDao.getLastestCart(100L);

									cart01view.showCirclePointBadge();
									cart01view.showTextBadge(carts.size() + "");
									bottomDialog.dismiss();
									if (dialogAddingToCart == 0) {

										startFragment(ShopCartFragment_.builder().build(), true);
									} else {
										Toast.makeText(getActivity(), "该商品加入购物车", Toast.LENGTH_SHORT).show();
										addingToCart = 0;
									}

								}

							}
						});

						bottomDialog.setContentView(contentView);
						ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
						// Full screen width, with the window gravity set to bottom, makes the
						// dialog sit along the bottom edge.
						layoutParams.width = getResources().getDisplayMetrics().widthPixels;
						contentView.setLayoutParams(layoutParams);
						bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
						bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
						bottomDialog.show();
					}
				} else {
					// Same handling as the plain branch above for products whose attrs string is
					// one character or shorter.
					String bhid = product.getId() + "";
					List<ShopCart> carts_bhis = shopcartDao.getLastestCart(100L);
					boolean isNew = true;
					for (ShopCart existing : carts_bhis) {
						if (existing.getProductBHID().equals(bhid)) {
							cart = existing;
							if (addingToCart == 0) {
								cart.setProductNum(cart.getProductNum());
							} else {
								cart.setProductNum(cart.getProductNum() + 1);
							}
							isNew = false;
						}
					}
					if (isNew) {
						cart = new ShopCart();
						cart.setProductName(product.getTitle());
						cart.setProductID(product.getId());
						cart.setProductNum(1);
						cart.setProductPrice(product.getPrice());
						cart.setProductPic(product.getPic());

						cart.setProductPrice2(product.getPrice2());
						cart.setProductScore(product.getIntegral());
						cart.setObjectType(2);
						cart.setObjectId(product.getMid());
						cart.setProductMName(product.getMdname());
						cart.setProductMID(product.getMid());
						cart.setProductBHID(bhid);
						cart.setProductSName("");
					}

					shopcartDao.save(cart);

					List<ShopCart> lists = shopcartDao.getLastestCart(100L);
					cart01view.showCirclePointBadge();
					cart01view.showTextBadge(lists.size() + "");
					if (addingToCart == 0) {

						startFragment(ShopCartFragment_.builder().build(), true);
					} else {
						Toast.makeText(getActivity(), "该商品加入购物车", Toast.LENGTH_SHORT).show();
						addingToCart = 0;
					}
				}

			} else {

				// Package mode hands the product details and pkid to the listener and closes this
				// page without touching the cart.
				EventBus.getDefault().post(new TaocanEvent(product.getTitle(), product.getId(), product.getBrand(), product.getModel(), pkid, product.getPic()));
				finish();

			}
		} else {
			startFragment(LoginFrament_.builder().build(), false);
		}

	}

	@Override
	protected String getAnalyticsName() {
		return "扩展详情页";
	}


	@Click(R.id.cart02)
	void openChat() {
		startFragment(WebAdFragment_.builder().url("https://kht.zoosnet.net/LR/Chatpre.aspx?id=YOUR_CHAT_ID&lng=cn").build(), true);

	}

	@Click(R.id.cart03)
	void addToCart() {
		// Add to cart reuses the buy flow with addingToCart set, so it shows a toast instead of
		// opening the cart.
		addingToCart = 1;
		buyNow();
		// The reset affects only the synchronous part of buyNow; a dialog opened during the call
		// relies on its own copy of the flag.
		addingToCart = 0;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// The header scrolls back to the top whenever the fragment is shown again, as it also does
		// in onResume.
		if (!hidden)
			head_frame.scrollTo(0, 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		head_frame.scrollTo(0, 0);
	}

	@Override
	public void onDestroyView() {
		// Undoes the registration in init before the view goes away, so no further events reach
		// this fragment's view fields.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
}
