/*
 * Builds a fixed set of check objects that share one EventReporter and one ReportSink, and hands
 * them out through getters or all together through getChecks. Many checks also receive the feature
 * BitMask. Some take the Android context or the CheckContext's app info or logger. Two fields are
 * filled conditionally: the SessionTracker exists only when a SessionConfig can be read from the
 * context. The AppOpsGuard appears only after initThreatChecker runs.
 */
package com.zallador.talsec.security;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class ComponentRegistry2 {

    public final EventReporter repository;

    public final ReportSink reporter;

    public final DebugChecker debugChecker;

    public final SecureStoreChecker signatureChecker;

    public final DebuggerDetector fileChecker;

    public final SignatureVerifier networkChecker;

    public final CryptoChecker cryptoChecker;

    public final IntegrityProbe debuggerChecker;

    public final CheckRunner processChecker;

    public final SecurityChecker memoryChecker;

    public final VpnCheck clockChecker;

    public final ExpiringStore appChecker;

    public final DailyStorageGuard sensorChecker;

    public final FileScanCheck rootChecker;

    public final ByteDecryptor integrityChecker;

    public final InstallerChecker installerChecker;

    public final OverlayDetector emulatorChecker;

    public final SecurityGuard locationChecker;

    /**
     * Not final because it stays null when no SessionConfig is available.
     */
    public SessionTracker accessibilityChecker;

    /**
     * Not final because it stays null until initThreatChecker creates it, and a later call may
     * replace it.
     */
    public AppOpsGuard threatChecker;

    public final HookChecker hookChecker;

    public final HookCheckerTwo hookCheckerTwo;

    public final ClockTamperGuard vpnChecker;

    public final OverlayChecker overlayChecker;


    public ComponentRegistry2(Context context, BitMask features, EventReporter repository, CheckContext appContext, ServiceHub serviceHub, ReportSink reporter) {
        this.repository = repository;
        this.reporter = reporter;

        // This can be null; the check below skips the SessionTracker in that case.
        SessionConfig sessionConfig = SessionConfig.factory.fromContext(context);

        // Only the SecureStoreChecker receives this store.
        SecureStore generator2 = new SecureStore(context);

        signatureChecker = new SecureStoreChecker(repository, features, reporter, generator2);
        fileChecker = new DebuggerDetector(repository, features, reporter);
        hookChecker = new HookChecker(repository, features, reporter);
        debugChecker = new DebugChecker(repository, features, reporter);
        networkChecker = new SignatureVerifier(repository, features, reporter,
                appContext.getAppInfo(), serviceHub);
        integrityChecker = new ByteDecryptor(repository, features, reporter,
                appContext.getAppInfo());
        emulatorChecker = new OverlayDetector(repository, context);
        installerChecker = new InstallerChecker(repository, reporter, context,
                appContext.getLogger());
        locationChecker = new SecurityGuard(context, features, reporter);
        debuggerChecker = new IntegrityProbe(repository, reporter);
        if (sessionConfig != null) {
            accessibilityChecker = new SessionTracker(sessionConfig, features, reporter);
        }
        cryptoChecker = new CryptoChecker(repository, reporter);
        processChecker = new CheckRunner(repository, reporter);
        memoryChecker = new SecurityChecker(repository, reporter);
        clockChecker = new VpnCheck(repository, reporter);
        // Each of the two storage-backed checks gets its own Storage over a separate EventSink, so
        // they do not share one sink object.
        appChecker = new ExpiringStore(
                repository,
                reporter,
                Storage.create(new EventSink(context))
        );
        sensorChecker = new DailyStorageGuard(
                repository,
                reporter,
                Storage.create(new EventSink(context))
        );
        rootChecker = new FileScanCheck(repository, reporter);
        vpnChecker = new ClockTamperGuard(repository, reporter);
        hookCheckerTwo = new HookCheckerTwo(repository, reporter, context);
        overlayChecker = new OverlayChecker(repository, reporter);
    }


    public void initThreatChecker(AllowListProvider allowListProvider, ProcessMonitor processMonitor,
                                  ServiceHolder serviceHolder) {
        // The tamper draw runs first on every call, whatever the other arguments are, so each call
        // can flag the primary entry as a side effect.
        boolean tamper = isTampered(serviceHolder);
        // Builds a guard when none exists and an allow list is supplied. A true tamper result
        // builds a new one even if one exists, replacing it. With an existing guard and tamper
        // false, nothing changes. With no guard, a null provider and tamper false, the field stays
        // null.
        if ((threatChecker == null && allowListProvider != null) || tamper) {
            threatChecker = new AppOpsGuard(repository, reporter,
                    allowListProvider, processMonitor, tamper);
        }
    }

    public CheckRunner getProcessChecker() {
        return processChecker;
    }

    public DebuggerDetector getFileChecker() {
        return fileChecker;
    }

    /**
     * Despite its name, this returns the CryptoChecker.
     */
    public CryptoChecker getNetworkCheckerAlt() {
        return cryptoChecker;
    }


    public SecurityChecker getMemoryChecker() {
        return memoryChecker;
    }

    public DebugChecker getDebugChecker() {
        return debugChecker;
    }

    /**
     * This returns the second hook checker, HookCheckerTwo, not the HookChecker field.
     */
    public HookCheckerTwo getHookChecker() {
        return hookCheckerTwo;
    }

    public SessionTracker getAccessibilityChecker() {
        return accessibilityChecker;
    }

    public AppOpsGuard getThreatChecker() {
        return threatChecker;
    }

    public FileScanCheck getRootChecker() {
        return rootChecker;
    }

    public OverlayDetector getEmulatorChecker() {
        return emulatorChecker;
    }

    public SecureStoreChecker getSignatureChecker() {
        return signatureChecker;
    }

    public DailyStorageGuard getSensorChecker() {
        return sensorChecker;
    }

    public ExpiringStore getAppChecker() {
        return appChecker;
    }

    public ClockTamperGuard getVpnChecker() {
        return vpnChecker;
    }

    public OverlayChecker getOverlayChecker() {
        return overlayChecker;
    }

    public VpnCheck getClockChecker() {
        return clockChecker;
    }

    public List<BaseCheck> getChecks() {
        List<BaseCheck> checks = new ArrayList<>();
        // The list holds 21 entries and leaves out threatChecker. accessibilityChecker is included
        // even when it is null, so callers can receive a null element. Each call returns a new,
        // modifiable ArrayList.
        checks.addAll(Arrays.asList(new BaseCheck[]{networkChecker, fileChecker, integrityChecker, hookChecker,
                signatureChecker, debugChecker, debuggerChecker, locationChecker, accessibilityChecker,
                installerChecker, emulatorChecker, cryptoChecker, processChecker, memoryChecker,
                clockChecker, appChecker, sensorChecker, rootChecker, vpnChecker, hookCheckerTwo,
                overlayChecker}));
        return checks;
    }

    // While the primary entry is not yet flagged, flags it with a 1 in 1000 chance.
    public final boolean isTampered(ServiceHolder serviceHolder) {
        // The short-circuit skips the random draw once the entry is flagged. nextInt(1000) returns
        // a value from 0 to 999, so a result of exactly 0 has a one-in-a-thousand chance.
        if (!serviceHolder.getPrimary().isFlagged()
                && ThreadLocalRandom.current().nextInt(1000) == 0) {
            serviceHolder.getPrimary().setFlagged();
            return true;
        }
        return false;
    }
}
