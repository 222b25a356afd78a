package unnamed;

import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;
import wellatro.data.rawlog.online.nano.OnlineLog;
import wellatro.data.rawlog.online.nano.OnlinePushInfo;
import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

/**
 * Builders of the online logs and of the messages they carry. An ExposeLogBuilder's build sends
 * the log: it is stamped by ReportHelper (times on the caller's thread, user, app and network on a
 * background thread) and posted, serialized, to the API's log/online-log.
 */
public final class OnlineReportBuilder {

    private static final String TAG = "OnlineReportBuilder";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OnlineReportBuilder() {
    }

    /** One online log of a type: exposed entities, a user action report, a click. */
    public static class ExposeLogBuilder {
        private final OnlineLog log = ReportHelper.getInstance().createOnlineLog();
        private final List<OnlineEntity> entities = new ArrayList<>();

        public ExposeLogBuilder(int logType) {
            log.logType = logType;
        }

        public ExposeLogBuilder setEntities(List<OnlineEntity> entities) {
            this.entities.addAll(entities);
            return this;
        }

        public ExposeLogBuilder setEntity(OnlineEntity entity) {
            if (entity != null) {
                entities.add(entity);
            }
            return this;
        }

        /** The first and last position of the page range the entities were seen on. */
        public ExposeLogBuilder setStart(int pageStart) {
            log.pageStart = pageStart;
            return this;
        }

        public ExposeLogBuilder setEnd(int pageEnd) {
            log.pageEnd = pageEnd;
            return this;
        }

        public ExposeLogBuilder setPushInfo(OnlinePushInfo pushInfo) {
            log.pushInfo = pushInfo;
            return this;
        }

        public ExposeLogBuilder setSourceId(String sourceId) {
            log.sourceId = sourceId;
            return this;
        }

        public ExposeLogBuilder setSourceTag(String sourceTag) {
            log.sourceTag = sourceTag;
            return this;
        }

        public ExposeLogBuilder setFromId(String fromId) {
            log.fromId = fromId;
            return this;
        }

        public ExposeLogBuilder setFromTag(String fromTag) {
            log.fromTag = fromTag;
            return this;
        }

        public ExposeLogBuilder setReport(OnlineUserActionReport report) {
            log.report = report;
            return this;
        }

        public ExposeLogBuilder setSourceType(int sourceType) {
            log.sourceType = sourceType;
            return this;
        }

        public ExposeLogBuilder setPageId(String pageId) {
            log.pageId = pageId;
            return this;
        }

        public ExposeLogBuilder setChannelFromId(String channelFromId) {
            log.channelFromId = channelFromId;
            return this;
        }

        public ExposeLogBuilder setChannelId(String channelId) {
            log.channelId = channelId;
            return this;
        }

        public ExposeLogBuilder setActionType(int actionType) {
            log.actionType = actionType;
            return this;
        }

        public ExposeLogBuilder setImpId(String impId) {
            log.impId = impId;
            return this;
        }

        /** Sends the log; the builder's values are taken as they are now. */
        public void build() {
            log.entities = entities.toArray(new OnlineEntity[entities.size()]);
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ReportHelper.getInstance().fillOnlineLog(log);
                    upload(MessageNano.toByteArray(log));
                }
            });
        }
    }

    /** The push a page was opened from. */
    public static class PushLogBuilder {
        private final OnlinePushInfo pushInfo = new OnlinePushInfo();
        private final List<OnlinePushInfo.TransInfoEntry> extras = new ArrayList<>();

        public PushLogBuilder setRstype(String rstype) {
            pushInfo.rstype = rstype;
            return this;
        }

        public PushLogBuilder setRtype(String rtype) {
            pushInfo.rtype = rtype;
            return this;
        }

        public PushLogBuilder setPid(String pid) {
            pushInfo.pID = pid;
            return this;
        }

        /** Adds a key/value pair to the push's trans info. */
        public PushLogBuilder putExtra(String key, String value) {
            OnlinePushInfo.TransInfoEntry entry = new OnlinePushInfo.TransInfoEntry();
            entry.key = key;
            entry.value = value;
            extras.add(entry);
            return this;
        }

        public OnlinePushInfo build() {
            pushInfo.transInfo = extras.toArray(new OnlinePushInfo.TransInfoEntry[extras.size()]);
            return pushInfo;
        }
    }

    /** One entity of a log: a document with its content type, impression id and video data. */
    public static class EntityBuilder {
        private final OnlineEntity entity = new OnlineEntity();

        /** The entity's id and the kind of id it is (1: a document). */
        public EntityBuilder setDocId(int type, String id) {
            entity.id = new OnlineEntity.DocId();
            entity.id.type = type;
            entity.id.id = id;
            return this;
        }

        public EntityBuilder setVideoType(String videoType) {
            entity.videoType = videoType;
            return this;
        }

        public EntityBuilder setVideoAlbumCategory(String videoAlbumCategory) {
            entity.videoAlbumCategory = videoAlbumCategory;
            return this;
        }

        public EntityBuilder setImpId(String impId) {
            entity.impId = impId;
            return this;
        }

        public EntityBuilder setCType(String ctype) {
            entity.ctype = ctype;
            return this;
        }

        public EntityBuilder setAlgoMeta(OnlineAlgoMeta algoMeta) {
            entity.algoMeta = algoMeta;
            return this;
        }

        public OnlineEntity build() {
            return entity;
        }
    }

    /** The algorithm data an entity carries back, as key/value pairs. */
    public static class AlgoMetaBuilder {
        private final List<OnlineAlgoMeta.Entry> entries = new ArrayList<>();

        public AlgoMetaBuilder put(String key, String value) {
            OnlineAlgoMeta.Entry entry = new OnlineAlgoMeta.Entry();
            entry.key = key;
            entry.value = value;
            entries.add(entry);
            return this;
        }

        public OnlineAlgoMeta build() {
            OnlineAlgoMeta algoMeta = new OnlineAlgoMeta();
            algoMeta.entries = entries.toArray(new OnlineAlgoMeta.Entry[entries.size()]);
            return algoMeta;
        }
    }

    /** A user action report carried by a log. */
    public static class ReportBuilder {
        private final OnlineUserActionReport report = new OnlineUserActionReport();

        public ReportBuilder setType(int type) {
            report.type = type;
            return this;
        }

        /** The API the report is about, by name ("systime-sync"); kept as the report's apiName. */
        public ReportBuilder setPage(String page) {
            report.apiName = page;
            return this;
        }

        public OnlineUserActionReport build() {
            return report;
        }
    }

    private static void upload(byte[] body) {
        Request request = new Request.Builder()
                .url(ApiRequest.getBaseUrl() + "log/online-log")
                .post(RequestBody.create(OCTET_STREAM, body))
                .build();
        Response response = null;
        try {
            response = CLIENT.newCall(request).execute();
            if (!response.isSuccessful()) {
                LogUtils.logWarning(TAG, "upload failed: " + response.code());
            }
        } catch (IOException e) {
            LogUtils.logWarning(TAG, "upload failed: " + e.getMessage());
        } finally {
            KeyboardUtils.closeQuietly(response);
        }
    }
}
