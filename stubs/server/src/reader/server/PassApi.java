package reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Stands in for the pass area of the app's API: a book's passes and the caller's state in each,
 * the entry checks (repeat costs, skips, golden keys), answering and grading, records, the
 * golden key's price and unpaid orders. The caller's per-pass state is a "passStates" row
 * {userId, passId, unlock, repeats, passKey}.
 */
class PassApi {
    static final int KEY_POINTS = 100;
    static final int KEY_COST = 6;

    static void register(ApiServer s) {
        s.route("GET", "/v1/book/(\\d+)/pass", req -> {
            JSONObject book = s.find("books", req.id(1));
            if (book == null) {
                throw new ApiServer.Fail(40004, "书籍不存在");
            }
            JSONArray passes = new JSONArray();
            for (JSONObject pass : passes(s, req.id(1))) {
                JSONObject state = state(s, req.user, pass.getIntValue("id"));
                List<JSONObject> attempts = attempts(s, req.user, pass.getIntValue("id"));
                JSONObject best = new JSONObject();
                for (JSONObject attempt : attempts) {
                    if (attempt.getIntValue("accuracy") > best.getIntValue("accuracy")) {
                        best = attempt;
                    }
                }
                JSONObject vo = new JSONObject(true);
                vo.put("id", pass.get("id"));
                vo.put("passName", pass.get("passName"));
                vo.put("readExplain", pass.get("readExplain"));
                vo.put("unlock", unlocked(s, req.user, pass));
                vo.put("passKey", state.getBooleanValue("passKey"));
                vo.put("totalCount", attempts.size());
                vo.put("accuracy", best.getIntValue("accuracy"));
                vo.put("passTime", best.getIntValue("passTime"));
                vo.put("follow", best.getIntValue("follow"));
                passes.add(vo);
            }
            JSONObject data = new JSONObject(true);
            data.put("book", book);
            data.put("pass", passes);
            return data;
        });
        s.route("GET", "/v1/book/check/through", req -> {
            JSONObject state = state(s, req.user, req.num("passId", 0));
            if (attempts(s, req.user, req.num("passId", 0)).isEmpty() || state.getBooleanValue("passKey")) {
                return null;
            }
            if (state.getIntValue("repeats") < 3) {
                throw new ApiServer.Fail(-41024, "重复闯关需要消耗 1 片阅芽");
            }
            throw new ApiServer.Fail(-41025, "累计重复闯关超过三次则需要购买金钥匙");
        });
        s.route("PUT", "/v1/book/(\\d+)/deduction", req -> {
            JSONObject state = state(s, req.user, req.id(1));
            if (req.num("type", 1) == 2) {
                if (req.user.getIntValue("point") < KEY_POINTS) {
                    throw new ApiServer.Fail(-42002, "积分不足");
                }
                req.user.put("point", req.user.getIntValue("point") - KEY_POINTS);
                state.put("passKey", true);
                record(s, req.user, "金钥匙", -KEY_POINTS, 0);
                return null;
            }
            if (state.getIntValue("repeats") >= 3 && !state.getBooleanValue("passKey")) {
                throw new ApiServer.Fail(-41025, "累计重复闯关超过三次则需要购买金钥匙");
            }
            spendSeed(s, req.user, 1, "重复闯关");
            state.put("repeats", state.getIntValue("repeats") + 1);
            return null;
        });
        s.route("POST", "/v1/book/(\\d+)/(\\d+)/skip", req -> {
            spendSeed(s, req.user, 2, "提前解锁关卡");
            state(s, req.user, req.id(2)).put("unlock", true);
            return null;
        });
        s.route("GET", "/v1/book/(\\d+)/questions", req -> {
            JSONArray questions = new JSONArray();
            for (JSONObject question : s.where("questions", "passId", req.id(1))) {
                JSONArray options = new JSONArray();
                for (Object option : question.getJSONArray("options")) {
                    JSONObject vo = new JSONObject();
                    vo.put("option", option);
                    options.add(vo);
                }
                JSONObject vo = new JSONObject(true);
                vo.put("id", question.get("id"));
                vo.put("question", question.get("question"));
                vo.put("options", options);
                questions.add(vo);
            }
            return questions;
        });
        s.route("POST", "/v1/book/(\\d+)/questions", req -> answer(s, req));
        s.route("GET", "/v1/book/(\\d+)/questions/errors", req -> {
            List<JSONObject> attempts = attempts(s, req.user, req.id(1));
            return attempts.isEmpty() ? new JSONArray() : errors(s, req.id(1), attempts.get(attempts.size() - 1).getJSONArray("answers"));
        });
        s.route("GET", "/v1/book/(\\d+)/(\\d+)/record", req -> {
            List<JSONObject> attempts = attempts(s, req.user, req.id(2));
            Collections.reverse(attempts);
            return attempts;
        });
        s.route("POST", "/v1/book/(\\d+)/(\\d+)/feedback", req -> {
            JSONObject feedback = new JSONObject(true);
            feedback.put("userId", req.user.get("id"));
            feedback.put("bookId", req.id(1));
            feedback.put("passId", req.id(2));
            feedback.put("questionId", req.num("questionId", 0));
            feedback.put("time", now());
            return s.insert("feedbacks", feedback);
        });
        s.route("GET", "/v1/book/my/passes", req -> {
            List<JSONObject> books = new ArrayList<>();
            for (Object row : s.table("books")) {
                JSONObject book = (JSONObject) row;
                int tried = 0;
                int passed = 0;
                List<JSONObject> passes = passes(s, book.getIntValue("id"));
                for (JSONObject pass : passes) {
                    List<JSONObject> attempts = attempts(s, req.user, pass.getIntValue("id"));
                    tried += attempts.size();
                    passed += passed(s, req.user, pass) ? 1 : 0;
                }
                if (tried > 0) {
                    JSONObject vo = new JSONObject(true);
                    vo.put("bookId", book.get("id"));
                    vo.put("bookName", book.get("bookName"));
                    vo.put("coverUrl", book.get("coverUrl"));
                    vo.put("words", book.get("words"));
                    vo.put("passCount", passed);
                    vo.put("totalCount", passes.size());
                    books.add(vo);
                }
            }
            return books;
        });
        s.route("GET", "/v1/book/key/price", req -> {
            JSONObject price = new JSONObject(true);
            price.put("pointCount", KEY_POINTS);
            price.put("promotionCost", KEY_COST);
            return price;
        });
        s.route("POST", "/v1/order", req -> {
            JSONObject order = new JSONObject(true);
            order.put("userId", req.user.get("id"));
            order.put("goodsType", req.num("goodsType", 0));
            if (req.num("goodsType", 0) == -9999) {
                order.put("passId", req.num("passId", 0));
                order.put("bookId", req.num("bookId", 0));
                order.put("price", KEY_COST);
            } else {
                JSONObject course = s.find("courses", req.num("courseId", 0));
                if (course == null) {
                    throw new ApiServer.Fail(40004, "商品不存在");
                }
                order.put("courseId", course.get("id"));
                order.put("price", course.get("salePrice"));
            }
            order.put("paid", false);
            order.put("time", now());
            return s.insert("orders", order);
        });
    }

