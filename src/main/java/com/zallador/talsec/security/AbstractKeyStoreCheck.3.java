package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;

/**
 * Performs keys checks.
 *
 **/
public abstract class AbstractKeyStoreCheck implements KeyStorage {

    /**
     * The {@link KeyStore} instance used to test {@code KeyStore} validity.
     */
    public final KeyStore keyStore;

    /**
     * {@link AliasPair} used to test {@code KeyStore} validity.
     */
    public final AliasPair aliasPair;

    public static class AliasPair {
        public final String first;
        public final String second;

        public AliasPair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getSecond() {
            return second;
        }

        public String getFirst() {
            return first;
        }
    }

    /**
     * True only when the first alias exists and holds a secret-key entry. A private-key or
     * certificate entry under that alias gives false.
     */
    public boolean hasSecretKey() throws KeyStoreException {
        boolean hasSecretKey = false;
        // The switch is a state machine. The state values are labels and carry no numeric meaning,
        // so a new state needs its own unused label.
        int state = -129933137;
        boolean hasSecretKeyEntry = false;
        while (true) {
            switch (state) {
                case 982452203:
                    return hasSecretKey;
                case 1472790972:
                    hasSecretKey = false;
                    state = 982452203;
                    break;
                case -129933137:
                    // Both the alias check and the entry-type check run before either result is
                    // tested. A KeyStoreException from either one leaves the method; it is not
                    // turned into false.
                    hasSecretKey = keyStore.containsAlias(aliasPair.getFirst());
                    hasSecretKeyEntry = keyStore.entryInstanceOf(aliasPair.getFirst(), KeyStore.SecretKeyEntry.class);
                    // Alias missing gives false. Alias present moves on to the entry-type check.
                    state = hasSecretKey ? -928825133 : 1472790972;
                    break;
                case -928825133:
                    state = hasSecretKeyEntry ? -1634361055 : 1472790972;
                    break;
                case -1634361055:
                    hasSecretKey = true;
                    state = 982452203;
                    break;
                // Every state set above has its own case, so this branch is never reached.
                default:
                    state = -1634361055;
            }
        }
    }

    /**
     * Returns a fresh exception with the fixed code -7779 and no cause. Nothing is thrown here;
     * the caller decides whether to throw it.
     */
    public CheckFailedException createError() {
        return new CheckFailedException(-7779, null);
    }

