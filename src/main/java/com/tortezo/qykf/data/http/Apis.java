/*
 * Declares the app's backend calls as a Retrofit service: each method sends a POST whose entire
 * body is a RequestBody the caller has already built, with its own media type, and maps the reply
 * into a BaseResponse wrapping the payload type in the generic argument. Retrofit returns each
 * call as an RxJava Observable, so no request leaves until it is subscribed. For that, the
 * Retrofit instance needs an RxJava call adapter and a converter able to read these bean types.
 * The methods share no state and need no call order among themselves.
 */
package com.tortezo.qykf.data.http;

import com.tortezo.qykf.common.response.ActionBean;
import com.tortezo.qykf.common.response.ActionCompleteList;
import com.tortezo.qykf.common.response.ActionDetailBean;
import com.tortezo.qykf.common.response.CacheOptionBean;
import com.tortezo.qykf.common.response.CaseBean;
import com.tortezo.qykf.common.response.ClauseFindBean;
import com.tortezo.qykf.common.response.DoctorImBean;
import com.tortezo.qykf.common.response.ExaminationBean;
import com.tortezo.qykf.common.response.ExaminationCompleteBean;
import com.tortezo.qykf.common.response.ExaminationDetailBean;
import com.tortezo.qykf.common.response.HistoryChartBean;
import com.tortezo.qykf.common.response.HomeBaseBean;
import com.tortezo.qykf.common.response.HomeMaterialsBean;
import com.tortezo.qykf.common.response.HomeReminderBean;
import com.tortezo.qykf.common.response.MaterialsDetailBean;
import com.tortezo.qykf.common.response.MilestoneBean;
import com.tortezo.qykf.common.response.NeedPay;
import com.tortezo.qykf.common.response.PageData;
import com.tortezo.qykf.common.response.PagerBean;
import com.tortezo.qykf.common.response.PainAboutBean;
import com.tortezo.qykf.common.response.PatientProgressBean;
import com.tortezo.qykf.common.response.PatientSubpackageServiceBean;
import com.tortezo.qykf.common.response.PatientTrainMutualServiceBean;
import com.tortezo.qykf.common.response.RehabilitationBean;
import com.tortezo.qykf.common.response.ScaleAnswerBean;
import com.tortezo.qykf.common.response.ScaleListBean;
import com.tortezo.qykf.common.response.ScaleResultBean;
import com.tortezo.qykf.common.response.SysConfigBean;
import com.tortezo.qykf.common.response.TodayTrainBean;
import com.tortezo.qykf.common.response.UserInfoBean;
import com.tortezo.qykf.common.response.WxLoginInfo;
import com.tortezo.qykf.data.reponse.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries: a base URL ending in /api/ still sends sendCode to
 * /app/sms_send on that host.
 */
public interface Apis {

    /**
     * 获取短信验证码
     */
    @POST("/app/sms_send")
    Observable<BaseResponse<Object>> sendCode(@Body RequestBody requestBody);

    /**
     * The WeChat and SMS logins return the same WxLoginInfo payload, so code that runs after
     * sign-in reads one type whichever route was used; only the path and the body fields differ.
     */
    @POST("/app/app_login_with_wx")
    Observable<BaseResponse<WxLoginInfo>> wxLogin(@Body RequestBody requestBody);

    @POST("/app/app_login_with_sms")
    Observable<BaseResponse<WxLoginInfo>> login(@Body RequestBody requestBody);

    @POST("/app/patient_index_qa_list_service")
    Observable<BaseResponse<ScaleListBean>> patientListService(@Body RequestBody requestBody);

    @POST("/app/patient_find_qa_info_service")
    Observable<BaseResponse<ScaleAnswerBean>> scaleDetail(@Body RequestBody requestBody);

    /**
     * Calls typed BaseResponse<Object>, like this one, leave the payload untyped, so callers can
     * read only the wrapper's own fields unless they cast the data themselves.
     */
    @POST("/app/patient_add_qa_service")
    Observable<BaseResponse<Object>> patientAddService(@Body RequestBody requestBody);

    @POST("/app/patient_reh_action_add_progress_for_ai_service")
    Observable<BaseResponse<Object>> patientAddAiTrainingProgress(@Body RequestBody requestBody);

    @POST("/app/patient_add_opinion_service")
    Observable<BaseResponse<Object>> patientOpinionService(@Body RequestBody requestBody);

