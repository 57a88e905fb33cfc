package reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the class area of the app's API: the caller's classes, search, open classes, a
 * class with its teacher and students, joining and leaving, its tasks and the caller's progress.
 * An empty list goes out as null data, which the app's screens read as "nothing there".
 */
class ClassApi {
    static void register(ApiServer s) {
        s.route("GET", "/v1/home/my/classes", req -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject clazz : s.table("classes").toJavaList(JSONObject.class)) {
                if (clazz.getJSONArray("studentIds").contains(req.user.getIntValue("id"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("classId", clazz.get("id"));
                    row.put("className", clazz.get("className"));
                    row.put("classIcon", clazz.get("classIcon"));
                    mine.add(row);
                }
            }
            return mine;
        });
        s.route("GET", "/v1/class/search", req -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject clazz : s.table("classes").toJavaList(JSONObject.class)) {
                if (clazz.getString("id").contains(req.str("classId"))) {
                    found.add(classVo(s, clazz));
                }
            }
            int page = req.num("page", 1);
            int limit = req.num("limit", 10);
            JSONObject data = new JSONObject(true);
            data.put("hasMore", page * limit < found.size());
            data.put("data", found.isEmpty() ? null : ApiServer.page(found, page, limit));
            return data;
        });
        s.route("GET", "/v1/class/recommend", req -> {
            List<JSONObject> open = new ArrayList<>();
            for (JSONObject clazz : s.where("classes", "open", true)) {
                open.add(classVo(s, clazz));
            }
            List<JSONObject> page = ApiServer.page(open, req.num("offset", 1), req.num("limit", 10));
            return page.isEmpty() ? null : page;
        });
        s.route("GET", "/v1/class/(\\d+)", req -> classVo(s, clazz(s, req.id(1))));
        s.route("POST", "/v1/class/(\\d+)/join", req -> {
            JSONArray students = clazz(s, req.id(1)).getJSONArray("studentIds");
            if (students.contains(req.user.getIntValue("id"))) {
                throw new ApiServer.Fail(40010, "你已在该班级中");
            }
            students.add(req.user.getIntValue("id"));
            return null;
        });
        s.route("POST", "/v1/class/(\\d+)/exit", req -> {
            if (!clazz(s, req.id(1)).getJSONArray("studentIds").remove((Object) req.user.getIntValue("id"))) {
                throw new ApiServer.Fail(40011, "你不在该班级中");
            }
            return null;
        });
        s.route("GET", "/v1/class/(\\d+)/jobs", req -> {
            List<JSONObject> jobs = s.where("jobs", "classId", req.id(1));
            jobs.sort(Comparator.comparingInt(job -> job.getIntValue("classJobIndex")));
            JSONArray rows = new JSONArray();
            for (JSONObject job : jobs) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"jobId", "classJobIndex", "status", "title", "description", "scheduleStartTime", "scheduleEndTime"}) {
                    row.put(key, job.get(key));
                }
                double done = 0;
                for (JSONObject detail : details(s, req.user, job)) {
                    done += detail.getDoubleValue("process");
                }
                int books = job.getJSONArray("bookIds").size();
                row.put("progressPercentage", Math.round(books == 0 ? 0 : done * 100 / books) + "%");
                row.put("bookCount", books);
                rows.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("data", rows.isEmpty() ? null : rows);
            return data;
        });
        s.route("GET", "/v1/class/job/(\\d+)/student/details", req -> {
            List<JSONObject> jobs = s.where("jobs", "jobId", req.id(1));
            if (jobs.isEmpty()) {
                throw new ApiServer.Fail(40004, "任务不存在");
            }
            return details(s, req.user, jobs.get(0));
        });
        s.route("GET", "/v1/class/(\\d+)/students", req -> {
            List<JSONObject> students = new ArrayList<>();
            for (Object id : clazz(s, req.id(1)).getJSONArray("studentIds")) {
                JSONObject user = s.find("users", (Integer) id);
                JSONObject row = new JSONObject(true);
                row.put("userId", id);
                row.put("name", user.get("username"));
                row.put("avatar", user.get("avatar"));
                row.put("readWords", user.getDoubleValue("studentWordsCount"));
                students.add(row);
            }
            return students;
        });
    }

    private static JSONObject clazz(ApiServer s, int id) {
        JSONObject clazz = s.find("classes", id);
        if (clazz == null) {
            throw new ApiServer.Fail(40004, "班级不存在");
        }
        return clazz;
    }

    /** The class as ClassVo: its row without studentIds, with the count and the average words read. */
    private static JSONObject classVo(ApiServer s, JSONObject clazz) {
        JSONObject vo = new JSONObject(true);
        for (String key : new String[]{"id", "className", "classIcon", "announce", "teacherName", "teacherAvatar", "teacherIntro"}) {
            vo.put(key, clazz.get(key));
        }
        JSONArray students = clazz.getJSONArray("studentIds");
        double words = 0;
        for (Object id : students) {
            words += s.find("users", (Integer) id).getDoubleValue("studentWordsCount");
        }
        vo.put("studentCount", students.size());
        vo.put("avgReadWordsText", students.isEmpty() ? "0" : String.format("%.1f", words / students.size()));
        return vo;
    }

    /** The caller's progress in each book of the job: the share of the book's passes passed. */
    private static List<JSONObject> details(ApiServer s, JSONObject user, JSONObject job) {
        List<JSONObject> details = new ArrayList<>();
        for (Object bookId : job.getJSONArray("bookIds")) {
            JSONObject book = s.find("books", (Integer) bookId);
            List<JSONObject> passes = s.where("passes", "bookId", bookId);
            int passed = 0;
            for (JSONObject pass : passes) {
                if (PassApi.passed(s, user, pass)) {
                    passed++;
                }
            }
            JSONObject bookVo = new JSONObject(true);
            bookVo.put("bookName", book.get("bookName"));
            bookVo.put("coverUrl", book.get("coverUrl"));
            JSONObject detail = new JSONObject(true);
            detail.put("bookId", bookId);
            detail.put("book", bookVo);
            detail.put("process", passes.isEmpty() ? 0 : (double) passed / passes.size());
            details.add(detail);
        }
        return details;
    }
}
