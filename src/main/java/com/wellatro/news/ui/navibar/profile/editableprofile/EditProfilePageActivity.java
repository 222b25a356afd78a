/*
 * Shows the profile editing screen and keeps its rows in step with the cached account. onCreate
 * builds the rows, fills them from GlobalDataCache, creates a ProfileEditPresenter and registers
 * with the EventBus; onDestroy removes that registration. Taps on the text rows only pass a key
 * string to the presenter's showToast. The avatar row opens a gallery, camera or cancel selector,
 * and the camera choice goes through a permission check under request code 4010. Activity results
 * go to the presenter, each ProfileUpdateEvent rebinds every row from the cache, and the remaining
 * lifecycle overrides wrap the superclass calls with tracing hooks.
 */
package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleSelectorDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContractHolder;
import unnamed.GlobalDataCache;
import unnamed.ProfileUpdateEvent;
import unnamed.ProfileEditPresenter;
import unnamed.ToastUtil2;
import unnamed.PermissionDenied;
import unnamed.PermissionGranted;

/**
 * Profile editing screen: one EditProfileLineView row per field, with the rows refilled from the
 * cached account whenever a ProfileUpdateEvent arrives on the EventBus.
 */
@NBSInstrumented
public class EditProfilePageActivity extends HipuBaseAppCompatActivity implements View.OnClickListener, ContractHolder.ProgressView {
    /**
     * Tracing handle declared for the instrumentation agent; no method in this class reads or
     * writes it.
     */
    public NBSTraceUnit _nbs_trace;
    /**
     * Avatar row; bindAccountInfo fills it through bindAvatar rather than with a string, unlike
     * the other five rows.
     */
    private EditProfileLineView editProfileView;
    private EditProfileLineView nicknameView;
    private EditProfileLineView genderView;
    private EditProfileLineView birthdayView;
    private EditProfileLineView cityView;
    private EditProfileLineView introductionView;
    /**
     * Created in onCreate after the rows are bound, so onClick and showAvatarPicker rely on
     * onCreate having finished.
     */
    private ContractHolder.Presenter presenter;
    private View progressLayout;

    /**
     * Page id that onCreate passes to the ProfileEditPresenter constructor.
     */
    @Override
    public int getPageEnumId() {
        return 35;
    }