    /** Grades the answers, keeps the attempt and applies what a first pass earns. */
    private static JSONObject answer(ApiServer s, ApiServer.Req req) {
        JSONObject pass = s.find("passes", req.id(1));
        JSONArray answers = req.params.getJSONArray("answers");
        if (pass == null || answers == null) {
            throw new ApiServer.Fail(40002, "请提交答案");
        }
        List<JSONObject> questions = s.where("questions", "passId", req.id(1));
        JSONArray errors = errors(s, req.id(1), answers);
        int right = questions.size() - errors.size();
        int accuracy = right * 100 / questions.size();
        int follow = accuracy >= 60 ? 1 : 0;
        JSONObject user = req.user;
        boolean firstPass = follow == 1 && !passed(s, user, pass);
        boolean newBook = firstPass && passes(s, pass.getIntValue("bookId")).stream().noneMatch(p -> passed(s, user, p));
        JSONObject attempt = new JSONObject(true);
        attempt.put("userId", user.get("id"));
        attempt.put("bookId", pass.get("bookId"));
        attempt.put("passId", pass.get("id"));
        attempt.put("accuracy", accuracy);
        attempt.put("follow", follow);
        attempt.put("passTime", req.num("passTime", 0));
        attempt.put("answers", answers);
        attempt.put("time", now());
        s.insert("attempts", attempt);
        int point = 0;
        int seed = 0;
        if (firstPass) {
            point = 10;
            seed = 2;
            user.put("point", user.getIntValue("point") + point);
            user.put("seed", user.getIntValue("seed") + seed);
            user.put("studentPassCount", user.getIntValue("studentPassCount") + 1);
            record(s, user, "闯关成功：" + pass.getString("passName"), point, seed);
            for (JSONObject next : passes(s, pass.getIntValue("bookId"))) {
                if (next.getIntValue("sort") == pass.getIntValue("sort") + 1) {
                    state(s, user, next.getIntValue("id")).put("unlock", true);
                }
            }
        }
        if (newBook) {
            double words = user.getDoubleValue("studentWordsCount") + s.find("books", pass.getIntValue("bookId")).getDoubleValue("words");
            user.put("studentWordsCount", Math.round(words * 10) / 10.0);
            user.put("studentBookCount", user.getIntValue("studentBookCount") + 1);
        }
        JSONObject result = new JSONObject(true);
        result.put("rightCount", right);
        result.put("total", questions.size());
        result.put("accuracy", accuracy);
        result.put("follow", follow);
        result.put("passTime", req.num("passTime", 0));
        result.put("point", point);
        result.put("seed", seed);
        result.put("errorList", errors);
        return result;
    }

