package com.wellatro.news.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellatro.commoncomponent.SwipeBackLayout;
import com.wellatro.news.R;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.OnBackPressListener;

/**
 * Base of the app's screens.
 * <p>
 * setContentView puts the layout in a content container (R.id.container) under an optional toolbar
 * (getToolbarLayoutId, while isToolbarEnabled), inside a layout that closes the screen when dragged
 * to the right (while isSwipeBackEnabled and not turned off with setSwipeBackEnable). With
 * implementTranslucentBarBaseOnBaseActivity the status bar is see-through and the screen keeps its
 * content below it.
 * <p>
 * checkPermission asks for runtime permissions; the outcome reaches the subclass's methods marked
 * with the PermissionGranted or PermissionDenied annotation for the same request code.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Hears about a permission the user refuses in checkPermission.
     */
    public interface PermissionCallback {
        /**
         * The user refused the permission for good: the system no longer shows its dialog.
         */
        void onNeverAskAgain();

        /**
         * The user refused the permission before; the rationale is shown and the permission asked
         * again.
         */
        void onShowRationale();
    }

    private final List<OnBackPressListener> backPressListeners = new ArrayList<>();
    private SwipeBackLayout swipeBackLayout;
    private ViewGroup rootContainer;
    private FrameLayout toolbarContainer;
    private FrameLayout contentContainer;
    private PermissionCallback pendingPermissionCallback;

    /**
     * Shown when the user refuses a permission; it offers the app's settings page.
     */
    protected AlertDialog permissionDeniedDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (implementTranslucentBarBaseOnBaseActivity() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(0);
        }
        permissionDeniedDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.permission_denied_message)
                .setNegativeButton(R.string.permission_denied_cancel, null)
                .setPositiveButton(R.string.permission_denied_settings, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                })
                .create();
    }

    /**
     * Whether the status bar is see-through, with the screen's content kept below it.
     */
    protected boolean implementTranslucentBarBaseOnBaseActivity() {
        return true;
    }

    /**
     * Whether setContentView puts the toolbar of getToolbarLayoutId above the content.
     */
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Whether the screen closes when dragged to the right.
     */
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @LayoutRes
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_common_layout;
    }

    /**
     * Whether setContentView keeps the content below the status bar; only read while the status
     * bar is see-through.
     */
    protected boolean needsStatusBarPadding() {
        return true;
    }

    /**
     * Called once the toolbar layout is in place, before the content is added.
     */
    protected void onToolbarCreated(View toolbar) {
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ViewGroup container = buildContainers();
        LayoutInflater.from(this).inflate(layoutResID, container, true);
    }

    @Override
    public void setContentView(View view) {
        buildContainers().addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        buildContainers().addView(view, params);
    }

    /**
     * Sets up the root, the toolbar and the content container and returns the empty container.
     */
    private ViewGroup buildContainers() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (implementTranslucentBarBaseOnBaseActivity() && needsStatusBarPadding()) {
            root.setFitsSystemWindows(true);
        }
        rootContainer = root;
        if (isToolbarEnabled() && getToolbarLayoutId() != 0) {
            toolbarContainer = new FrameLayout(this);
            View toolbar = LayoutInflater.from(this).inflate(getToolbarLayoutId(), toolbarContainer, false);
            toolbarContainer.addView(toolbar);
            root.addView(toolbarContainer, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            onToolbarCreated(toolbar);
        } else {
            toolbarContainer = null;
        }
        contentContainer = new FrameLayout(this);
        contentContainer.setId(R.id.container);
        root.addView(contentContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (isSwipeBackEnabled()) {
            swipeBackLayout = new SwipeBackLayout(this);
            swipeBackLayout.addView(root, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            super.setContentView(swipeBackLayout);
        } else {
            swipeBackLayout = null;
            super.setContentView(root);
        }
        return contentContainer;
    }

    /**
     * Turns swipe back on or off for now, for instance while an inner page handles horizontal
     * drags. Has no effect on a screen whose isSwipeBackEnabled is false.
     */
    public void setSwipeBackEnable(boolean enable) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setSwipeEnabled(enable);
        }
    }

    /**
     * @return the container that holds the screen's own layout, null before setContentView
     */
    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    /**
     * @return the layout that holds the toolbar and the content container
     */
    public ViewGroup getRootContainer() {
        return rootContainer;
    }

    /**
     * @return the container of the toolbar, null when the screen has none
     */
    public ViewGroup getBaseToolbarContainer() {
        return toolbarContainer;
    }

    /**
     * The listeners hear back presses first, the last added first; one that returns true consumes
     * the press.
     */
    public void addOnBackPressListener(OnBackPressListener listener) {
        if (!backPressListeners.contains(listener)) {
            backPressListeners.add(listener);
        }
    }

    public void removeOnBackPressListener(OnBackPressListener listener) {
        backPressListeners.remove(listener);
    }

    @Override
    public void onBackPressed() {
        for (int i = backPressListeners.size() - 1; i >= 0; i--) {
            if (backPressListeners.get(i).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Asks for the permissions the app does not hold yet. When all are held the PermissionGranted
     * method for requestCode runs at once.
     */
    public void checkPermission(int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            invokePermissionMethod("PermissionGranted", requestCode);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * Like checkPermission(int, String...) for one permission. When the user refused it before,
     * callback hears onShowRationale and rationaleRes is shown before asking again; when the user
     * refuses it for good, callback hears onNeverAskAgain.
     */
    public void checkPermission(int requestCode, String permission, @StringRes int rationaleRes,
                                PermissionCallback callback) {
        pendingPermissionCallback = callback;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            invokePermissionMethod("PermissionGranted", requestCode);
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            if (callback != null) {
                callback.onShowRationale();
            }
            new AlertDialog.Builder(this)
                    .setMessage(rationaleRes)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                if (pendingPermissionCallback != null
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    pendingPermissionCallback.onNeverAskAgain();
                }
            }
        }
        pendingPermissionCallback = null;
        invokePermissionMethod(granted ? "PermissionGranted" : "PermissionDenied", requestCode);
    }

    /**
     * Runs the no-argument methods of this screen that carry the annotation named annotationName
     * with requestCode as its value.
     */
    @SuppressLint("NewApi")
    private void invokePermissionMethod(String annotationName, int requestCode) {
        for (Method method : getClass().getMethods()) {
            for (Annotation annotation : method.getAnnotations()) {
                if (annotationName.equals(annotation.annotationType().getSimpleName())
                        && requestCode == annotationCode(annotation) && method.getParameterTypes().length == 0) {
                    try {
                        method.invoke(this);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /**
     * @return the int element of a permission annotation, whatever its name, or -1
     */
    private static int annotationCode(Annotation annotation) {
        for (Method element : annotation.annotationType().getDeclaredMethods()) {
            if (element.getReturnType() == int.class && element.getParameterTypes().length == 0) {
                try {
                    return (Integer) element.invoke(annotation);
                } catch (ReflectiveOperationException e) {
                    return -1;
                }
            }
        }
        return -1;
    }
}
