/*
 * Shows a modal loading dialog from the common_progress_view layout, with an optional prompt, a
 * progress bar and a cancel button. Each constructor inflates and binds the views, then calls
 * init, which sets the prompt's visibility, cancelability, back-key handling and the cancel click.
 * show(long) defers showing through a handler that holds the dialog weakly, and dismiss removes
 * any pending delayed show, so a dialog dismissed before its delay ends does not appear
 * afterwards. A cancel callback can only be attached through showCancelBtn while the dialog is
 * already showing.
 */
package com.tortezo.qykf.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortezo.qykf.R;

import io.reactivex.functions.BiConsumer;

import java.lang.ref.WeakReference;

public class PaiProgressDialog extends Dialog {

    private TextView mLoadingTextView;
    private ProgressBar mProgressBar;
    private Context mContext;
    private View mContentView;
    private TextView mTvCancel;
    private BiConsumer<String, Boolean> cancelConsumer;
    /**
     * Created lazily by the first show call with a positive delay; every delayed show uses message
     * code 0, which dismiss clears.
     */
    private ProgressDelayHandler delayHandler;

    private static class ProgressDelayHandler extends Handler {

        /**
         * Weak, so a queued delayed message does not keep the dialog or its context reachable.
         */
        private final WeakReference<PaiProgressDialog> weakReference;


        ProgressDelayHandler(PaiProgressDialog dialog) {
            weakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PaiProgressDialog dialog = weakReference.get();
            if (dialog != null) {
                // Skips showing when the owning activity is already finishing, so no window is
                // attached to an activity that is going away.
                if (dialog.mContext != null
                        && dialog.mContext instanceof Activity
                        && ((Activity) dialog.mContext).isFinishing()) {
                    return;
                }
                dialog.show();
            }
        }
    }

    /**
     * Only the four-argument constructor sets this; the others leave it false and leave the cancel
     * button's visibility as the layout defines it.
     */
    private boolean mShowCancel;

    /**
     * use default text
     *
     * @param context
     */
    public PaiProgressDialog(Context context) {
        // An empty prompt makes init hide the text view.
        this(context, "", true);
    }

    public PaiProgressDialog(Context context, CharSequence text) {
        this(context, text, true);
    }

    public PaiProgressDialog(Context context, CharSequence text, boolean cancelable) {
        super(context, R.style.ProgressDialog);
        mContext = context;
        LayoutInflater layoutInflater = getLayoutInflater();
        mContentView = layoutInflater.inflate(R.layout.common_progress_view, null, false);
        setContentView(mContentView);

        mLoadingTextView = findViewById(android.R.id.text1);
        mProgressBar = findViewById(android.R.id.progress);
        mTvCancel = findViewById(R.id.id_cancel);
        init(text, cancelable);
    }

    public PaiProgressDialog(Context context, CharSequence text, boolean cancelable, boolean showCancel) {
        super(context, R.style.ProgressDialog);
        mContext = context;
        mShowCancel = showCancel;
        LayoutInflater layoutInflater = getLayoutInflater();
        mContentView = layoutInflater.inflate(R.layout.common_progress_view, null, false);
        setContentView(mContentView);

        mLoadingTextView = findViewById(android.R.id.text1);
        mProgressBar = findViewById(android.R.id.progress);
        mTvCancel = findViewById(R.id.id_cancel);
        // Applied before init, so the button's visibility is settled before its click listener is
        // attached.
        mTvCancel.setVisibility(mShowCancel?View.VISIBLE : View.GONE);
        init(text, cancelable);
    }

    protected void init(CharSequence text, boolean cancelable) {
        mLoadingTextView.setText(text);
        if (TextUtils.isEmpty(text)) {
            mLoadingTextView.setVisibility(View.GONE);
        } else {
            mLoadingTextView.setVisibility(View.VISIBLE);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        // Only the ACTION_DOWN of the back key on a cancelable dialog dismisses it, and returning
        // true consumes the event; every other key returns false and gets the default Dialog
        // handling.
        setOnKeyListener((dialog, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_BACK
                    && cancelable
            ) {
                dismiss();
                return true;
            }
            return false;
        });
        // The consumer gets ("", true) and the dialog is then dismissed in every case; an
        // exception from the consumer is printed and does not stop the dismissal.
        mTvCancel.setOnClickListener(v -> {
            if (null != cancelConsumer) {
                try {
                    cancelConsumer.accept("",true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            PaiProgressDialog.this.dismiss();
        });
    }

    /**
     * 显示取消按钮
     *
     * @param show
     */
    public void showCancelBtn(boolean show,BiConsumer<String, Boolean> consumer) {
        // Has no effect unless the dialog is showing, so calling it before show neither stores the
        // consumer nor changes the button.
        if(isShowing()){
            cancelConsumer = consumer;
            mTvCancel.setVisibility(show ? View.VISIBLE :View.GONE);
        }
    }

    /**
     * set background of content view
     *
     * @param resId
     */
    public void setBackground(int resId) {
        // Ignores 0 and negative ids, so the layout's background stays.
        if (resId > 0) {
            mContentView.setBackgroundResource(resId);
        }
    }

    /**
     * set  icon of ProgressBar
     *
     * @param resId
     */
    public void setIcon(Drawable resId) {
        if (resId != null)
            mProgressBar.setIndeterminateDrawable(resId);
    }

    public PaiProgressDialog updatePrompt(int resId) {
        if (mLoadingTextView != null) {
            // A resId of 0 keeps the previous text and only hides the view.
            if (resId != 0) {
                mLoadingTextView.setText(resId);
            }
            mLoadingTextView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public PaiProgressDialog updatePrompt(CharSequence text) {
        if (mLoadingTextView != null) {
            mLoadingTextView.setText(text);
            mLoadingTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    /**
     * A delay of 0 or less shows at once; otherwise each call queues one more delayed message, and
     * each of them calls show when it arrives.
     */
    public void show(long delay) {
        if (delay <= 0) {
            show();
            return;
        }
        if (delayHandler == null) {
            delayHandler = new ProgressDelayHandler(this);
        }
        delayHandler.sendEmptyMessageDelayed(0, delay);
    }

    @Override
    public void dismiss() {
        if (delayHandler != null) {
            // Cancels queued delayed shows; for example, show(500) followed by dismiss after 200
            // ms means the dialog never appears.
            delayHandler.removeMessages(0);
        }
        super.dismiss();
    }
}
