/*
 * Holds the app's shared constants: integer mode codes, API endpoint addresses, web page addresses
 * built from one base, payment tag strings and local storage paths. Endpoints come in two forms:
 * complete addresses, and paths starting with /v1/ that still have to be joined with a host. Many
 * entries carry brace placeholders such as {classId} or {book_id}, which a caller must replace
 * before sending a request. Every String built only from literals is a compile-time constant,
 * which Java copies into the code that reads it, while the storage paths are computed when the
 * class is initialized.
 */
package com.example.bzc.myteacher.reader.util;

import android.os.Environment;

public class Contance {
    /**
     * Equals 1, the same value as CREATE_CLASS and CUSTOM_SEARCH, so an int carrying it cannot be
     * told apart from those by value alone.
     */
    public static final int  SETTING_PASSWORD = 0x1;
    /**
     * CREATE_CLASS/UPDATE_CLASS and CUSTOM_SEARCH/REALEASE_SEARCH both reuse 1 and 2, so each pair
     * only has meaning where the receiver already knows which kind of code it holds.
     */
    public static final int CREATE_CLASS=1;//创建班级
    public static final int UPDATE_CLASS=2;//修改班级
    public static final int CUSTOM_SEARCH=1;//自定义查询
    public static final int REALEASE_SEARCH=2;//发布书籍的查询
    /**
     * A label only: every API address below spells out its own v1 segment, so changing this value
     * does not move them to another version.
     */
    public static final String URL_VERSION_V1="v1";
    /**
     * Ends with a query key and no value, so the token is appended directly; the result is a
     * complete address, not a path to join with BASE_URL.
     */
    public static final String FARMWE_BASE_URL = "https://farm.reader.example/?token=";
    /**
     * Host root ending in a slash; the relative /v1/ paths below are meant to sit under it. Most
     * other endpoints repeat the host in full rather than building on this constant, so a host
     * change means editing each of them.
     */
    public static final String BASE_URL = "https://api.reader.example/";
    public static final String URL_LOGIN = "https://api.reader.example/v1/user/login";
    public static final String URL_LOGOUT = "https://api.reader.example/v1/user/logout";
    public static final String URL_SETTING_PASSWORD = "https://api.reader.example/v1/user/setting/password";
    public static final String URL_CHANGE_PHONE = "https://api.reader.example/v1/user/setting/mobile";
    public static final String URL_USER_AVATAR = "https://api.reader.example/v1/user/avatar";
    public static final String URL_MODIFY_USER_INFO = "https://api.reader.example/v1/user";

    public static final String URL_HOME = "https://api.reader.example/v1/home";
    public static final String URL_HOME_RANKING = "https://api.reader.example/v1/home/ranking";
    public static final String URL_HOME_RECENTLY_PASS = "https://api.reader.example/v1/home/recently/pass";
    public static final String URL_HOME_NEW_BOOKS = "https://api.reader.example/v1/home/book/recommend";
    public static final String URL_HOME_HOT_CLASS = "https://api.reader.example/v1/home/class/ranking";
    public static final String URL_HOME_MY_CLASS = "https://api.reader.example/v1/home/my/classes";
    public static final String URL_LEVEL = "https://api.reader.example/v1/user/rank";

