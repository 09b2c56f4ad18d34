/*
 * Wraps the raw network service taken from ApiClient and answers every ApiService call by
 * forwarding to it, adding an offline fallback to many read calls. A cached read builds a string
 * key from some of its arguments, calls the network, stores the response under that key with
 * ApiCacheTool, and on a RetrofitError reads that key back instead. Paged reads do this for page 1
 * only and rethrow the error for later pages. Most fallbacks rethrow the original error when the
 * cache holds nothing, while a few hand back the cache's answer as it is. Searches, some
 * single-record reads, every POST call and the callback-based calls go straight through with no
 * caching. Entries are shared purely by key string, so methods that build the same key read and
 * overwrite one another's entries.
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
import retrofit.RetrofitError;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * cache proxy
 */
public class ApiCachedService implements ApiService {

    /**
     * Evaluated once per instance, when the object is constructed. Every method below delegates to
     * this reference, so it is the single source of all results and all RetrofitErrors seen by
     * callers.
     */
    private ApiService api = ApiClient.getInstance().getRawService();

    /**
     * Only page 1 is ever stored or read back, so the cache holds just the first screen of the
     * list. pageSize is not in the key: a page 1 saved with size 10 is returned offline even when
     * 20 rows were asked for.
     */
    @Override
    @GET("/android_service.ashx?action=read_knowledge")
    public ApiResponse<Knowledge> getBasicKnowledges(int pageIndex, int pageSize) {
        // The page number is part of the key, but only page 1 is written, so any stored entry is
        // "get_basic_knowledges_1".
        String key = "get_basic_knowledges_" + pageIndex;

        ApiResponse<Knowledge> res;

        try {
            res = api.getBasicKnowledges(pageIndex, pageSize);
            // The save runs only after the network call returned without throwing, so a failed
            // call never overwrites a good stored copy.
            if (pageIndex == 1) {
                ApiCacheTool.saveResultToCache(key, res);
            }
        } catch (RetrofitError e) {
            // A page 1 failure returns the cached value with no null check. If nothing was saved
            // earlier, the caller gets whatever getCachedResult yields for a missing key instead
            // of the error. Pages 2 and later rethrow.
            if (pageIndex == 1) {
                res = ApiCacheTool.getCachedResult(key);
            } else throw e;
        }

        return res;
    }

    /**
     * Search results are not cached. The four arguments are forwarded in order, and a
     * RetrofitError reaches the caller unchanged, so every search needs the network.
     */
    @Override
    @GET("/android_service.ashx?action=search3")
    public ApiResponse<Knowledge> searchBasicKnowledges(
            int pageIndex, int pageSize,
            String keyword, int courseId) {
        return api.searchBasicKnowledges(pageIndex, pageSize, keyword, courseId);
    }

    /**
     * Pass-through with the same four arguments in the same order. Nothing is stored, so an
     * offline search fails with the raw service's RetrofitError.
     */
    @Override
    @GET("/android_service.ashx?action=search1")
    public ApiResponse<ExpandCourse> searchMainCourses(@Query("p") int pageIndex,
                                                       @Query("pagesize") int pageSize, @Query("K") String keyword, @Query("id") int catalogId) {
        return api.searchMainCourses(pageIndex, pageSize, keyword, catalogId);
    }

    /**
     * Same pass-through shape as searchMainCourses. Offline, the caller sees the RetrofitError
     * thrown by the raw service.
     */
    @Override
    @GET("/android_service.ashx?action=search2")
    public ApiResponse<ExpandCourse> searchExpandCourses(@Query("p") int pageIndex,
                                                         @Query("pagesize") int pageSize, @Query("K") String keyword, @Query("id") int catalogId) {
        return api.searchExpandCourses(pageIndex, pageSize, keyword, catalogId);
    }

    /**
     * Detail reads use a simpler scheme than lists: every successful response is stored under one
     * key per id, and any failure falls back to that entry. A course opened once while online can
     * therefore be reopened offline.
     */
    @Override
    @GET("/android_service.ashx?action=read_course_details")
    public ApiResponse<Course> getCourse(@Query("id") int courseId) {
        // Example: courseId 12 gives the key "get_course_detail_12".
        String key = "get_course_detail_" + courseId;

        ApiResponse<Course> res;
        try {
            res = api.getCourse(courseId);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            res = ApiCacheTool.getCachedResult(key);
            // With no stored copy the original RetrofitError is rethrown, so callers can still
            // tell a network failure apart from a real result and do not receive a bare null on
            // this path.
            if (res == null)
                throw e;
        }
        return res;
    }

    /**
     * uid is sent to the server but is not part of the key. The offline copy for a product id is
     * whichever user's response was saved last for it.
     */
    @Override
    @GET("/api/baihe.php?act=viewproduct")
    public ApiResponse<Product> getProduct(@Query("id") int courseId,
                                           @Query("uid") int uid) {
        // Example: product 5 gives "get_product_detail_5". The list keys also start
        // "get_product_", but they continue with a page number, so the two kinds of entry do not
        // collide.
        String key = "get_product_detail_" + courseId;

        ApiResponse<Product> res;
        try {
            res = api.getProduct(courseId, uid);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            res = ApiCacheTool.getCachedResult(key);
            if (res == null)
                throw e;
        }
        return res;
    }



    /**
     * Keyed by id alone as "get_rush_detail_<id>". As in the product detail read, uid goes to the
     * server but takes no part in the key.
     */
    @Override
    @GET("/api/baihe.php?act=viewrush")
    public ApiResponse<Product> getRush(@Query("id") int id, @Query("uid") int uid) {
        String key = "get_rush_detail_" + id;

        ApiResponse<Product> res;
        try {
            // Whether a response is saved depends only on this call not throwing. What the
            // response contains is not checked before it is stored.
            res = api.getRush(id, uid);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            res = ApiCacheTool.getCachedResult(key);
            if (res == null)
                throw e;
        }
        return res;

    }



    /**
     * The cache key is built from the id. Latitude and lontitude are
     * not in the key, so offline the copy saved at the last location is returned for any location.
     */
    @Override
    @GET("/api/tuan2.php?act=viewguangao")
    public ApiResponse<Guanggao> getGuanggao(@Query("id") int id, @Query("latitude") String latitude, @Query("lontitude") String lontitude) {
        // Example: id 4 gives "get_guanggao_detail_4". Each successful read replaces the previous
        // copy for that id.
        String key = "get_guanggao_detail_" + id;

        ApiResponse<Guanggao> res;
        try {
            res = api.getGuanggao(id, latitude, lontitude);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            res = ApiCacheTool.getCachedResult(key);
            if (res == null)
                throw e;
        }
        return res;
    }

    /**
     * The key follows the single id: "get_chanpin_detail_<id>". This is
     * a separate slot from getProduct's detail key even for the same number.
     */
    @Override
    @GET("/api/tuan2.php?act=viewchanpin")
    public ApiResponse<Product> getChanpin(@Query("id") int id) {
        String key = "get_chanpin_detail_" + id;

        ApiResponse<Product> res;
        try {
            // The stored response is a Product, but its key prefix differs from the one the
            // product detail read uses.
            res = api.getChanpin(id);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            res = ApiCacheTool.getCachedResult(key);
            if (res == null)
                throw e;
        }
        return res;
    }


    /**
     * One entry per order id, for example "get_orders_detail_9". Each successful read replaces it,
     * so offline the last fetched state of that order is shown.
     */
    @Override
    @GET("/api/baihe.php?act=ordersview")
    public ApiResponse<Orders> getOrders(@Query("id") int id) {
        // The "_detail_" segment keeps this key apart from the paged order keys
        // "get_orders_<page>_id<uid>", which share the same leading prefix.
        String key = "get_orders_detail_" + id;

        ApiResponse<Orders> res;
        try {
            res = api.getOrders(id);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            res = ApiCacheTool.getCachedResult(key);
            if (res == null)
                throw e;
        }
        return res;
    }

    /**
     * Same fallback with the prefix "get_tcorders_detail_". The paged getTcOrders writes
     * "get_tcorders_<page>_id<uid>", so the two overloads keep separate entries.
     */
    @Override
    @GET("/api/baihe.php?act=tcordersview")
    public ApiResponse<TcOrders> getTcOrders(@Query("id") int id) {
        String key = "get_tcorders_detail_" + id;

        ApiResponse<TcOrders> res;
        try {
            res = api.getTcOrders(id);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            res = ApiCacheTool.getCachedResult(key);
            if (res == null)
                throw e;
        }
        return res;
    }


    /**
     * Returns the same Orders type as getOrders but under "get_rushorders_detail_". An id read
     * through both methods is therefore stored twice, once per prefix, and each copy is refreshed
     * only by its own method.
     */
    @Override
    @GET("/api/baihe.php?act=rushordersview")
    public ApiResponse<Orders> getRushOrders(@Query("id") int id) {
        String key = "get_rushorders_detail_" + id;

        ApiResponse<Orders> res;
        try {
            res = api.getRushOrders(id);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            res = ApiCacheTool.getCachedResult(key);
            if (res == null)
                throw e;
        }
        return res;
    }
    /**
     * Key "get_ordersxm_detail_<id>". The paged overload writes "get_ordersxm_<page>_id<uid>", so
     * the two never overwrite each other even for equal numbers.
     */
    @Override
    @GET("/api/address2.php?act=ordersxmview")
    public ApiResponse<Ordersxm> getOrdersxm(@Query("id") int id) {
        String key = "get_ordersxm_detail_" + id;

        ApiResponse<Ordersxm> res;
        try {
            res = api.getOrdersxm(id);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            res = ApiCacheTool.getCachedResult(key);
            if (res == null)
                throw e;
        }
        return res;
    }

