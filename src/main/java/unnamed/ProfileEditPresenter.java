/*
 * Turns profile-editing actions from a view into screen launches and user-action reports, and
 * drives an avatar change through to upload. showToast dispatches an action id: the text and
 * picker actions start an editing activity and report the action through showError, while the
 * image actions start a gallery pick or camera capture for result. The host must forward results
 * into onActivityResult. That method chains a pick or capture into the crop screen, posts the move
 * of the cropped file, then uploads it while toggling the view's progress indicator. A city picked
 * on the location screen is written into the cached account there.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditBirthDayActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditGenderActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditLocationActivity;
import com.wellatro.news.ui.settings.IntroductionEditActivity;
import com.wellatro.news.ui.settings.NicknameEditActivity;
import com.wellatro.news.ui.settings.city.presentation.CityPresenter;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ProfileEditPresenter implements ContractHolder.Presenter {
    private final Activity activity;
    private final int pageId;
    /**
     * Set through setView. It must be assigned before an avatar upload starts, because the upload
     * callbacks call it without a null check.
     */
    private ContractHolder.ProgressView view;

    /**
     * pageId is attached to every action report sent by showError.
     */
    public ProfileEditPresenter(Activity activity, int pageId) {
        this.activity = activity;
        this.pageId = pageId;
    }

    @Override
    public void start() {

    }

    @Override
    public void setView(ContractHolder.ProgressView view) {
        this.view = view;
    }

    @Override
    public void showToast(String actionId) {
        // Unknown ids fall through to the default and do nothing; the two image actions are the
        // only handled ones that send no report.
        switch (actionId) {
            case "EditNickname":
                onEditNickname();
                break;
            case "EditIntroduction":
                onEditIntroduction();
                break;
            case "EditCity":
                editLocation();
                break;
            case "EditBirthDay":
                editBirthday();
                break;
            case "EditGender":
                editGender();
                break;
            case "PicEditProfileImg":
                pickImage();
                break;
            case "CameraEditProfileImg":
                captureImage();
                break;
            default:
                break;
        }
    }

    private void onEditNickname() {
        Intent intent = new Intent(activity, NicknameEditActivity.class);
        activity.startActivity(intent);
        // Slides the new screen in from the right while the current one stays, the same transition
        // used for the introduction editor.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        // Only the nickname action is also logged to AnalyticsTracker; the other actions send just
        // the 801 report.
        AnalyticsTracker.onEvent(activity, "editNickname");
        showError("editNickname");
    }

    private void onEditIntroduction() {
        Intent intent = new Intent(activity, IntroductionEditActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        showError("editBriefintroduction");
    }

    private void editLocation() {
        EditLocationActivity.launch(activity);
        showError("editLocation");
    }

    private void editBirthday() {
        EditBirthDayActivity.launch(activity);
        showError("editBirthday");
    }

    private void editGender() {
        EditGenderActivity.launch(activity);
        showError("editSex");
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // 指定该Action的类型为图片类型
        intent.setType("image/*");
        // 23456 is the gallery request code, handled in onActivityResult, where the picked image
        // URI is sent to the crop screen.
        activity.startActivityForResult(intent, 23456);
    }

    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 从相机取得照片时,指定前置摄像头
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        File file = new File(getAvatarPath());
        Uri uri;
        if (Build.VERSION.SDK_INT > 23) {
            uri = FileProvider.getUriForFile(activity, FileProviderAuthority.getAuthority(activity, "ImagePickerProvider"), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // The camera writes the photo to getAvatarPath instead of returning it in the result
        // intent, which is why the 34567 result rebuilds the URI from that same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, 34567);
    }

    private String getAvatarPath() {
        // Gives "<cache dir>/avatar_cache.jpg"; the fixed name means each capture overwrites the
        // previous one.
        return getCacheDirectory() + "/" + "avatar_cache.jpg";
    }

    private String getCacheDirectory() {
        // Stays empty when the NullPointerException below is caught, so getAvatarPath then yields
        // "/avatar_cache.jpg".
        String cachePath = "";
        try {
            // The internal cache is used only when external storage is not mounted and is
            // removable; otherwise the external cache is used. If the chosen directory is null,
            // the internal cache is used instead.
            File cacheDirectory = !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable() ? activity.getCacheDir() : activity.getExternalCacheDir();
            if (cacheDirectory == null) {
                cacheDirectory = activity.getCacheDir();
            }
            cachePath = cacheDirectory.getPath();
        } catch (NullPointerException e) {
        }
        return cachePath;
    }

    private void cropImage(Uri sourceUri) {
        // The crop screen receives the source URI, a 1:1 aspect ratio and a square output of
        // ImageSizeUtil.getCropSize on each side. It saves into AvatarStorage's crop folder and
        // returns the saved path under "file_name".
        Intent intent = new Intent(activity, CropImage.class);
        intent.putExtra("image_uri", sourceUri);
        intent.putExtra("scale", true);

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", ImageSizeUtil.getCropSize());
        intent.putExtra("outputY", ImageSizeUtil.getCropSize());
        intent.putExtra("file_name", true);
        // Passed as a long literal, so the receiving screen must read this extra back as a long.
        intent.putExtra("size_threshold", 524288L);
        intent.putExtra("target_folder", AvatarStorage.getCropFolder());
        // 45678 marks the crop result, which onActivityResult turns into the avatar move and
        // upload.
        activity.startActivityForResult(intent, 45678);
    }

    /**
     * The avatar branches form a chain: 23456 (gallery) or 34567 (camera) leads to cropImage, and
     * 45678 (crop) leads to moveAvatarFile and uploadAvatar. A result other than RESULT_OK, such
     * as a cancel, ends the chain silently.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 23456 && resultCode == Activity.RESULT_OK) {
            cropImage(data.getData());
        }
        if (requestCode == 45678 && resultCode == Activity.RESULT_OK) {
            final String filePath = data.getStringExtra("file_name");
            // An empty path from the crop screen ends the flow without feedback.
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            // The move and upload are posted through BackgroundExecutor with a 10 ms delay instead
            // of running inside this callback.
            BackgroundExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveAvatarFile(filePath);
                }
            }, 10L);
        }
        if (requestCode == 34567 && resultCode == Activity.RESULT_OK) {
            cropImage(Uri.fromFile(new File(getAvatarPath())));
        }
        // The city picked in the city list becomes the account's city.
        if (requestCode == EditLocationActivity.REQUEST_CITY && resultCode == Activity.RESULT_OK && data != null) {
            HipuAccount account = GlobalDataCache.getInstance().getAccount();
            // Replaces the account's location with the city name returned by the city screen and
            // persists it. The ProfileUpdateEvent then tells subscribers that the profile was
            // saved.
            account.location = data.getStringExtra(CityPresenter.RESULT_CITY_NAME);
            account.save();
            EventBus.getDefault().post(new ProfileUpdateEvent(true, R.string.edit_profile_saved));
        }
    }

    /**
     * Nothing happens if the cropped file is missing or the rename fails. Upload therefore only
     * starts once the file sits at AvatarStorage's avatar path.
     */
    private void moveAvatarFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            String target = AvatarStorage.getAvatarFilePath();
            boolean successful = file.renameTo(new File(target));
            if (successful) {
                uploadAvatar();
            }
        }
    }

    /**
     * Listener callbacks touch the view only through BackgroundExecutor.post, so showProgress always
     * runs on the UI thread. The new URL is stored before the progress is hidden.
     */
    private void uploadAvatar() {
        // Reads the same path that moveAvatarFile just renamed into; the file length is taken
        // once, before the upload starts.
        String avatarPath = AvatarStorage.getAvatarFilePath();
        File file = new File(avatarPath);
        new ProfileUploadTask(avatarPath, file.getName(), file.length(), new UploadTask.UploadListener() {

            // The URI string returned here is handed back to the upload task.
            @Override
            public String onStart(UploadTask uploadTask, Uri uri) {
                BackgroundExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showProgress(true);
                    }
                });
                return uri.toString();
            }

            @Override
            public void onProgress(String normalizeStoragePath, int percentage) {
            }

            @Override
            public void onSuccess(UploadTask uploadTask, String normalizedStoragePath, String url) {
                AvatarStorage.setAvatarUrl(url);
                BackgroundExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showProgress(false);
                        // This string comes from the news module's R class, while operation_fail
                        // in onError comes from the imported R class.
                        ToastUtil2.showMessageRes(com.wellatro.news.R.string.profile_image_wait_for_approval, true);
                    }
                });
            }

            @Override
            public void onError(UploadTask uploadTask, String normalizeStoragePath, int reason, String message) {
                // A non-empty server message is preferred over the generic operation_fail string.
                // Either toast is shown before the progress indicator is posted to hide.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil2.showMessage(message, false);
                } else {
                    ToastUtil2.showMessageRes(R.string.operation_fail, false);
                }
                BackgroundExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showProgress(false);
                    }
                });
            }
        }).execute();
    }

    @Override
    public void showError(String actionId) {
        // Every report uses action type 801 and this presenter's page id; a null actionId sends
        // the report without an action id.
        UserActionReporter.ActionBuilder builder = new UserActionReporter.ActionBuilder(801).setPage(pageId);
        if (actionId != null) {
            builder.setActionId(actionId);
        }
        builder.send();
    }
}