    /**
     * The trailing slash lets a class id be appended, e.g. id 42 gives …/v1/class/42;
     * URL_UPDATE_CLASS holds the same text, and URL_CLASSES is the same address without the slash.
     */
    public static final String URL_CLASS = "https://api.reader.example/v1/class/";
    public static final String URL_PUBLIC_CLASS = "https://api.reader.example/v1/class/recommend";
    public static final String URL_CLASSES="https://api.reader.example/v1/class";
    public static final String URL_TEACHER_TAGS = "https://api.reader.example/v1/tags";
    public static final String URL_TEACHER_AUTH = "https://api.reader.example/v1/user/authentication";
    public static final String URL_MEMBER = "https://api.reader.example/v1/user/member";
    public static final String URL_MEMBER_ACTIVATE = "https://api.reader.example/v1/user/member/activate";
    public static final String URL_TEACHER_TRANSFER_INFO = "https://api.reader.example/v1/class/transfer/info";
    public static final String URL_TEACHER_POINTS = "https://api.reader.example/v1/user/point";
    public static final String URL_GRANT_POINT = "https://api.reader.example/v1/class/grant/point";
    /**
     * Relative path with a {classId} placeholder: replacing it with 42 gives /v1/class/42/approve,
     * which still needs a host in front. URL_CLASS_STUDENTS and URL_CLASS_DELETE_STUDENTS hold the
     * identical path.
     */
    public static final String URL_APPROVE_STUDENT = "/v1/class/{classId}/approve";
    public static final String URL_TRANSFER_CLASS = "/v1/class/{classId}/trans";
    public static final String URL_TRANSFER_CLASS_LIST = "https://api.reader.example/v1/class/trans";
    public static final String URL_APPLY_STUDENTS = "/v1/class/{classId}/before/students";
    public static final String URL_CLASS_STUDENTS = "/v1/class/{classId}/students";
    public static final String URL_UPDATE_CLASS = "https://api.reader.example/v1/class/";
    public static final String URL_SEARCH_CLASS = "https://api.reader.example/v1/class/search";
    /**
     * This full address spells its placeholder {class_id}, unlike the {classId} of the
     * neighbouring class paths, so a substitution written for one spelling leaves the other
     * untouched.
     */
    public static final String URL_JOIN_CLASS = "https://api.reader.example/v1/class/{class_id}/join";
    public static final String URL_CLASS_DISSOLVE = "/v1/class/{classId}/dissolve";
    public static final String URL_RELEASE_TAST = "/v1/class/{classId}/job";
    public static final String URL_ANNOUNCE_TEMPLATES = "https://api.reader.example/v1/class/announce/templates";
    public static final String URL_CLASS_DELETE_STUDENTS = "/v1/class/{classId}/students";
    /**
     * A complete address that still carries {classId}, so it needs substitution but no host
     * joining.
     */
    public static final String URL_JOB_LIST = "https://api.reader.example/v1/class/{classId}/jobs";
    public static final String URL_SHARE = "https://api.reader.example/v1/user/share";//分享
    public static final String URL_ORDER = "https://api.reader.example/v1/order";//上传订单
    public static final String URL_SCHOOL = "https://api.reader.example/v1/school/aggregation";
    public static final String URL_AREA = "https://api.reader.example/v1/area/aggregation";
    public static final String URL_CITY = "https://api.reader.example/v1/city/aggregation";
    public static final String URL_PROVINCE = "https://api.reader.example/v1/province/aggregation";
    /**
     * Two placeholders, {book_id} and {pass_id}, must both be replaced; URL_PASS_DEDUCTION uses
     * the same pair in a relative path.
     */
    public static final String URL_PASS_FEEDBACK = "https://api.reader.example/v1/book/{book_id}/{pass_id}/feedback";
    public static final String URL_PASS_DEDUCTION= "/v1/book/{book_id}/{pass_id}/deduction";
    public static final String URL_EXCHANGE_POINT = "https://api.reader.example/v1/user/book/exchange";
    public static final String URL_PERFECTION="https://api.reader.example/v1/user/perfection";
    public static final String  URL_PERSONAL_LIST="https://api.reader.example/v1/msg/personage/lists";
    public static final String  URL_OFFICAL_LIST="https://api.reader.example/v1/msg/officials/lists";
    public static final String URL_BOOK ="https://api.reader.example/v1/book";
    public static final String URL_BOOK_COMMENT = "/v1/book/{book_id}/comment";
    public static final String URL_BOOK_PASS = "/v1/book/{book_id}/pass";

    public static final String URL_GRADE="https://api.reader.example/v1/grade";
    public static final String URL_CONFIG="https://api.reader.example/v1/config";
    public static final String URL_HOT_WORD="https://api.reader.example/v1/book/hot_search";
    public static final String URL_DOWNLOWD_KEYWORDS="https://api.reader.example/v1/book/entry/download";
    public static final String URL_BOOK_CONDITION="https://api.reader.example/v1/book/condition";
    /**
     * The trailing slash is for appending a book id; URL_BOOK is the same address without it.
     */
    public static final String URL_BOOK_DETAIL="https://api.reader.example/v1/book/";
    public static final String URL_TOTAL_BOOK="https://api.reader.example/v1/home/book_list";
    public static final String URL_READ_TOGETHER_LIST="https://api.reader.example/v1/home/book_list/recommend";
    public static final String URL_SUBJECT_LIST="https://api.reader.example/v1/home/activity_list";
    public static final String URL_SUBJECT_DETAIL="https://api.reader.example/v1/home/activity/";
    public static final String URL_BOOK_NEED="https://api.reader.example/v1/book/needed";
    public static final String URL_MY_PASS="https://api.reader.example/v1/book/my/passes";
    public static final String URL_RELEASE_BOOK_LIST="https://api.reader.example/v1/book/teacher/publish";
    public static final String URL_COURSE="https://api.reader.example/v1/book/course";
    /**
     * Same text as URL_BOOK_COMMENT, so both names resolve to one path.
     */
    public static final String URL_WRITE_COMMENT = "/v1/book/{book_id}/comment";
    /**
     * The placeholder here is {comment_id}, although the path sits under /v1/book/.
     */
    public static final String URL_PRAISE = "/v1/book/{comment_id}/praise";
    /**
     * Identical to URL_COURSE.
     */
    public static final String URL_COUESE_LIST="https://api.reader.example/v1/book/course";
    public static final String URL_KEY_PRICE="https://api.reader.example/v1/book/key/price";
    /**
     * URL_ERROE extends this path with /errors after the same {pass_id} placeholder.
     */
    public static final String URL_QUESTIONS = "/v1/book/{pass_id}/questions";
    public static final String URL_ERROE = "/v1/book/{pass_id}/questions/errors";
    public static final String URL_CHECK_COMMENT = "/v1/book/{book_id}/comment/qualification";
    public static final String URL_MY_COURSE_LIST = "https://api.reader.example/v1/book/my/courses";
    /**
     * A complete address with two placeholders, {jobId} and {studentId}, each to be replaced.
     */
    public static final String URL_STUDENT_TASK_DETAIL = "https://api.reader.example/v1/class/job/{jobId}/student/{studentId}/statistics";
    public static final String URL_CHECK_PASS="https://api.reader.example/v1/book/check/through";
    /**
     * Uses plain http and ends with &, so further query parameters can follow the fixed one
     * directly.
     */
    public static final String URL_SHOPPING_CENTER="http://qastore.reader.example?type=2&";

