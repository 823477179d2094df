/*
 * Builds and shows the app's dialogs, always in the same sequence. Each factory constructs the
 * dialog with the context, passes in content and a listener, calls onCreateView and then
 * setUiBeforShow, and turns off both back-press and outside-touch cancelling. It then calls show
 * and returns the dialog so the caller keeps a handle to dismiss or adjust it. Content and
 * listener are set before onCreateView, so any change to the call order should keep them ahead of
 * view creation.
 */
package com.tortezo.qykf.util;

import android.content.Context;
import android.text.TextUtils;

import com.tortezo.qykf.ui.widget.AccountCancellationDialog;
import com.tortezo.qykf.ui.widget.AgreementDialog;
import com.tortezo.qykf.ui.widget.CommonDoubleButtonDialog;
import com.tortezo.qykf.ui.widget.ConfirmDialog;

public class ZDialogUtils {

    public static AgreementDialog alertAgreementDialog( Context mContext , String agreementHtml ){
      // Defaults the bottom-button flag to false.
      return   alertAgreementDialog(mContext,agreementHtml,false);
    }

    public static AgreementDialog alertAgreementDialog( Context mContext , String agreementHtml , boolean b ){
        final AgreementDialog agreementDialog = new AgreementDialog(mContext);
        agreementDialog.setAgreementHtml(agreementHtml);
        // b goes straight to setBottomButton, before the view is created.
        agreementDialog.setBottomButton(b);
        agreementDialog.onCreateView();
        agreementDialog.setUiBeforShow();
        agreementDialog.setCanceledOnTouchOutside(false);
        agreementDialog.setCancelable(false);
        agreementDialog.show();
        return agreementDialog;
    }


    public static AccountCancellationDialog alertAccountCancellationDialog(Context mContext , AccountCancellationDialog.AgreementDialogListen agreementDialogListen ){
        final AccountCancellationDialog accountCancellationDialog = new AccountCancellationDialog(mContext);
        accountCancellationDialog.setAgreementDialogListen(agreementDialogListen);
        accountCancellationDialog.onCreateView();
        accountCancellationDialog.setUiBeforShow();
        accountCancellationDialog.setCanceledOnTouchOutside(false);
        accountCancellationDialog.setCancelable(false);
        accountCancellationDialog.show();
        return accountCancellationDialog;
    }


    public static CommonDoubleButtonDialog commonDoubleButtonDialog(Context mContext , CommonDoubleButtonDialog.AgreementDialogListen agreementDialogListen ){
       // Passes null content, which the overload below does not apply, so the dialog keeps its own
       // text.
       return  commonDoubleButtonDialog(   mContext ,  null,  agreementDialogListen );
    }

    public static CommonDoubleButtonDialog commonDoubleButtonDialog(Context mContext ,  String content ,  CommonDoubleButtonDialog.AgreementDialogListen agreementDialogListen ){
        final CommonDoubleButtonDialog doubleButtonDialog = new CommonDoubleButtonDialog(mContext);
        doubleButtonDialog.setAgreementDialogListen(agreementDialogListen);
        // Null or empty content is skipped rather than set, so the dialog keeps whatever text it
        // has by default.
        if (!TextUtils.isEmpty(content)){
            doubleButtonDialog.setTextContent(content);
        }
        doubleButtonDialog.onCreateView();
        doubleButtonDialog.setUiBeforShow();
        doubleButtonDialog.setCanceledOnTouchOutside(false);
        doubleButtonDialog.setCancelable(false);
        doubleButtonDialog.show();
        return doubleButtonDialog;
    }

    public static ConfirmDialog confirmDialogDialog(Context mContext , ConfirmDialog.DialogListen dialogListen ){
        // Passes null content, which the overload below skips.
        return confirmDialogDialog( mContext, null , dialogListen);
    }

    public static ConfirmDialog confirmDialogDialog(Context mContext ,  String content , ConfirmDialog.DialogListen dialogListen ){
        final ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
        // Same empty-content rule as commonDoubleButtonDialog; here the content is set before the
        // listener, and both are set before onCreateView.
        if (!TextUtils.isEmpty(content)){
            confirmDialog.setTextContent(content);
        }
        confirmDialog.setDialogListen(dialogListen);
        confirmDialog.onCreateView();
        confirmDialog.setUiBeforShow();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        return confirmDialog;
    }


}
