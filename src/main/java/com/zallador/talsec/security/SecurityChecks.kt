/*
 * Provides static checks on an installed app: whether it is a preinstalled system app, whether the
 * calling context holds a named permission, and whether an app op is allowed for a given app.
 * isAppOpAllowed keeps the names it needs as byte arrays, each paired with a key array. It passes
 * each pair to transformBytes, which rewrites the data bytes in place before they are read as
 * UTF-8 strings. transformBytes runs a loop in which a state value selects the next branch. Some
 * branches process the data four bytes at a time, and others process the leftover bytes at the
 * end.
 */
package com.zallador.talsec.security

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import java.nio.charset.StandardCharsets

object SecurityChecks {

    /**
     * Returns true only when FLAG_SYSTEM is set and FLAG_UPDATED_SYSTEM_APP is clear; a
     * preinstalled app that has received an update yields false, and so does an ordinary installed
     * app, which has neither flag.
     */
    @JvmStatic
    fun isSystemApp(info: ApplicationInfo): Boolean {
        val isSystem = (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0
        val notUpdated = (info.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
        return isSystem && notUpdated
    }

    /**
     * Checks the permission for the given context's own package; any result other than
     * PERMISSION_GRANTED gives false.
     */
    @JvmStatic
    fun isPermissionGranted(context: Context, name: String): Boolean {
        return ActivityCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true only if the decoded service is an AppOpsManager and it reports MODE_ALLOWED for
     * the decoded operation with the uid and package name from info; every other mode, a missing
     * service and any Throwable thrown while decoding or querying all yield false.
     */
    @JvmStatic
    fun isAppOpAllowed(info: ApplicationInfo, context: Context): Boolean {
        val charset = StandardCharsets.UTF_8
        try {
            // The arrays are built fresh on each call because transformBytes rewrites the data
            // array, and may also change the key array, in place.
            val serviceName = ByteArray(6)
            serviceName[0] = 14
            serviceName[1] = -68
            // Slots 0, 1 and 3 to 5 are set literally; slot 2 stays zero unless the computed index
            // falls on it, and an index outside 0 to 5 throws, which the catch turns into false.
            serviceName[OpaqueIndex.compute(0x13100105, 3, -OpaqueOffset.compute(0x13100105, -4, 1, 0x044520c0), 1) xor 0x175521c7] = -72
            serviceName[3] = -119
            serviceName[4] = -123
            serviceName[5] = -11
            val serviceKey = ByteArray(8)
            serviceKey[0] = -45
            serviceKey[1] = -39
            serviceKey[2] = 90
            serviceKey[3] = -125
            serviceKey[4] = -11
            serviceKey[5] = -122
            // Slots 0 to 5 and 7 are set literally; slot 6 stays zero unless the computed index
            // lands on it.
            serviceKey[OpaqueCombiner.compute(0, -1, -2101304151, 0x39255112) xor -1142557252] = -85
            serviceKey[7] = 123
            transformBytes(serviceName, serviceKey)
            val systemService = context.getSystemService(String(serviceName, charset).intern())
            // Any result that is not an AppOpsManager, including null, becomes null here and ends
            // the check with false.
            val manager = if (systemService is AppOpsManager) systemService else null
            if (manager == null) {
                return false
            }
            val opName = ByteArray(21)
            opName[0] = 1
            opName[1] = -121
            opName[2] = -126
            opName[3] = -108
            opName[4] = -84
            opName[5] = -103
            opName[6] = -25
            opName[7] = 30
            opName[8] = 46
            opName[9] = 62
            opName[10] = 32
            opName[11] = 26
            opName[12] = 57
            opName[13] = -34
            opName[14] = 126
            opName[15] = 37
            opName[16] = -74
            opName[17] = -4
            opName[18] = -101
            opName[19] = 117
            opName[20] = -74
            // Only slot 2 of this key is computed at run time, from the OpaqueLongMix and
            // OpaqueMix results, so a change in either helper's output changes that byte and
            // therefore the decoded name.
            val opKey = ByteArray(21)
            opKey[0] = -60
            opKey[1] = 26
            val seedBits = 0x2285a880
            val mixed = OpaqueLongMix.compute(0L, 0x0000104001000004L, 0L, 6148914691236517205L)
            // gather the odd bits of each 16-bit lane into one int
            val lane3 = (mixed ushr 48) and 0xaaaaL
            // Each step halves the spacing between the kept bits: the 0xaaaa mask keeps bits 1, 3
            // and so on up to 15, this step packs them in pairs, the next step packs them in
            // nibbles, and the final fold packs them into one byte at shift 0, 8, 16 or 24; for
            // example, a lane of 0xffff keeps 0xaaaa and compresses to 0xff.
            val lane3Pairs = ((lane3 ushr 2) or (lane3 ushr 1)) and 0x33333333L
            val lane3Nibbles = ((lane3Pairs ushr 2) or lane3Pairs) and 0xf0f0f0fL
            val lane2 = (mixed ushr 32) and 0xaaaaL
            val lane2Pairs = ((lane2 ushr 2) or (lane2 ushr 1)) and 0x33333333L
            val lane2Nibbles = ((lane2Pairs ushr 2) or lane2Pairs) and 0xf0f0f0fL
            val lane1 = (mixed ushr 16) and 0xaaaaL
            val lane1Pairs = ((lane1 ushr 2) or (lane1 ushr 1)) and 0x33333333L
            val lane1Nibbles = ((lane1Pairs ushr 2) or lane1Pairs) and 0xf0f0f0fL
            val lane0 = mixed and 0xaaaaL
            val lane0Pairs = ((lane0 ushr 2) or (lane0 ushr 1)) and 0x33333333L
            val lane0Nibbles = ((lane0Pairs ushr 2) or lane0Pairs) and 0xf0f0f0fL
            val oddBits = ((((lane0Nibbles ushr 4) or lane0Nibbles) and 0xff00ffL) +
                    (((((lane1Nibbles ushr 4) or lane1Nibbles) and 0xff00ffL) shl 8) or
                            (((((lane2Nibbles ushr 4) or lane2Nibbles) and 0xff00ffL) shl 16) or
                                    ((((lane3Nibbles ushr 4) or lane3Nibbles) and 0xff00ffL) shl 24)))).toInt()
            opKey[2] = (OpaqueMix.compute(seedBits or oddBits, 2, seedBits.inv() xor oddBits, 1) xor 0xdd324712.toInt()).toByte()
            opKey[3] = -124
            opKey[4] = 63
            opKey[5] = -18
            opKey[6] = 61
            opKey[7] = -69
            opKey[8] = -65
            opKey[9] = 68
            opKey[10] = -15
            opKey[11] = 23
            opKey[12] = -126
            opKey[13] = -89
            opKey[14] = -97
            opKey[15] = -28
            opKey[16] = 59
            opKey[17] = -98
            opKey[18] = 100
            opKey[19] = -73
            opKey[20] = -40
            transformBytes(opName, opKey)
            // checkOpNoThrow reports a uid and package mismatch as a mode instead of throwing, so
            // only an exact MODE_ALLOWED passes; MODE_DEFAULT also counts as not allowed here.
            if (manager.checkOpNoThrow(String(opName, charset).intern(), info.uid, info.packageName) == AppOpsManager.MODE_ALLOWED) {
                return true
            }
        } catch (e: Throwable) {
        }
        return false
    }

    /**
     * Decodes [data] in place with [key]. The control flow is flattened into a state machine:
     * each pass derives the branch to run from the current state value.
     */
    @JvmStatic
    fun transformBytes(data: ByteArray, key: ByteArray) {
        // buffer and keyBytes are later bound to the caller's own arrays, not to copies, so every
        // write lands directly in data or key.
        val source = data
        var keyBytes: ByteArray? = null
        var state = -1003175592
        var remainder = 0
        var tailIndex = 0
        var offset = 0
        var buffer: ByteArray? = null
        while (true) {
            // The when selector is a fixed mix of state, so a state value assigned inside a branch
            // is not itself the selector it leads to; the mapping exists only through these lines.
            val stateHigh = (state and 0x1000000) * (state or 0x1000000) +
                    (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
            val stateLow = state ushr 8
            val mixed = ((stateLow.inv() or 0xbeb383ec.toInt() or stateHigh) - ((stateLow and 0xbeb383ec.toInt()) or stateHigh)).inv()
            val folded = -1171264002 - ((mixed and 2) or (-130029571 - mixed))
            // Set before the when, so a selector that matches no branch runs the loop again with
            // this value.
            state = 935800592
            var flag = 1
            when (0xbdd888e4.toInt() xor (folded.inv() + (folded or 1) * 2)) {
                -1922532006 -> {
                    val length = buffer!!.size
                    val negated = 0 - remainder
                    val probe = keyBytes!![OpaqueBlend.compute(0, (length and 2) or OpaqueOffset.compute(negated, -4, 1, length), negated * 3, 1)].toInt().toDouble()
                    if ((if (probe < Double.NaN) -1 else if (probe == Double.NaN) 0 else 1) <= -1) {
                        flag = 0
                    }
                    state = if (flag != 0) 935800592 else -1671996003
                    // tailIndex takes the remainder here, which the tail branches use to address
                    // byte length - tailIndex.
                    tailIndex = remainder
                }
                -1486048729 -> {
                    // Binds buffer and keyBytes to the caller's arrays and resets offset. The test
                    // reduces to size - size % 4 <= 0: 3 bytes give 0 and skip the word branch
                    // through -10521562, while 6 bytes give 4 and continue with the word branch's
                    // own state.
                    val length = data.size
                    val rest = 0 - (0 - data.size % 4)
                    if ((length and rest.inv()) - (length.inv() and rest) <= 0) {
                        flag = 0
                    }
                    state = if (flag != 0) -1515449616 else 935800592
                    if (flag == 0) {
                        state = -10521562
                    }
                    keyBytes = key
                    buffer = source
                    offset = 0
                }
                -497756741 -> {
                    // target reduces to length - tailIndex, for example 20 for 21 bytes with
                    // tailIndex 1; the key byte there is rewritten from its old value and one
                    // other key byte, so decoding changes the caller's key.
                    val length = buffer!!.size
                    val negated = 0 - tailIndex
                    val target = (length or negated) * 2 - (length xor negated)
                    val current = keyBytes!![target]
                    val size = buffer!!.size
                    val other = keyBytes!![(negated or size) - (0x45569591 and negated.inv() and size) + ((negated or 0x45569591) and size)]
                    keyBytes!![target] = (((other.toInt() xor current.toInt().inv()).toByte() +
                            (2 * (other.toInt() or current.toInt()).toByte()).toByte()).toByte() + 1).toByte()
                    state = 935800592
                }
                256719606 -> {
                    // For an offset that is a multiple of 4, offset or -4 equals -4, so last is
                    // offset + 3; third and second below reduce in the same way to offset + 2 and
                    // offset + 1.
                    val last = offset - 1 - (offset or 0xfffffffc.toInt())
                    val keyTop = keyBytes!![last].toInt()
                    val keyTopShifted = (keyTop and 0x1000000) * (keyTop or 0x1000000) +
                            (keyTop and 0xfeffffff.toInt()) * (keyTop.inv() and 0x1000000)
                    val afterNext = offset + 2
                    val third = afterNext - (offset and 2)
                    val keyThird = keyBytes!![third].toInt() and 0xff
                    val keyThirdShifted = keyThird * (keyThird.inv() and 0x10000)
                    val keyUpper = OpaqueCombiner.compute(keyThirdShifted, keyTopShifted, 1, (-1 - keyThirdShifted) or (-1 - keyTopShifted))
                    val second = afterNext + ((-1 - offset) or 0xfffffffe.toInt())
                    val keySecond = keyBytes!![second].toInt() and 0xff
                    val keySecondShifted = keySecond * (keySecond.inv() and 0x100)
                    val keyUpperThree = keySecondShifted - 1 - (keyUpper.inv() or keySecondShifted)
                    val keyFirst = keyBytes!![offset].toInt() and 0xff
                    val keyWord = ((keyFirst or (keyUpperThree.inv() or 0xd2faa664.toInt())) -
                            ((keyUpperThree and 0xd2faa664.toInt()) or keyFirst)).inv()
                    val dataTop = buffer!![last].toInt()
                    val dataTopShifted = (dataTop and 0x1000000) * (dataTop or 0x1000000) +
                            (dataTop and 0xfeffffff.toInt()) * (dataTop.inv() and 0x1000000)
                    val dataThird = buffer!![third].toInt() and 0xff
                    val dataThirdShifted = dataThird * (dataThird.inv() and 0x10000)
                    val dataSecond = buffer!![second].toInt() and 0xff
                    val dataSecondShifted = dataSecond * (dataSecond.inv() and 0x100)
                    val dataFirst = buffer!![offset].toInt() and 0xff
                    val keyAsDouble = keyWord.toDouble()
                    val keyShifted = keyWord shl ((if (keyAsDouble < Double.NaN) -1 else if (keyAsDouble == Double.NaN) 0 else 1) ushr 31)
                    val dataTopMix = -659933419 - ((1983400305 - dataTopShifted) or (dataTopShifted and 2))
                    val dataThirdMix = (dataTopMix xor dataThirdShifted.inv()) + (dataTopMix or dataThirdShifted) * 2 + 1
                    val dataFirstMix = (dataThirdMix xor dataFirst) + (dataThirdMix and dataFirst) * 2
                    val dataWord = (dataFirstMix or dataSecondShifted) - (0x8249843b.toInt() and dataSecondShifted.inv() and dataFirstMix) +
                            ((dataSecondShifted or 0x8249843b.toInt()) and dataFirstMix)
                    // The key and data words built from the same four indices go to OpaqueScale,
                    // and its result is stored back low byte first at offset through offset + 3.
                    val result = OpaqueScale.compute(keyShifted or dataWord, 2, keyShifted, dataWord)
                    buffer!![offset] = result.toByte()
                    buffer!![second] = (result ushr 8).toByte()
                    buffer!![third] = (result ushr 16).toByte()
                    buffer!![last] = (result ushr 24).toByte()
                    // Adds 4, because (a xor b) + 2(a and b) equals a + b; for example, offset 4
                    // gives 0 + 8 = 8.
                    offset = (offset xor 4) + (offset and 4) * 2
                    val length = buffer!!.size
                    val negRest = 0 - buffer!!.size % 4
                    val position = offset.toLong()
                    // limit reduces to length + negRest, the length rounded down to a multiple of
                    // 4; for 21 bytes this is 20, so words start at 0, 4, 8, 12 and 16.
                    val limit = ((length or negRest) * 2 - (length xor negRest)).toLong()
                    // more is 1 only while offset is below limit, because a comparison result of
                    // -1 shifted right by 31 gives 1.
                    val more = ((if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31) and 1
                    state = if (more != 0) -1515449616 else 935800592
                    if (more == 0) {
                        state = -10521562
                    }
                }
                1429728656 -> {
                    // Counts the bytes past the last whole word, for example 1 for 21 bytes and 2
                    // for 6 bytes; a count below 1 selects a different next state than a count of
                    // 1 or more.
                    remainder = buffer!!.size % 4
                    val count = remainder.toLong()
                    val none = ((if (count < 1L) -1 else if (count == 1L) 0 else 1) ushr 31) and 1
                    state = if (none != 0) -1216566512 else -1058029970
                }
                // The only exit from the loop; the decoded bytes are already in data.
                1870596681 -> return
                1879000533 -> {
                    // The read index, the write index and the key index all reduce to length -
                    // tailIndex; for 21 bytes with tailIndex 1, that is byte 20.
                    val length = buffer!!.size
                    val negated = 0 - tailIndex
                    val index = 0 - negated
                    val combined = index or length
                    val readSize = buffer!!.size
                    val current = buffer!![(index xor readSize) - (readSize.inv() and index) * 2]
                    val keySize = buffer!!.size
                    val keyByte = keyBytes!![(negated or keySize) * 2 - (keySize xor negated)]
                    buffer!![combined - index * 2 + (length xor index xor combined)] =
                        ((keyByte.toInt().inv().toByte() + (2 * (keyByte.toInt() or 1).toByte()).toByte()) xor current.toInt() xor 1).toByte()
                    // tailIndex.inv() + tailIndex * 2 equals tailIndex - 1, so remainder steps
                    // down by one; more is 1 only while tailIndex is below 2.
                    remainder = tailIndex.inv() + tailIndex * 2
                    val position = tailIndex.toLong()
                    val more = ((if (position < 2L) -1 else if (position == 2L) 0 else 1) ushr 31) and 1
                    state = if (more != 0) -1216566512 else -1058029970
                }
                else -> {
                }
            }
        }
    }

}
