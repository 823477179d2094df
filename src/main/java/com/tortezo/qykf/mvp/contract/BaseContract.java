/*
 * Groups the view and presenter interface pairs for each screen of the app, one pair per feature
 * such as login, home, training, records, feedback and account cancellation. Each presenter method
 * starts a request, mostly from a RequestBody, and the paired view receives the outcome through a
 * Success callback carrying a response bean or a Fail callback carrying an integer code and a
 * message. Views and presenters name each other through their type parameters, so a view is bound
 * to one presenter type and the reverse. All of them inherit the loading-layout methods from
 * BaseView and onDestroy from BasePresenter.
 */
package com.tortezo.qykf.mvp.contract;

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
import com.tortezo.qykf.model.net.bean.HospitalInfoBean;
import com.tortezo.qykf.model.net.bean.LoginBean;
import com.tortezo.qykf.model.net.bean.MedicalCaseBean;
import com.tortezo.qykf.model.net.bean.PatientNowMilestoneServiceBean;
import com.tortezo.qykf.model.net.bean.PersonalCenterBean;
import com.tortezo.qykf.model.net.bean.RecentlyCollectingRecordsBean;
import com.tortezo.qykf.model.net.bean.TodayTrainingBean;
import com.tortezo.qykf.model.net.bean.TrainCalendarBean;
import com.tortezo.qykf.model.net.bean.TrainRecordBean;
import com.tortezo.qykf.model.net.bean.TrainingProgramDetailBean;
import com.tortezo.qykf.model.net.bean.TrainingProgramListBean;
import com.tortezo.qykf.model.net.bean.TrainingRecordStatisticalChartBean;
import com.tortezo.qykf.model.net.bean.UpdateActionPrecessBean;
import com.tortezo.qykf.common.response.UserInfoBean;
import com.tortezo.qykf.mvp.BasePresenter;
import com.tortezo.qykf.mvp.BaseView;
import com.tortezo.qykf.pose.model.ActionTemplateConfig;

/**
 * Holder class with no state or members of its own; it only serves as a namespace for the nested
 * interfaces.
 */
public class BaseContract {

    /**
     * Each of the login screen's three requests (verification code, login, agreement) reports back
     * through its own success and fail pair.
     */
    public interface LoginView extends BaseView<LoginPresenter> {

        void onLoadVerCodeSuccess(GetVerCodeBean bean);

        void onLoadVerCodeFail(int code, String msg);

        void onLoadLoginSuccess(LoginBean bean);

        void onLoadLoginFail(int code, String msg);

        void onLoadAgreementSuccess(AgreementBean bean);

        void onLoadAgreementFail(int code, String msg);
    }

    /**
     * The view declares one login result pair, so the SMS and WeChat login routes both end in
     * onLoadLoginSuccess or onLoadLoginFail.
     */
    public interface LoginPresenter extends BasePresenter<LoginView> {

        void loadGetVerCode(RequestBody requestBody);

        void loadLoginSMS(RequestBody requestBody);

        void loadLoginWeChat(RequestBody requestBody);

        void loadAgreement(RequestBody requestBody);
    }


    /**
     * User info, hospital info and today's training each have their own fail callback, so the view
     * must cope with one result failing while the others succeed.
     */
    public interface HomeView extends BaseView<HomePresenter> {

        void onLoadGetUserInfoSuccess(UserInfoBean bean);

        void onLoadGetUserInfoFail(int code, String msg);

        void onLoadGetHospitalInfoSuccess(HospitalInfoBean bean);

        void onLoadGetHospitalInfoFail(int code, String msg);

        void onLoadTodayTrainingSuccess(TodayTrainingBean bean);

        void onLoadTodayTrainingFail(int code, String msg);
    }

    /**
     * Three separate loaders, one per HomeView result pair, each taking its own RequestBody.
     */
    public interface HomePresenter extends BasePresenter<HomeView> {


        void loadGetUserInfo(RequestBody requestBody);

        void loadGetHospitalInfo(RequestBody requestBody);

        void loadTodayTraining(RequestBody requestBody);

    }

    /**
     * Despite its name, this pair only exchanges a training program list, delivered as a
     * TrainingProgramListBean.
     */
    public interface TrainingProgramDetailView extends BaseView<TrainingProgramDetailPresenter> {

        void onLoadTrainingProgramListSuccess(TrainingProgramListBean bean);

        void onLoadTrainingProgramListFail(int code, String msg);
    }

