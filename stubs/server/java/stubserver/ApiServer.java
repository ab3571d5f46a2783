/*
 * Stand-in of the app's API server, for tests and the README start command. It is NOT the real
 * server: a small working replacement of every endpoint the app declares, on 127.0.0.1, with
 * in-memory state loaded from stubs/server/seed.json (system property stubserver.seed overrides
 * the path). Replies use the envelope json/GsonConverterFactory reads:
 * {"code":"0000","message":m,"msg":m,"data":{..}}; code 9991 = dead login (unknown/expired token).
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
  static final String DEAD = "9991", BAD = "1001", NONE = "1002", STATE = "1003", DENIED = "1004", OCR = "1006";
  static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  static final Pattern PLATE = Pattern.compile("[\\u4e00-\\u9fa5][A-HJ-NP-Z][A-HJ-NP-Z0-9]{5,6}");
  static final Set<String> PUBLIC = Set.of("/api/auth/login", "/api/auth/refresh-token", "/api/app/upgrade", "/openApi/cmd/sendCommands.json");
  /** Body keys sync_vehicle_info never copies (ids, envelope fields). */
  static final Set<String> SKIP = Set.of("id", "esn", "version", "state", "responseCode", "responseResult", "responseMessage", "code", "msg", "message", "success", "result");
  /** Flag of a reading where it is not reading + "Flag". */
  static final Map<String, String> FLAG = Map.of("speed", "speedState", "rotate", "rotateState", "position", "positionState",
      "engineFuelFlow", "engineFuelFlag", "engineTorquePercent", "engineTorqueFlag", "coolantTemp", "coolantFlag", "reagentAllowance", "reagentFlag");
  static final String[][] FRONT = {{"plateNum", "号牌号码"}, {"vehicleType", "车辆类型"}, {"owner", "所有人"}, {"address", "住址"},
      {"useCharacter", "使用性质"}, {"model", "品牌型号"}, {"vin", "车辆识别代号", "车辆识别代码"}, {"engineNo", "发动机号码", "发动机号"},
      {"registerDate", "注册日期"}, {"issueDate", "发证日期"}};
  static final String[][] BACK = {{"plateNum", "号牌号码"}, {"fileNo", "档案编号"}, {"loadNum", "核定载人数", "核定载客"}, {"totalMass", "总质量"},
      {"unladenMass", "整备质量"}, {"loadMass", "核定载质量"}, {"outlineSize", "外廓尺寸"}, {"tractionMass", "准牵引总质量"},
      {"remark", "备注"}, {"inspectionRecord", "检验记录"}};

  /** Every request received, in order: {method, path[?decoded query], body (multipart: a summary)}. */
  public final List<String[]> requests = Collections.synchronizedList(new ArrayList<>());
  private final HttpServer http;
  private final JsonObject seed;
  private final Map<String, JsonObject> accounts = new HashMap<>(), terminals = new LinkedHashMap<>(), orgs = new LinkedHashMap<>(), auths = new HashMap<>();
  private final Map<String, Set<String>> deviceKeys = new HashMap<>();
  private final List<JsonObject> records = new ArrayList<>();
  private final Map<String, Session> sessions = new HashMap<>();
  private final Map<String, byte[]> files = new HashMap<>();
  private final Map<String, Handler> routes = new HashMap<>();
  private final SecureRandom random = new SecureRandom();
  private long ttlMs, graceMs;
  private int nextId, uploads;

  /** Calls with a token still pass this long after its announced expiry (or its refresh): the app refreshes only after a reply. */
  static final long CALL_GRACE_MS = 30_000;
  static final class Session { String account; long expireAt; boolean refreshed; }
  static final class Part { String name, filename; byte[] data; }
  static final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final String code;
    Fail(String code, String msg) { super(msg); this.code = code; }
  }
  interface Handler { Object handle(Req r) throws Exception; }

  /** One request: query / form / multipart text fields, the JSON body, the caller's account. */
  static final class Req {
    String method, path, body = "", msg, raw;
    final Map<String, String> query = new HashMap<>(), out = new HashMap<>();
    Map<String, Part> parts;
    Headers headers;
    JsonObject json, user;

    JsonObject json() {
      if (json == null) try { JsonElement e = JsonParser.parseString(body); json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(); }
      catch (RuntimeException e) { json = new JsonObject(); }
      return json;
    }

    String p(String k) {
      if (query.containsKey(k)) return query.get(k);
      if (parts == null) return str(json(), k);
      Part x = parts.get(k);
      return x == null || x.filename != null ? null : new String(x.data, UTF_8);
    }
  }

  private ApiServer(int port) throws IOException {
    seed = JsonParser.parseString(Files.readString(Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json")))).getAsJsonObject();
    http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    load();
    routes();
    http.createContext("/", this::exchange);
    http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; }));
    http.start();
  }

  /** Starts a fresh instance (state from the seed) on 127.0.0.1; port 0 picks a free port. */
  public static ApiServer start(int port) {
    try { return new ApiServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
  }

  public static void main(String[] args) { System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8088).baseUrl()); }
  public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }
  public void stop() { http.stop(0); ((ExecutorService) http.getExecutor()).shutdownNow(); }

  // ---- state for tests (live objects; fields as the app's InstallationInfo, "_" keys are internal) ----

  public synchronized JsonObject terminal(String esn) { return terminals.get(esn); }
  public synchronized JsonObject installRecord(String id) { return rec(id); }
  public synchronized List<JsonObject> installRecords() { return new ArrayList<>(records); }
  /** The app version POST /api/app/upgrade offers (live: version, minVersion, content, downloadType, downloadPath). */
  public synchronized JsonObject app() { return seed.getAsJsonObject("app"); }

  /** True if the account's current password is this plain text or its MD5 hex. */
  public synchronized boolean passwordMatches(String account, String password) {
    JsonObject a = accounts.get(account);
    return a != null && password != null && pwdOk(a, password);
  }

  /** Every issued token expires now (calls get 9991 after CALL_GRACE_MS; refresh-token still works within refreshGraceSeconds). */
  public synchronized void expireTokens() { sessions.values().forEach(s -> s.expireAt = now() - 1); }

  // ---- HTTP ----

  private void exchange(HttpExchange ex) throws IOException {
    Req r = new Req();
    r.method = ex.getRequestMethod();
    r.path = ex.getRequestURI().getPath();
    r.headers = ex.getRequestHeaders();
    byte[] raw = ex.getRequestBody().readAllBytes();
    String type = String.valueOf(r.headers.getFirst("Content-Type")), q = ex.getRequestURI().getQuery();
    form(ex.getRequestURI().getRawQuery(), r.query);
    if (type.contains("multipart/") || raw.length > 2 && raw[0] == '-' && raw[1] == '-') r.parts = multipart(raw, type);
    else if (!(r.body = new String(raw, UTF_8)).trim().startsWith("{") && type.contains("x-www-form-urlencoded")) form(r.body, r.query);
    requests.add(new String[]{r.method, r.path + (q == null ? "" : "?" + q), r.parts == null ? r.body : summary(r.parts)});
    int status = 200;
    String out;
    try {
      if (r.path.startsWith("/files/")) {
        byte[] f;
        synchronized (this) { f = files.get(r.path.substring(7)); }
        send(ex, f == null ? 404 : 200, r.path.endsWith(".png") ? "image/png" : "image/jpeg", f == null ? new byte[0] : f);
        return;
      }
      Handler h = routes.get(r.method + " " + r.path);
      if (h == null) throw new Fail("404", "接口不存在: " + r.method + " " + r.path);
      Object data;
      synchronized (this) {
        if (!PUBLIC.contains(r.path)) r.user = user(r);
        data = h.handle(r);
      }
      out = r.raw != null ? r.raw : envelope("0000", r.msg == null ? "成功" : r.msg, data);
    } catch (Fail f) {
      status = f.code.equals("404") ? 404 : 200;
      out = envelope(f.code, f.getMessage(), null);
    } catch (Exception e) {
      status = 500;
      out = envelope("9999", "服务器内部错误: " + e, null);
    }
    r.out.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
    send(ex, status, "application/json;charset=UTF-8", out.getBytes(UTF_8));
  }

  private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
    if (b.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    ex.close();
  }

  /** "data" is left out when there is none, so the app's getResult() stays empty. */
  static String envelope(String code, String msg, Object data) {
    JsonObject o = obj("code", code, "message", msg, "msg", msg);
    if (data != null) o.add("data", tree(data));
    return GSON.toJson(o);
  }

  private JsonObject user(Req r) {
    Session s = sessions.get(String.valueOf(r.headers.getFirst("token")));
    if (s == null) throw fail(DEAD, "未登录或登录已失效，请重新登录");
    if (now() > s.expireAt + CALL_GRACE_MS) throw fail(DEAD, "登录已过期，请重新登录");
    JsonObject a = accounts.get(s.account);
    if (a == null || bool(a, "disabled")) throw fail(DEAD, "账号不可用，请重新登录");
    return a;
  }

  /** A new token (letters and digits, as a real server's) and its expiry in epoch ms. */
  private JsonObject session(Req r, JsonObject a) {
    String tok;
    do tok = String.format("tk%016x%016x", random.nextLong(), random.nextLong());
    while (sessions.containsKey(tok));
    Session s = new Session();
    s.account = str(a, "account");
    s.expireAt = now() + ttlMs;
    sessions.put(tok, s);
    r.out.put("token", tok);
    r.out.put("tokenExpireTime", String.valueOf(s.expireAt));
    return obj("token", tok, "expireTime", String.valueOf(s.expireAt));
  }

  // ---- endpoints ----

  private void on(String key, Handler h) { routes.put(key, h); }

  private void routes() {
    on("POST /api/auth/login", r -> {
      String acc = str(r.json(), "account"), pwd = str(r.json(), "password");
      if (empty(acc) || empty(pwd)) throw fail(BAD, "请输入账号和密码");
      JsonObject a = accounts.get(acc.trim());
      if (a == null || !pwdOk(a, pwd)) throw fail(DENIED, "账号或密码错误");
      if (bool(a, "disabled")) throw fail("1005", "账号已停用，请联系管理员");
      JsonObject d = pub(a);
      session(r, a).entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
      d.add("user", pub(a));
      r.msg = "登录成功";
      return d;
    });
    on("POST /api/auth/refresh-token", r -> {
      String tok = String.valueOf(r.headers.getFirst("token"));
      Session s = sessions.get(tok);
      if (s == null || s.refreshed || now() > s.expireAt + graceMs) throw fail(DEAD, "登录已失效，请重新登录");
      s.refreshed = true; // calls already on their way with it still pass within CALL_GRACE_MS
      s.expireAt = Math.min(s.expireAt, now());
      r.msg = "刷新成功";
      return session(r, accounts.get(s.account));
    });
    on("POST /api/auth/logout", r -> { sessions.remove(r.headers.getFirst("token")); r.msg = "已退出登录"; return null; });
    on("POST /api/auth/permissions", r -> obj("account", str(r.user, "account"), "permissions", r.user.get("permissions")));
    on("GET /api/personal/detail", r -> {
      String acc = empty(r.p("account")) ? str(r.user, "account") : r.p("account").trim();
      if (!accounts.containsKey(acc)) throw fail(NONE, "用户不存在: " + acc);
      return pub(accounts.get(acc));
    });
    on("POST /oba3/api/member/change-pwd", r -> {
      String id = str(r.json(), "memberId"), old = str(r.json(), "oldPassword"), pwd = str(r.json(), "newPassword");
      if (empty(old) || empty(pwd)) throw fail(BAD, "请输入原密码和新密码");
      if (!Objects.equals(id, str(r.user, "userId")) && !Objects.equals(id, str(r.user, "account"))) throw fail(DENIED, "只能修改当前登录账号的密码");
      if (!pwdOk(r.user, old)) throw fail(DENIED, "原密码错误");
      boolean hex = pwd.matches("[0-9a-fA-F]{32}");
      if (!hex && pwd.length() < 6) throw fail(BAD, "新密码至少6位");
      String h = hex ? pwd.toLowerCase() : md5(pwd);
      if (h.equals(str(r.user, "_pwd"))) throw fail(BAD, "新密码不能与原密码相同");
      r.user.addProperty("_pwd", h);
      r.msg = "密码修改成功";
      return null;
    });
    on("POST /api/app/upgrade", r -> {
      String ver = trim(str(r.json(), "appVer"));
      if (ver == null || !ver.matches("\\d+(\\.\\d+)*")) throw fail(BAD, "appVer 不是版本号: " + ver);
      JsonObject app = seed.getAsJsonObject("app");
      String latest = str(app, "version");
      int isNew = cmpVer(latest, ver) > 0 ? 1 : 0;
      r.msg = isNew == 1 ? "发现新版本 " + latest : "已是最新版本";
      return obj("isNew", isNew, "updateType", cmpVer(ver, str(app, "minVersion")) < 0 ? 1 : 2, "version", latest, "content", str(app, "content"),
          "downloadType", app.get("downloadType"), "downLoadUrl", baseUrl() + str(app, "downloadPath"));
    });

    on("GET /api/obdsetup/querybyesn", r -> { JsonObject t = term(r.p("esn")); r.msg = stateMsg(t); return pub(t); });
    on("GET /api/obdsetup/scan_enterprise_code", r -> {
      String c = trim(r.p("code"));
      if (empty(c)) throw fail(BAD, "企业码为空");
      for (JsonObject o : orgs.values())
        if (c.endsWith(str(o, "code")) || c.equals(str(o, "id"))) return obj("id", str(o, "id"), "orgName", str(o, "orgName"), "code", str(o, "code"));
      throw fail(NONE, "无效的企业码");
    });
    on("GET /api/obdsetup/continue_install", r -> {
      String e = trim(r.p("esn")), o = trim(r.p("orgId"));
      JsonObject t = terminals.get(e), org = orgs.get(o);
      if (t == null) throw fail(NONE, "未找到设备 " + e);
      if (org == null) throw fail(NONE, "企业不存在: " + o);
      if (state(t) > 1) throw fail(STATE, stateMsg(t) + "，不能安装");
      if (state(t) == 0 && t.has("orgId") && !str(org, "id").equals(str(t, "orgId"))) throw fail(STATE, "设备已归属 " + str(t, "orgName"));
      t.addProperty("orgId", str(org, "id"));
      t.addProperty("orgName", str(org, "orgName"));
      t.addProperty("state", 0);
      r.msg = "企业已确认，请继续安装";
      return obj("esn", str(t, "esn"), "orgId", str(org, "id"), "orgName", str(org, "orgName"));
    });
    on("GET /api/obdsetup/vehiclebindstate", r -> {
      String plate = plate(r.p("plateNumber"));
      JsonObject o = boundTo(plate, str(term(r.p("esn")), "esn"));
      r.msg = o == null ? "车辆未绑定设备" : "车辆已被其他设备绑定";
      return o == null ? null : obj("esn", str(o, "esn"), "plateNumber", plate, "state", state(o));
    });
    on("GET /api/obdsetup/bind", r -> {
      JsonObject t = term(r.p("esn"));
      String plate = plate(r.p("plateNumber"));
      if (state(t) != 0) throw fail(STATE, stateMsg(t) + "，不能绑定");
      JsonObject org = orgs.get(str(t, "orgId")), o = boundTo(plate, str(t, "esn"));
      if (org == null) throw fail(STATE, "设备未归属企业，请先扫描企业码");
      if (o != null) throw fail(STATE, "车辆【" + plate + "】已被设备 " + str(o, "esn") + " 绑定");
      obj("id", String.valueOf(nextId++), "plateNumber", plate, "emissionStage", trim(r.p("emissionStage")), "industryUse", trim(r.p("industryUse")),
          "account", str(r.user, "account"), "userId", str(r.user, "userId"), "createTime", now() / 1000, "state", 3, "version", "1",
          "authId", str(org, "authId"), "isInstallSmokeSensor", 0, "imgList", new JsonArray()).entrySet().forEach(e -> t.add(e.getKey(), e.getValue()));
      records.add(pub(t));
      r.msg = "绑定成功";
      return pub(t);
    });
    on("GET /api/obdsetup/auth", r -> {
      JsonObject org = orgs.get(str(term(r.p("esn")), "orgId"));
      if (org == null) throw fail(STATE, "设备未归属企业，请先扫描企业码");
      r.msg = "获取安装授权成功";
      return auths.get(str(org, "authId"));
    });
    on("GET /api/obdsetup/validatevin", r -> { vin(r.p("vin")); r.msg = "VIN码格式正确"; return null; });
    on("POST /api/obdsetup/vin", r -> {
      JsonObject t = checking(r);
      String v = vin(r.p("vin")), ecu = str(t, "_ecuVin");
      for (JsonObject o : terminals.values())
        if (o != t && state(o) >= 2 && state(o) <= 8 && v.equals(str(o, "vin"))) throw fail(STATE, "VIN " + v + " 已绑定设备 " + str(o, "esn"));
      if (!empty(ecu) && !ecu.equals(v)) throw fail(STATE, "VIN与车辆ECU读取的不一致，请核对");
      set(t, "vin", v);
      set(t, "vinFlag", 0);
      r.msg = "VIN校验通过";
      return obj("esn", str(t, "esn"), "vin", v);
    });
    on("GET /api/obdsetup/detection", r -> {
      JsonObject t = checking(r);
      String p = r.p("plateNumber"), smoke = r.p("isInstallSmokeSensor");
      if (!empty(p) && !p.trim().equalsIgnoreCase(str(t, "plateNumber"))) throw fail(BAD, "车牌号与设备绑定的车辆不一致");
      if (!empty(smoke)) set(t, "isInstallSmokeSensor", num(smoke, 0));
      List<String> bad = detect(t);
      set(t, "state", bad.isEmpty() ? 4 : 5);
      r.msg = bad.isEmpty() ? "检测通过" : "检测未通过：" + String.join("、", bad);
      return pub(t);
    });
    on("POST /api/obdsetup/oilsenseconf", r -> {
      JsonObject t = checking(r);
      String h = r.p("oilTankHeight"), v = r.p("oilTankVolume");
      if (num(h, 0) <= 0 || num(v, 0) <= 0) throw fail(BAD, "油箱高度和容积须为正数");
      set(t, "oilSenseConfInfo", obj("interfaceType", r.p("interfaceType"), "oilTankShape", r.p("oilTankShape"), "oilTankHeight", h, "oilTankVolume", v));
      boolean match = t.has("_oilLevel");
      set(t, "oilSenseMatch", match ? 1 : 0);
      set(t, "oilSenseVolume", match ? String.format("%.1f", t.get("_oilLevel").getAsDouble() * Double.parseDouble(v)) : "");
      r.msg = match ? "油感配置已下发" : "油感配置已下发，未检测到油感设备";
      return null;
    });
    on("POST /api/obdsetup/tempsenseconf", r -> {
      JsonObject t = checking(r), known = t.has("_probes") ? t.getAsJsonObject("_probes") : new JsonObject();
      JsonArray probes = new JsonArray();
      List<String> temps = new ArrayList<>();
      for (int i = 1; i <= 5; i++) {
        String no = trim(r.p("probeNo" + i)), temp = str(known, no);
        if (empty(no)) continue;
        if (temp != null) temps.add(temp);
        probes.add(obj("pName", "探头" + i, "pNo", no, "pTemp", temp == null ? "" : temp));
      }
      if (probes.size() == 0) throw fail(BAD, "至少选择安装1个温感探头");
      set(t, "tempSenseConfInfo", obj("interfaceType", r.p("interfaceType"), "tempSenseProbes", probes));
      set(t, "tempSenseMatch", temps.size() == probes.size() ? 1 : 0);
      set(t, "tempSenseTemp", String.join("/", temps));
      r.msg = "温感配置已下发，已配对 " + temps.size() + "/" + probes.size();
      return null;
    });
    on("GET /api/obdsetup/delete_order", r -> {
      JsonObject o = rec(trim(r.p("id")));
      if (o == null) throw fail(NONE, "安装单不存在");
      if (!empty(r.p("esn")) && !r.p("esn").trim().equals(str(o, "esn"))) throw fail(BAD, "安装单与设备不匹配");
      if (state(o) < 3 || state(o) > 7) throw fail(STATE, "安装单已完成，不能退出");
      records.remove(o);
      JsonObject t = terminals.get(str(o, "esn"));
      if (t != null && str(o, "id").equals(str(t, "id"))) free(t);
      r.msg = "已退出安装";
      return null;
    });
    on("GET /api/obdsetup/unbind", r -> {
      JsonObject t = term(r.p("esn"));
      if (state(t) != 2 && state(t) != 8) throw fail(STATE, stateMsg(t) + "，不能解绑");
      free(t);
      r.msg = "解绑成功";
      return null;
    });
    on("POST /api/obdsetup/sync_vehicle_info", r -> {
      JsonObject b = r.json(), o = rec(str(b, "id"));
      // A draft (saved when the form goes to the background) has no id: the open record of its plate
      if (empty(str(b, "id"))) for (JsonObject x : records) if (state(x) >= 4 && state(x) <= 7 && Objects.equals(str(x, "plateNumber"), str(b, "plateNumber"))) o = x;
      JsonObject t = o == null ? null : terminals.get(str(o, "esn"));
      if (o == null) throw fail(NONE, "安装单不存在");
      if (state(o) < 4 || state(o) > 7 || t == null) throw fail(STATE, "当前状态不能补充车辆信息");
      String st = str(b, "state"), v = String.valueOf(num(str(o, "version"), 1) + 1);
      if (!empty(st) && num(st, 0) != 6 && num(st, 0) != 7) throw fail(BAD, "state 只能为 6 或 7");
      for (String k : b.keySet()) if (!SKIP.contains(k) && !b.get(k).isJsonNull()) put(t, o, k, b.get(k));
      put(t, o, "version", tree(v));
      if (!empty(st)) put(t, o, "state", tree(num(st, 7)));
      r.msg = "车辆信息已保存";
      return obj("id", str(o, "id"), "version", v);
    });
    on("POST /api/obdsetup/save", r -> {
      JsonObject b = r.json(), o = rec(terminals.containsKey(str(b, "esn")) && rec(str(b, "id")) == null ? str(terminals.get(str(b, "esn")), "id") : str(b, "id"));
      if (o == null) throw fail(NONE, "安装单不存在");
      if (state(o) < 3 || state(o) > 7) throw fail(STATE, "安装单已提交");
      int res = num(str(b, "state"), -1);
      if (res != 0 && res != 1) throw fail(BAD, "state 只能为 0（成功）或 1（失败）");
      JsonObject a = auths.get(str(o, "authId")), t = terminals.get(str(o, "esn"));
      if (!empty(str(b, "authId")) && a != null && !str(b, "authId").equals(str(a, "id"))) throw fail(BAD, "安装授权不匹配");
      JsonArray imgs = images(b);
      List<String> miss = new ArrayList<>();
      if (res == 0 && a != null) for (String k : a.getAsJsonObject("imgInfo").keySet()) {
        boolean has = false;
        for (JsonElement e : imgs) has |= k.equals("index" + str(e.getAsJsonObject(), "code"));
        if (!has) miss.add(k.substring(5));
      }
      if (!miss.isEmpty()) throw fail(BAD, "缺少必传照片（序号 " + String.join("、", miss) + "）");
      String v = String.valueOf(num(str(o, "version"), 1) + 1);
      obj("imgList", imgs, "remarks", Objects.requireNonNullElse(str(b, "remarks"), ""), "imgsUrl", str(b, "imgsUrl"), "version", v,
          "finishTime", now() / 1000, "state", res).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
      if (t != null && str(o, "id").equals(str(t, "id"))) {
        if (res == 1) free(t);
        else for (String k : new String[]{"imgList", "remarks", "version", "state"}) t.add(k, k.equals("state") ? tree(2) : o.get(k).deepCopy());
      }
      r.msg = res == 0 ? "安装成功" : "已提交安装失败记录";
      return obj("id", str(o, "id"), "version", v, "state", res);
    });
    on("POST /api/obdsetup/imgupload", r -> {
      Part f = file(r);
      String id = trim(r.p("id"));
      JsonObject t = terminals.get(id), o = rec(id);
      if (t == null && o != null) t = terminals.get(str(o, "esn"));
      if (t == null) throw fail(NONE, "设备不存在: " + id);
      int idx = num(r.p("imgIndex"), 15);
      String name = "u" + (++uploads) + "-" + idx + ext(f), url = baseUrl() + "files/" + name;
      files.put(name, f.data);
      JsonArray l = new JsonArray();
      if (t.has("imgList")) for (JsonElement e : t.getAsJsonArray("imgList")) if (idx == 15 || num(str(e.getAsJsonObject(), "code"), -1) != idx) l.add(e);
      l.add(obj("code", idx, "imgPath", url));
      set(t, "imgList", l);
      r.msg = "上传成功";
      return obj("path", url, "imgIndex", idx, "size", f.data.length);
    });

    on("POST /api/common/findVehicleClass", r -> search(r, "vehicleClass", "vehicleClass", "vehicleClasses", "vehicleClassId", "vehicleClassName"));
    on("POST /api/common/findUseCharacter", r -> search(r, "useCharacter", "userCharacter", "useCharacters", "valueId", "valueName"));
    on("POST /api/common/findIndustryUse", r -> search(r, "industryUse", "industryUse", "industryUses", "valueId", "valueName"));
    on("POST /api/common/findVehicleBrand", r -> search(r, "vehicleBrand", "vehicleBrand", "vehicleBrands", "brandId", "brandName"));
    on("POST /api/region/getAllRegion", r -> {
      JsonArray a = new JsonArray();
      for (JsonElement e : seed.getAsJsonArray("regions")) a.add(region(e, "0"));
      return obj("region", a);
    });

    on("POST /api/record/list", r -> {
      JsonObject b = r.json();
      List<JsonObject> l = filter(b, r.user);
      int st = num(str(b, "state"), 2), size = Math.max(1, Math.min(100, num(str(b, "pageSize"), 20))), page = Math.max(1, num(str(b, "pageNum"), 1));
      if (st != 2 && st >= 0) l.removeIf(o -> state(o) != st); // 2 = all results
      if (num(str(b, "queryType"), 0) == 2) l.removeIf(o -> state(o) < 3 || state(o) > 7); // 2 = pending installs (states 3 to 7)
      for (String k : new String[]{"plateNumber", "esn"}) {
        String v = String.valueOf(trim(str(b, k))).toUpperCase();
        if (!empty(str(b, k))) l.removeIf(o -> !String.valueOf(str(o, k)).toUpperCase().contains(v));
      }
      JsonArray list = new JsonArray();
      for (int i = (page - 1) * size; i < Math.min(l.size(), page * size); i++) list.add(pub(l.get(i)));
      return obj("list", list, "total", l.size(), "pageNum", page, "pageSize", size, "pages", (l.size() + size - 1) / size, "hasNextPage", page * size < l.size());
    });
    on("GET /api/record/detail", r -> {
      JsonObject o = rec(trim(r.p("id")));
      if (o == null) throw fail(NONE, "安装记录不存在");
      JsonObject c = pub(o);
      if (auths.containsKey(str(o, "authId"))) c.add("auth", auths.get(str(o, "authId")).deepCopy());
      return c;
    });
    on("POST /api/record/countByDay", r -> {
      ZoneId z = ZoneId.systemDefault();
      List<JsonObject> l = filter(r.json(), r.user), today = filter(obj("account", str(r.json(), "account"), "createTime", LocalDate.now(z).toString()), r.user);
      l.removeIf(o -> state(o) != 0);
      today.removeIf(o -> state(o) != 0);
      TreeMap<LocalDate, Integer> days = new TreeMap<>(Comparator.reverseOrder());
      for (JsonObject o : l) days.merge(Instant.ofEpochSecond(ct(o)).atZone(z).toLocalDate(), 1, Integer::sum);
      JsonArray vos = new JsonArray();
      days.forEach((d, n) -> vos.add(obj("finishedTime", d.atStartOfDay(z).toEpochSecond() * 1000, "day", d.toString(), "installNum", String.valueOf(n))));
      return obj("totalInstallNum", String.valueOf(l.size()), "todayInstallNum", String.valueOf(today.size()), "vehicleNumStatVos", vos);
    });

    on("GET /api/obdsetup/obd_conf_info", r -> {
      JsonObject t = term(r.p("esn"));
      return obj("regular", rulesText(), "faultCodeNum", faults(t), "terminalConfItems", items(ints(t.get("_conf"))));
    });
    on("POST /api/obdsetup/obd_conf_item_rule", r -> obj("terminalConfItems", items(ints(r.json().get("itemValues")))));
    on("POST /api/obdsetup/obdconf", r -> {
      JsonObject t = term(str(r.json(), "esn"));
      Set<Integer> on = ints(r.json().get("terminalConfs"));
      if (on.isEmpty()) throw fail(BAD, "请选择终端特性，再操作下发");
      for (int v : on) {
        if (confName(v) == null) throw fail(BAD, "未知配置项: " + v);
        if (blocked(v, on)) throw fail(BAD, "配置冲突：" + confName(v) + "。" + rulesText());
      }
      t.add("_conf", tree(on));
      r.msg = "配置已下发";
      return null;
    });
    on("GET /api/obdsetup/faults", r -> { JsonObject t = term(r.p("esn")); r.msg = "查询成功"; return obj("faultCodeNum", faults(t), "faultCodes", t.get("_faults")); });
    on("GET /api/obdsetup/clearfaults", r -> {
      JsonObject t = term(r.p("esn"));
      r.msg = "已清除 " + faults(t) + " 个故障码";
      t.add("_faults", new JsonArray());
      return null;
    });
    on("GET /api/obdsetup/obdupgrade", r -> {
      JsonObject t = term(r.p("esn"));
      if (newest(t) == 0) throw fail(STATE, "终端已是最新版本 " + str(t, "_fw"));
      t.addProperty("_upgrading", true);
      r.msg = "升级指令已下发";
      return obj("currentVersion", str(t, "_fw"), "targetVersion", str(seed, "obdFirmware"));
    });
    on("GET /api/obdsetup/detect_up_status", r -> { // an upgrade under way completes at the first status check
      JsonObject t = term(r.p("esn"));
      boolean was = bool(t, "_upgrading");
      if (was) { t.addProperty("_fw", str(seed, "obdFirmware")); t.remove("_upgrading"); }
      r.msg = was ? "终端已升级到 " + str(t, "_fw") : newest(t) == 0 ? "终端已是最新版本" : "终端未在升级";
      return obj("currentVersion", str(t, "_fw"), "newest", newest(t), "upgraded", was);
    });
    on("GET /api/obdsetup/obd_conf_detail", r -> { // the record holds the protocol code (2 = J1939), this the name
      JsonObject t = term(r.p("esn"));
      return obj("obdVersion", obj("currentVersion", str(t, "_fw"), "newest", newest(t)), "obdProtocol", "2".equals(str(t, "obdProtocol")) ? "SAE J1939" : "ISO15765-4 CAN",
          "faultCodeNum", faults(t), "terminalConfItems", items(ints(t.get("_conf"))));
    });

    on("POST /api/indentify/text", r -> {
      String s = tesseract(r).trim();
      if (s.isEmpty()) throw fail(OCR, "未识别到文字");
      JsonArray a = new JsonArray(); // OcrTextResponse reads data[0].text
      a.add(obj("text", s));
      return a;
    });
    on("POST /api/indentify/plate_number", r -> {
      String s = tesseract(r).replaceAll("[\\s·•.]+", "").toUpperCase();
      Matcher m = PLATE.matcher(s);
      String p = m.find() ? m.group() : s;
      if (p.isEmpty()) throw fail(OCR, "未识别到车牌");
      return obj("plateNum", p);
    });
    on("POST /api/indentify/license_front", r -> licence(tesseract(r), FRONT));
    on("POST /api/indentify/license_back", r -> licence(tesseract(r), BACK));

    // The terminal-command server InstallViewModel posts a form to: {code:int (0 = sent), msg, data: the command}.
    on("POST /openApi/cmd/sendCommands.json", r -> {
      String esn = trim(r.p("localNos")), cmd = r.p("commandMsg");
      JsonObject t = esn == null ? null : terminals.get(esn);
      Matcher m = Pattern.compile("<SPBSJ\\*P:BSJGPS\\*6D:(.*)>").matcher(cmd == null ? "" : cmd);
      String v = m.matches() ? m.group(1).replace(" ", "").toUpperCase() : "";
      int code = empty(r.p("userKey")) ? 1 : t == null ? 2 : !empty(str(t, "bsjToken")) && !str(t, "bsjToken").equals(r.p("token")) ? 3
          : !m.matches() ? 4 : !v.matches("[A-HJ-NPR-Z0-9]{17}") ? 5 : 0;
      if (code == 0) set(t, "vin", v);
      String msg = new String[]{"指令下发成功", "缺少userKey", "设备不存在: " + esn, "token无效", "指令格式错误", "VIN格式不正确"}[code];
      r.raw = GSON.toJson(obj("code", code, "msg", msg, "data", cmd));
      return null;
    });
  }

  // ---- install helpers ----

  private JsonObject term(String esn) {
    if (empty(esn)) throw fail(BAD, "请输入ESN号");
    JsonObject t = terminals.get(esn.trim());
    if (t == null) throw fail(NONE, "未找到设备 " + esn.trim() + "，请核对ESN号");
    return t;
  }

  /** The terminal named by "esn", if it is in the install check (states 3 to 5). */
  private JsonObject checking(Req r) {
    JsonObject t = term(r.p("esn"));
    if (state(t) < 3 || state(t) > 5) throw fail(STATE, stateMsg(t) + "，当前不在安装检测阶段");
    return t;
  }

  private String stateMsg(JsonObject t) {
    String s = str(seed.getAsJsonObject("stateNames"), String.valueOf(state(t)));
    return s == null ? "设备状态 " + state(t) : s;
  }

  private JsonObject rec(String id) {
    for (JsonObject o : records) if (Objects.equals(str(o, "id"), id)) return o;
    return null;
  }

  /** Sets a field on the terminal and on its open install record (states 3 to 7). */
  private void set(JsonObject t, String k, Object v) {
    JsonObject o = rec(str(t, "id"));
    put(t, o != null && state(o) >= 3 && state(o) <= 7 ? o : null, k, tree(v));
  }

  private static void put(JsonObject t, JsonObject o, String k, JsonElement v) {
    t.add(k, v);
    if (o != null) o.add(k, v.deepCopy());
  }

  /** Back to a free terminal (state 0): drops what the install added, keeps the enterprise. */
  private void free(JsonObject t) {
    Set<String> keep = deviceKeys.get(str(t, "esn"));
    t.keySet().removeIf(k -> !keep.contains(k) && !k.equals("orgId") && !k.equals("orgName"));
    t.addProperty("state", 0);
  }

  private JsonObject boundTo(String plate, String esn) {
    for (JsonObject o : terminals.values()) if (!esn.equals(str(o, "esn")) && state(o) >= 2 && state(o) <= 8 && plate.equals(str(o, "plateNumber"))) return o;
    return null;
  }

  static String plate(String p) {
    String v = p == null ? "" : p.replaceAll("[\\s·•]", "").toUpperCase();
    if (!PLATE.matcher(v).matches()) throw fail(BAD, v.isEmpty() ? "请输入车牌号" : "车牌号格式不正确: " + p);
    return v;
  }

  static String vin(String s) {
    String v = s == null ? "" : s.replace(" ", "").toUpperCase();
    if (v.length() != 17) throw fail(BAD, "VIN码应为17位");
    if (v.matches(".*[IOQ].*")) throw fail(BAD, "VIN码不能包含字母I、O、Q");
    if (!v.matches("[A-Z0-9]{17}")) throw fail(BAD, "VIN码只能包含字母和数字");
    return v;
  }

  /** Sets the pass (0) / fail (1) flag of each reading the terminal's install auth checks; returns the failed ones. */
  private List<String> detect(JsonObject t) {
    JsonObject org = orgs.get(str(t, "orgId")), a = org == null ? null : auths.get(str(org, "authId")), names = seed.getAsJsonObject("readingNames");
    List<String> bad = new ArrayList<>();
    if (a != null) for (String k : a.getAsJsonObject("detectionInfo").keySet()) {
      String v = str(t, k), ecu = str(t, "_ecuVin");
      boolean ok = k.equals("vin") ? !empty(v) && (empty(ecu) || ecu.equals(v))
          : k.equals("milStatus") ? "0".equals(v)
          : k.equals("oilSenseVolume") ? !t.has("oilSenseConfInfo") || num(str(t, "oilSenseMatch"), 0) == 1 && !empty(v)
          : k.equals("tempSenseTemp") ? !t.has("tempSenseConfInfo") || num(str(t, "tempSenseMatch"), 0) == 1 && !empty(v)
          : k.equals("k") ? num(str(t, "isInstallSmokeSensor"), 0) != 1 || !empty(v) : !empty(v);
      set(t, FLAG.getOrDefault(k, k + "Flag"), ok ? 0 : 1);
      if (!ok) bad.add(names.has(k) ? str(names, k) : k);
    }
    return bad;
  }

  /** Photos from imgsUrl "code#url;code#url", else from imgList. */
  static JsonArray images(JsonObject b) {
    JsonArray a = new JsonArray();
    if (!empty(str(b, "imgsUrl"))) {
      for (String s : str(b, "imgsUrl").split(";")) if (s.indexOf('#') > 0) a.add(obj("code", num(s.substring(0, s.indexOf('#')), 15), "imgPath", s.substring(s.indexOf('#') + 1)));
    } else if (b.has("imgList") && b.get("imgList").isJsonArray()) {
      for (JsonElement e : b.getAsJsonArray("imgList")) if (!empty(str(e.getAsJsonObject(), "imgPath"))) a.add(e);
    }
    return a;
  }

  /** Records of "account" (login name or user id; default: the caller) within "createTime", newest first. */
  private List<JsonObject> filter(JsonObject b, JsonObject user) {
    String acc = empty(str(b, "account")) ? str(user, "account") : str(b, "account").trim();
    long[] range = range(b.get("createTime"));
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject o : records)
      if ((acc.equals(str(o, "account")) || acc.equals(str(o, "userId"))) && (range == null || ct(o) >= range[0] && ct(o) < range[1])) l.add(o);
    l.sort(Comparator.comparingLong(o -> -ct(o)));
    return l;
  }

  /** [from, to) in epoch s: 0/empty = none; "yyyy-MM" = a month; "yyyy-MM-dd" or epoch s / ms = that day. */
  static long[] range(JsonElement e) {
    String s = e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    if (s.isEmpty() || s.equals("0")) return null;
    ZoneId z = ZoneId.systemDefault();
    try {
      boolean month = s.matches("\\d{4}-\\d{2}");
      long n = s.matches("\\d+") ? Long.parseLong(s) : 0;
      LocalDate d = month ? LocalDate.parse(s + "-01") : n == 0 ? LocalDate.parse(s) : Instant.ofEpochMilli(n < 100_000_000_000L ? n * 1000 : n).atZone(z).toLocalDate();
      return new long[]{d.atStartOfDay(z).toEpochSecond(), (month ? d.plusMonths(1) : d.plusDays(1)).atStartOfDay(z).toEpochSecond()};
    } catch (RuntimeException x) {
      throw fail(BAD, "createTime 格式不正确: " + s);
    }
  }

  private JsonObject search(Req r, String in, String out, String list, String idKey, String nameKey) {
    String q = empty(str(r.json(), in)) ? "" : str(r.json(), in).trim();
    JsonArray a = new JsonArray();
    for (JsonElement e : seed.getAsJsonArray(list)) {
      String id = e.getAsJsonArray().get(0).getAsString(), n = e.getAsJsonArray().get(1).getAsString();
      if (n.contains(q) || id.equalsIgnoreCase(q)) a.add(obj(idKey, id, nameKey, n));
    }
    return obj(out, a);
  }

  private static JsonObject region(JsonElement e, String parent) {
    JsonObject src = e.isJsonObject() ? e.getAsJsonObject() : null;
    String code = src != null ? str(src, "adcode") : e.getAsJsonArray().get(0).getAsString();
    JsonObject o = obj("adcode", code, "name", src != null ? str(src, "name") : e.getAsJsonArray().get(1).getAsString(), "parent", parent, "parentId", parent);
    if (src != null && src.has("children")) {
      JsonArray c = new JsonArray();
      for (JsonElement x : src.getAsJsonArray("children")) c.add(region(x, code));
      o.add("children", c);
    }
    return o;
  }

  // ---- terminal configuration ----

  private String confName(int v) {
    for (JsonElement e : seed.getAsJsonArray("obdConfItems")) if (e.getAsJsonArray().get(0).getAsInt() == v) return e.getAsJsonArray().get(1).getAsString();
    return null;
  }

  /** v conflicts with the checked set: excluded by / excluding a checked item, or no required item checked. */
  private boolean blocked(int v, Set<Integer> on) {
    for (JsonElement e : seed.getAsJsonArray("obdConfRules")) {
      JsonObject r = e.getAsJsonObject();
      int rv = r.get("value").getAsInt();
      Set<Integer> ex = ints(r.get("excludes")), req = ints(r.get("requiresAny"));
      if (rv == v && (ex.stream().anyMatch(on::contains) || !req.isEmpty() && req.stream().noneMatch(on::contains))) return true;
      if (rv != v && on.contains(rv) && ex.contains(v)) return true;
    }
    return false;
  }

  /** All items; selected: 2 checked, 1 free, 4 disabled by the rules. */
  private JsonArray items(Set<Integer> on) {
    JsonArray a = new JsonArray();
    for (JsonElement e : seed.getAsJsonArray("obdConfItems")) {
      int v = e.getAsJsonArray().get(0).getAsInt();
      a.add(obj("key", e.getAsJsonArray().get(1).getAsString(), "value", v, "selected", on.contains(v) ? 2 : blocked(v, on) ? 4 : 1));
    }
    return a;
  }

  private String rulesText() {
    StringBuilder b = new StringBuilder();
    for (JsonElement e : seed.getAsJsonArray("obdConfRules")) {
      JsonObject r = e.getAsJsonObject();
      for (String[] k : new String[][]{{"excludes", "与", "、", "不能同时选择；"}, {"requiresAny", "需先选择", "或", "；"}}) {
        if (!r.has(k[0])) continue;
        List<String> l = new ArrayList<>();
        for (int v : ints(r.get(k[0]))) l.add(confName(v));
        b.append(confName(r.get("value").getAsInt())).append(k[1]).append(String.join(k[2], l)).append(k[3]);
      }
    }
    return b.toString();
  }

  private static String faults(JsonObject t) { return String.valueOf(t.has("_faults") ? t.getAsJsonArray("_faults").size() : 0); }
  private int newest(JsonObject t) { return str(seed, "obdFirmware").equals(str(t, "_fw")) ? 0 : 1; }

  // ---- OCR: Debian's tesseract ----

  private static Part file(Req r) {
    Part f = r.parts == null ? null : r.parts.get("file");
    if (f == null || f.data.length == 0) throw fail(BAD, "缺少文件 file");
    return f;
  }

  private static String tesseract(Req r) throws Exception {
    Part f = file(r);
    Path tmp = Files.createTempFile("stubserver-ocr", ext(f));
    try {
      Files.write(tmp, f.data);
      Process p;
      try {
        p = new ProcessBuilder(System.getProperty("stubserver.tesseract", "tesseract"), tmp.toString(), "stdout", "-l", "chi_sim+eng")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start();
      } catch (IOException e) {
        throw fail(OCR, "识别服务不可用（未找到 tesseract）");
      }
      String out = new String(p.getInputStream().readAllBytes(), UTF_8);
      if (p.waitFor() != 0) throw fail(OCR, "图片无法识别");
      return out.replaceAll("(?<=[\\u4e00-\\u9fa5])[ \\t]+(?=[\\u4e00-\\u9fa5])", "");
    } finally {
      Files.deleteIfExists(tmp);
    }
  }

  /** Licence fields from lines "label value [label value]"; the longest label wins where labels overlap. */
  static JsonObject licence(String text, String[][] labels) {
    List<String[]> al = new ArrayList<>();
    for (String[] l : labels) for (int i = 1; i < l.length; i++) al.add(new String[]{l[0], l[i]});
    al.sort((x, y) -> y[1].length() - x[1].length());
    JsonObject o = new JsonObject();
    for (String line : text.split("\n")) {
      String s = line.replaceAll("\\s+", "");
      List<int[]> hits = new ArrayList<>();
      for (int i = 0; i < al.size(); i++)
        for (int at = s.indexOf(al.get(i)[1]); at >= 0; at = s.indexOf(al.get(i)[1], at + 1)) {
          int st = at, en = at + al.get(i)[1].length();
          if (hits.stream().noneMatch(h -> st < h[1] && en > h[0])) hits.add(new int[]{st, en, i});
        }
      hits.sort(Comparator.comparingInt(h -> h[0]));
      for (int i = 0; i < hits.size(); i++) {
        String v = s.substring(hits.get(i)[1], i + 1 < hits.size() ? hits.get(i + 1)[0] : s.length()).replaceAll("^[:：]+", ""), k = al.get(hits.get(i)[2])[0];
        if (!v.isEmpty() && !o.has(k)) o.addProperty(k, k.equals("vin") || k.equals("plateNum") ? v.toUpperCase() : v);
      }
    }
    if (o.size() == 0) throw fail(OCR, "未识别到行驶证信息");
    return o;
  }

  // ---- seed ----

  private void load() {
    ttlMs = Long.getLong("stubserver.tokenTtl", seed.get("tokenLifetimeSeconds").getAsLong()) * 1000;
    graceMs = seed.get("refreshGraceSeconds").getAsLong() * 1000;
    for (JsonElement e : seed.getAsJsonArray("accounts")) {
      JsonObject a = e.getAsJsonObject().deepCopy();
      a.addProperty("_pwd", md5(str(a, "password")));
      a.remove("password");
      accounts.put(str(a, "account"), a);
    }
    for (JsonElement e : seed.getAsJsonArray("orgs")) orgs.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    for (JsonElement e : seed.getAsJsonArray("auths")) { // lists of required fields -> InstallAuthBean {id, baseInfo{k:"1"}, detectionInfo, imgInfo}
      JsonObject a = e.getAsJsonObject(), b = obj("id", str(a, "id"));
      for (String part : new String[]{"baseInfo", "detectionInfo", "imgInfo"}) {
        JsonObject m = new JsonObject();
        for (JsonElement k : a.getAsJsonArray(part)) m.addProperty(k.getAsString(), "1");
        b.add(part, m);
      }
      auths.put(str(a, "id"), b);
    }
    for (JsonElement e : seed.getAsJsonArray("terminals")) {
      JsonObject t = e.getAsJsonObject().deepCopy(), p = seed.getAsJsonObject("readingProfiles").getAsJsonObject(str(t, "_profile"));
      if (p != null) for (String k : p.keySet()) if (!t.has(k)) t.add(k, p.get(k).deepCopy());
      if (t.has("lng")) t.addProperty("position", str(t, "lng") + "," + str(t, "lat"));
      if (orgs.containsKey(str(t, "orgId"))) t.addProperty("orgName", str(orgs.get(str(t, "orgId")), "orgName"));
      terminals.put(str(t, "esn"), t);
      deviceKeys.put(str(t, "esn"), new HashSet<>(t.keySet()));
    }
    for (JsonElement e : seed.getAsJsonArray("records")) {
      JsonObject o = e.getAsJsonObject().deepCopy(), dflt = seed.getAsJsonObject("recordDefaults");
      for (String k : dflt.keySet()) if (!o.has(k)) o.add(k, dflt.get(k));
      JsonObject org = orgs.get(str(o, "orgId")), a = accounts.get(str(o, "account")), t = terminals.get(str(o, "esn"));
      o.addProperty("createTime", time(str(o, "created")));
      o.remove("created");
      if (org != null) { o.addProperty("orgName", str(org, "orgName")); o.addProperty("authId", str(org, "authId")); }
      if (a != null) o.addProperty("userId", str(a, "userId"));
      if (t != null) for (String k : t.keySet()) if (!k.startsWith("_") && !o.has(k)) o.add(k, t.get(k).deepCopy());
      if (state(o) <= 1 && !o.has("imgList") && org != null) { // finished records get the photos their auth requires
        JsonArray l = new JsonArray();
        for (String k : auths.get(str(org, "authId")).getAsJsonObject("imgInfo").keySet()) {
          String n = "s" + str(o, "id") + "-" + k.substring(5) + ".png";
          files.put(n, png(Integer.parseInt(k.substring(5))));
          l.add(obj("code", Integer.parseInt(k.substring(5)), "imgPath", baseUrl() + "files/" + n));
        }
        o.add("imgList", l);
      }
      records.add(o);
      nextId = Math.max(nextId, num(str(o, "id"), 0) + 1);
    }
    for (JsonObject t : terminals.values()) { // terminals in states 2..8 take the fields of their latest record
      if (state(t) < 2 || state(t) > 8) continue;
      JsonObject last = null;
      for (JsonObject o : records) if (str(t, "esn").equals(str(o, "esn")) && (last == null || ct(o) > ct(last))) last = o;
      if (last != null) for (String k : last.keySet()) if (!t.has(k) || k.equals("id")) t.add(k, last.get(k).deepCopy());
      if (state(t) == 4 || state(t) == 5) detect(t);
    }
  }

  /** "-Nd HH:mm" (N days before today) or "yyyy-MM-dd HH:mm[:ss]", local time, to epoch seconds. */
  static long time(String s) {
    Matcher m = Pattern.compile("-(\\d+)d (\\d+):(\\d+)").matcher(s);
    LocalDateTime t = m.matches() ? LocalDate.now().minusDays(Long.parseLong(m.group(1))).atTime(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)))
        : LocalDateTime.parse(s.replace(' ', 'T'));
    return t.atZone(ZoneId.systemDefault()).toEpochSecond();
  }

  /** A small checkered picture standing for a seeded install photo. */
  static byte[] png(int code) {
    BufferedImage i = new BufferedImage(96, 72, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < 72; y++) for (int x = 0; x < 96; x++) i.setRGB(x, y, (x / 12 + y / 12) % 2 == 0 ? Color.HSBtoRGB(code / 14f, .45f, .9f) : 0xF0F0F0);
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    try { ImageIO.write(i, "png", b); } catch (IOException e) { throw new UncheckedIOException(e); }
    return b.toByteArray();
  }

  // ---- small helpers ----

  static JsonElement tree(Object v) { return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v); }

  static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
    return o;
  }

  static JsonObject pub(JsonObject o) {
    JsonObject c = new JsonObject();
    o.entrySet().forEach(e -> { if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy()); });
    return c;
  }

  static String str(JsonObject o, String k) {
    JsonElement e = o == null || k == null ? null : o.get(k);
    return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  static Set<Integer> ints(JsonElement e) {
    Set<Integer> s = new TreeSet<>();
    if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) s.add(x.getAsInt());
    return s;
  }

  static boolean bool(JsonObject o, String k) { return o.has(k) && o.get(k).getAsBoolean(); }
  static boolean empty(String s) { return s == null || s.trim().isEmpty(); }
  static String trim(String s) { return s == null ? null : s.trim(); }

  static int num(String s, int d) {
    try { return (int) Double.parseDouble(s.trim()); } catch (RuntimeException e) { return d; }
  }

  static int state(JsonObject o) { return num(str(o, "state"), -1); }
  static long ct(JsonObject o) { return o.has("createTime") ? o.get("createTime").getAsLong() : 0; }
  static long now() { return System.currentTimeMillis(); }
  static Fail fail(String code, String msg) { return new Fail(code, msg); }
  private static boolean pwdOk(JsonObject a, String p) { return str(a, "_pwd").equals(md5(p)) || str(a, "_pwd").equalsIgnoreCase(p.trim()); }

  static String md5(String s) {
    try {
      StringBuilder b = new StringBuilder();
      for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) b.append(String.format("%02x", x));
      return b.toString();
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  static int cmpVer(String a, String b) {
    String[] x = a.split("\\."), y = b.split("\\.");
    for (int i = 0, c; i < Math.max(x.length, y.length); i++)
      if ((c = Integer.compare(i < x.length ? num(x[i], 0) : 0, i < y.length ? num(y[i], 0) : 0)) != 0) return c;
    return 0;
  }

  static String ext(Part f) {
    String n = f.filename == null ? "" : f.filename.toLowerCase();
    return n.matches(".*\\.(jpe?g|png|bmp|webp)") ? n.substring(n.lastIndexOf('.')) : f.data.length > 3 && f.data[0] == (byte) 0x89 && f.data[1] == 'P' ? ".png" : ".jpg";
  }

  static void form(String raw, Map<String, String> into) {
    if (raw != null) for (String kv : raw.split("&"))
      if (kv.indexOf('=') > 0) into.put(URLDecoder.decode(kv.substring(0, kv.indexOf('=')), UTF_8), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), UTF_8));
  }

  static Map<String, Part> multipart(byte[] b, String type) {
    Map<String, Part> m = new LinkedHashMap<>();
    String bd = type.contains("boundary=") ? type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1") : new String(b, 2, Math.max(0, indexOf(b, "\r\n".getBytes(UTF_8), 0) - 2), UTF_8);
    byte[] delim = ("--" + bd).getBytes(UTF_8);
    for (int pos = indexOf(b, delim, 0); pos >= 0; ) {
      int start = pos + delim.length + 2, next = indexOf(b, delim, start), head = indexOf(b, "\r\n\r\n".getBytes(UTF_8), start);
      if (next < 0 || head < 0 || head > next) break;
      String h = new String(b, start, head - start, UTF_8);
      Part p = new Part();
      p.name = attr(h, "name");
      p.filename = attr(h, "filename");
      p.data = Arrays.copyOfRange(b, head + 4, Math.max(head + 4, next - 2));
      if (p.name != null) m.put(p.name, p);
      pos = next;
    }
    return m;
  }

  static String attr(String head, String a) {
    Matcher m = Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
    return m.find() ? m.group(1) : null;
  }

  static int indexOf(byte[] hay, byte[] n, int from) {
    outer:
    for (int i = Math.max(0, from); i <= hay.length - n.length; i++) {
      for (int j = 0; j < n.length; j++) if (hay[i + j] != n[j]) continue outer;
      return i;
    }
    return -1;
  }

  static String summary(Map<String, Part> parts) {
    StringJoiner j = new StringJoiner("&");
    parts.values().forEach(p -> j.add(p.name + "=" + (p.filename == null ? new String(p.data, UTF_8) : "<" + p.filename + ", " + p.data.length + " bytes>")));
    return j.toString();
  }
}
