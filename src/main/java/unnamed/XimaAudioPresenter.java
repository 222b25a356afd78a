/*
 * Links the embed audio fragment to FloatWindowManager. loadAlbum checks the third-party token
 * against the signed-in user, requests the album, passes it to the fragment's setAlbum and builds
 * a XimaAudioCard for fillCard. It also listens on the EventBus for payment results and tells
 * FloatWindowManager which album or tracks were bought. The constructor registers with the bus, so
 * the owner must call unregisterEvents when done, as the fragment does in onDestroyView.
 */
package unnamed;

import android.text.TextUtils;

import com.ximalaya.ting.android.opensdk.datatrasfer.AccessTokenManager;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XimaAudioPresenter extends ContentHolder<EmbedXimaAudioFragment> {

    public XimaAudioPresenter(EmbedXimaAudioFragment fragment) {
        super(fragment);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayFm(PayFmEvent event) {
        // Failed payments are ignored. Type 2 treats the first id as the album id, and type 1
        // reports every id as a purchased track; a null or empty id array shows an error toast.
        if (event.success) {
            if (event.payType == 2) {
                if (event.ids == null || event.ids.length == 0) {
                    ToastUtil2.showToast("专辑购买数据出现错误~", false);
                    return;
                }
                long albumId = event.ids[0];
                FloatWindowManager.getInstance().onAlbumPurchased(albumId);
            } else if (event.payType == 1) {
                if (event.ids == null || event.ids.length == 0) {
                    ToastUtil2.showToast("音频购买数据出现错误~", false);
                    return;
                }
                List<Long> trackIdList = new ArrayList<>();
                for (long id : event.ids) {
                    trackIdList.add(id);
                }
                FloatWindowManager.getInstance().onTracksPurchased(trackIdList);
            }
        }
    }

    public void loadAlbum(long albumId, boolean isPaid, long trackId, int trackOrder,
                          String docId, String cType, MediaReportElement reportElement) {
        // The callback captures the request arguments and reuses them to build the card, so
        // trackId and isPaid come from the request, not from the response.
        verifyAccount();
        FloatWindowManager.getInstance().loadAlbum(docId, cType, String.valueOf(albumId), isPaid, trackId, trackOrder, reportElement, new FloatWindowManager.AlbumCallback() {

            @Override
            public void onResult(int errorCode, String errorMsg, AlbumBean albumBean) {
                // A success without an album does nothing; any other error code shows its message.
                if (errorCode == 0) {
                    if (albumBean == null) {
                        return;
                    }
                    fragment.setAlbum(albumBean);
                    String tempDocId = null;
                    // For this audio source the doc id comes from the track whose order number
                    // matches trackOrder: order 3 picks the track with order_num 3. It falls back
                    // to the album's doc id when no track matches or the match has an empty doc
                    // id; other sources always use the album's.
                    if ("wellatro-inc_fm".equalsIgnoreCase(albumBean.getAudio_src())) {
                        List<AlbumBean.Tracks> tracks = albumBean.getTracks();
                        for (AlbumBean.Tracks track : tracks) {
                            if (track.getOrder_num() == trackOrder) {
                                tempDocId = track.getDocid();
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(tempDocId)) {
                            tempDocId = albumBean.getDocid();
                        }
                    } else {
                        tempDocId = albumBean.getDocid();
                    }
                    XimaAudioCard card = new XimaAudioCard(albumId, trackId, isPaid, tempDocId, albumBean.isIs_like(), albumBean.getSource(), albumBean.getAudio_src());
                    fragment.fillCard(card);
                } else {
                    ToastUtil2.showToast(errorMsg, false);
                }
            }

        });
    }

    /**
     * 对Token数据和现在的用户数据进行一次验证
     */
    private void verifyAccount() {
        HipuAccount hipuAccount = GlobalDataCache.getInstance().getAccount();
        String thirdUid = AccessTokenManager.getInstanse().getTokenModel().getThirdUid();
        // The user id is compared as text with the token's third-party uid, ignoring case; on a
        // mismatch a new token is requested through the fragment's activity.
        if (!String.valueOf(hipuAccount.userId).equalsIgnoreCase(thirdUid)) {
            AppLifecycleMonitor.getInstance().requestToken(fragment.commentActivity);
        }
    }

}
