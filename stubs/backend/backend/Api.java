/* Stand-in for the app's backend server: the endpoints under /web/ (see Backend), each doing its work on the in-memory state. */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static backend.Backend.*;

class Api {
    private static final String[] CERTS = {"check_manually", "education_check", "estate_check", "car_check", "enterprise_check"};
    private static final String[] HIDES = {"hideAuthentication", "hideEducation", "hideEstate", "hideCar", "hideEnterprise"};
    private static final Set<String> PROTECTED = new LinkedHashSet<>(Arrays.asList("userId", "ryId", "ryToken", "seq", "coin",
            "incomeCoin", "vipExpire", "approveExpire", "consumed", "createTime", "activeTime", "verCode", "userPhone",
            "areaNumber", "loginEmail", "emailPassWord", "videoAuth"));
    private static final long DAY = 86400000L;
    private final Backend b;
    private final SecureRandom random = new SecureRandom();

    Api(Backend b) {
        this.b = b;
    }

    // ---- user views and rules ----

    int isVip(JSONObject u) {
        return u.getLongValue("vipExpire") > now() ? 1 : 0;
    }

    int isApprove(JSONObject u) {
        return u.getLongValue("approveExpire") > now() ? 1 : 0;
    }

    int vipLevel(JSONObject u) {
        if (isVip(u) == 0) return 0;
        int level = 0;
        for (Object t : b.cfg.getJSONArray("vipLevels")) if (u.getDoubleValue("consumed") >= ((Number) t).doubleValue()) level++;
        return level;
    }

    static int age(JSONObject u) {
        try {
            return java.time.Period.between(LocalDate.parse(u.getString("birthdayStr")), LocalDate.now()).getYears();
        } catch (Exception e) {
            return 0;
        }
    }

    String constellation(JSONObject u, String lang) {
        try {
            LocalDate d = LocalDate.parse(u.getString("birthdayStr"));
            int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
            int m = d.getMonthValue() - 1, idx = d.getDayOfMonth() < starts[m] ? m : (m + 1) % 12;
            return b.cfg.getJSONObject("constellations").getJSONArray(lang).getString(idx);
        } catch (Exception e) {
            return "";
        }
    }

    JSONObject area(Object id) {
        return b.cfg.getJSONArray("areas").stream().map(a -> (JSONObject) a)
                .filter(a -> a.getString("id").equals(String.valueOf(id))).findFirst().orElse(null);
    }

    JSONObject areaName(Object id) {
        JSONObject a = area(id);
        return a == null ? new JSONObject() : o("zh", a.getString("zh"), "en", a.getString("en"), "cht", a.getString("cht"));
    }

    String areaText(Object id, String lang) {
        JSONObject a = area(id);
        return a == null ? "" : a.getString(lang);
    }

    List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    String infoPercent(JSONObject u) {
        String[] keys = {"name", "headPortrait", "birthdayStr", "height", "weight", "country", "selfIntroduction", "aimId",
                "wantedId", "lifePhotos", "job", "education", "hobbyId", "privatePhotos", "wechat"};
        long filled = Arrays.stream(keys).filter(k -> !str(u, k).isEmpty()).count();
        return filled * 100 / keys.length + "%";
    }

    JSONObject card(JSONObject u, Req r) {
        String id = u.getString("userId");
        return o("userId", id, "ryId", id, "name", u.getString("name"), "headPortrait", u.getString("headPortrait"),
                "sex", u.getIntValue("sex"), "age", age(u), "height", u.getIntValue("height"), "weight", u.getIntValue("weight"),
                "constellation", constellation(u, r.lang), "isVip", isVip(u), "isApprove", isApprove(u), "vipLevel", vipLevel(u),
                "country", areaText(u.get("country"), r.lang), "province", areaText(u.get("province"), r.lang),
                "city", areaText(u.get("city"), r.lang));
    }

    List<JSONObject> cards(Stream<JSONObject> users, Req r) {
        return users.map(u -> card(u, r)).collect(Collectors.toList());
    }

    JSONObject loginBean(JSONObject u, String token) {
        JSONObject bean = o("token", token, "ryToken", u.getString("ryToken"), "userId", u.getString("userId"),
                "sex", u.getIntValue("sex"), "name", u.getString("name"), "headPortrait", u.getString("headPortrait"),
                "isVip", isVip(u), "isApprove", isApprove(u), "vipTime", isVip(u) == 1 ? date(u.getLongValue("vipExpire")) : "",
                "infoPercent", infoPercent(u));
        for (String k : new String[]{"country", "province", "city"}) {
            bean.put(k, u.getString(k));
            bean.put(k + "Name", areaName(u.get(k)));
        }
        for (String k : HIDES) bean.put(k, u.getIntValue(k));
        bean.put("hideSocialAccount", u.getIntValue("hideSocialAccount"));
        return bean;
    }

    boolean blocked(String a, String c) {
        return b.count("blacks", "userId", a, "blackId", c) + b.count("blacks", "userId", c, "blackId", a) > 0;
    }

    /** Other registered users the signed-in user may see (not blocked either way, optionally of the other sex). */
    Stream<JSONObject> others(Req r, boolean otherSex) {
        return b.t("users").stream().filter(u -> u.containsKey("seq") && !u.getString("userId").equals(r.uid())
                && !blocked(r.uid(), u.getString("userId"))
                && (!otherSex || u.getIntValue("sex") != r.me.getIntValue("sex")));
    }

