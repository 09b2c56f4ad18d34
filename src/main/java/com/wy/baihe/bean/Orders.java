/*
 * A Serializable order record: order numbers, two double totals, address and contact strings,
 * several int flags and ids, and a list of Product items. Fields are declared among their
 * accessors in no particular order. Each accessor only reads or writes its own field, and no value
 * is computed from another.
 */
package com.wy.baihe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * orders
 *
 */
public class Orders  implements Serializable {

	/**
	 * Keep this fixed so that previously serialized orders still load. Added or removed fields are
	 * tolerated, but changing a field's type breaks older copies.
	 */
	private static final long serialVersionUID = -3069072898218400976L;
	
	//订单号
	private String ordernum;	
	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}
	
	//支付金额
	private double zprice;
	
	
	public double getZprice() {
		return zprice;
	}

	public void setZprice(double zprice) {
		this.zprice = zprice;
	}
	
	
	
	//下单时间
	private String addtime;
	
	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	
	private int id;
	private int uid;
	private String uname;

	private String address1;
	private String mobile;

	private String address2;
	private String yundanhao;
	private String mdimg;
	private String mdname;
	
	

	public String getMdimg() {
		return mdimg;
	}

	public void setMdimg(String mdimg) {
		this.mdimg = mdimg;
	}
	
	public String getMdname() {
		return mdname;
	}

	public void setMdname(String mdname) {
		this.mdname = mdname;
	}

	public String getYundanhao() {
		return yundanhao;
	}

	public void setYundanhao(String yundanhao) {
		this.yundanhao = yundanhao;
	}


	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	
	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}
	
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
	
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	/**
	 * An int, so it reads 0 until set. A missing value and an explicit 0 look the same.
	 */
	private int flag;
	
	/**
	 * Serializing an order also serializes this list, so every Product in it must itself be
	 * serializable or writeObject fails.
	 */
	private List<Product> products;
	
	public List<Product> getProducts() {
		return products;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show through this order.
	 */
	public void setProducts(List<Product> products) {
		this.products = products;
	}
	

	public String getOrderstate() {
		return orderstate;
	}

	public void setOrderstate(String orderstate) {
		this.orderstate = orderstate;
	}
	
	public String getPaymet() {
		return paymet;
	}

	public void setPaymet(String paymet) {
		this.paymet = paymet;
	}
	
	private String orderstate;
	
	private String paymet;
	
	public String getZhifustate() {
		return zhifustate;
	}

	public void setZhifustate(String zhifustate) {
		this.zhifustate = zhifustate;
	}
	
	private String zhifustate;
	
	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}
	
	
	private String beizhu;
	
	
	
	public int getTflag() {
		return tflag;
	}

	public void setTflag(int tflag) {
		this.tflag = tflag;
	}
	
	
	
	/**
	 * A separate int from flag; the two are never kept in step here.
	 */
	private int tflag;
	
	private String ordernum_main;


	public String getOrdernum_main() {
		return ordernum_main;
	}

	public void setOrdernum_main(String ordernum_main) {
		this.ordernum_main = ordernum_main;
	}
	
	public double getZpricex() {
		return zpricex;
	}

	public void setZpricex(double zpricex) {
		this.zpricex = zpricex;
	}
	
	/**
	 * Stored separately from zprice; neither total is derived from the other in this class.
	 */
	private double zpricex;
	


	public String getPeiname() {
		return peiname;
	}

	public void setPeiname(String peiname) {
		this.peiname = peiname;
	}
	
	private String peiname;
	


	public String getPaddtime() {
		return paddtime;
	}

	public void setPaddtime(String paddtime) {
		this.paddtime = paddtime;
	}
	
	private String paddtime;
	

	public String getPbeizhu() {
		return pbeizhu;
	}

	public void setPbeizhu(String pbeizhu) {
		this.pbeizhu = pbeizhu;
	}
	
	private String pbeizhu;

	public int getPfid() {
		return pfid;
	}

	public void setPfid(int pfid) {
		this.pfid = pfid;
	}
	
	/**
	 * Like the other int fields, this reads 0 when the value was never set.
	 */
	private int pfid;
	

	public int getPeisong() {
		return peisong;
	}

	public void setPeisong(int peisong) {
		this.peisong = peisong;
	}
	
	private int peisong;

	public String getPxinxi() {
		return pxinxi;
	}

	public void setPxinxi(String pxinxi) {
		this.pxinxi = pxinxi;
	}
		
	private String pxinxi;

}