    /**
     * Cached per id under "get_orderspinglun_detail_<id>". On a failure with nothing stored, the
     * RetrofitError is rethrown.
     */
    @Override
    @GET("/api/address2.php?act=orderscheview")
    public ApiResponse<OrdersPinglun> getOrdersPinglun(@Query("id") int id) {
        String key = "get_orderspinglun_detail_" + id;

        ApiResponse<OrdersPinglun> res;
        try {
            res = api.getOrdersPinglun(id);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            res = ApiCacheTool.getCachedResult(key);
            if (res == null)
                throw e;
        }
        return res;
    }
    /**
     * uid goes to the server but not into the key "get_mendian_detail_<id>". Offline, every user
     * sees the copy saved by the last successful read of that store id.
     */
    @Override
    @GET("/api/address2.php?act=mendianview")
    public ApiResponse<Mendian> getMendian(@Query("id") int id, @Query("uid") int uid) {
        String key = "get_mendian_detail_" + id;

        ApiResponse<Mendian> res;
        try {
            res = api.getMendian(id, uid);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            res = ApiCacheTool.getCachedResult(key);
            if (res == null)
                throw e;
        }
        return res;
    }

    /**
     * Example: id 3 gives "get_shang_detail_3". The paged getShang uses
     * "get_shang_<page>_id<catId>", which cannot match because it has no "detail" segment.
     */
    @Override
    @GET("/api/tuan2.php?act=shangview")
    public ApiResponse<Shang> getShang(@Query("id") int id) {
        String key = "get_shang_detail_" + id;

        ApiResponse<Shang> res;
        try {
            res = api.getShang(id);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            res = ApiCacheTool.getCachedResult(key);
            if (res == null)
                throw e;
        }
        return res;
    }


    /**
     * Same fallback as the other detail reads. uid is not in the key "get_news_detail_<id>", so
     * stored copies are shared across users.
     */
    @Override
    @GET("/api/tuan2.php?act=viewnewsdetail")
    public ApiResponse<News> getNews(@Query("id") int id, @Query("uid") int uid) {
        String key = "get_news_detail_" + id;

        ApiResponse<News> res;
        try {
            res = api.getNews(id, uid);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            res = ApiCacheTool.getCachedResult(key);
            if (res == null)
                throw e;
        }
        return res;
    }

    /**
     * The catch only rethrows the RetrofitError unchanged, so this behaves exactly like a direct
     * call. No cache entry is written or read for user data, and offline this read always fails.
     */
    @Override
    @GET("/api/tuan2.php?act=getuser")
    public ApiResponse<User> getUser(@Query("uid") int uid) {
        ApiResponse<User> res;
        try {
            res = api.getUser(uid);
        } catch(RetrofitError e) {
                throw e;
        }
        return res;
    }

    /**
     * Same shape as getUser: no caching, and any RetrofitError passes straight to the caller.
     */
    @Override
    @GET("/api/tuan2.php?act=getxianzhong")
    public ApiResponse<Xianzhong> getXianzhong(@Query("uid") int uid) {
        ApiResponse<Xianzhong> res;
        try {
            res = api.getXianzhong(uid);
        } catch(RetrofitError e) {
            throw e;
        }
        return res;
    }

    /**
     * Forwarded with no caching. The try block adds nothing beyond rethrowing the error as it was
     * thrown.
     */
    @Override
    @GET("/api/tuan2.php?act=getbanks")
    public ApiResponse<Banks> getBanks(@Query("uid") int uid) {
        ApiResponse<Banks> res;
        try {
            res = api.getBanks(uid);
        } catch(RetrofitError e) {
            throw e;
        }
        return res;
    }

    /**
     * All five values reach the raw service in the order given. The result is not stored under any
     * key, so each call needs the network.
     */
    @Override
    @GET("/api/tuan2.php?act=gethesuan")
    public ApiResponse<HeSuan> getHesuan(@Query("uid") int uid, @Query("dian") String dian,@Query("day") String day,@Query("hongbao") String hb,@Query("adtype") String adtype) {
        ApiResponse<HeSuan> res;
        try {
            res = api.getHesuan(uid, dian,day,hb,adtype);
        } catch(RetrofitError e) {
            throw e;
        }
        return res;
    }

    /**
     * Page 1 is cached under a key that takes in every entry of the filter map, so each distinct
     * filter set gets its own offline copy of its first page.
     */
    @Override
    @GET("/android_service.ashx?action=read_notes")
    public ApiResponse<Think> getThinks(@Query("p") int pageIndex, @Query("pagesize") int pageSize,  @QueryMap Map<String, String> map){
        String key = "read_notes_page_" + pageIndex;
        // Example: page 1 with a map holding type=2 gives "read_notes_page_1_type_2". The key
        // follows the map's iteration order, so the same entries iterated in another order give a
        // different key. A null map throws NullPointerException here, before any request is sent.
        for(Map.Entry<String, String> item: map.entrySet()){
            key = key + "_" + item.getKey() + "_" + item.getValue();
        }
        ApiResponse<Think> res = null;
        try {
            res = api.getThinks(pageIndex, pageSize, map);
            // Only the first page is saved, which keeps one entry per filter set rather than one
            // per page.
            if(pageIndex == 1)
                ApiCacheTool.saveResultToCache(key, res);
        }catch (RetrofitError e){
            // Unlike getBasicKnowledges, a miss here rethrows the error. Pages after 1 always
            // rethrow without looking at the cache.
            if(pageIndex == 1){
                res = ApiCacheTool.getCachedResult(key);
                if(res == null)
                    throw e;
            }else
                throw e;
        }
        return  res;
    }

    /**
     * The call returns at once, and the result or failure is delivered through cb by the raw
     * service. This wrapper never sees the response, so it cannot cache it.
     */
    @Override
    @FormUrlEncoded
    @POST("/android_service.ashx?action=user_balance")
    public void getUserMoneyAsync(@Field("uid") int uid, Callback<ApiResponse<Money>> cb) {
        api.getUserMoneyAsync(uid, cb);
    }

    /**
     * Page 1 of each parent's comment list is cached separately, so comments opened once under one
     * note are still readable offline.
     */
    @Override
    @GET("/android_service_ex.ashx?action=note_comments")
    public ApiResponse<ThinkComment> getThinkComments(@Query("p") int pageIndex, @Query("pagesize") int pageSize, @Query("parentid")String parentid){
        // Example: page 1 for parentid "42" gives "note_comments_1_parentid_42". A null parentid
        // becomes the text "null" in the key.
        String key = "note_comments_" + pageIndex + "_parentid_" + parentid;
        ApiResponse<ThinkComment> res = null;
        try {
            res = api.getThinkComments(pageIndex, pageSize, parentid);
            // Later pages are fetched but not stored, so offline only the first page of comments
            // can be shown.
            if(pageIndex == 1)
                ApiCacheTool.saveResultToCache(key, res);
        }catch (RetrofitError e){
            if(pageIndex == 1){
                res = ApiCacheTool.getCachedResult(key);
                if(res == null)
                    throw e;
            }else
                throw e;
        }
        return  res;
    }

