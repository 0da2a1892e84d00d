/*
 * Collects security reports built from check results and passes each one, as JSON text, to a
 * native call together with the installer package name and an endpoint. EventReporter builds
 * ReportEntry or AccessibilityServiceCheck reports from its session and listener. It then either
 * sends a report at once on the caller's thread or adds it to the ReportQueue list. Each queue
 * starts its own scheduler thread, which drains that list every five seconds, so queued reports
 * leave in insertion order. Before hand-off, submitEncoded masks every field with two fresh random
 * bytes and adds a check byte. mixBytes turns embedded byte tables back into strings, such as the
 * digest name used by computeHash.
 */
package com.zallador.talsec.security;

import android.content.Context;
import android.util.Base64;

import androidx.security.BNatives;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * Holds the shared session, listener and queue; every report it builds gets the same session,
 * listener, result sink and endpoint flag.
 */
public class EventReporter implements CheckConfig {

    /**
     * Pairs a first-in-first-out list of pending reports with the endpoint, sink and reporter
     * needed to send them. The list is touched both by callers of add and by the queue's scheduler
     * thread; add and pollNext hold the queue lock while changing it.
     */
    public static class ReportQueue {

        public final String endpoint;
        public final MessageSink callback;
        public final ThreatReporter provider;

        /**
         * Pending reports in arrival order; new ones go on the end and pollNext takes from the
         * front.
         */
        public final LinkedList<SecurityReport> items = new LinkedList<>();

        public ReportQueue(ThreatReporter provider, String endpoint, MessageSink callback) {

            this.endpoint = endpoint;
            this.callback = callback;
            this.provider = provider;
            // Each queue gets its own scheduler thread: flushQueue first runs one second after
            // construction and then every five seconds. If a run throws, ScheduledExecutorService
            // suppresses all later runs.
            ScheduledExecutorService delayService = Executors.newSingleThreadScheduledExecutor();
            delayService.scheduleAtFixedRate(this::flushQueue, 1, 5, TimeUnit.SECONDS);
        }

        /**
         * Hashes the message's UTF-8 bytes with computeHash and passes the Base64 text to the
         * sink; when hashing fails, nothing is passed on. The return value is null in both cases,
         * so results reach callers only through the sink.
         */
        public final String hashString(String message) {
            String hashed = computeHash(message.getBytes(StandardCharsets.UTF_8));
            if (hashed == null) return null;
            callback.accept(hashed);
            return null;
        }

        public synchronized void add(SecurityReport report) {
            items.add(report);
        }

        /**
         * Sends on the calling thread: serializes the report to JSON text and passes it to
         * submitEncoded with the installer package name, this queue's endpoint and the report's
         * label; the other four fields go as null. If toJson throws JSONException, the report is
         * dropped without notice and is not re-queued.
         */
        public void send(SecurityReport report) {
            try {
                // provider.getApiCall must return an ApiClient.ApiCall, or this cast throws
                // ClassCastException, which the catch below does not handle.
                ApiClient.ApiCall api = (ApiClient.ApiCall) provider.getApiCall();
                String blob = report.toJson().toString();
                submitEncoded(blob, api.getInstallerPackageName(), null, null, endpoint, report.buildLabel(), null, null);
            } catch (JSONException ignored) {
            }
        }

        /**
         * Derives the digest name at runtime by running mixBytes over a fixed byte table, then
         * returns the Base64 of the digest without line breaks.
         */
        public final String computeHash(byte[] data) {
            try {
                byte[] algo = {-75, 55, -82, -81, -120, -104, -24};
                byte[] algoKey = {69, 15, 56, 23, -99, -125, -124, 24};
                // algo is a new array on each call, so decoding it in place never affects later
                // calls.
                mixBytes(algo, algoKey);
                String algoName = new String(algo, StandardCharsets.UTF_8).intern();
                MessageDigest md = MessageDigest.getInstance(algoName);
                byte[] digest = md.digest(data);
                return Base64.encodeToString(digest, Base64.NO_WRAP);
            } catch (Exception ignored) {
                byte[] shortText = {-81, -74, -75};
                byte[] shortTextKey = {-16, -83, -119, -81, -76, 115, -45, 66};
                mixBytes(shortText, shortTextKey);
                new String(shortText, StandardCharsets.UTF_8).intern();
                byte[] longText = {82, -71, -43, 68, 122, -74, 87, 28, -59, 10, 80, -121, -21, -75, 24, -102, -94,
                        117, -108, -7, -114, 126, 124, -33, -93, -68, 62, -41, -40, -106, 75, 72, 32, -108, 119, 115,
                        -70, 42, -95, 42, 118, -76, -54, -9, -54, -125, -72};
                byte[] longTextKey = {-85, -30, 6, -128, 106, -27, -59, -54, -42, 4, -123, 86, -6, -21, -1, 76, -85,
                        123, 81, 83, 107, 100, -40, 72, 121, -79, -24, 28, -45, -59, -82, -98, -28, -57, -106, -89,
                        126, 126, 122, -14, 127, -24, 88, 57, -91, -28, -106};
                mixBytes(longText, longTextKey);
                new String(longText, StandardCharsets.UTF_8).intern();
                return null;
            }
        }

