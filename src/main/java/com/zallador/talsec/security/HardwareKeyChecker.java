/*
 * Decides whether a key-store entry passes a hardware-backing test. isAvailable delegates to the
 * inherited checkKeyEntry. isValid loads the key, reads its Android KeyInfo, runs checkKeyInfo,
 * and then accepts or rejects the entry by its security level.
 */
package com.zallador.talsec.security;

import android.security.keystore.KeyInfo;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.SecretKey;

public class HardwareKeyChecker extends KeyStoreEntryChecker {
    public HardwareKeyChecker(KeyCheck.KeyParams params, KeyStore store) {
        super(params, store);
    }

    @Override
    public boolean isAvailable() throws TalsecException {
        return checkKeyEntry();
    }

    @Override
    public boolean isValid() throws TalsecException {
        int state = 1999209221;
        boolean result;
        while (true) {
            result = false;
            // States -1648119294 and the fallback -1863140145 return false on the next pass, and
            // 1780041209 breaks out to return true. A security level outside -2 to 2 therefore
            // also fails.
            if (state == -1863140145 || state == -1648119294) {
                return result;
            }
            result = true;
            if (state == 1780041209) {
                break;
            }
            if (state == 1999209221) {
                // The result of getKey is cast to SecretKey, so any other key type throws
                // ClassCastException before the level is read.
                Key key = getKey();
                KeyInfo info = getKeyInfo((SecretKey) key);
                checkKeyInfo(key, info);
                // Unknown-but-secure, trusted environment and StrongBox levels pass; software and unknown fail.
                int securityLevel = info.getSecurityLevel();
                if (securityLevel == -2) {
                    state = -1648119294;
                    continue;
                }
                if (securityLevel == -1) {
                    state = 1780041209;
                    continue;
                }
                if (securityLevel == 0) {
                    state = -1648119294;
                    continue;
                }
                if (securityLevel == 1 || securityLevel == 2) {
                    state = 1780041209;
                    continue;
                }
            }
            state = -1863140145;
        }
        return result;
    }
}