    /**
     * Loads key from {@link KeyStore}.
     *
     * @throws CheckFailedException if any exception occurs in process of loading a key
     */
    public KeyStore.Entry loadEntry() throws CheckFailedException {
        // Any of the listed failures, including a null dereference or an unsupported operation
        // inside the store, becomes one exception. A CheckFailedException from fetchEntry is not
        // caught and passes through unchanged.
        try {
            return fetchEntry();
        } catch (NoSuchAlgorithmException | KeyStoreException | UnrecoverableEntryException | UnsupportedOperationException | NullPointerException e) {
            // The error message is kept masked and only unmasked when it is needed.
            byte[] data = new byte[50];
            // The message bytes are split between two 50-byte arrays, data and mask. Together they
            // give the text only after unmask, so both arrays must keep the same length and every
            // slot must be set.
            data[0] = 67;
            data[1] = -22;
            data[2] = -11;
            data[3] = 22;
            data[4] = -80;
            data[5] = -68;
            // Several bytes below are derived from the length of this string literal, which is 31.
            // Editing the literal changes those bytes, and the computed indices, without any
            // compile error.
            int length6 = "com.zallador.talsec.security.D".length();
            long seed6 = -1;
            long length6Long = length6;
            long sum6 = ((((seed6 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((seed6 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed6 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((seed6 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + ((((length6Long >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((length6Long >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((length6Long >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((length6Long & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long top6 = sum6 >>> 48 & 0x5555L;
            long topPairs6 = (top6 >>> 1 | top6) & 0x33333333L;
            long topNibbles6 = (topPairs6 >>> 2 | topPairs6) & 0xf0f0f0fL;
            long upper6 = sum6 >>> 32 & 0x5555L;
            long upperPairs6 = (upper6 >>> 1 | upper6) & 0x33333333L;
            long upperNibbles6 = (upperPairs6 >>> 2 | upperPairs6) & 0xf0f0f0fL;
            long lower6 = sum6 >>> 16 & 0x5555L;
            long lowerPairs6 = (lower6 >>> 1 | lower6) & 0x33333333L;
            long lowerNibbles6 = (lowerPairs6 >>> 2 | lowerPairs6) & 0xf0f0f0fL;
            long bottom6 = sum6 & 0x5555L;
            long bottomPairs6 = (bottom6 >>> 1 | bottom6) & 0x33333333L;
            long bottomNibbles6 = (bottomPairs6 >>> 2 | bottomPairs6) & 0xf0f0f0fL;
            // With length 31 (0x1F), 0x1F & 0x214101 is 0x01, so this gives 0x8330111.
            int lengthBits6 = "com.zallador.talsec.security.D".length() & 0x214101 | 0x8330110;
            int negated6 = -(((int) (((bottomNibbles6 >>> 4 | bottomNibbles6) & 0xff00ffL) + (((lowerNibbles6 >>> 4 | lowerNibbles6) & 0xff00ffL) << 8
                    | (((upperNibbles6 >>> 4 | upperNibbles6) & 0xff00ffL) << 16 | ((topNibbles6 >>> 4 | topNibbles6) & 0xff00ffL) << 24))) | 0xf2551c6e)
                    & 0x4044482d);
            int combined6 = negated6 | lengthBits6;
            // Only the lowest 8 bits survive the byte cast, so any change to the higher constants
            // matters only through carries and borrows into that byte.
            data[6] = (byte) (0xb788b6e0 ^ combined6 - negated6 * 2 + (negated6 ^ lengthBits6 ^ combined6));
            data[7] = -46;
            data[8] = -23;
            data[9] = 118;
            int mask10 = (~"com.zallador.talsec.security.D".length() | 0xdf1758cd) & 0xe4d14218;
            int length10 = "com.zallador.talsec.security.D".length();
            // The index expression has to land on a slot that no constant assignment fills.
            // Otherwise one slot stays zero and another is written twice.
            data[0xfcf16350 ^ (0x28c02350 & length10 ^ 0x18202142) + (length10 & 0x8002140) + mask10] = -105;
            data[11] = 16;
            data[12] = -67;
            data[13] = -40;
            int length14a = "com.zallador.talsec.security.D".length();
            int length14b = "com.zallador.talsec.security.D".length();
            int value14 = (0x2802070 & length14b ^ 0x902018) + (length14b & 0x802010)
                    + ((0xedf7dd1f | length14a - 1 - length14a * 2) & 0x83020464);
            data[14] = (byte) ((~value14 & 0x7c6ddb91) - (0x7c6ddb91 & value14) + value14);
            data[15] = 16;
            data[16] = -128;
            data[17] = -128;
            data[18] = -42;
            data[19] = -9;
            data[20] = -46;
            data[21] = -117;
            data[22] = 106;
            data[23] = -9;
            int mask24 = (~"com.zallador.talsec.security.D".length() | 0xd6c32914) & 0x1a0e4310;
            int length24 = "com.zallador.talsec.security.D".length();
            int value24 = 0x80808481 | (0x880cc200 | length24) - (length24 ^ 0x880cc200);
            data[24] = (byte) (MixedArithmetic.combine(mask24 | value24, 2, ~mask24 ^ value24, 1) ^ 0x6571383d);
            data[25] = -48;
            data[26] = 50;
            data[27] = 30;
            data[28] = -55;
            data[29] = -71;
            data[30] = 82;
            int mask31 = (~"com.zallador.talsec.security.D".length() | 0x397c7174) & 0x125416;
            int length31 = "com.zallador.talsec.security.D".length();
            int value31 = (0x4028602 & length31 ^ 0x4008a80) + (length31 & 0x4008200) + mask31;
            // Same rule as the other computed indices: the result must be a free slot between 0
            // and 49, or the store throws ArrayIndexOutOfBoundsException inside this catch block.
            data[OpaqueArithmetic.combine(~value31 | 0x412de89, 2, 68345481 - value31, 2)] = -126;
            data[32] = 79;
            data[33] = -95;
            data[34] = -116;
            data[35] = -84;
            data[36] = 102;
            data[37] = -16;
            data[38] = 24;
            data[39] = -18;
            data[40] = 29;
            data[41] = -61;
            data[42] = 86;
            data[43] = -23;
            data[44] = -33;
            data[45] = -57;
            data[46] = 32;
            data[47] = -78;
            data[48] = -56;
            data[49] = 1;
            byte[] mask = new byte[50];
            mask[0] = 6;
            mask[1] = -104;
            mask[2] = -121;
            int keyMask3 = (~"com.zallador.talsec.security.D".length() | 0x79375bde) & 0x4e8865d3;
            int keyLength3 = "com.zallador.talsec.security.D".length();
            // This computed index fills the one slot among the first entries of mask that no
            // constant covers.
            mask[0xcede77d8 ^ (0x868c3409 & keyLength3 ^ 0x80561208) + (keyLength3 & 0x80041008) + keyMask3] = 121;
            mask[4] = -62;
            mask[5] = -100;
            mask[6] = -78;
            mask[7] = -79;
            mask[8] = -118;
            mask[9] = 3;
            mask[10] = -27;
            mask[11] = 98;
            mask[12] = -40;
            mask[13] = -68;
            mask[14] = -51;
            mask[15] = 103;
            mask[16] = -24;
            mask[17] = -23;
            int invLength18 = ~"com.zallador.talsec.security.D".length();
            long seed18 = 1096280643;
            long invLength18Long = invLength18;
            // The added 6148914691236517205L is 0x5555555555555555. Together with the odd-bit
            // masks 0xaaaa below, it changes which bits of each lane are read compared with the
            // data[6] calculation.
            long sum18 = ((((seed18 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((seed18 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed18 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((seed18 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + ((((invLength18Long >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((invLength18Long >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((invLength18Long >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((invLength18Long & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + 6148914691236517205L;
            long top18 = sum18 >>> 48 & 0xaaaaL;
            long topPairs18 = (top18 >>> 2 | top18 >>> 1) & 0x33333333L;
            long topNibbles18 = (topPairs18 >>> 2 | topPairs18) & 0xf0f0f0fL;
            long upper18 = sum18 >>> 32 & 0xaaaaL;
            long upperPairs18 = (upper18 >>> 2 | upper18 >>> 1) & 0x33333333L;
            long upperNibbles18 = (upperPairs18 >>> 2 | upperPairs18) & 0xf0f0f0fL;
            long lower18 = sum18 >>> 16 & 0xaaaaL;
            long lowerPairs18 = (lower18 >>> 2 | lower18 >>> 1) & 0x33333333L;
            long lowerNibbles18 = (lowerPairs18 >>> 2 | lowerPairs18) & 0xf0f0f0fL;
            long bottom18 = sum18 & 0xaaaaL;
            long bottomPairs18 = (bottom18 >>> 2 | bottom18 >>> 1) & 0x33333333L;
            long bottomNibbles18 = (bottomPairs18 | bottomPairs18 >>> 2) & 0xf0f0f0fL;
            mask[18] = (byte) (((int) (((bottomNibbles18 | bottomNibbles18 >>> 4) & 0xff00ffL) + ((((lowerNibbles18 >>> 4 | lowerNibbles18) & 0xff00ffL) << 8)
                    + (((upperNibbles18 >>> 4 | upperNibbles18) & 0xff00ffL) << 16 | ((topNibbles18 >>> 4 | topNibbles18) & 0xff00ffL) << 24))) & 0x4e112802)
                    + (268715043 - (~("com.zallador.talsec.security.D".length() & 0x1e040004) | 0x10044424))
                    ^ 0xa1ea939c);
            mask[19] = -110;
            mask[20] = -14;
            mask[21] = -7;
            mask[22] = 15;
            mask[23] = -125;
            mask[24] = -34;
            mask[25] = -71;
            int keyLength26 = "com.zallador.talsec.security.D".length();
            int invLength26 = ~keyLength26 - keyLength26 + keyLength26;
            int base26 = (0x60ec74c6 | invLength26) - "com.zallador.talsec.security.D".length()
                    + ("com.zallador.talsec.security.D".length() & 0x26522800)
                    + (("com.zallador.talsec.security.D".length() | 0x26522800) - (invLength26 | 0x66fe7cc6));
            int mask26 = "com.zallador.talsec.security.D".length() & 0x6120850;
            mask[base26 + ~(("com.zallador.talsec.security.D".length() | 0xffffff2e | mask26)
                    - (mask26 | "com.zallador.talsec.security.D".length() & 0xd1)) ^ 0x265228cb] = 87;
            mask[27] = 104;
            mask[28] = -96;
            mask[29] = -41;
            mask[30] = 53;
            mask[31] = -94;
            int keyMask32 = (~"com.zallador.talsec.security.D".length() | 0x518d8932) & 0x4239d280;
            mask[32] = (byte) (0x4639d681
                    ^ ("com.zallador.talsec.security.D".length() & 0x23056a2 | 0x400042a) - ~keyMask32 - 1);
            mask[33] = -64;
            mask[34] = -8;
            mask[35] = -51;
            mask[36] = 70;
            mask[37] = -106;
            mask[38] = 106;
            mask[39] = -127;
            mask[40] = 112;
            mask[41] = -29;
            mask[42] = 61;
            mask[43] = -116;
            mask[((~"com.zallador.talsec.security.D".length() | 0xc1b5ff1) & 0x601e181)
                    + ("com.zallador.talsec.security.D".length() & 0x200a020 | 0x80601430) ^ 0x8661f59d] = -90;
            mask[45] = -76;
            int keyMask46 = (0xb43f47d2 | -1 - "com.zallador.talsec.security.D".length()) & 0x8300bc0;
            int keyLength46 = "com.zallador.talsec.security.D".length();
            long seed46 = 134350848;
            long keyLength46Long = keyLength46;
            long sum46 = ((((seed46 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((seed46 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed46 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((seed46 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + (((((keyLength46Long >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + ((((keyLength46Long >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((keyLength46Long >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((keyLength46Long & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long top46 = sum46 >>> 48 & 0xaaaaL;
            long topPairs46 = (top46 >>> 2 | top46 >>> 1) & 0x33333333L;
            long topNibbles46 = (topPairs46 | topPairs46 >>> 2) & 0xf0f0f0fL;
            long upper46 = sum46 >>> 32 & 0xaaaaL;
            long upperPairs46 = (upper46 >>> 2 | upper46 >>> 1) & 0x33333333L;
            long upperNibbles46 = (upperPairs46 | upperPairs46 >>> 2) & 0xf0f0f0fL;
            long lower46 = sum46 >>> 16 & 0xaaaaL;
            long lowerPairs46 = (lower46 >>> 2 | lower46 >>> 1) & 0x33333333L;
            long lowerNibbles46 = (lowerPairs46 | lowerPairs46 >>> 2) & 0xf0f0f0fL;
            long bottom46 = sum46 & 0xaaaaL;
            long bottomPairs46 = (bottom46 >>> 2 | bottom46 >>> 1) & 0x33333333L;
            long bottomNibbles46 = (bottomPairs46 | bottomPairs46 >>> 2) & 0xf0f0f0fL;
            int packed46 = (int) (((bottomNibbles46 | bottomNibbles46 >>> 4) & 0xff00ffL) + ((((lowerNibbles46 | lowerNibbles46 >>> 4) & 0xff00ffL) << 8)
                    + (((topNibbles46 | topNibbles46 >>> 4) & 0xff00ffL) << 24 | ((upperNibbles46 | upperNibbles46 >>> 4) & 0xff00ffL) << 16)));
            mask[46] = (byte) (0xaba2f94 ^ keyMask46 + ~(("com.zallador.talsec.security.D".length() | 0xfd75dbff | packed46)
                    - ("com.zallador.talsec.security.D".length() & 0x28a2400 | packed46)));
            mask[47] = -35;
            mask[48] = -70;
            mask[49] = 100;
            // data must be unmasked before it is decoded. Decoding it first would give unreadable
            // text.
            unmask(data, mask);
            Charset charset = StandardCharsets.UTF_8;
            // The caught exception is passed on, so the cause stays attached. Interning makes
            // repeated failures share one String instance.
            throw newException(new String(data, charset).intern(), e);
        }
    }

    /**
     * Fetch {@link KeyStore.Entry} from KeyStore slot defined by {@link AbstractKeyStoreCheck#aliasPair}.
     *
     * @return fetched {@link KeyStore.Entry}
     * @throws KeyStoreException          if a {@link java.security.KeyStore#getEntry} exception occurs
     * @throws NoSuchAlgorithmException   if the algorithm of the entry cannot be found
     * @throws UnrecoverableEntryException if the entry cannot be fetched
     * @throws CheckFailedException       if an entry obtained from KeyStore is null
     */
    public KeyStore.Entry fetchEntry() throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, CheckFailedException, UnsupportedOperationException {
        // The entry is read from the first alias only, with no protection parameter. This works
        // for stores that keep entries without a password.
        KeyStore.Entry entry = null;
        int state = -521285928;
        while (true) {
            switch (state) {
                case -2027411456:
                    // A missing entry is reported with no cause. loadEntry does not catch this
                    // type, so callers see it directly rather than the wrapped error.
                    throw buildException((Exception) null);
                case -1918511631:
                    state = -2027411456;
                    break;
                case -679905517:
                    return entry;
                case -521285928:
                    // KeyStore.getEntry throws NullPointerException for a null alias. loadEntry
                    // catches that and converts it into its own error.
                    entry = keyStore.getEntry(aliasPair.getFirst(), null);
                    // A null result is the only path that leads to the throw. Any non-null entry
                    // is returned without checking its type.
                    state = (entry != null) ? -679905517 : -1918511631;
                    break;
                // Every state set above has its own case, so this branch is never reached.
                default:
                    state = -679905517;
            }
        }
    }

    /**
     * Deletes entry defined by {@link AbstractKeyStoreCheck#aliasPair}.
     *
     * @throws KeyStoreException if {@link java.security.KeyStore#deleteEntry} exception occurs
     */
    public final void removeEntry() throws KeyStoreException {
        // Only the first alias is removed. Because the method is final, subclasses cannot change
        // which entry is deleted.
        keyStore.deleteEntry(aliasPair.getFirst());
    }

}
