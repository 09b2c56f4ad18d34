// Stand-in for the app's API server (the host behind ApiClient.API_SERVER): answers the ApiService
// calls from in-memory state seeded from stubs/server/seed.json, each answer an ApiResponse in JSON.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The acts are keyed "script.act" ("baihe.listproduct", "android_service.read_notes"), since the
 * same act name means different things on different scripts (tuan2 list is products, baihe list
 * is addresses). An act nobody serves answers success false, "unknown act".
 */
public class ApiServer extends Store {

    /** Order states by flag, as the order holders read them (4: received, its products open to review). */
    private static final String[] STATES = {"待付款", "待发货", "待收货", "已完成", "待评价", "已退单"};
    /** delorder's flag picks the table: 1 product orders, 2 flash-sale orders, 3 package orders. */
    private static final String[] ORDERS = {"orders", "orders", "rushorders", "tcorders"};

    /** A multipart part's header: its name, and the file name of a file part. */
    private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");

    private final Map<String, Function<Req, JsonObject>> acts = new HashMap<>();
    private HttpServer http;
    private static ApiServer last;

    public static ApiServer start(int port) {
        ApiServer s = new ApiServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext("/", s::handle);
        s.http.createContext("/api/upload.php", s::upload);
        s.http.createContext("/uppic/", s::file);
        s.http.createContext("/upfile/", s::file);
        s.http.start();
        return last = s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The rows a table of the last stand-in started now holds, for a test to read what a call left. */
    public static List<JsonObject> rows(String table) {
        synchronized (last) {
            return new ArrayList<>(last.t(table));
        }
    }

    /** Adds a row to a table of the last stand-in started, as data that came from elsewhere. */
    public static void seed(String table, JsonObject row) {
        synchronized (last) {
            last.add(table, row);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    private void handle(HttpExchange x) throws IOException {
        Map<String, String> m = new HashMap<>();
        parse(x.getRequestURI().getRawQuery(), m);
        parse(new String(x.getRequestBody().readAllBytes(), UTF_8), m);
        Req q = new Req(m);
        String path = x.getRequestURI().getPath();
        String act = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\..*", "") + "."
                + (q.has("act") ? q.s("act") : q.s("action"));
        JsonObject out;
        synchronized (this) {
            Function<Req, JsonObject> f = acts.get(act);
            try {
                out = f == null ? fail("unknown act") : f.apply(q);
            } catch (RuntimeException e) {
                out = fail(e.toString());
            }
        }
        send(x, 200, out.toString().getBytes(UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange x, int status, byte[] body, String type) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        x.getResponseBody().write(body);
        x.close();
    }

    /**
     * A picture upload, multipart/form-data: the part "file" is kept under a new name (its file
     * name's extension), which answers as ary[0]. With uid, it becomes that user's avatar (pic).
     */
    private void upload(HttpExchange x) throws IOException {
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(x.getRequestBody().readAllBytes(), ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        byte[] pic = null;
        String ext = ".jpg";
        for (String part : body.split(Pattern.quote("--" + type.replaceFirst(".*boundary=", "")))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = PART.matcher(part.substring(0, Math.max(0, head)));
            if (head < 0 || !name.find()) continue;
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2)); // less the CRLF before the boundary
            if (name.group(3) == null) {
                fields.put(name.group(1), new String(content.getBytes(ISO_8859_1), UTF_8));
            } else if (name.group(1).equals("file")) {
                pic = content.getBytes(ISO_8859_1);
                ext = name.group(3).contains(".") ? name.group(3).substring(name.group(3).lastIndexOf('.')) : ext;
            }
        }
        Req q = new Req(fields);
        JsonObject out;
        synchronized (this) {
            JsonObject u = find("users", q.i("uid"));
            if (pic == null || pic.length == 0) {
                out = fail("请选择图片");
            } else if (q.has("uid") && u == null) {
                out = fail("请先登录");
            } else {
                String kept = "up" + (++lastId) + ext;
                files.put(kept, pic);
                if (u != null) u.addProperty("pic", kept);
                out = ok("上传成功");
                JsonArray ary = new JsonArray();
                ary.add(kept);
                out.add("ary", ary);
            }
        }
        send(x, 200, out.toString().getBytes(UTF_8), "application/json; charset=utf-8");
    }

    /** /uppic/<name> and /upfile/<name>: a picture the server keeps; an unknown name is 404. */
    private void file(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        byte[] pic;
        synchronized (this) {
            pic = files.get(path.substring(path.lastIndexOf('/') + 1));
        }
        if (pic == null) {
            send(x, 404, "not found".getBytes(UTF_8), "text/plain; charset=utf-8");
        } else {
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(pic));
            send(x, 200, pic, type == null ? "application/octet-stream" : type);
        }
    }

    private static void parse(String s, Map<String, String> m) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private void on(String keys, Function<Req, JsonObject> f) {
        for (String k : keys.split(" ")) acts.put(k, f);
    }

    private ApiServer() {
        // the start and the four tabs
        on("index2.config", q -> all(t("config")));
        on("baihe.listproducthot", this::hot);
        // MainTwoFragment sends its page number under cid, so cid is read as the page (of 10)
        on("baihe.listrushhot", q -> pageOf(where("rush", q, "flag", "mendianid=mid"), q.i("cid"), 10));
        on("baihe.ingclass", q -> all(t("classes")));
        on("baihe.singlist", q -> all(where("sings", q, "classid")));

        // account
        on("tuan2.login", q -> {
            JsonObject u = user(q.s("uid"));
            return u != null && !q.s("pw").isEmpty() && str(u, "pw").equals(q.s("pw")) ? ok("登录成功", u) : fail("用户名或密码错误");
        });
        on("tuan2.register", q -> {
            if (q.s("phone").isEmpty() || q.s("pwd").isEmpty()) return fail("请输入手机号和密码");
            if (user(q.s("phone")) != null) return fail("该手机号已注册");
            JsonObject u = row(q, "phone=uid", "phone=tel", "pwd=pw", "uname=name", "company", "address", "type", "pic", "jiegou");
            u.addProperty("zscore", 0);
            u.addProperty("mendianid", 0);
            u.addProperty("moneys", "0");
            return ok("注册成功", add("users", u));
        });
        on("android_service.qq_a_l", q -> {
            JsonObject u = user(q.s("uid"));
            return ok("登录成功", u != null ? u : add("users", row(q, "uid", "name", "imgurl=pic")));
        });
        on("address2.findpwd", q -> {
            JsonObject u = user(q.s("uid"));
            if (u == null) return fail("该用户不存在");
            if (q.s("pw").isEmpty()) return fail("请输入新密码");
            u.addProperty("pw", q.s("pw"));
            JsonObject r = new JsonObject();
            r.addProperty("upid", str(u, "id"));
            return ok("密码已重置", r);
        });
        on("baihe.change-pw", q -> {
            JsonObject u = find("users", q.i("pid"));
            if (u == null || !str(u, "pw").equals(q.s("opw"))) return fail("原密码错误");
            if (q.s("npw").isEmpty()) return fail("请输入新密码");
            u.addProperty("pw", q.s("npw"));
            return ok("修改密码成功");
        });
        on("tuan2.getuser address2.getuser", q -> {
            // ordernums: the user's ad order numbers, "|"-separated (the red packet and coupon pages offer them)
            JsonObject r = one("users", q.i("uid"));
            if (r.getAsJsonArray("results").size() == 1) r.getAsJsonArray("results").get(0).getAsJsonObject().addProperty("ordernums",
                    where("guanggaos", q, "uid!").stream().map(g -> str(g, "ordernum")).collect(Collectors.joining("|")));
            return r;
        });
        on("address2.change", q -> mod("users", q.i("uid"), q, "bank", "banknum", "idnumber", "cardname"));
        on("android_service.user_balance", q -> {
            JsonObject r = new JsonObject();
            r.addProperty("mny", str(find("users", q.i("uid")), "moneys"));
            return ok("", r);
        });
        on("tuan2.postfankui", q -> q.s("shuoming").isEmpty() ? fail("请输入说明") : post("fankuis", q, "shuoming", "uid"));
        on("tuan2.postgadd", q -> post("gadds", q, "title", "content", "uid", "adarea", "adarea2", "admi", "adtime",
                "adtype", "adprice", "pic", "hbprice", "hbtype", "adggfl", "adtel"));

        // products, favourites, reviews
        on("baihe.listproduct baihe.listproduct2 tuan2.list tuan2.listchanpin", q -> page(q.i("flag") == 1 && q.i("uid") > 0
                ? cangs(q.i("uid"), 1, false)
                : priced(where("products", q, "cid", "mendianid=mid", "sid=mid", "pkid", "k=title|name|brand|model", "c=city"), q.s("p")), q));
        on("baihe.viewproduct tuan2.viewchanpin", q -> view("products", q.i("id"), q.i("uid"), 1));
        on("baihe.Rush", q -> page(where("rush", q, "type"), q));
        on("baihe.viewrush", q -> view("rush", q.i("id"), q.i("uid"), 1));
        on("tuan2.listcanghot", q -> all(where(cangs(q.i("uid"), 1, false), q, "mendianid=mid")));
        on("baihe.listproductcang", q -> page(cangs(q.i("uid"), 1, true), q));
        on("tuan2.mycang", q -> page(where("cangs", q, "uid!"), q));
        on("baihe.setcang", this::setcang);
        on("baihe.shoucangdel", q -> {
            // the callers send the favourite's id or the favourited row's id
            JsonObject c = t("cangs").stream().filter(r -> num(r, "uid") == q.i("uid")
                    && (num(r, "id") == q.i("id") || num(r, "sid") == q.i("id"))).findFirst().orElse(null);
            return c == null ? fail("记录不存在") : del("cangs", num(c, "id"));
        });
        // with ztype 2 the callers (ProductViewHeader, PinglunListFragment) send the product id under uid
        // with ztype 1 and flag 1 (current) or 2 (finished) the callers (OrdersCheManagerFragment) list insurance orders
        on("baihe.orderspinglunlist baihe.orderspinglunlist2", q -> page(q.i("ztype") == 1 && q.i("flag") > 0 ? where("ordersche", q, "uid!", "flag")
                : where("pingluns", q, q.i("ztype") == 2 ? "uid=pid" : "uid!"), q));
        on("baihe.postpinglun", this::review);
        on("tuan2.pinglundel", q -> del("pingluns", q.i("id")));
        on("tuan2.postPinglun", q -> post("comments", q, "content", "stype", "sid", "uid"));
        on("tuan2.mypinglun", q -> page(where("comments", q, "uid!", "sid", "stype"), q));
        on("tuan2.postCommon", q -> {
            if (q.i("uid") == 0) return fail("请先登录");
            boolean done = t("commons").stream().anyMatch(r -> num(r, "uid") == q.i("uid")
                    && num(r, "stype") == q.i("stype") && num(r, "sid") == q.i("id"));
            return done ? fail("您已经操作过了") : post("commons", q, "flag", "stype", "id=sid", "ids", "uid");
        });

        // cart checkout and orders
        on("baihe.order", this::order);
        on("baihe.addrushorder", this::rushorder);
        on("baihe.orderslist", q -> page(tab(where("orders", q, "uid!"), q.i("flag")), q));
        on("baihe.rushorderslist", q -> page(tab(where("rushorders", q, "uid!"), q.i("flag")), q));
        on("baihe.tcorderslist", q -> page(done(where("tcorders", q, "uid!"), q.i("flag")), q));
        on("baihe.Mddanorderslist", q -> page(tab(shop("orders", q), q.i("flag")), q));
        on("baihe.mdrushorderslist", q -> page(tab(shop("rushorders", q), q.i("flag")), q));
        on("baihe.mdtcorderslist", q -> page(done(shop("tcorders", q), q.i("flag")), q));
        on("baihe.ordersview", q -> one("orders", q.i("id")));
        on("baihe.rushordersview", q -> one("rushorders", q.i("id")));
        on("baihe.tcordersview", q -> one("tcorders", q.i("id")));
        on("baihe.delorder", q -> {
            // flag 1 also cancels ads and put-up reports (GuanggaoMyViewHeader, HolderShangkanItem send their ids with it)
            String t = ORDERS[Math.max(0, Math.min(3, q.i("flag")))];
            if (q.i("flag") == 1 && find(t, q.i("id")) == null) t = find("guanggaos", q.i("id")) != null ? "guanggaos" : "shangkans";
            return del(t, q.i("id"));
        });
        on("baihe.jieorder", q -> {
            // accept or confirm: paid → shipped → received (待评价)
            JsonObject o = anyOrder(q.i("id"));
            if (o == null) return fail("订单不存在");
            if (num(o, "flag") == 0) return fail("订单未付款");
            if (num(o, "flag") >= 3) return fail("订单已完成");
            return ok("处理成功", state(o, num(o, "flag") == 2 ? 4 : 2));
        });
        on("baihe.wjmdorder", q -> {
            JsonObject o = find(q.i("flag") == 3 ? "tcorders" : "orders", q.i("id"));
            if (o == null) return fail("订单不存在");
            o.addProperty("ywc", 1);
            return ok("处理成功", state(o, 3));
        });
        on("tuan2.tuiorder", q -> {
            JsonObject o = anyOrder(q.i("id"));
            return o == null ? fail("订单不存在") : ok("退单成功", state(o, 5));
        });
        on("app.flclass2", q -> all(t("peisongs")));
        on("baihe.postPeisong", q -> {
            JsonObject o = find("orders", q.i("oid"));
            if (o == null) return fail("订单不存在");
            set(o, q, "fid=pfid", "title=peiname", "content=pbeizhu");
            o.addProperty("paddtime", now());
            o.addProperty("peisong", 1);
            return ok("提交成功", state(o, 2));
        });
        on("tuan2.order2", q -> {
            JsonObject o = row(q, "uname", "mobile", "address", "content", "ztype", "zids", "znums", "jhtype", "guige", "pinlei", "uid");
            o.addProperty("zprice", q.d("totalPrice"));
            return q.i("uid") == 0 ? fail("请先登录") : ok("提交成功", add("orders2", o));
        });
        on("address2.order2do", q -> mod("orders2", q.i("id"), q, "flag"));

        // addresses, coupons, points
        on("baihe.list", q -> all(where("addresses", q, "uid!")));
        on("baihe.address", q -> post("addresses", q, "uname", "mobile", "address", "address2", "uid"));
        on("baihe.addressmod", q -> mod("addresses", q.i("id"), q, "uname", "mobile", "address", "address2"));
        on("baihe.addressdel", q -> del("addresses", q.i("id")));
        on("baihe.youhuiquanlist", q -> page(where("youhuiquans", q, "uid!", "k=title|subtitle"), q));
        on("tuan2.setyouhuiquan", q -> {
            JsonObject c = find("youhuiquans", q.i("id"));
            if (c == null || num(c, "status") == 2) return fail("优惠券不可用");
            c.addProperty("status", 2);
            return ok("使用成功", c);
        });
        on("baihe.integrallist", q -> page(where("integrals", q, "uid!", "k=type"), q));

        // stores, packages, service items
        on("baihe.mendianlist", q -> page(near(q.i("flag") == 1 && q.i("uid") > 0 ? cangs(q.i("uid"), 2, false)
                : where("mendians", q, "cid", "k=title|address|biaoqian", "c=city"), q), q));
        on("address2.mendianview", q -> {
            JsonObject r = view("mendians", q.i("id"), q.i("uid"), 2);
            if (r.getAsJsonArray("results").size() == 1) {
                JsonArray xm = new JsonArray();
                t("xiangmus").stream().filter(x -> num(x, "mendianid") == q.i("id") && num(x, "flag") == 1).forEach(xm::add);
                r.getAsJsonArray("results").get(0).getAsJsonObject().add("xiangmus", xm);
            }
            return r;
        });
        on("baihe.taocanlist", q -> page(where("taocans", q, "mendianid=mid", "k=name|beizhu", "c=city"), q));
        on("baihe.taocanxqlist", this::slots);
        on("baihe.Tcadd", this::tcorder);
        // the merchant's list starts with an "add" row of id 1 (HolderShangpinItem shows it as 添加); saving it adds an item
        on("tuan2.xiangmulist", q -> {
            List<JsonObject> rows = new ArrayList<>(where("xiangmus", q, "uid!", "k=title|subtitle"));
            if (q.i("uid") > 0) rows.add(0, JsonParser.parseString("{\"id\": 1, \"title\": \"\", \"price\": 0, \"flag\": 0}").getAsJsonObject());
            return page(rows, q);
        });
        on("tuan2.modxiangmu", q -> q.i("id") == 1 ? post("xiangmus", q, "title", "price", "uid", "mendianid")
                : mod("xiangmus", q.i("id"), q, "title", "price", "mendianid"));
        on("tuan2.sjxiangmu", q -> {
            JsonObject x = find("xiangmus", q.i("id"));
            if (x == null) return fail("记录不存在");
            x.addProperty("flag", q.i("flag") == 1 ? 0 : 1);
            return ok("处理成功", x);
        });
        on("tuan2.delxiangmu", q -> del("xiangmus", q.i("id")));
        on("cheliang2.ordersxmadd", q -> {
            JsonObject u = find("users", q.i("uid")), x = find("xiangmus", q.i("xiangmuid"));
            if (u == null) return fail("请先登录");
            if (x == null) return fail("项目不存在");
            JsonObject o = row(q, "uid", "mendianid", "xiangmuid", "zprice");
            o.addProperty("xiangmuname", str(x, "title"));
            o.addProperty("uname", str(u, "name"));
            o.addProperty("mobile", str(u, "tel"));
            o.addProperty("flag", 0);
            o.addProperty("ispay", 0);
            add("ordersxm", o).addProperty("ordernum", ordernum(num(o, "id")));
            return ok("提交成功", o);
        });
        on("tuan2.ordersxmlist", q -> page(where("ordersxm", q, "uid!", "flag"), q));
        on("address2.ordersxmview", q -> one("ordersxm", q.i("id")));
        on("baihe.Sjadd", q -> {
            JsonObject u = find("users", q.i("uid"));
            if (u == null) return fail("请先登录");
            if (q.s("title").isEmpty()) return fail("请输入店名");
            JsonObject md = add("mendians", row(q, "uid", "title", "address", "mdtel=tel", "fwlm=biaoqian", "yysj=yytime",
                    "tel=lianxitel", "lianxir", "banknum", "yyzzpicpath=yyzzpic", "sfzpicpath=sfzpic"));
            u.addProperty("mendianid", num(md, "id"));
            return ok("提交成功", u);
        });
        // the kinds of home visit that YuYueFragment's spinner offers
        on("baihe.flclass", q -> all(t("fenleis")));
        on("baihe.Yyadd", q -> {
            JsonObject r = row(q, "uid", "name=uname", "address=address1", "ph=mobile", "time=beizhu", "fid=pfid");
            r.addProperty("peiname", str(find("fenleis", q.i("fid")), "name"));
            r.addProperty("flag", 0);
            r.addProperty("orderstate", "待处理");
            return q.i("uid") == 0 ? fail("请先登录") : ok("预约成功", add("yuyues", r));
        });
        on("tuan2.yuyueslist2", q -> page(where("yuyues", q, "uid!", "flag"), q));

        // insurance and vehicles
        on("tuan2.chexianlist", q -> page(where("chexians", q, "cid", "k=title|summary", "c=city"), q));
        on("tuan2.getxianzhong", q -> all(t("xianzhongs")));
        on("tuan2.chelianglist", q -> page(where("cheliangs", q, "uid!", "k=chehao|owner|model"), q));
        on("cheliang2.cheliangadd", q -> q.i("id") > 0
                ? mod("cheliangs", q.i("id"), q, "owner", "chehao", "model", "chesbdh", "enginenum", "chepicpath=chepic", "jzpicpath=jzpic")
                : post("cheliangs", q, "uid", "owner", "chehao", "model", "chesbdh", "enginenum", "chepicpath=chepic", "jzpicpath=jzpic"));
        on("cheliang2.orderscheadd", q -> {
            JsonObject cx = find("chexians", q.i("chexianid"));
            if (q.i("uid") == 0) return fail("请先登录");
            if (cx == null) return fail("险种不存在");
            JsonObject o = row(q, "uid", "fenqi", "uname", "mobile", "tbriqi", "zprice", "content=comment", "content", "xianzhong", "ttype", "chexianid");
            o.addProperty("pname", str(cx, "title"));
            o.addProperty("picpath", "");
            o.addProperty("flag", 1);
            o.addProperty("ispay", 0);
            add("ordersche", o).addProperty("ordernum", ordernum(num(o, "id")));
            return ok("提交成功", o);
        });
        on("address2.orderscheview", q -> one("ordersche", q.i("id")));
        on("tuan2.jilulist", q -> page(where("jilus", q, "uid!", "k=chehao|owner"), q));

        // wallet, commission, red packets, card coupons
        // ary: the headers' totals of fen1, fen2, fen3 over the rows
        on("tuan2.myqianbao", q -> totals(where("qianbaos", q, "uid!", "flag", "f"), q));
        on("tuan2.myqianbaot", q -> totals(where("qianbaos", q, "uid!", "flag", "f", "year"), q));
        on("tuan2.zhuanqianbao", q -> {
            JsonObject from = find("users", q.i("uid")), to = user(q.s("tel"));
            if (from == null || to == null) return fail("用户不存在");
            if (q.d("price") <= 0 || dbl(from, "moneys") < q.d("price")) return fail("余额不足");
            from.addProperty("moneys", String.valueOf(dbl(from, "moneys") - q.d("price")));
            to.addProperty("moneys", String.valueOf(dbl(to, "moneys") + q.d("price")));
            return ok("转账成功", from);
        });
        on("index2.yongjin", q -> {
            JsonObject u = find("users", q.i("uid")), r = new JsonObject();
            if (u == null) return fail("用户不存在");
            List<JsonObject> os = where("orders", q, "uid!"), tx = where("tixians", q, "uid!");
            r.addProperty("ccc01", str(u, "moneys"));
            r.addProperty("ccc02", String.valueOf(tx.stream().mapToDouble(x -> dbl(x, "price")).sum()));
            r.addProperty("ccc03", String.valueOf(os.size()));
            r.addProperty("ccc04", String.valueOf(os.stream().mapToDouble(o -> dbl(o, "zprice")).sum()));
            r.addProperty("ccc05", String.valueOf(num(u, "zscore")));
            return ok("", r);
        });
        on("tuan2.tixianlist", q -> page(where("tixians", q, "uid!", "flag"), q));
        on("tuan2.yongjintx", q -> {
            JsonObject u = find("users", q.i("uid"));
            if (u == null) return fail("请先登录");
            if (q.d("price") <= 0 || dbl(u, "moneys") < q.d("price")) return fail("佣金不足");
            u.addProperty("moneys", String.valueOf(dbl(u, "moneys") - q.d("price")));
            JsonObject r = row(q, "uname", "bank", "bankno", "price", "uid");
            r.addProperty("flag", 0);
            return ok("申请成功", add("tixians", r));
        });
        on("tuan2.getbanks", q -> all(where("banks", q, "uid")));
        on("tuan2.posthongbao", q -> post("hongbaos", q, "spggsel=companyname", "hbprice=price", "hbtype=leibie", "uid"));
        on("tuan2.myhongbao", q -> page(where("hongbaos", q, "uid!", "flag", "leibie"), q));
        on("tuan2.postyouhui", q -> {
            if (q.i("uid") == 0) return fail("请先登录");
            JsonObject y = add("youhuis", row(q, "spggsel", "yhmoban", "price", "shuoming", "yxdate", "uid"));
            y.add("bid", y.get("id"));
            y.addProperty("flag", 0);
            return ok("提交成功", y);
        });
        on("tuan2.youhuilist", q -> page(where("youhuis", q, "cid", "sid", "k=yhmoban|shuoming", "c=city"), q));
        on("tuan2.myyouhui", q -> page(where("youhuis", q, "uid!", "flag", "leibie"), q));
        on("tuan2.modyouhui", q -> {
            JsonObject y = first("youhuis", "bid", q.i("id"));
            if (y == null || num(y, "flag") == 1) return fail("卡券不可用");
            y.addProperty("flag", 1);
            return ok("使用成功", y);
        });
        on("tuan2.zhuanyouhui", q -> {
            JsonObject y = first("youhuis", "bid", q.i("id")), to = user(q.s("tel"));
            if (y == null || to == null) return fail(y == null ? "卡券不存在" : "该手机号未注册");
            y.addProperty("uid", num(to, "id"));
            return ok("转让成功", y);
        });
        on("tuan2.youhuimod", q -> {
            // commission (moneys) buys the coupon id for the user, after the password check
            JsonObject u = find("users", q.i("uid")), y = find("youhuis", q.i("id"));
            if (u == null || !str(u, "pw").equals(q.s("pwd"))) return fail("密码错误");
            if (y == null) return fail("优惠不存在");
            if (dbl(u, "moneys") < dbl(y, "price")) return fail("佣金不足");
            u.addProperty("moneys", String.valueOf(dbl(u, "moneys") - dbl(y, "price")));
            JsonObject c = y.deepCopy();
            c.addProperty("uid", num(u, "id"));
            c.addProperty("flag", 0);
            c.remove("addtime");
            add("youhuis", c).add("bid", c.get("id"));
            return ok("兑换成功", c);
        });
        on("tuan2.gethesuan", q -> {
            // the ad price: spots × days × 10, plus the red packet
            JsonObject r = new JsonObject();
            r.addProperty("hsprice", Math.max(1, lead(q.s("dian"))) * Math.max(1, lead(q.s("day"))) * 10 + lead(q.s("hongbao")));
            return ok("", r);
        });

        // adverts, news, bounties, circles, Q&A
        on("tuan2.listguanggao", q -> page(near(where("guanggaos", q, "cid", "sid", "flag", "ggfl=adggfl", "k=adtitle|content"), q), q));
        on("tuan2.viewguanggao", q -> hit("guanggaos", q.i("id")));
        on("tuan2.newslist", q -> page(where("news", q, "cid", "k=title", "c=city"), q));
        on("tuan2.viewnewsdetail", q -> hit("news", q.i("id")));
        on("pic2.", q -> q.s("title").isEmpty() ? fail("请输入标题") : post("news", q, "title", "pic", "cid", "price", "mobile"));
        on("tuan2.postshangkan", q -> {
            JsonObject u = find("users", q.i("uid"));
            if (u == null) return fail("请先登录");
            JsonObject s = add("shangkans", row(q, "ggti=ggtname", "shuoming", "uid", "pic", "gid"));
            s.addProperty("ordernum", ordernum(num(s, "id")));
            s.addProperty("ywyname", str(u, "name"));
            s.addProperty("flag", 0);
            return ok("提交成功", s);
        });
        // flag 6 is the advertiser's view (all reports on the ad), otherwise the salesman's own
        on("tuan2.listshangkan", q -> page(where("shangkans", q, "gid", q.i("flag") == 6 ? "gid" : "uid"), q));
        on("tuan2.listshang", q -> page(where("shangs", q, "cid", "stype", "k=title", "c=city"), q));
        on("tuan2.shangview", q -> one("shangs", q.i("id")));
        on("tuan2.wendalist", q -> page(where("wendas", q, "cid", "k=title|subtitle", "c=city"), q));

        // the older .ashx service: notes, knowledge, courses (paged by p/pagesize)
        on("android_service.read_notes", q -> {
            Map<String, String> f = new HashMap<>(q.m);
            f.keySet().removeAll(List.of("p", "pagesize", "action"));
            return page(where("thinks", q, f.keySet().toArray(new String[0])), q);
        });
        on("android_service.notes_post", q -> q.has("parentid")
                ? post("thinkcomments", q, "id=noteid", "sid", "parentid", "intro", "uid", "t")
                : post("thinks", q, "id=noteid", "uid", "sid", "times", "intro", "isopen", "t"));
        on("android_service_ex.note_comments", q -> page(where("thinkcomments", q, "parentid"), q));
        on("android_service.read_knowledge", q -> page(t("knowledge"), q));
        on("android_service.search3", q -> page(where("knowledge", q, "K=title"), q));
        on("android_service.search1 android_service.search2", q -> page(where("expandcourses", q, "K=title"), q));
        on("android_service.read_course_details", q -> one("courses", q.i("id")));
        on("android_service.rec_catalogs", q -> all(t("apps")));
        on("android_service.user_fav_kb", q -> post("favs", q, "uid", "id=kid"));
        on("android_service.fav_sec", q -> post("favs", q, "uid", "id=cid", "sid"));
        on("android_service.read_knowledge_user", q -> page(t("knowledge").stream().filter(k -> t("favs").stream()
                .anyMatch(f -> num(f, "uid") == q.i("uid") && num(f, "kid") == num(k, "id"))).collect(Collectors.toList()), q));
        on("android_service_ex.fav_read", q -> {
            JsonObject r = new JsonObject(), c = find("courses", q.i("id"));
            JsonArray secs = new JsonArray();
            t("favs").stream().filter(f -> num(f, "uid") == q.i("uid") && num(f, "cid") == q.i("id"))
                    .map(f -> find("sections", num(f, "sid"))).filter(s -> s != null).forEach(secs::add);
            r.add("course", c);
            r.add("secs", secs);
            return c == null ? fail("课程不存在") : ok("", r);
        });
        on("android_service.buy_courses", q -> post("buys", q, "uid", "id=cid"));
        on("android_service.user_is_buy", q -> t("buys").stream().anyMatch(b -> num(b, "uid") == q.i("uid") && num(b, "cid") == q.i("id"))
                ? ok("已购买") : fail("未购买"));
    }

    /** A page of the rows, with ary the totals of fen1, fen2, fen3 over all of them. */
    private static JsonObject totals(List<JsonObject> rows, Req q) {
        JsonObject o = page(rows, q);
        JsonArray ary = new JsonArray();
        for (String f : new String[] {"fen1", "fen2", "fen3"}) ary.add(String.valueOf(rows.stream().mapToInt(r -> num(r, f)).sum()));
        o.add("ary", ary);
        return o;
    }

    /** The number a choice starts with ("3公里" 3, "7天" 7), 0 if none. */
    private static double lead(String s) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\d+(\\.\\d+)?").matcher(s);
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    /** The user by login name or phone. */
    private JsonObject user(String name) {
        return name.isEmpty() ? null : t("users").stream()
                .filter(u -> str(u, "uid").equals(name) || str(u, "tel").equals(name)).findFirst().orElse(null);
    }

    private JsonObject one(String table, int id) {
        JsonObject r = find(table, id);
        return r == null ? fail("记录不存在") : ok("", r);
    }

    /** A row with iscang worked out for the user (type 1 products, 2 stores). */
    private JsonObject view(String table, int id, int uid, int type) {
        JsonObject r = find(table, id);
        if (r == null) return fail("记录不存在");
        r = r.deepCopy();
        r.addProperty("iscang", cang(uid, type, id) != null ? 1 : 0);
        return ok("", r);
    }

    private JsonObject hit(String table, int id) {
        JsonObject r = find(table, id);
        if (r != null) r.addProperty("hit", num(r, "hit") + 1);
        return r == null ? fail("记录不存在") : ok("", r);
    }

    /** Creates a row from the form fields; a call that sends uid needs a logged-in user. */
    private JsonObject post(String table, Req q, String... fields) {
        if (q.has("uid") && q.i("uid") == 0) return fail("请先登录");
        return ok("提交成功", add(table, row(q, fields)));
    }

    private JsonObject mod(String table, int id, Req q, String... fields) {
        JsonObject r = find(table, id);
        return r == null ? fail("记录不存在") : ok("修改成功", set(r, q, fields));
    }

    private JsonObject cang(int uid, int type, int sid) {
        return t("cangs").stream().filter(c -> num(c, "uid") == uid && num(c, "type") == type && num(c, "sid") == sid)
                .findFirst().orElse(null);
    }

    /** A favourite toggles: a second setcang removes it and says "取消收藏", as the headers expect. */
    private JsonObject setcang(Req q) {
        int uid = q.i("uid"), type = q.i("type"), id = q.i("id");
        if (uid == 0) return fail("请先登录");
        JsonObject c = cang(uid, type, id);
        if (c != null) {
            t("cangs").remove(c);
            return ok("取消收藏", c);
        }
        if (find(type == 2 ? "mendians" : "products", id) == null) return fail("记录不存在");
        return ok("收藏成功", add("cangs", row(q, "uid", "type", "id=sid")));
    }

    /**
     * The user's favourite products (type 1) or stores (type 2). byCang: the row's id is the
     * favourite's and pid the product's, as ProductCangFragment reads them.
     */
    private List<JsonObject> cangs(int uid, int type, boolean byCang) {
        return t("cangs").stream().filter(c -> num(c, "uid") == uid && num(c, "type") == type).map(c -> {
            JsonObject r = find(type == 2 ? "mendians" : "products", num(c, "sid"));
            if (r == null) return null;
            r = r.deepCopy();
            r.addProperty("iscang", 1);
            if (byCang) {
                r.addProperty("pid", num(r, "id"));
                r.addProperty("id", num(c, "id"));
            }
            return r;
        }).filter(r -> r != null).collect(Collectors.toList());
    }

    /** Products priced within p, "min-max" with an open max ("1000-"), as ProductFragment's drop-down sends it. */
    private static List<JsonObject> priced(List<JsonObject> rows, String p) {
        if (!p.contains("-")) return rows;
        String[] r = p.split("-", -1);
        double min = Double.parseDouble(r[0]), max = r[1].isEmpty() ? Double.MAX_VALUE : Double.parseDouble(r[1]);
        return rows.stream().filter(x -> dbl(x, "price") >= min && dbl(x, "price") < max).collect(Collectors.toList());
    }

    /** Home floors, one per sub-category with products: its three best sellers. */
    private JsonObject hot(Req q) {
        List<JsonObject> products = where("products", q, "mendianid=mid");
        List<JsonObject> floors = new ArrayList<>();
        for (JsonObject sing : t("sings")) {
            List<JsonObject> ps = products.stream().filter(p -> num(p, "cid") == num(sing, "id"))
                    .sorted(by("sales").reversed()).collect(Collectors.toList());
            if (ps.isEmpty()) continue;
            JsonObject f = new JsonObject();
            f.addProperty("title", str(sing, "name"));
            f.addProperty("fenlei", num(sing, "id"));
            f.addProperty("k", floors.size());
            for (int n = 1; n <= 3; n++) {
                JsonObject p = ps.get(Math.min(n, ps.size()) - 1);
                f.addProperty("classid" + n, num(p, "id"));
                f.addProperty("pic" + n, str(p, "pic"));
            }
            floors.add(f);
        }
        // MainTwoFragment sends its page number under cid
        return pageOf(floors, q.i("cid"), 10);
    }

    /** Distance in km from the sent latitude/lontitude to each row's weizhi "lng,lat" (as MendianViewHeader reads it). */
    private static List<JsonObject> near(List<JsonObject> rows, Req q) {
        if (q.d("latitude") == 0 || q.d("lontitude") == 0) return rows;
        return rows.stream().map(r -> {
            String[] w = str(r, "weizhi").split(",");
            if (w.length < 2) return r;
            double la1 = Math.toRadians(q.d("latitude")), la2 = Math.toRadians(Double.parseDouble(w[1].trim()));
            double dl = Math.toRadians(Double.parseDouble(w[0].trim()) - q.d("lontitude"));
            double km = 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
            r = r.deepCopy();
            r.addProperty("gongli", String.format("%.1fkm", km));
            r.addProperty("juli", String.format("%.1fkm", km));
            return r;
        }).collect(Collectors.toList());
    }

    private JsonObject anyOrder(int id) {
        JsonObject o = find("orders", id);
        return o != null ? o : find("rushorders", id);
    }

    private static JsonObject state(JsonObject o, int flag) {
        o.addProperty("flag", flag);
        o.addProperty("orderstate", STATES[flag]);
        return o;
    }

    /** A store's rows for its merchant: uid is the merchant, rows are matched on his mendianid. */
    private List<JsonObject> shop(String table, Req q) {
        int mid = num(find("users", q.i("uid")), "mendianid");
        return t(table).stream().filter(r -> mid != 0 && num(r, "mendianid") == mid).collect(Collectors.toList());
    }

    /** Orders of the two tabs: flag 1 current (below 已完成), flag 2 finished, otherwise all. */
    private static List<JsonObject> tab(List<JsonObject> rows, int flag) {
        return flag != 1 && flag != 2 ? rows : rows.stream().filter(r -> num(r, "flag") >= 3 == (flag == 2)).collect(Collectors.toList());
    }

    /** Package orders: flag 1 current (ywc 0), flag 2 finished (ywc 1), otherwise all. */
    private static List<JsonObject> done(List<JsonObject> rows, int flag) {
        return flag != 1 && flag != 2 ? rows : rows.stream().filter(r -> num(r, "ywc") == flag - 1).collect(Collectors.toList());
    }

    /** Cart checkout: inginfo holds "id,name,num,price,storeId,storeName|" per cart line. */
    private JsonObject order(Req q) {
        JsonObject u = find("users", q.i("uid"));
        if (u == null) return fail("请先登录");
        JsonArray items = new JsonArray();
        double total = 0;
        int mid = q.i("mendianid");
        for (String line : q.s("inginfo").split("\\|")) {
            String[] f = line.split(",");
            if (f.length < 4) continue;
            JsonObject p = find("products", Integer.parseInt(f[0].trim()));
            JsonObject it = p == null ? new JsonObject() : p.deepCopy();
            int n = Integer.parseInt(f[2].trim());
            double price = Double.parseDouble(f[3].trim());
            it.addProperty("id", Integer.parseInt(f[0].trim()));
            it.addProperty("name", f[1]);
            it.addProperty("num", n);
            it.addProperty("price", price);
            it.addProperty("com", 0);
            if (p != null) p.addProperty("sales", num(p, "sales") + n);
            if (mid == 0 && f.length > 4) mid = Integer.parseInt(f[4].trim());
            total += n * price;
            items.add(it);
        }
        if (items.size() == 0) return fail("当前购物车没有任何商品");
        return newOrder("orders", u, q, items, total, mid, "下单成功");
    }

    /** Flash-sale order: znums of rush item qid at its sale price. */
    private JsonObject rushorder(Req q) {
        JsonObject u = find("users", q.i("uid")), r = find("rush", q.i("qid"));
        if (u == null) return fail("请先登录");
        if (r == null || num(r, "flag") != 1) return fail("秒杀已结束");
        int n = Math.max(1, q.i("znums"));
        JsonObject it = r.deepCopy();
        it.addProperty("num", n);
        r.addProperty("num", num(r, "num") + n);
        JsonArray items = new JsonArray();
        items.add(it);
        int mid = find("mendians", q.i("mendianid")) != null ? q.i("mendianid") : num(r, "mid");
        return newOrder("rushorders", u, q, items, n * dbl(r, "price"), mid, "抢购成功");
    }

    /**
     * Totals the lines, takes off the coupon (couponid) and the points spent (zscore, one point
     * one yuan), books the points earned (score) and fills the delivery address (rid).
     */
    private JsonObject newOrder(String table, JsonObject u, Req q, JsonArray items, double total, int mid, String msg) {
        int uid = num(u, "id");
        JsonObject coupon = find("youhuiquans", q.i("couponid")), addr = find("addresses", q.i("rid")), md = find("mendians", mid);
        double pay = total;
        if (coupon != null && num(coupon, "uid") == uid && num(coupon, "status") != 2) {
            pay -= dbl(coupon, "price");
            coupon.addProperty("status", 2);
        }
        int used = Math.min(Math.max(0, q.i("zscore")), num(u, "zscore"));
        pay = Math.max(0, pay - used);
        int earned = q.i("score");
        u.addProperty("zscore", num(u, "zscore") - used + earned);
        if (used > 0) points(uid, 2, used, "订单抵扣");
        if (earned > 0) points(uid, 1, earned, "购物赠送");
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("mendianid", mid);
        o.addProperty("mdname", str(md, "title"));
        o.addProperty("mdimg", str(md, "pic"));
        o.addProperty("zpricex", total);
        o.addProperty("zprice", Math.round(pay * 100) / 100.0);
        o.addProperty("uname", addr != null ? str(addr, "uname") : str(u, "name"));
        o.addProperty("mobile", addr != null ? str(addr, "mobile") : str(u, "tel"));
        o.addProperty("address1", str(addr, "address"));
        o.addProperty("address2", str(addr, "address2"));
        o.add("products", items);
        state(add(table, o), 0).addProperty("ordernum", ordernum(num(o, "id")));
        return ok(msg, o);
    }

    private void points(int uid, int flag, int score, String type) {
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("flag", flag);
        r.addProperty("score", score);
        r.addProperty("type", type);
        add("integrals", r);
    }

    /** A package's slots, each with its default product; ary[0] is "slotId|productId," per slot. */
    private JsonObject slots(Req q) {
        List<JsonObject> rows = where("taocanxqs", q, "tid").stream().map(s -> {
            JsonObject r = s.deepCopy(), p = find("products", num(s, "pid"));
            r.addProperty("ptitle", str(p, "title"));
            r.addProperty("bname", str(p, "brand"));
            r.addProperty("model", str(p, "model"));
            if (str(r, "pic").isEmpty()) r.addProperty("pic", str(p, "pic"));
            return r;
        }).collect(Collectors.toList());
        JsonObject o = page(rows, q);
        JsonArray ary = new JsonArray();
        ary.add(rows.stream().map(r -> num(r, "id") + "|" + num(r, "pid") + ",").collect(Collectors.joining()));
        o.add("ary", ary);
        return o;
    }

    /** Package order: taocan holds the chosen "slotId|productId," records, zprice the total shown. */
    private JsonObject tcorder(Req q) {
        JsonObject u = find("users", q.i("uid")), tc = find("taocans", q.i("Tid")), md = find("mendians", q.i("mid"));
        if (u == null) return fail("请先登录");
        if (tc == null) return fail("套餐不存在");
        JsonObject o = row(q, "uid", "remark", "remark2", "remark3", "taocan", "mid=mendianid", "Tid=tid");
        o.addProperty("allprice", q.d("zprice"));
        o.addProperty("tatitle", str(tc, "name"));
        o.addProperty("tapic", str(tc, "pic"));
        o.addProperty("mdname", str(md, "title"));
        o.addProperty("mdpic", str(md, "pic"));
        o.addProperty("ywc", 0);
        JsonArray ps = new JsonArray();
        for (String rec : q.s("taocan").split(",")) {
            String[] a = rec.split("\\|");
            if (a.length < 2) continue;
            JsonObject slot = find("taocanxqs", Integer.parseInt(a[0].trim())), p = find("products", Integer.parseInt(a[1].trim()));
            JsonObject tp = new JsonObject();
            tp.addProperty("pname", str(p, "title"));
            tp.addProperty("model", str(p, "model"));
            tp.addProperty("pic", str(p, "pic"));
            tp.addProperty("lname", str(slot, "lname"));
            tp.addProperty("dlname", str(slot, "title"));
            ps.add(tp);
        }
        o.add("products", ps);
        state(add("tcorders", o), 0).addProperty("ordernum", ordernum(num(o, "id")));
        return ok("提交成功", o);
    }

    /** Review of a bought product: the reviewer's name goes in pname, the order line is marked reviewed. */
    private JsonObject review(Req q) {
        JsonObject u = find("users", q.i("uid"));
        if (u == null) return fail("请先登录");
        if (q.s("comment").isEmpty()) return fail("请输入评价内容");
        JsonObject r = row(q, "rate", "comment", "picpath", "uid", "oid", "pid");
        r.addProperty("pname", str(u, "name").isEmpty() ? str(u, "uid") : str(u, "name"));
        JsonObject o = anyOrder(q.i("oid"));
        if (o != null) {
            for (JsonElement e : o.getAsJsonArray("products")) {
                if (num(e.getAsJsonObject(), "id") == q.i("pid")) e.getAsJsonObject().addProperty("com", 1);
            }
        }
        return ok("评价成功", add("pingluns", r));
    }
}