    /**
     * Nine form values are forwarded in declaration order. Registration is not cached, and any
     * RetrofitError reaches the caller.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=register")
    public ApiResponse<User> register(@Field("phone") String mobile,
                                         @Field("pwd")  String password,
                                         @Field("company") String company,
                                         @Field("address") String address,
                                         @Field("uname") String uname,
                                         @Field("uid") int uid,
                                         @Field("type") int type,
                                         @Field("pic") String pic,
                                         @Field("jiegou") String jiegou) {

        return api.register(mobile, password, company, address, uname, uid, type, pic,jiegou);
    }
    /**
     * Pass-through. The payload type is ApiRegisterResponse wrapped in ApiResponse, not User as
     * with login.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/address2.php?act=findpwd")
    public ApiResponse<ApiRegisterResponse> findpwd(@Field("uid") String uid,
                                      @Field("pw") String pw) {

        return api.findpwd(uid, pw);
    }
    /**
     * Forwarded without caching, so a login cannot succeed offline from a stored response.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/address2.php?act=login")
    public ApiResponse<User> login(@Field("uid") String uid,
                                      @Field("pw") String pw) {
        return api.login(uid, pw);
    }


    /**
     * Forwarded as is, with flag, stype, id and uid in that order. The result is not stored.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postCommon")
    public ApiResponse<Common> postCommon(@Field("flag") int flag,@Field("stype") int stype, @Field("id") int id, @Field("uid") int uid){
        return api.postCommon( flag, stype,  id,  uid);
    }

    /**
     * Unlike its neighbours, this override carries no request annotations. It hands all five
     * arguments to the raw service in the same order and returns its answer.
     */
    @Override
    public ApiResponse<Common> modxiangmu(@Field("id") int id,@Field("title") String title, @Field("price") String price,  @Field("uid") int uid, @Field("mendianid") int mendianid){
        return api.modxiangmu(id, title, price, uid, mendianid);
    }
    /**
     * Nine values are forwarded by position. Seven are Strings, so a swap between two of them
     * would still compile while sending each value in the other's place.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/cheliang2.php?act=cheliangadd")
    public ApiResponse<Common> postCheliang(@Field("id") int id,@Field("uid") int uid, @Field("owner") String owner,  @Field("chehao") String chehao, @Field("model") String model, @Field("chesbdh") String chesbdh,@Field("enginenum") String enginenum, @Field("chepicpath") String chepicpath, @Field("jzpicpath") String jzpicpath){
        return api.postCheliang(id, uid,  owner,  chehao,  model,  chesbdh, enginenum,  chepicpath,  jzpicpath);
    }

    /**
     * zprice travels as a String, so no rounding or number formatting happens here. The result is
     * not cached.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/cheliang2.php?act=ordersxmadd")
    public ApiResponse<Common> postOrdersxm(@Field("uid") int uid,@Field("mendianid") int mendianid, @Field("xiangmuid") int xiangmuid,  @Field("zprice") String zprice){
        return api.postOrdersxm(uid,  mendianid, xiangmuid, zprice);
    }

    /**
     * Ten arguments are forwarded in declaration order. The response type is OrdersPinglun, the
     * same type read back by the getOrdersPinglun methods.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/cheliang2.php?act=orderscheadd")
    public ApiResponse<OrdersPinglun> postOrdersche(@Field("uid") int uid,@Field("fenqi") int fenqi, @Field("uname") String uname,  @Field("mobile") String mobile,@Field("tbriqi") String tbriqi,@Field("zprice") String zprice,@Field("content") String content,@Field("xianzhong") String xianzhong,@Field("ttype") int ttype,@Field("chexianid") int chexianid){
        return api.postOrdersche( uid,  fenqi, uname,  mobile, tbriqi, zprice, content, xianzhong, ttype, chexianid);
    }
    /**
     * Eleven values, nine of them Strings, are forwarded by position. The answer is a User, not a
     * Common.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/baihe.php?act=Sjadd")
    public ApiResponse<User> postSj(@Field("uid") int uid,@Field("title") String title, @Field("address") String address,  @Field("mdtel") String mdtel, @Field("fwlm") String fwlm, @Field("yysj") String yysj,@Field("tel") String tel, @Field("lianxir") String lianxir, @Field("banknum") String banknum, @Field("yyzzpicpath") String yyzzpicpath, @Field("sfzpicpath") String sfzpicpath){
        return api.postSj(uid, title, address, mdtel,  fwlm, yysj, tel, lianxir, banknum, yyzzpicpath,sfzpicpath);
    }


    /**
     * Forwarded unchanged. Nothing is cached, and errors propagate.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/baihe.php?act=Yyadd")
    public ApiResponse<Common> postYy(@Field("uid") int uid,@Field("name") String name, @Field("address") String address,  @Field("ph") String ph, @Field("time") String time,@Field("fid") int fid){
        return api.postYy(uid, name, address, ph, time,fid);
    }
    /**
     * The last parameter is named Tid with a capital letter. It is passed in the final position to
     * the raw service.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/baihe.php?act=Tcadd")
    public ApiResponse<Common> postTc(@Field("uid") int uid,@Field("remark") String remark, @Field("remark2") String remark2,  @Field("remark3") String remark3, @Field("taocan") String taocan,@Field("zprice") String zprice,@Field("mid") int mid,@Field("Tid") int Tid){
        return api.postTc(uid, remark, remark2, remark3, taocan, zprice, mid, Tid);
    }


    /**
     * Like postCommon, but with an extra ids String placed third in the argument list.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postCommon")
    public ApiResponse<Common> postCommon2(@Field("flag") int flag,@Field("stype") int stype, @Field("ids") String ids, @Field("id") int id, @Field("uid") int uid){
        return api.postCommon2( flag, stype, ids, id,  uid);
    }

    /**
     * Content goes first, then stype, sid and uid. postpinglun further down differs only in letter
     * case, and Java treats the two as unrelated methods.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postPinglun")
    public ApiResponse<Pinglun> postPinglun(@Field("Content") String Content, @Field("stype") int stype,@Field("sid") int sid,  @Field("uid") int uid){
        return api.postPinglun(Content, stype, sid, uid);
    }


    /**
     * Forwarded by position. The answer is a News, though the result is not written to any cache
     * key.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/pic2.php")
    public ApiResponse<News> postnews(@Field("title") String title, @Field("pic") String pic, @Field("cid") int cid, @Field("price") String price, @Field("mobile") String mobile){

        return api.postnews(title, pic, cid, price, mobile);
    }


    /**
     * Adding an address does not touch the "get_address_id<uid>" entry written by getAddress. An
     * offline getAddress keeps returning the list as it was before the add, until a later online
     * read replaces it.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/address2.php?act=address")
    public ApiResponse<Address> postaddress(@Field("uname") String uname, @Field("mobile") String mobile, @Field("address") String address, @Field("address2") String address2, @Field("uid") int uid){

        return api.postaddress(uname, mobile, address, address2, uid);
    }
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=yongyintx")
    public ApiResponse<YonjinTX> postyongjin(@Field("uname") String uname, @Field("bank") String bank, @Field("bankno") String bankno, @Field("price") String price, @Field("uid") int uid){

        // The response is held in a local only so it can be returned. Nothing is stored, and a
        // RetrofitError from the call propagates.
        ApiResponse<YonjinTX>  res = api.postyongjin( uname,  bank, bankno, price,  uid);
        return res;
    }
    /**
     * rate is a float while the other numeric values are ints. Everything is forwarded in
     * declaration order.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postpinglun")
    public ApiResponse<Common> postpinglun(@Field("rate") float rate,@Field("comment") String comment, @Field("picpath") String picpath, @Field("uid") int uid, @Field("oid") int oid, @Field("pid") int pid){
        return api.postpinglun( rate, comment, picpath,  uid, oid, pid);
    }
    /**
     * Pass-through. The result is not cached, so a later getShangkan page 1 read offline does not
     * reflect this post.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postshangkan")
    public ApiResponse<Common> postshangkan(@Field("ggti") String ggti,@Field("shuoming") String shuoming, @Field("uid") int uid, @Field("pic") String pic, @Field("gid") int gid){
        return api.postshangkan(ggti, shuoming,  uid, pic, gid);
    }
    /**
     * Two values forwarded. Errors reach the caller.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postfankui")
    public ApiResponse<Common> postfankui(@Field("shuoming") String shuoming, @Field("uid") int uid){
        return api.postfankui(shuoming,uid);
    }

    /**
     * Six values forwarded. The date and price travel as Strings, untouched by this class.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postyouhui")
    public ApiResponse<Common> postyouhui(@Field("spggsel") String spggsel,@Field("yhmoban") String yhmoban, @Field("price") String price, @Field("shuoming") String shuoming,@Field("yxdate") String yxdate , @Field("uid") int uid){
        return api.postyouhui(spggsel,yhmoban,price,shuoming,yxdate,uid);
    }

    /**
     * Four values forwarded in order, with no caching.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=posthongbao")
    public ApiResponse<Common> posthongbao(@Field("spggsel") String spggsel,@Field("hbprice") String hbprice, @Field("hbtype") String hbtype,  @Field("uid") int uid){
        return api.posthongbao(spggsel,hbprice,hbtype,uid);
    }
    /**
     * Three-argument overload. Java picks between the two postgadd methods at compile time by
     * argument count and types.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postgadd")
    public ApiResponse<Common> postgadd(@Field("title") String title,@Field("content") String content,  @Field("uid") int uid){
        return api.postgadd(title,content, uid);
    }
    /**
     * The 14-argument overload. It forwards everything in declaration order, and because most of
     * the values are Strings, the order at the call site must match the raw service's exactly.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=postgadd")
    public ApiResponse<Common> postgadd(@Field("title") String title,@Field("content") String content,  @Field("uid") int uid,
            @Field("adarea") String adarea, @Field("adarea2") String adarea2, @Field("admi") String admi,
            @Field("adtime") String adtime, @Field("adtype") String adtype, @Field("adprice") String adprice,
            @Field("pic") String pic, @Field("hbprice") String hbprice, @Field("hbtype") String hbtype,
            @Field("adggfl") String adggfl, @Field("adtel") String adtel){
        return api.postgadd(title, content, uid, adarea, adarea2, admi, adtime, adtype, adprice, pic, hbprice,
                hbtype, adggfl, adtel);
    }
    /**
     * Eleven arguments are forwarded by position. The Strings zprice, zprice2 and score sit next
     * to the int zscore, so only the argument order keeps each value in its place.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/baihe.php?act=order")
    public ApiResponse<Orders> postorder(@Field("inginfo") String inginfo, @Field("uid") int uid, @Field("zids") String zids, @Field("mendianid") int mendianid,@Field("znums") String znums, @Field("zprice") String zprice,@Field("zprice2") String zprice2,@Field("score") String score,@Field("zscore") int zscore,@Field("rid") int rid,@Field("couponid") int couponid){
        return api.postorder(inginfo,uid,zids,mendianid,znums,zprice,zprice2,score,zscore,rid,couponid);
    }

    /**
     * znums is an int here, while postorder takes it as a String. Not cached.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/baihe.php?act=addrushorder")
    public ApiResponse<Orders> postrushorder(@Field("uid") int uid, @Field("qid") int qid, @Field("mendianid") int mendianid,@Field("znums") int znums, @Field("zprice") String zprice,@Field("rid") int rid,@Field("couponid") int couponid){
        return api.postrushorder(uid,qid,mendianid,znums,zprice,rid,couponid);
    }
    /**
     * Twelve values forwarded in order, returning an Orders2. Nothing is cached.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=order2")
    public ApiResponse<Orders2> postorder2(@Field("uname") String uname, @Field("mobile") String mobile, @Field("address") String address,@Field("content") String content,@Field("ztype") int ztype,@Field("zids") String zids,@Field("znums") String znums,@Field("totalPrice") String totalPrice,@Field("jhtype") String jhtype,@Field("guige") String guige,@Field("pinlei") String pinlei,@Field("uid") int uid){
        return api.postorder2(uname, mobile, address, content, ztype, zids, znums, totalPrice, jhtype,guige,pinlei, uid);
    }
    /**
     * Forwarded. Neither an order cache entry nor any list entry is updated by this call.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/address2.php?act=order2do")
    public ApiResponse<Orders2> order2do(@Field("id") int id, @Field("flag") int flag){
        return api.order2do(id, flag);
    }
    /**
     * Forwarded with the pwd String unchanged.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=youhuimod")
    public ApiResponse<Youhui> youhuimod(@Field("id") int id, @Field("uid") int uid, @Field("pwd") String pwd){
        return api.youhuimod(id, uid, pwd);
    }


    /**
     * Deleting does not remove any cache entry. Offline, the page 1 copy of getCang or
     * getProductcang can still list the removed item until an online read overwrites it.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/baihe.php?act=shoucangdel")
    public ApiResponse<ShouCang> delshoucang(@Field("id") int id, @Field("uid") int uid){
        return api.delshoucang(id, uid);
    }
    /**
     * Pass-through delete by id.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=pinglundel")
    public ApiResponse<Common> delpinglun(@Field("id") int id){
        return api.delpinglun(id);
    }

    /**
     * Pass-through by id.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=modyouhui")
    public ApiResponse<Common> modyouhui(@Field("id") int id){
        return api.modyouhui(id);
    }
    /**
     * Forwarded with the target phone String as given.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=zhuanyouhui")
    public ApiResponse<Common> zhuanyouhui(@Field("id") int id, @Field("tel") String tel) {
        return api.zhuanyouhui(id, tel);
    }
    /**
     * The price is a String and is forwarded unchanged, with no parsing here.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=zhuanqianbao")
    public ApiResponse<Common> zhuanqianbao(@Field("price") String price, @Field("tel") String tel,@Field("uid") int uid) {
        return api.zhuanqianbao(price,tel,uid);
    }

    /**
     * The stored "get_orders_detail_<id>" entry is left as it was. Offline, a deleted order can
     * still be read from it.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/baihe.php?act=delorder")
    public ApiResponse<Common> delorder(@Field("id") int id, @Field("flag") int flag){
        return api.delorder(id, flag);
    }
    /**
     * Pass-through. Cached order entries are not refreshed by this call.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/baihe.php?act=jieorder")
    public ApiResponse<Common> jieorder(@Field("id") int id, @Field("flag") int flag){
        return api.jieorder(id, flag);
    }
    /**
     * Pass-through with the same id and flag pair as delorder.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/baihe.php?act=wjmdorder")
    public ApiResponse<Common> wjmdorder(@Field("id") int id, @Field("flag") int flag){
        return api.wjmdorder(id, flag);
    }

    /**
     * Forwarded. The page 1 copy kept by getXiangmu is not touched.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=delxiangmu")
    public ApiResponse<Common> delxiangmu(@Field("id") int id){
        return api.delxiangmu(id);
    }

    /**
     * Forwarded with id and flag in that order.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=sjxiangmu")
    public ApiResponse<Common> sjxiangmu(@Field("id") int id,@Field("flag") int flag){
        return api.sjxiangmu(id,flag);
    }


    /**
     * Pass-through by id.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=setyouhuiquan")
    public ApiResponse<Common> setyouhuiquan(@Field("id") int id){
        return api.setyouhuiquan(id);
    }

    /**
     * Forwarded with id, uid and type in that order. Cached collection lists are not updated.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/baihe.php?act=setcang")
    public ApiResponse<Common> setcang(@Field("id") int id,@Field("uid") int uid,@Field("type") int type){
        return api.setcang(id, uid,type);
    }
    /**
     * Pass-through by id.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/tuan2.php?act=tuiorder")
    public ApiResponse<Common> tuiorder(@Field("id") int id) {
        return api.tuiorder(id);
    }
    /**
     * Callback-based. The raw service delivers the User or the failure through cb, so nothing
     * passes back through this wrapper to be cached.
     */
    @Override
    @FormUrlEncoded
    @POST("/android_service.ashx?action=qq_a_l")
    public void qqLogin(@Field("uid") String uid,
                        @Field("name") String name,
                        @Field("imgurl") String imgurl,
                        Callback<ApiResponse<User>> cb) {
        api.qqLogin(uid, name, imgurl, cb);
    }