    /**
     * RehabilitationBean is also the reply type of patientTodayTrainActionPackage, so changing a
     * field for one of these two paths changes how the other reply is parsed.
     */
    @POST("/app/v4_patient_today_package_id_list_service")
    Observable<BaseResponse<RehabilitationBean>> patientPackageService(@Body RequestBody requestBody);

    @POST("/app/v4_patient_today_package_finish_service")
    Observable<BaseResponse<ActionCompleteList>> patientTodayPackageFinish(@Body RequestBody requestBody);

    /**
     * The payload nests PagerBean around PageData of HomeMaterialsBean; Retrofit hands this full
     * generic type, taken from the declared return type, to the converter, so the JSON must match
     * all three layers.
     */
    @POST("/app/patient_reh_materials_find_list")
    Observable<BaseResponse<PagerBean<PageData<HomeMaterialsBean>>>> patientMaterialsFindList(@Body RequestBody requestBody);

    @POST("/app/find_patient_now_case_service")
    Observable<BaseResponse<CaseBean>> patientNowCase(@Body RequestBody requestBody);

    @POST("/app/patient_cases_find_list")
    Observable<BaseResponse<UserInfoBean>> patientCaseService(@Body RequestBody requestBody);

    /**
     * Fetching and updating the current case both parse to CaseBean, so an update reply has the
     * same shape as a fetch.
     */
    @POST("/app/update_patient_case_service")
    Observable<BaseResponse<CaseBean>> patientUpdateCase(@Body RequestBody requestBody);

    @POST("/app/find_patient_collection_delails_service")
    Observable<BaseResponse<ExaminationDetailBean>> findPatientCollectionDetail(@Body RequestBody requestBody);

    /**
     * Adding a result parses its reply into the same ExaminationDetailBean as the detail lookup
     * above, so both paths have to keep one shape.
     */
    @POST("/app/patient_collection_result_add")
    Observable<BaseResponse<ExaminationDetailBean>> patientCollectionResultAdd(@Body RequestBody requestBody);

    /**
     * This path and the next both parse to ExaminationCompleteBean; the two calls differ only in
     * which server path is hit.
     */
    @POST("/app/patient_collection_statistic_after_action_service")
    Observable<BaseResponse<ExaminationCompleteBean>> patientCollectionStatisticAfterAction(@Body RequestBody requestBody);

    @POST("/app/patient_collection_statistic_service")
    Observable<BaseResponse<ExaminationCompleteBean>> patientCollectionStatistic(@Body RequestBody requestBody);

    @POST("/app/wx_patient_collection_history_service")
    Observable<BaseResponse<ScaleListBean>> patientCollectionHistory(@Body RequestBody requestBody);

    /**
     * patientProgress further down parses a different path into the same PatientProgressBean, so a
     * change to this bean affects both calls.
     */
    @POST("/app/v4_patient_train_hisory_service")
    Observable<BaseResponse<PatientProgressBean>> patientTrainHistory(@Body RequestBody requestBody);

    @POST("/app/find_action_info_service")
    Observable<BaseResponse<ActionBean>> findActionInfo(@Body RequestBody requestBody);

    @POST("/app/patient_action_train_details_service")
    Observable<BaseResponse<ActionDetailBean>> patientActionTrainDetail(@Body RequestBody requestBody);

    @POST("/app/patient_find_finish_list_service")
    Observable<BaseResponse<ScaleListBean>> patientFindFinishList(@Body RequestBody requestBody);

    /**
     * scaleResult further down posts to this exact path with the same return type, so the two
     * methods send identical requests; a change to the path or type of one has to be repeated in
     * the other to keep them alike.
     */
    @POST("/app/patient_find_finish_info_service")
    Observable<BaseResponse<ScaleResultBean>> patientFindFinishInfoList(@Body RequestBody requestBody);

    @POST("/app/find_patient_today_collection_list_service")
    Observable<BaseResponse<ExaminationBean>> patientTodayCollectionService(@Body RequestBody requestBody);

    @POST("/app/patient_im_list")
    Observable<BaseResponse<DoctorImBean>> patientImList(@Body RequestBody requestBody);

    @POST("/app/clause_find")
    Observable<BaseResponse<ClauseFindBean>> clauseFind(@Body RequestBody requestBody);

    @POST("/app/patient_logout_service")
    Observable<BaseResponse<ClauseFindBean>> patientLogoutService(@Body RequestBody requestBody);

