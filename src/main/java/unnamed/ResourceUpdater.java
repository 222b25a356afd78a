/*
 * Manages versioned resource directories named resource_<version> and downloaded archives named
 * zip_<version>.zip inside the configured resource directory. update() runs on an RxJava io thread
 * under a class-wide lock shared with getLatestResource(). It picks the newest local directory,
 * discards it if incomplete, copies the bundled assets in when they are newer, deletes other
 * directories, then either unpacks a verified waiting archive or downloads a newer one. Versions
 * compare by major and minor number only. The fields zipFile and currentFile carry state from one
 * step to the next, so the helpers rely on this call order.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class ResourceUpdater {

    /**
     * Only turns on debug logging.
     */
    private boolean debug;


    private File resourceDir; // 下载的资源文件所在目录
    private File zipFile; // 下载的文件
    private File currentFile; // 当前要使用的文件

    public ResourceUpdater() {
        // Without a configured resource directory, resourceDir stays null and every update step is
        // skipped, because resourceDirExists() returns false.
        if (!TextUtils.isEmpty(ChameleonConfig.getInstance().getResourceDir())) {
            resourceDir = new File(ChameleonConfig.getInstance().getResourceDir());
            // check and try to create resource directory
            if (resourceDir != null && !resourceDir.exists()) {
                resourceDir.mkdirs();
            }
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    private boolean resourceDirExists() {
        return resourceDir != null && resourceDir.exists();
    }

    public void update(final ResourceInfo remoteInfo) {
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                // Locks the class rather than the instance, so the locked scan and delete steps of
                // separate updater instances cannot interleave.
                synchronized (ResourceUpdater.class) {
                    // 检查资源文件完整性
                    if (resourceDirExists()) {
                        // 寻找本地最新版本的文件
                        currentFile = findLatestResource();

                        // An incomplete newest directory is deleted once and the next newest is
                        // taken without checking it again.
                        if (!ResourceVersions.isResourceComplete(currentFile)) {
                            // 删除不完整的资源文件
                            FileUtils.deleteFile(currentFile);
                            currentFile = findLatestResource();
                        }

                        // Runs before the final rescan because it may add a directory copied from
                        // the bundled assets that then becomes the newest.
                        removeStaleResources();
                        // Rescans so currentFile includes any directory just copied from assets.
                        currentFile = findLatestResource();

                        // 移除过期的资源文件
                        deleteOutdatedResources();

                        // If no resource directory exists even after the asset copy, nothing more
                        // happens, so a download needs at least one local version.
                        if (currentFile != null) {
                            // 查找压缩包
                            zipFile = findZip();
                            // Only the first zip_ entry in the directory listing is considered.
                            if (zipFile != null) {
                                // A waiting archive is kept only if its checksum matches, or none
                                // was supplied, and the remote version is not newer; otherwise it
                                // is replaced. With remote 1.3 and zip_1.2.zip, 1.3 is newer, so
                                // the 1.2 archive is deleted and 1.3 downloaded.
                                if (verifyMd5(zipFile, remoteInfo) && !isRemoteNewerThanZip(remoteInfo)) {
                                    // 如果压缩包的版本比当前的本地版本新，解压到本地
                                    if (isZipNewerThanLocal()) {
                                        // Only an archive strictly newer than the current
                                        // directory is unpacked; an equal or older one is deleted.
                                        unzipResources();
                                    } else {
                                        // 否则删除压缩包
                                        deleteZip();
                                    }
                                } else {
                                    // Deleting first means findZip after the download finds the
                                    // new archive and not this stale one.
                                    deleteZip();
                                    // 从网络下载资源文件
                                    downloadZip(remoteInfo);
                                }

                            } else {
                                // With no waiting archive, a download starts only when the remote
                                // version beats the current directory, e.g. remote 2.0 over
                                // resource_1.9, since major 2 > 1.
                                if (isRemoteNewerThanLocal(remoteInfo)) {
                                    // 如果远程资源比当前本地资源新，则从网络下载资源文件
                                    downloadZip(remoteInfo);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Compares the bundled asset version with the newest downloaded directory. When there is none
     * (empty version) or the assets are newer, e.g. assets 1.5 against resource_1.4, the assets
     * are copied into resource_1.5, and a failed copy removes the partial directory.
     */
    private void removeStaleResources() {
        String latestVer = ResourceVersions.getVersionFromDir(currentFile);
        String localVer = ResourceVersions.getLocalVersion();
        if (TextUtils.isEmpty(latestVer) || ResourceVersions.isVersionNewer(localVer, latestVer)) {
            String currentDirPath = getResourceDirPath(localVer);
            if (!FileUtils.copyAssets(ChameleonConfig.getInstance().getAssetDir(), currentDirPath)) {
                FileUtils.deletePath(currentDirPath);
            }
        }
    }

    /**
     * For version 1.5 this gives <resourceDir>/resource_1.5, the prefix that findLatestResource
     * and getVersionFromDir rely on.
     */
    private String getResourceDirPath(String ver) {
        return ChameleonConfig.getInstance().getResourceDir() + File.separator + "resource_" + ver;
    }

    /**
     * For version 1.5 this gives zip_1.5.zip; the version is read back later by stripping zip_ and
     * .zip.
     */
    private String getZipPath(String ver) {
        return ChameleonConfig.getInstance().getResourceDir() + File.separator + "zip_" + ver + ".zip";
    }

    /**
     * Synchronous check used when the manager starts: returns the newest complete directory,
     * trying at most two candidates and deleting each incomplete one, or null when neither is
     * complete.
     */
    public File getLatestResource() {
        synchronized (ResourceUpdater.class) {
            currentFile = findLatestResource();
            // 检查资源文件完整性
            if (!ResourceVersions.isResourceComplete(currentFile)) {
                // 删除不完整的资源文件
                FileUtils.deleteFile(currentFile);
                currentFile = findLatestResource();
                if (!ResourceVersions.isResourceComplete(currentFile)) {
                    FileUtils.deleteFile(currentFile);
                    currentFile = null;
                }
            }
            return currentFile;
        }
    }

    /**
     * Linear scan that keeps the highest resource_ version. A later entry replaces an equal one
     * because the test is not-older, e.g. resource_1.2 then resource_1.2.0 ends on the second,
     * since both parse as 1.2. Returns null when the directory is missing or has no such entry.
     */
    @Nullable
    private File findLatestResource() {
        File latest = null;
        if (resourceDirExists()) {
            for (File file : resourceDir.listFiles()) {
                if (file.getName().startsWith("resource_")) {
                    if (latest == null) {
                        latest = file;
                    } else {
                        String currentVer = ResourceVersions.getVersionFromDir(latest);
                        String newVer = ResourceVersions.getVersionFromDir(file);
                        if (!ResourceVersions.isVersionNewer(currentVer, newVer)) {
                            if (debug) {
                                ChameleonLogger.debug("find latest resource file : " + newVer + ", current version  : " + currentVer);
                            }
                            latest = file;
                        }
                    }
                }
            }
        }
        return latest;
    }

    /**
     * 移除非最新版本的资源文件
     */
    private void deleteOutdatedResources() {
        // Deletes each other resource_ directory unless its name version equals, ignoring case,
        // the config version the resource manager loaded, so a directory with that version
        // survives even when it is not the newest.
        if (resourceDirExists() && currentFile != null) {
            for (File file : resourceDir.listFiles()) {
                if (file.getName().startsWith("resource_") && !file.getName().equalsIgnoreCase(currentFile.getName())) {
                    if (!ResourceVersions.getVersionFromDir(file).equalsIgnoreCase(ChameleonResourceManager.getInstance().getVersion())) {
                        FileUtils.deleteFile(file);
                    }
                }
            }
        }
    }

    /**
     * 远程资源版本是否比本地资源版本新
     */
    private boolean isRemoteNewerThanLocal(ResourceInfo remoteInfo) {
        // False when there is no current directory, so this path alone never starts a first
        // download.
        return currentFile != null && ResourceVersions.isVersionNewer(remoteInfo.version, ResourceVersions.getVersionFromDir(currentFile));
    }

    @Nullable
    private File findZip() {
        if (resourceDirExists()) {
            for (File file : resourceDir.listFiles()) {
                if (file.getName().startsWith("zip_")) {
                    return file;
                }
            }
        }
        return null;
    }

    private boolean isRemoteNewerThanZip(ResourceInfo remoteInfo) {
        if (zipFile == null) {
            return false;
        } else {
            // The version comes from the archive name, e.g. zip_1.3.zip gives 1.3.
            String version = zipFile.getName().replace("zip_", "").replace(".zip", "");
            if (debug) {
                ChameleonLogger.debug("zip version : " + version + ", remote version : " + remoteInfo.version);
            }
            return ResourceVersions.isVersionNewer(remoteInfo.version, version);
        }
    }

    private boolean isZipNewerThanLocal() {
        if (zipFile == null) {
            return false;
        } else {
            String version = zipFile.getName().replace("zip_", "").replace(".zip", "");
            String localVersion = ResourceVersions.getVersionFromDir(currentFile);
            if (debug) {
                ChameleonLogger.debug("zip version : " + version + ", local version : " + localVersion);
            }
            // True only for a strictly newer archive, e.g. zip_1.3.zip against resource_1.2; an
            // equal version leads to deletion.
            return ResourceVersions.isVersionNewer(version, localVersion);
        }
    }

    private void unzipResources() {
        if (resourceDirExists() && zipFile != null) {
            if (debug) {
                ChameleonLogger.debug("unzip file : " + zipFile.getName());
            }
            String fileName = zipFile.getName();
            // The target mirrors the archive name, e.g. zip_1.3.zip unpacks into resource_1.3,
            // which findLatestResource then picks up.
            String targetDir = resourceDir.getAbsolutePath() + File.separator + fileName.replace("zip_", "resource_").replace(".zip", "");
            try {
                FileUtils.unzip(zipFile, targetDir, false);
                // Rescans and rechecks: if the newest directory is incomplete it is deleted along
                // with the archive, so a later update can download it again.
                currentFile = findLatestResource();
                if (ResourceVersions.isResourceComplete(currentFile)) {
                    deleteZip();
                } else {
                    if (debug) {
                        ChameleonLogger.debug("unzip file is not isResourceFileIntegrity ");
                    }
                    FileUtils.deleteFile(currentFile);
                    deleteZip();
                }
            } catch (IOException e) {
                if (debug) {
                    ChameleonLogger.error("unzip occur exception ");
                    ChameleonLogger.exception(e);
                }
                // On an I/O error only the partial target directory is removed; the archive stays
                // for the next update to verify again.
                FileUtils.deletePath(targetDir);
            }
        }
    }

    private void deleteZip() {
        if (zipFile != null) {
            zipFile.delete();
        }
    }

    /**
     * Accepts when the checksums match or when the remote info has an empty md5; a null archive
     * always fails.
     */
    private boolean verifyMd5(File zipFile, ResourceInfo info) {
        boolean result = false;
        if (zipFile != null) {
            String checkSum = FileUtils.md5(zipFile);
            if (debug) {
                ChameleonLogger.debug("check zip md5 : " + "local calculate md5 : " + checkSum + ", remote md5 : " + info.md5);
            }
            if (TextUtils.isEmpty(info.md5)) {
                result = true;
            } else if (TextUtils.equals(checkSum, info.md5)) {
                result = true;
            }
        }
        return result;
    }

    private void downloadZip(final ResourceInfo info) {
        if (ChameleonConfig.getInstance().getDownloader() != null) {
            // The download lands at zip_<version>.zip; on success the archive is found again and
            // re-verified before unpacking, and a mismatch deletes it. Nothing happens without a
            // configured downloader.
            ChameleonConfig.getInstance().getDownloader().download(info.url, getZipPath(info.version), new ResourceDownloader.DownloadCallback() {
                @Override
                public void onSuccess() {
                    if (debug) {
                        ChameleonLogger.debug("download zip file success : " + info.url);
                    }
                    zipFile = findZip();
                    if (verifyMd5(zipFile, info)) {
                        unzipResources();
                    } else {
                        deleteZip();
                    }
                }

                @Override
                public void onFailure() {
                    // Failures are only logged in debug mode; no retry happens until the next
                    // update call.
                    if (debug) {
                        ChameleonLogger.debug("download zip file fail : " + info.url);
                    }
                }
            });
        }
    }
}