    public interface TrainingProgramDetailPresenter extends BasePresenter<TrainingProgramDetailView> {
        void loadTrainingProgramList(RequestBody requestBody);

    }

    /**
     * Result screen for a finished action: a single request whose outcome is an ActionResultBean
     * or a code and message.
     */
    public interface ActionResultView extends BaseView<ActionResultPresenter> {
        void onLoadActionResultSuccess(ActionResultBean bean);

        void onLoadActionResultFail(int code, String msg);
    }

    public interface ActionResultPresenter extends BasePresenter<ActionResultView> {
        void loadActionResultData(RequestBody requestBody);

    }

    /**
     * The follow-along video screen runs four requests. Action details and progress updates carry
     * isStart on both their success and fail callbacks, while status change and AI config results
     * carry no such flag.
     */
    public interface TrainingFollowVideoView extends BaseView<TrainingFollowVideoPresenter> {

        void onLoadInquireAboutActionDetailsSuccess(TrainingProgramDetailBean bean, boolean isStart);

        void onLoadInquireAboutActionDetailsFail(int code, String msg, boolean isStart);

        void onLoadUpdateActionPrecessSuccess(UpdateActionPrecessBean bean, boolean isStart);

        void onLoadUpdateActionPrecessFail(int code, String msg, boolean isStart);

        void onLoadChangeActionStatusSuccess(ChangeActionStatusBean bean);

        void onLoadChangeActionStatusFail(int code, String msg);

        /**
         * The AI configuration arrives as an ActionTemplateConfig from the pose model package
         * rather than as a network bean.
         */
        void onLoadAiTrainingConfigSuccess(ActionTemplateConfig bean);

        void onLoadAiTrainingConfigFail(int code, String msg);

    }

    public interface TrainingFollowVideoPresenter extends BasePresenter<TrainingFollowVideoView> {

        /**
         * isStart is taken here and appears again on both matching callbacks, so the flag can be
         * threaded from request to result; its meaning is set by the implementing presenter.
         */
        void loadInquireAboutActionDetails(RequestBody requestBody, boolean isStart);

        void loadUpdateActionPrecess(RequestBody requestBody, boolean isStart);

        void loadChangeActionStatus(RequestBody requestBody);

        /**
         * Unlike the other requests in this contract, this one is keyed by a plain action code
         * string instead of a RequestBody.
         */
        void loadAiTrainingConfig(String actionCode);

    }

    public interface TrainingFollowAIView extends BaseView<TrainingFollowAIPresenter> {

        /**
         * Success carries no data, so the view learns only that the AI training progress update
         * went through.
         */
        void onUpdateAiTrainingProgressSuccess();

        void onUpdateAiTrainingProgressFail(int code, String msg);
    }

    public interface TrainingFollowAIPresenter extends BasePresenter<TrainingFollowAIView> {


        void updateAiTrainingProgress(RequestBody requestBody);

    }


    /**
     * The personal center loads six separate data sets, covering plan, statistics chart, milestone
     * service, brace, carried-weight proportion and recent records, each with its own success and
     * fail pair.
     */
    public interface PersonalCenterView extends BaseView<PersonalCenterPresenter> {

        void onLoadInquireAboutRehabilitationPlanSuccess(PersonalCenterBean bean);

        void onLoadInquireAboutRehabilitationPlanFail(int code, String msg);

        void onLoadTrainingRecordStatisticalChartSuccess(TrainingRecordStatisticalChartBean bean);

        void onLoadTrainingRecordStatisticalChartFail(int code, String msg);

        void onLoadPatientFindNowMilestoneServiceSuccess(PatientNowMilestoneServiceBean bean);

        void onLoadPatientFindNowMilestoneServiceFail(int code, String msg);

        void onLoadCurrentBearBraceSuccess(CurrentBearBraceBean bean);

        void onLoadCurrentBearBraceFail(int code, String msg);

        void onLoadCurrentCarryHeavyProportionSuccess(CurrentCarryHeavyProportionBean bean);

        void onLoadCurrentCarryHeavyProportionFail(int code, String msg);

        void onLoadRecentlyCollectingRecordsSuccess(RecentlyCollectingRecordsBean bean);

        void onLoadRecentlyCollectingRecordsFail(int code, String msg);
    }

    /**
     * Six loaders, one per PersonalCenterView result pair, each taking its own RequestBody.
     */
    public interface PersonalCenterPresenter extends BasePresenter<PersonalCenterView> {

        void loadInquireAboutRehabilitationPlan(RequestBody requestBody);