    /** The questions of the pass whose answer differs from the one chosen (ErrorQuestion rows). */
    private static JSONArray errors(ApiServer s, int passId, JSONArray answers) {
        JSONArray errors = new JSONArray();
        List<JSONObject> questions = s.where("questions", "passId", passId);
        for (int i = 0; i < questions.size(); i++) {
            JSONObject question = questions.get(i);
            if (i >= answers.size() || answers.getIntValue(i) != question.getIntValue("answer")) {
                JSONObject error = new JSONObject(true);
                error.put("questionId", question.get("id"));
                error.put("questionsValue", question.get("question"));
                error.put("answer", question.getJSONArray("options").get(question.getIntValue("answer")));
                errors.add(error);
            }
        }
        return errors;
    }

    private static List<JSONObject> passes(ApiServer s, int bookId) {
        List<JSONObject> passes = s.where("passes", "bookId", bookId);
        passes.sort(Comparator.comparingInt(pass -> pass.getIntValue("sort")));
        return passes;
    }

    private static List<JSONObject> attempts(ApiServer s, JSONObject user, int passId) {
        List<JSONObject> attempts = new ArrayList<>();
        for (JSONObject attempt : s.where("attempts", "passId", passId)) {
            if (attempt.getIntValue("userId") == user.getIntValue("id")) {
                attempts.add(attempt);
            }
        }
        return attempts;
    }

    static boolean passed(ApiServer s, JSONObject user, JSONObject pass) {
        return attempts(s, user, pass.getIntValue("id")).stream().anyMatch(a -> a.getIntValue("follow") == 1);
    }

    /** A book's first pass is open; the others once the one before is passed or they were skipped. */
    private static boolean unlocked(ApiServer s, JSONObject user, JSONObject pass) {
        return passes(s, pass.getIntValue("bookId")).get(0).getIntValue("id") == pass.getIntValue("id") || state(s, user, pass.getIntValue("id")).getBooleanValue("unlock");
    }

    /** The caller's state row for the pass, made on first use. */
    private static JSONObject state(ApiServer s, JSONObject user, int passId) {
        for (JSONObject state : s.where("passStates", "passId", passId)) {
            if (state.getIntValue("userId") == user.getIntValue("id")) {
                return state;
            }
        }
        JSONObject state = new JSONObject(true);
        state.put("userId", user.get("id"));
        state.put("passId", passId);
        state.put("unlock", false);
        state.put("repeats", 0);
        state.put("passKey", false);
        return s.insert("passStates", state);
    }

    private static void spendSeed(ApiServer s, JSONObject user, int seed, String title) {
        if (user.getIntValue("seed") < seed) {
            throw new ApiServer.Fail(-42001, "阅芽不足");
        }
        user.put("seed", user.getIntValue("seed") - seed);
        record(s, user, title, 0, -seed);
    }

    static void record(ApiServer s, JSONObject user, String title, int point, int seed) {
        JSONObject record = new JSONObject(true);
        record.put("userId", user.get("id"));
        record.put("title", title);
        record.put("point", point);
        record.put("seed", seed);
        record.put("time", now());
        s.insert("pointRecords", record);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