        /**
         * Drains the list until it is empty, and reports added during a drain go out in the same
         * run. The emptiness test runs outside the lock, so pollNext re-checks under the lock and
         * may return null, which is skipped.
         */
        public final void flushQueue() {
            while (!items.isEmpty()) {
                SecurityReport report = pollNext();
                if (report != null) {
                    send(report);
                }
            }
        }

        /**
         * Removes and returns the oldest report, or null when the list is empty.
         */
        public final synchronized SecurityReport pollNext() {
            if (items.isEmpty()) {
                return null;
            } else {
                return items.remove(0);
            }
        }

        /**
         * Builds eight masked fields, all with the same random seed byte and mask byte, and passes
         * them with both bytes to BNatives.a.d. The argument order differs from the parameter
         * order: the installer field goes first and the behaviour field fourth. Null fields are
         * allowed and become five masked zero bytes plus a check byte.
         */
        public static void submitEncoded(String behaviour, String installerPackageName, String accessibilityEnabled,
                                         String devOptionsEnabled, String endpoint, String messageId, String callback,
                                         String metadata) {
            // Two Random instances each draw a value from 0 to 255, cast to a byte; one seeds the
            // check byte and the other masks every byte.
            byte reversed = (byte) new Random().nextInt(256);
            byte obfKey = (byte) new Random().nextInt(256);

            byte[] bh = encodeField(behaviour, reversed, obfKey);
            byte[] ipn = encodeField(installerPackageName, reversed, obfKey);
            byte[] ae = encodeField(accessibilityEnabled, reversed, obfKey);
            byte[] doe = encodeField(devOptionsEnabled, reversed, obfKey);
            byte[] ep = encodeField(endpoint, reversed, obfKey);
            byte[] mi = encodeField(messageId, reversed, obfKey);
            byte[] cb = encodeField(callback, reversed, obfKey);
            byte[] h = encodeField(metadata, reversed, obfKey);

            BNatives.a.d(ipn, ae, doe, bh, ep, mi, cb, h, reversed, obfKey);
        }

        // XOR-masks the UTF-8 bytes and appends a checksum byte; null becomes five zero bytes
        public static byte[] encodeField(String data, byte reversed, byte obfKey) {
            byte[] bytes;
            if (data != null) {
                bytes = data.getBytes(StandardCharsets.UTF_8);
            } else {
                bytes = new byte[5];
            }
            // The output is one byte longer than the input: each input byte XOR the mask, followed
            // by the check byte.
            byte[] out = new byte[bytes.length + 1];
            for (int i = 0; i < bytes.length; i++) {
                reversed ^= bytes[i];
                out[i] = (byte) (bytes[i] ^ obfKey);
            }
            // The check byte is the mask XOR the seed XOR every input byte. Example with seed 0x10
            // and mask 0x20: "A" (0x41) moves the seed to 0x51, out[0] is 0x61, and the check byte
            // is 0x20 ^ 0x51 = 0x71. For null, the zero bytes leave the seed unchanged, giving
            // five 0x20 bytes and check byte 0x30.
            out[bytes.length] = (byte) (obfKey ^ reversed);
            return out;
        }