    static double km(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    double km(JSONObject u, Req r) {
        double x = r.has("pox") ? r.d("pox") : r.me.getDoubleValue("pox"), y = r.has("poy") ? r.d("poy") : r.me.getDoubleValue("poy");
        return km(x, y, u.getDoubleValue("pox"), u.getDoubleValue("poy"));
    }

    boolean likes(String a, String c) {
        return b.count("likes", "userId", a, "likeUserId", c) > 0;
    }

    String tier(JSONObject u) {
        return isVip(u) == 1 ? "vip" : isApprove(u) == 1 ? "approve" : "none";
    }

    int free(JSONObject u, String kind) {
        int total = b.cfg.getJSONObject("dailyFree").getJSONObject(tier(u)).getIntValue(kind);
        return (int) Math.max(0, total - b.count("uses", "userId", u.getString("userId"), "kind", kind, "day", period(kind)));
    }

    /** Say-hello counts by the week, every other free use by the day. */
    static String period(String kind) {
        return "sayHiNum".equals(kind) ? new java.text.SimpleDateFormat("YYYY-'W'ww").format(new java.util.Date()) : today();
    }

    void use(JSONObject u, String kind) {
        if (free(u, kind) <= 0) throw fail(403, "No free times left");
        b.add("uses", "userId", u.getString("userId"), "kind", kind, "day", period(kind));
    }

    /** Moves coins: negative amounts spend (7001 when short), positive ones credit; one coin record per move. */
    void coins(JSONObject u, int amount, String name, int cat, int type, Object giftId) {
        if (amount < 0 && u.getIntValue("coin") < -amount) throw fail(7001, "Not enough coins");
        u.put("coin", u.getIntValue("coin") + amount);
        b.add("coinRecords", "userId", u.getString("userId"), "name", name, "cat", cat, "type", type,
                "numType", amount > 0 ? 1 : 0, "coin", String.valueOf(Math.abs(amount)), "sendGiftId", giftId);
    }

    void earn(JSONObject u, int amount, String name, int cat, int type) {
        coins(u, amount, name, cat, type, 0);
        u.put("incomeCoin", u.getIntValue("incomeCoin") + amount);
    }

    static String str(JSONObject u, String k) {
        String v = u.getString(k);
        return v == null ? "" : v;
    }

    // ---- endpoints ----

    void register() {
        for (String p : ("user/getSysTimeNow user/getSysTime base/getOpenScreen user/getAppVersionInfo user/logout v12/user/saveLoginStartUpInfo "
                + "v13/user/special v16/user/configParamInfo v15/user/getGoldSwitchStatus v16/user/audioChatGoldSpendAndIncome "
                + "v16/user/emoticonList v16/user/listBreakIceChat v1/user/getQiniuyunToken v1/user/checkImg v1/user/getAreaByPid "
                + "v10/user/getIdByLngLat v14/user/getLocationPrompt v7/user/areaNumberList v7/user/sendVerCode v7/user/matchVerCode "
                + "v12/user/login v13/user/register v12/user/changeEmailPassword v10/user/choiceFriendAimList v12/user/getHopeGetList "
                + "v12/user/getHobbieAimList v10/user/getReportContent v12/user/payFailPrompt v12/user/savePayFailPrompt "
                + "v14/user/getUseInstructions v12/user/buyVipProgramme").split(" ")) {
            b.open.add(p);
        }
        system();
        login();
        profile();
        social();
        coins();
        gifts();
        calls();
        moments();
        misc();
    }

    private void system() {
        JSONObject sw = b.cfg.getJSONObject("switches");
        b.on("user/getSysTimeNow", r -> o("timestamp", now()));
        b.on("user/getSysTime", r -> o("time", today()));
        b.on("base/getOpenScreen", r -> b.cfg.getJSONObject("openScreen"));
        b.on("user/getAppVersionInfo", r -> b.cfg.getJSONObject("appVersion"));
        b.on("user/bindPushId", r -> r.me.put("pushId", r.s("registrationId")));
        b.on("user/getRyInfo", r -> o("ryToken", r.me.getString("ryToken")));
        b.on("user/logout", r -> b.sessions.values().removeIf(id -> r.me != null && id.equals(r.uid())));
        b.on("v12/user/saveLoginStartUpInfo", r -> {
            if (r.me != null && r.has("pox")) {
                r.me.put("pox", r.d("pox"));
                r.me.put("poy", r.d("poy"));
            }
            return b.add("startups", "userId", r.me == null ? "" : r.uid(), "info", r.p);
        });
        b.on("v13/user/special", r -> o("switch", sw.getString("special")));
        b.on("v16/user/configParamInfo", r -> o("delayed_reply", sw.getIntValue("delayed_reply")));
        b.on("v15/user/getGoldSwitchStatus", r -> o("goldSwitchStatus", sw.getIntValue("goldSwitchStatus")));
        b.on("v16/user/audioChatGoldSpendAndIncome", r -> b.cfg.getJSONObject("callPrices"));
        b.on("v16/user/emoticonList", r -> b.cfg.getJSONArray("emoticons"));
        b.on("v16/user/listBreakIceChat", r -> b.cfg.getJSONArray("breakIce").stream().map(s -> o("info", s)).collect(Collectors.toList()));
        b.on("v1/user/getQiniuyunToken", r -> "local:" + Base64.getUrlEncoder().encodeToString(
                o("scope", b.cfg.getString("qiniuBucket"), "deadline", now() / 1000 + 3600).toJSONString().getBytes(StandardCharsets.UTF_8)));
        b.on("v1/user/checkImg", r -> r.s("imgurl").matches("(?i)https?://\\S+") ? "1" : "0");
        b.on("v1/user/getAreaByPid", r -> b.cfg.getJSONArray("areas").stream().map(a -> (JSONObject) a)
                .filter(a -> a.getIntValue("pid") == r.i("pid"))
                .map(a -> o("id", a.getIntValue("id"), "value", a.getString(r.lang), "childNum",
                        b.cfg.getJSONArray("areas").stream().filter(c -> ((JSONObject) c).getIntValue("pid") == a.getIntValue("id")).count()))
                .collect(Collectors.toList()));
        b.on("v10/user/getIdByLngLat", r -> {
            JSONObject city = b.cfg.getJSONArray("areas").stream().map(a -> (JSONObject) a).filter(a -> a.containsKey("lat"))
                    .min(Comparator.comparingDouble(a -> km(r.d("lng"), r.d("lat"), a.getDoubleValue("lng"), a.getDoubleValue("lat")))).orElse(null);
            if (city == null || km(r.d("lng"), r.d("lat"), city.getDoubleValue("lng"), city.getDoubleValue("lat")) > 300) return new JSONObject();
            JSONObject province = area(city.get("pid")), country = area(province.get("pid"));
            return o("countryName", country.getString(r.lang), "provinceName", province.getString(r.lang), "cityName", city.getString(r.lang),
                    "countryId", country.getIntValue("id"), "provinceId", province.getIntValue("id"), "cityId", city.getIntValue("id"));
        });
        b.on("v14/user/getLocationPrompt", r -> page(r, b.cfg.getJSONArray("pois").stream().map(p -> (JSONObject) p)
                .sorted(Comparator.comparingDouble(p -> km(r.d("lng"), r.d("lat"), p.getDoubleValue("lng"), p.getDoubleValue("lat"))))
                .collect(Collectors.toList()), 10));
    }

    private void login() {
        b.on("v7/user/areaNumberList", r -> b.cfg.getJSONArray("areaNumbers"));
        b.on("v7/user/sendVerCode", r -> {
            if (!r.s("phone").matches("\\d{5,15}")) throw fail(403, "Invalid phone number");
            String code = String.format("%04d", random.nextInt(10000));
            b.codes.put(r.s("areaCode") + r.s("phone"), code);
            b.log("SMS to +" + r.s("areaCode") + " " + r.s("phone") + ": verification code " + code);
            return "";
        });
        b.on("v7/user/matchVerCode", r -> r.s("verCode").equals(b.codes.get(r.s("areaCode") + r.s("phone"))) ? "1" : "0");
        b.on("v12/user/login", r -> {
            JSONObject u;
            if (r.i("type") == 2) {
                String key = r.s("areaNumber") + r.s("userPhone");
                if (!r.s("verCode").equals(b.codes.get(key))) throw fail(403, "Wrong verification code");
                u = b.one("users", "areaNumber", r.s("areaNumber"), "userPhone", r.s("userPhone"));
                if (u == null) throw fail(400, "Not registered");
                b.codes.remove(key);
            } else if (r.i("type") == 3) {
                u = b.one("users", "loginEmail", r.s("loginEmail"));
                if (u == null) throw fail(400, "Not registered");
                if (!r.s("emailPassWord").equals(u.getString("emailPassWord"))) throw fail(403, "Wrong password");
            } else {
                throw fail(403, "This sign-in method is not available");
            }
            return session(u);
        });
        b.on("v13/user/register", r -> {
            JSONObject in = r.p.getJSONObject("user");
            String phone = in.getString("userPhone"), email = in.getString("loginEmail");
            if (phone != null && !phone.isEmpty()) {
                String key = in.getString("areaNumber") + phone;
                if (!String.valueOf(in.getString("verCode")).equals(b.codes.get(key))) throw fail(403, "Wrong verification code");
                if (b.one("users", "areaNumber", in.getString("areaNumber"), "userPhone", phone) != null) throw fail(403, "Account already exists");
                b.codes.remove(key);
            } else if (email != null && !email.isEmpty()) {
                if (in.getString("emailPassWord") == null || in.getString("emailPassWord").isEmpty()) throw fail(403, "Password required");
                if (b.one("users", "loginEmail", email) != null) throw fail(403, "Account already exists");
            } else {
                throw fail(403, "Phone or email required");
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            JSONObject u = o("userId", id, "ryId", id, "ryToken", id + "@" + UUID.randomUUID(), "seq", b.nextId(), "coin", 0,
                    "createTime", now(), "activeTime", now());
            if (r.p.getJSONObject("userPrivate") != null) u.putAll(r.p.getJSONObject("userPrivate"));
            u.putAll(in);
            u.remove("verCode");
            if (in.containsKey("videoAuth")) b.add("certs", "userId", id, "approveCode", CERTS[0], "approveStatus", "0", "videoUrl", in.get("videoAuth"));
            b.t("users").add(u);
            return session(u);
        });
        b.on("v12/user/changeEmailPassword", r -> {
            JSONObject u = b.one("users", "loginEmail", r.s("userEmail"));
            if (u == null || (r.me != null && r.me != u)) throw fail(403, "Account not found");
            return u.put("emailPassWord", r.s("emailPassWord"));
        });
    }

    private JSONObject session(JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        b.sessions.values().removeIf(id -> id.equals(u.getString("userId")));
        b.sessions.put(token, u.getString("userId"));
        u.put("activeTime", now());
        return loginBean(u, token);
    }

    private JSONArray labels(String cfgKey, List<String> ids, Req r) {
        JSONArray out = new JSONArray();
        for (Object o : b.items(cfgKey, "aimId", r)) if (ids == null || ids.contains(((JSONObject) o).getString("aimId"))) out.add(o);
        return out;
    }

    private JSONArray hobbies(List<String> ids, Req r) {
        JSONArray out = new JSONArray();
        for (Object o : b.cfg.getJSONArray("hobbies")) {
            JSONObject group = (JSONObject) o;
            JSONArray list = new JSONArray();
            for (Object i : group.getJSONArray("list")) {
                JSONObject it = (JSONObject) i;
                if (ids == null || ids.contains(it.getString("aimId"))) list.add(o("aimId", it.getString("aimId"), "value", loc(it.get("value"), r.lang)));
            }
            if (!list.isEmpty()) out.add(o("url", group.getString("url"), "list", list));
        }
        return out;
    }

    private JSONObject cert(String uid, int type) {
        JSONObject c = b.one("certs", "userId", uid, "approveCode", CERTS[type]);
        return c != null ? c : o("approveCode", CERTS[type], "approveStatus", "3", "reasonMsg", "");
    }

    private int approved(String uid, int type) {
        return "1".equals(cert(uid, type).getString("approveStatus")) ? 1 : 0;
    }

    private void profile() {
        b.on("v12/user/getUserSimInfo", r -> {
            JSONObject u = r.me;
            int certified = 0;
            for (int i = 0; i < CERTS.length; i++) certified += approved(r.uid(), i);
            boolean review = Arrays.stream(new int[]{0, 1, 2, 3, 4}).anyMatch(i -> "0".equals(cert(r.uid(), i).getString("approveStatus")));
            return o("userId", r.uid(), "name", u.getString("name"), "headPortrait", u.getString("headPortrait"), "infoPercent", infoPercent(u),
                    "checkStatus", review ? 1 : 0, "isVip", isVip(u), "vipExpireTime", isVip(u) == 1 ? date(u.getLongValue("vipExpire")) : "",
                    "vipLevel", vipLevel(u), "isApprove", isApprove(u), "authExpireTime", isApprove(u) == 1 ? date(u.getLongValue("approveExpire")) : "",
                    "authNum", certified > 0 ? certified : -CERTS.length, "dynamicUnRead", b.count("dynMsgs", "toUserId", r.uid(), "read", 0),
                    "photoStatus", 0, "unReadNum", unread(r.me, "likes", "likeUserId", "likeMeReadAt") + unread(r.me, "visits", "seeUserId", "seeMeReadAt"));
        });
        b.on("v12/user/getEditUserInfo", r -> {
            JSONObject u = r.me, e = new JSONObject(true);
            for (String k : new String[]{"name", "userId", "selfIntroduction", "aimId", "wantedId", "job", "skinColour", "race", "maritalStatus",
                    "smoke", "drink", "wechat", "qq", "facebook", "education", "height", "weight", "annualIncomeLow", "annualIncomeHigh"}) {
                e.put(k, u.get(k));
            }
            e.put("birthday", u.getString("birthdayStr"));
            e.put("email", u.getString("loginEmail"));
            for (String k : new String[]{"country", "province", "city"}) {
                e.put(k, areaText(u.get(k), r.lang));
                e.put(k + "Id", u.getString(k));
            }
            List<String> aims = csv(u.getString("aimId")), wanted = csv(u.getString("wantedId")), hobby = csv(u.getString("hobbyId"));
            e.put("aimList", labels("aims", aims, r));
            e.put("allAimList", labels("aims", null, r));
            e.put("aimNum", aims.size());
            e.put("wantedList", labels("wanted", wanted, r));
            e.put("allWantedList", labels("wanted", null, r));
            e.put("wantedNum", wanted.size());
            e.put("hobbyList", hobbies(hobby, r));
            e.put("hobbyNum", hobby.size());
            e.put("newHobby", u.getString("hobbyId"));
            e.put("socialNum", Stream.of("wechat", "qq", "facebook").filter(k -> !str(u, k).isEmpty()).count());
            return e;
        });
        b.on("v15/user/getMyAlbums", r -> o("headPortrait", r.me.getString("headPortrait"), "lifePhotos", r.me.getString("lifePhotos"),
                "picture", r.me.getString("privateVideoPicture"), "privatePhotos", r.me.getString("privatePhotos"),
                "privateVideo", r.me.getString("privateVideo")));
        b.on("v12/user/fastSaveUserInfo", r -> {
            for (String part : new String[]{"user", "userPrivate"}) {
                JSONObject in = r.p.getJSONObject(part);
                if (in != null) in.forEach((k, v) -> {
                    if (!PROTECTED.contains(k)) r.me.put(k, v);
                });
            }
            return o("persent", infoPercent(r.me), "countryName", areaName(r.me.get("country")),
                    "provinceName", areaName(r.me.get("province")), "cityName", areaName(r.me.get("city")));
        });
        b.on("v12/user/getHobbieAimList", r -> hobbies(null, r));
        b.on("v10/user/choiceFriendAimList", r -> labels("aims", null, r));
        b.on("v12/user/getHopeGetList", r -> labels("wanted", null, r));
        b.on("v12/user/certificationCenter", r -> Arrays.stream(new int[]{0, 1, 2, 3, 4}).mapToObj(i -> {
            JSONObject c = cert(r.uid(), i);
            return o("keyId", c.getIntValue("keyId"), "userId", r.uid(), "approveCode", CERTS[i],
                    "approveStatus", c.getString("approveStatus"), "reasonMsg", c.getString("reasonMsg"));
        }).collect(Collectors.toList()));
        b.on("v12/user/selfApprove", r -> {
            String reason = cert(r.uid(), Math.max(0, Math.min(4, r.i("type")))).getString("reasonMsg");
            return o("reason_msg_zh", reason, "reason_msg_en", reason, "reason_msg_cht", reason);
        });
        b.on("v12/user/entryInformation", r -> {
            if (r.i("type") < 1 || r.i("type") > 4) throw fail(403, "Unknown certification type");
            b.remove("certs", "userId", r.uid(), "approveCode", CERTS[r.i("type")]);
            JSONObject c = b.add("certs", "userId", r.uid(), "approveCode", CERTS[r.i("type")], "approveStatus", "0", "reasonMsg", "");
            r.p.forEach((k, v) -> c.putIfAbsent(k, v));
            return "";
        });
        b.on("v14/user/saveVideoAuthUrl", r -> {
            r.me.put("videoAuth", r.s("videoUrl"));
            return submitFace(r, r.s("videoUrl"));
        });
        b.on("user/checkFace", r -> submitFace(r, r.has("videoImage") ? r.s("videoImage") : r.s("headPortrait")));
        b.on("v15/user/getPrivatePhotos", r -> o("privatePhotos", r.me.getString("privatePhotos")));
        b.on("v15/user/getPriInfoRecord", r -> page(r, b.q("unlocks", "targetUserId", r.uid())
                .filter(x -> x.getIntValue("type") == 8 || x.getIntValue("type") == 9).sorted(newest())
                .map(x -> {
                    JSONObject u = b.userOrFail(x.getString("userId"));
                    return o("userId", u.getString("userId"), "name", u.getString("name"), "headPortrait", u.getString("headPortrait"),
                            "createTime", x.getLongValue("createTime"), "type", x.getIntValue("type") == 8 ? 1 : 2); // 1 photo, 2 video
                }).collect(Collectors.toList()), 10));
    }

    private String submitFace(Req r, String image) {
        b.remove("certs", "userId", r.uid(), "approveCode", CERTS[0]);
        b.add("certs", "userId", r.uid(), "approveCode", CERTS[0], "approveStatus", "0", "reasonMsg", "", "headImage", image);
        return "";
    }

    static Comparator<JSONObject> newest() {
        return Comparator.comparingLong((JSONObject x) -> x.getLongValue("createTime")).thenComparingInt(x -> x.getIntValue("keyId")).reversed();
    }

    long unread(JSONObject me, String table, String toKey, String readKey) {
        return b.q(table, toKey, me.getString("userId")).filter(x -> x.getLongValue("createTime") > me.getLongValue(readKey)).count();
    }

    private JSONObject details(JSONObject u, Req r) {
        String id = u.getString("userId");
        boolean self = id.equals(r.uid());
        JSONObject d = card(u, r);
        d.put("nickname", b.q("nicknames", "userId", r.uid(), "mdUserId", id).map(x -> x.getString("nickname")).findFirst().orElse(""));
        for (String k : new String[]{"lifePhotos", "selfIntroduction", "aimId", "video", "videoAuth"}) d.put(k, u.getString(k));
        for (String k : new String[]{"country", "province", "city"}) {
            d.put(k + "Name", areaName(u.get(k)));
        }
        double km = km(u, r);
        d.put("distance", km);
        d.put("distanceStr", String.format("%.1fkm", km));
        d.put("friendAim", labels("aims", csv(u.getString("aimId")), r).stream().map(x -> ((JSONObject) x).getString("value")).collect(Collectors.joining(",")));
        d.put("aimList", labels("aims", csv(u.getString("aimId")), r));
        d.put("wantedList", labels("wanted", csv(u.getString("wantedId")), r));
        List<JSONObject> mine = momentLabels(r.uid()), theirs = momentLabels(id);
        d.put("dynamicLabels", theirs.stream().map(l -> o("aimId", l.getString("aimId"), "value", l.getString("value"), "same", mine.contains(l) ? 1 : 0)).collect(Collectors.toList()));
        d.put("sameLabels", theirs.stream().filter(mine::contains).count());
        d.put("dynamicPictures", b.q("moments", "userId", id).sorted(newest()).flatMap(m -> m.getJSONArray("pictureUrl").stream()).map(String::valueOf).limit(9).collect(Collectors.joining(",")));
        String[] checks = {"checkManually", "educationCheck", "estateCheck", "carCheck", "enterpriseCheck"};
        for (int i = 0; i < checks.length; i++) d.put(checks[i], approved(id, i));
        for (String k : HIDES) d.put(k, u.getIntValue(k));
        d.put("hideSocialAccount", u.getIntValue("hideSocialAccount"));
        d.put("canSeePriPhoto", self || b.count("grants", "userId", id, "applyId", r.uid(), "applyStatus", 1) > 0
                || b.count("unlocks", "userId", r.uid(), "targetUserId", id, "type", 8) > 0 ? 1 : 0);
        d.put("isLiked", likes(r.uid(), id) ? "1" : "0");
        d.put("likedEach", likes(r.uid(), id) && likes(id, r.uid()) ? "1" : "0");
        d.put("likedNum", String.valueOf(b.count("likes", "likeUserId", id)));
        JSONObject priv = o("privatePhotos", u.getString("privatePhotos"), "privateVideo", u.getString("privateVideo"),
                "privateVideoPicture", u.getString("privateVideoPicture"), "hobbyList", hobbies(csv(u.getString("hobbyId")), r));
        for (String k : new String[]{"annualIncomeLow", "annualIncomeHigh", "job", "maritalStatus", "smoke", "drink"}) priv.put(k, u.get(k));
        List<String> myHobbies = csv(r.me.getString("hobbyId"));
        return o("remainingTimes", free(r.me, "surplusCertificationInfoNum"), "socialAccountNum", free(r.me, "socialAccountNum"),
                "samHobbyNum", csv(u.getString("hobbyId")).stream().filter(myHobbies::contains).count(), "user", d, "userPrivate", priv);
    }

    List<JSONObject> momentLabels(String uid) {
        Set<String> ids = b.q("moments", "userId", uid).flatMap(m -> csv(m.getString("label")).stream()).collect(Collectors.toCollection(LinkedHashSet::new));
        return b.t("labels").stream().filter(l -> ids.contains(l.getString("aimId"))).collect(Collectors.toList());
    }

    private List<JSONObject> people(Req r, String table, String meKey, String otherKey) {
        Set<String> ids = b.q(table, meKey, r.uid()).sorted(newest()).map(x -> x.getString(otherKey)).collect(Collectors.toCollection(LinkedHashSet::new));
        Stream<JSONObject> users = ids.stream().map(b::user).filter(u -> u != null && !blocked(r.uid(), u.getString("userId")));
        if (r.i("disOrder") == 1) users = users.sorted(Comparator.comparingDouble(u -> km(u, r)));
        return users.map(u -> {
            JSONObject c = card(u, r);
            c.put("likedEach", likes(r.uid(), u.getString("userId")) && likes(u.getString("userId"), r.uid()) ? "1" : "0");
            return c;
        }).collect(Collectors.toList());
    }

    private void social() {
        b.on("v15/user/getUserInfo", r -> {
            JSONObject u = b.userOrFail(r.s("aimUserId"));
            if (blocked(r.uid(), u.getString("userId"))) throw fail(403, "This user is not available");
            return details(u, r);
        });
        b.on("v13/user/getRoundUserList", r -> {
            int after = r.i("keyId");
            Set<String> stroked = b.q("strokes", "userId", r.uid(), "day", today()).map(x -> x.getString("strokeUserId")).collect(Collectors.toSet());
            List<JSONObject> left = others(r, true).filter(u -> !stroked.contains(u.getString("userId")) && u.getIntValue("seq") > after)
                    .sorted(Comparator.comparingInt(u -> u.getIntValue("seq"))).collect(Collectors.toList());
            List<JSONObject> batch = left.subList(0, Math.min(10, left.size()));
            long end = LocalDate.now().plusDays(1).atTime(LocalTime.MIDNIGHT).atZone(ZoneId.systemDefault()).toEpochSecond() - now() / 1000;
            return o("endTime", end, "endKeyId", left.size() > batch.size() ? 0 : 1, "userList", batch.stream().map(u -> {
                JSONObject c = card(u, r);
                c.put("keyId", u.getIntValue("seq"));
                c.put("photoAllNum", csv(u.getString("lifePhotos")).size() + csv(u.getString("privatePhotos")).size());
                return c;
            }).collect(Collectors.toList()));
        });
        b.on("v12/user/strokeUser", r -> {
            for (String kind : new String[]{"like", "notLike"}) {
                JSONArray list = r.p.getJSONArray(kind);
                if (list != null) for (Object o : list) {
                    String id = ((JSONObject) o).getString("strokeUserId");
                    b.add("strokes", "userId", r.uid(), "strokeUserId", id, "like", kind.equals("like") ? 1 : 0, "day", today());
                    if (kind.equals("like") && !likes(r.uid(), id)) b.add("likes", "userId", r.uid(), "likeUserId", id);
                }
            }
            return "";
        });
        b.on("v9/user/getStrokeUserInfo", r -> {
            JSONObject u = b.userOrFail(r.s("userId"));
            return o("headPortrait", u.getString("headPortrait"), "lifePhotos", u.getString("lifePhotos"), "privatePhotos", u.getString("privatePhotos"));
        });
        b.on("v13/user/getUserPageList", r -> {
            Stream<JSONObject> s = others(r, true);
            int type = r.i("listType");
            if (type == 4 || r.i("isVip") == 1) s = s.filter(u -> isVip(u) == 1);
            s = s.filter(u -> !r.has("ageLow") || (age(u) >= r.i("ageLow") && age(u) <= r.i("ageHigh")));
            for (String[] k : new String[][]{{"heightLow", "heightHigh", "height"}, {"weightLow", "weightHigh", "weight"}, {"annualIncomeLow", "annualIncomeHigh", "annualIncomeLow"}}) {
                s = s.filter(u -> !r.has(k[0]) || (u.getIntValue(k[2]) >= r.i(k[0]) && u.getIntValue(k[2]) <= r.i(k[1])));
            }
            if (r.i("location") == 1) s = s.filter(u -> km(u, r) <= r.d("dis"));
            for (String k : new String[]{"country", "province", "city"}) if (r.i("location") > 1 && r.has(k)) s = s.filter(u -> r.s(k).equals(u.getString(k)));
            for (String k : new String[]{"shape", "education", "smoke", "drink", "race", "maritalStatus", "tattoo"}) {
                if (r.has(k)) s = s.filter(u -> csv(r.s(k)).contains(String.valueOf(u.getString(k))));
            }
            if (r.i("privatePhoto") == 1) s = s.filter(u -> !csv(u.getString("privatePhotos")).isEmpty());
            if (r.i("like") == 1) s = s.filter(u -> likes(r.uid(), u.getString("userId")));
            if (r.i("belike") == 1) s = s.filter(u -> likes(u.getString("userId"), r.uid()));
            if (r.i("beSeen") == 1) s = s.filter(u -> b.count("visits", "userId", u.getString("userId"), "seeUserId", r.uid()) > 0);
            Comparator<JSONObject> order = type == 1 ? Comparator.comparingInt((JSONObject u) -> Integer.parseInt(infoPercent(u).replace("%", "")))
                    : type == 3 ? Comparator.comparingLong((JSONObject u) -> u.getLongValue("activeTime")) : Comparator.comparingLong((JSONObject u) -> u.getLongValue("createTime"));
            JSONObject page = page(r, cards(s.sorted(order.reversed()), r), 10);
            page.put("dataType", 0);
            return page;
        });
        b.on("user/addSeeInfo", r -> b.add("visits", "userId", r.uid(), "seeUserId", b.userOrFail(r.s("seeUserId")).getString("userId"), "stopTime", r.i("stopTime")));
        b.on("user/isLike", r -> {
            b.userOrFail(r.s("likeUserId"));
            b.remove("likes", "userId", r.uid(), "likeUserId", r.s("likeUserId"));
            return r.i("isDeleted") == 0 ? b.add("likes", "userId", r.uid(), "likeUserId", r.s("likeUserId")) : "";
        });
        b.on("v10/user/iLikeList", r -> page(r, people(r, "likes", "userId", "likeUserId"), 10));
        b.on("v10/user/likeMeList", r -> {
            r.me.put("likeMeReadAt", now());
            return page(r, people(r, "likes", "likeUserId", "userId"), 10);
        });
        b.on("v10/user/seeMeList", r -> {
            r.me.put("seeMeReadAt", now());
            return page(r, people(r, "visits", "seeUserId", "userId"), 10);
        });
        b.on("user/msgList", r -> o("iLikeCount", people(r, "likes", "userId", "likeUserId").size(),
                "likeMeCount", people(r, "likes", "likeUserId", "userId").size(), "seeMeCount", people(r, "visits", "seeUserId", "userId").size(),
                "likeMeMsgCount", unread(r.me, "likes", "likeUserId", "likeMeReadAt"), "seeMeMsgCount", unread(r.me, "visits", "seeUserId", "seeMeReadAt")));
        b.on("v14/user/likeUserOnline", r -> {
            b.q("likes", "likeUserId", r.uid()).map(x -> x.getString("userId")).distinct().collect(Collectors.toList())
                    .forEach(id -> b.add("onlineNotices", "toUserId", id, "userId", r.uid()));
            return "";
        });
        b.on("v17/user/onlineNotification", r -> page(r, b.q("onlineNotices", "toUserId", r.uid()).sorted(newest())
                .filter(x -> b.user(x.getString("userId")) != null && !blocked(r.uid(), x.getString("userId"))).map(x -> {
                    JSONObject c = card(b.user(x.getString("userId")), r);
                    c.put("userLoginTimestamp", String.valueOf(x.getLongValue("createTime")));
                    return c;
                }).collect(Collectors.toList()), 20));
        b.on("v12/user/getGroupSendInfo", r -> {
            Set<String> greeted = b.q("messages", "userId", r.uid(), "kind", "sayHi").map(x -> x.getString("receiveId")).collect(Collectors.toSet());
            List<JSONObject> list = cards(others(r, true).filter(u -> !greeted.contains(u.getString("userId")))
                    .sorted(Comparator.comparingLong((JSONObject u) -> u.getLongValue("activeTime")).reversed()).limit(9), r);
            return o("msgList", b.cfg.getJSONArray("sayHiMessages"), "sayHiNum", b.cfg.getJSONObject("dailyFree").getJSONObject(tier(r.me)).getIntValue("sayHiNum"),
                    "surplusSayHiNum", free(r.me, "sayHiNum"), "userList", list);
        });
        b.on("v12/user/sendMessage", r -> {
            use(r.me, "sayHiNum");
            for (String id : csv(r.s("receiveIds"))) {
                if (b.user(id) != null && !blocked(r.uid(), id)) b.add("messages", "userId", r.uid(), "receiveId", id, "message", r.s("message"), "kind", "sayHi");
            }
            return "";
        });
        b.on("v10/user/getReportContent", r -> b.items("reportReasons", "reportId", r));
        b.on("v12/user/addReport", r -> b.add("reports", "userId", r.uid(), "reportUserId", r.s("reportUserId"), "reasons", r.s("reasons"),
                "reportKeyId", r.s("reportKeyId"), "screenshot", r.s("screenshot")));
        b.on("user/addBlacklist", r -> {
            b.userOrFail(r.s("blackId"));
            b.remove("blacks", "userId", r.uid(), "blackId", r.s("blackId"));
            return b.add("blacks", "userId", r.uid(), "blackId", r.s("blackId"));
        });
        b.on("user/removeBlacklist", r -> {
            b.remove("blacks", "userId", r.uid(), "blackId", r.s("blackId"));
            return "";
        });
        b.on("user/getBackList", r -> b.q("blacks", "userId", r.uid()).sorted(newest()).map(x -> b.user(x.getString("blackId")))
                .map(u -> o("userId", u.getString("userId"), "name", u.getString("name"), "headPortrait", u.getString("headPortrait"))).collect(Collectors.toList()));
        b.on("v15/user/getLabelPageList", r -> {
            List<JSONObject> mine = momentLabels(r.uid());
            return page(r, momentLabels(r.s("aimUserId")).stream().map(l -> o("aimId", l.getString("aimId"), "value", l.getString("value"),
                    "same", mine.contains(l) ? 1 : 0)).collect(Collectors.toList()), 10);
        });
        b.on("v15/user/getLabelsByType", r -> {
            Set<Object> joined = Stream.of("momentLikes", "comments", "signUps").flatMap(t -> b.q(t, "userId", r.uid()))
                    .map(x -> x.getString("dynamicId")).collect(Collectors.toSet());
            Set<String> ids = (r.i("type") == 1 ? b.q("moments", "userId", r.uid()) : b.t("moments").stream().filter(m -> joined.contains(m.getString("keyId"))))
                    .flatMap(m -> csv(m.getString("label")).stream()).collect(Collectors.toSet());
            return page(r, b.t("labels").stream().filter(l -> ids.contains(l.getString("aimId")))
                    .map(l -> o("aimId", l.getString("aimId"), "value", l.getString("value"), "same", 1)).collect(Collectors.toList()), 10);
        });
        b.on("v12/user/hideAndNumber", r -> {
            JSONObject u = b.userOrFail(r.s("targetUserId"));
            JSONObject out = o("remainingTimes", free(r.me, "surplusCertificationInfoNum"));
            String[] names = {"authentication", "education", "estate", "car", "enterprise"};
            for (int i = 0; i < names.length; i++) out.put(names[i], o("isApprove", approved(u.getString("userId"), i), "hideType", u.getIntValue(HIDES[i])));
            return out;
        });
    }

    /** What an unlock of authType on the target shows. */
    private JSONObject unlockInfo(JSONObject me, JSONObject target, int type) {
        String id = target.getString("userId");
        if (type == 0) {
            JSONObject c = cert(id, 0);
            return o("headImage", c.getString("headImage") != null ? c.getString("headImage") : target.getString("headPortrait"), "isApprove", approved(id, 0));
        }
        if (type >= 1 && type <= 4) {
            JSONObject c = (JSONObject) cert(id, type).clone();
            c.put("isApprove", approved(id, type));
            return c;
        }
        if (type == 5 || type == 15) {
            if (target.getIntValue("hideSocialAccount") != 0) throw fail(403, "Contacts are hidden");
            return o("qq", target.getString("qq"), "wechat", target.getString("wechat"), "facebook", target.getString("facebook"));
        }
        if (type == 6) {
            chatRel(me.getString("userId"), id);
            return new JSONObject();
        }
        if (type == 8 || type == 9) return o("surplusPriInfoNum", free(me, "surplusPriInfoNum"));
        return new JSONObject();
    }

    private static String freeKind(int type) {
        return type < 5 ? "surplusCertificationInfoNum" : type == 5 || type == 15 ? "socialAccountNum" : type == 6 ? "remainingChats" : "surplusPriInfoNum";
    }

    private void chatRel(String a, String c) {
        if (b.count("chatRels", "userId", a, "aimUserId", c) == 0) b.add("chatRels", "userId", a, "aimUserId", c);
    }

    private void coins() {
        b.on("v15/user/getHideStatus", r -> o("hideSocialAccount", b.userOrFail(r.s("aimUserId")).getIntValue("hideSocialAccount")));
        b.on("v15/user/getAuthSocialCount", r -> o("socialAccountNum", free(r.me, "socialAccountNum"),
                "surplusCertificationInfoNum", free(r.me, "surplusCertificationInfoNum"), "surplusPriInfoNum", free(r.me, "surplusPriInfoNum")));
        b.on("v15/user/getPeopleApprove", r -> {
            JSONObject target = b.userOrFail(r.s("targetUserId"));
            int type = r.i("type");
            boolean done = b.count("unlocks", "userId", r.uid(), "targetUserId", target.getString("userId"), "type", type) > 0;
            if (!done && type != 6) {
                use(r.me, freeKind(type));
                b.add("unlocks", "userId", r.uid(), "targetUserId", target.getString("userId"), "type", type);
            }
            JSONObject out = unlockInfo(r.me, target, type);
            out.put("remainingTimes", free(r.me, "surplusCertificationInfoNum"));
            out.put("socialAccountNum", free(r.me, "socialAccountNum"));
            out.put("myCoin", r.me.getIntValue("coin"));
            return out;
        });
        b.on("v15/user/saveGoldSpendRecord", r -> {
            JSONObject target = b.userOrFail(r.s("targetUserId"));
            int type = r.i("type");
            if (b.count("unlocks", "userId", r.uid(), "targetUserId", target.getString("userId"), "type", type) == 0) {
                coins(r.me, -b.cfg.getJSONObject("unlockPrices").getIntValue(String.valueOf(type)), "Unlock " + target.getString("name"), 4, 4, 0);
                b.add("unlocks", "userId", r.uid(), "targetUserId", target.getString("userId"), "type", type);
            }
            JSONObject out = unlockInfo(r.me, target, type);
            out.put("myCoin", r.me.getIntValue("coin"));
            return out;
        });
        b.on("v15/user/userHaveChatted", r -> Stream.concat(b.q("chatRels", "userId", r.uid()).map(x -> x.getString("aimUserId")),
                b.q("chatRels", "aimUserId", r.uid()).map(x -> x.getString("userId"))).distinct().collect(Collectors.toList()));
        b.on("v15/user/getUserChatNum", r -> o("remainingChats", free(r.me, "remainingChats")));
        b.on("v15/user/unlockChat", r -> {
            use(r.me, "remainingChats");
            return "";
        });
        b.on("user/saveChatRel", r -> {
            chatRel(r.uid(), b.userOrFail(r.s("aimUserId")).getString("userId"));
            return "";
        });
        b.on("v15/user/getWalletCoinNum", r -> String.valueOf(r.me.getIntValue("coin")));
        b.on("v15/user/getCommodityList", r -> o("myCoin", r.me.getIntValue("coin"), "commodityList", b.cfg.getJSONArray("commodities")));
        b.on("v17/user/goldSpendRecord", r -> page(r, b.q("coinRecords", "userId", r.uid())
                .sorted(newest()).map(x -> {
                    JSONObject row = o("name", x.getString("name"), "type", x.getIntValue("type"), "numType", x.getIntValue("numType"),
                            "coin", x.getString("coin"), "createTime", date(x.getLongValue("createTime")), "status", 0, "sendGiftId", x.getIntValue("sendGiftId"));
                    JSONObject gift = x.getIntValue("sendGiftId") > 0 && x.getIntValue("numType") == 0 ? b.one("giftRecords", "keyId", x.getIntValue("sendGiftId")) : null;
                    if (gift != null) {
                        int st = giftState(gift);
                        row.put("status", st == 1 ? 1 : st == 2 ? 2 : st == 5 ? 3 : 0);
                        if (st == 5) row.put("numType", 1);
                    }
                    return row;
                }).filter(x -> coinTab(r.i("type"), x)).collect(Collectors.toList()), 10));
        b.on("v12/user/buyVipProgramme", r -> {
            JSONArray levels = b.cfg.getJSONArray("vipLevels");
            double consumed = r.me == null ? 0 : r.me.getDoubleValue("consumed");
            double next = levels.stream().mapToDouble(x -> ((Number) x).doubleValue()).filter(x -> x > consumed).findFirst().orElse(consumed);
            return o("vipInfo", o("consumed", consumed, "difference", next - consumed, "totalExperience", next, "biggestLevel", levels.size(),
                    "vipLevel", r.me == null ? 0 : vipLevel(r.me)), "listProgramme", b.cfg.getJSONArray("vipProgrammes"));
        });
        b.on("v12/user/getAuthPriceInfoByMonth", r -> {
            JSONObject p = b.cfg.getJSONObject("authProduct");
            return o("originalPrice", p.getString("originalPrice"), "presentPrice", p.getString("presentPrice"), "days", p.getIntValue("days"),
                    "vipConfigId", p.getIntValue("keyId"), "fitUserNum", b.t("users").stream().filter(u -> u.containsKey("seq")).count(),
                    "authUserNum", b.t("users").stream().filter(u -> isApprove(u) == 1).count());
        });
        b.on("user/getPreOrder", r -> {
            JSONObject product = product(r.i("keyId"));
            if (product == null) throw fail(403, "Unknown product");
            if (!r.s("payWay").equals("wxPay") && !r.s("payWay").equals("aliPay")) throw fail(403, "Unknown payment method");
            String money = product.containsKey("money") ? product.getString("money") : product.containsKey("presentPrice") ? product.getString("presentPrice") : product.getString("price");
            JSONObject order = b.add("orders", "orderId", "O" + b.nextId(), "userId", r.uid(), "productId", r.i("keyId"), "payWay", r.s("payWay"), "money", money, "paid", false);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            return o("orderId", order.getString("orderId"), "payWay", r.s("payWay"), "money", money, "prepayid", order.getString("orderId"),
                    "noncestr", nonce, "timestamp", String.valueOf(now() / 1000), "package", "Sign=WXPay", "sign", nonce.toUpperCase(),
                    "orderInfo", "out_trade_no=" + order.getString("orderId") + "&total_amount=" + money);
        });
        b.on("v12/user/payFailPrompt", r -> b.items("payFailReasons", "reportId", r));
        b.on("v12/user/savePayFailPrompt", r -> b.add("payFails", "userId", r.me == null ? "" : r.uid(), "info", r.p));
        JSONObject wd = b.cfg.getJSONObject("withdrawal");
        b.on("v17/user/getMyIncome", r -> o("income", r.me.getIntValue("incomeCoin") / wd.getIntValue("exchange"), "limit", wd.getIntValue("limit"),
                "minAmount", wd.getIntValue("minAmount"), "exchange", wd.getIntValue("exchange"), "explain", wd.getString("explain")));
        b.on("v17/user/getAliPayInfo", r -> o("alipayName", r.me.getString("alipayName"), "alipayAccount", r.me.getString("alipayAccount")));
        b.on("v17/user/setAliPayInfo", r -> {
            r.me.put("alipayName", r.s("aliPayName"));
            r.me.put("alipayAccount", r.s("aliPayAccount"));
            return "";
        });
        b.on("v17/user/withdrawal", r -> {
            int amount = r.i("amount"), coin = amount * wd.getIntValue("exchange");
            if (r.me.getIntValue("sex") != 1 || approved(r.uid(), 0) == 0) throw fail(403, "Only certified women can withdraw");
            if (r.me.getString("alipayAccount") == null) throw fail(403, "Set the Alipay account first");
            if (amount < wd.getIntValue("minAmount")) throw fail(403, "Below the minimum amount");
            if (coin > r.me.getIntValue("incomeCoin") || coin > r.me.getIntValue("coin")) throw fail(403, "Not enough income");
            r.me.put("incomeCoin", r.me.getIntValue("incomeCoin") - coin);
            coins(r.me, -coin, "Withdrawal", 5, 5, 0);
            return b.add("withdrawals", "userId", r.uid(), "amount", String.valueOf(amount), "checkStatus", 0);
        });
        b.on("v17/user/listWithdrawalRecord", r -> page(r, b.q("withdrawals", "userId", r.uid()).sorted(newest())
                .map(x -> o("amount", x.getString("amount"), "checkStatus", x.getIntValue("checkStatus"), "createTime", date(x.getLongValue("createTime"))))
                .collect(Collectors.toList()), 20));
    }

    /** The record tabs: 0 all, 1 spent, 2 earned, 3 pending, 4 returned, 5 withdrawals. */
    private static boolean coinTab(int tab, JSONObject row) {
        switch (tab) {
            case 1: return row.getIntValue("numType") == 0;
            case 2: return row.getIntValue("numType") == 1;
            case 3: return row.getIntValue("status") == 1;
            case 4: return row.getIntValue("status") == 3;
            case 5: return row.getIntValue("type") == 5;
            default: return true;
        }
    }

    private JSONObject product(int keyId) {
        for (String k : new String[]{"commodities", "vipProgrammes"}) {
            for (Object o : b.cfg.getJSONArray(k)) if (((JSONObject) o).getIntValue("keyId") == keyId) return (JSONObject) o;
        }
        JSONObject auth = b.cfg.getJSONObject("authProduct");
        return auth.getIntValue("keyId") == keyId ? auth : null;
    }

    void paid(String orderId) {
        JSONObject order = b.one("orders", "orderId", orderId);
        if (order == null || order.getBooleanValue("paid")) throw new IllegalArgumentException("no unpaid order " + orderId);
        order.put("paid", true);
        JSONObject u = b.userOrFail(order.getString("userId")), p = product(order.getIntValue("productId"));
        u.put("consumed", u.getDoubleValue("consumed") + order.getDoubleValue("money"));
        if (p.containsKey("goldNum")) {
            coins(u, p.getIntValue("goldNum"), p.getString("name"), 1, 1, 0);
        } else {
            String key = p.containsKey("presentPrice") ? "approveExpire" : "vipExpire";
            u.put(key, Math.max(now(), u.getLongValue(key)) + p.getIntValue("days") * DAY);
        }
    }

    /** 1 pending, 2 timed out (returnable), 3 received, 5 returned. */
    private int giftState(JSONObject g) {
        int st = g.getIntValue("status");
        if (st == 1 && now() - g.getLongValue("createTime") > b.cfg.getLongValue("giftTimeoutSeconds") * 1000) return 2;
        return st;
    }

    private void gifts() {
        b.on("v16/user/giftStatus", r -> o("giftStatus", blocked(r.uid(), r.s("aimUserId")) ? 1 : b.cfg.getJSONObject("switches").getIntValue("giftStatus")));
        b.on("v16/user/listGoldGift", r -> b.cfg.getJSONArray("gifts").stream().map(g -> (JSONObject) g)
                .filter(g -> !r.has("type") || g.getIntValue("type") == r.i("type")).collect(Collectors.toList()));
        b.on("v17/user/sendGift", r -> {
            JSONObject gift = b.cfg.getJSONArray("gifts").stream().map(g -> (JSONObject) g).filter(g -> g.getIntValue("keyId") == r.i("keyId")).findFirst()
                    .orElseThrow(() -> fail(403, "Unknown gift"));
            JSONObject to = b.userOrFail(r.s("toUserId"));
            if (blocked(r.uid(), to.getString("userId"))) throw fail(403, "This user is not available");
            int id = b.nextId();
            coins(r.me, -gift.getIntValue("coinNum"), gift.getString("title"), 3, 3, id);
            b.add("giftRecords", "keyId", id, "giftId", gift.getIntValue("keyId"), "userId", r.uid(), "toUserId", to.getString("userId"),
                    "coinNum", gift.getIntValue("coinNum"), "title", gift.getString("title"), "status", 1);
            return String.valueOf(id);
        });
        b.on("v17/user/receiveGift", r -> {
            JSONObject g = b.one("giftRecords", "keyId", r.i("keyId"));
            if (g == null) throw fail(403, "Unknown gift");
            int st = giftState(g);
            if (!g.getString("toUserId").equals(r.uid())) throw fail(7004, "The gift was taken by someone else");
            if (st == 3) throw fail(7003, "Already received");
            if (st == 2) throw fail(7002, "The gift has timed out");
            if (st == 5) throw fail(7005, "The gift was returned");
            g.put("status", 3);
            earn(r.me, g.getIntValue("coinNum"), g.getString("title"), 3, 3);
            return "";
        });
        b.on("v16/user/getGiftStatus", r -> {
            JSONObject g = b.one("giftRecords", "keyId", r.i("keyId"));
            if (g == null) throw fail(403, "Unknown gift");
            int st = giftState(g);
            boolean mine = g.getString("toUserId").equals(r.uid()) || g.getString("userId").equals(r.uid());
            return o("giftStatus", !mine ? 0 : st == 1 ? 1 : st == 3 ? 3 : 2);
        });
        b.on("v17/user/goldGiftCoinReturn", r -> {
            JSONObject g = b.one("giftRecords", "keyId", r.i("keyId"), "userId", r.uid());
            if (g == null || giftState(g) != 2) throw fail(403, "This gift can't be returned");
            g.put("status", 5);
            coins(r.me, g.getIntValue("coinNum"), g.getString("title"), 3, 3, 0);
            return "";
        });
    }

    private int price(JSONObject call, boolean payer) {
        JSONObject p = b.cfg.getJSONObject("callPrices");
        String k = (call.getIntValue("type") == 2 ? "video" : "") + (payer ? "ReduceGoldCoin" : "IncreaseGoldCoin");
        return p.getIntValue(Character.toLowerCase(k.charAt(0)) + k.substring(1));
    }

    /** Bills every started minute of an active call; ends it when the payer can't pay. */
    private void settle(JSONObject call) {
        if (call.getIntValue("status") != 1) return;
        JSONObject payer = b.user(call.getString("userId")), payee = b.user(call.getString("connectUserId"));
        long minutes = (now() - call.getLongValue("createTime")) / 60000 + 1;
        while (call.getIntValue("billed") < minutes) {
            if (payer.getIntValue("coin") < price(call, true)) {
                call.put("status", 0);
                break;
            }
            payer.put("coin", payer.getIntValue("coin") - price(call, true));
            payee.put("coin", payee.getIntValue("coin") + price(call, false));
            payee.put("incomeCoin", payee.getIntValue("incomeCoin") + price(call, false));
            call.put("billed", call.getIntValue("billed") + 1);
        }
    }

    private JSONObject call(Req r) {
        JSONObject call = b.one("calls", "callId", r.s("callId"));
        if (call == null || !(call.getString("userId").equals(r.uid()) || call.getString("connectUserId").equals(r.uid()))) throw fail(403, "Unknown call");
        settle(call);
        return call;
    }

    private void calls() {
        b.on("v16/user/getAudioChatUsers", r -> o("myInfo", card(r.me, r), "otherInfo", cards(others(r, false)
                .filter(u -> u.getIntValue("sex") != r.i("sex")).sorted(Comparator.comparingLong((JSONObject u) -> u.getLongValue("activeTime")).reversed()).limit(20), r)));
        b.on("v16/user/sendCallCancelMsg", r -> b.add("callCancels", "userId", r.uid(), "key", r.s("key"), "isAudio", r.s("isAudio"), "targetUserIds", r.p.get("targetUserIds")));
        b.on("v16/user/getChatUserSimInfo", r -> card(b.userOrFail(r.s("userId")), r));
        b.on("v16/user/saveChatUserRelation", r -> {
            JSONObject call = b.one("calls", "callId", r.s("callId"));
            if (call != null) {
                if (call(r).getIntValue("status") != 1) throw fail(403, "The call has ended");
                return "";
            }
            JSONObject other = b.userOrFail(r.s("connectUserId"));
            if (blocked(r.uid(), other.getString("userId"))) throw fail(403, "This user is not available");
            call = o("callId", r.s("callId"), "userId", r.uid(), "connectUserId", other.getString("userId"), "type", r.i("type") == 2 ? 2 : 1, "status", 1, "billed", 0);
            if (r.me.getIntValue("coin") < price(call, true)) throw fail(8001, "Not enough coins for one minute");
            b.t("calls").add(call);
            call.put("createTime", now());
            settle(call);
            return "";
        });
        b.on("v16/user/chatHeartbeat", r -> {
            JSONObject call = call(r), payer = b.user(call.getString("userId"));
            if (call.getIntValue("status") != 1 || payer.getIntValue("coin") < price(call, true)) throw fail(8001, "Less than one minute of coins left");
            return "";
        });
        b.on("v16/user/userChatTimeDuration", r -> {
            JSONObject call = call(r), payer = b.user(call.getString("userId"));
            if (call.getIntValue("status") != 1 || payer.getIntValue("coin") < price(call, true)) throw fail(8001, "Less than one minute of coins left");
            long paidUntil = call.getLongValue("createTime") + call.getIntValue("billed") * 60000L;
            return o("chatTimeDuration", (paidUntil - now()) / 1000 + payer.getIntValue("coin") / price(call, true) * 60L);
        });
        b.on("v16/user/hangUpSettlement", r -> {
            JSONObject call = call(r);
            if (!call.containsKey("endTime")) {
                call.put("status", 0);
                call.put("endTime", now());
                JSONObject payer = b.user(call.getString("userId")), payee = b.user(call.getString("connectUserId"));
                int billed = call.getIntValue("billed");
                b.add("coinRecords", "userId", payer.getString("userId"), "name", payee.getString("name"), "cat", 2, "type", 11, "numType", 0,
                        "coin", String.valueOf(billed * price(call, true)), "sendGiftId", 0);
                b.add("coinRecords", "userId", payee.getString("userId"), "name", payer.getString("name"), "cat", 2, "type", 10, "numType", 1,
                        "coin", String.valueOf(billed * price(call, false)), "sendGiftId", 0);
            }
            return "";
        });
        b.on("v16/user/getVoiceChatStatus", r -> {
            JSONObject call = call(r);
            long end = call.containsKey("endTime") ? call.getLongValue("endTime") : now();
            return o("chatStatus", call.getIntValue("status"), "timeInterval", (end - call.getLongValue("createTime")) / 1000);
        });
    }

    private JSONObject moment(Req r, JSONObject m) {
        JSONObject d = card(b.user(m.getString("userId")), r);
        String id = m.getString("keyId");
        for (String k : new String[]{"keyId", "createTimeStamp", "dynamicType", "content", "location", "pictureUrl", "video", "videoCapture",
                "title", "eventLocation", "activityTime", "contactInformation"}) {
            d.put(k, m.get(k));
        }
        d.put("thumbs", b.count("momentLikes", "dynamicId", id));
        d.put("isLike", b.count("momentLikes", "dynamicId", id, "userId", r.uid()));
        d.put("isSignUp", b.count("signUps", "dynamicId", id, "userId", r.uid()));
        List<String> ids = csv(m.getString("label"));
        d.put("labelList", b.t("labels").stream().filter(l -> ids.contains(l.getString("aimId"))).map(l -> o("aimId", l.getString("aimId"), "value", l.getString("value"))).collect(Collectors.toList()));
        d.put("userCommentList", b.q("comments", "dynamicId", id).map(c -> comment(c)).collect(Collectors.toList()));
        d.put("applicantList", b.q("signUps", "dynamicId", id).map(s -> b.user(s.getString("userId")))
                .map(u -> o("userId", u.getString("userId"), "headPortrait", u.getString("headPortrait"))).collect(Collectors.toList()));
        return d;
    }

    private JSONObject comment(JSONObject c) {
        JSONObject out = new JSONObject(true);
        for (String k : new String[]{"keyId", "commentId", "comUserId", "fromUserId", "content", "parentid"}) out.put(k, c.get(k));
        out.put("comUserName", b.user(c.getString("comUserId")).getString("name"));
        JSONObject from = c.getString("fromUserId").isEmpty() ? null : b.user(c.getString("fromUserId"));
        out.put("fromUserName", from == null ? "" : from.getString("name"));
        return out;
    }

    private JSONObject momentOrFail(Object keyId) {
        JSONObject m = b.one("moments", "keyId", keyId);
        if (m == null) throw fail(403, "This moment was deleted");
        return m;
    }

    private void notify(JSONObject m, Req r, String typeDesc, String content) {
        if (!m.getString("userId").equals(r.uid())) {
            b.add("dynMsgs", "toUserId", m.getString("userId"), "userId", r.uid(), "dynamicId", m.getIntValue("keyId"), "content", content, "typeDesc", typeDesc, "read", 0);
        }
    }

    private JSONObject momentPage(Req r, Stream<JSONObject> s) {
        JSONObject page = page(r, s.filter(m -> !blocked(r.uid(), m.getString("userId"))).sorted(newest()).map(m -> moment(r, m)).collect(Collectors.toList()), 10);
        page.put("noReadNum", b.count("dynMsgs", "toUserId", r.uid(), "read", 0));
        return page;
    }

    private void moments() {
        b.on("v15/user/getDynamicHomepageNew", r -> {
            Stream<JSONObject> s = b.t("moments").stream();
            if (r.has("aimUserId")) s = s.filter(m -> m.getString("userId").equals(r.s("aimUserId")));
            if (r.has("label")) s = s.filter(m -> csv(m.getString("label")).contains(r.s("label")));
            if (r.i("dynamicType") > 0) s = s.filter(m -> m.getIntValue("dynamicType") == r.i("dynamicType"));
            if (r.i("classification") == 1) s = s.filter(m -> likes(r.uid(), m.getString("userId")));
            JSONObject page = momentPage(r, s);
            if (r.i("classification") == 1) r.me.put("followSeenAt", now()); // the follow page's list clears the follow dot
            return page;
        });
        b.on("v14/user/getDynamicInfoByKeyId", r -> moment(r, momentOrFail(r.i("keyId"))));
        b.on("v15/user/addDynamicInfo", r -> {
            int type = r.i("dynamicType");
            if (type != 1 && type != 2 && type != 3 && type != 5 && type != 6) throw fail(403, "Unknown moment type");
            JSONObject m = b.add("moments", "userId", r.uid(), "createTimeStamp", now(), "dynamicType", type, "content", r.s("content"),
                    "location", r.s("location"), "lng", r.d("lng"), "lat", r.d("lat"), "label", r.s("label"),
                    "pictureUrl", new JSONArray(new ArrayList<>(csv(r.s("picture")))));
            JSONObject video = r.p.get("picture") instanceof JSONObject ? r.p.getJSONObject("picture") : r.p;
            for (String k : new String[]{"video", "videoCapture", "wide", "high", "title", "eventLocation", "activityTime", "contactInformation"}) {
                m.put(k, video.containsKey(k) ? video.get(k) : r.p.get(k));
            }
            if (type == 5) r.me.put("privatePhotos", r.s("picture"));
            if (type == 6) {
                r.me.put("privateVideo", m.get("video"));
                r.me.put("privateVideoPicture", m.get("videoCapture"));
            }
            return "";
        });
        b.on("v14/user/setDynamicLike", r -> {
            JSONObject m = momentOrFail(r.i("keyId"));
            b.remove("momentLikes", "dynamicId", m.getString("keyId"), "userId", r.uid());
            if (r.i("isDeleted") == 0) {
                b.add("momentLikes", "dynamicId", m.getString("keyId"), "userId", r.uid());
                notify(m, r, "like", "");
            }
            return "";
        });
        b.on("v14/user/addDynamicComment", r -> {
            JSONObject m = momentOrFail(r.i("dynamicId"));
            if (isVip(r.me) == 0 && isApprove(r.me) == 0) throw fail(403, "Only certified members can comment");
            JSONObject c = b.add("comments", "dynamicId", m.getString("keyId"), "userId", r.uid(), "comUserId", r.uid(), "fromUserId", r.has("fromUserId") ? r.s("fromUserId") : m.getString("userId"),
                    "content", r.s("content"), "parentid", r.i("parentid"));
            c.put("commentId", r.has("commentId") ? r.i("commentId") : c.getIntValue("keyId"));
            notify(m, r, "comment", r.s("content"));
            return comment(c);
        });
        b.on("v14/user/delDynamicInfoByKeyId", r -> {
            JSONObject m = momentOrFail(r.i("keyId"));
            if (!m.getString("userId").equals(r.uid())) throw fail(403, "Not your moment");
            b.t("moments").remove(m);
            for (String t : new String[]{"momentLikes", "comments", "signUps", "dynMsgs"}) b.remove(t, "dynamicId", m.getString("keyId"));
            return "";
        });
        b.on("v14/user/saveReportDynamic", r -> b.add("reports", "userId", r.uid(), "dynamicId", momentOrFail(r.i("keyId")).getIntValue("keyId")));
        b.on("v15/user/getDynamicMsgByUserIdNew", r -> {
            List<JSONObject> rows = b.q("dynMsgs", "toUserId", r.uid()).sorted(newest()).map(x -> {
                JSONObject u = b.user(x.getString("userId")), m = b.one("moments", "keyId", x.getIntValue("dynamicId"));
                x.put("read", 1);
                return o("dynamicId", x.getIntValue("dynamicId"), "userId", u.getString("userId"), "name", u.getString("name"),
                        "headPortrait", u.getString("headPortrait"), "content", x.getString("content"), "createTimeStamp", x.getLongValue("createTime"),
                        "pictureUrl", m == null ? new JSONArray() : m.getJSONArray("pictureUrl"), "typeDesc", x.getString("typeDesc"));
            }).collect(Collectors.toList());
            return page(r, rows, 10);
        });
        b.on("v15/user/getHotLabels", r -> b.t("labels").stream()
                .sorted(Comparator.comparingLong((JSONObject l) -> b.t("moments").stream().filter(m -> csv(m.getString("label")).contains(l.getString("aimId"))).count()).reversed())
                .limit(10).map(l -> o("aimId", l.getString("aimId"), "value", l.getString("value"))).collect(Collectors.toList()));
        b.on("v15/user/searchDynamicLabels", r -> {
            String text = r.s("label").trim().toLowerCase();
            JSONObject page = page(r, b.t("labels").stream().filter(l -> l.getString("value").toLowerCase().contains(text))
                    .map(l -> o("aimId", l.getString("aimId"), "value", l.getString("value"))).collect(Collectors.toList()), 10);
            page.put("noLabel", b.t("labels").stream().anyMatch(l -> l.getString("value").equalsIgnoreCase(text)) ? 0 : 1);
            return page;
        });
        b.on("v15/user/addDynamicLabel", r -> {
            String text = r.s("label").trim();
            if (text.isEmpty()) throw fail(403, "Empty label");
            JSONObject l = b.t("labels").stream().filter(x -> x.getString("value").equalsIgnoreCase(text)).findFirst()
                    .orElseGet(() -> b.add("labels", "aimId", String.valueOf(b.nextId()), "value", text, "userId", r.uid()));
            return o("labelId", l.getString("aimId"));
        });
        b.on("v15/user/addActivityApply", r -> {
            JSONObject m = momentOrFail(r.i("dynamicId"));
            if (m.getIntValue("dynamicType") != 1) throw fail(403, "Not an activity");
            if (m.getString("userId").equals(r.uid())) throw fail(403, "This is your own activity");
            if (b.count("signUps", "dynamicId", m.getString("keyId"), "userId", r.uid()) == 0) {
                b.add("signUps", "dynamicId", m.getString("keyId"), "userId", r.uid());
                notify(m, r, "signUp", "");
            }
            return "";
        });
        b.on("v15/user/delActivitySignUp", r -> {
            b.remove("signUps", "dynamicId", r.i("dynamicId"), "userId", r.uid());
            return "";
        });
        b.on("v15/user/getActivityInfo", r -> {
            Set<String> ids = b.q("signUps", "userId", r.uid()).map(x -> x.getString("dynamicId")).collect(Collectors.toSet());
            return momentPage(r, b.t("moments").stream().filter(m -> ids.contains(m.getString("keyId"))));
        });
        b.on("v15/user/getApplicantUser", r -> page(r, cards(b.q("signUps", "dynamicId", momentOrFail(r.i("dynamicId")).getString("keyId"))
                .sorted(newest()).map(x -> b.user(x.getString("userId"))), r), 10));
        b.on("v16/user/getFollowDynamicNotRead", r -> {
            long seen = r.me.getLongValue("followSeenAt");
            return o("notReadFlag", b.t("moments").stream().anyMatch(m -> m.getLongValue("createTime") > seen && likes(r.uid(), m.getString("userId"))) ? 1 : 0);
        });
        b.on("v14/user/getUseInstructions", r -> b.cfg.getJSONArray("banners").stream().map(x -> (JSONObject) x)
                .filter(x -> x.getIntValue("sex") == r.i("sex")).collect(Collectors.toList()));
        b.on("v14/user/getTeaseUser", r -> {
            Set<String> teased = b.q("messages", "userId", r.uid(), "kind", "tease").map(x -> x.getString("receiveId")).collect(Collectors.toSet());
            List<JSONObject> list = others(r, false).filter(u -> u.getIntValue("sex") != r.i("sex") && !teased.contains(u.getString("userId"))).collect(Collectors.toList());
            if (list.isEmpty()) return new JSONObject();
            return card(list.get(random.nextInt(list.size())), r);
        });
        b.on("v14/user/getTeasePower", r -> o("checkStatuss", str(r.me, "headPortrait").isEmpty() ? 0 : 1));
        b.on("v14/user/getTeaseSendMsg", r -> b.cfg.getJSONArray("teaseMessages"));
        b.on("v14/user/sendTeaseMessage", r -> {
            if (blocked(r.uid(), b.userOrFail(r.s("receiveId")).getString("userId"))) throw fail(403, "This user is not available");
            return b.add("messages", "userId", r.uid(), "receiveId", r.s("receiveId"), "message", r.s("message"), "kind", "tease");
        });
    }

    private void misc() {
        b.on("v10/user/findUserNameHead", r -> {
            JSONObject u = b.user(r.s("ryId"));
            if (u == null) return o("isDeleted", 1, "userStatus", 2, "name", "", "nickname", "", "headPortrait", "");
            return o("isDeleted", 0, "userStatus", u.getIntValue("userStatus"), "name", u.getString("name"), "headPortrait", u.getString("headPortrait"),
                    "nickname", b.q("nicknames", "userId", r.uid(), "mdUserId", u.getString("userId")).map(x -> x.getString("nickname")).findFirst().orElse(""));
        });
        b.on("v10/user/editNickname", r -> {
            b.remove("nicknames", "userId", r.uid(), "mdUserId", r.s("mdUserId"));
            return b.add("nicknames", "userId", r.uid(), "mdUserId", b.userOrFail(r.s("mdUserId")).getString("userId"), "nickname", r.s("nickname"));
        });
        b.on("user/seeApply", r -> {
            b.remove("grants", "userId", r.uid(), "applyId", r.s("applyId"));
            return b.add("grants", "userId", r.uid(), "applyId", b.userOrFail(r.s("applyId")).getString("userId"), "applyStatus", r.i("applyStatus") == 1 ? 1 : 2);
        });
        b.on("user/getApplyList", r -> b.q("grants", "userId", r.uid(), "applyStatus", 1).sorted(newest()).map(x -> {
            JSONObject u = b.user(x.getString("applyId"));
            return o("userId", u.getString("userId"), "name", u.getString("name"), "headPortrait", u.getString("headPortrait"),
                    "updateTimestamp", String.valueOf(x.getLongValue("createTime")));
        }).collect(Collectors.toList()));
        b.on("user/userFeedBack", r -> {
            if (r.s("content").trim().isEmpty()) throw fail(403, "Empty feedback");
            return b.add("feedback", "userId", r.uid(), "content", r.s("content"), "userType", r.i("userType"), "picture", r.s("picture"));
        });
        b.on("v8/user/getBindingInfo", r -> binding(r.me));
        b.on("v8/user/addBindingInfo", r -> {
            if (r.has("userEmail")) {
                JSONObject other = b.one("users", "loginEmail", r.s("userEmail"));
                if (other != null && other != r.me) throw fail(403, "This email is bound to another account");
                r.me.put("loginEmail", r.s("userEmail"));
            } else if (r.has("userPhone")) {
                String key = r.s("areaNumber") + r.s("userPhone");
                if (!r.s("verCode").equals(b.codes.get(key))) throw fail(403, "Wrong verification code");
                JSONObject other = b.one("users", "areaNumber", r.s("areaNumber"), "userPhone", r.s("userPhone"));
                if (other != null && other != r.me) throw fail(403, "This phone is bound to another account");
                b.codes.remove(key);
                r.me.put("areaNumber", r.s("areaNumber"));
                r.me.put("userPhone", r.s("userPhone"));
            } else {
                throw fail(403, "This sign-in method is not available");
            }
            return binding(r.me);
        });
        b.on("v12/user/modifyPrivateInformation", r -> {
            for (String k : new String[]{"hideAuthentication", "hideEducation", "hideEstate", "hideCar", "hideEnterprise", "hideSocialAccount"}) {
                if (r.has(k)) r.me.put(k, r.i(k) == 1 ? 1 : 0);
            }
            return "";
        });
        b.on("v10/user/logOffUser", r -> {
            b.sessions.values().removeIf(id -> id.equals(r.uid()));
            b.t("users").remove(r.me);
            return "";
        });
        b.on("v8/user/invitations", r -> {
            if (r.me.getString("inviteCode") == null) r.me.put("inviteCode", Integer.toString(r.me.getIntValue("seq"), 36).toUpperCase());
            return o("inviteCode", r.me.getString("inviteCode"), "inviteNumber", b.t("users").stream().filter(u -> r.me.getString("inviteCode").equals(u.getString("inviteCode")) && u != r.me).count(),
                    "vipType", isVip(r.me), "sex", r.me.getIntValue("sex"), "isVip", isVip(r.me), "vipCumulative", 0);
        });
        b.on("v10/user/addChannelSurvey", r -> b.add("surveys", "userId", r.uid(), "channelInfo", r.s("channelInfo")));
    }

    private static JSONObject binding(JSONObject u) {
        return o("userPhone", u.getString("userPhone"), "userEmail", u.getString("loginEmail"), "loginId", u.getString("userId"), "facebookId", "");
    }
}
