/*
 * Shows a full-screen, bottom-anchored dialog that renders an HTML service agreement in a WebView
 * and reports the user's agree or cancel choice to a listener. The caller sets the HTML and the
 * button mode before showing it. onCreateView inflates the layout, binds the views and wires the
 * buttons. onStart sets the window's gravity and bar styling. setUiBeforShow then loads the stored
 * HTML and picks which buttons are visible. The isBottomButton flag and mAgreementHtml are the
 * state that connects the setters called before showing with the view setup that happens at show
 * time.
 */
package com.tortezo.qykf.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.tortezo.qykf.R;

/**
 * 程序协议对话框
 */
public class AgreementDialog extends BaseDialog<AgreementDialog> {

    /**
     * Optional receiver of the agree and cancel choices; it is checked for null before each call,
     * so the dialog works with no listener set.
     */
    private AgreementDialogListen agreementDialogListen;
    /**
     * Close button shown when bottom buttons are off; it only dismisses and never calls the
     * listener.
     */
    private Button mBtnBack;
    private Button mCancelBtnBack;
    private Button mConfirmBtnBack;
    private WebView mWebViewAgreement;
    /**
     * Holds the cancel and confirm buttons; its visibility is always the opposite of mBtnBack's.
     */
    private LinearLayout mDialogBottomViewContainer;
    /**
     * Chooses between the cancel/agree pair at the bottom (true) and the single back button
     * (false); the default false shows only the back button.
     */
    private boolean isBottomButton = false;

