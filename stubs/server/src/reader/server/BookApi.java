/*
 * Stand-in for the book area of the app's API server: read-together lists, subjects, book tags,
 * book details, comments and their praises.
 */
package reader.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class BookApi {
    static void register(ApiServer s) {
        s.route("GET", "/v1/home/book_list/recommend", req -> {
            JSONObject row = s.find("readTogether", req.num("semesterId", 0));
            if (row == null) {
                throw new ApiServer.Fail(40401, "没有这个共读书单");
            }
            JSONObject data = new JSONObject(true);
            data.put("intro", row.get("intro"));
            data.put("prizeRecord", row.get("prizeRecord"));
            data.put("recommendReason", row.get("recommendReason"));
            data.put("books", books(s, row));
            return data;
        });
        s.route("GET", "/v1/home/activity_list", req -> s.table("subjects"));
        s.route("GET", "/v1/home/activity/(\\d+)", req -> {
            JSONObject row = s.find("subjects", req.id(1));
            if (row == null) {
                throw new ApiServer.Fail(40402, "没有这个专题");
            }
            JSONObject data = new JSONObject(true);
            data.put("title", row.get("title"));
            data.put("bannerUrl", row.get("bannerUrl"));
            data.put("intro", row.get("intro"));
            data.put("books", books(s, row));
            return data;
        });
        s.route("GET", "/v1/book/condition", req -> s.table("bookTags"));
        s.route("GET", "/v1/book/(\\d+)", req -> book(s, req.id(1)));
        s.route("GET", "/v1/book/(\\d+)/comment", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject row : s.where("comments", "bookId", book(s, req.id(1)).get("id"))) {
                JSONObject user = s.find("users", row.getIntValue("userId"));
                JSONArray praises = row.getJSONArray("praiseUserIds");
                JSONObject comment = new JSONObject(true);
                comment.put("commendId", row.get("id"));
                comment.put("userId", row.get("userId"));
                comment.put("userName", user.get("username"));
                comment.put("photo", user.get("avatar"));
                JSONObject rank = MineApi.rank(s, user.getDoubleValue("studentWordsCount"));
                comment.put("rankValue", rank.get("rankValue"));
                comment.put("rankIcon", rank.get("rankIcon"));
                comment.put("comment", row.get("comment"));
                comment.put("praise", praises.size());
                comment.put("currentUserPraise", praises.contains(req.user.get("id")));
                list.add(comment);
            }
            return list;
        });
        s.route("POST", "/v1/book/(\\d+)/praise", req -> {
            JSONArray praises = praises(s, req.id(1));
            if (praises.contains(req.user.get("id"))) {
                throw new ApiServer.Fail(40901, "已经赞过了");
            }
            praises.add(req.user.get("id"));
            return null;
        });
        s.route("PUT", "/v1/book/(\\d+)/praise", req -> {
            if (!praises(s, req.id(1)).remove(req.user.get("id"))) {
                throw new ApiServer.Fail(40902, "还没有赞过");
            }
            return null;
        });
    }

    private static JSONObject book(ApiServer s, int id) {
        JSONObject book = s.find("books", id);
        if (book == null) {
            throw new ApiServer.Fail(40403, "没有这本书");
        }
        return book;
    }

    /** The books a read-together entry or a subject names by bookIds, in that order. */
    private static JSONArray books(ApiServer s, JSONObject row) {
        JSONArray books = new JSONArray();
        for (Object id : row.getJSONArray("bookIds")) {
            books.add(s.find("books", (Integer) id));
        }
        return books;
    }

    private static JSONArray praises(ApiServer s, int commentId) {
        JSONObject comment = s.find("comments", commentId);
        if (comment == null) {
            throw new ApiServer.Fail(40404, "没有这条评论");
        }
        return comment.getJSONArray("praiseUserIds");
    }
}
