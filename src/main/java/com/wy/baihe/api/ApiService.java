/*
 * Declares the contract for every HTTP call the app makes to its backend, using the Retrofit 1
 * annotation style. Each method maps one Java call to either a GET or a form-encoded POST. The
 * path names a PHP script (baihe.php, tuan2.php, address2.php, cheliang2.php, index2.php or
 * pic2.php) or an .ashx handler, and the act or action value in that path picks the operation. The
 * remaining arguments are added as query parameters or form fields under the exact keys in the
 * annotations. Methods that return ApiResponse<T> run synchronously: they block the calling thread
 * and, per Retrofit 1, throw the unchecked RetrofitError on network, HTTP-status or conversion
 * failure. The few methods that take a Callback return void and deliver the result asynchronously
 * instead. The interface holds no state; a Retrofit RestAdapter builds the implementation and
 * supplies the host these paths resolve against.
 */
package com.wy.baihe.api;

import com.wy.baihe.bean.Address;
import com.wy.baihe.bean.App;
import com.wy.baihe.bean.Banks;
import com.wy.baihe.bean.Cang;
import com.wy.baihe.bean.Catalog;
import com.wy.baihe.bean.Cheliang;
import com.wy.baihe.bean.Chexian;
import com.wy.baihe.bean.Common;
import com.wy.baihe.bean.Config;
import com.wy.baihe.bean.Course;
import com.wy.baihe.bean.ExpandCourse;
import com.wy.baihe.bean.Guanggao;
import com.wy.baihe.bean.HeSuan;
import com.wy.baihe.bean.Hongbao;
import com.wy.baihe.bean.Integral;
import com.wy.baihe.bean.Jilu;
import com.wy.baihe.bean.Knowledge;
import com.wy.baihe.bean.Leibie_i;
import com.wy.baihe.bean.Mendian;
import com.wy.baihe.bean.Money;
import com.wy.baihe.bean.News;
import com.wy.baihe.bean.Orders;
import com.wy.baihe.bean.Orders2;
import com.wy.baihe.bean.OrdersPinglun;
import com.wy.baihe.bean.Ordersxm;
import com.wy.baihe.bean.Pinglun;
import com.wy.baihe.bean.Product;
import com.wy.baihe.bean.ProductHot;
import com.wy.baihe.bean.Qianbao;
import com.wy.baihe.bean.SectionLike;
import com.wy.baihe.bean.Shang;
import com.wy.baihe.bean.Shangkan;
import com.wy.baihe.bean.ShouCang;
import com.wy.baihe.bean.Sing;
import com.wy.baihe.bean.Taocan;
import com.wy.baihe.bean.Taocanxq;
import com.wy.baihe.bean.TcOrders;
import com.wy.baihe.bean.Think;
import com.wy.baihe.bean.ThinkComment;
import com.wy.baihe.bean.Tixian;
import com.wy.baihe.bean.User;
import com.wy.baihe.bean.Wenda;
import com.wy.baihe.bean.Xiangmu;
import com.wy.baihe.bean.Xianzhong;
import com.wy.baihe.bean.Yongjin;
import com.wy.baihe.bean.YonjinTX;
import com.wy.baihe.bean.Youhui;
import com.wy.baihe.bean.Youhuiquan;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * Endpoints are bound by their annotations, not by method names. Overloads that share a name often
 * hit different scripts and acts, so the argument list at a call site decides which request goes
 * out.
 */
public interface ApiService {
    /**
     * Both ids are ints, so they are always sent, and an unset id goes out as 0 rather than being
     * left out.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=shoucangdel")
    ApiResponse<ShouCang> delshoucang(@Field("id") int id, @Field("uid") int uid);//收藏删除
    /**
     * The paging keys are pageIndex and PageSize with a capital P. The server matches keys
     * exactly, so a renamed key still compiles but silently breaks paging.
     */
    @GET("/api/tuan2.php?act=mycang")
    ApiResponse<Cang> getCang(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize, @Query("uid") int uid);//我的收藏
    /**
     * Uses the same paging and uid triple as getCang plus flag, but goes to baihe.php rather than
     * tuan2.php and is decoded as Product.
     */
    @GET("/api/baihe.php?act=listproductcang")
    ApiResponse<Product> getProductcang(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize, @Query("uid") int uid,@Query("flag") int flag);//产品收藏
    /**
     * Credentials travel as form fields in the POST body rather than in the URL query string.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=login")
    ApiResponse<User> login(@Field("uid") String uid, @Field("pw") String pw);//登录

    /**
     * Takes no arguments; the whole request is the fixed path with act=config.
     */
    @GET("/api/index2.php?act=config")
    ApiResponse<Config> getConfig();
    /**
     * The payload is decoded as ApiRegisterResponse inside the wrapper, unlike login and register,
     * which decode User.
     */
    @FormUrlEncoded
    @POST("/api/address2.php?act=findpwd")
    ApiResponse<ApiRegisterResponse> findpwd(@Field("uid") String uid, @Field("pw") String pw);

