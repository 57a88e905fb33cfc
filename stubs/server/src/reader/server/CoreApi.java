package reader.server;

import com.alibaba.fastjson.JSONObject;

/** Stands in for the core of the app's API: sign-in and out, the caller's profile and the grade list. */
class CoreApi {
    static void register(ApiServer s) {
        s.route("POST", "/v1/user/login", req -> {
            for (JSONObject user : s.where("users", "mobile", req.str("mobile"))) {
                if (user.getString("password").equals(req.str("password"))) {
                    String token = ApiServer.newToken();
                    s.sessions.put(token, user.getIntValue("id"));
                    JSONObject data = new JSONObject(true);
                    data.put("token", token);
                    data.put("user", ApiServer.userJson(user));
                    return data;
                }
            }
            throw new ApiServer.Fail(40001, "手机号或密码错误");
        });
        s.route("POST", "/v1/user/logout", req -> {
            s.sessions.remove(req.token);
            return null;
        });
        s.route("GET", "/v1/user", req -> ApiServer.userJson(req.user));
        s.route("GET", "/v1/grade", req -> s.table("grades"));
    }
}
