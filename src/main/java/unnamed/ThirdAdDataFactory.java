/*
 * Builds or updates the third-party data kept on an AdvertisementCard from user input.
 * createThirdAdData reuses card.thirdAdData when present and replaces only its click data with the
 * touch values. Type 1 gets TencentAdData with down and up points and size, type 3 gets Ad360Data
 * with the down point as offset plus start and end times, and any other type keeps or creates a
 * plain ThirdAdData. applyVideoParams does the same for playback values, for type 1 only. Neither
 * method stores the result on the card; the caller assigns it, as ClickHandlerFactory does.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.Ad360Data;
import com.wellatro.ad.thirdad.AllVideoParamData;
import com.wellatro.ad.thirdad.TencentAdData;
import com.wellatro.ad.thirdad.ThirdAdData;

public class ThirdAdDataFactory {
    public static ThirdAdData createThirdAdData(AdvertisementCard card, TouchParams touchParams) {
        ThirdAdData data = card.thirdAdData;
        if (1 == ThirdAdData.getAdType(card)) {
            TencentAdData tencentAdData;
            // Existing data is cast to the subtype, so a card must not carry data of a subtype
            // other than its own.
            if (data != null) {
                tencentAdData = (TencentAdData) data;
            } else {
                tencentAdData = new TencentAdData();
            }

            // A new ClickData replaces any earlier one, so the data always holds only the latest
            // touch.
            tencentAdData.setClickData(new TencentAdData.ClickData()
                    .setDownX(touchParams.getDownX())
                    .setDownY(touchParams.getDownY())
                    .setUpX(touchParams.getUpX())
                    .setUpY(touchParams.getUpY())
                    .setWidth(touchParams.getWidth())
                    .setHeight(touchParams.getHeight()));
            data = tencentAdData;
        } else if (3 == ThirdAdData.getAdType(card)) {
            Ad360Data ad360Data;
            if (data != null) {
                ad360Data = (Ad360Data) data;
            } else {
                ad360Data = new Ad360Data();
            }

            // Type 3 keeps only the down point, stored as offsets, with the touch start and end
            // times; up points and size are dropped.
            ad360Data.setClickData(new Ad360Data.ClickData()
                    .setOffsetX(touchParams.getDownX())
                    .setOffsetY(touchParams.getDownY())
                    .setStartTime(touchParams.getStartTime())
                    .setEndTime(touchParams.getEndTime()));
            data = ad360Data;
        } else {
            if (data == null) {
                data = new ThirdAdData();
            }
        }

        return data;
    }

    public static ThirdAdData applyVideoParams(AdvertisementCard card, AllVideoParamData videoParamData) {
        ThirdAdData data = card.thirdAdData;
        // A null videoParamData returns the card's current data unchanged, which may itself be
        // null.
        if (videoParamData != null) {
            videoParamData.log();

            // Only type 1 takes video data; any other type gets its existing data back as it is.
            if (1 == ThirdAdData.getAdType(card)) {
                TencentAdData tencentAdData;
                if (data != null) {
                    tencentAdData = (TencentAdData) data;
                } else {
                    tencentAdData = new TencentAdData();
                }

                tencentAdData.setVideoData(new TencentAdData.VideoPlayData()
                        .setPlayFirstFrame(videoParamData.getPlayFirstFrame())
                        .setPlayLastFrame(videoParamData.getPlayLastFrame())
                        .setVideoTime(videoParamData.getVideoTime())
                        .setBeginTime(videoParamData.getBeginTime())
                        .setBehavior(videoParamData.getBehavior())
                        .setEndTime(videoParamData.getEndTime())
                        .setScene(videoParamData.getScene())
                        .setStatus(videoParamData.getStatus())
                        .setType(videoParamData.getType()));
                data = tencentAdData;
            }
        }
        return data;
    }
}