        void loadTrainingRecordStatisticalChart(RequestBody requestBody);

        void loadPatientFindNowMilestoneService(RequestBody requestBody);

        void loadCurrentBearBrace(RequestBody requestBody);

        void loadCurrentCarryHeavyProportion(RequestBody requestBody);

        void loadRecentlyCollectingRecords(RequestBody requestBody);
    }


    /**
     * The cancellation reason screen reuses AgreementBean for its agreement text and shares the
     * agreement callback names with LoginView.
     */
    public interface AccountCancellationReasonView extends BaseView<AccountCancellationReasonPresenter> {

        void onLoadAccountCancellationCauseSuccess(AccountCancellationCauseBean bean);

        void onLoadAccountCancellationCauseFail(int code, String msg);

        void onLoadAgreementSuccess(AgreementBean bean);

        void onLoadAgreementFail(int code, String msg);
    }

    public interface AccountCancellationReasonPresenter extends BasePresenter<AccountCancellationReasonView> {

        void loadAccountCancellationCause(RequestBody requestBody);

        void loadAgreement(RequestBody requestBody);

    }

    /**
     * Shares the verification-code callback names with LoginView, but the two interfaces are not
     * related by inheritance, so a class must implement each one on its own.
     */
    public interface AccountCancellationVerifyView extends BaseView<AccountCancellationVerifyPresenter> {

        void onLoadVerCodeSuccess(GetVerCodeBean bean);

        void onLoadVerCodeFail(int code, String msg);

        void onLoadCommitAccountCancellationSuccess(CommitAccountCancellationBean bean);

        void onLoadCommitAccountCancellationFail(int code, String msg);
    }

    public interface AccountCancellationVerifyPresenter extends BasePresenter<AccountCancellationVerifyView> {

        void loadGetVerCode(RequestBody requestBody);

        void loadCommitAccountCancellation(RequestBody requestBody);

    }

    public interface FeedbackView extends BaseView<FeedbackPresenter> {

        void onLoadCommitFeedbackSuccess(FeedbackBean bean);

        void onLoadCommitFeedbackFail(int code, String msg);
    }

    public interface FeedbackPresenter extends BasePresenter<FeedbackView> {

        void loadCommitFeedback(RequestBody requestBody);

    }

    /**
     * The privacy agreement also arrives as an AgreementBean, but through callback names distinct
     * from the login and cancellation views.
     */
    public interface PrivacyAgreementView extends BaseView<PrivacyAgreementPresenter> {

        void onLoadPrivacyAgreementSuccess(AgreementBean bean);

        void onLoadPrivacyAgreementFail(int code, String msg);
    }

    public interface PrivacyAgreementPresenter extends BasePresenter<PrivacyAgreementView> {
        void loadPrivacyAgreement(RequestBody requestBody);
    }

    /**
     * Medical case screen: one request, answered by a MedicalCaseBean or a code and message.
     */
    public interface MedicalCaseView extends BaseView<MedicalCasePresenter> {

        void onLoadMedicalCaseSuccess(MedicalCaseBean bean);

        void onLoadMedicalCaseFail(int code, String msg);
    }

    public interface MedicalCasePresenter extends BasePresenter<MedicalCaseView> {

        void loadMedicalCase(RequestBody requestBody);

    }


    /**
     * The welcome pair declares nothing of its own; it inherits only the loading-layout methods
     * and onDestroy.
     */
    public interface WelcomeView extends BaseView<WelcomePresenter> {

    }

    public interface WelcomePresenter extends BasePresenter<WelcomeView> {

    }


    /**
     * On the training records page, record list results carry isStart on both callbacks, while
     * calendar results do not.
     */
    public interface TrainingRecordView extends BaseView<TrainingRecordPresenter> {

        void onLoadTrainRecordDataSuccess(TrainRecordBean bean, boolean isStart);

        void onLoadTrainRecordDataFail(int code, String msg, boolean isStart);

        void onLoadTrainCalendarDataSuccess(TrainCalendarBean bean);

        void onLoadTrainCalendarDataFail(int code, String msg);
    }

    public interface TrainingRecordPresenter extends BasePresenter<TrainingRecordView> {

        /**
         * isStart is handed in with the request and returned on both record callbacks, letting the
         * view tell which kind of load produced a result.
         */
        void loadTrainRecordData(RequestBody requestBody, boolean isStart);

        void loadTrainCalendarData(RequestBody requestBody);
    }


}