    /**
     * AppUtil.linkTaobao uses this address for both the store app link and the WebView fallback.
     */
    public static final String SHOP_URL = "https://shop.reader.example/";
    /**
     * Routes after #/ sit in the URL fragment, which browsers do not send to the server, so each
     * page is chosen client-side by the page at this base. Because base and suffixes are literals,
     * each WEB_URL_* value is itself a compile-time constant.
     */
    public static final String WEB_BASE_URL = "https://m.reader.example/#/";
    public static final String WEB_URL_GUIDE = WEB_BASE_URL+ "noviceGuideStudent";
    public static final String WEB_URL_CLASS = WEB_BASE_URL+ "aboutStudentClass";
    public static final String WEB_URL_BOOK = WEB_BASE_URL+ "aboutStudentBook";
    public static final String WEB_URL_COURSE = WEB_BASE_URL+ "aboutStudentCourse";
    public static final String WEB_URL_PASS = WEB_BASE_URL+ "aboutStudentPass";
    public static final String WEB_URL_MEMBER = WEB_BASE_URL+ "aboutStudentMember";
    public static final String WEB_URL_OTHER = WEB_BASE_URL+ "aboutStudentOther";
    public static final String WEB_URL_FEEDBACK = WEB_BASE_URL+ "feedback?type=student";
    public static final String WEB_URL_ABOUT_YUEBAN = WEB_BASE_URL+ "aboutApp";
    /**
     * This and the next entry end with ?token= and need a token appended; the other web addresses
     * are complete as they stand.
     */
    public static final String WEB_URL_INVISITE_STUDENT =  WEB_BASE_URL+ "inviteStudent?token=";
    public static final String WEB_URL_INVISITE_STUDENT_RECORD =  WEB_BASE_URL+ "inviteStudentRecord?token=";
    public static final String WEB_URL_REGISTER="https://m.reader.example/yonghuxieyi.html ";
    public static final String WEB_URL_PRIVATY_AGREEMENT = "https://m.reader.example/private.html";
    /**
     * String tags for payment callbacks, outcomes and purchase kinds; every value differs from the
     * others, so any two can be told apart wherever they are compared.
     */
    public static final String WX_PAY_CALLBACK = "wx_pay_callback";
    public static final String WX_PAY_SUCCESS = "wx_pay_success";
    public static final String WX_PAY_FAILED = "wx_pay_failed";
    public static final String WX_PAY_CANCEL = "wx_pay_cancel";
    public static final String WX_PAY_PASS = "wx_pay_pass";
    public static final String WX_PAY_COURSE = "wx_pay_course";

    public static final String WX_PAY_GOODS = "wx_pay_goods";

    /*
    文件路径
     */
    public static final String EXTRA_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yueban"; // SD卡路径
    /**
     * EXTRA_PATH above calls Environment at class initialization, which runs the first time a
     * non-constant field such as EXTRA_PATH or this one is read. Reading only the literal
     * constants does not trigger it, because those are copied into the caller. This path is that
     * directory with /picture appended.
     */
    public static final String EXTRA_PIC_PATH = EXTRA_PATH + "/picture"; // SD卡图片存放路径

}
