/*
 * Keeps a name, description, path and three string arrays taken from a PackageMetaSource in final
 * fields, each returned unchanged by a getter.
 */
package com.zallador.talsec.security;

public class ConfigEntry {
    public final String name;
    public final String[] permissions;
    public final String[] activities;
    public final String[] providers;
    public final String path;
    public final String firstActivity;
    public final String description;

    public ConfigEntry(String name, ServiceHub.PackageMetaSource appInfo, String description, String path) {
        this.name = name;
        // permissions holds the expected package names, and activities holds the signing
        // certificate hashes.
        permissions = appInfo.getExpectedPackageNames();
        this.description = description;
        this.activities = appInfo.getSigningCertificateHashes();
        // A null from getSupportedAlternativeStores becomes an empty array, so providers is never
        // null.
        providers = appInfo.getSupportedAlternativeStores() == null ? new String[0] : appInfo.getSupportedAlternativeStores();
        this.path = path;
        // firstActivity is the first certificate hash, or null when there are none. A null hash
        // array throws NullPointerException here.
        firstActivity = activities.length > 0 ? activities[0] : null;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String[] getActivities() {
        return activities;
    }

    public String[] getProviders() {
        return providers;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getFirstActivity() {
        return firstActivity;
    }

    public String getDescription() {
        return description;
    }
}
