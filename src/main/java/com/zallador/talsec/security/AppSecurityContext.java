/*
 * Builds one shared CheckContext for the process and hands the same object back on every later
 * call to getInstance. The instance holds a package name taken from the ServiceHolder's primary
 * entry, the ServiceHolder's secondary PreferenceStore, a UUID, a ConfigEntry and the watcher mail
 * from the TalsecConfig. The ConfigEntry is built from the Android context's own package name,
 * certificate hash and installer name. Each instance also gets its own new CheckResultSink. The
 * getters return these values, except getDeviceId, which asks the PreferenceStore on every call.
 */
package com.zallador.talsec.security;

import android.content.Context;

import com.zallador.talsec_security.security.api.TalsecConfig;

public class AppSecurityContext implements CheckContext {
    /**
     * Volatile is what makes the double-checked locking in getInstance work: a thread that reads a
     * non-null value also sees the fully built object.
     */
    public static volatile AppSecurityContext instance = null;
    public final CheckResultSink cache;
    public final String packageName;
    public final PreferenceStore deviceInfo;
    public final String uuid;
    public final ConfigEntry appInfo;
    public final String watcherMail;
    public final DeviceInfoSource logger;

    public AppSecurityContext(String packageName, PreferenceStore deviceInfo, String uuid, ConfigEntry appInfo, String watcherMail, DeviceInfoSource deviceInfoSource) {
        this.packageName = packageName;
        this.deviceInfo = deviceInfo;
        this.uuid = uuid;
        this.appInfo = appInfo;
        this.watcherMail = watcherMail;
        this.logger = deviceInfoSource;
        this.cache = new CheckResultSink();
    }

    public static AppSecurityContext getInstance(final ServiceHolder serviceHolder, final TalsecConfig config, final Context context, ServiceHub.PackageMetaSource packageMetaSource) {
        // The unlocked check lets later calls skip synchronization once the instance exists. Once
        // it exists, the arguments are ignored and the first caller's values stay.
        if (instance == null) {
            synchronized (AppSecurityContext.class) {
                // A second check is made under the lock because two threads can both pass the
                // first check; only the first thread to take the lock builds the instance.
                if (instance == null) {
                    final String uuid = UuidProvider.instance.getUuid();

                    final DeviceInfoProvider deviceInfoProvider = DeviceInfoProvider.factory.getInstance(context);

                    final String certificateHash = CheckContext.getCertificateHash(context);
                    final String installerName = CheckContext.getInstallerName(context);

                    ConfigEntry appInfo = new ConfigEntry(context.getPackageName(), packageMetaSource, certificateHash, installerName);

                    // The package name comes from the ServiceHolder's primary entry, not from
                    // context.getPackageName(), which feeds appInfo, so the two names can differ.
                    instance = new AppSecurityContext(
                            serviceHolder.getPrimary().packageName,
                            serviceHolder.getSecondary(),
                            uuid,
                            appInfo,
                            config.getWatcherMail(),
                            deviceInfoProvider
                    );
                }
            }
        }
        return instance;
    }

    @Override
    public DeviceInfoSource getLogger() {
        return logger;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public ConfigEntry getAppInfo() {
        return appInfo;
    }

    @Override
    public CheckResultSink getCache() {
        return this.cache;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getDeviceId() {
        return deviceInfo.getDeviceId();
    }

    @Override
    public String getWatcherMail() {
        return watcherMail;
    }

}
