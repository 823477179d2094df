package com.tortezo.qykf.net.request.api;

import com.tortezo.qykf.model.net.base.RequestBody;
import com.tortezo.qykf.model.net.bean.AccountCancellationCauseBean;
import com.tortezo.qykf.model.net.bean.ActionResultBean;
import com.tortezo.qykf.model.net.bean.AgreementBean;
import com.tortezo.qykf.model.net.bean.ChangeActionStatusBean;
import com.tortezo.qykf.model.net.bean.CommitAccountCancellationBean;
import com.tortezo.qykf.model.net.bean.CurrentBearBraceBean;
import com.tortezo.qykf.model.net.bean.CurrentCarryHeavyProportionBean;
import com.tortezo.qykf.model.net.bean.FeedbackBean;
import com.tortezo.qykf.model.net.bean.GetVerCodeBean;
import com.tortezo.qykf.model.net.bean.MedicalCaseBean;
import com.tortezo.qykf.model.net.bean.PatientNowMilestoneServiceBean;
import com.tortezo.qykf.model.net.bean.PersonalCenterBean;
import com.tortezo.qykf.model.net.bean.RecentlyCollectingRecordsBean;
import com.tortezo.qykf.model.net.bean.TrainCalendarBean;
import com.tortezo.qykf.model.net.bean.TrainRecordBean;
import com.tortezo.qykf.model.net.bean.TrainingProgramDetailBean;
import com.tortezo.qykf.model.net.bean.TrainingProgramListBean;
import com.tortezo.qykf.model.net.bean.TrainingRecordStatisticalChartBean;
import com.tortezo.qykf.model.net.bean.UpdateActionPrecessBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The other version's Retrofit service: each call POSTs the RequestBody envelope to its
 * ApiProtocol service under the base URL's app/ path.
 */
public interface Api {

    @POST(ApiProtocol.APP_AGREEMENT)
    Observable<AgreementBean> loadAgreement(@Body RequestBody body);

    @POST(ApiProtocol.APP_FIND_LIST_SYS_CONFIG)
    Observable<AccountCancellationCauseBean> loadAccountCancellationCause(@Body RequestBody body);

    @POST(ApiProtocol.APP_LOGIN_SEND_SMS)
    Observable<GetVerCodeBean> getVerCode(@Body RequestBody body);

    @POST(ApiProtocol.APP_PATIENT_LOGOUT_SERVICE)
    Observable<CommitAccountCancellationBean> loadAccountCancellation(@Body RequestBody body);

    @POST(ApiProtocol.APP_PATIENT_ADD_OPINION_SERVICE)
    Observable<FeedbackBean> loadFeedback(@Body RequestBody body);

    @POST(ApiProtocol.APP_PATIENT_CASES_FIND_LIST)
    Observable<MedicalCaseBean> loadMedicalCase(@Body RequestBody body);

    @POST(ApiProtocol.APP_QUERY_TRAINING_DETAIL)
    Observable<TrainingProgramListBean> getTrainingProgramList(@Body RequestBody body);

    @POST(ApiProtocol.APP_QUERY_PATIENT_ACTION_TRAIN_DETAILS_SERVICE)
    Observable<TrainingProgramDetailBean> getTrainingProgramDetail(@Body RequestBody body);

    @POST(ApiProtocol.APP_QUERY_PATIENT_REH_ACTION_ADD_PROGRESS)
    Observable<UpdateActionPrecessBean> updateActionPrecess(@Body RequestBody body);

    @POST(ApiProtocol.APP_PATIENT_ACTION_PACKAGE_STATUS_UPDATE_SERVICE)
    Observable<ChangeActionStatusBean> changeActionStatus(@Body RequestBody body);

    @POST(ApiProtocol.APP_QUERY_ACTION_FINISH_INFO)
    Observable<ActionResultBean> getActionResultPrecess(@Body RequestBody body);

    @POST(ApiProtocol.APP_FIND_PATIENT_REH_PROGRESS_SERVICE)
    Observable<PersonalCenterBean> loadInquireAboutRehabilitationPlan(@Body RequestBody body);

    @POST(ApiProtocol.APP_PATIENT_FIND_NOW_MILESTONE_SERVICE)
    Observable<PatientNowMilestoneServiceBean> loadPatientFindNowMilestoneService(@Body RequestBody body);

    @POST(ApiProtocol.APP_PATIENT_FIND_NOW_BEAR_SERVICE)
    Observable<CurrentCarryHeavyProportionBean> loadCurrentCarryHeavyProportion(@Body RequestBody body);

    @POST(ApiProtocol.APP_PATIENT_FIND_NOW_BRACE_SERVICE)
    Observable<CurrentBearBraceBean> loadCurrentBearBrace(@Body RequestBody body);

    @POST(ApiProtocol.APP_PATIENT_ACTION_TRAIN_STATISTIC_SERVICE)
    Observable<TrainingRecordStatisticalChartBean> loadTrainingRecordStatisticalChart(@Body RequestBody body);

    @POST(ApiProtocol.APP_PATIENT_COLLECTION_HISTORY_SERVICE)
    Observable<RecentlyCollectingRecordsBean> loadRecentlyCollectingRecords(@Body RequestBody body);

    @POST(ApiProtocol.APP_PATIENT_ACTION_TRAIN_CALENDAR_SERVICE)
    Observable<TrainCalendarBean> loadTrainCalendar(@Body RequestBody body);

    @POST(ApiProtocol.APP_PATIENT_ACTION_TRAIN_HISORY_SERVICE)
    Observable<TrainRecordBean> loadTrainRecord(@Body RequestBody body);

    @POST(ApiProtocol.APP_PATIENT_REH_ACTION_ADD_PROGRESS_FOR_AI_SERVICE)
    Observable<TrainingProgramDetailBean> updateAiTrainingProgress(@Body RequestBody body);
}
