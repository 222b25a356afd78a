package unnamed;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;

import com.qq.e.R;

public class NotificationChannelFactory {

    /**
     * An empty id falls back to "yddk_channel_id". The channel uses default importance, null
     * sound, lights and badge off, and is shown under the app name.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel createChannel(String channelId) {
        return buildChannel(StringUtils.isEmpty(channelId) ? "yddk_channel_id" : channelId,
                "NOTIFICATION_CHANNEL_NAME",
                NotificationManager.IMPORTANCE_DEFAULT,
                "",
                null,
                null,
                false,
                Color.TRANSPARENT,
                false,
                new long[]{0},
                false,
                AppContext2.getApplication().getString(R.string.app_name));
    }

    /**
     * Build通知渠道的实例。
     *
     * @param channelId      渠道ID
     * @param channelName    渠道名称
     * @param importance     渠道等级
     * @param description    渠道描述，为空时不设置
     * @param soundContentId 铃声
     * @param usage          铃声的音频属性
     * @param enableLights   是否点亮呼吸灯
     * @param lightColor     呼吸灯颜色
     * @param enableVibrate  是否需要振动
     * @param vibrationSeq   振动节奏
     * @param showBadge      在应用桌面上时，是否显示角标
     * @param displayName    渠道名称，非空时覆盖channelName
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel buildChannel(String channelId,
                                                   @NonNull String channelName,
                                                   int importance,
                                                   String description,
                                                   Uri soundContentId,
                                                   AudioAttributes usage,
                                                   boolean enableLights,
                                                   int lightColor,
                                                   boolean enableVibrate,
                                                   long[] vibrationSeq,
                                                   boolean showBadge,
                                                   CharSequence displayName) {
        // Requires SDK 26+. Once a channel is registered, the system ignores later sound, light,
        // vibration or importance changes from a rebuilt channel. Only name and description
        // update.
        NotificationChannel nc = new NotificationChannel(channelId, channelName, importance);
        // An empty description leaves the channel's default.
        if (!StringUtils.isEmpty(description)) {
            nc.setDescription(description);
        }

        // 设置声音
        nc.setSound(soundContentId, usage);

        // 设置呼吸灯
        nc.enableLights(enableLights);
        nc.setLightColor(lightColor);

        // 设置振动
        nc.enableVibration(enableVibrate);
        nc.setVibrationPattern(vibrationSeq);

        // 在应用桌面上时，是否显示角标
        nc.setShowBadge(showBadge);

        // 设置渠道名称
        if (!StringUtils.isEmpty(displayName)) {
            // A non-empty displayName overrides the channelName passed to the constructor.
            nc.setName(displayName);
        }

        return nc;
    }
}
