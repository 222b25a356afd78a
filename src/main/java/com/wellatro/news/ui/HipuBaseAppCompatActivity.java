package com.wellatro.news.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.StyleRes;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityResultHost;
import unnamed.ActivityResultReceiver;
import unnamed.PageReportElement;
import unnamed.INightModeListener;
import unnamed.NightModeManager;
import unnamed.PageEnumProvider;
import unnamed.SkinResources;
import unnamed.ThemeableView;

/**
 * Base of most of the app's screens, on top of BaseActivity.
 * <p>
 * It applies the skin's day or night theme (getThemeId) and follows night mode changes while
 * isNightModeSupported: the theme is set again and every ThemeableView of the window restyles
 * itself. It wires the default toolbar (back button to onBack, R.id.title_view for
 * setToolbarTitle, R.id.right_button for the right button), colors the status bar, keeps the
 * tasks a screen starts so they are cancelled with it, and holds the page data the content pages
 * and the reports read (group ids, source type, stay element, page start time).
 */
public class HipuBaseAppCompatActivity extends BaseActivity implements PageEnumProvider, INightModeListener,
        ActivityResultHost {

    public String currentGroupId;
    public String currentGroupFromId;
    public int mSourceType;
    /**
     * The stay report of the page; content pages fill and update it.
     */
    public PageReportElement stayElement;
    /**
     * When the page started, in ms; 0 until a page sets it or applyDefaultConfig runs.
     */
    public long pageStartTime;
    /**
     * True until the screen has read its launch intent.
     */
    protected boolean mLaunchFlag = true;
    /**
     * Between onResume and onPause.
     */
    public boolean isActive;
    /**
     * Between onStart and onStop.
     */
    protected boolean isForeground;
    /**
     * Default of needsStatusBarPadding; set it before setContentView.
     */
    protected boolean mFitSystemWindows = true;
    /**
     * Set to false before super.onCreate to skip the theme and status bar setup.
     */
    protected boolean applyBaseDecor = true;
    /**
     * Set to false before super.onCreate to skip following night mode changes.
     */
    protected boolean applyBaseExtras = true;
    protected View decorView;
    /**
     * The layout that holds the toolbar and the content, set by setContentView.
     */
    protected View rootView;

    /**
     * Hears the outcome of a permission request made for the page's content.
     */
    public interface PermissionResultCallback {
        void onPermissionResult(boolean granted);
    }

    /**
     * Told the outcome of the page's permission request; null when nothing waits for it.
     */
    public PermissionResultCallback permissionCallback;

    private final List<BaseTask> tasks = new ArrayList<>();
    private ActivityResultReceiver resultReceiver;
    private boolean nightMode;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarRightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        nightMode = NightModeManager.getInstance().isNightMode();
        if (applyBaseDecor) {
            setTheme(getThemeId(nightMode && isNightModeSupported()));
        }
        super.onCreate(savedInstanceState);
        decorView = getWindow().getDecorView();
        if (applyBaseDecor) {
            refreshStatusBar(nightMode);
        }
        if (applyBaseExtras && isNightModeSupported()) {
            NightModeObservable.getInstance().addObserver(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isForeground = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // A change made while another screen was in front is caught up with here.
        boolean night = NightModeManager.getInstance().isNightMode();
        if (applyBaseExtras && night != nightMode && isNightModeSupported()) {
            onNightModeChanged(night);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        NightModeObservable.getInstance().removeObserver(this);
        for (BaseTask task : new ArrayList<>(tasks)) {
            task.cancel();
        }
        tasks.clear();
        super.onDestroy();
    }

    @Override
    public void setReceiver(ActivityResultReceiver receiver) {
        resultReceiver = receiver;
    }

    /**
     * The receiver set with setReceiver hears the result first; a result it handles goes no
     * further.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultReceiver receiver = resultReceiver;
        if (receiver != null && receiver.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @return the page id the reports of this screen carry; 0 for screens without one
     */
    @Override
    public int getPageEnumId() {
        return 0;
    }

    @Override
    public int getPageEnumIdIncludeFragment() {
        return getPageEnumId();
    }

    /**
     * Whether the screen shows an article.
     */
    protected boolean isArticlePage() {
        return false;
    }

    /**
     * The request type of the screen's content; 0 by default.
     */
    protected int getRequestType() {
        return 0;
    }

    /**
     * Whether the screen lets the user comment.
     */
    protected boolean isCommentEnabled() {
        return false;
    }

    /**
     * The theme of the screen: by default the skin's activity style for day or night.
     */
    @StyleRes
    protected int getThemeId(boolean isNight) {
        return SkinResources.getInstance().getStyle(isNight);
    }

    /**
     * Whether the screen takes the night theme and follows night mode changes.
     */
    protected boolean isNightModeSupported() {
        return true;
    }

    /**
     * Whether the base wires the toolbar: back button, title and right button.
     */
    protected boolean useDefaultToolbar() {
        return true;
    }

    /**
     * Whether the base colors the status bar (getStatusBarColor) and its icons (isLightStatusBar).
     */
    protected boolean useDefaultStatusBar() {
        return true;
    }

    /**
     * Whether the status bar shows dark icons, for a light background.
     */
    protected boolean isLightStatusBar() {
        return false;
    }

    /**
     * Whether the status bar is transparent rather than colored with getStatusBarColor.
     */
    protected boolean isStatusBarTransparent() {
        return false;
    }

    /**
     * Whether the content is laid out under the status bar; only read while the status bar is
     * see-through.
     */
    protected boolean isTranslucentBarEnabled() {
        return true;
    }

    /**
     * Whether the toolbar casts a shadow on the content.
     */
    protected boolean isToolbarShadowEnabled() {
        return true;
    }

    /**
     * The status bar color, for dark or light icons.
     */
    @ColorInt
    protected int getStatusBarColor(boolean isUseLightStatusStyle) {
        TypedValue value = new TypedValue();
        if (getTheme().resolveAttribute(R.attr.colorPrimaryDark, value, true)) {
            return value.data;
        }
        return 0;
    }

    /**
     * Colors the status bar and its icons for the day or night theme.
     */
    protected void refreshStatusBar(boolean isNightMode) {
        if (!useDefaultStatusBar() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        boolean lightIcons = isLightStatusBar() && !isNightMode;
        if (!isStatusBarTransparent()) {
            getWindow().setStatusBarColor(getStatusBarColor(lightIcons));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = lightIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (!isTranslucentBarEnabled()) {
                flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * Night mode changed: the theme is set again, the window's ThemeableViews restyle themselves
     * and the status bar is colored again.
     */
    @Override
    public void onNightModeChanged(boolean isNightMode) {
        if (!isNightModeSupported()) {
            return;
        }
        nightMode = isNightMode;
        setTheme(getThemeId(isNightMode));
        applyTheme(getWindow().getDecorView(), getTheme());
        refreshStatusBar(isNightMode);
    }

    private static void applyTheme(View view, Resources.Theme theme) {
        if (view instanceof ThemeableView) {
            ((ThemeableView) view).setTheme(theme);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i), theme);
            }
        }
    }

    @Override
    protected void onToolbarCreated(View toolbarView) {
        toolbar = toolbarView.findViewById(R.id.toolbar);
        toolbarTitle = toolbarView.findViewById(R.id.title_view);
        toolbarRightButton = toolbarView.findViewById(R.id.right_button);
        if (!useDefaultToolbar()) {
            return;
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(this::onBack);
            if (!isToolbarShadowEnabled()) {
                toolbar.setElevation(0);
            }
        }
        View backButton = toolbarView.findViewById(R.id.btnBack);
        if (backButton != null) {
            backButton.setOnClickListener(this::onBack);
        }
        if (toolbarRightButton != null) {
            toolbarRightButton.setOnClickListener(this::onToolbarRightButtonClicked);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        rootView = getRootContainer();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        rootView = getRootContainer();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        rootView = getRootContainer();
    }

    /**
     * The toolbar's back button: hides the keyboard and goes back.
     */
    protected void onBack(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        onBackPressed();
    }

    /**
     * The toolbar's right button was clicked.
     */
    protected void onToolbarRightButtonClicked(View v) {
    }

    public void setToolbarTitle(String title) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    public void setToolbarTitleColor(@ColorInt int color) {
        if (toolbarTitle != null) {
            toolbarTitle.setTextColor(color);
        }
    }

    /**
     * @param size the title size in pixels
     */
    public void setToolbarTitleTextSize(int size) {
        if (toolbarTitle != null) {
            toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setToolbarBackIcon(Drawable icon) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(icon);
        }
    }

    /**
     * The toolbar's background colour.
     */
    public void setBackgroundColor(@ColorInt int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    public void setToolbarRightButtonText(String text) {
        if (toolbarRightButton != null) {
            toolbarRightButton.setText(text);
            toolbarRightButton.setVisibility(View.VISIBLE);
        }
    }

    public void enableToolbarRightButton() {
        if (toolbarRightButton != null) {
            toolbarRightButton.setEnabled(true);
        }
    }

    public void disableToolbarRightButton() {
        if (toolbarRightButton != null) {
            toolbarRightButton.setEnabled(false);
        }
    }

    /**
     * Lets the content run under the status bar (true) or keeps it below (false).
     */
    public void setImmersiveEnabled(boolean enabled) {
        if (rootView != null) {
            rootView.setFitsSystemWindows(!enabled);
            rootView.requestApplyInsets();
        }
    }

    /**
     * Starts the page timer (pageStartTime) of a page opened before the user agreed to tracking.
     */
    protected void applyDefaultConfig() {
        pageStartTime = System.currentTimeMillis();
    }

    /**
     * @return the name the page's statistics carry
     */
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Reads the source type the screen was launched with ("source_type").
     */
    protected void parseExtraIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mSourceType = intent.getIntExtra("source_type", mSourceType);
        }
    }

    /**
     * @return true when a push opened the screen
     */
    public boolean isPush() {
        Intent intent = getIntent();
        return intent != null && (intent.getBooleanExtra("from_push", false) || intent.hasExtra("push_meta"));
    }

    /**
     * @return true when a link (an intent with a URI) opened the screen
     */
    public boolean isDeepLink() {
        Intent intent = getIntent();
        return intent != null && intent.getData() != null;
    }

    /**
     * Keeps task so that it is cancelled when the screen is destroyed.
     */
    public void addTaskToList(BaseTask task) {
        if (task != null && !tasks.contains(task)) {
            tasks.add(task);
        }
    }

    public void removeTaskFromList(BaseTask task) {
        tasks.remove(task);
    }
}