    /**
     * Five values forwarded by position. Four are Strings, so their order at the call site
     * matters.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/address2.php?act=change")
    public ApiResponse<User> updateProfile(@Field("uid") int userId,
                                           @Field("bank") String bankName,
                                           @Field("banknum") String bankAccount,
                                           @Field("idnumber") String idCardNo,
                                           @Field("cardname") String personName) {
        return api.updateProfile(userId, bankName, bankAccount, idCardNo, personName);
    }

    /**
     * Forwarded. The answer carries no payload type, and nothing is stored.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/address2.php?act=change-pw")
    public ApiResponse<Void> changePwd(@Field("pid") String uid,
                                       @Field("opw") String oldPassword,
                                       @Field("npw") String newPassword) {
        return api.changePwd(uid, oldPassword, newPassword);
    }

    /**
     * Page 1 is keyed by page and catId, for example "get_expand_course_1_id3". pageSize is not in
     * the key.
     */
    @Override
    @GET("/android_service.ashx?action=search2")
    public ApiResponse<ExpandCourse> getExpandCourse(
            @Query("p") int pageIndex,
            @Query("PageSize") int pageSize,
            @Query("id") int catId) {
        String key = "get_expand_course_" + pageIndex + "_id" + catId;

        ApiResponse<ExpandCourse> res;
        try {
            res = api.getExpandCourse(pageIndex, pageSize, catId);
            // Only page 1 is written, so later pages are always fetched from the network.
            if (pageIndex == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageIndex == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }

    /**
     * Not paged, so every successful read is stored and replaces the previous copy for that user.
     */
    @Override
    @GET("/api/address2.php?act=list")
    public ApiResponse<Address> getAddress(@Query("uid") int userId) {
        // Example: userId 42 gives "get_address_id42", with no separator between "id" and the
        // number.
        String key = "get_address_id" + userId;

        ApiResponse<Address> res;
        try {
            res = api.getAddress(userId);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            res = ApiCacheTool.getCachedResult(key);
            if (res == null)
                throw e;
        }
        return res;
    }

    /**
     * Seven values forwarded in order. Nothing is cached, so getThinks page 1 offline shows the
     * list as last fetched.
     */
    @Override
    @FormUrlEncoded
    @POST("/android_service.ashx?action=notes_post")
    public ApiResponse<Think> publishThinking(@Field("id") int courid,
                                              @Field("uid") int uid,
                                              @Field("sid") int secid,
                                              @Field("times") int times,
                                              @Field("intro") String content,
                                              @Field("isopen") int open,
                                              @Field("t") int timestamp) {
        return api.publishThinking(courid, uid, secid, times, content, open, timestamp);
    }

    /**
     * id is an int while thinkId and parentId are Strings. All are forwarded in declaration order.
     */
    @Override
    @FormUrlEncoded
    @POST("/android_service.ashx?action=notes_post")
    public ApiResponse<Void> publishThinkComment(@Field("id") int id,
                                                 @Field("sid") String thinkId,
                                                 @Field("parentid") String parentId,
                                                 @Field("intro") String content,
                                                 @Field("uid") int uid,
                                                 @Field("t") int timestamp) {
        return api.publishThinkComment(id, thinkId, parentId, content, uid, timestamp);
    }

    /**
     * Pass-through. getLikeKnowledge's stored page 1 is not refreshed by this call.
     */
    @Override
    @FormUrlEncoded
    @POST("/android_service.ashx?action=user_fav_kb")
    public ApiResponse<Void> likeBasicKnowledge(@Field("uid") int uid, @Field("id") int bkId) {
        return api.likeBasicKnowledge(uid, bkId);
    }

    /**
     * Forwarded with uid, course id and section id in that order.
     */
    @Override
    @FormUrlEncoded
    @POST("/android_service.ashx?action=fav_sec")
    public ApiResponse<Void> likeSection(@Field("uid") int uid,
                                         @Field("id") int courId,
                                         @Field("sid") int secId) {
        return api.likeSection(uid, courId, secId);
    }

    /**
     * Not paged, so every successful response is stored.
     */
    @Override
    @GET("/android_service_ex.ashx?action=fav_read")
    public ApiResponse<SectionLike> getLikeSections(
            @Query("uid") int uid,
            @Query("id") int courId) {
        // Example: uid 5 and course 8 give "fav_read_uid_5_course_8". Each user and course pair
        // has its own entry.
        String key = "fav_read_uid_" + uid + "_course_" + courId;

        ApiResponse<SectionLike> res;
        try {
            res = api.getLikeSections(uid, courId);
            ApiCacheTool.saveResultToCache(key, res);
        } catch (RetrofitError e) {
            res = ApiCacheTool.getCachedResult(key);
            if (res == null) throw e;
        }

        return res;
    }

    /**
     * Likes are cached per user, first page only.
     */
    @Override
    @GET("/android_service.ashx?action=read_knowledge_user")
    public ApiResponse<Knowledge> getLikeKnowledge(
            @Query("uid") int uid,
            @Query("p") int pageIndex,
            @Query("pagesize") int pageSize) {
        // The %d conversions format both ints in decimal. Example: uid 5, page 1 gives
        // "read_knowledge_user_uid_5_page_1".
        String key = String.format("read_knowledge_user_uid_%d_page_%d",
                uid, pageIndex);

        ApiResponse<Knowledge> res;
        try {
            res = api.getLikeKnowledge(uid, pageIndex, pageSize);
            if (pageIndex == 1) {
                ApiCacheTool.saveResultToCache(key, res);
            }
        } catch (RetrofitError e) {
            // A page 1 miss rethrows. Unlike getBasicKnowledges, this method does not hand back an
            // empty cache result.
            if (pageIndex == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null) throw e;
            } else throw e;
        }

        return res;
    }

    /**
     * Not cached. Offline, the config read fails with the raw service's RetrofitError.
     */
    @Override
    @GET("/api/index2.php?act=config")
    public ApiResponse<Config> getConfig() {
        return api.getConfig();
    }

    /**
     * Forwarded with the uid only. No cache entry exists for this data.
     */
    @Override
    @GET("/api/index2.php?act=yongjin")
    public ApiResponse<Yongjin> getYongjin(@Query("uid")int uid){
        return api.getYongjin(uid);
    }

    /**
     * Uses one fixed key, "rec_catalogs", since the call takes no arguments.
     */
    @Override
    @GET("/android_service.ashx?action=rec_catalogs")
    public ApiResponse<App> getApps() {
        ApiResponse<App> res;
        try {
            res = api.getApps();
            ApiCacheTool.saveResultToCache("rec_catalogs", res);
        }catch (RetrofitError e){
            res = ApiCacheTool.getCachedResult("rec_catalogs");
            // An empty cache rethrows the original error rather than returning null.
            if (res == null)
                throw e;
        }
        return res;
    }

    /**
     * Forwarded as a blocking call. The answer carries no payload type and is not stored.
     */
    @Override
    @FormUrlEncoded
    @POST("/android_service.ashx?action=user_is_buy")
    public ApiResponse<Void> checkUserIsBuyCourse(@Field("uid") int uid, @Field("id") int courId) {
        return api.checkUserIsBuyCourse(uid, courId);
    }

    /**
     * Async twin of checkUserIsBuyCourse. The outcome arrives through cb, and nothing is cached.
     */
    @Override
    @GET("/android_service.ashx?action=user_is_buy")
    public void checkUserIsBuyCourseAsync(@Query("uid") int uid, @Query("id") int courId,
                                          Callback<ApiResponse<Void>> cb) {
        api.checkUserIsBuyCourseAsync(uid, courId, cb);
    }

    /**
     * Callback-based purchase. The raw service reports success or failure through cb.
     */
    @Override
    @FormUrlEncoded
    @POST("/android_service.ashx?action=buy_courses")
    public void buyCourseAsync(@Field("uid") int uid, @Field("id") int courId,
                               Callback<ApiResponse<Void>> cb) {
        api.buyCourseAsync(uid, courId, cb);
    }

    /**
     * Uses the fixed key "get_basic_catalogs_".
     */
    @Override
    @GET("/android_service.ashx?action=read_knowledge")
    public ApiResponse<Catalog> getCatalogs() {
        ApiResponse<Catalog> res;
        try {
            res = api.getCatalogs();
            ApiCacheTool.saveResultToCache("get_basic_catalogs_", res);
        } catch(RetrofitError e) {
            // There is no null check here. Offline with nothing stored, the method returns
            // whatever the cache gives instead of throwing, so callers must handle that value.
            res = ApiCacheTool.getCachedResult("get_basic_catalogs_");
        }
        return res;
    }
    /**
     * The key holds the page and the value sent as uid, for example "get_orderspinglun_1_id7". The
     * two filter values are left out. Arguments are forwarded by position.
     */
    @Override
    @GET("/api/baihe.php?act=orderspinglunlist")
    public ApiResponse<OrdersPinglun> getOrdersPinglun(@Query("p") int pageNum,
                                                       @Query("PageSize") int pageSize,
                                                       @Query("flag") int flag,
                                                       @Query("uid") int uid,
                                                       @Query("ztype")int ztype){
        String key = "get_orderspinglun_" + pageNum + "_id" + uid;

        ApiResponse<OrdersPinglun> res;
        try {
            res = api.getOrdersPinglun(pageNum,pageSize,flag, uid,ztype);
            // Only page 1 is saved, and flag and ztype are not in the key, so one stored page
            // serves every flag and ztype combination for that uid.
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * Same scheme as getOrdersPinglun, with the prefix "get_orderspinglun2_". flag and ztype are
     * not in the key, so page 1 for uid 7 is "get_orderspinglun2_1_id7" for every flag.
     */
    @Override
    @GET("/api/baihe.php?act=orderspinglunlist2")
    public ApiResponse<OrdersPinglun> getOrdersPinglun2(@Query("p") int pageNum,
                                                        @Query("PageSize") int pageSize,
                                                        @Query("flag") int flag,
                                                        @Query("uid") int uid,
                                                        @Query("ztype")int ztype){
        String key = "get_orderspinglun2_" + pageNum + "_id" + uid;

        ApiResponse<OrdersPinglun> res;
        try {
            res = api.getOrdersPinglun2(pageNum,pageSize,flag, uid,ztype);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }

    /**
     * Paged read keyed by page and uid, for example "get_ordersxm_1_id7". flag and ztype are sent
     * but not keyed.
     */
    @Override
    @GET("/api/tuan2.php?act=ordersxmlist")
    public ApiResponse<Ordersxm> getOrdersxm(@Query("p") int pageNum,
                                                    @Query("PageSize") int pageSize,
                                                    @Query("flag") int flag,
                                                    @Query("uid") int uid,
                                                    @Query("ztype")int ztype){
        String key = "get_ordersxm_" + pageNum + "_id" + uid;

        ApiResponse<Ordersxm> res;
        try {
            res = api.getOrdersxm(pageNum,pageSize,flag, uid,ztype);
            // Later pages are fetched but never stored, so they need the network.
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }

    /**
     * Unlike most paged reads here, the key also takes gid. Example: page 1, uid 7, gid 3 gives
     * "get_shangkan_1_id7_gid3". flag is not included.
     */
    @Override
    @GET("/api/tuan2.php?act=listshangkan")
    public ApiResponse<Shangkan>  getShangkan(@Query("p") int pageNum,
                                              @Query("PageSize") int pageSize,
                                              @Query("flag") int flag,
                                              @Query("uid") int uid,
                                              @Query("gid")int gid){
        String key = "get_shangkan_" + pageNum + "_id" + uid + "_gid"+gid;

        ApiResponse<Shangkan> res;
        try {
            res = api.getShangkan(pageNum,pageSize,flag, uid,gid);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }

    /**
     * Four parameters, with no ztype. The key is "get_sorders_<page>_id<uid>", and flag is left
     * out.
     */
    @Override
    @GET("/api/tuan2.php?act=yuyueslist2")
    public ApiResponse<Orders> getSOrders(@Query("p") int pageNum,
                                             @Query("PageSize") int pageSize,
                                             @Query("flag") int flag,
                                             @Query("uid") int uid){
        String key = "get_sorders_" + pageNum + "_id" + uid;

        ApiResponse<Orders> res;
        try {
            res = api.getSOrders(pageNum,pageSize,flag, uid);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }

    /**
     * Example: page 1 for uid 7 gives "get_orders_1_id7" whatever the flag and ztype, so switching
     * between flag tabs offline shows the same stored page.
     */
    @Override
    @GET("/api/baihe.php?act=orderslist")
    public ApiResponse<Orders> getOrders(@Query("p") int pageNum,
                                         @Query("PageSize") int pageSize,
                                         @Query("flag") int flag,
                                         @Query("uid") int uid,
                                         @Query("ztype")int ztype){
        String key = "get_orders_" + pageNum + "_id" + uid;

        ApiResponse<Orders> res;
        try {
            // The arguments are forwarded by position.
            res = api.getOrders(pageNum,pageSize,flag, uid,ztype);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                // On a page 1 miss the error is rethrown, and pages after 1 rethrow without
                // looking at the cache.
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }

    /**
     * Same scheme with the prefix "get_Mddanorders_". The capital M makes it a separate key from
     * any lowercase prefix.
     */
    @Override
    @GET("/api/baihe.php?act=Mddanorderslist")
    public ApiResponse<Orders> getMddanOrders(@Query("p") int pageNum,
                                         @Query("PageSize") int pageSize,
                                         @Query("flag") int flag,
                                         @Query("uid") int uid,
                                         @Query("ztype")int ztype){
        String key = "get_Mddanorders_" + pageNum + "_id" + uid;

        ApiResponse<Orders> res;
        try {
            res = api.getMddanOrders(pageNum,pageSize,flag, uid,ztype);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }


    /**
     * Paged list keyed "get_tcorders_<page>_id<uid>". flag and ztype are not in the key.
     */
    @Override
    @GET("/api/baihe.php?act=tcorderslist")
    public ApiResponse<TcOrders> getTcOrders(@Query("p") int pageNum,
                                             @Query("PageSize") int pageSize,
                                             @Query("flag") int flag,
                                             @Query("uid") int uid,
                                             @Query("ztype")int ztype){
        String key = "get_tcorders_" + pageNum + "_id" + uid;

        ApiResponse<TcOrders> res;
        try {
            res = api.getTcOrders(pageNum,pageSize,flag, uid,ztype);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * Same as getTcOrders with the prefix "get_mdtcorders_", so the two lists keep separate page 1
     * copies.
     */
    @Override
    @GET("/api/baihe.php?act=mdtcorderslist")
    public ApiResponse<TcOrders> getMdTcOrders(@Query("p") int pageNum,
                                             @Query("PageSize") int pageSize,
                                             @Query("flag") int flag,
                                             @Query("uid") int uid,
                                             @Query("ztype")int ztype){
        String key = "get_mdtcorders_" + pageNum + "_id" + uid;

        ApiResponse<TcOrders> res;
        try {
            res = api.getMdTcOrders(pageNum,pageSize,flag, uid,ztype);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }

    /**
     * Paged list under "get_rushorders_<page>_id<uid>". The detail overload adds "detail_", so
     * they do not collide.
     */
    @Override
    @GET("/api/baihe.php?act=rushorderslist")
    public ApiResponse<Orders> getRushOrders(@Query("p") int pageNum,
                                         @Query("PageSize") int pageSize,
                                         @Query("flag") int flag,
                                         @Query("uid") int uid,
                                         @Query("ztype")int ztype){
        String key = "get_rushorders_" + pageNum + "_id" + uid;

        ApiResponse<Orders> res;
        try {
            res = api.getRushOrders(pageNum,pageSize,flag, uid,ztype);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }

    /**
     * Prefix "get_mdrushorders_". flag and ztype are sent but left out of the key.
     */
    @Override
    @GET("/api/baihe.php?act=mdrushorderslist")
    public ApiResponse<Orders> getMdRushOrders(@Query("p") int pageNum,
                                             @Query("PageSize") int pageSize,
                                             @Query("flag") int flag,
                                             @Query("uid") int uid,
                                             @Query("ztype")int ztype){
        String key = "get_mdrushorders_" + pageNum + "_id" + uid;

        ApiResponse<Orders> res;
        try {
            res = api.getMdRushOrders(pageNum,pageSize,flag, uid,ztype);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * Paged list keyed by page and uid. flag is not in the key.
     */
    @Override
    @GET("/api/tuan2.php?act=tixianlist")
    public ApiResponse<Tixian> getTixian(@Query("p") int pageNum,
                                             @Query("PageSize") int pageSize,
                                             @Query("flag") int flag,
                                             @Query("uid") int uid){
        String key = "get_tixian_" + pageNum + "_id" + uid;

        ApiResponse<Tixian> res;
        try {
            res = api.getTixian(pageNum,pageSize,flag, uid);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }

    @Override
    @GET("/api/tuan2.php?act=myyouhui")
    public ApiResponse<Youhui> getYouhuiMy(@Query("p") int pageNum,
                                         @Query("PageSize") int pageSize,
                                         @Query("uid") int uid,
                                         @Query("flag") int flag,
                                         @Query("leibie") String leibie){
        // The key is built from uid and leibie under its own "get_youhui_my_" prefix, so it never
        // shares a page-1 slot with another user's list or with getYouhui. A null leibie becomes
        // the text "null" in the key.
        String key = "get_youhui_my_" + pageNum + "_id" + uid + "_" + leibie;

        ApiResponse<Youhui> res;
        try {
            // Here uid comes before flag in the argument list, the reverse of the order lists such
            // as getOrders use, so the order must match the raw service's declaration.
            res = api.getYouhuiMy(pageNum,pageSize, uid,flag,leibie);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    @Override
    @GET("/api/tuan2.php?act=myhongbao")
    public ApiResponse<Hongbao> getHongbaoMy(@Query("p") int pageNum,
                                           @Query("PageSize") int pageSize,
                                           @Query("uid") int uid,
                                           @Query("flag") int flag,
                                           @Query("leibie") String leibie){
        // As in getYouhuiMy, the key holds uid and leibie, so another user's list never fills it.
        String key = "get_hongbao_" + pageNum + "_id" + uid + "_" + leibie;

        ApiResponse<Hongbao> res;
        try {
            // uid and flag are passed in the same order as in getYouhuiMy.
            res = api.getHongbaoMy(pageNum,pageSize, uid,flag,leibie);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * flag and f are sent but not keyed. Example: page 1 for uid 7 gives "get_qianbao_1_id7" for
     * any flag and f.
     */
    @Override
    @GET("/api/tuan2.php?act=myqianbao")
    public ApiResponse<Qianbao> getQianbaoMy(@Query("p") int pageNum,
                                           @Query("PageSize") int pageSize,
                                           @Query("uid") int uid,
                                           @Query("flag") int flag,
                                           @Query("f") int f){
        String key = "get_qianbao_" + pageNum + "_id" + uid;

        ApiResponse<Qianbao> res;
        try {
            res = api.getQianbaoMy(pageNum,pageSize, uid,flag,f);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * year is not part of the key. Page 1 for one year and page 1 for another both write
     * "get_qianbaot_<1>_id<uid>", so offline the last year fetched is returned for any year asked.
     */
    @Override
    @GET("/api/tuan2.php?act=myqianbaot")
    public ApiResponse<Qianbao> getQianbaoT(@Query("p") int pageNum,
                                             @Query("PageSize") int pageSize,
                                             @Query("uid") int uid,
                                             @Query("flag") int flag,
                                             @Query("f") int f,
                                             @Query("year") String year){
        String key = "get_qianbaot_" + pageNum + "_id" + uid;

        ApiResponse<Qianbao> res;
        try {
            res = api.getQianbaoT(pageNum,pageSize, uid,flag,f,year);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * The catch only rethrows. Comments are not cached, so this list needs the network on every
     * page.
     */
    @Override
    @GET("/api/tuan2.php?act=mypinglun")
    public ApiResponse<Pinglun> getPinglun(@Query("p") int pageNum,
                                               @Query("PageSize") int pageSize,
                                               @Query("uid") int uid,
                                               @Query("sid") int sid,
                                                @Query("stype") int stype){
        ApiResponse<Pinglun> res;
        try {
            res = api.getPinglun(pageNum,pageSize, uid,sid,stype);
        } catch(RetrofitError e) {
            throw e;
        }
        return res;
    }
    /**
     * Page 1 is keyed by page and uid as "get_cang_<page>_id<uid>".
     */
    @Override
    @GET("/api/tuan2.php?act=mycang")
    public ApiResponse<Cang> getCang(@Query("p") int pageNum,
                                           @Query("PageSize") int pageSize,
                                           @Query("uid") int uid){
        String key = "get_cang_" + pageNum + "_id" + uid;

        ApiResponse<Cang> res;
        try {
            res = api.getCang(pageNum,pageSize, uid);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * The key holds only the page and cid. Keyword, location, sort and the other filters are left
     * out. Example: page 1, cid 3 gives "get_product_1_3_id". The baihe listproduct overload below
     * builds this same key, so offline either one can return the page last saved by the other.
     */
    @Override
    @GET("/api/tuan2.php?act=list")
    public ApiResponse<Product> getProduct(@Query("p") int pageNum,
                                           @Query("PageSize") int pageSize,
                                           @Query("sid") int sid,
                                           @Query("cid") int cid,
                                           @Query("k") String K,
                                           @Query("uid") int uid,
                                           @Query("flag") int flag,
                                           @Query("latitude") String lat,
                                           @Query("lontitude") String lon,
                                           @Query("mkey") String mkey,
                                           @Query("mprice") int mprice,
                                           @Query("morder") int morder,
                                           @Query("c") String protype
                                          ){
        String key = "get_product_" + pageNum + "_"+cid+"_id" ;

        ApiResponse<Product> res;
        try {
            res = api.getProduct(pageNum,pageSize,sid,cid,K,uid,flag,lat,lon,mkey,mprice,morder,protype);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * Two parameters map to the query name "p": the int pageNum and the String p. Both are
     * forwarded by position.
     */
    @Override
    @GET("/api/baihe.php?act=listproduct")
    public ApiResponse<Product> getProduct(@Query("p") int pageNum,
                                           @Query("PageSize") int pageSize,
                                           @Query("sid") int sid,
                                           @Query("cid") int cid,
                                           @Query("mendianid") int mdid,
                                           @Query("pkid") int pkid,
                                           @Query("k") String K,
                                           @Query("flag") int flag,
                                           @Query("s") String s,
                                           @Query("c") String c,
                                           @Query("p") String p,
                                           @Query("cn") String cn)
    {
        // Same key format as the tuan2 list overload above, so the two share one page 1 entry per
        // cid.
        String key = "get_product_" + pageNum + "_"+cid+"_id" ;

        ApiResponse<Product> res;
        try {
            res = api.getProduct(pageNum,pageSize,sid,cid,mdid,pkid,K,flag,s,c,p,cn);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * Prefix "get_product2_". tid, mdid and the other filters are not in the key. Example: page 1,
     * cid 3 gives "get_product2_1_3_id".
     */
    @Override
    @GET("/api/baihe.php?act=listproduct2")
    public ApiResponse<Product> getProduct2(@Query("p") int pageNum,
                                           @Query("PageSize") int pageSize,
                                           @Query("sid") int sid,
                                           @Query("cid") int cid,
                                           @Query("mendianid") int mdid,
                                           @Query("pkid") int pkid,
                                           @Query("k") String K,
                                           @Query("flag") int flag,
                                            @Query("tid") int tid
                                            )
    {
        String key = "get_product2_" + pageNum + "_"+cid+"_id" ;

        ApiResponse<Product> res;
        try {
            res = api.getProduct2(pageNum,pageSize,sid,cid,mdid,pkid,K,flag,tid);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * Keyed by page and uid, for example "get_productcang_1_7_id". flag is not included.
     */
    @Override
    @GET("/api/baihe.php?act=listproductcang")
    public ApiResponse<Product> getProductcang(@Query("p") int pageNum,
                                             @Query("PageSize") int pageSize,
                                             @Query("uid") int uid,
                                            @Query("flag") int flag
                                           ){
        String key = "get_productcang_" + pageNum + "_"+uid+"_id" ;

        ApiResponse<Product> res;
        try {
            res = api.getProductcang(pageNum,pageSize,uid,flag);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * The key has an empty slot where the product lists put cid. Example: page 1 gives
     * "get_product_1__id". Because an int cid always puts digits between those underscores, this
     * key cannot equal a product list key. type is not in the key.
     */
    @Override
    @GET("/api/baihe.php?act=Rush")
    public ApiResponse<Product> getRush(@Query("p") int pageNum,
                                             @Query("PageSize") int pageSize,
                                             @Query("type") int type
                                           ){
        String key = "get_product_" + pageNum + "__id" ;

        ApiResponse<Product> res;
        try {
            res = api.getRush(pageNum,pageSize,type);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * Only page and cid form the key, for example "get_guanggao_1_3_id". Location, keyword and
     * ggfl are sent but not keyed.
     */
    @Override
    @GET("/api/tuan2.php?act=listguanggao")
    public ApiResponse<Guanggao> getGuanggao(@Query("p") int pageNum,
                                          @Query("PageSize") int pageSize,
                                          @Query("sid") int sid,
                                          @Query("cid") int cid,
                                          @Query("k") String K,
                                          @Query("uid") int uid,
                                          @Query("flag") int flag,
                                          @Query("latitude") String lat,
                                          @Query("lontitude") String lon,
                                          @Query("ggfl") String ggfl
    ){
        String key = "get_guanggao_" + pageNum + "_"+cid+"_id" ;

        ApiResponse<Guanggao> res;
        try {
            res = api.getGuanggao(pageNum,pageSize,sid,cid,K,uid,flag,lat,lon,ggfl);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }

    /**
     * Not paged. The key uses flag only, for example "get_product_hot_2_id", so offline one stored
     * copy serves every mdid and cid.
     */
    @Override
    @GET("/api/baihe.php?act=listproducthot")
    public ApiResponse<ProductHot> getProducthot(@Query("flag") int flag,
                                                   @Query("mendianid") int mdid,
                                                @Query("cid") int cid){
        String key = "get_product_hot_" +flag+"_id" ;

        ApiResponse<ProductHot> res;
        try {
            res = api.getProducthot(flag,mdid,cid);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            // No null check. With nothing stored, the method returns the cache's answer instead of
            // throwing.
            res = ApiCacheTool.getCachedResult(key);
        }
        return res;
    }
    /**
     * Keyed by flag alone, as "get_rush_hot_<flag>_id". mdid and cid do not take part.
     */
    @Override
    @GET("/api/baihe.php?act=listrushhot")
    public ApiResponse<Product> getRushhot(@Query("flag") int flag,
                                           @Query("mendianid") int mdid,
                                           @Query("cid") int cid){
        String key = "get_rush_hot_" +flag+"_id" ;

        ApiResponse<Product> res;
        try {
            res = api.getRushhot(flag,mdid,cid);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            // As in getProducthot, a miss returns the cache's answer without rethrowing.
            res = ApiCacheTool.getCachedResult(key);
        }
        return res;
    }

    /**
     * Keyed by uid alone. mdid is sent but not keyed.
     */
    @Override
    @GET("/api/tuan2.php?act=listcanghot")
    public ApiResponse<Product> getCanghot(@Query("uid") int uid,
                                           @Query("mendianid") int mdid){
        String key = "get_cang_hot_" +uid+"_id" ;

        ApiResponse<Product> res;
        try {
            res = api.getCanghot(uid,mdid);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            // No rethrow on a miss, so offline with nothing stored the caller receives the cache's
            // answer.
            res = ApiCacheTool.getCachedResult(key);
        }
        return res;
    }

    /**
     * Same argument list as the tuan2 getProduct overload, but under the prefix "get_chanpin_".
     * Example: page 1, cid 3 gives "get_chanpin_1_3_id".
     */
    @Override
    @GET("/api/tuan2.php?act=listchanpin")
    public ApiResponse<Product> getChanpin(@Query("p") int pageNum,
                                           @Query("PageSize") int pageSize,
                                           @Query("sid") int sid,
                                           @Query("cid") int cid,
                                           @Query("k") String K,
                                           @Query("uid") int uid,
                                           @Query("flag") int flag,
                                           @Query("latitude") String lat,
                                           @Query("lontitude") String lon,
                                           @Query("mkey") String mkey,
                                           @Query("mprice") int mprice,
                                           @Query("morder") int morder,
                                           @Query("c") String protype
    ){
        String key = "get_chanpin_" + pageNum + "_"+cid+"_id" ;

        ApiResponse<Product> res;
        try {
            res = api.getChanpin(pageNum,pageSize,sid,cid,K,uid,flag,lat,lon,mkey,mprice,morder,protype);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * Keyed by page and sid. getYouhuiMy uses its own "get_youhui_my_" prefix, so the two never meet.
     */
    @Override
    @GET("/api/tuan2.php?act=youhuilist")
    public ApiResponse<Youhui> getYouhui(@Query("p") int pageNum,
                                           @Query("PageSize") int pageSize,
                                           @Query("sid") int sid,
                                           @Query("cid") int cid,
                                           @Query("k") String K,
                                            @Query("mkey") String mkey,
                                            @Query("mprice") int mprice,
                                           @Query("morder") int morder,

                                           @Query("uid") int uid,
                                           @Query("c") String protype
                                ){
        // Example: page 1 for sid 2 gives "get_youhui_1_id2". cid, keyword, sort and uid are sent
        // but not keyed.
        String key = "get_youhui_" + pageNum + "_id" + sid;

        ApiResponse<Youhui> res;
        try {
            res = api.getYouhui(pageNum,pageSize,sid,cid,K,mkey,mprice,morder,uid,protype);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * Keyed by page and catId, for example "get_shang_1_id3". stype, location and the sort values
     * are left out.
     */
    @Override
    @GET("/api/tuan2.php?act=listshang")
    public ApiResponse<Shang> getShang(@Query("p") int pageNum,
                                       @Query("PageSize") int pageSize,
                                       @Query("cid") int catId,
                                       @Query("stype") int stype,
                                       @Query("k") String K,
                                       @Query("uid") int uid,
                                       @Query("latitude") String lat,
                                       @Query("lontitude") String lon,
                                       @Query("mkey") String mkey,
                                       @Query("mprice") int mprice,
                                       @Query("morder") int morder,
                                       @Query("c") String protype
    ){
        String key = "get_shang_" + pageNum + "_id" + catId;

        ApiResponse<Shang> res;
        try {
            res = api.getShang(pageNum,pageSize,catId,stype,K,uid,lat,lon,mkey,mprice,morder,protype);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }

    /**
     * Keyed by page and catId. The keyword is left out, so a page 1 search result overwrites the
     * plain page 1 copy for that category.
     */
    @Override
    @GET("/api/news2.php?act=newslist")
    public ApiResponse<News> getNews(@Query("p") int pageNum,
                                         @Query("PageSize") int pageSize,
                                         @Query("cid") int catId,
                                         @Query("k") String keyword,

                                         @Query("c") String c
                                     ){
        String key = "get_news_" + pageNum + "_id" + catId;

        ApiResponse<News> res;
        try {
            res = api.getNews(pageNum,pageSize,catId,keyword,c);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }

    /**
     * Keyed by page and uid. k and c are sent but not keyed, so a filtered page 1 replaces the
     * unfiltered one.
     */
    @Override
    @GET("/api/tuan2.php?act=xiangmulist")
    public ApiResponse<Xiangmu> getXiangmu(@Query("p") int pageNum,
                                     @Query("PageSize") int pageSize,
                                     @Query("uid") int uid,
                                     @Query("k") String k,
                                           @Query("c") String c
                                    ){
        String key = "get_xiangmu_" + pageNum + "_id" + uid;

        ApiResponse<Xiangmu> res;
        try {
            res = api.getXiangmu(pageNum,pageSize,uid,k,c);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }

    /**
     * Keyed "get_youhuiquan_<page>_id<uid>". k and c are not included.
     */
    @Override
    @GET("/api/baihe.php?act=youhuiquanlist")
    public ApiResponse<Youhuiquan> getYouhuiquan(@Query("p") int pageNum,
                                           @Query("PageSize") int pageSize,
                                           @Query("uid") int uid,
                                           @Query("k") String k,
                                           @Query("c") String c
    ){
        String key = "get_youhuiquan_" + pageNum + "_id" + uid;

        ApiResponse<Youhuiquan> res;
        try {
            res = api.getYouhuiquan(pageNum,pageSize,uid,k,c);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * mdid is sent but not keyed. Page 1 for uid 7 is "get_Taocan_1_id7" for any store.
     */
    @Override
    @GET("/api/baihe.php?act=taocanlist")
    public ApiResponse<Taocan> getTaocan(@Query("p") int pageNum,
                                                 @Query("PageSize") int pageSize,
                                                 @Query("uid") int uid,
                                                 @Query("k") String k,
                                                 @Query("c") String c,
                                                 @Query("mendianid") int mdid
    ){
        String key = "get_Taocan_" + pageNum + "_id" + uid;

        ApiResponse<Taocan> res;
        try {
            res = api.getTaocan(pageNum,pageSize,uid,k,c,mdid);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * tid, price and mdid are left out of the key, so one stored page 1 per uid serves every
     * package id.
     */
    @Override
    @GET("/api/baihe.php?act=taocanxqlist")
    public ApiResponse<Taocanxq> getTaocanxq(@Query("p") int pageNum,
                                         @Query("PageSize") int pageSize,
                                         @Query("uid") int uid,
                                         @Query("tid") int tid,
                                         @Query("price") String price,
                                         @Query("mid") int mdid
    ){
        String key = "get_Taocanxq_" + pageNum + "_id" + uid;

        ApiResponse<Taocanxq> res;
        try {
            res = api.getTaocanxq(pageNum,pageSize,uid,tid,price,mdid);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * Not paged. Every success is stored per uid, as in "get_ingclass_7".
     */
    @Override
    @GET("/api/baihe.php?act=ingclass")
    public ApiResponse<Leibie_i> getingclass(@Query("uid") int uid){
        String key = "get_ingclass_" + uid;

        ApiResponse<Leibie_i> res;
        try {
            res = api.getingclass(uid);
            ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            // A miss returns the cache's answer rather than rethrowing.
            res = ApiCacheTool.getCachedResult(key);
        }
        return res;
    }
    /**
     * Uses the fixed key "get_singlist_". classid is not in it, so offline the list saved for the
     * last classid is returned for any classid.
     */
    @Override
    @GET("/api/baihe.php?act=singlist")
    public ApiResponse<Sing> getsinglist(@Query("classid") int classid){
        ApiResponse<Sing> res;
        try {
            res = api.getsinglist(classid);
            ApiCacheTool.saveResultToCache("get_singlist_", res);
        } catch(RetrofitError e) {
            // No null check. An empty cache yields the cache's answer, not an error.
            res = ApiCacheTool.getCachedResult("get_singlist_");
        }
        return res;
    }
    /**
     * Keyed by page and uid. postCheliang does not clear this entry, so offline a newly added
     * vehicle is missing until an online read.
     */
    @Override
    @GET("/api/tuan2.php?act=chelianglist")
    public ApiResponse<Cheliang> getCheliang(@Query("p") int pageNum,
                                         @Query("PageSize") int pageSize,
                                         @Query("uid") int uid,
                                         @Query("k") String k,
                                         @Query("c") String c
    ){
        String key = "get_cheliang_" + pageNum + "_id" + uid;

        ApiResponse<Cheliang> res;
        try {
            res = api.getCheliang(pageNum,pageSize,uid,k,c);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * Keyed "get_jilu_<page>_id<uid>". k and c are not part of it.
     */
    @Override
    @GET("/api/tuan2.php?act=jilulist")
    public ApiResponse<Jilu> getJilu(@Query("p") int pageNum,
                                         @Query("PageSize") int pageSize,
                                         @Query("uid") int uid,
                                         @Query("k") String k,
                                         @Query("c") String c
    ){
        String key = "get_jilu_" + pageNum + "_id" + uid;

        ApiResponse<Jilu> res;
        try {
            res = api.getJilu(pageNum,pageSize,uid,k,c);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * Keyed by page and cid. The keyword is left out of the key.
     */
    @Override
    @GET("/api/tuan2.php?act=wendalist")
    public ApiResponse<Wenda> getWenda(@Query("p") int pageNum,
                                     @Query("PageSize") int pageSize,
                                     @Query("cid") int cid,
                                     @Query("k") String keyword,
                                       @Query("c") String c
    ){
        String key = "get_wenda_" + pageNum + "_id" + cid;

        ApiResponse<Wenda> res;
        try {
            res = api.getWenda(pageNum,pageSize,cid,keyword,c);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * Keyed by page and uid, for example "get_integral_1_id7".
     */
    @Override
    @GET("/api/tuan2.php?act=integrallist")
    public ApiResponse<Integral> getIntegral(@Query("p") int pageNum,
                                           @Query("PageSize") int pageSize,
                                           @Query("uid") int uid,
                                           @Query("k") String keyword,
                                             @Query("c") String c
    ){
        String key = "get_integral_" + pageNum + "_id" + uid;

        ApiResponse<Integral> res;
        try {
            res = api.getIntegral(pageNum,pageSize,uid,keyword,c);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }

    /**
     * Keyed by page and cid only. Location, flag, uid and the keyword are sent but not keyed, so
     * offline one stored page serves every location.
     */
    @Override
    @GET("/api/baihe.php?act=mendianlist")
    public ApiResponse<Mendian> getMendian(@Query("p") int pageNum,
                                                 @Query("PageSize") int pageSize,
                                                 @Query("cid") int cid,
                                                 @Query("k") String keyword,
                                                 @Query("c") String c,
                                                   @Query("flag") int flag,
                                                   @Query("uid") int uid,
                                                 @Query("latitude") String lat,
                                                 @Query("lontitude") String lon
    ){
        String key = "get_mendian_" + pageNum + "_id" + cid;

        ApiResponse<Mendian> res;
        try {
            res = api.getMendian(pageNum,pageSize,cid,keyword,c,flag,uid,lat,lon);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }
    /**
     * The prefix "get_chexians_" ends in "s", unlike the other list prefixes. Example: page 1, cid
     * 3 gives "get_chexians_1_id3".
     */
    @Override
    @GET("/api/news2.php?act=chexianlist")
    public ApiResponse<Chexian> getChexian(@Query("p") int pageNum,
                                           @Query("PageSize") int pageSize,
                                           @Query("cid") int cid,
                                           @Query("k") String keyword,
                                           @Query("c") String c
    ){
        String key = "get_chexians_" + pageNum + "_id" + cid;

        ApiResponse<Chexian> res;
        try {
            res = api.getChexian(pageNum,pageSize,cid,keyword,c);
            if (pageNum == 1)
                ApiCacheTool.saveResultToCache(key, res);
        } catch(RetrofitError e) {
            if (pageNum == 1) {
                res = ApiCacheTool.getCachedResult(key);
                if (res == null)
                    throw e;
            } else throw e;
        }
        return res;
    }

    /**
     * Deleting does not remove the "get_address_id<uid>" entry, so an offline getAddress can still
     * list the deleted address.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/address2.php?act=addressdel")
    public ApiResponse<Address> deladdress(@Field("id") int id){
        return api.deladdress(id);
    }
    /**
     * Five values forwarded in order. Nothing is cached.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/baihe.php?act=postPeisong")
    public ApiResponse<Common> postPeisong(@Field("fid") int fid, @Field("oid") int oid, @Field("title") String title, @Field("content") String content, @Field("uid") int uid){
        return api.postPeisong(fid, oid,title,content,uid);
    }
    /**
     * Same fields as postaddress, plus the address id last. The stored address list is not updated
     * by this call.
     */
    @Override
    @FormUrlEncoded
    @POST("/api/address2.php?act=addressmod")
    public ApiResponse<Address> postaddressmod(@Field("uname") String uname, @Field("mobile") String mobile, @Field("address") String address, @Field("address2") String address2, @Field("uid") int uid,@Field("id") int id){

        return api.postaddressmod(uname, mobile, address, address2, uid, id);
    }


}
