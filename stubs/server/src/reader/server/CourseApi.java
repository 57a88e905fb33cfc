package reader.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the course area of the app's API: course lists, a course with this caller's exchange
 * or purchase, the exchange, the membership. The licence side is not here: activation always
 * refuses. courseOwners rows {userId, courseId, type 1 exchanged / 2 paid}; members rows {userId,
 * memberType, expireTime, count = exchanges left}, whether one is a member is users.member.
 */
class CourseApi {
    static void register(ApiServer s) {
        s.route("GET", "/v1/book/course", req -> {
            int gradeId = req.num("gradeId", 0);
            List<?> rows = gradeId == 0 ? s.table("courses") : s.where("courses", "gradeId", gradeId);
            return ApiServer.page(rows, req.num("offset", 1), req.num("limuit", 10));
        });
        s.route("GET", "/v1/book/my/courses", req -> {
            int gradeId = req.num("gradeId", 0), type = req.num("type", 0);
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject owner : s.where("courseOwners", "userId", req.user.get("id"))) {
                JSONObject course = s.find("courses", owner.getIntValue("courseId"));
                if ((type == 0 || owner.getIntValue("type") == type) && (gradeId == 0 || course.getIntValue("gradeId") == gradeId)) {
                    mine.add(course);
                }
            }
            return mine;
        });
        s.route("GET", "/v1/book/course/(\\d+)", req -> {
            JSONObject course = (JSONObject) course(s, req.id(1)).clone();
            course.put("seriesExchange", owns(s, req.user, course, 1));
            course.put("seriesPay", owns(s, req.user, course, 2));
            course.put("count", member(s, req.user).getIntValue("count"));
            return course;
        });
        s.route("POST", "/v1/book/course/(\\d+)/exchange", req -> {
            JSONObject course = course(s, req.id(1));
            JSONObject member = member(s, req.user);
            if (!req.user.getBooleanValue("member") || member.getIntValue("memberType") != 2) {
                throw new ApiServer.Fail(-60001, "超级会员才能兑换课程");
            }
            if (member.getIntValue("count") <= 0) {
                throw new ApiServer.Fail(-60002, "兑换次数已用完");
            }
            if (!owns(s, req.user, course, 1) && !owns(s, req.user, course, 2)) {
                member.put("count", member.getIntValue("count") - 1);
                JSONObject owner = new JSONObject();
                owner.put("userId", req.user.get("id"));
                owner.put("courseId", course.get("id"));
                owner.put("type", 1);
                s.insert("courseOwners", owner);
            }
            return null;
        });
        s.route("GET", "/v1/user/member", req -> {
            JSONObject member = member(s, req.user);
            JSONObject data = new JSONObject(true);
            data.put("member", req.user.getBooleanValue("member"));
            data.put("memberType", member.getIntValue("memberType"));
            data.put("expireTime", member.getString("expireTime"));
            data.put("count", member.getIntValue("count"));
            return data;
        });
        s.route("POST", "/v1/user/member/activate", req -> {
            throw new ApiServer.Fail(-60003, "激活码无法验证：激活服务暂不可用");
        });
    }

    private static JSONObject course(ApiServer s, int id) {
        JSONObject course = s.find("courses", id);
        if (course == null) {
            throw new ApiServer.Fail(40400, "课程不存在");
        }
        return course;
    }

    private static boolean owns(ApiServer s, JSONObject user, JSONObject course, int type) {
        for (JSONObject owner : s.where("courseOwners", "userId", user.get("id"))) {
            if (owner.getIntValue("courseId") == course.getIntValue("id") && owner.getIntValue("type") == type) {
                return true;
            }
        }
        return false;
    }

    /** The caller's members row, or an empty one (not stored) for a user who never was a member. */
    private static JSONObject member(ApiServer s, JSONObject user) {
        List<JSONObject> rows = s.where("members", "userId", user.get("id"));
        return rows.isEmpty() ? new JSONObject() : rows.get(0);
    }
}