    /**
     * flag and stype are forwarded unchanged as ints; this interface gives them no meaning.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postCommon")
    ApiResponse<Common> postCommon(@Field("flag") int flag,@Field("stype") int stype,@Field("id") int id, @Field("uid") int uid);//点赞或点踩
    /**
     * Posts to the same act as postCommon, adding a String field ids alongside the single int id.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postCommon")
    ApiResponse<Common> postCommon2(@Field("flag") int flag,@Field("stype") int stype,@Field("ids") String ids,@Field("id") int id, @Field("uid") int uid);

    /**
     * keyword and c are Strings. Under Retrofit 1 a null String query value is left out of the
     * URL, while the int parameters are always present.
     */
    @GET("/api/tuan2.php?act=wendalist")
    ApiResponse<Wenda> getWenda(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize, @Query("cid")int cid,@Query("k")String keyword, @Query("c") String c);//问答搜索

    /**
     * The single-int overload resolves to shangview, while the twelve-argument overload below
     * resolves to listshang.
     */
    @GET("/api/tuan2.php?act=shangview")
    ApiResponse<Shang> getShang(@Query("id") int id);//商圈详情
    /**
     * Coordinates are passed as Strings exactly as the caller formats them, under the keys
     * latitude and lontitude as spelled here. mprice and morder are ints and are always sent.
     */
    @GET("/api/tuan2.php?act=listshang")
    ApiResponse<Shang> getShang(@Query("pageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("cid") int cid,@Query("stype") int stype,@Query("k")String keyword, @Query("uid") int uid,@Query("latitude")String latitude,@Query("lontitude")String lontitude,@Query("mkey")String mkey,@Query("mprice")int mprice,@Query("morder")int morder,@Query("c") String c);//商圈列表
    /**
     * The ten-argument list form: sid and cid are int filters, ggfl is a String, and both
     * coordinates go out under the same keys as getShang.
     */
    @GET("/api/tuan2.php?act=listguanggao")
    ApiResponse<Guanggao> getGuanggao(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize,@Query("sid") int sid,@Query("cid")int cid,@Query("k")String keyword, @Query("uid") int uid,@Query("flag") int flag,@Query("latitude")String latitude,@Query("lontitude")String lontitude,@Query("ggfl")String ggfl);//广告列表
    /**
     * An (int, String, String) argument list picks this viewguanggao overload over the
     * ten-argument list form.
     */
    @GET("/api/tuan2.php?act=viewguanggao")
    ApiResponse<Guanggao> getGuanggao(@Query("id") int id,@Query("latitude")String latitude,@Query("lontitude")String lontitude);//广告详情

    /**
     * Binds the same tuan2.php?act=list path as getExpandCourse but decodes the reply as Product,
     * so one server reply shape serves both types.
     */
    @GET("/api/tuan2.php?act=list")
    ApiResponse<Product> getProduct(@Query("pageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("sid") int sid,@Query("cid") int cid,@Query("k")String keyword, @Query("uid") int uid,@Query("flag") int flag,@Query("latitude")String latitude,@Query("lontitude")String lontitude,@Query("mkey")String mkey,@Query("mprice")int mprice,@Query("morder")int morder,@Query("c") String c);//产品列表
    /**
     * Sends only the comment id and no uid.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=pinglundel")
    ApiResponse<Common> delpinglun(@Field("id") int id);//产品评论删除
    /**
     * Takes the same thirteen parameters, in the same order, as the tuan2 getProduct list, but
     * targets act=listchanpin.
     */
    @GET("/api/tuan2.php?act=listchanpin")
    ApiResponse<Product> getChanpin(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize,@Query("sid") int sid,@Query("cid") int cid, @Query("k")String keyword, @Query("uid") int uid,@Query("flag") int flag,@Query("latitude")String latitude,@Query("lontitude")String lontitude,@Query("mkey")String mkey,@Query("mprice")int mprice,@Query("morder")int morder,@Query("c") String c);//产品合并
    /**
     * The one-argument overload goes to viewchanpin, which keeps it apart from the
     * thirteen-argument list above.
     */
    @GET("/api/tuan2.php?act=viewchanpin")
    ApiResponse<Product> getChanpin(@Query("id") int id);
    /**
     * The uid is the only request parameter.
     */
    @GET("/api/tuan2.php?act=getxianzhong")
    ApiResponse<Xianzhong> getXianzhong(@Query("uid") int uid);//获取险种

    /**
     * stype and sid narrow which comments are listed, alongside the usual paging pair.
     */
    @GET("/api/tuan2.php?act=mypinglun")
    ApiResponse<Pinglun> getPinglun(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize,@Query("uid") int uid,@Query("sid") int sid,@Query("stype") int stype);//我的评论
    /**
     * content goes in the form body, where Retrofit URL-encodes it, so Chinese text or an
     * ampersand reaches the server intact.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postPinglun")
    ApiResponse<Pinglun> postPinglun(@Field("content") String content, @Field("stype") int stype, @Field("sid") int sid, @Field("uid") int uid);//发表评论

    /**
     * getProduct has three overloads: (int, int) reaches baihe.php viewproduct, thirteen arguments
     * reach tuan2.php list, and twelve reach baihe.php listproduct. Count arguments carefully at
     * call sites.
     */
    @GET("/api/baihe.php?act=viewproduct")
    ApiResponse<Product> getProduct(@Query("id") int id,@Query("uid")int uid);//产品详情
    /**
     * s, c, p and cn are String filters. With Retrofit 1, any of them passed as null is simply
     * absent from the query.
     */
    @GET("/api/baihe.php?act=listproduct")
    ApiResponse<Product> getProduct(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize,@Query("sid") int sid,@Query("cid")int cid, @Query("mendianid") int mendianid,@Query("pkid") int pkid,@Query("k")String keyword, @Query("flag") int flag,@Query("s")String s, @Query("c") String c,@Query("p") String p ,@Query("cn")String cn);//产品精品列表
    /**
     * Shares the first eight parameters with the twelve-argument getProduct, then ends with an int
     * tid instead of the four String filters.
     */
    @GET("/api/baihe.php?act=listproduct2")
    ApiResponse<Product> getProduct2(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize,@Query("sid") int sid,@Query("cid")int cid, @Query("mendianid") int mendianid,@Query("pkid") int pkid,@Query("k")String keyword, @Query("flag") int flag,@Query("tid") int tid);//产品打开界面
    /**
     * No paging: only flag, mendianid and cid are sent.
     */
    @GET("/api/baihe.php?act=listrushhot")
    ApiResponse<Product> getRushhot(@Query("flag") int flag, @Query("mendianid") int mendianid,@Query("cid") int cid);//秒杀列表
    /**
     * Uses the same five-int shape (pageIndex, PageSize, flag, uid, ztype) as getOrders,
     * getMdRushOrders and getMddanOrders. Swapping one for another changes only the act.
     */
    @GET("/api/baihe.php?act=rushorderslist")
    ApiResponse<Orders> getRushOrders(@Query("pageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("flag") int flag,@Query("uid") int uid,@Query("ztype") int ztype);//秒杀订单
    /**
     * The single-int overload resolves to rushordersview rather than the paged list.
     */
    @GET("/api/baihe.php?act=rushordersview")
    ApiResponse<Orders> getRushOrders(@Query("id") int id);//秒杀订单详情
    /**
     * Both getRush overloads take only ints, so Java chooses by count: two arguments reach
     * viewrush, and three reach the paged act=Rush list.
     */
    @GET("/api/baihe.php?act=viewrush")
    ApiResponse<Product> getRush(@Query("id") int id,@Query("uid")int uid);//秒杀
    /**
     * The third argument goes out under the key type.
     */
    @GET("/api/baihe.php?act=Rush")//秒杀
    ApiResponse<Product> getRush(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize,@Query("type") int type);
    /**
     * Decodes into ProductHot instead of Product, although its query shape matches getRushhot.
     */
    @GET("/api/baihe.php?act=listproducthot")
    ApiResponse<ProductHot> getProducthot(@Query("flag")int flag, @Query("mendianid") int mendianid, @Query("cid")int cid);//热门商品列表

    /**
     * Lives on tuan2.php even though most product calls use baihe.php.
     */
    @GET("/api/tuan2.php?act=listcanghot")
    ApiResponse<Product> getCanghot(@Query("uid")int uid,@Query("mendianid") int mendianid);//常用商品
    /**
     * Retrofit 1 writes a field with the value's toString, so a rate of 4.5f is sent as 4.5. This
     * name differs from postPinglun only by letter case.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=postpinglun")
    ApiResponse<Common> postpinglun(@Field("rate")float rate, @Field("comment")String comment,@Field("picpath")String picpath,@Field("uid")int uid,@Field("oid")int oid,@Field("pid")int pid);//产品点评

    /**
     * Posts to pic2.php with no act parameter at all. pic is a String field, so no file bytes are
     * uploaded here.
     */
    @FormUrlEncoded
    @POST("/api/pic2.php")
    ApiResponse<News> postnews(@Field("title")String title,@Field("pic") String pic,@Field("cid")int cid,@Field("price") String price,@Field("mobile") String mobile);//发布资讯


    /**
     * Two ints pick the detail endpoint; the five-argument overload lists.
     */
    @GET("/api/tuan2.php?act=viewnewsdetail")
    ApiResponse<News> getNews(@Query("id")int id, @Query("uid") int uid);//资讯详情
    /**
     * This is the paged list form, filtered by cid, keyword and c.
     */
    @GET("/api/tuan2.php?act=newslist")
    ApiResponse<News> getNews(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize,@Query("cid")int cid,@Query("k")String keyword, @Query("c") String c);//资讯列表
    /**
     * zids, znums, zprice and zprice2 each travel as one String field, so their inner format is
     * whatever the caller builds. score is a String while zscore is an int.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=order")
    ApiResponse<Orders> postorder(@Field("inginfo")String inginfo, @Field("uid") int uid, @Field("zids") String zids, @Field("mendianid") int mendianid, @Field("znums")String znums, @Field("zprice")String zprice,@Field("zprice2")String zprice2,@Field("score")String score,@Field("zscore")int zscore,@Field("rid")int rid,@Field("couponid")int couponid);//单产品订单提交
    /**
     * The wire key is Tid with a capital T, while the Java parameter is tid; only the annotation
     * key reaches the server.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=Tcadd")
    ApiResponse<Common> postTc(@Field("uid") int uid, @Field("remark") String remark, @Field("remark2") String remark2,@Field("remark3") String remark3, @Field("taocan")String taocan, @Field("zprice")String zprice,@Field("mid")int mid,@Field("Tid")int tid);//  接下套餐
    /**
     * mendianid comes last here, after keyword and c, not in the position other list calls use.
     */
    @GET("/api/baihe.php?act=taocanlist")
    ApiResponse<Taocan> getTaocan(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize,@Query("uid") int uid,@Query("k")String keyword, @Query("c") String c,@Query("mendianid") int mendianid);//套餐列表
    /**
     * price is sent as a query String, so its text format is fixed by the caller, not by this
     * method.
     */
    @GET("/api/baihe.php?act=taocanxqlist")
    ApiResponse<Taocanxq> getTaocanxq(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize,@Query("uid") int uid,@Query("tid") int tid,@Query("price") String price,@Query("mid") int mid);//套餐详情列表
    /**
     * Decodes into TcOrders with the same five-int list shape as the other order lists.
     */
    @GET("/api/baihe.php?act=tcorderslist")
    ApiResponse<TcOrders> getTcOrders(@Query("pageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("flag") int flag,@Query("uid") int uid,@Query("ztype") int ztype);//套餐订单
    /**
     * The single-int overload reaches tcordersview.
     */
    @GET("/api/baihe.php?act=tcordersview")
    ApiResponse<TcOrders> getTcOrders(@Query("id") int id);//套餐订单详情
    /**
     * fid and oid identify the target, and title and content are posted as form text.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=postPeisong")
    ApiResponse<Common> postPeisong(@Field("fid") int fid, @Field("oid") int oid, @Field("title") String title,@Field("content") String content, @Field("uid")int uid);//套餐配送信息
    /**
     * znums is an int here, unlike postorder, where the same key carries a String.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=addrushorder")
    ApiResponse<Orders> postrushorder(@Field("uid") int uid, @Field("qid") int qid, @Field("mendianid") int mendianid, @Field("znums")int znums, @Field("zprice")String zprice,@Field("rid")int rid,@Field("couponid")int couponid);//单产品订单提交
    /**
     * Targets an .ashx handler selected by action, not act. The same action also serves
     * publishThinkComment with different fields.
     */
    @FormUrlEncoded
    @POST("/android_service.ashx?action=notes_post")
    ApiResponse<Think> publishThinking(@Field("id") int id, @Field("uid") int uid, @Field("sid") int sid, @Field("times") int times, @Field("intro") String intro, @Field("isopen") int isopen, @Field("t")int t);

    /**
     * The detail view is on address2.php, while the list overload below is on baihe.php.
     */
    @GET("/api/address2.php?act=mendianview")
    ApiResponse<Mendian> getMendian(@Query("id") int id, @Query("uid")int uid);//民宿详情
    /**
     * The nine-argument form pages, filters by cid, keyword, c and flag, and sends the caller's
     * coordinates.
     */
    @GET("/api/baihe.php?act=mendianlist")
    ApiResponse<Mendian> getMendian(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize, @Query("cid")int cid,@Query("k")String keyword, @Query("c") String c, @Query("flag") int flag,@Query("uid") int uid,@Query("latitude")String latitude,@Query("lontitude")String lontitude);//民宿列表

    /**
     * Reads one user record by uid.
     */
    @GET("/api/tuan2.php?act=getuser")
    ApiResponse<User> getUser(@Query("uid") int uid);//获取用户信息

    /**
     * This paged overload is chosen by its five ints; the one-int overload below fetches a single
     * order.
     */
    @GET("/api/baihe.php?act=orderslist")
    ApiResponse<Orders> getOrders(@Query("pageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("flag") int flag,@Query("uid") int uid,@Query("ztype") int ztype);//购物车
    /**
     * A lone int id picks ordersview.
     */
    @GET("/api/baihe.php?act=ordersview")
    ApiResponse<Orders> getOrders(@Query("id") int id);//订单详情
    /**
     * Shares the act family with getMdTcOrders and getMddanOrders, which differ in act and decoded
     * type only.
     */
    @GET("/api/baihe.php?act=mdrushorderslist")
    ApiResponse<Orders> getMdRushOrders(@Query("pageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("flag") int flag,@Query("uid") int uid,@Query("ztype") int ztype);//民宿秒杀订单
    /**
     * Returns TcOrders, unlike its two neighbours, which return Orders.
     */
    @GET("/api/baihe.php?act=mdtcorderslist")
    ApiResponse<TcOrders> getMdTcOrders(@Query("pageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("flag") int flag,@Query("uid") int uid,@Query("ztype") int ztype);//民宿套餐订单
    /**
     * The act value Mddanorderslist starts with a capital M and is sent verbatim.
     */
    @GET("/api/baihe.php?act=Mddanorderslist")
    ApiResponse<Orders> getMddanOrders(@Query("pageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("flag") int flag,@Query("uid") int uid,@Query("ztype") int ztype);//民宿单品订单
    /**
     * Decodes into OrdersPinglun with the standard five-int paging shape.
     */
    @GET("/api/baihe.php?act=orderspinglunlist")
    ApiResponse<OrdersPinglun> getOrdersPinglun(@Query("pageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("flag") int flag,@Query("uid") int uid,@Query("ztype") int ztype);//搜索评论
    /**
     * Identical parameters to getOrdersPinglun, only the act differs.
     */
    @GET("/api/baihe.php?act=orderspinglunlist2")
    ApiResponse<OrdersPinglun> getOrdersPinglun2(@Query("pageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("flag") int flag,@Query("uid") int uid,@Query("ztype") int ztype);//搜索评论


    /**
     * This lives on cheliang2.php but decodes into OrdersPinglun. tbriqi and zprice are Strings
     * formatted by the caller.
     */
    @FormUrlEncoded
    @POST("/api/cheliang2.php?act=orderscheadd")
    ApiResponse<OrdersPinglun> postOrdersche(@Field("uid")int uid, @Field("fenqi")int fenqi, @Field("uname") String uname,@Field("mobile")String mobile, @Field("tbriqi") String tbriqi, @Field("zprice")String zprice,@Field("content")String content,@Field("xianzhong")String xianzhong,@Field("ttype")int ttype,@Field("chexianid")int chexianid);//下单提交、
    /**
     * A one-int call to getOrdersPinglun resolves here, to address2.php orderscheview, not the
     * five-int list.
     */
    @GET("/api/address2.php?act=orderscheview")
    ApiResponse<OrdersPinglun> getOrdersPinglun(@Query("id") int id);//单个订单详情
    /**
     * keyword and c are optional Strings next to the paging pair and uid.
     */
    @GET("/api/tuan2.php?act=chelianglist")
    ApiResponse<Cheliang> getCheliang(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize,@Query("uid") int uid,@Query("k")String keyword, @Query("c") String c);//车辆信息列表
    /**
     * cid filters the list, and no uid is sent.
     */
    @GET("/api/tuan2.php?act=chexianlist")
    ApiResponse<Chexian> getChexian(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize,@Query("cid") int cid,@Query("k")String keyword, @Query("c") String c);//车险信息列表
    /**
     * chepicpath and jzpicpath are String fields, so this form carries paths or URLs, not image
     * data.
     */
    @FormUrlEncoded
    @POST("/api/cheliang2.php?act=cheliangadd")
    ApiResponse<Common> postCheliang(@Field("id")int id, @Field("uid")int uid,@Field("owner")String owner,@Field("chehao") String chehao,@Field("model") String model,@Field("chesbdh") String chesbdh,@Field("enginenum")String enginenum,@Field("chepicpath")String chepicpath,@Field("jzpicpath")String jzpicpath);
    /**
     * zprice is a String, and the chosen item is identified by xiangmuid.
     */
    @FormUrlEncoded
    @POST("/api/cheliang2.php?act=ordersxmadd")
    ApiResponse<Common> postOrdersxm(@Field("uid")int uid, @Field("mendianid")int mendianid,@Field("xiangmuid")int xiangmuid,@Field("zprice")String zprice);//下单提交、
    /**
     * This five-int overload lists; the one-int overload below reads one record.
     */
    @GET("/api/tuan2.php?act=ordersxmlist")
    ApiResponse<Ordersxm> getOrdersxm(@Query("pageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("flag") int flag,@Query("uid") int uid,@Query("ztype") int ztype);//项目订单列表
    /**
     * The detail view is on address2.php, while the list is on tuan2.php.
     */
    @GET("/api/address2.php?act=ordersxmview")
    ApiResponse<Ordersxm> getOrdersxm(@Query("id") int id);//单个订单详情

    /**
     * hbprice and hbtype go as Strings; spggsel is passed through untouched.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=posthongbao")
    ApiResponse<Common> posthongbao(@Field("spggsel") String spggsel, @Field("hbprice") String hbprice, @Field("hbtype")String hbtype,@Field("uid") int uid);//天天获取红包
    /**
     * leibie is a String filter added after flag.
     */
    @GET("/api/tuan2.php?act=myhongbao")
    ApiResponse<Hongbao> getHongbaoMy(@Query("pageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("uid") int uid,@Query("flag") int flag,@Query("leibie") String leibie);//我的红包
    /**
     * Only the item id is posted.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=delxiangmu")
    ApiResponse<Common> delxiangmu(@Field("id") int id);//项目删除
    /**
     * The price is posted as a String so its decimal text is not altered by conversion.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=modxiangmu")
    ApiResponse<Common> modxiangmu(@Field("id") int id, @Field("title") String title, @Field("price")String price,@Field("uid") int uid,@Field("mendianid") int mendianid);//项目修改
    /**
     * flag is forwarded as the up/down state value.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=sjxiangmu")
    ApiResponse<Common> sjxiangmu(@Field("id") int id, @Field("flag") int flag);//项目上下架

    /**
     * A plain paged list keyed by flag and uid.
     */
    @GET("/api/tuan2.php?act=tixianlist")
    ApiResponse<Tixian> getTixian(@Query("pageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("flag") int flag,@Query("uid") int uid);//提现列表
    /**
     * bankno is a String: a 16 to 19 digit card number exceeds the int maximum of 2147483647, and
     * a String also keeps leading zeros.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=yongjintx")
    ApiResponse<YonjinTX> postyongjin(@Field("uname") String uname, @Field("bank") String bank, @Field("bankno")String bankno,@Field("price") String price,@Field("uid") int uid);//佣金提现
    /**
     * gid links the post to another record; pic is a String field.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postshangkan")
    ApiResponse<Common> postshangkan(@Field("ggti") String ggti, @Field("shuoming") String shuoming,@Field("uid")int uid, @Field("pic")String pic,@Field("gid")int gid);//悬赏发布
    /**
     * gid doubles as a list filter here.
     */
    @GET("/api/tuan2.php?act=listshangkan")
    ApiResponse<Shangkan> getShangkan(@Query("pageIndex")int pageIndex,@Query("PageSize")int pageSize,@Query("flag") int flag, @Query("uid") int uid,@Query("gid") int gid);//悬赏列表

    /**
     * The pair id and flag is also the whole payload of delorder and wjmdorder, so the act alone
     * decides the effect.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=jieorder")
    ApiResponse<Common> jieorder(@Field("id")int id, @Field("flag") int flag);//接民宿订单
    /**
     * Same two fields as jieorder, different act.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=delorder")
    ApiResponse<Common> delorder(@Field("id")int id, @Field("flag") int flag);//订单删除
    /**
     * The reply is decoded as User, so the result can refresh the stored profile. The picture
     * paths are sent as text.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=Sjadd")
    ApiResponse<User> postSj(@Field("uid")int uid, @Field("title") String title, @Field("address")String address,@Field("mdtel") String mdtel,@Field("fwlm") String fwlm,@Field("yysj") String yysj,@Field("tel")String tel,@Field("lianxir")String lianxir,@Field("banknum")String banknum,@Field("yyzzpicpath")String yyzzpicpath,@Field("sfzpicpath")String sfzpicpath);//民宿商家申请

    /**
     * The act is yuyueslist2, and there is no ztype parameter, unlike the other order lists.
     */
    @GET("/api/tuan2.php?act=yuyueslist2")
    ApiResponse<Orders> getSOrders(@Query("pageIndex") int pageIndex,@Query("PageSize") int pageSize,@Query("flag") int flag,@Query("uid") int uid);//售楼预约列表

    /**
     * Uses the id and flag form shared with jieorder.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=wjmdorder")
    ApiResponse<Common> wjmdorder(@Field("id")int id,@Field("flag") int flag);//无接民宿订单
    /**
     * time is free text in a String field; fid is the int target.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=Yyadd")
    ApiResponse<Common> postYy(@Field("uid")int uid, @Field("name") String name, @Field("address")String address,@Field("ph") String ph,@Field("time") String time,@Field("fid") int fid );//预约申请

    /**
     * The third field goes out under the key type.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=setcang")
    ApiResponse<Common> setcang(@Field("id")int id, @Field("uid") int uid,@Field("type") int type );//产品收藏
    /**
     * Only the order id is posted.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=tuiorder")
    ApiResponse<Common> tuiorder(@Field("id")int id);//退菜退单

    /**
     * A POST on address2.php that returns Orders2, which is the same type postorder2 yields.
     */
    @FormUrlEncoded
    @POST("/api/address2.php?act=order2do")
    ApiResponse<Orders2> order2do (@Field("id")int id,@Field("flag") int flag);//查看详情传递
    /**
     * totalPrice, zids and znums are Strings built by the caller and posted as single fields.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=order2")
    ApiResponse<Orders2> postorder2(@Field("uname") String uname, @Field("mobile")String mobile, @Field("address") String address,@Field("content") String content, @Field("ztype")int ztype,@Field("zids")String zids,@Field("znums")String znums,@Field("totalPrice")String totalPrice,@Field("jhtype")String jhtype,@Field("guige")String guige,@Field("pinlei")String pinlei,@Field("uid") int uid);//销售订单提交

    /**
     * QQ登录
     * @param uid
     * @param name
     * @param imgurl
     * @param callback
     */
    @FormUrlEncoded
    @POST("/android_service.ashx?action=qq_a_l")
    void qqLogin(@Field("uid")String uid, @Field("name") String name, @Field("imgurl") String imgurl, Callback<ApiResponse<User>> callback);

    /**
     * 用户注册方法
     *
     * @param phone
     *            用户手机号
     * @param pwd
     *            用户密码
     * @param company
     * @param address
     * @param uname
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=register")
    ApiResponse<User> register(@Field("phone")String phone,@Field("pwd")String pwd,@Field("company")String company,@Field("address")String address,@Field("uname")String uname,@Field("uid")int uid,@Field("type")int type,@Field("pic")String pic,@Field("jiegou")String jiegou);

    /**
     * Returns the updated User; the bank and identity fields are all Strings.
     */
    @FormUrlEncoded
    @POST("/api/address2.php?act=change")
    ApiResponse<User> updateProfile(@Field("uid")int uid, @Field("bank")String bank, @Field("banknum")String banknum, @Field("idnumber") String idnumber, @Field("cardname") String cardname);

    /**
     * The user is identified by a String field pid, and the Void type parameter means no typed
     * payload is expected.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=change-pw")
    ApiResponse<Void> changePwd(@Field("pid")String pid,@Field("opw")String opwd,@Field("npw")String npwd);
    /**
     * Creates an address; postaddressmod sends the same five fields plus the address id.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=address")
    ApiResponse<Address> postaddress(@Field("uname")String uname,@Field("mobile")String mobile,@Field("address")String address,@Field("address2")String address2,@Field("uid")int uid);
    /**
     * The extra id field picks which stored address is overwritten.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=addressmod")
    ApiResponse<Address> postaddressmod(@Field("uname")String uname,@Field("mobile")String mobile,@Field("address")String address,@Field("address2")String address2,@Field("uid")int uid,@Field("id")int id);
    /**
     * Deletion needs only the address id.
     */
    @FormUrlEncoded
    @POST("/api/baihe.php?act=addressdel")
    ApiResponse<Address> deladdress(@Field("id")int id);
    /**
     * This is baihe.php?act=list, a different script from the tuan2.php?act=list that getProduct
     * and getExpandCourse use.
     */
    @GET("/api/baihe.php?act=list")
    ApiResponse<Address> getAddress(@Query("uid")int uid);
    /**
     * Feedback text goes in the shuoming field with the uid.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postfankui")
    ApiResponse<Common> postfankui(@Field("shuoming") String shuoming,@Field("uid") int uid);
    /**
     * postgadd has two overloads on the same act: this three-field form, and the fourteen-field
     * advert form just below. Java picks by argument count.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postgadd")
    ApiResponse<Common> postgadd(@Field("title") String title,@Field("content")String content, @Field("uid") int uid);
    /**
     * The advert form's post: title, content and uid as above, with the area, choices, price,
     * picture and phone the advertiser filled in.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postgadd")
    ApiResponse<Common> postgadd(@Field("title") String title,@Field("content")String content, @Field("uid") int uid,
            @Field("adarea") String adarea, @Field("adarea2") String adarea2, @Field("admi") String admi,
            @Field("adtime") String adtime, @Field("adtype") String adtype, @Field("adprice") String adprice,
            @Field("pic") String pic, @Field("hbprice") String hbprice, @Field("hbtype") String hbtype,
            @Field("adggfl") String adggfl, @Field("adtel") String adtel);

    /**
     * The Java parameter classId is sent under the lowercase key classid.
     */
    @GET("/api/baihe.php?act=singlist")
    ApiResponse<Sing> getsinglist(@Query("classid")int classId);//歌曲列表

    /**
     * Returns Leibie_i; only the uid is sent.
     */
    @GET("/api/baihe.php?act=ingclass")
    ApiResponse<Leibie_i>getingclass(@Query("uid")int uid);//分类类别

    /**
     * 获取用户余额
     *
     * @param uid
     * @param callback
     */
    @FormUrlEncoded
    @POST("/android_service.ashx?action=user_balance")
    void getUserMoneyAsync(@Field("uid") int uid, Callback<ApiResponse<Money>> callback);

    /**
     * 用户钱包最近收支记录
     *
     * @param pageIndex
     * @param pageSize
     * @param uid
     * @param flag
     * @param f
     * @return
     */
    @GET("/api/tuan2.php?act=myqianbao")
    ApiResponse<Qianbao> getQianbaoMy(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize, @Query("uid") int uid, @Query("flag") int flag, @Query("f") int f);

    /**
     * 用户钱包最近半年收支记录
     * @param pageIndex
     * @param pageSize
     * @param uid
     * @param flag
     * @param f
     * @param year
     * @return
     */
    @GET("/api/tuan2.php?act=myqianbaot")
    ApiResponse<Qianbao> getQianbaoT(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize, @Query("uid") int uid, @Query("flag") int flag, @Query("f") int f,@Query("year") String year);

    /**
     * 用户钱包充值
     * @param price
     * @param tel
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=zhuanqianbao")
    ApiResponse<Common> zhuanqianbao(@Field("price")String price, @Field("tel") String tel, @Field("uid") int uid);

    /**
     * 收藏知识大类
     * @param uid
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/android_service.ashx?action=user_fav_kb")
    ApiResponse<Void> likeBasicKnowledge(@Field("uid") int uid, @Field("id") int id);
    /**
     * 收藏知识小类
     * @param uid
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/android_service.ashx?action=fav_sec")
    ApiResponse<Void> likeSection(@Field("uid") int uid, @Field("id") int id,@Field("sid")int sid);

    /**
     * 获取用户收藏知识大类
     * @param uid
     * @return
     */
    @GET("/android_service.ashx?action=read_knowledge_user")
    ApiResponse<Knowledge> getLikeKnowledge(@Query("uid")int uid,@Query("p")int p,@Query("pagesize")int pageSize);


    /**
     * 获取美味账本
     * @param uid
     * @param dian
     * @param day
     * @param hongbao
     * @param adtype
     * @return
     */
    @GET("/api/tuan2.php?act=gethesuan")
    ApiResponse<HeSuan>getHesuan(@Query("uid") int uid, @Query("dian") String dian, @Query("day") String day, @Query("hongbao") String hongbao, @Query("adtype")String adtype);

    /**
     * 我的积分
     * @param uid
     * @param keyword
     * @return
     */
    @GET("/api/baihe.php?act=integrallist")
    ApiResponse<Integral>getIntegral(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize, @Query("uid") int uid, @Query("k") String keyword,@Query("c") String c);
    /**
     * 我的优惠券
     * @param uid
     * @param keyword
     * @return
     */
    @GET("/api/baihe.php?act=youhuiquanlist")
    ApiResponse<Youhuiquan>getYouhuiquan(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize, @Query("uid") int uid, @Query("k") String keyword,@Query("c") String c);
    /**
     * 我的积分使用记录
     * @param uid
     * @param keyword
     * @return
     */
    @GET("/api/tuan2.php?act=jilulist")
    ApiResponse<Jilu>getJilu(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize, @Query("uid") int uid, @Query("k") String keyword,@Query("c") String c);
    /**
     * 我的佣金
     * @param uid
     * @return
     */
    @GET("/api/index2.php?act=yongjin")
    ApiResponse<Yongjin>getYongjin(@Query("uid") int uid);
    /**
     * 项目列表
     * @param uid
     * @param keyword
     * @return
     */
    @GET("/api/tuan2.php?act=xiangmulist")
    ApiResponse<Xiangmu>getXiangmu(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize, @Query("uid") int uid, @Query("k") String keyword,@Query("c") String c);
    /**
     * yxdate and price are Strings, so their text format is set by the caller.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postyouhui")
    ApiResponse<Common>postyouhui(@Field("spggsel") String spggsel, @Field("yhmoban") String yhmoban, @Field("price") String price, @Field("shuoming") String shuoming,@Field("yxdate") String yxdate,@Field("uid") int uid);

    /**
     * Only uid is sent.
     */
    @GET("/api/tuan2.php?act=getbanks")
    ApiResponse<Banks>getBanks(@Query("uid") int uid);//银行卡

    /**
     * The .ashx handlers page with p and pagesize in lowercase, not pageIndex and PageSize. The
     * thinkId argument goes out as parentid.
     */
    @GET("/android_service_ex.ashx?action=note_comments")
    ApiResponse<ThinkComment> getThinkComments(@Query("p") int pageIndex, @Query("pagesize") int pageSize, @Query("parentid") String thinkId);
    @GET("/android_service.ashx?action=read_notes")
    ApiResponse<Think> getThinks(@Query("p") int pageIndex, @Query("pagesize") int pageSize, @QueryMap Map<String, String> params);
    /**
     * Shares the notes_post action with publishThinking, but here sid and parentid are Strings.
     */
    @FormUrlEncoded
    @POST("/android_service.ashx?action=notes_post")
    ApiResponse<Void> publishThinkComment(@Field("id") int id, @Field("sid") String sid, @Field("parentid")String pid, @Field("intro")String intro, @Field("uid")int uid,@Field("t")int t);
    /**
     * 初级我的宣讲
     */
    @GET("/android_service.ashx?action=read_knowledge")
    ApiResponse<Knowledge> getBasicKnowledges(@Query("p") int pageIndex,@Query("pagesize") int pageSize);
    /**
     * 搜索主干课程
     */
    @GET("/android_service.ashx?action=search1")
    ApiResponse<ExpandCourse> searchMainCourses(@Query("p") int pageIndex,@Query("pagesize") int pageSize,@Query("K") String keyword,@Query("id") int id);
    /**
     * 搜索拓展课程
     */
    @GET("/android_service.ashx?action=search2")
    ApiResponse<ExpandCourse> searchExpandCourses(@Query("p") int pageIndex,@Query("pagesize") int pageSize,@Query("K") String keyword,@Query("id") int id);
    /**
     * 搜索初级宣讲
     */
    @GET("/android_service.ashx?action=search3")
    ApiResponse<Knowledge> searchBasicKnowledges(@Query("p") int pageIndex,@Query("pagesize") int pageSize,@Query("K") String keyword,@Query("id") int id);

    /**
     * 获取课程并显示
     */
    @GET("/android_service.ashx?action=read_course_details")
    ApiResponse<Course> getCourse(@Query("id") int id);

    /**
     * 购买课程
     */
    @FormUrlEncoded
    @POST("/android_service.ashx?action=buy_courses")
    void buyCourseAsync(@Field("uid") int uid, @Field("id")int id, Callback<ApiResponse<Void>> callback);

    /**
     * 检查用户是否购买课程
     */
    @FormUrlEncoded
    @POST("/android_service.ashx?action=user_is_buy")
    ApiResponse<Void> checkUserIsBuyCourse(@Field("uid") int uid, @Field("id")int id);
    /**
     * This async variant uses GET with query parameters, while checkUserIsBuyCourse POSTs form
     * fields to the same action. The result arrives through the callback.
     */
    @GET("/android_service.ashx?action=user_is_buy")
    void checkUserIsBuyCourseAsync(@Query("uid") int uid, @Query("id")int id, Callback<ApiResponse<Void>> callback);

    /**
     * 获取拓展课程
     */
    @GET("/api/tuan2.php?act=list")
    ApiResponse<ExpandCourse> getExpandCourse(@Query("pageIndex") int pageIndex, @Query("PageSize") int pageSize, @Query("cid")int cid);

    /**
     * 获取用户点评
     */
    @GET("/android_service_ex.ashx?action=fav_read")
    ApiResponse<SectionLike> getLikeSections(@Query("uid") int uid,@Query("id") int id);
    /**
     * 获取App图标
     */
    @GET("/android_service.ashx?action=rec_catalogs")
    ApiResponse<App> getApps();
    /**
     * 获取课程
     */
    @GET("/android_service.ashx?action=read_knowledge")
    ApiResponse<Catalog> getCatalogs();
    /**
     * Only the coupon id is posted.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=setyouhuiquan")
    ApiResponse<Common> setyouhuiquan(@Field("id")int id);//优惠券使用
    /**
     * The recipient is given by a String tel.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=zhuanyouhui")
    ApiResponse<Common> zhuanyouhui(@Field("id")int id,@Field("tel")String tel);//优惠券转让
    /**
     * The pwd field travels in the POST body; the reply decodes as Youhui.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=youhuimod")
    ApiResponse<Youhui> youhuimod(@Field("id")int id, @Field("uid") int uid,@Field("pwd") String pwd);//佣金转换优惠券
    /**
     * Posts only the id.
     */
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=modyouhui")
    ApiResponse<Common> modyouhui(@Field("id")int id);//优惠修改
    /**
     * This ten-argument list puts uid after the price and order filters, not beside the paging
     * pair.
     */
    @GET("/api/tuan2.php?act=youhuilist")
    ApiResponse<Youhui> getYouhui(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize,@Query("sid") int sid,@Query("cid") int cid,@Query("k")String keyword,@Query("mkey")String mkey,@Query("mprice")int mprice,@Query("morder")int morder,@Query("uid") int uid,@Query("c") String c);//优惠列表
    /**
     * Has the same shape as getHongbaoMy (paging, uid, flag, leibie) but uses act=myyouhui and
     * decodes Youhui.
     */
    @GET("/api/tuan2.php?act=myyouhui")
    ApiResponse<Youhui> getYouhuiMy(@Query("pageIndex")int pageIndex, @Query("PageSize") int pageSize,@Query("uid") int uid,@Query("flag") int flag,@Query("leibie") String leibie);//我的优惠
}
