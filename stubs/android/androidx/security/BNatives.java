package androidx.security;

/*
 * Stand-in for the protection library's native bridge (androidx.security.BNatives), which is no
 * AndroidX class and which no registry serves. It holds only the members the library calls:
 * p, the native integrity answer that c1 unmasks and compares with its hidden markers, and a.d,
 * which hands EventReporter's masked report fields to the native sender. Both jobs rest on the
 * native side's hidden protocol, so the stand-in answers nothing and sends nothing.
 */
public final class BNatives {
    private BNatives() {
    }

    /** No native check is here: there is no answer. */
    public static byte[] p(byte[] request, byte seed, byte mask) {
        return null;
    }

    public static final class a {
        private a() {
        }

        /** No native sender is here: the report goes nowhere. */
        public static void d(byte[] installerPackageName, byte[] accessibilityEnabled, byte[] devOptionsEnabled,
                             byte[] behaviour, byte[] endpoint, byte[] messageId, byte[] callback, byte[] metadata,
                             byte reversed, byte obfKey) {
        }
    }
}