        // Decodes data in place using key
        public static void mixBytes(byte[] data, byte[] key) {
            // Runs as a loop whose next step is picked by switching on a value derived from mode.
            // Each case sets mode for the next pass, and only one case returns. data is written in
            // place through the output alias, and key is reached through src.
            byte[] input = data;
            byte[] src = null;
            int tail = 0;
            int offset = 0;
            int carry = 0;
            int mode = -894652659;
            byte[] output = null;
            while (true) {
                int highBit = (mode & 0x1000000) * (mode | 0x1000000) + (mode & 0xfeffffff) * (~mode & 0x1000000);
                int shifted = mode >>> 8;
                int combined = shifted + highBit - (shifted & highBit);
                int selector = (combined ^ 0x56e7650f) + (combined & 0x56e7650f) * 2;
                mode = -34715366;
                int flag = 1;
                switch (selector - 1434379843 + (~selector & 0x557ee643) * 2) {
                    case -1970406716:
                        {
                            int length = output.length;
                            int negTail = 0 - tail;
                            int notNegTail = ~negTail;
                            int index = (length | negTail) - (0x23ed3929 & notNegTail & length)
                                    + ((negTail | 0x23ed3929) & length);
                            byte current = src[index];
                            int length1 = output.length;
                            byte previous = src[(length1 ^ notNegTail) + (negTail | length1) * 2 + 1];
                            int negCurrent = (byte) 0 - (byte) current;
                            src[index] = (byte) ((byte) ((byte) 2 * (byte) (previous & ~negCurrent))
                                    - (byte) (previous ^ negCurrent));
                            continue;
                        }
                    case -1882653318:
                        {
                            // offset is always a multiple of 4, so offset | 0xfffffffc is -4 and
                            // byte3Index is offset + 3. The same reasoning makes byte2Index offset
                            // + 2.
                            int byte3Index = offset - 1 - (offset | 0xfffffffc);
                            byte keyByte3 = (byte) src[byte3Index];
                            int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000)
                                    + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                            int byte2Index = offset + 3 + (-1 - offset | 0xfffffffd);
                            int keyByte2 = src[byte2Index] & 0xff;
                            int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                            int keyUpper = ~((keyHigh | (0x45bca602 | ~keyMid)) - (keyMid & 0x45bca602 | keyHigh));
                            int byte1Index = OffsetMath.compute(0x29123d34 & offset, offset, 1, 0x29123d35 & offset);
                            int keyByte1 = src[byte1Index] & 0xff;
                            int keyPartial = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
                            int keyWord = keyPartial - 1 - (~(src[offset] & 0xff) | keyPartial);
                            byte dataByte3 = (byte) output[byte3Index];
                            int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000)
                                    + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                            int dataByte2 = output[byte2Index] & 0xff;
                            int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                            int dataUpper = ~((dataHigh | (0xe56f6087 | ~dataMid)) - (dataMid & 0xe56f6087 | dataHigh));
                            int dataByte1 = output[byte1Index] & 0xff;
                            int dataLow = dataByte1 * (~dataByte1 & 0x100);
                            int dataByte0 = output[offset] & 0xff;
                            int dataWord = (dataLow + dataUpper - (dataLow & dataUpper) & ~dataByte0) + dataByte0;
                            double keyValue = keyWord;
                            int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                            int mixed = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                            int result = 659933421 - (mixed & 2 | -1983400303 - mixed);
                            // The combined value is stored back lowest byte first: bits 0-7 at
                            // offset, 8-15 at byte1Index, 16-23 at offset + 2 and 24-31 at offset
                            // + 3.
                            output[offset] = (byte) result;
                            output[byte1Index] = (byte) (result >>> 8);
                            output[byte2Index] = (byte) (result >>> 16);
                            output[byte3Index] = (byte) (result >>> 24);
                            // a ^ b plus twice a & b equals a + b, so offset advances by exactly
                            // 4.
                            offset = (offset ^ 4) + (offset & 4) * 2;
                            int length = output.length;
                            int negRemainder = 0 - output.length % 4;
                            long current = offset;
                            // The same identity makes limit equal to length minus length % 4, the
                            // end of the last full four-byte group. A 7-byte array gives limit 4,
                            // so this step only handles the group at 0.
                            long limit = (length ^ negRemainder) + (length & negRemainder) * 2;
                            int more = 1 & (current < limit ? -1 : current == limit ? 0 : 1) >>> 31;
                            mode = more != 0 ? 196573321 : 145880015;
                            if (more != 0) {
                                mode = -826922365;
                            }
                            continue;
                        }
                    // The only way out of the loop.
                    case -625567707:
                        return;
                    // tail takes carry, the number of bytes still to handle after the full groups;
                    // the key byte read here sits at length - carry.
                    case 172635213:
                        {
                            int length = output.length;
                            int negCarry = 0 - carry;
                            double lastKey = (byte) src[(length ^ negCarry) + (length & negCarry) * 2];
                            if ((lastKey < Double.NaN ? -1 : lastKey == Double.NaN ? 0 : 1) <= -1) {
                                flag = 0;
                            }
                            if (flag != 0) {
                                mode = -34715366;
                            } else {
                                mode = 196573321;
                            }
                            tail = carry;
                            continue;
                        }
                    // Handles one trailing byte at length - tail; keyByte + dataByte - 2 *
                    // (keyByte & dataByte) equals keyByte XOR dataByte. The two constants in carry
                    // are bitwise complements, so carry becomes tail - 1, and the pass is left
                    // once tail is below 2. For 7 bytes, tails 3, 2 and 1 read indexes 4, 5 and 6.
                    case 614184219:
                        {
                            int length = output.length;
                            int negTail = 0 - tail;
                            int slot = IndexMath.compute(negTail, -4, 1, length);
                            int length1 = output.length;
                            byte dataByte = output[(length1 ^ negTail) + (length1 & negTail) * 2];
                            int length2 = output.length;
                            int posTail = 0 - negTail;
                            byte keyByte = src[(~posTail & length2) * 2 - (length2 ^ posTail)];
                            output[SlotMath.compute(0, length & 2 | slot, negTail * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) dataByte)
                                    - (byte) ((byte) 2 * (byte) (keyByte & dataByte)));
                            carry = (0xebda5001 | tail) + (0x1425affe | tail);
                            long current = tail;
                            long limit = 2;
                            int more = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                            mode = more != 0 ? 196573321 : 1298988808;
                            if (more != 0) {
                                break;
                            }
                            continue;
                        }
                    // Setup: aliases output to data and src to key, and zeroes offset. remainder
                    // is data.length % 4, and (a ^ b) - 2 * (~a & b) equals a - b, so flag stays 1
                    // only when at least one full four-byte group exists.
                    case 835516413:
                        {
                            int length = data.length;
                            int remainder = 0 - (0 - data.length % 4);
                            if ((length ^ remainder) - (~length & remainder) * 2 <= 0) {
                                flag = 0;
                            }
                            mode = flag != 0 ? 196573321 : 145880015;
                            if (flag != 0) {
                                mode = -826922365;
                            }
                            src = key;
                            output = input;
                            offset = 0;
                            continue;
                        }
                    // carry is the count of bytes after the last full group; when it is 0 nothing
                    // trails, and the pass breaks out.
                    case 1888416065:
                        {
                            carry = output.length % 4;
                            long current = carry;
                            long limit = 1;
                            int more = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                            mode = more != 0 ? 196573321 : 1298988808;
                            if (more != 0) {
                                break;
                            }
                            continue;
                        }
                    default:
                        mode = 196573321;
                        continue;
                }
                mode = -518432968;
            }
        }
    }

    public final ReportQueue queue;
    public final CheckContext session;
    /**
     * True when an endpoint string was given; every report built here receives this flag.
     */
    public final boolean hasEndpoint;
    public final ThreatReporter services;
    public final CheckListener storage;
    
    /**
     * Building the queue starts its scheduler thread, so constructing an EventReporter also starts
     * periodic flushing.
     */
    public EventReporter(CheckContext session, CheckListener storage, String endpoint,
                  ThreatReporter services, MessageSink callback) {
        this.session = session;
        this.hasEndpoint = endpoint != null;
        this.storage = storage;
        this.services = services;
        this.queue = new ReportQueue(services, endpoint, callback);
    }

    public CheckResultSink getInfo() {
        return session.getResultSink();
    }

    /**
     * Calls getApiCall and discards the result, then returns false, so sendSnapshot never collects
     * accessibility packages.
     */
    public boolean isEnabled() {
        services.getApiCall();
        return false;
    }

    /**
     * Builds a ReportEntry and sends it at once on the calling thread, bypassing the queue.
     */
    public void sendEvents(String behaviour, List<JsonEntry> intentWhitelist, List<JsonEntry> intentBlacklist) {
        SecurityReport message = new ReportEntry(session, storage, behaviour, intentWhitelist, intentBlacklist,
                session.getResultSink(), null, hasEndpoint);
        queue.send(message);
    }
    
    /**
     * Same report as sendEvents, but it waits in the queue for the next scheduled flush.
     */
    public void queueEvents(String behaviour, List<JsonEntry> intentWhitelist, List<JsonEntry> intentBlacklist) {
        SecurityReport message = new ReportEntry(session, storage, behaviour, intentWhitelist, intentBlacklist,
                session.getResultSink(), null, hasEndpoint);
        queue.add(message);
    }

    /**
     * Builds an AccessibilityServiceCheck report and queues it; since isEnabled returns false, pkg
     * stays null and collectAccessibilityPackages is not called.
     */
    public void sendSnapshot(Context context) {
        Set pkg = null;
        if (isEnabled()) {
            pkg = AccessibilityServiceCheck.collectAccessibilityPackages(context);
        }
        SecurityReport message = new AccessibilityServiceCheck(session, storage, session.getResultSink(),
                pkg, null, hasEndpoint);
        queue.add(message);
    }

    /**
     * Sends an already built report on the calling thread; a JSONException from it drops the
     * report.
     */
    public final void dispatch(SecurityReport message) {
        queue.send(message);
    }

    /**
     * Defers an already built report to the scheduler thread.
     */
    public final void enqueue(SecurityReport message) {
        queue.add(message);
    }
}
