package reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.List;

/** Paths of the Mine area of the API stand-in: profile, avatar, rank, points, exchange, settings, places. */
class MineApi {
    static void register(ApiServer s) {
        s.route("PUT", "/v1/user", req -> profile(s, req, true));
        s.route("PUT", "/v1/user/perfection", req -> profile(s, req, false));
        s.route("POST", "/v1/user/avatar", req -> {
            byte[] file = req.files.get("multipartFile");
            if (file == null) {
                throw new ApiServer.Fail(40002, "请选择图片");
            }
            // A data URL: the image loader reads it without asking this server, which would want a token.
            req.user.put("avatar", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(file));
            return req.user.getString("avatar");
        });
        s.route("GET", "/v1/user/rank", req -> rank(s, req.user.getDoubleValue("studentWordsCount")));
        s.route("GET", "/v1/user/point", req -> {
            JSONArray records = new JSONArray();
            for (JSONObject row : s.where("pointRecords", "userId", req.user.get("id"))) {
                records.add(0, row);
            }
            JSONObject data = new JSONObject(true);
            data.put("point", req.user.getIntValue("point"));
            data.put("seed", req.user.getIntValue("seed"));
            data.put("records", records);
            return data;
        });
        s.route("POST", "/v1/user/book/exchange", req -> {
            List<JSONObject> orders = s.where("shopOrders", "orderNo", req.str("orderNo"));
            if (orders.isEmpty()) {
                throw new ApiServer.Fail(40004, "订单号不存在");
            }
            JSONObject order = orders.get(0);
            if (order.getBooleanValue("group")) {
                throw new ApiServer.Fail(-70001, "团购订单请联系客服兑换");
            }
            if (order.containsKey("userId")) {
                throw new ApiServer.Fail(40005, "该订单已兑换");
            }
            order.put("userId", req.user.get("id"));
            req.user.put("seed", req.user.getIntValue("seed") + order.getIntValue("seed"));
            PassApi.record(s, req.user, "购书兑换", 0, order.getIntValue("seed"));
            return null;
        });
        s.route("PUT", "/v1/user/setting/password", req -> {
            if (!req.user.getString("password").equals(req.str("oldPassword"))) {
                throw new ApiServer.Fail(40006, "原密码错误");
            }
            if (req.str("password").isEmpty()) {
                throw new ApiServer.Fail(40002, "请输入新密码");
            }
            req.user.put("password", req.str("password"));
            return null;
        });
        s.route("PUT", "/v1/user/setting/mobile", req -> {
            if (!req.user.getString("password").equals(req.str("password"))) {
                throw new ApiServer.Fail(40006, "密码错误");
            }
            if (req.str("mobile").isEmpty() || !s.where("users", "mobile", req.str("mobile")).isEmpty()) {
                throw new ApiServer.Fail(40007, "该手机号不可用");
            }
            req.user.put("mobile", req.str("mobile"));
            return ApiServer.userJson(req.user);
        });
        s.route("GET", "/v1/tags", req -> {
            JSONArray tags = new JSONArray();
            for (Object row : s.table("tags")) {
                tags.add(tag((JSONObject) row));
            }
            return tags;
        });
        s.route("GET", "/v1/province/aggregation", req -> s.table("provinces"));
        s.route("GET", "/v1/city/aggregation", req -> s.where("cities", "provinceId", req.str("provinceId")));
        s.route("GET", "/v1/area/aggregation", req -> s.where("areas", "cityId", req.str("cityId")));
        s.route("GET", "/v1/school/aggregation", req -> s.where("schools", "areaId", req.str("areaId")));
    }

    private static JSONObject tag(JSONObject row) {
        JSONObject tag = new JSONObject(true);
        tag.put("tagId", row.getIntValue("id"));
        tag.put("tagName", row.getString("tagName"));
        return tag;
    }

    /** Sets the caller's profile from the params (birhday as the app spells it, or birthday). */
    private static Object profile(ApiServer s, ApiServer.Req req, boolean withTags) {
        JSONObject grade = s.find("grades", req.num("gradeId", 0));
        JSONObject school = s.find("schools", req.num("schoolId", 0));
        if (school == null) {
            throw new ApiServer.Fail(40002, "请选择学校");
        }
        if (grade == null) {
            throw new ApiServer.Fail(40002, "请选择年级");
        }
        JSONObject user = req.user;
        user.put("username", req.str("name"));
        user.put("birthday", req.params.containsKey("birhday") ? req.str("birhday") : req.str("birthday"));
        user.put("gender", req.num("gender", 0));
        user.put("genderValue", req.num("gender", 0) == 0 ? "女" : "男");
        user.put("gradeId", grade.getIntValue("id"));
        user.put("gradeValue", grade.getString("name"));
        user.put("provinceId", req.num("provinceId", 0));
        user.put("cityId", req.num("cityId", 0));
        user.put("areaId", req.num("areaId", 0));
        user.put("schoolId", school.getIntValue("id"));
        user.put("schoolValue", school.getString("name"));
        if (withTags) {
            JSONArray tags = new JSONArray();
            JSONArray ids = req.params.getJSONArray("tagIds");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                JSONObject row = s.find("tags", ids.getIntValue(i));
                if (row != null) {
                    tags.add(tag(row));
                }
            }
            user.put("tags", tags);
        }
        return ApiServer.userJson(user);
    }

    /** The rank reached: the last rung of the ladder whose experience (万字) the read words meet. */
    static JSONObject rank(ApiServer s, double words) {
        JSONArray ladder = s.table("ranks");
        int at = 0;
        while (at + 1 < ladder.size() && ladder.getJSONObject(at + 1).getDoubleValue("experience") <= words) {
            at++;
        }
        JSONObject rank = ladder.getJSONObject(at);
        JSONObject next = ladder.getJSONObject(Math.min(at + 1, ladder.size() - 1));
        JSONObject data = new JSONObject(true);
        data.put("rankId", rank.getIntValue("id"));
        data.put("rankValue", rank.getString("rankName"));
        data.put("rankCode", rank.getIntValue("rankCode"));
        data.put("rankIcon", rank.getString("rankIcon"));
        data.put("readWords", words);
        data.put("errandRankValue", next.getString("rankName"));
        data.put("errandReadWords", Math.max(0, Math.round((next.getDoubleValue("experience") - words) * 10) / 10.0));
        data.put("passRankResponses", ladder);
        return data;
    }
}
