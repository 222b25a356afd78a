/*
 * Validates a mobile number and verification code (optionally with a password), or a JiGuang login
 * token, then sends the binding request through AccountApi. The outcome goes to both the attached
 * view and an optional result listener. The submitting flag blocks a second request while one is
 * in flight; every result handler and detachView clear it. A success marks the stored account as
 * bound, saves it and posts AccountBoundEvent before reporting. Failures become a
 * BindMobileStep2Response carrying the mapped error code and message. The constructor calls
 * attachView, which caches the view's context for lifecycle binding and analytics.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.account.R;
import com.wellatro.account.api.request.JiGuangBindVerificationRequest;
import com.wellatro.account.api.request.VerifyCodeWhenBindMobileRequest;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.profile.data.CoinItem;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BindMobileController implements BindMobileContract.BindMobilePresenter {
    private BindMobileContract.BindMobileView view;
    private Context context;
    /**
     * True from the moment a request is sent until onBindSucceeded, onBindFailed, onBindRejected
     * or detachView clears it; new requests are ignored meanwhile.
     */
    private boolean submitting;
    private final String loginPosition;
    private BindMobileDialogs.Listener resultListener;

    /**
     * Shared by every validation step. The message is dropped when no view is attached, so a
     * listener set through setBindObserver never hears validation errors.
     */
    private final BindMobileDialogs.ErrorToastListener errorCallback = new BindMobileDialogs.ErrorToastListener() {
        @Override
        public void onError(String msg) {
            if (view != null) {
                view.showError(msg);
            }
        }
    };

    public BindMobileController(BindMobileContract.BindMobileView view, String loginPosition) {
        // A null or empty position falls back to the UNKNOW login position.
        this.loginPosition = TextUtils.isEmpty(loginPosition) ?
                NormalLoginPosition.UNKNOW.position
                : loginPosition;
        attachView(view);
    }

    public void attachView(BindMobileContract.BindMobileView view) {
        this.view = view;
        if (view != null) {
            // The context keeps its old value when view is null; only detachView clears it.
            context = view.getViewContext();
        }
    }

    @Override
    public void start() {
    }

    /**
     * For a caller without a view: it hears every result that the view would, onSuccess for a
     * response (code 0 or an error) and onFailure for a number bound to another account.
     */
    public void setBindObserver(BindMobileDialogs.Listener listener) {
        this.resultListener = listener;
    }

    @Override
    public void detachView() {
        this.view = null;
        this.context = null;
        // Clearing submitting lets the next attach start a new request even if the in-flight one
        // never reports back.
        this.submitting = false;
    }

    @Override
    public void bindMobileWithCode(final String mobile, final String code, String jiguangToken) {
        // Validation runs before the submitting check, so bad input shows an error even while a
        // request is pending.
        if (isCodeValid(mobile, code)) {
            return;
        }
        if (submitting) {
            return;
        }
        if (view != null) {
            view.onBindStart();
        }
        submitting = true;
        // The number is normalized before sending; the password slot passed on is null for this
        // path.
        final String normalizedMobile = ActivityLauncher.normalizeMobile(mobile);

        verifyCodeAndBind(normalizedMobile, code, null, jiguangToken);
    }

    @Override
    public void bindMobileWithPassword(final String fixedTel, final String code, @NonNull final String pass, String jiGuangToken) {
        if (isCodeValid(fixedTel, code)) {
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            errorCallback.onError(ResourceUtils.getStringById(R.string.password_is_empty));
            return;
        }
        // Length is counted in chars: a five-character password is rejected, a six-character one
        // is accepted.
        if (pass.length() < 6) {
            errorCallback.onError(ResourceUtils.getStringById(R.string.pass_length_wrong));
            return;
        }
        // A call made while submitting returns silently, after all the validation above has
        // passed.
        if (!submitting) {
            if (view != null) {
                view.onBindStart();
            }
            submitting = true;
            String mobile = fixedTel;
            mobile = ActivityLauncher.normalizeMobile(mobile);
            verifyCodeAndBind(mobile, code, pass, jiGuangToken);
        }
    }

    /**
     * Returns true after reporting the first problem found, and false only when both mobile and
     * code pass; callers stop on true. A code of "123" is rejected as too short, "1234" passes.
     */
    private boolean isCodeValid(String mobile, String code) {
        if (BindMobileDialogs.checkMobile(mobile, "", errorCallback)) {
            return true;
        }
        if (TextUtils.isEmpty(code)) {
            errorCallback.onError(ResourceUtils.getStringById(R.string.code_is_empty));
            return true;
        }
        if (code.length() < 4) {
            errorCallback.onError(ResourceUtils.getStringById(R.string.code_length_wrong));
            return true;
        }
        return false;
    }

    //极光手机号绑定校验
    @Override
    public void verifyJiGuangBinding(String loginToken, boolean secondConfirm) {
        if (submitting) {
            return;
        }
        if (view != null) {
            view.onBindStart();
        }
        submitting = true;

        // The lifecycle binding here uses the context cached by attachView, while
        // verifyCodeAndBind binds to the view itself.
        ServiceCache.create(AccountApi.class).verifyJiGuangBinding(new JiGuangBindVerificationRequest(loginToken, secondConfirm), AppBuildConfig.isProduction() ? false : true)
                .compose(RxSchedulers.bindLifecycle(context))
                .subscribe(new ResponseObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject result) {
                        onBindSucceeded(0, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        int code = ErrorCodeMapper.getErrorCode(e);
                        // Error 246 goes to the view's onBindError. Every other error goes to
                        // onBindResponse.
                        if (code == 246) {
                            onBindRejected(code, e.getMessage());
                        } else {
                            onBindFailed(code, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Shared by both code paths; password is null for the code-only bind.
     */
    private void verifyCodeAndBind(String normalizedMobile, String code, String password, String jiGuangToken) {
        ServiceCache.create(AccountApi.class).verifyCodeWhenBindMobile(new VerifyCodeWhenBindMobileRequest(normalizedMobile, code, password, jiGuangToken), AppBuildConfig.isProduction() ? false : true)
                .compose(RxSchedulers.bindLifecycle(view))
                .subscribe(bindObserver);
    }

    /**
     * One observer instance serves every verifyCodeAndBind call. Unlike the JiGuang path, every
     * error, 246 included, goes to onBindFailed and so to onBindResponse.
     */
    ResponseObserver<JSONObject> bindObserver = new ResponseObserver<JSONObject>() {
        @Override
        public void onNext(JSONObject result) {
            onBindSucceeded(0, result);
        }

        @Override
        public void onError(Throwable e) {
            int errorCode = ErrorCodeMapper.getErrorCode(e);
            onBindFailed(errorCode, e.getMessage());
        }
    };

    /**
     * Callers always pass 0 as finishAction. The account is marked bound and saved before
     * AccountBoundEvent is posted, so receivers of the event read isBindMobile as true.
     */
    private void onBindSucceeded(int finishAction, JSONObject info) {
        submitting = false;
        HipuAccount account = ModuleRegistry.get(AccountManager.class).getAccount();
        account.isBindMobile = true;
        account.save();
        // Stays EMPTY_ITEM when the server returned no body; otherwise it is built from the nested
        // "info" object.
        CoinItem coinItem = CoinItem.EMPTY_ITEM;
        if (info != null) {
            coinItem = CoinItem.fromJSON(info.optJSONObject("info"));
        }
        // Analytics is skipped once the view has detached, but the account update and the event
        // still happen.
        if (context != null) {
            AnalyticsTracker.trackEvent(context, "A_CompleteBind");
        }

        EventBus.getDefault().post(new AccountBoundEvent());

        BindMobileStep2Response response = new BindMobileStep2Response.BindResultBuilder()
                .setCoinItem(coinItem)
                .setCode(finishAction)
                .build();
        if (view != null) {
            view.onBindResponse(response);
        }
        if (resultListener != null) {
            resultListener.onSuccess(response);
        }
    }

    /**
     * Carries the mapped error code and the exception message in place of a coin item, and clears
     * submitting first.
     */
    private void onBindFailed(int errorType, String errorMsg) {
        submitting = false;
        BindMobileStep2Response result = new BindMobileStep2Response.BindResultBuilder()
                .setMessage(errorMsg)
                .setCode(errorType)
                .build();
        if (view != null) {
            view.onBindResponse(result);
        }
        if (resultListener != null) {
            resultListener.onSuccess(result);
        }
    }

    /**
     * Reached only for code 246 from the JiGuang verification; it routes to the error callbacks
     * rather than the response ones.
     */
    private void onBindRejected(int code, String errorMsg) {
        submitting = false;
        BindMobileStep2Response result = new BindMobileStep2Response.BindResultBuilder()
                .setMessage(errorMsg)
                .setCode(code)
                .build();
        if (view != null) {
            view.onBindError(result);
        }
        if (resultListener != null) {
            resultListener.onFailure(result);
        }
    }

}
