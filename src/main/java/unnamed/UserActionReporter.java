/*
 * Assembles and uploads one user-action analytics record. Callers configure an ActionBuilder with
 * chained setters. Scalar fields go straight into its UserAction, while entity, anti-spam,
 * detailed-list and context key/value data are held aside and attached only when sendInBackground
 * runs on BackgroundExecutor. There the builder asks ReportHelper to fill device and app data and
 * wraps the record and its ContentValues in a UserActionReporter. That reporter turns the context
 * map into ContextEntry items, sets the action name, serializes the record with MessageNano and
 * passes the bytes to ActionUploader.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.wellatro.news.report.protoc.ActionSource;
import com.wellatro.news.report.protoc.AntiSpam;
import com.wellatro.news.report.protoc.CommunicationLog;
import com.wellatro.news.report.protoc.CompleteRate;
import com.wellatro.news.report.protoc.DetailedList;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.report.protoc.EnumNames;
import com.wellatro.news.report.protoc.UserAction;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class UserActionReporter {

    /**
     * Record being sent. It is the same object the builder filled, so fillContextEntries changes
     * the builder's record.
     */
    private final UserAction userAction;

    /**
     * Context key/values collected by the builder; null when no context was added.
     */
    private final ContentValues contentValues;

    private UserActionReporter(UserAction userAction, ContentValues contentValues) {
        this.userAction = userAction;
        this.contentValues = contentValues;
    }

    /**
     * Context entries must be filled before serialization, since toByteArray captures the record
     * as it stands. A null record is skipped silently.
     */
    public void send() {
        if (userAction != null) {
            fillContextEntries();
            ActionUploader.upload(MessageNano.toByteArray(userAction));
        }
    }

    /**
     * Converts each context pair to strings; for example an int 42 becomes "42" and true becomes
     * "true". The array is sized to the whole map, but entries whose text is empty are not stored.
     * So with three keys and one empty value, only slots 0 and 1 are filled and slot 2 stays null.
     * Any exception during iteration is printed, and the record is sent with whatever was filled.
     */
    private void fillContextEntries() {

        // Derives actionName from actionMethod only once ReportHelper has a provider; otherwise
        // actionName keeps its default.
        if(ReportHelper.getInstance().isInitialized()){
            userAction.actionName = EnumNames.fromActionMethod(userAction.actionMethod);
        }

        if (contentValues == null) {
            return;
        }

        int size = contentValues.size();
        userAction.context = new UserAction.ContextEntry[size];

        try {
            Iterator<String> iterator = contentValues.keySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                UserAction.ContextEntry entry = new UserAction.ContextEntry();
                entry.key = iterator.next();
                // String.valueOf turns a null value into the text "null", which is not empty and
                // is kept.
                entry.value = String.valueOf(contentValues.get(entry.key));
                if(!TextUtils.isEmpty(entry.value)){
                    userAction.context[i++] = entry;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects one action's fields on the calling thread and hands filling and sending to a
     * background task. Setters return the builder for chaining and are not synchronized.
     */
    public static class ActionBuilder {
        protected UserAction userAction;
        private ContentValues contentValues;
        private Entity entity;
        private AntiSpam antiSpam;
        private int actionMethod;
        /**
         * Kept in insertion order, with one element per add call. It becomes
         * userAction.detailedList only when non-empty.
         */
        private final List<DetailedList> detailedLists = new LinkedList<>();
        /**
         * Used by subclasses. It starts from a fully built record via createUserAction and leaves
         * actionMethod at 0 until setActionMethod is called. Zero and empty-string defaults are
         * written explicitly, and actionSource is created here so setPage and setCard can write
         * into it. On send, fillUserAction refills the provider fields and draws a second
         * rawLogId.
         */
        protected ActionBuilder() {
            userAction = ReportHelper.getInstance().createUserAction();
            userAction.entityType = 0;
            userAction.attachment = "";
            userAction.targetType = 0;
            userAction.status = 0;
            userAction.meta = "";
            userAction.rawJson = "";
            userAction.actionSource = new ActionSource();
            userAction.actionSource.page = 0;
            userAction.actionSource.card = 0;
        }

        /**
         * Public entry point. Only the timestamp is captured now, through createBasicUserAction;
         * the remaining provider data is added on the background thread at send time.
         */
        public ActionBuilder(int actionMethod) {
            userAction = ReportHelper.getInstance().createBasicUserAction();
            userAction.entityType = 0;
            userAction.attachment = "";
            userAction.targetType = 0;
            userAction.status = 0;
            userAction.meta = "";
            userAction.rawJson = "";
            userAction.actionSource = new ActionSource();
            userAction.actionSource.page = 0;
            userAction.actionSource.card = 0;
            this.actionMethod = actionMethod;
        }

        /**
         * Lazily created, so a record with no entity setter leaves userAction.entity untouched.
         */
        private void ensureEntity() {
            if (entity == null) {
                entity = new Entity();
            }
        }

        private void ensureAntiSpam() {
            if (antiSpam == null) {
                antiSpam = new AntiSpam();
            }
        }

        /**
         * Returns at once; the record is filled and uploaded later by the background task.
         */
        public void send() {
            sendInBackground(false);
        }

        /**
         * All assembly runs on BackgroundExecutor. The builder's state is read when the task runs,
         * not when this method is called.
         */
        public void sendInBackground(boolean isDropCells) {

            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Provider data is added on this worker thread, matching fillUserAction's
                    // WorkerThread annotation, before the builder's own fields are written in.
                    ReportHelper.getInstance().fillUserAction(userAction);

                    userAction.actionMethod = actionMethod;
                    // Entity and antiSpam exist only if a matching setter ran, so records without
                    // them keep the fields' defaults.
                    if (entity != null) {
                        userAction.entity = entity;
                    }
                    if (antiSpam != null) {
                        userAction.antiSpam = antiSpam;
                    }

                    if(!detailedLists.isEmpty()) {
                        userAction.detailedList = detailedLists.toArray(new DetailedList[detailedLists.size()]);
                    }

                    // Exceptions from building and sending the reporter are printed rather than
                    // rethrown into the executor.
                    try {
                        new UserActionReporter(userAction, contentValues).send();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Created on first use, so a builder without context passes a null map and
         * fillContextEntries returns before allocating the context array.
         */
        private void ensureContentValues() {
            if (contentValues == null) {
                contentValues = new ContentValues();
            }
        }

        /**
         * Lets subclasses using the protected constructor supply the method that sendInBackground
         * writes into the record.
         */
        protected ActionBuilder setActionMethod(int actionMethod) {
            this.actionMethod = actionMethod;
            return this;
        }

        public ActionBuilder setSourceType(int sourceType) {
            userAction.sourceType = sourceType;
            return this;
        }

        public ActionBuilder setStatus(int status) {
            userAction.status = status;
            return this;
        }

        public ActionBuilder setRawJson(String rawJson){
            userAction.rawJson = rawJson;
            return this;
        }

        public ActionBuilder setTargetType(int targetType) {
            userAction.targetType = targetType;
            return this;
        }

        public ActionBuilder setEntityType(int entityType){
            userAction.entityType = entityType;
            return this;
        }

        /**
         * Writes into the ActionSource that both constructors create, so it never meets a null.
         */
        public ActionBuilder setPage(int page) {
            userAction.actionSource.page = page;
            return this;
        }

        public ActionBuilder setCard(int card) {
            userAction.actionSource.card = card;
            return this;
        }

        //add ContentValues to ActionBuilder
        @Deprecated
        public ActionBuilder addContextValues(ContentValues contentValues) {
            // Copies every pair from the given map, replacing existing keys. A null or empty map
            // adds nothing and does not create the builder's map.
            if (contentValues != null && contentValues.size() > 0) {
                ensureContentValues();
                this.contentValues.putAll(contentValues);
            }
            return this;
        }

        //add k-v 's action data to ContentValues
        public ActionBuilder addContextString(String key, String value) {
            // Both key and value must be non-empty, so a call with "" or null for either is
            // dropped. A repeated key replaces the earlier value.
            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)){
                ensureContentValues();
                this.contentValues.put(key, value);
            }
            return this;
        }

        public ActionBuilder addContextBoolean(String key, boolean value) {
            // Only the key is checked. The boolean is stored as is and later sent as "true" or
            // "false".
            if(!TextUtils.isEmpty(key)){
                ensureContentValues();
                this.contentValues.put(key, value);
            }
            return this;
        }

        public ActionBuilder addContextInt(String key, int value){
            // Same key rule as addContextBoolean; for example 42 is later sent as "42".
            if(!TextUtils.isEmpty(key)){
                ensureContentValues();
                this.contentValues.put(key, value);
            }
            return this;
        }

        public ActionBuilder addContextLong(String key, long value){
            if(!TextUtils.isEmpty(key)){
                ensureContentValues();
                this.contentValues.put(key, value);
            }
            return this;
        }

        /**
         * Stores the three numbers as given, without deriving completeRate from the lengths; for
         * 30 of 120 a caller would pass 0.25. Each call replaces the previous CompleteRate.
         */
        public ActionBuilder setCompleteRate(int completeLength, int totalLength, double completeRate) {
            CompleteRate completeRateInstance = new CompleteRate();
            completeRateInstance.completeLength = completeLength;
            completeRateInstance.totalLength = totalLength;
            completeRateInstance.completeRate = completeRate;
            userAction.completeRate = completeRateInstance;
            return this;
        }

        public ActionBuilder setLoginWay(int loginWay) {
            userAction.loginWay = loginWay;
            return this;
        }

        public ActionBuilder setActionDurationMs(int durationMs) {
            userAction.actionDurationMs = durationMs;
            return this;
        }

        public ActionBuilder setMeta(String meta) {
            userAction.meta = meta;
            return this;
        }

        public ActionBuilder setReferSocial (int referSocial) {
            userAction.referSocial = referSocial;
            return this;
        }

        public ActionBuilder setCommunicationLog(CommunicationLog communicationLog) {
            userAction.communicationLog = communicationLog;
            return this;
        }

        /**
         * The first entity setter creates the Entity and later ones fill the same object, so any
         * mix of these calls ends in one entity on the record.
         */
        public ActionBuilder setActionId(String actionId) {
            ensureEntity();
            entity.actionId = actionId;
            return this;
        }

        public ActionBuilder setChannelId(String channelId) {
            ensureEntity();
            entity.channelId = channelId;
            return this;
        }

        public ActionBuilder setSourceDocId(String docId) {
            ensureEntity();
            entity.sourceDocId = docId;
            return this;
        }

        public ActionBuilder setChannelName(String channelName) {
            ensureEntity();
            entity.channelName = channelName;
            return this;
        }

        public ActionBuilder setChannelFromId(String channelFromId) {
            ensureEntity();
            entity.channelFromId = channelFromId;
            return this;
        }

        public ActionBuilder setEnvChannelId(String envChannelId) {
            ensureEntity();
            entity.envChannelId = envChannelId;
            return this;
        }

        public ActionBuilder setGroupId(String groupId) {
            ensureEntity();
            entity.groupId = groupId;
            return this;
        }

        public ActionBuilder setGroupFromId(String groupFromId) {
            ensureEntity();
            entity.groupFromId = groupFromId;
            return this;
        }

        public ActionBuilder setCtype(String ctype) {
            ensureEntity();
            entity.ctype = ctype;
            return this;
        }

        public ActionBuilder setMtype(String mtype) {
            ensureEntity();
            entity.mtype = mtype;
            return this;
        }

        public ActionBuilder setImageId(String imageId) {
            ensureEntity();
            entity.imageId = imageId;
            return this;
        }

        public ActionBuilder setImpressionId(String impressionId) {
            ensureEntity();
            entity.impressionId = impressionId;
            return this;
        }

        public ActionBuilder setWord(String word) {
            ensureEntity();
            entity.word = word;
            return this;
        }

        public ActionBuilder setDocId(String docId) {
            ensureEntity();
            entity.docId = docId;
            return this;
        }

        public ActionBuilder setUrl(String url) {
            ensureEntity();
            entity.url = url;
            return this;
        }

        public ActionBuilder setInterestId(String interestId) {
            ensureEntity();
            entity.interestId = interestId;
            return this;
        }

        public ActionBuilder setPageId(String pageId){
            ensureEntity();
            entity.pageId = pageId;
            return this;
        }

        public ActionBuilder setCardSubtype(String cardSubtype){
            ensureEntity();
            entity.cardSubtype = cardSubtype;
            return this;
        }

        /**
         * Anti-spam setters share one lazily created AntiSpam, the same way the entity setters
         * share their Entity.
         */
        public ActionBuilder setEmulator(boolean isEmulatorValue) {
            ensureAntiSpam();
            antiSpam.isEmulator = isEmulatorValue;
            return this;
        }

        public ActionBuilder setExistXposed(boolean isExistXposedValue) {
            ensureAntiSpam();
            antiSpam.isExistXposed = isExistXposedValue;
            return this;
        }

        public ActionBuilder setRoot(boolean isRootValue) {
            ensureAntiSpam();
            antiSpam.isRoot = isRootValue;
            return this;
        }

        public ActionBuilder setCpuArchitecture(String cpuArchitectureValue){
            ensureAntiSpam();
            antiSpam.cpuArchitecture = cpuArchitectureValue;
            return this;
        }

        public ActionBuilder setMacId(String macIdVaule){
            ensureAntiSpam();
            antiSpam.macId = macIdVaule;
            return this;
        }

        public ActionBuilder setImei(String imeiValue) {
            ensureAntiSpam();
            antiSpam.imei = imeiValue;
            return this;
        }

        public ActionBuilder setAndroidId(String androidIdValue) {
            ensureAntiSpam();
            antiSpam.androidId = androidIdValue;
            return this;
        }

        public ActionBuilder setDid(String didValue) {
            ensureAntiSpam();
            antiSpam.did = didValue;
            return this;
        }

        public ActionBuilder setDeviceModel(String deviceModelValue) {
            ensureAntiSpam();
            antiSpam.deviceModel = deviceModelValue;
            return this;
        }

            /**
             * Appends a new element carrying the id and both menu ids. Calling it twice gives two
             * list entries, not a merge.
             */
            public ActionBuilder addDetailedList(String id, String leftMenuId, String topMenuId){
            DetailedList detailedList = new DetailedList();
            detailedList.id = id;
            detailedList.leftMenuId = leftMenuId;
            detailedList.topMenuId = topMenuId;
            detailedLists.add(detailedList);
            return this;
        }

        /**
         * Appends a separate element holding only the top menu name, so the name is not attached
         * to an element created by addDetailedList.
         */
        public ActionBuilder addTopMenuName(String topMenuName){
            DetailedList detailedList = new DetailedList();
            detailedList.topMenuName = topMenuName;
            detailedLists.add(detailedList);
            return this;
        }

        /**
         * Despite the set prefix, this also appends a new element, holding only the left menu
         * name. Repeated calls add more elements.
         */
        public ActionBuilder setLeftMenuName(String leftMenuName){
            DetailedList detailedList = new DetailedList();
            detailedList.leftMenuName = leftMenuName;
            detailedLists.add(detailedList);
            return this;
        }

        /**
         * Has the same effect as addTopMenuName.
         */
        public ActionBuilder addTopMenuNameList(String topMenuName){
            DetailedList detailedList = new DetailedList();
            detailedList.topMenuName = topMenuName;
            detailedLists.add(detailedList);
            return this;
        }
    }
}
