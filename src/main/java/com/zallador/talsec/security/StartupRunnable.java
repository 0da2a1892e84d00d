/*
 * A single call to run fires every check held by a ComponentRegistry2 against one Context. The
 * order is signatureChecker, fileChecker and debugChecker, then an accessibilityChecker update
 * when that checker exists. After that come cryptoChecker and memoryChecker, then processChecker,
 * clockChecker, vpnChecker, hookCheckerTwo and overlayChecker. Nothing is caught, so an exception
 * from any check skips all later ones.
 */
package com.zallador.talsec.security;

import android.content.Context;

public final class StartupRunnable implements Runnable {
    public final ComponentRegistry2 owner;
    public final Context context;

    public StartupRunnable(ComponentRegistry2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    // Runs the registered checks in a fixed order.
    @Override
    public void run() {
        SessionTracker tracker = null;
        while (true) {
            int state = -16471809;
            while (true) {
                if (state != -1746724491) {
                    if (state == -886165499) {
                        // tracker was set to processChecker in state 515344674, which always runs
                        // first, so it is assigned here.
                        tracker.check(context);
                        this.owner.clockChecker.check(context);
                        this.owner.vpnChecker.check(context);
                        this.owner.hookCheckerTwo.check(context);
                        this.owner.overlayChecker.check(context);
                        return;
                    }
                    if (state != -16471809) {
                        if (state != 515344674) {
                            break;
                        }
                        this.owner.cryptoChecker.check(context);
                        this.owner.memoryChecker.check(context);
                        tracker = this.owner.processChecker;
                        state = -886165499;
                        continue;
                    }
                    this.owner.signatureChecker.check(context);
                    this.owner.fileChecker.check(context);
                    this.owner.debugChecker.check(context);
                    // Only a null accessibilityChecker skips the time update. Both paths then go
                    // on to state 515344674.
                    if (this.owner.accessibilityChecker != null) {
                        state = -1746724491;
                        continue;
                    }
                } else {
                    AccessibilityChecker checker = this.owner.accessibilityChecker;
                    checker.update(checker.timeSource.currentTime());
                }
                state = 515344674;
            }
        }
    }
}