    @POST("/app/patient_today_train_subpackage_service")
    Observable<BaseResponse<PatientSubpackageServiceBean>> patientSubpackageService(@Body RequestBody requestBody);

    @POST("/app/patient_index_find_reminder_service")
    Observable<BaseResponse<HomeReminderBean>> patientIndexFindReminder(@Body RequestBody requestBody);

    @POST("/app/patient_index_add_reminder_service")
    Observable<BaseResponse<Object>> patientAddReminder(@Body RequestBody requestBody);

    @POST("/app/patient_home_base_service")
    Observable<BaseResponse<HomeBaseBean>> patientHomeBaseService(@Body RequestBody requestBody);

    @POST("/app/patient_cache_opinion_service")
    Observable<BaseResponse<Object>> cacheOpinionService(@Body RequestBody requestBody);

    @POST("/app/patient_find_cache_opinion_service")
    Observable<BaseResponse<CacheOptionBean>> findCacheOpinionService(@Body RequestBody requestBody);

    @POST("/app/patient_train_res_collection_service")
    Observable<BaseResponse<Object>> patientTrainCollectionService(@Body RequestBody requestBody);

    /**
     * Shares ActionBean with findActionInfo, so both replies must fit one class.
     */
    @POST("/app/patient_action_gantt_chart_service")
    Observable<BaseResponse<ActionBean>> patientActionGanttChart(@Body RequestBody requestBody);

    @POST("/app/patient_milestone_gantt_chart_service")
    Observable<BaseResponse<MilestoneBean>> patientMilestoneGanttChart(@Body RequestBody requestBody);

    @POST("/app/patient_reh_materials_find_details")
    Observable<BaseResponse<MaterialsDetailBean>> materialsDetails(@Body RequestBody requestBody);

    @POST("/app/patient_find_train_res_collection_service")
    Observable<BaseResponse<PainAboutBean>> patientFindTrainCollection(@Body RequestBody requestBody);

    /**
     * The two findlist calls differ in payload: system config parses to SysConfigBean, while
     * hospital functions stay untyped as Object.
     */
    @POST("/app/findlist_sys_config")
    Observable<BaseResponse<SysConfigBean>> findListConfig(@Body RequestBody requestBody);

    @POST("/app/findlist_hospital_function")
    Observable<BaseResponse<Object>> findListHospitalFunction(@Body RequestBody requestBody);

    @POST("/app/patient_today_train_action_package_service")
    Observable<BaseResponse<RehabilitationBean>> patientTodayTrainActionPackage(@Body RequestBody requestBody);

    /**
     * This call, patientPunchService and patientTodayShareDoctor all parse to TodayTrainBean, so
     * the replies of all three can be handled by the same code.
     */
    @POST("/app/v4_patient_today_train_service")
    Observable<BaseResponse<TodayTrainBean>> patientTodayService(@Body RequestBody requestBody);

    @POST("/app/v4_patient_punch_card_add_service")
    Observable<BaseResponse<TodayTrainBean>> patientPunchService(@Body RequestBody requestBody);

    @POST("/app/v4_patient_train_hisory_chart_service")
    Observable<BaseResponse<HistoryChartBean>> patientHistoryService(@Body RequestBody requestBody);

    @POST("/app/patient_reh_progress_service")
    Observable<BaseResponse<PatientProgressBean>> patientProgress(@Body RequestBody requestBody);

    /**
     * Same path and type as patientFindFinishInfoList above; either name produces the same
     * request.
     */
    @POST("/app/patient_find_finish_info_service")
    Observable<BaseResponse<ScaleResultBean>> scaleResult(@Body RequestBody requestBody);

    @POST("/app/v4_patient_train_mutual_service")
    Observable<BaseResponse<PatientTrainMutualServiceBean>> patientTrainMutualService(@Body RequestBody requestBody);

    @POST("/app/v4_patient_today_train_punch_card_service")
    Observable<BaseResponse<TodayTrainBean>> patientTodayShareDoctor(@Body RequestBody requestBody);

    @POST("/app/find_patient_need_pay_service")
    Observable<BaseResponse<NeedPay>> findPatientNeedPay(@Body RequestBody requestBody);

    @POST("/app/action_clock_in_service")
    Observable<BaseResponse<Object>> actionClockService(@Body RequestBody requestBody);
}
