/*
 * Builds the list of experiment instances that ExperimentManager indexes when it is created. Each
 * call returns a new list holding 37 new instances.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ExperimentRegistry {
    /**
     * The list is typed Object, so ExperimentManager checks each entry with instanceof and throws
     * in debug builds on one that is not an Experiment. An experiment class left out of this list
     * gets no config: getExperiment returns null for it, and saveConfig logs its key as obsolete
     * while still storing its string.
     */
    public static List<Object> createExperiments() {
        List<Object> experiments = new ArrayList<Object>();
        // Order does not affect lookup, since the manager files entries in hash maps. For two
        // entries with the same key, though, the later one replaces the earlier.
        experiments.add(new SplashInterestConfig());
        experiments.add(new DiversionPopupExperiment());
        experiments.add(new TabMiniAutoplayConfig());
        experiments.add(new FakeRedpointExperiment());
        experiments.add(new HomepageSilentPlayExperiment());
        experiments.add(new News2HotnewsExperiment());
        experiments.add(new LongtongTestExperiment());
        experiments.add(new ContentPreloadExperiment());
        experiments.add(new CommentOrderExperiment());
        experiments.add(new SystemAlertConfig());
        experiments.add(new NewUserTestExperiment());
        experiments.add(new InnerLinkStyleExperiment());
        experiments.add(new XiaomiPrivacyConfig());
        experiments.add(new MessageToastExperiment());
        experiments.add(new RelatedDocExperiment());
        experiments.add(new PabtBubbleExperiment());
        experiments.add(new RebootInterestChoiceExperiment());
        experiments.add(new ApiHot2HomepageExperiment());
        experiments.add(new News2AdExperiment());
        experiments.add(new RelatedNarrowLayoutConfig());
        experiments.add(new RxNetTestConfig());
        experiments.add(new ResidentNotificationBarExperiment());
        experiments.add(new InlineAutoPlayExperiment());
        experiments.add(new XunleiPlayerTestConfig());
        experiments.add(new NotificationBarPermanentExperiment());
        experiments.add(new NewUiTestExperiment());
        experiments.add(new OppoDesktopMarkExperiment());
        experiments.add(new WechatMiniProgramShareConfig());
        experiments.add(new DiscoverDefaultExperiment());
        experiments.add(new VideoPlayTestConfig());
        experiments.add(new RefreshNotificationExperiment());
        experiments.add(new TingyunConfig());
        experiments.add(new PictureLoadReportExperiment());
        experiments.add(new HideFocusExperiment());
        experiments.add(new NewsfeedCommentCardExperiment());
        experiments.add(new TabYoukuDeeplinkConfig());
        experiments.add(new WebConfigExperiment());
        return experiments;
    }
}