    /**
     * Can be called before or after the views exist. Before onCreateView the container is still
     * null, so only the flag is stored and setUiBeforShow applies it later. After that, the
     * visibility changes right away.
     */
    public void setBottomButton(boolean bottomButton) {
        isBottomButton = bottomButton;
        if (mDialogBottomViewContainer != null) {
            mDialogBottomViewContainer.setVisibility(isBottomButton ? View.VISIBLE : View.GONE);
            mBtnBack.setVisibility(isBottomButton ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Stays null until setAgreementHtml is called, and setUiBeforShow loads whatever it holds, so
     * call setAgreementHtml before showing.
     */
    private String mAgreementHtml;

    /**
     * The built-in agreement text is assembled on every call, even when the caller's HTML replaces
     * it.
     */
    public void setAgreementHtml(String agreementHtml) {
        // Starts with htmlHead, which already holds its value here because field initializers run
        // before any instance method can be called.
        String tempAgreementHtml = htmlHead + "<h1 class=\\\"ql-align-center\\\">服务协议与隐私政策</h1><p> </p>" +
                "<p>1  前言</p><p> </p><p>1.1  本用户协议（“本协议”）是您与样例健康应用（“本平台”）及其运营者（统称“我们”）之间关于使用本平台及相关的用户服务（“本平台服务”）所订立的协议。" +
                "本平台指由样例网络有限公司运营的样例健康应用相关小程序(ID: gh_xxxxxxxxxxxx)</p><p> </p>" +
                "<p>1.2  “用户”是指使用本平台且接受本服务的个人，在本协议中更多地称为“您”。您在注册使用本平台前，请务必仔细阅读本协议并保证充分理解其含义" +
                "。未满18周岁或因某些原因为无民事行为能力、限制民事行为能力的人，应由监护人阅读并签署本协议。当您按照注册页面提示填写信息、" +
                "阅读并同意本协议且完成全部注册程序后，即表示您已充分阅读、理解并接受本协议的全部内容，并与我们达成一致，成为本平台的用户，" +
                "本协议将自动生效，在您和我们之间产生法律约束力，如您有违反本协议条款而导致任何法律后果的发生，您将以自己的名义独立承担所有相应的法律责任" +
                "。您的注册行为将被认为是对本协议全部条款无保留的接受、签署和遵守。阅读本协议的过程中，如果您不同意并退出本协议或其中任何条款约定，您应立即停止注册程序。</p><p> </p>" +
                "<p>1.3  本协议适用于您接受本服务的全部活动及规范我们和您之间的行为和关系，保护双方合法权益。</p><p> </p>" +
                "<p>2  服务内容及授权</p><p> </p>" +
                "<p>2.1  本平台主要服务内容及相关授权事项</p>" +
                "<p> </p><p>（1） 如需使用本平台“我的社区”、“在线咨询”功能，除了需要您进行注册外，还需要您扫描药品监管码进行用药认证或者扫描医生二维码进行医生绑定后才能使用。</p><p> </p>" +
                "<p>（2） 您在此授权医生通过短信或平台消息向您推送随访管理的通知；您授权患者管理员用电话方式联系您进行随访管理，了解您的治疗情况及健康状况等。</p><p> </p>" +
                "<p>（3） 本平台的疾病警示管理服务分为高级别警示响应与低级别警示响应。高级别警示响应将推送给医生，低级别警示响应将推送给患者管理员。您在此授权本平台将风险评估结果提供给医生及患者管理员。医生及患者管理员有权根据警示联系您，但无联系您的义务。</p><p> </p>" +
                "<p>（4） 本平台提供加密电话服务。您与患者管理员之间可以通过拨打加密电话与对方取得联系，医生可通过拨打加密电话联系您，但您不能拨打加密电话给医生。您在此授权医生及患者管理员通过加密电话与您取得联系。</p><p> </p>" +
                "<p>（5） 您授权本平台通过OCR技术对您的以图像形式存储的数据进行识别和处理。</p><p> </p>" +
                "<p>2.2  为了改善用户体验、完善服务内容，我们将不断努力开发新的服务，并为您不时提供版本更新（这些更新可能会采取版本替换、修改、功能强化、版本升级等形式）。</p><p> </p>" +
                "<p>2.3  为了保证本平台及本服务的安全性和功能的一致性，我们有权不经向您特别通知而对本平台或本服务进行更新，或者对部分功能效果进行改变或限制。</p><p> </p>" +
                "<p>3  个人信息收集与使用</p><p> </p><p>3.1  有关我们如何收集、使用您的个人信息的更多内容，请参见和遵守本平台的患者用户的《隐私政策》。</p><p> </p>" +
                "<p>4  使用规则及您的权利和责任</p><p> </p><p>4.1  您承诺您在使用本平台和本服务中的任何行为都遵守职业道德和中华人民共和国相关法律法规，包括但不限于《中华人民共和国计算机信息系统安全保护条例》" +
                "《计算机软件保护条例》《最高人民法院关于审理侵害信息网络传播权民事纠纷案件适用法律若干问题的规定》《网络安全法》《儿童个人信息网络保护规定》" +
                "《互联网新闻信息服务管理规定》《互联网著作权行政保护办法》《信息网络传播权保护条例》等相关法律法规。</p><p> </p>" +
                "<p>4.2  您应妥善保管您设置的用户名和密码，该用户名和密码仅限您个人使用，未经我们书面同意不得转借、赠与、转让、出租、出借、出售或授权第三方使用。" +
                "凭该用户名和密码登陆本平台后所进行的一切行为均代表您本人的行为，并由您本人承担相应的法律后果。</p><p> </p>" +
                "<p>4.3  您同意接受我们通过短信、邮件、电话或其他形式向您发送本平台服务、通知、活动或其他相关商业信息。</p><p> </p>" +
                "<p>4.4  您不得在本平台发布涉及第三方服务纠纷等问题或其他争议，相关问题和争议的解决请咨询律师或相关主管部门，我们有权删除此类信息。" +
                "如您发现其他用户有违法或违反本协议约定的行为，您可以向我们反映并要求处理。</p><p> </p>" +
                "<p>4.5  当第三方认为您发表或者上传于本平台的信息侵犯其权利，并根据《信息网络传播权保护条例》" +
                "或者相关法律规定向本平台发送主张权利通知书时，您同意本平台可以自行判断并决定删除涉嫌侵权信息。" +
                "除非您提交书面证据材料排除侵权的可能性，本平台将不会自动恢复上述删除的信息。</p><p> </p>" +
                "<p>4.6  您承诺遵守所有与本服务有关的网络协议、规定和程序；不得为任何非法目的而使用本平台；" +
                "不得利用本服务进行任何可能对互联网的正常运转造成不利影响的行为；不得利用本服务进行任何不利于本平台的行为。" +
                "您同意不会进行以下任何活动：</p><p> </p>" +
                "<p>（1）复制或更改本平台的全部或部分内容，或允许本平台或其中任何部分与其它任何程序合并或合入其它任何程序；</p><p> </p>" +
                "<p>（2）未经授权访问或尝试访问或损害本平台或相关系统或网络的任何部分；</p><p> </p>" +
                "<p>（3）分解、解码或逆向开发本平台或其任一部分，或基于本平台或其任一部分创造衍生作品，或企图从事适用法律禁止的类似活动；</p><p> </p>" +
                "<p>（4）分发、许可、租赁、出售、转售、转让或以其它不正当方式使用本平台；</p><p> </p>" +
                "<p>（5）未经我们事先书面许可，以任何形式将本平台全部或部分内容（包括标的物及源代码）提交或以其它方式提供给任何人；</p><p> </p>" +
                "<p>（6）冒充他人、伪称或以其它方式虚报您与某人或某实体的关系；</p><p> </p>" +
                "<p>（7）出于非法目的，以任何不法形式，或违反本条款的方式使用本平台（或其任何部分），或实施任何欺诈或其它恶意行为，包括但不限于入侵本平台（或本平台链接的网址）或任何操作系统或向其植入恶意代码，包括病毒或有害数据；</p><p> </p>" +
                "<p>（8）访问和/或使用本平台时侵犯我们或任何第三方的知识产权；</p><p> </p>" +
                "<p>（9）搜集本平台用户的信息，或使用自动化手段来访问本平台，或试图通过破译向运行本平台的服务器中传入任何内容或从中提取任何内容；</p><p> </p>" +
                "<p>（10）开发、支持或使用软件、设备、脚本或任何其它手段或进程（包括爬虫软件、浏览器插件或任何其它技术或人为作业）来获取本平台或以其它方式从本平台中拷贝用户信息及其它数据；</p><p> </p>" +
                "<p>（11）使用本平台从事任何违法商业交易或者违法行为，或者未经我们事先书面许可将本平台用于商业用途；</p><p> </p>" +
                "<p>（12）使用本平台时损害、禁用、削弱或危及本平台或其安全，或使其超负荷，干扰其他用户或任何其他方的系统，入侵或未经授权访问本平台或数据；</p><p> </p>" +
                "<p>（13）对本平台上的任何数据作商业性利用，包括但不限于在未经我们同意的情况下，以复制、传播等任何方式使用本平台展示的信息和资料；</p><p> </p>" +
                "<p>（14）其他侵犯本平台或相关方利益的行为。</p><p> </p>" +
                "<p>4.7  您承诺不得从事任何以下的违反法律法规的行为，也不得为以下违反法律法规的行为提供协助或便利：</p><p> </p>" +
                "<p>（1）发布、传送、传播、储存违反国家法律和政策、危害国家安全统一、社会稳定、公序良俗、社会公德以及侮辱、诽谤、淫秽、暴力的内容，" +
                "或者其他违反法律法规、政策或干扰平台正常运营和侵犯其他用户或第三方合法权益的信息的行为；</p><p> </p>" +
                "<p>（2）侵犯他人隐私、个人信息保护权的行为；</p><p> </p>" +
                "<p>（3）反对宪法所确定的基本原则的行为；</p><p> </p>" +
                "<p>（4）危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的行为；</p><p> </p>" +
                "<p>（5）损害国家荣誉和利益的行为；</p><p> </p>" +
                "<p>（6）煽动民族仇恨、民族歧视，破坏民族团结的行为；</p><p> </p>" +
                "<p>（7）破坏国家宗教政策，宣扬邪教和封建迷信的行为；</p><p> </p>" +
                "<p>（8）散布谣言，扰乱社会秩序，破坏社会稳定的行为；</p><p> </p>" +
                "<p>（9）散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的行为；</p><p> </p>" +
                "<p>（10）侮辱或者诽谤他人，侵害他人合法权益的行为；</p><p> </p>" +
                "<p>（11）侵害他人知识产权、商业秘密等合法权利的行为；</p><p> </p>" +
                "<p>（12）恶意虚构事实、隐瞒真相以误导、欺骗他人的行为；</p><p> </p>" +
                "<p>（13）发布、传送、传播广告信息及垃圾信息的行为；</p><p> </p>" +
                "<p>（14）其他法律法规禁止的行为。</p><p> </p>" +
                "<p>4.8  如您在使用本服务时违反本协议规定，我们有权要求您改正或直接采取一切必要的措施（包括但不限于删除您发布的内容、暂停或终止您使用本平台或本服务的权利）以减轻您的不当行为造成的影响。</p><p> </p>" +
                "<p>4.9  您同意保障和维护本平台和其他用户的合法利益，如因您违反有关法律、法规或本平台管理规定而给我们、本平台或任何其他第三人造成损失，您同意承担因此造成的损害赔偿责任。</p><p> </p>" +
                "<p>5  我们的权利和责任</p><p> </p>" +
                "<p>5.1  我们非常重视对信息安全的保护，我们会采取加密技术措施和其他必要措施保护您个人信息安全，有关个人信息的保护请参见和遵守本平台的《隐私政策》。</p><p> </p>" +
                "<p>5.2  我们将会为本服务提供必要的网络技术帮助，在现有技术上维护本平台的正常运行并努力提升和改进技术，使您的使用及交流得以顺利进行。</p><p> </p>" +
                "<p>5.3  作为本平台的技术提供方，我们有权根据技术上合理的判断以及为了符合相关法律法规的要求对您的账户行使统一的管理工作，以履行数据安全工作。" +
                "如果遭遇黑客攻击、任何未经您授权泄密或类似情形，我们有权依照专业判断采取必要的技术安全措施，但会及时通知您该情形和措施。</p><p> </p>" +
                "<p>5.4  对于您在本平台的不当行为或其他任何本平台认为应当终止服务的情况，本平台有权随时做出删除相关信息、终止服务等处理，而无需征得您的同意。</p><p> </p>" +
                "<p>5.5  本平台没有义务对您的所有活动行为进行审查，但有权对您在本平台的行为进行查阅，如存在下列情况，本平台有权根据不同情况选择保留或删除相关信息或停止对您提供服务，并追究您的相关法律责任：</p><p> </p>" +
                "<p>（1） 本平台获知您某个具体行为、具体事项可能存在重大问题；</p><p> </p>" +
                "<p>（2） 本平台以普通人员的知识水平判别，认为有关内容或行为具有违法性或不当性质的。</p><p> </p>" +
                "<p>5.6  您在本平台上如与第三方服务提供商或其他用户产生任何纠纷，我们可以根据双方意愿进行调解，但我们及本平台不对纠纷或调解结果承担法律责任。</p><p> </p>" +
                "<p>5.7  如发生下列任何一种情形，我们亦有权随时终止向您提供本协议项下的服务而无需对您或任何第三方承担任何责任，且我们有权但无义务保留您的注册数据及以前的行为记录：</p><p> </p>" +
                "<p>（1） 您违反国家有关法律法规或本平台规定，侵害他人合法权益的；</p><p> </p>" +
                "<p>（2） 您丧失使用本服务的行为能力；</p><p> </p>" +
                "<p>（3） 您提供的个人资料不真实；</p><p> </p>" +
                "<p>（4） 您违反本协议中的规定；</p><p> </p>" +
                "<p>（5） 您盗用他人账户、发布违禁信息、骗取他人财物的；</p><p> </p>" +
                "<p>（6） 您传播虚假信息、歪曲事实，经查证属实的；</p><p> </p>" +
                "<p>（7） 您违反我们发布的任何制度；</p><p> </p>" +
                "<p>（8） 我们认为其他不适宜的情形。</p><p> </p>" +
                "<p>6   特殊群体保护</p><p> </p>" +
                "<p>如果您在18周岁以下或出于其他原因不具有完全民事行为能力（以下统称“特殊群体”），您只能在父母或法定监护人（以下统称“监护人”）的监护参与下才能使用本平台和本服务。" +
                "如果没有监护人的同意，特殊群体不得创建自己的用户账户。</p><p> </p>";
        // Only the built-in text is wrapped in htmlHead and htmlEnd.
        String comboAgreementRemarks = tempAgreementHtml + htmlEnd;
        // A null or "" argument selects the wrapped built-in agreement. Any other string, for
        // example "<p>x</p>", is stored exactly as given, with no head or end added.
        mAgreementHtml = TextUtils.isEmpty(agreementHtml) ? comboAgreementRemarks : agreementHtml;
    }

    /**
     * Prefix and suffix used only around the built-in agreement text.
     */
    String htmlHead = "<html> <head></head> <body> ";
    String htmlEnd = "</html> </body> ";

    public AgreementDialog(Context activityContext) {
        super(activityContext);
    }

    @Override
    public View onCreateView() {
        // 全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // The inflated view is returned to the base dialog as its content, and every view field is
        // bound from it here. Until this runs, those fields are null.
        View inflate = View.inflate(getContext(), R.layout.dialog_clause, null);
        mBtnBack = inflate.findViewById(R.id.btn_back);
        mCancelBtnBack = inflate.findViewById(R.id.dialog_cancel_button);
        mConfirmBtnBack = inflate.findViewById(R.id.dialog_confirm_button);
        mWebViewAgreement = inflate.findViewById(R.id.wb_agreement);
        mDialogBottomViewContainer = inflate.findViewById(R.id.dialog_bottom_view);
        // JavaScript is enabled here and again in setUiBeforShow, so either place alone leaves it
        // on for the loaded page.
        mWebViewAgreement.getSettings().setJavaScriptEnabled(true);
        mWebViewAgreement.getSettings().setSupportMultipleWindows(true);
        mWebViewAgreement.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mBtnBack.setOnClickListener(v -> dismiss());
        // Cancel and confirm both close the dialog first and then call the listener. A listener
        // that opens another screen therefore runs after this dialog is gone.
        mCancelBtnBack.setOnClickListener(v -> {
            dismiss();
            if (agreementDialogListen != null) {
                agreementDialogListen.onCancel();
            }
        });
        mConfirmBtnBack.setOnClickListener(v -> {
            dismiss();
            if (agreementDialogListen != null) {
                agreementDialogListen.onAgree();
            }
        });
        return inflate;
    }

    /**
     * Runs when the dialog starts, after the content view exists, so the inherited mLlTop
     * container can be set to push the content to the bottom.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 摆在底部
        mLlTop.setGravity(Gravity.BOTTOM);
        // 全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // The status bar is made transparent and the navigation bar gets a translucent white
        // resource colour, so the full-screen layout shows behind both bars.
        BarUtils.transparentStatusBar(getWindow());
        BarUtils.setNavBarColor(getWindow(), mContext.getResources().getColor(R.color.white_transparent));
    }

    /**
     * Runs each time before the dialog is shown, so a new value from setAgreementHtml or
     * setBottomButton takes effect on the next show.
     */
    @Override
    public void setUiBeforShow() {
        mWebViewAgreement.getSettings().setJavaScriptEnabled(true);
        mWebViewAgreement.getSettings().setDefaultTextEncodingName("utf-8");
        mWebViewAgreement.setBackgroundColor(Color.TRANSPARENT);
        // Loads the string as inline HTML with no base URL, so relative links in a caller-supplied
        // agreement have no base to resolve against.
        mWebViewAgreement.loadDataWithBaseURL(null, mAgreementHtml, "text/html", "UTF-8", null);
        mWebViewAgreement.setVisibility(View.VISIBLE);
        // Applies the stored button mode here as well, because setBottomButton may have been
        // called before the container existed.
        mDialogBottomViewContainer.setVisibility(isBottomButton ? View.VISIBLE : View.GONE);
        mBtnBack.setVisibility(isBottomButton ? View.GONE : View.VISIBLE);
    }

    /**
     * All three buttons close the dialog through this method, so the listener callbacks run only
     * after it returns.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void hide() {
        super.hide();
    }

    /**
     * Returns the listener set last, or null if none was set.
     */
    public AgreementDialogListen getAgreementDialogListen() {
        return agreementDialogListen;
    }

    public void setAgreementDialogListen(AgreementDialogListen agreementDialogListen) {
        this.agreementDialogListen = agreementDialogListen;
    }

    /**
     * Callback for the two bottom buttons. It only fires when isBottomButton was true, because
     * otherwise those buttons are hidden.
     */
    public interface AgreementDialogListen {

        /**
         * 同意回调
         */
        void onAgree();

        /**
         * Called after dismissal when the bottom cancel button is tapped. Closing with the top
         * back button does not call it.
         */
        void onCancel();
    }
}
