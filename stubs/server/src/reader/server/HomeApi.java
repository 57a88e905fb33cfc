package reader.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the home area of the app's API: hot keywords, H5 link config, the home page and
 * its sections (rankings, read-together entries, recent passes), the message lists and the book
 * search.
 */
class HomeApi {
    static void register(ApiServer s) {
        s.route("GET", "/v1/book/entry/download", req -> s.db.getJSONObject("keywords"));
        s.route("GET", "/v1/config", req -> s.where("config", "group", req.str("key")));
        s.route("GET", "/v1/home", req -> {
            int unread = 0;
            for (JSONObject message : s.where("messages", "userId", req.user.get("id"))) {
                if (!message.getBooleanValue("read")) {
                    unread++;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("userMessageCount", unread);
            data.put("banners", s.table("banners"));
            data.put("navButtions", s.table("navButtons"));
            return data;
        });
        s.route("GET", "/v1/home/book/recommend", req -> {
            List<JSONObject> books = rows(s, "books");
            books.sort(Comparator.comparingInt((JSONObject book) -> book.getIntValue("id")).reversed());
            return ApiServer.page(books, 1, 4);
        });
        s.route("GET", "/v1/home/ranking", req -> {
            List<JSONObject> ranking = new ArrayList<>();
            for (JSONObject user : rows(s, "users")) {
                JSONObject row = new JSONObject(true);
                row.put("userId", user.get("id"));
                row.put("name", user.get("username"));
                row.put("avatar", user.get("avatar"));
                row.put("readWords", user.getDoubleValue("studentWordsCount"));
                ranking.add(row);
            }
            return sortByWords(ranking, "readWords");
        });
        s.route("GET", "/v1/home/class/ranking", req -> {
            List<JSONObject> ranking = new ArrayList<>();
            for (JSONObject clazz : rows(s, "classes")) {
                double words = 0;
                for (Object studentId : clazz.getJSONArray("studentIds")) {
                    words += s.find("users", (Integer) studentId).getDoubleValue("studentWordsCount");
                }
                JSONObject row = new JSONObject(true);
                row.put("classId", clazz.get("id"));
                row.put("className", clazz.get("className"));
                row.put("classIcon", clazz.get("classIcon"));
                row.put("classReadWord", Math.round(words * 10) / 10.0);
                ranking.add(row);
            }
            return sortByWords(ranking, "classReadWord");
        });
        s.route("GET", "/v1/home/book_list", req -> {
            List<JSONObject> entries = new ArrayList<>();
            for (JSONObject entry : s.where("readTogether", "gradeId", req.num("gradeId", 0))) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"id", "title", "bannerUrl", "release", "releaseTime"}) {
                    row.put(key, entry.get(key));
                }
                entries.add(row);
            }
            JSONObject data = new JSONObject(true);
            if (!entries.isEmpty()) {
                JSONObject template = new JSONObject(true);
                template.put("bannerResponses", entries);
                data.put("template01", template);
            }
            return data;
        });
        s.route("GET", "/v1/home/recently/pass", req -> {
            List<JSONObject> attempts = s.where("attempts", "userId", req.user.get("id"));
            attempts.sort(Comparator.comparing((JSONObject attempt) -> String.valueOf(attempt.get("time")))
                    .thenComparingInt(attempt -> attempt.getIntValue("id")).reversed());
            List<JSONObject> recent = new ArrayList<>();
            Set<Integer> books = new HashSet<>();
            for (JSONObject attempt : attempts) {
                if (books.add(attempt.getIntValue("bookId"))) {
                    JSONObject book = s.find("books", attempt.getIntValue("bookId"));
                    JSONObject pass = s.find("passes", attempt.getIntValue("passId"));
                    JSONObject row = new JSONObject(true);
                    row.put("bookId", book.get("id"));
                    row.put("bookName", book.get("bookName"));
                    row.put("coverUrl", book.get("coverUrl"));
                    row.put("passId", attempt.get("passId"));
                    row.put("passName", pass == null ? "" : pass.get("passName"));
                    recent.add(row);
                }
            }
            return recent;
        });
        s.route("GET", "/v1/msg/personage/lists", req -> {
            List<JSONObject> page = ApiServer.page(newestFirst(s.where("messages", "userId", req.user.get("id"))),
                    req.num("offset", 1), req.num("limit", 10));
            for (JSONObject message : page) {
                message.put("read", true);
            }
            return page;
        });
        s.route("GET", "/v1/msg/officials/lists", req -> {
            List<JSONObject> officials = new ArrayList<>();
            for (JSONObject message : rows(s, "messages")) {
                if (!message.containsKey("userId")) {
                    officials.add(message);
                }
            }
            return ApiServer.page(newestFirst(officials), req.num("offset", 1), req.num("limit", 10));
        });
        s.route("GET", "/v1/book", req -> {
            List<JSONObject> books = new ArrayList<>();
            String keyword = req.str("keyword");
            int gradeId = req.num("gradeId", 0);
            int tagId = req.num("tagId", 0);
            for (JSONObject book : rows(s, "books")) {
                if ((book.getString("bookName").contains(keyword) || book.getString("author").contains(keyword))
                        && (gradeId == 0 || book.getIntValue("gradeId") == gradeId)
                        && (tagId == 0 || book.getJSONArray("tagIds").contains(tagId))) {
                    books.add(book);
                }
            }
            return ApiServer.page(books, req.num("offset", 1), req.num("limit", 10));
        });
    }

    private static List<JSONObject> rows(ApiServer s, String table) {
        return s.table(table).toJavaList(JSONObject.class);
    }

    private static List<JSONObject> sortByWords(List<JSONObject> rows, String field) {
        rows.sort(Comparator.comparingDouble((JSONObject row) -> row.getDoubleValue(field)).reversed());
        return rows;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> messages) {
        messages.sort(Comparator.comparing((JSONObject message) -> message.getString("time")).reversed());
        return messages;
    }
}
