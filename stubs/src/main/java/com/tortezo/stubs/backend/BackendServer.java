/*
 * Stand-in for the app's backend (which can't be had here): a small HTTP server on 127.0.0.1 that
 * answers the app's POST /app/... calls. It reads the envelope BasePresenter builds (feature fields
 * as a JSON string under paramBodyJsonStr), keeps its state in memory, seeded from
 * backend-seed.json, and answers in the BaseResponse shape {code, resultDesc, sucess, paramBody}.
 * SMS codes it issues are printed and kept in an outbox, as a gateway would deliver them.
 */
package com.tortezo.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tortezo.stubs.im.ImServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BackendServer {

    /** Codes of the envelope; OK and SESSION_EXPIRE are the app's ApisConstant values. */
    public static final int OK = 200;
    public static final int SESSION_EXPIRE = 1004;
    /** Code of a refused call (wrong SMS code, unknown phone, bad parameters). */
    public static final int FAIL = 1001;

    /** One server per class loader: each Robolectric sandbox has its own copy of this field. */
    private static BackendServer instance;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final JsonObject seed;
    /** Path to handler; paths in open need no session. */
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    /** Session key to the patient it was issued to. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** "purpose:phone" to the SMS code issued and not used yet; purpose is "login" or the apiType. */
    private final Map<String, String> codes = new HashMap<>();
    /** Every SMS sent, as {phone, code}. */
    private final List<String[]> outbox = new ArrayList<>();
    private HttpServer http;
    private String baseUrl;

    /** Starts the server once per class loader and returns its base URL, "http://127.0.0.1:PORT/". */
    public static synchronized String start() {
        if (instance == null) {
            BackendServer server = new BackendServer(loadSeed());
            server.listen();
            server.registerImAccounts();
            instance = server;
        }
        return instance.baseUrl;
    }

    /** The running server, so tests can read and change its state. */
    public static synchronized BackendServer get() {
        if (instance == null) {
            throw new IllegalStateException("BackendServer.start() was not called");
        }
        return instance;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The live seed with the server's state; changes to it are seen by the next call. */
    public JsonObject seed() {
        return seed;
    }

    /** The live JSON object of the seed patient (phone 13800138000). */
    public JsonObject patient() {
        return seed.getAsJsonArray("patients").get(0).getAsJsonObject();
    }

    /** The last SMS code sent to this phone, or null if none was sent. */
    public synchronized String lastSms(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equals(phone)) {
                return outbox.get(i)[1];
            }
        }
        return null;
    }

    private BackendServer(JsonObject seed) {
        this.seed = seed;
        LocalDate today = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("patients")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("planStartDate", today.minusDays(p.get("planStartDaysAgo").getAsLong()).toString());
            p.addProperty("operationDate", today.minusDays(p.get("operationDaysAgo").getAsLong()).toString());
            p.addProperty("reminderShown", false);
            p.addProperty("opinionDraft", "");
            p.add("opinions", new JsonArray());
            p.add("finishedActions", new JsonArray());
            p.add("clockIns", new JsonArray());
            p.add("painAnswers", new JsonArray());
            p.add("collectionResults", new JsonArray());
            p.add("punchCards", new JsonArray());
        }

        openRoute("/app/sms_send", this::smsSend);
        openRoute("/app/app_login_with_sms", this::loginWithSms);
        openRoute("/app/app_login_with_wx", this::loginWithWx);
        openRoute("/app/clause_find", this::clauseFind);
        route("/app/patient_home_base_service", this::homeBase);
        route("/app/patient_reh_progress_service", this::rehProgress);
        route("/app/patient_today_train_subpackage_service", this::todaySubpackages);
        route("/app/patient_index_find_reminder_service", this::findReminder);
        route("/app/patient_index_add_reminder_service", this::addReminder);
        route("/app/patient_reh_materials_find_list", this::materialsList);
        route("/app/find_patient_need_pay_service", this::needPay);
        route("/app/patient_im_list", this::imList);
        route("/app/patient_cache_opinion_service", this::cacheOpinion);
        route("/app/patient_find_cache_opinion_service", this::findCacheOpinion);
        route("/app/patient_add_opinion_service", this::addOpinion);

        // training
        route("/app/patient_reh_materials_find_details", this::materialsDetails);
        route("/app/v4_patient_today_package_id_list_service", this::packageActions);
        route("/app/patient_today_train_action_package_service", this::trainActions);
        route("/app/v4_patient_train_mutual_service", this::trainMutual);
        route("/app/action_clock_in_service", this::clockIn);
        route("/app/v4_patient_today_package_finish_service", this::packageFinish);
        route("/app/patient_action_train_details_service", this::actionDetails);
        route("/app/patient_find_train_res_collection_service", this::painAreas);
        route("/app/patient_train_res_collection_service", this::painAnswers);

        // self-checks
        route("/app/find_patient_today_collection_list_service", this::todayCollections);
        route("/app/find_patient_collection_delails_service", this::collectionDetail);
        route("/app/patient_collection_result_add", this::addCollectionResult);
        route("/app/patient_collection_statistic_after_action_service", this::collectionStatistic);

        // scales and plan
        route("/app/patient_index_qa_list_service", this::qaList);
        route("/app/patient_find_qa_info_service", this::qaInfo);
        route("/app/patient_add_qa_service", this::addQa);
        route("/app/patient_find_finish_info_service", this::finishInfo);
        route("/app/patient_find_finish_list_service", this::finishList);
        route("/app/patient_milestone_gantt_chart_service", this::milestoneChart);
        route("/app/patient_action_gantt_chart_service", this::actionChart);
        route("/app/find_action_info_service", this::actionInfo);
        route("/app/find_patient_now_case_service", this::nowCase);
        route("/app/update_patient_case_service", this::updateCase);

        // profile and settings
        route("/app/patient_cases_find_list", this::casesList);
        route("/app/findlist_sys_config", this::sysConfigList);
        route("/app/patient_logout_service", this::deleteAccount);

        // chat and records
        route("/app/v4_patient_today_train_service", this::todayTrain);
        route("/app/v4_patient_punch_card_add_service", this::punchCardAdd);
        route("/app/v4_patient_today_train_punch_card_service", this::shareDoctorCard);
        route("/app/v4_patient_train_hisory_service", this::trainTotals);
        route("/app/v4_patient_train_hisory_chart_service", this::trainHistoryChart);
        route("/app/wx_patient_collection_history_service", this::collectionHistory);
        route("/app/patient_collection_statistic_service", this::templateStatistic);

        // AI training
        route("/app/patient_reh_action_add_progress_for_ai_service", this::addAiTrainingProgress);

        // the other version's API
        route("/app/find_patient_reh_progress_service", this::planProgress);
        route("/app/patient_find_now_milestone_service", this::nowMilestone);
        route("/app/patient_find_now_bear_service", this::nowBear);
        route("/app/patient_find_now_brace_service", this::nowBrace);
        route("/app/patient_action_train_statistic_service", this::trainStatistic);
        route("/app/patient_action_train_calendar_service", this::trainCalendar);
        route("/app/patient_action_train_hisory_service", this::trainHistory);
        route("/app/patient_reh_action_add_progress", this::addVideoProgress);
        route("/app/patient_action_package_status_update_service", this::packageStatus);
        route("/app/action_finish_info_service", this::packageResult);
    }

    // ---- endpoints: each gets the parsed paramBodyJsonStr and the session's patient (null when open)

    private JsonElement smsSend(JsonObject body, JsonObject patient) {
        String phone = str(body, "mobile");
        if (!phone.matches("1\\d{10}")) {
            throw refuse("请输入正确的手机号");
        }
        String purpose = str(body, "apiType").isEmpty() ? "login" : str(body, "apiType");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        outbox.add(new String[] {phone, code});
        System.out.println("[sms] to " + phone + ": " + code);
        return new JsonObject();
    }

    private JsonElement loginWithSms(JsonObject body, JsonObject patient) {
        String phone = str(body, "mobile");
        String code = str(body, "code");
        if (code.isEmpty()) {
            throw refuse("请输入验证码");
        }
        if (!code.equals(codes.get("login:" + phone))) {
            throw refuse("验证码错误");
        }
        codes.remove("login:" + phone);
        for (JsonElement e : seed.getAsJsonArray("patients")) {
            if (phone.equals(str(e.getAsJsonObject(), "phone"))) {
                return login(e.getAsJsonObject());
            }
        }
        throw refuse("该手机号未开通康复服务，请联系您的医生");
    }

    private JsonElement loginWithWx(JsonObject body, JsonObject patient) {
        String code = str(body, "code");
        for (JsonElement e : seed.getAsJsonArray("patients")) {
            if (!code.isEmpty() && code.equals(str(e.getAsJsonObject(), "wxCode"))) {
                return login(e.getAsJsonObject());
            }
        }
        throw refuse("该微信未绑定患者账号");
    }

    /** WxLoginInfo: a fresh session key, the phone and the patient's IM account. */
    private JsonObject login(JsonObject patient) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, patient);
        JsonObject info = new JsonObject();
        info.addProperty("key", key);
        info.addProperty("phone", str(patient, "phone"));
        info.add("im", patient.get("im").deepCopy());
        return info;
    }

    private JsonElement clauseFind(JsonObject body, JsonObject patient) {
        String type = str(body, "type");
        JsonObject clauses = seed.getAsJsonObject("clauses");
        if (!clauses.has(type)) {
            throw refuse("未找到该条款");
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("content", clauses.get(type).getAsString());
        return wrap("data", data);
    }

    private JsonElement homeBase(JsonObject body, JsonObject patient) {
        JsonObject item = new JsonObject();
        item.addProperty("hello", "您好，" + str(patient, "name"));
        item.addProperty("patientName", str(patient, "name"));
        item.addProperty("avatar", str(patient, "avatar"));
        item.addProperty("logo", str(seed.getAsJsonObject("hospital"), "logo"));
        item.addProperty("operationName", str(patient, "operationName"));
        item.addProperty("staffName", str(patient, "staffName"));
        item.addProperty("rehName", str(seed.getAsJsonObject("plan"), "name"));
        item.addProperty("treatmentType", patient.get("treatmentType").getAsInt());
        return wrap("item", item);
    }

    /** Plan day counted from the plan start (first day is 1), post-operation day from the operation. */
    private JsonElement rehProgress(JsonObject body, JsonObject patient) {
        JsonObject plan = seed.getAsJsonObject("plan");
        long allDay = plan.get("allDay").getAsLong();
        long day = planDay(patient);
        JsonObject item = new JsonObject();
        item.addProperty("patientType", patient.get("patientType").getAsInt());
        item.addProperty("operationDay", String.valueOf(daysSince(patient, "operationDate")));
        item.addProperty("dayir", String.valueOf(day));
        item.addProperty("allDay", String.valueOf(allDay));
        item.addProperty("rehName", str(plan, "name"));
        return wrap("item", item);
    }

    /** The plan's day now: 1 on the plan's first day, at most its last day. */
    private long planDay(JsonObject patient) {
        long allDay = seed.getAsJsonObject("plan").get("allDay").getAsLong();
        return Math.max(1, Math.min(allDay, daysSince(patient, "planStartDate") + 1));
    }

    /** Today's packages; actionFinishTime sums allTime of the actions in the patient's finishedActions. */
    private JsonElement todaySubpackages(JsonObject body, JsonObject patient) {
        JsonArray finished = patient.getAsJsonArray("finishedActions");
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("todayPackages")) {
            JsonObject pkg = e.getAsJsonObject();
            JsonArray actions = pkg.getAsJsonArray("actions");
            int done = 0;
            int finishTime = 0;
            for (JsonElement a : actions) {
                if (finished.contains(a.getAsJsonObject().get("id"))) {
                    done++;
                    finishTime += a.getAsJsonObject().get("allTime").getAsInt();
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("actionPackageId", pkg.get("actionPackageId").getAsInt());
            row.addProperty("actionPackageType", pkg.get("actionPackageType").getAsInt());
            row.addProperty("actionPackageDuration", str(pkg, "actionPackageDuration"));
            row.addProperty("actionFinishTime", String.valueOf(finishTime));
            row.addProperty("actionNum", actions.size());
            row.addProperty("actionPackageStatus", done == actions.size() ? 1 : 0);
            row.addProperty("isSelect", false);
            list.add(row);
        }
        return wrap("list", list);
    }

    private JsonElement findReminder(JsonObject body, JsonObject patient) {
        JsonObject community = seed.getAsJsonObject("community");
        String reminder = str(seed, "reminder");
        JsonObject item = new JsonObject();
        item.addProperty("reminder", reminder);
        item.addProperty("hasReminder", !reminder.isEmpty() && !patient.get("reminderShown").getAsBoolean());
        item.addProperty("hasCode", !str(community, "socialCode").isEmpty());
        item.addProperty("socialAvatar", str(community, "socialAvatar"));
        item.addProperty("socialCode", str(community, "socialCode"));
        item.addProperty("socialName", str(community, "socialName"));
        return wrap("item", item);
    }

    private JsonElement addReminder(JsonObject body, JsonObject patient) {
        patient.addProperty("reminderShown", true);
        return new JsonObject();
    }

    /** PagerBean<PageData<HomeMaterialsBean>>: {pager:{list, total, pageNo, totalPage, page}}. */
    private JsonElement materialsList(JsonObject body, JsonObject patient) {
        int pageNo = num(body, "pageNo", 1);
        int pageSize = num(body, "pageSize", 10);
        if (pageNo < 1 || pageSize < 1) {
            throw refuse("分页参数错误");
        }
        JsonArray all = seed.getAsJsonArray("materials");
        int total = all.size();
        int totalPage = (total + pageSize - 1) / pageSize;
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(total, pageNo * pageSize); i++) {
            JsonObject m = all.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[] {"id", "title", "authorName", "description", "createTime", "url"}) {
                row.addProperty(key, str(m, key));
            }
            row.addProperty("hospitalName", str(seed.getAsJsonObject("hospital"), "name"));
            list.add(row);
        }
        JsonObject page = new JsonObject();
        page.addProperty("currentPageNo", pageNo);
        page.addProperty("nextPageNo", pageNo < totalPage ? pageNo + 1 : 0);
        page.addProperty("total", total);
        JsonObject pager = new JsonObject();
        pager.add("list", list);
        pager.addProperty("total", total);
        pager.addProperty("pageNo", pageNo);
        pager.addProperty("totalPage", totalPage);
        pager.add("page", page);
        return wrap("pager", pager);
    }

    /** The purchase check: answers the patient's own flags; nothing here ever sets isPaid. */
    private JsonElement needPay(JsonObject body, JsonObject patient) {
        JsonObject item = new JsonObject();
        item.addProperty("isNeedPay", patient.get("isNeedPay").getAsBoolean());
        item.addProperty("isPaid", patient.get("isPaid").getAsBoolean());
        item.addProperty("hospitalId", str(seed.getAsJsonObject("hospital"), "id"));
        return wrap("item", item);
    }

    private JsonElement imList(JsonObject body, JsonObject patient) {
        JsonArray doctors = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("doctors")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String key : new String[] {"id", "nickName", "postName", "hospitalName", "avatar"}) {
                row.addProperty(key, str(d, key));
            }
            row.addProperty("userType", d.get("userType").getAsInt());
            doctors.add(row);
        }
        JsonObject patientIm = new JsonObject();
        patientIm.addProperty("id", str(patient.getAsJsonObject("im"), "id"));
        patientIm.addProperty("nickName", str(patient, "name"));
        patientIm.addProperty("avatar", str(patient, "avatar"));
        patientIm.addProperty("hospitalName", str(seed.getAsJsonObject("hospital"), "name"));
        JsonObject answer = new JsonObject();
        answer.add("doctorIm", doctors);
        answer.add("patientIm", patientIm);
        answer.addProperty("hasPower", patient.get("hasPower").getAsBoolean());
        answer.addProperty("hospitalId", str(seed.getAsJsonObject("hospital"), "id"));
        return answer;
    }

    private JsonElement cacheOpinion(JsonObject body, JsonObject patient) {
        patient.addProperty("opinionDraft", str(body, "opinion"));
        return new JsonObject();
    }

    private JsonElement findCacheOpinion(JsonObject body, JsonObject patient) {
        JsonObject answer = new JsonObject();
        answer.addProperty("item", str(patient, "opinionDraft"));
        return answer;
    }

    private JsonElement addOpinion(JsonObject body, JsonObject patient) {
        String opinion = str(body, "opinion").trim();
        if (opinion.isEmpty()) {
            throw refuse("请填写反馈内容");
        }
        patient.getAsJsonArray("opinions").add(opinion);
        patient.addProperty("opinionDraft", "");
        return new JsonObject();
    }

    // ---- training

    /** MaterialsDetailBean: {item:{title, authorName, materialsType, rehMaterialsContentList}} in sort order. */
    private JsonElement materialsDetails(JsonObject body, JsonObject patient) {
        for (JsonElement e : seed.getAsJsonArray("materials")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "id").equals(str(body, "id"))) {
                List<JsonElement> contents = new ArrayList<>();
                m.getAsJsonArray("contents").forEach(c -> contents.add(c.deepCopy()));
                contents.sort((a, b) -> a.getAsJsonObject().get("sort").getAsInt() - b.getAsJsonObject().get("sort").getAsInt());
                JsonObject item = new JsonObject();
                for (String key : new String[] {"title", "authorName", "materialsType"}) {
                    item.addProperty(key, str(m, key));
                }
                item.add("rehMaterialsContentList", gson.toJsonTree(contents));
                return wrap("item", item);
            }
        }
        throw refuse("该宣教内容不存在");
    }

    /** RehabilitationBean.item: a package's actions (isFinish 2 once clocked in today, else 1), preparation, level. */
    private JsonElement packageActions(JsonObject body, JsonObject patient) {
        JsonObject pkg = todayPackage(num(body, "actionPackageId", 0));
        JsonObject item = new JsonObject();
        item.addProperty("packageId", pkg.get("actionPackageId").getAsInt());
        item.addProperty("actionPackageDuration", str(pkg, "actionPackageDuration"));
        item.addProperty("muscleLevel", str(pkg, "muscleLevel"));
        item.add("readyArticles", pkg.get("readyArticles").deepCopy());
        item.add("actions", actionRows(pkg, patient));
        return wrap("item", item);
    }

    /** RehabilitationBean.list: the actions to follow; the basic package (1) serves its open sessions only, until all are done. */
    private JsonElement trainActions(JsonObject body, JsonObject patient) {
        JsonObject pkg = todayPackage(num(body, "actionPackageId", 0));
        JsonArray rows = actionRows(pkg, patient);
        JsonArray open = new JsonArray();
        rows.forEach(r -> {
            if (r.getAsJsonObject().get("isFinish").getAsInt() == 1) {
                open.add(r);
            }
        });
        return wrap("list", pkg.get("actionPackageId").getAsInt() == 1 && open.size() > 0 ? open : rows);
    }

    /**
     * Rest advice before action id (rest left after a clock-in of one of its mutualActions today;
     * advised while a whole minute of it is left, as the app counts rests in minutes), and the next open package.
     */
    private JsonElement trainMutual(JsonObject body, JsonObject patient) {
        int rest = str(body, "id").isEmpty() ? 0 : restLeft(patient, packageAction(str(body, "id")));
        int next = nextOpenPackage(patient, num(body, "packageId", 0));
        JsonObject item = new JsonObject();
        item.addProperty("isNeedRest", rest >= 60);
        item.addProperty("restTime", rest);
        item.addProperty("nextPackageId", next);
        int nextRest = 0;
        for (JsonElement a : next == 0 ? new JsonArray() : todayPackage(next).getAsJsonArray("actions")) {
            nextRest = Math.max(nextRest, restLeft(patient, a.getAsJsonObject()));
        }
        item.addProperty("nextPackageRestTime", nextRest);
        return wrap("item", item);
    }

    /** Stores a clock-in of today's package action id (number sets, each its allTime trained) and marks it finished. */
    private JsonElement clockIn(JsonObject body, JsonObject patient) {
        JsonObject action = packageAction(str(body, "id"));
        int number = num(body, "number", 1);
        if (number < 1) {
            throw refuse("参数错误：number");
        }
        return clockIn(patient, action, number * action.get("allTime").getAsInt(), number);
    }

    private JsonElement clockIn(JsonObject patient, JsonObject action, int seconds, int sets) {
        String id = str(action, "id");
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.addProperty("actionId", str(action, "actionId"));
        record.addProperty("actionPackageId", action.get("actionPackageId").getAsInt());
        record.addProperty("date", LocalDate.now().toString());
        record.addProperty("allTime", seconds);
        record.addProperty("sets", sets);
        record.addProperty("clockedAt", System.currentTimeMillis());
        patient.getAsJsonArray("clockIns").add(record);
        if (!patient.getAsJsonArray("finishedActions").contains(new JsonPrimitive(id))) {
            patient.getAsJsonArray("finishedActions").add(id);
        }
        return new JsonObject();
    }

    /** ActionCompleteList.item: the package's finished actions, their count, today's seconds, and the next open package ("0": none). */
    private JsonElement packageFinish(JsonObject body, JsonObject patient) {
        JsonObject pkg = todayPackage(num(body, "actionPackageId", 0));
        int packageId = pkg.get("actionPackageId").getAsInt();
        JsonArray done = new JsonArray();
        for (JsonElement r : actionRows(pkg, patient)) {
            if (r.getAsJsonObject().get("isFinish").getAsInt() == 2) {
                done.add(r);
            }
        }
        int seconds = secondsTrained(patient, LocalDate.now().toString(), packageId);
        JsonObject item = new JsonObject();
        item.add("actions", done);
        item.addProperty("list", done.size());
        item.addProperty("actionFinishTime", String.valueOf(seconds));
        item.addProperty("description", str(pkg, "description"));
        item.addProperty("nextPackageId", String.valueOf(nextOpenPackage(patient, packageId)));
        return wrap("item", item);
    }

    /**
     * ActionDetailBean.list: a package action as its package lists it (isFinish, and the seconds of
     * its video watched so far, finishTime), with its key points from actionNotes by its actionId.
     */
    private JsonElement actionDetails(JsonObject body, JsonObject patient) {
        JsonObject action = packageAction(str(body, "id"));
        JsonElement notes = seed.getAsJsonObject("actionNotes").get(str(action, "actionId"));
        JsonObject list = notes == null ? new JsonObject() : notes.getAsJsonObject().deepCopy();
        action.entrySet().forEach(e -> list.add(e.getKey(), e.getValue()));
        list.addProperty("isFinish", patient.getAsJsonArray("finishedActions").contains(action.get("id")) ? 2 : 1);
        JsonElement watched = patient.has("videoMarks") ? patient.getAsJsonObject("videoMarks").get(str(action, "id")) : null;
        list.addProperty("finishTime", watched == null ? 0 : watched.getAsInt());
        list.addProperty("name", str(action, "name"));
        list.addProperty("videoUrl", str(action, "videoId"));
        return wrap("list", list);
    }

    private JsonElement painAreas(JsonObject body, JsonObject patient) {
        return wrap("list", seed.getAsJsonArray("painAreas").deepCopy());
    }

    /** Stores the pain answers as posted ({areaName, value, date}); each area asked needs one value, 0 (no pain) to 10. */
    private JsonElement painAnswers(JsonObject body, JsonObject patient) {
        JsonArray areas = seed.getAsJsonArray("painAreas");
        Map<String, Integer> answers = new HashMap<>();
        for (JsonElement e : body.has("collections") && body.get("collections").isJsonArray() ? body.getAsJsonArray("collections") : new JsonArray()) {
            String area = str(e.getAsJsonObject(), "areaName");
            int value = num(e.getAsJsonObject(), "value", -1);
            if (areas.contains(new JsonPrimitive(area)) && value >= 0 && value <= 10) {
                answers.put(area, value);
            }
        }
        for (JsonElement area : areas) {
            if (!answers.containsKey(area.getAsString())) {
                throw refuse("请回答：" + area.getAsString());
            }
        }
        for (JsonElement area : areas) {
            JsonObject answer = new JsonObject();
            answer.addProperty("areaName", area.getAsString());
            answer.addProperty("value", answers.get(area.getAsString()));
            answer.addProperty("date", LocalDate.now().toString());
            patient.getAsJsonArray("painAnswers").add(answer);
        }
        return new JsonObject();
    }

    private JsonObject todayPackage(int actionPackageId) {
        for (JsonElement e : seed.getAsJsonArray("todayPackages")) {
            if (e.getAsJsonObject().get("actionPackageId").getAsInt() == actionPackageId) {
                return e.getAsJsonObject();
            }
        }
        throw refuse("今日没有该训练课程");
    }

    /** Today's package action of this id, with its actionPackageId. */
    private JsonObject packageAction(String id) {
        for (JsonElement e : seed.getAsJsonArray("todayPackages")) {
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("actions")) {
                if (str(a.getAsJsonObject(), "id").equals(id)) {
                    JsonObject action = a.getAsJsonObject().deepCopy();
                    action.add("actionPackageId", e.getAsJsonObject().get("actionPackageId"));
                    return action;
                }
            }
        }
        throw refuse("今日训练中没有该动作");
    }

    private JsonArray actionRows(JsonObject pkg, JsonObject patient) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : pkg.getAsJsonArray("actions")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.add("actionPackageId", pkg.get("actionPackageId"));
            row.addProperty("isFinish", patient.getAsJsonArray("finishedActions").contains(row.get("id")) ? 2 : 1);
            rows.add(row);
        }
        return rows;
    }

    private List<JsonObject> todaysClockIns(JsonObject patient) {
        List<JsonObject> today = new ArrayList<>();
        for (JsonElement e : patient.getAsJsonArray("clockIns")) {
            if (str(e.getAsJsonObject(), "date").equals(LocalDate.now().toString())) {
                today.add(e.getAsJsonObject());
            }
        }
        return today;
    }

    /** Seconds of rest still advised before this action: each mutual action's restTime since its last clock-in today. */
    private int restLeft(JsonObject patient, JsonObject action) {
        long left = 0;
        for (JsonElement m : action.has("mutualActions") ? action.getAsJsonArray("mutualActions") : new JsonArray()) {
            for (JsonObject c : todaysClockIns(patient)) {
                if (str(c, "actionId").equals(str(m.getAsJsonObject(), "mutualActionId"))) {
                    long passed = (System.currentTimeMillis() - c.get("clockedAt").getAsLong()) / 1000;
                    left = Math.max(left, m.getAsJsonObject().get("restTime").getAsLong() - passed);
                }
            }
        }
        return (int) left;
    }

    /** The first package after this one with an action not clocked in today, or 0. */
    private int nextOpenPackage(JsonObject patient, int after) {
        for (JsonElement e : seed.getAsJsonArray("todayPackages")) {
            int id = e.getAsJsonObject().get("actionPackageId").getAsInt();
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("actions")) {
                if (id > after && !patient.getAsJsonArray("finishedActions").contains(a.getAsJsonObject().get("id"))) {
                    return id;
                }
            }
        }
        return 0;
    }

    // ---- self-checks

    /** Today's self-checks; one with a result stored today shows that result's first value. */
    private JsonElement todayCollections(JsonObject body, JsonObject patient) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("selfChecks")) {
            JsonObject check = e.getAsJsonObject();
            JsonObject today = latestResult(patient, str(check, "id"), LocalDate.now().toString());
            JsonObject row = new JsonObject();
            row.addProperty("collectionId", str(check, "id"));
            row.addProperty("name", str(check, "name"));
            row.addProperty("itemType", str(check, "itemType"));
            row.addProperty("result", today == null ? ""
                    : str(today.getAsJsonArray("collectionResult").get(0).getAsJsonObject(), "value"));
            row.addProperty("collectionTime", today == null ? "" : str(today, "date"));
            list.add(row);
        }
        return wrap("list", list);
    }

    /** A check's guide: video, unit, descriptions and, for checks on body points, the picture with its regions. */
    private JsonElement collectionDetail(JsonObject body, JsonObject patient) {
        JsonObject check = selfCheck(str(body, "collectionTemplateId"));
        if (check == null) {
            throw refuse("未找到该自查项");
        }
        JsonObject item = new JsonObject();
        for (String key : new String[] {"name", "unit", "video", "isInitiative"}) {
            item.addProperty(key, str(check, key));
        }
        item.addProperty("collectionTemplateId", str(check, "id"));
        item.addProperty("collectionConfigId", str(check, "id"));
        item.addProperty("collectionType", str(check, "itemType"));
        item.addProperty("unilateral", check.get("unilateral").getAsInt());
        item.addProperty("angleValue", check.has("angleValue") && check.get("angleValue").getAsBoolean());
        boolean points = check.has("isAssignPoint") && check.get("isAssignPoint").getAsBoolean();
        item.addProperty("isAssignPoint", points);
        JsonObject affected = new JsonObject();
        affected.addProperty("description", str(check, "affectedDescription"));
        if (points) {
            JsonObject picture = seed.getAsJsonObject("bodyPicture");
            JsonObject pt = new JsonObject();
            pt.add("poly", picture.get("poly"));
            JsonObject detail = new JsonObject();
            detail.addProperty("name", str(picture, "name"));
            detail.addProperty("url", str(picture, "url"));
            detail.addProperty("urls", gson.toJson(picture.get("urls")));
            detail.addProperty("pt", gson.toJson(pt));
            JsonArray pictures = new JsonArray();
            pictures.add(detail);
            affected.add("pictureDelail", pictures);
        }
        item.add("affectedDelail", affected);
        if (check.get("unilateral").getAsInt() == 0) {
            JsonObject unaffected = new JsonObject();
            unaffected.addProperty("description", str(check, "unaffectedDescription"));
            item.add("unaffectedDelail", unaffected);
        }
        return wrap("item", item);
    }

    /**
     * Stores a measured result on the patient as posted, with today's date: from a self-check, or
     * from a self-assessment's measurement (any collectionConfigId). collectionResult is an array
     * (or its JSON text) of {type, value, ...}; each needs a value.
     */
    private JsonElement addCollectionResult(JsonObject body, JsonObject patient) {
        JsonElement posted = body.get("collectionResult");
        JsonArray result = posted == null || posted.isJsonNull() ? null
                : posted.isJsonArray() ? posted.getAsJsonArray()
                : JsonParser.parseString(posted.getAsString()).getAsJsonArray();
        if (result == null || result.size() == 0) {
            throw refuse("请输入数值");
        }
        for (JsonElement r : result) {
            if (str(r.getAsJsonObject(), "value").isEmpty()) {
                throw refuse("请输入数值");
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("collectionConfigId", str(body, "collectionConfigId"));
        record.addProperty("itemType", str(body, "itemType"));
        record.add("collectionResult", result.deepCopy());
        record.addProperty("date", LocalDate.now().toString());
        patient.getAsJsonArray("collectionResults").add(record);
        return new JsonObject();
    }

    /**
     * A check's results for the chart, one a day (the day's last), oldest first, each with its
     * affected and unaffected values; and the next of today's checks still to do.
     */
    private JsonElement collectionStatistic(JsonObject body, JsonObject patient) {
        String id = str(body, "collectionId");
        JsonObject check = selfCheck(id);
        Map<String, JsonObject> byDay = new java.util.TreeMap<>();
        for (JsonElement e : patient.getAsJsonArray("collectionResults")) {
            if (id.equals(str(e.getAsJsonObject(), "collectionConfigId"))) {
                byDay.put(str(e.getAsJsonObject(), "date"), e.getAsJsonObject());
            }
        }
        if (check == null && byDay.isEmpty()) {
            throw refuse("未找到该自查项");
        }
        JsonArray results = new JsonArray();
        String type = check != null ? str(check, "itemType") : "";
        for (JsonObject record : byDay.values()) {
            type = str(record, "itemType");
            JsonObject row = new JsonObject();
            for (JsonElement r : record.getAsJsonArray("collectionResult")) {
                String side = "unaffected".equals(str(r.getAsJsonObject(), "type")) ? "unAffectedSideResult" : "affectedSideResult";
                row.addProperty(side, str(r.getAsJsonObject(), "value"));
            }
            row.addProperty("date", millis(LocalDate.parse(str(record, "date"))));
            results.add(row);
        }
        JsonObject after = null;
        boolean passed = false;
        for (JsonElement e : seed.getAsJsonArray("selfChecks")) {
            JsonObject next = e.getAsJsonObject();
            if (passed && after == null && latestResult(patient, str(next, "id"), LocalDate.now().toString()) == null) {
                after = next;
            }
            passed |= next == check;
        }
        JsonObject item = new JsonObject();
        item.addProperty("name", check != null ? str(check, "name") : "");
        item.addProperty("unit", check != null ? str(check, "unit") : "");
        item.addProperty("nowType", type);
        item.addProperty("nowCollectionId", id);
        item.addProperty("nowCollectionConfigId", id);
        item.addProperty("nowActionPackageId", "");
        item.addProperty("afterType", after == null ? "" : str(after, "itemType"));
        item.addProperty("afterCollectionId", after == null ? "" : str(after, "id"));
        item.addProperty("afterCollectionConfigId", after == null ? "" : str(after, "id"));
        item.addProperty("afterActionId", "");
        item.add("results", results);
        return wrap("item", item);
    }

    private JsonObject selfCheck(String id) {
        for (JsonElement e : seed.getAsJsonArray("selfChecks")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The patient's last result stored for this config on that day, or null. */
    private static JsonObject latestResult(JsonObject patient, String configId, String date) {
        JsonObject last = null;
        for (JsonElement e : patient.getAsJsonArray("collectionResults")) {
            JsonObject r = e.getAsJsonObject();
            if (configId.equals(str(r, "collectionConfigId")) && date.equals(str(r, "date"))) {
                last = r;
            }
        }
        return last;
    }

    // ---- scales and plan
    // A patient's answers are kept in "qaAnswers" (one record per question, or per measurement of a
    // self-assessment, as {configId, questionId, questionType, questionContent, sort, unit, score,
    // answers}); "finishedScales" holds {configId, endTime} for each scale whose last answer came.

    /** The scales, each unfinished (1) or finished (2). */
    private JsonElement qaList(JsonObject body, JsonObject patient) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("scales")) {
            JsonObject scale = e.getAsJsonObject();
            JsonObject row = scaleRow(scale, finishedAt(patient, str(scale, "id")));
            row.addProperty("description", str(scale, "description"));
            row.addProperty("duration", scale.get("minutes").getAsInt());
            list.add(row);
        }
        return wrap("list", list);
    }

    /** The finished scales, latest first. */
    private JsonElement finishList(JsonObject body, JsonObject patient) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("scales")) {
            JsonObject scale = e.getAsJsonObject();
            long endTime = finishedAt(patient, str(scale, "id"));
            if (endTime > 0) {
                rows.add(scaleRow(scale, endTime));
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("endTime").getAsLong(), a.get("endTime").getAsLong()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return wrap("list", list);
    }

    /** One scale's questions (with its options, unselected) or, for a self-assessment, its measurements. */
    private JsonElement qaInfo(JsonObject body, JsonObject patient) {
        JsonObject scale = scale(str(body, "configId"));
        JsonObject item = new JsonObject();
        item.addProperty("id", str(scale, "id"));
        item.addProperty("name", str(scale, "name"));
        item.addProperty("description", str(scale, "description"));
        item.addProperty("type", str(scale, "type"));
        JsonArray questions = new JsonArray();
        for (JsonElement e : scale.has("questions") ? scale.getAsJsonArray("questions") : new JsonArray()) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            q.addProperty("qaId", str(scale, "id"));
            q.addProperty("verifyData", gson.toJson(q.get("verifyData")));
            q.addProperty("answerContent", "");
            q.addProperty("score", "0");
            q.add("childQuestions", new JsonArray());
            for (JsonElement a : q.getAsJsonArray("answers")) {
                a.getAsJsonObject().addProperty("questionId", str(q, "id"));
                a.getAsJsonObject().addProperty("isSelect", false);
            }
            questions.add(q);
        }
        JsonArray collections = new JsonArray();
        for (JsonElement e : scale.has("collections") ? scale.getAsJsonArray("collections") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            for (String key : new String[] {"unaffectedDescription", "affectedDescriptionValue",
                    "unaffectedDescriptionValue", "background", "verifyData"}) {
                c.addProperty(key, str(c, key));
            }
            collections.add(c);
        }
        item.add("questions", questions);
        item.add("collections", collections);
        return wrap("item", item);
    }

    /**
     * Stores one answer: a question's chosen options (scored by the seed) or text, replacing an
     * earlier answer to it; a measurement is added to those before it. isLast finishes the scale;
     * an answer to a finished scale starts it again.
     */
    private JsonElement addQa(JsonObject body, JsonObject patient) {
        JsonObject scale = scale(str(body, "configId"));
        String configId = str(scale, "id");
        String questionId = str(body, "questionId");
        JsonArray posted = body.has("answers") && body.get("answers").isJsonArray() ? body.getAsJsonArray("answers") : new JsonArray();
        JsonArray all = state(patient, "qaAnswers");
        if (finishedAt(patient, configId) > 0) {
            removeIf(all, r -> configId.equals(str(r, "configId")));
            removeIf(state(patient, "finishedScales"), r -> configId.equals(str(r, "configId")));
        }
        JsonObject record = new JsonObject();
        record.addProperty("configId", configId);
        record.addProperty("questionId", questionId);
        JsonArray answers = new JsonArray();
        int score = 0;
        if ("2".equals(str(scale, "type"))) {
            JsonObject collection = find(scale.getAsJsonArray("collections"), "id", questionId, "测量项不存在");
            for (JsonElement e : posted) {
                for (JsonElement v : measures(str(e.getAsJsonObject(), "answerContent"))) {
                    if (!str(v.getAsJsonObject(), "value").matches("\\d+(\\.\\d+)?")) {
                        throw refuse("请输入正确的测量值");
                    }
                }
                JsonObject measured = e.getAsJsonObject().deepCopy();
                measured.addProperty("questionType", "COLLECTION");
                measured.addProperty("unit", str(collection, "unit"));
                answers.add(measured);
            }
            record.addProperty("questionType", "COLLECTION");
            record.addProperty("questionContent", str(collection, "name"));
            record.addProperty("sort", collection.get("sort").getAsInt());
            record.addProperty("unit", str(collection, "unit"));
        } else {
            JsonObject question = find(scale.getAsJsonArray("questions"), "id", questionId, "题目不存在");
            String type = str(question, "questionType");
            for (JsonElement e : posted) {
                JsonObject a = e.getAsJsonObject();
                JsonObject stored = new JsonObject();
                stored.addProperty("answerId", str(a, "answerId"));
                stored.addProperty("questionContent", str(question, "question"));
                stored.addProperty("answerContent", str(a, "answerContent"));
                if (!"FILL_ONE".equals(type)) {
                    JsonObject option = find(question.getAsJsonArray("answers"), "id", str(a, "answerId"), "选项不存在");
                    stored.addProperty("answerContent", str(option, "description"));
                    score += option.get("optionScore").getAsInt();
                } else if (str(a, "answerContent").trim().isEmpty()) {
                    continue;
                }
                answers.add(stored);
            }
            if ("CHOICE".equals(type) && answers.size() > 1) {
                throw refuse("此题只能选一项");
            }
            if (answers.size() == 0 && question.getAsJsonObject("verifyData").has("isRequired")
                    && question.getAsJsonObject("verifyData").get("isRequired").getAsBoolean()) {
                throw refuse("此项为必答项");
            }
            removeIf(all, r -> configId.equals(str(r, "configId")) && questionId.equals(str(r, "questionId")));
            record.addProperty("questionType", type);
            record.addProperty("questionContent", str(question, "question"));
            record.addProperty("sort", question.get("sort").getAsInt());
            record.addProperty("unit", str(question, "unit"));
        }
        record.addProperty("score", score);
        record.add("answers", answers);
        all.add(record);
        if (body.has("isLast") && body.get("isLast").getAsBoolean()) {
            JsonObject finished = new JsonObject();
            finished.addProperty("configId", configId);
            finished.addProperty("endTime", System.currentTimeMillis());
            state(patient, "finishedScales").add(finished);
        }
        return new JsonObject();
    }

    /**
     * A scale's result from the stored answers: the score summed over the chosen options and the
     * seed's band it falls in, each answer (a measurement lists its values), and the next
     * unfinished scale (configId, type) to go on with.
     */
    private JsonElement finishInfo(JsonObject body, JsonObject patient) {
        JsonObject scale = scale(str(body, "configId"));
        String configId = str(scale, "id");
        boolean measured = "2".equals(str(scale, "type"));
        Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
        int score = 0;
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : state(patient, "qaAnswers")) {
            if (configId.equals(str(e.getAsJsonObject(), "configId"))) {
                records.add(e.getAsJsonObject());
            }
        }
        if (records.isEmpty()) {
            throw refuse("该量表还没有作答");
        }
        records.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        for (JsonObject r : records) {
            score += r.get("score").getAsInt();
            JsonObject row = rows.computeIfAbsent(str(r, "questionId"), id -> {
                JsonObject question = new JsonObject();
                question.addProperty("id", id);
                question.addProperty("questionType", str(r, "questionType"));
                question.addProperty("question", str(r, "questionContent"));
                question.addProperty("questionContent", str(r, "questionContent"));
                question.addProperty("unit", str(r, "unit"));
                question.addProperty("answerContent", measured ? "[]" : "");
                question.addProperty("score", "");
                JsonObject o = new JsonObject();
                o.add("question", question);
                o.add("answers", new JsonArray());
                return o;
            });
            JsonObject question = row.getAsJsonObject("question");
            for (JsonElement a : r.getAsJsonArray("answers")) {
                row.getAsJsonArray("answers").add(a);
                if (measured) {
                    JsonArray values = measures(str(question, "answerContent"));
                    values.addAll(measures(str(a.getAsJsonObject(), "answerContent")));
                    question.addProperty("answerContent", values.toString());
                } else {
                    String before = str(question, "answerContent");
                    question.addProperty("answerContent", (before.isEmpty() ? "" : before + "、") + str(a.getAsJsonObject(), "answerContent"));
                }
            }
            if (!measured) {
                question.addProperty("score", String.valueOf(r.get("score").getAsInt()));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("qaName", str(scale, "name"));
        result.addProperty("isFinish", finishedAt(patient, configId) > 0);
        result.addProperty("score", measured ? "" : String.valueOf(score));
        result.addProperty("res", "");
        result.addProperty("description", "");
        for (JsonElement e : scale.has("results") ? scale.getAsJsonArray("results") : new JsonArray()) {
            if (score >= e.getAsJsonObject().get("min").getAsInt()) {
                result.addProperty("res", str(e.getAsJsonObject(), "res"));
                result.addProperty("description", str(e.getAsJsonObject(), "description"));
            }
        }
        result.addProperty("configId", "");
        result.addProperty("type", "");
        result.addProperty("nextType", "");
        for (JsonElement e : seed.getAsJsonArray("scales")) {
            JsonObject next = e.getAsJsonObject();
            if (!configId.equals(str(next, "id")) && finishedAt(patient, str(next, "id")) == 0) {
                result.addProperty("configId", str(next, "id"));
                result.addProperty("type", str(next, "type"));
                result.addProperty("nextType", str(next, "type"));
                break;
            }
        }
        JsonArray list = new JsonArray();
        rows.values().forEach(list::add);
        result.add("list", list);
        return result;
    }

    private JsonElement milestoneChart(JsonObject body, JsonObject patient) {
        JsonObject chart = planChart(patient);
        chart.add("list", seed.getAsJsonObject("plan").getAsJsonArray("milestones").deepCopy());
        return chart;
    }

    private JsonElement actionChart(JsonObject body, JsonObject patient) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonObject("plan").getAsJsonArray("actions")) {
            JsonObject row = new JsonObject();
            for (String key : new String[] {"actionId", "actionName", "startDate", "endDate", "icon", "unit"}) {
                row.add(key, e.getAsJsonObject().get(key));
            }
            list.add(row);
        }
        JsonObject chart = planChart(patient);
        chart.add("list", list);
        return chart;
    }

    private JsonElement actionInfo(JsonObject body, JsonObject patient) {
        JsonObject action = find(seed.getAsJsonObject("plan").getAsJsonArray("actions"), "actionId", str(body, "id"), "动作不存在");
        JsonObject item = new JsonObject();
        item.addProperty("id", str(action, "actionId"));
        item.addProperty("name", str(action, "actionName"));
        JsonObject notes = seed.getAsJsonObject("actionNotes").getAsJsonObject(str(action, "actionId"));
        item.addProperty("why", notes == null ? "" : str(notes, "why"));
        item.addProperty("notice", notes == null ? "" : str(notes, "notice"));
        item.addProperty("videoUrl", str(action, "videoUrl"));
        item.addProperty("type", 1);
        return wrap("item", item);
    }

    /** The patient's current case (the first of its cases); birth is the first of July of the birth year, in milliseconds. */
    private JsonElement nowCase(JsonObject body, JsonObject patient) {
        JsonObject now = patient.getAsJsonArray("cases").get(0).getAsJsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("id", str(now, "id"));
        info.addProperty("operationName", str(now, "operationName"));
        info.addProperty("affectedSideName", str(now, "areaSideName"));
        info.addProperty("diseaseName", str(now, "diseaseName"));
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonObject item = new JsonObject();
        for (String key : new String[] {"id", "operationName", "staffName", "deptName", "rehName", "diseaseName", "areaSideName"}) {
            item.addProperty(key, str(now, key));
        }
        item.addProperty("patientName", str(patient, "name"));
        item.addProperty("birth", millis(LocalDate.of(patient.get("birthYear").getAsInt(), 7, 1)));
        item.addProperty("patientType", patient.get("patientType").getAsInt());
        item.addProperty("treatmentType", now.get("treatmentType").getAsInt());
        item.addProperty("hospitalName", str(seed.getAsJsonObject("hospital"), "name"));
        item.add("infos", infos);
        return wrap("item", item);
    }

    /** Stores a new name and/or birth year (birth in milliseconds), then answers the case. */
    private JsonElement updateCase(JsonObject body, JsonObject patient) {
        if (!body.has("patientName") && !body.has("birth")) {
            throw refuse("没有要修改的内容");
        }
        if (body.has("patientName")) {
            if (str(body, "patientName").trim().isEmpty()) {
                throw refuse("请输入姓名");
            }
            patient.addProperty("name", str(body, "patientName").trim());
        }
        if (body.has("birth")) {
            int year;
            try {
                year = java.time.Instant.ofEpochMilli(Long.parseLong(str(body, "birth"))).atZone(ZoneId.systemDefault()).getYear();
            } catch (RuntimeException e) {
                throw refuse("参数错误：birth");
            }
            if (year > LocalDate.now().getYear()) {
                throw refuse("出生年份不能晚于今年");
            }
            patient.addProperty("birthYear", year);
        }
        return nowCase(body, patient);
    }

    /** {all, now}: the plan's days and today's plan day (the first day is 1). */
    private JsonObject planChart(JsonObject patient) {
        int allDay = seed.getAsJsonObject("plan").get("allDay").getAsInt();
        JsonObject chart = new JsonObject();
        chart.addProperty("all", allDay);
        chart.addProperty("now", (int) planDay(patient));
        return chart;
    }

    /** A measurement's values, [{value, type}], as the app sends them in answerContent. */
    private static JsonArray measures(String answerContent) {
        try {
            JsonArray values = JsonParser.parseString(answerContent).getAsJsonArray();
            values.forEach(JsonElement::getAsJsonObject);
            return values;
        } catch (RuntimeException e) {
            throw refuse("请输入正确的测量值");
        }
    }

    private JsonObject scale(String configId) {
        return find(seed.getAsJsonArray("scales"), "id", configId, "量表不存在");
    }

    /** A row of a scale list: {id, qaName, type, isFinish, endTime}. */
    private static JsonObject scaleRow(JsonObject scale, long endTime) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(scale, "id"));
        row.addProperty("qaName", str(scale, "name"));
        row.addProperty("type", str(scale, "type"));
        row.addProperty("isFinish", endTime > 0 ? 2 : 1);
        row.addProperty("endTime", endTime);
        return row;
    }

    /** When the patient finished the scale, or 0. */
    private static long finishedAt(JsonObject patient, String configId) {
        for (JsonElement e : state(patient, "finishedScales")) {
            if (configId.equals(str(e.getAsJsonObject(), "configId"))) {
                return e.getAsJsonObject().get("endTime").getAsLong();
            }
        }
        return 0;
    }

    /** The patient's array under key, made empty on first use. */
    private static JsonArray state(JsonObject patient, String key) {
        if (!patient.has(key)) {
            patient.add(key, new JsonArray());
        }
        return patient.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray array, String key, String value, String missing) {
        for (JsonElement e : array) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        throw refuse(missing);
    }

    private static void removeIf(JsonArray array, java.util.function.Predicate<JsonObject> test) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (test.test(array.get(i).getAsJsonObject())) {
                array.remove(i);
            }
        }
    }

    // ---- profile and settings

    /** The patient's cases; operationTime is the date operationDaysAgo before today. */
    private JsonElement casesList(JsonObject body, JsonObject patient) {
        JsonArray list = new JsonArray();
        for (JsonElement e : patient.getAsJsonArray("cases")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("operationTime", LocalDate.now().minusDays(row.remove("operationDaysAgo").getAsLong()).toString());
            row.addProperty("patientName", str(patient, "name"));
            row.addProperty("hospitalName", str(seed.getAsJsonObject("hospital"), "name"));
            row.add("infos", new JsonArray());
            list.add(row);
        }
        return wrap("list", list);
    }

    /** The configs of the type posted (LOG_OUT_REASON, REPORT_REASON), by sort. */
    private JsonElement sysConfigList(JsonObject body, JsonObject patient) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("sysConfig")) {
            if (str(e.getAsJsonObject(), "type").equals(str(body, "type"))) {
                rows.add(e.getAsJsonObject().deepCopy());
            }
        }
        rows.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return wrap("sysConfigList", list);
    }

    /** Deletes the account: the patient's own phone and the code sent for "logout"; ends its sessions. */
    private JsonElement deleteAccount(JsonObject body, JsonObject patient) {
        String phone = str(body, "mobile");
        if (!phone.equals(str(patient, "phone"))) {
            throw refuse("请输入当前账号的手机号");
        }
        if (str(body, "reason").isEmpty() && str(body, "description").isEmpty()) {
            throw refuse("请选择注销账号原因");
        }
        if (str(body, "code").isEmpty() || !str(body, "code").equals(codes.get("logout:" + phone))) {
            throw refuse("验证码错误");
        }
        codes.remove("logout:" + phone);
        seed.getAsJsonArray("patients").remove(patient);
        sessions.values().removeIf(p -> p == patient);
        return new JsonObject();
    }

    // ---- chat and records
    // Records are computed from the clock-ins ("clockIns": {id, actionId, actionPackageId, date,
    // allTime seconds, sets}) and the check-in days kept in "punchCards" (dates, once each).

    /** TodayTrainBean.item: minutes trained today and, per package trained today, its actions' progress. */
    private JsonElement todayTrain(JsonObject body, JsonObject patient) {
        String today = LocalDate.now().toString();
        JsonArray packages = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("todayPackages")) {
            JsonObject pkg = e.getAsJsonObject();
            JsonArray actions = actionRecords(patient, pkg, today, false);
            int done = 0;
            for (JsonElement a : actions) {
                done += a.getAsJsonObject().get("finishList").getAsInt() > 0 ? 1 : 0;
            }
            if (done > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("actionPackageId", pkg.get("actionPackageType").getAsInt());
                row.add("actions", actions);
                row.addProperty("finishList", String.valueOf(done));
                row.addProperty("needList", String.valueOf(actions.size()));
                packages.add(row);
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("trainTime", minutes(secondsTrained(patient, today, 0)));
        item.add("actionPackages", packages);
        item.add("collections", todaysChecks(patient));
        return wrap("item", item);
    }

    /** Records today's check-in; TodayTrainBean.item: today's seconds, actions done, self-checks, and the check-in day. */
    private JsonElement punchCardAdd(JsonObject body, JsonObject patient) {
        String today = LocalDate.now().toString();
        if (!patient.getAsJsonArray("punchCards").contains(new JsonPrimitive(today))) {
            patient.getAsJsonArray("punchCards").add(today);
        }
        int actions = 0;
        for (JsonElement e : seed.getAsJsonArray("todayPackages")) {
            actions += actionRecords(patient, e.getAsJsonObject(), today, true).size();
        }
        JsonObject item = new JsonObject();
        item.addProperty("finishTime", secondsTrained(patient, today, 0));
        item.addProperty("finishList", actions);
        item.addProperty("collectionNum", todaysChecks(patient).size());
        item.addProperty("day", patient.getAsJsonArray("punchCards").size());
        return wrap("item", item);
    }

    /** TodayTrainBean.item for the doctor: name, check-in days, minutes today, the patient's QR code, today's actions. */
    private JsonElement shareDoctorCard(JsonObject body, JsonObject patient) {
        String today = LocalDate.now().toString();
        JsonArray actions = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("todayPackages")) {
            actions.addAll(actionRecords(patient, e.getAsJsonObject(), today, true));
        }
        JsonObject item = new JsonObject();
        item.addProperty("name", str(patient, "name"));
        item.addProperty("punchCard", patient.getAsJsonArray("punchCards").size());
        item.addProperty("trainTime", minutes(secondsTrained(patient, today, 0)));
        item.addProperty("code", str(patient, "qrCode"));
        item.add("actions", actions);
        return wrap("item", item);
    }

    /** PatientProgressBean.item: days trained, seconds in all, and per package type the seconds trained against those asked since the plan began. */
    private JsonElement trainTotals(JsonObject body, JsonObject patient) {
        long planDays = daysSince(patient, "planStartDate") + 1;
        JsonObject item = new JsonObject();
        item.addProperty("day", String.valueOf(trainingDays(patient).size()));
        item.addProperty("time", String.valueOf(secondsTrained(patient, null, 0)));
        String[] types = {"base", "active", "muscle", "all"};
        for (JsonElement e : seed.getAsJsonArray("todayPackages")) {
            JsonObject pkg = e.getAsJsonObject();
            String type = types[pkg.get("actionPackageType").getAsInt() - 1];
            item.addProperty(type + "FinishTime", String.valueOf(secondsTrained(patient, null, pkg.get("actionPackageId").getAsInt())));
            item.addProperty(type + "AllTime", String.valueOf(planDays * pkg.get("actionPackageDuration").getAsLong()));
        }
        return wrap("item", item);
    }

    /** HistoryChartBean.item: the seconds trained on each day from the plan's start to today. */
    private JsonElement trainHistoryChart(JsonObject body, JsonObject patient) {
        LocalDate start = LocalDate.parse(str(patient, "planStartDate"));
        JsonArray chart = new JsonArray();
        for (LocalDate day = start; !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            JsonObject bar = new JsonObject();
            bar.addProperty("date", millis(day));
            bar.addProperty("res", secondsTrained(patient, day.toString(), 0));
            chart.add(bar);
        }
        JsonObject item = new JsonObject();
        item.add("chart", chart);
        item.addProperty("startTime", millis(start));
        return wrap("item", item);
    }

    /** ScaleListBean: the self-check results stored, latest first, each with its check, affected side's value, unit and day. */
    private JsonElement collectionHistory(JsonObject body, JsonObject patient) {
        JsonArray list = new JsonArray();
        JsonArray results = patient.getAsJsonArray("collectionResults");
        for (int i = results.size() - 1; i >= 0; i--) {
            JsonObject record = results.get(i).getAsJsonObject();
            JsonObject check = selfCheck(str(record, "collectionConfigId"));
            if (check != null) {
                JsonObject row = new JsonObject();
                row.addProperty("collectionId", str(check, "id"));
                row.addProperty("collectionName", str(check, "name"));
                row.addProperty("result", sideValue(record, "affected"));
                row.addProperty("unit", str(check, "unit"));
                row.addProperty("collectionTime", millis(LocalDate.parse(str(record, "date"))));
                list.add(row);
            }
        }
        return wrap("list", list);
    }

    /** A self-check's chart, asked for by its template id: as after a check (collectionStatistic). */
    private JsonElement templateStatistic(JsonObject body, JsonObject patient) {
        return collectionStatistic(wrap("collectionId", body.get("collectionTemplateId")), patient);
    }

    /** Today's result of each self-check done today (Collection). */
    private JsonArray todaysChecks(JsonObject patient) {
        JsonArray checks = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("selfChecks")) {
            JsonObject check = e.getAsJsonObject();
            JsonObject record = latestResult(patient, str(check, "id"), LocalDate.now().toString());
            if (record != null) {
                JsonObject row = new JsonObject();
                row.addProperty("collectionName", str(check, "name"));
                row.addProperty("itemType", str(check, "itemType"));
                row.addProperty("unit", str(check, "unit"));
                row.addProperty("affectedSideResult", sideValue(record, "affected"));
                row.addProperty("unAffectedSideResult", sideValue(record, "unaffected"));
                checks.add(row);
            }
        }
        return checks;
    }

    /** The value of a stored result's side ("unaffected", or else the affected side). */
    private static String sideValue(JsonObject record, String side) {
        for (JsonElement r : record.getAsJsonArray("collectionResult")) {
            if ("unaffected".equals(side) == "unaffected".equals(str(r.getAsJsonObject(), "type"))) {
                return str(r.getAsJsonObject(), "value");
            }
        }
        return "";
    }

    /** Seconds of the clock-ins on date (any date when null) in package packageId (any when 0). */
    private static int secondsTrained(JsonObject patient, String date, int packageId) {
        return clockInTotal(patient, date, packageId, "allTime");
    }

    /** The sum of key over the clock-ins on date (any date when null) in package packageId (any when 0). */
    private static int clockInTotal(JsonObject patient, String date, int packageId, String key) {
        int total = 0;
        for (JsonElement e : patient.getAsJsonArray("clockIns")) {
            JsonObject c = e.getAsJsonObject();
            if ((date == null || date.equals(str(c, "date"))) && (packageId == 0 || c.get("actionPackageId").getAsInt() == packageId)) {
                total += c.get(key).getAsInt();
            }
        }
        return total;
    }

    private static int minutes(int seconds) {
        return (seconds + 59) / 60;
    }

    /** Action rows of a package on date: seconds trained against allTime, clock-ins against one; only those clocked in when doneOnly. */
    private static JsonArray actionRecords(JsonObject patient, JsonObject pkg, String date, boolean doneOnly) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : pkg.getAsJsonArray("actions")) {
            JsonObject action = e.getAsJsonObject();
            int seconds = 0;
            int times = 0;
            for (JsonElement c : patient.getAsJsonArray("clockIns")) {
                if (str(c.getAsJsonObject(), "id").equals(str(action, "id")) && date.equals(str(c.getAsJsonObject(), "date"))) {
                    seconds += c.getAsJsonObject().get("allTime").getAsInt();
                    times++;
                }
            }
            if (times > 0 || !doneOnly) {
                JsonObject row = new JsonObject();
                row.addProperty("id", str(action, "id"));
                row.addProperty("name", str(action, "name"));
                row.addProperty("finishTime", seconds);
                row.addProperty("needTime", action.get("allTime").getAsInt());
                row.addProperty("finishList", times);
                row.addProperty("needList", 1);
                rows.add(row);
            }
        }
        return rows;
    }

    // ---- AI training

    /** An AI-guided training of one of today's actions, clocked in with the seconds (trainingTime) and sets (actualSeveral) it reports. */
    private JsonElement addAiTrainingProgress(JsonObject body, JsonObject patient) {
        JsonObject action = packageAction(str(body, "id"));
        if (num(body, "trainingTime", -1) < 0 || num(body, "actualSeveral", -1) < 0) {
            throw refuse("参数错误");
        }
        return clockIn(patient, action, num(body, "trainingTime", 0), num(body, "actualSeveral", 0));
    }

    /**
     * The files of the seed (stubs resources under files/), answered to GET /files/NAME: the AI
     * action templates and the action videos. Seed values "files/NAME" become this server's URL.
     */
    private void serveFile(HttpExchange exchange) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(exchange.getRequestURI().getPath())) {
            byte[] bytes = in == null ? new byte[0] : in.readAllBytes();
            exchange.sendResponseHeaders(in == null ? 404 : 200, in == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
        } finally {
            exchange.close();
        }
    }

    private void resolveFileUrls(JsonElement e) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::resolveFileUrls);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith("files/")) {
                    entry.setValue(new com.google.gson.JsonPrimitive(baseUrl + v.getAsString()));
                } else {
                    resolveFileUrls(v);
                }
            }
        }
    }

    // ---- the other version's API

    /** The plan's name, its day now (as patient_reh_progress_service counts it) and its last day. */
    private JsonElement planProgress(JsonObject body, JsonObject patient) {
        JsonObject progress = rehProgress(body, patient).getAsJsonObject().getAsJsonObject("item");
        JsonObject item = new JsonObject();
        item.addProperty("rehName", str(progress, "rehName"));
        item.addProperty("now", progress.get("dayir").getAsInt());
        item.addProperty("end", progress.get("allDay").getAsInt());
        return wrap("item", item);
    }

    /** The plan's milestone now: the first whose day is not past, else the last. */
    private JsonObject milestoneNow(JsonObject patient) {
        int day = planProgress(null, patient).getAsJsonObject().getAsJsonObject("item").get("now").getAsInt();
        JsonArray milestones = seed.getAsJsonObject("plan").getAsJsonArray("milestones");
        for (JsonElement m : milestones) {
            if (m.getAsJsonObject().get("date").getAsInt() >= day) {
                return m.getAsJsonObject();
            }
        }
        return milestones.get(milestones.size() - 1).getAsJsonObject();
    }

    /** The passive, then the active knee-bend target (degrees) of the milestone now. */
    private JsonElement nowMilestone(JsonObject body, JsonObject patient) {
        JsonObject m = milestoneNow(patient);
        JsonArray list = new JsonArray();
        for (String[] kind : new String[][] {{"passive", "被动屈膝"}, {"active", "主动屈膝"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("name", kind[1]);
            row.addProperty("targetValue", m.get(kind[0]).getAsInt() + "°");
            list.add(row);
        }
        return wrap("list", list);
    }

    private JsonElement nowBear(JsonObject body, JsonObject patient) {
        JsonObject item = new JsonObject();
        item.addProperty("name", "负重" + milestoneNow(patient).get("bear").getAsInt() + "%");
        return wrap("item", item);
    }

    private JsonElement nowBrace(JsonObject body, JsonObject patient) {
        JsonObject m = milestoneNow(patient);
        JsonObject item = new JsonObject();
        item.addProperty("isBrace", m.get("isBrace").getAsInt());
        item.addProperty("angleValue", str(m, "braceAngle"));
        return wrap("item", item);
    }

    /** The days the patient clocked anything in (clockIns), oldest first. */
    private List<LocalDate> trainingDays(JsonObject patient) {
        java.util.TreeSet<LocalDate> days = new java.util.TreeSet<>();
        for (JsonElement c : patient.getAsJsonArray("clockIns")) {
            days.add(LocalDate.parse(str(c.getAsJsonObject(), "date")));
        }
        return new ArrayList<>(days);
    }

    /** Per training day, the seconds trained up to and including it (so the last is the total). */
    private JsonElement trainStatistic(JsonObject body, JsonObject patient) {
        JsonArray list = new JsonArray();
        int total = 0;
        for (LocalDate day : trainingDays(patient)) {
            total += secondsTrained(patient, day.toString(), 0);
            JsonObject row = new JsonObject();
            row.addProperty("time", total);
            list.add(row);
        }
        return wrap("list", list);
    }

    private JsonElement trainCalendar(JsonObject body, JsonObject patient) {
        JsonArray item = new JsonArray();
        for (LocalDate day : trainingDays(patient)) {
            JsonObject row = new JsonObject();
            row.addProperty("date", millis(day));
            item.add(row);
        }
        return wrap("item", item);
    }

    /**
     * A page (pageNo, pageSize) of the training days up to endTime, newest first. Each lists the
     * actions of the day's packages with the clock-ins of each that day (finishList, of allList 1).
     */
    private JsonElement trainHistory(JsonObject body, JsonObject patient) {
        int pageNo = num(body, "pageNo", 1);
        int pageSize = num(body, "pageSize", 7);
        if (pageNo < 1 || pageSize < 1) {
            throw refuse("分页参数错误");
        }
        long endTime = body.has("endTime") ? body.get("endTime").getAsLong() : Long.MAX_VALUE;
        List<LocalDate> days = trainingDays(patient);
        days.removeIf(day -> millis(day) > endTime);
        java.util.Collections.reverse(days);
        JsonArray page = new JsonArray();
        for (LocalDate day : days.subList(Math.min(days.size(), (pageNo - 1) * pageSize), Math.min(days.size(), pageNo * pageSize))) {
            JsonArray actions = new JsonArray();
            for (JsonElement p : seed.getAsJsonArray("todayPackages")) {
                for (JsonElement a : p.getAsJsonObject().getAsJsonArray("actions")) {
                    int count = 0;
                    for (JsonElement c : patient.getAsJsonArray("clockIns")) {
                        JsonObject clockIn = c.getAsJsonObject();
                        count += str(clockIn, "date").equals(day.toString()) && str(clockIn, "id").equals(str(a.getAsJsonObject(), "id")) ? 1 : 0;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("actionName", str(a.getAsJsonObject(), "name"));
                    row.addProperty("icon", str(a.getAsJsonObject(), "coverId"));
                    row.addProperty("finishList", count);
                    row.addProperty("allList", 1);
                    actions.add(row);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("date", millis(day));
            row.add("actionList", actions);
            page.add(row);
        }
        JsonObject list = new JsonObject();
        list.add("list", page);
        return wrap("list", list);
    }

    /**
     * The seconds of an action's video watched (finishTime): once it reaches the action's allTime
     * the action is clocked in, as action_clock_in_service does; before that the mark is kept.
     */
    private JsonElement addVideoProgress(JsonObject body, JsonObject patient) {
        String id = str(body, "id");
        JsonObject action = packageAction(id);
        if (!patient.has("videoMarks")) {
            patient.add("videoMarks", new JsonObject());
        }
        if (num(body, "finishTime", 0) >= action.get("allTime").getAsInt()) {
            patient.getAsJsonObject("videoMarks").remove(id);
            return clockIn(patient, action, action.get("allTime").getAsInt(), 1);
        }
        patient.getAsJsonObject("videoMarks").addProperty(id, Math.max(0, num(body, "finishTime", 0)));
        return new JsonObject();
    }

    /** A package of today's taken up for training; the status changes nothing else served. */
    private JsonElement packageStatus(JsonObject body, JsonObject patient) {
        JsonObject item = new JsonObject();
        item.addProperty("actionPackageId", todayPackage(num(body, "actionPackageId", 0)).get("actionPackageId").getAsInt());
        return wrap("item", item);
    }

    /** The package's result: its seconds and next package as v4_patient_today_package_finish_service counts them, and the sets of today's clock-ins. */
    private JsonElement packageResult(JsonObject body, JsonObject patient) {
        JsonObject finish = packageFinish(body, patient).getAsJsonObject().getAsJsonObject("item");
        JsonObject item = new JsonObject();
        item.addProperty("time", Integer.parseInt(str(finish, "actionFinishTime")));
        item.addProperty("list", clockInTotal(patient, LocalDate.now().toString(), num(body, "actionPackageId", 0), "sets"));
        item.addProperty("afterActionPackageId", Integer.parseInt(str(finish, "nextPackageId")));
        return wrap("item", item);
    }

    // ---- plumbing

    private interface Handler {
        JsonElement handle(JsonObject body, JsonObject patient);
    }

    /** Thrown by a handler to answer a failure code with a readable message. */
    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static Refused refuse(String message) {
        return new Refused(FAIL, message);
    }

    private void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void openRoute(String path, Handler handler) {
        routes.put(path, handler);
        open.add(path);
    }

    private static JsonObject loadSeed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void listen() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::serve);
        http.createContext("/files/", this::serveFile);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread so that the server's dispatcher thread, which inherits it,
        // is a daemon too and never keeps the JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        resolveFileUrls(seed);
    }

    private void registerImAccounts() {
        for (JsonElement e : seed.getAsJsonArray("patients")) {
            JsonObject im = e.getAsJsonObject().getAsJsonObject("im");
            ImServer.register(str(im, "id"), str(im, "password"));
        }
        for (JsonElement e : seed.getAsJsonArray("doctors")) {
            ImServer.register(str(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "password"));
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String answer;
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                answer = envelope(405, "只支持POST请求", null);
            } else if (!routes.containsKey(path)) {
                status = 404;
                answer = envelope(404, "接口不存在", null);
            } else {
                answer = answer(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
        } finally {
            exchange.close();
        }
    }

    /** Parses the envelope and its paramBodyJsonStr, checks the session, runs the handler. */
    private synchronized String answer(String path, String request) {
        try {
            JsonObject envelope = object(request);
            JsonElement bodyStr = envelope.get("paramBodyJsonStr");
            JsonObject body = bodyStr == null || bodyStr.isJsonNull() ? new JsonObject()
                    : object(bodyStr.isJsonPrimitive() ? bodyStr.getAsString() : "");
            JsonObject patient = null;
            if (!open.contains(path)) {
                patient = sessions.get(str(envelope, "sessionId"));
                if (patient == null) {
                    throw new Refused(SESSION_EXPIRE, "登录已过期，请重新登录");
                }
            }
            return envelope(OK, "成功", routes.get(path).handle(body, patient));
        } catch (Refused e) {
            return envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(500, "服务器内部错误", null);
        }
    }

    private String envelope(int code, String resultDesc, JsonElement paramBody) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("resultDesc", resultDesc);
        answer.addProperty("sucess", code == OK);
        // the other version's envelope reads the outcome as result, 1 for success
        answer.addProperty("result", code == OK ? 1 : code);
        if (paramBody != null) {
            answer.add("paramBody", paramBody);
        }
        return gson.toJson(answer);
    }

    private static JsonObject object(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw refuse("请求格式错误");
        }
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** The string at key, or "" when absent or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key, int absent) {
        try {
            return o.has(key) ? o.get(key).getAsInt() : absent;
        } catch (RuntimeException e) {
            throw refuse("参数错误：" + key);
        }
    }

    /** The start of the day, in milliseconds. */
    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static long daysSince(JsonObject patient, String dateKey) {
        return ChronoUnit.DAYS.between(LocalDate.parse(str(patient, dateKey)), LocalDate.now());
    }
}