    /**
     * Starts this screen from any Context. If the Activity is already finishing, nothing is
     * started and the launch is dropped without notice; a non-Activity context starts the screen
     * directly.
     */
    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, EditProfilePageActivity.class);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate and exits at the end, so the whole setup falls
        // inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_layout);
        setToolbarTitle(getString(R.string.edit_profile_toolbar_name));
        // initWidgets must come before bindAccountInfo, because binding writes to the row fields
        // that initWidgets assigns.
        initWidgets();
        bindAccountInfo();
        presenter = new ProfileEditPresenter(this, getPageEnumId());
        presenter.setView(this);
        // Registered after the rows exist, so a delivered ProfileUpdateEvent finds views it can
        // rebind.
        EventBus.getDefault().register(this);
        NBSTraceEngine.exitMethod();
    }

    /**
     * Root layout, looked up in initWidgets; no other method here uses it.
     */
    LinearLayout rootContainer;

    public void initWidgets() {
        rootContainer = findViewById(R.id.rootContainer);
        editProfileView = (EditProfileLineView) findViewById(R.id.edit_profile);
        nicknameView = (EditProfileLineView) findViewById(R.id.edit_nickname);
        genderView = (EditProfileLineView) findViewById(R.id.edit_gender);
        birthdayView = (EditProfileLineView) findViewById(R.id.edit_birthday);
        cityView = (EditProfileLineView) findViewById(R.id.edit_city);
        introductionView = (EditProfileLineView) findViewById(R.id.edit_introductiom);
        progressLayout = findViewById(R.id.progressBar_layout);
        // Hides the progress layout at start; it has to follow the progressLayout lookup, because
        // showProgress dereferences that field.
        showProgress(false);

        // setTitle returns the row, so the setters chain. The avatar and gender rows hide their
        // arrow, and every row sends taps to onClick.
        editProfileView.setTitle(R.string.edit_profile_image)
                .setShowArrow(false)
                .setOnClickListener(this);
        nicknameView.setTitle(R.string.edit_profile_nickname)
                .setOnClickListener(this);
        genderView.setTitle(R.string.edit_profile_gender)
                .setShowArrow(false)
                .setOnClickListener(this);
        birthdayView.setTitle(R.string.edit_profile_birthday)
                .setOnClickListener(this);
        cityView.setTitle(R.string.edit_profile_city)
                .setOnClickListener(this);
        introductionView.setTitle(R.string.edit_profile_introduction)
                .setOnClickListener(this);
    }

    /**
     * Reads the account from the global cache on each call, so a rebind after an update shows the
     * cached values; the cache is expected to hold an account, since its fields are read without a
     * null check.
     */
    private void bindAccountInfo() {
        HipuAccount account = GlobalDataCache.getInstance().getAccount();
        editProfileView.bindAvatar();
        nicknameView.setValue(account.nickname);
        genderView.setValue(account.gender);
        birthdayView.setValue(account.birthday);
        cityView.setValue(account.location);
        introductionView.setValue(account.introduction);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dispatches on the tapped row's view id; an id not listed takes no action, and the exit
        // hook still runs.
        switch (v.getId()) {
            case R.id.edit_profile:
                showAvatarPicker();
                break;
            case R.id.edit_nickname:
                presenter.showToast("EditNickname");
                break;
            case R.id.edit_gender:
                presenter.showToast("EditGender");
                break;
            case R.id.edit_birthday:
                presenter.showToast("EditBirthDay");
                break;
            case R.id.edit_city:
                presenter.showToast("EditCity");
                break;
            case R.id.edit_introductiom:
                presenter.showToast("EditIntroduction");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Opens a three-item selector. The chosen item is matched by comparing its text with the same
     * string resources used to build the list, so both places must use the same strings.
     */
    private void showAvatarPicker() {
        presenter.showError("editHeadportrait");
        SimpleSelectorDialog.Builder selectorBuilder = new SimpleSelectorDialog.Builder();
        selectorBuilder.setItems(getString(R.string.device_gallery), getString(R.string.device_camera), getString(R.string.cancel));
        selectorBuilder.setOnItemSelectedListener(new SimpleSelectorDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Dialog dialog, String itemText) {
                // A null item text leaves the dialog open; choosing cancel matches neither branch
                // but still dismisses it.
                if (itemText != null) {
                    if (itemText.equals(getString(R.string.device_gallery))) {
                        presenter.showToast("PicEditProfileImg");
                    } else if (itemText.equals(getString(R.string.device_camera))) {
                        requestCameraPermission();
                    }
                    dialog.dismiss();
                }
            }
        });
        selectorBuilder.create(this).show();
    }

    /**
     * Called when the camera permission requested under code 4010 is granted; this code must match
     * the one passed in requestCameraPermission.
     */
    @PermissionGranted(requestCode = 4010)
    public void onRequestPermissionSuccess() {
        presenter.showToast("CameraEditProfileImg");
    }

    /**
     * Shows the inherited permissionDeniedDialog when the camera request under code 4010 is
     * denied.
     */
    @PermissionDenied(requestCode = 4010)
    public void onRequestPermissionFailed() {
        permissionDeniedDialog.show();
    }

    private void requestCameraPermission() {
        checkPermission(4010, Manifest.permission.CAMERA, R.string.request_camera_msg, cameraPermissionCallback);
    }

    /**
     * Covers the two outcomes of the permission flow that come through this callback, a permanent
     * refusal and a request for rationale, each shown as a toast.
     */
    private final BaseActivity.PermissionCallback cameraPermissionCallback = new BaseActivity.PermissionCallback() {
        @Override
        public void onNeverAskAgain() {
            ToastUtil2.showToast(R.string.user_need_turn_on_camera_permission, false);
        }

        @Override
        public void onShowRationale() {
            ToastUtil2.showToast(R.string.request_camera_msg, false);
        }
    };

    @Override
    protected void onBack(View v) {
        // After the superclass back handler runs, finish closes this screen.
        super.onBack(v);
        finish();
    }

    @Override
    public void setPresenter(ContractHolder.Presenter presenter) {

    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void showProgress(boolean active) {
        // Uses GONE rather than INVISIBLE, so the hidden layout takes no space in the screen.
        progressLayout.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a ProfileEditPresenter receives the result; the instanceof test is also false while
        // presenter is still null.
        if (presenter instanceof ProfileEditPresenter) {
            ((ProfileEditPresenter) presenter).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Delivered on the main thread because it rebinds views. Event types other than
     * ProfileUpdateEvent are ignored, and the tip needs both the flag and a resource id above 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ProfileUpdateEvent) {
            bindAccountInfo();
            if (((ProfileUpdateEvent) event).shouldShowTip() && ((ProfileUpdateEvent) event).getTipResId() > 0) {
                ToastUtil2.showTip(((ProfileUpdateEvent) event).getTipResId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed activity and from
        // keeping a reference to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * These lifecycle overrides only add tracing hooks around the superclass calls; restart and
     * resume mark a begin before super, and restart also marks an end after it.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
