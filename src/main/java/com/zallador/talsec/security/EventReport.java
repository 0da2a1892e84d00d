/*
 * Turns a security event into a JSON report. Each instance holds a label and two lists of
 * JsonEntry values on top of the SecurityReport state. toJson builds on the base object and adds
 * one nested object that buildChildren assembles. Every key this class adds, and its one error
 * message, starts as a byte array paired with a key array: transformBytes rewrites the data array
 * in place, and the result is read as UTF-8 and interned. The four public constants are produced
 * once in the static initializer, while the keys used by toJson and buildChildren are rebuilt on
 * every call. Many indexes and byte values come from bit operations on the length of one fixed
 * string literal, so they are the same constants on every run.
 */
package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final SecurityReport subtype whose fields are all final but hold the caller's lists exactly as
 * passed, so later changes to those lists show up in the next toJson call.
 */
public final class EventReport extends SecurityReport {
  /**
   * Interned UTF-8 string produced once from itemsData and itemsKey in the static initializer; no
   * method in this class reads it.
   */
  public static final String KEY_ITEMS;
  /**
   * Interned string produced from a four-byte data array and an eight-byte key array; no method in
   * this class reads it.
   */
  public static final String KEY_VALUE;
  /**
   * Interned string produced from flagsData and flagsKey, two of whose key bytes are written at
   * computed indexes; no method in this class reads it.
   */
  public static final String KEY_FLAGS;
  /**
   * Interned string produced from the fourteen bytes of extraData and extraKey; no method in this
   * class reads it.
   */
  public static final String KEY_EXTRA;

  /**
   * Event label taken from the constructor's event argument; buildChildren writes it on every
   * call, and with org.json a null value removes the key instead of storing it.
   */
  public final String label;
  /**
   * Argument entries; toJson and buildChildren call isEmpty on this list, so passing null makes
   * toJson throw NullPointerException.
   */
  public final List<JsonEntry> entries;
  /**
   * Extra entries, handled the same way as entries but written under their own key in the nested
   * object.
   */
  public final List<JsonEntry> extraEntries;

  static {
    // Size comes from bit operations on the literal's length, which never changes, so the size is
    // fixed; it must be at least 21 because index 20 is written below.
    byte[] itemsData = new byte[((~"com.zallador.talsec.security.i1".length() | 0xfb3711cd) & 0x8d8a223a)
        + ("com.zallador.talsec.security.i1".length() & 0x6986236 | 0x12104804) ^ 0x9f9a6a2b];
    // Fixed input bytes; they only become readable text once transformBytes has combined them with
    // itemsKey.
    itemsData[0] = 108;
    itemsData[1] = -75;
    // Complement of the literal length, used as the second operand of the bit mixing that follows.
    int itemsInverse = ~"com.zallador.talsec.security.i1".length();
    long itemsSeed = -372745548;
    long itemsOperand = itemsInverse;
    // Each (b * 0x0101010101010101 & 0x8040201008040201) * 0x0102040810204081 >>> 49 & 0x5555 term
    // spreads the 8 bits of one byte onto the even positions of a 16-bit lane; for example 0b101
    // becomes 0b10001. Four lanes carry the four bytes of each int. The two spread values and a
    // constant with every even bit set are passed to LongArithmetic.combine.
    long itemsMixed = LongArithmetic.combine((((itemsSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 48,
        ((((itemsSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
        << 32) + (((((itemsSeed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 16)
        + (((itemsSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
        ((((itemsOperand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
        << 48) + ((((itemsOperand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 32 | ((((itemsOperand >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 16
        | ((itemsOperand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
        6148914691236517205L);
    // Keeps the odd bits of the top lane. When two spread values are simply added, each odd bit
    // 2i+1 is the AND of bit i of the two operands and each even bit 2i is their XOR. For example
    // 0b101 + 0b001 = 0b110, which gives XOR 0b10 and AND 0b1 for the bytes 3 and 1.
    long itemsTop = itemsMixed >>> 48 & 0xaaaaL;
    // Moves the odd bits down to even positions and folds neighbouring pairs. With the nibble step
    // and the final fold, this packs the 8 chosen bits of a lane back into one contiguous byte.
    long itemsTopPairs = (itemsTop >>> 2 | itemsTop >>> 1) & 0x33333333L;
    long itemsTopNibbles = (itemsTopPairs >>> 2 | itemsTopPairs) & 0xf0f0f0fL;
    long itemsUpper = itemsMixed >>> 32 & 0xaaaaL;
    long itemsUpperPairs = (itemsUpper >>> 2 | itemsUpper >>> 1) & 0x33333333L;
    long itemsUpperNibbles = (itemsUpperPairs >>> 2 | itemsUpperPairs) & 0xf0f0f0fL;
    long itemsLower = itemsMixed >>> 16 & 0xaaaaL;
    long itemsLowerPairs = (itemsLower >>> 2 | itemsLower >>> 1) & 0x33333333L;
    long itemsLowerNibbles = (itemsLowerPairs >>> 2 | itemsLowerPairs) & 0xf0f0f0fL;
    long itemsBottom = itemsMixed & 0xaaaaL;
    long itemsBottomPairs = (itemsBottom >>> 2 | itemsBottom >>> 1) & 0x33333333L;
    long itemsBottomNibbles = (itemsBottomPairs >>> 2 | itemsBottomPairs) & 0xf0f0f0fL;
    // Reassembles the four packed lanes into an int, with the bottom lane lowest, then masks it
    // and adds a length-derived constant to form the slot used for itemsData.
    int itemsSlot = ((int) (((itemsBottomNibbles >>> 4 | itemsBottomNibbles) & 0xff00ffL)
        + ((((itemsLowerNibbles >>> 4 | itemsLowerNibbles) & 0xff00ffL) << 8)
        + ((((itemsUpperNibbles >>> 4 | itemsUpperNibbles) & 0xff00ffL) << 16)
        + (((itemsTopNibbles >>> 4 | itemsTopNibbles) & 0xff00ffL) << 24)))) & 0x101cd804)
        + ("com.zallador.talsec.security.i1".length() & 0x16148001 | 0x26000241);
    // Byte value for the computed slot, derived only from the literal length.
    int itemsValue = ((~"com.zallador.talsec.security.i1".length() | 0x25a9c3ed) & 0x23c08261)
        + ("com.zallador.talsec.security.i1".length() & 0x6401002 | 0x4113106);
    // (c | s) - (s & c) equals c ^ s, so the index is the XOR of the constant and itemsSlot. An
    // index outside the array would throw ArrayIndexOutOfBoundsException, and class initialization
    // would then fail with ExceptionInInitializerError.
    itemsData[(0x361cda47 | itemsSlot) - (itemsSlot & 0x361cda47)] = (byte) (668054339 + itemsValue - (itemsValue & 0x27d1b343) * 2);
    itemsData[3] = 57;
    itemsData[4] = -33;
    itemsData[5] = 37;
    itemsData[6] = 92;
    itemsData[7] = 26;
    itemsData[8] = 90;
    itemsData[9] = 41;
    itemsData[10] = -105;
    itemsData[11] = 44;
    itemsData[12] = 35;
    itemsData[13] = 98;
    itemsData[14] = 118;
    Class<EventReport> reportClass = EventReport.class;
    int classInverse = ~"com.zallador.talsec.security.i1".length();
    // ClassArithmetic.combine receives the EventReport class object and a value derived from the
    // inverted length; its result feeds the byte stored at index 15.
    int classValue = ClassArithmetic.combine(reportClass, classInverse | 0x6ba9078d) + ("com.zallador.talsec.security.i1".length() & 0x12a00091);
    itemsData[15] = (byte) (0x1ba8a0f0 ^ ("com.zallador.talsec.security.i1".length() | 0x12a00091) - (classInverse | 0x7ba9079d)
        + classValue + ("com.zallador.talsec.security.i1".length() & 0x1008a010 | 0x908a000));
    itemsData[16] = 60;
    itemsData[17] = 81;
    itemsData[18] = -17;
    itemsData[19] = -21;
    itemsData[20] = -90;
    // Key for itemsData. transformBytes pairs data index i with key index i and can also write
    // back into the key, so every key array here is built fresh for a single call.
    byte[] itemsKey = new byte[21];
    itemsKey[0] = 102;
    itemsKey[1] = -26;
    // Index computed from the length and then XORed with a constant; the slot it names receives a
    // fixed byte.
    itemsKey[(~"com.zallador.talsec.security.i1".length() | 0xf7bfffff) - -408031249
        + ("com.zallador.talsec.security.i1".length() & 0x84400a4 | 0x10c00a4) ^ 0x195e10b6] = -9;
    itemsKey[3] = -17;
    itemsKey[4] = -58;
    itemsKey[5] = 69;
    itemsKey[6] = -117;
    itemsKey[7] = -84;
    itemsKey[8] = 83;
    itemsKey[9] = 72;
    // Both reads give the same length, so length - 1 - length * 2 reduces to -length - 1, which is
    // the complement of length, before the masking and XOR.
    int length = "com.zallador.talsec.security.i1".length();
    int otherLength = "com.zallador.talsec.security.i1".length();
    itemsKey[10] = (byte) (((0x4217d9ec | length - 1 - length * 2) & 0x402600cb)
        + (otherLength + 7346179 - (otherLength | 0x701803) | 0x2050d800) ^ 0x6076d8ba);
    int keyLength = "com.zallador.talsec.security.i1".length();
    // A seed of -1 makes every seed byte 0xff, so each lane of its spread value is 0x5555.
    long keySeed = -1;
    long keyOperand = keyLength;
    // Plain sum of the two spread values. The | inside each operand only joins lanes that do not
    // overlap, so it acts as +. Even bits therefore hold seed XOR operand, and odd bits hold seed
    // AND operand.
    long keyMixed = ((((keySeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48 | ((((keySeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((keySeed >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((keySeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
        + (((((keyOperand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48) + ((((keyOperand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((keyOperand >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((keyOperand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
    // Masking with 0x5555 keeps the even bits, so once packed, each byte is seed XOR operand. With
    // a seed of all ones, that is the complement of the length bits.
    long keyTop = keyMixed >>> 48 & 0x5555L;
    long keyTopPairs = (keyTop >>> 1 | keyTop) & 0x33333333L;
    long keyTopNibbles = (keyTopPairs >>> 2 | keyTopPairs) & 0xf0f0f0fL;
    long keyUpper = keyMixed >>> 32 & 0x5555L;
    long keyUpperPairs = (keyUpper >>> 1 | keyUpper) & 0x33333333L;
    long keyUpperNibbles = (keyUpperPairs >>> 2 | keyUpperPairs) & 0xf0f0f0fL;
    long keyLower = keyMixed >>> 16 & 0x5555L;
    long keyLowerPairs = (keyLower >>> 1 | keyLower) & 0x33333333L;
    long keyLowerNibbles = (keyLowerPairs >>> 2 | keyLowerPairs) & 0xf0f0f0fL;
    long keyBottom = keyMixed & 0x5555L;
    long keyBottomPairs = (keyBottom >>> 1 | keyBottom) & 0x33333333L;
    long keyBottomNibbles = (keyBottomPairs >>> 2 | keyBottomPairs) & 0xf0f0f0fL;
    int keyMask = "com.zallador.talsec.security.i1".length() & 0xb0e78810;
    // IndexArithmetic.combine takes a length mask, a value derived from that mask, a constant and
    // the packed XOR result (ORed and ANDed with constants), and yields the index for the next key
    // byte.
    int keySlot = IndexArithmetic.combine(keyMask, -keyMask - 1 | 0x9ffd75ee, 1610779154,
        ((int) (((keyBottomNibbles >>> 4 | keyBottomNibbles) & 0xff00ffL) + (((keyLowerNibbles >>> 4 | keyLowerNibbles) & 0xff00ffL) << 8
        | (((keyUpperNibbles >>> 4 | keyUpperNibbles) & 0xff00ffL) << 16 | ((keyTopNibbles >>> 4 | keyTopNibbles) & 0xff00ffL) << 24))) | 0x6f0ae1a7)
        & 0x9ced41a4);
    // -51393602 is 0xfcefcbbe as an int, so a + b - 2(a & b) makes this index keySlot ^
    // 0xfcefcbbe.
    itemsKey[-51393602 + keySlot - (keySlot & 0xfcefcbbe) * 2] = -25;
    itemsKey[12] = 49;
    itemsKey[13] = 55;
    itemsKey[14] = -51;
    itemsKey[15] = -88;
    itemsKey[16] = 46;
    // tailMask and tailBase depend only on the literal length; tailNegated is used in the index
    // identity below.
    int tailMask = 0x808b0e6 & -487866690 - (~~"com.zallador.talsec.security.i1".length() | 0xe2ebbebf);
    int tailBase = "com.zallador.talsec.security.i1".length() & 0x69800040 | 0x67a10000;
    int tailNegated = -tailMask;
    // (a ^ b) - 2(b & ~a) equals a - b, so the inner value is tailBase - tailNegated, that is
    // tailBase + tailMask. That sum is then XORed with the constant, because ^ binds last.
    itemsKey[0x6fa9b0f7 ^ (tailBase ^ tailNegated) - (tailNegated & ~tailBase) * 2] = 12;
    itemsKey[18] = 11;
    itemsKey[19] = 44;
    itemsKey[20] = -62;
    // Rewrites itemsData in place; itemsKey may also be changed, and neither array is used again
    // afterwards.
    transformBytes(itemsData, itemsKey);
    Charset charset = StandardCharsets.UTF_8;
    // Interning gives the constant the same identity as any equal interned string, so identity
    // comparisons elsewhere also match.
    KEY_ITEMS = new String(itemsData, charset).intern();
    // The word loop pairs data byte i with key byte i, so four data bytes form one word that uses
    // key bytes 0 to 3; no tail bytes remain.
    byte[] valueData = {-126, -83, -68, 112};
    transformBytes(valueData, new byte[]{-113, -15, 100, -95, 76, 94, 45, 106});
    KEY_VALUE = new String(valueData, charset).intern();
    // Same four-byte shape as KEY_VALUE, but flagsKey is filled partly from literals and partly at
    // indexes computed below.
    byte[] flagsData = {41, -43, 52, -108};
    byte[] flagsKey = new byte[8];
    flagsKey[0] = 49;
    flagsKey[1] = -78;
    flagsKey[2] = -42;
    flagsKey[3] = 83;
    int flagsInverse = ~"com.zallador.talsec.security.i1".length();
    // Operand for the mixing, built from the inverted length through an add-and-mask chain.
    int flagsOperandBase = (flagsInverse + (-flagsInverse - 1 | 0x9a6d46f3) + 1704114445 & 0x50a4aa08)
        + ("com.zallador.talsec.security.i1".length() & 0x102c1282 | 0x40850c2);
    long flagsSeed = 1420622542;
    long flagsOperand = flagsOperandBase;
    // Plain sum of two spread values, so the even bits extracted below give flagsSeed XOR
    // flagsOperand, bit by bit.
    long flagsMixed = ((((flagsSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48) + (((((flagsSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((flagsSeed >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((flagsSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
        + ((((flagsOperand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48 | ((((flagsOperand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((flagsOperand >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((flagsOperand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
    // Even-bit extraction, so each packed byte is the XOR of the matching seed and operand bytes.
    long flagsTop = flagsMixed >>> 48 & 0x5555L;
    long flagsTopPairs = (flagsTop >>> 1 | flagsTop) & 0x33333333L;
    long flagsTopNibbles = (flagsTopPairs >>> 2 | flagsTopPairs) & 0xf0f0f0fL;
    long flagsUpper = flagsMixed >>> 32 & 0x5555L;
    long flagsUpperPairs = (flagsUpper >>> 1 | flagsUpper) & 0x33333333L;
    long flagsUpperNibbles = (flagsUpperPairs >>> 2 | flagsUpperPairs) & 0xf0f0f0fL;
    long flagsLower = flagsMixed >>> 16 & 0x5555L;
    long flagsLowerPairs = (flagsLower >>> 1 | flagsLower) & 0x33333333L;
    long flagsLowerNibbles = (flagsLowerPairs >>> 2 | flagsLowerPairs) & 0xf0f0f0fL;
    long flagsBottom = flagsMixed & 0x5555L;
    long flagsBottomPairs = (flagsBottom >>> 1 | flagsBottom) & 0x33333333L;
    long flagsBottomNibbles = (flagsBottomPairs >>> 2 | flagsBottomPairs) & 0xf0f0f0fL;
    // The packed XOR value is itself the index, so it must fall in 0..7 or class initialization
    // fails.
    flagsKey[(int) ((flagsBottomNibbles >>> 4 | flagsBottomNibbles) & 0xff00ffL | (((flagsLowerNibbles >>> 4 | flagsLowerNibbles) & 0xff00ffL) << 8)
        + (((flagsUpperNibbles >>> 4 | flagsUpperNibbles) & 0xff00ffL) << 16 | ((flagsTopNibbles >>> 4 | flagsTopNibbles) & 0xff00ffL) << 24))] = 78;
    flagsKey[5] = -78;
    // Length-derived index XORed with a constant; it selects a slot of the eight-byte key.
    flagsKey[((~"com.zallador.talsec.security.i1".length() | 0x9cdd15c1) & 0x70ea0c34)
        + ("com.zallador.talsec.security.i1".length() & 0x61222834 | 0x1002049) ^ 0x71ea2c7b] = -15;
    flagsKey[7] = 20;
    transformBytes(flagsData, flagsKey);
    KEY_FLAGS = new String(flagsData, charset).intern();
    // Fourteen data bytes with a fourteen-byte key: three full words at offsets 0, 4 and 8, then
    // two tail bytes.
    byte[] extraData = {50, 13, -57, -3, -103, -89, 13, 42, 122, -75, 39, 102, -48, -7};
    byte[] extraKey = new byte[14];
    // Operand built by ORing the inverted length with a constant.
    int extraOperandBase = ~"com.zallador.talsec.security.i1".length() | 0xe952e85;
    long extraSeed = 1749291746;
    long extraOperand = extraOperandBase;
    // Plain sum of two spread values; the odd bits taken below give extraSeed AND extraOperand.
    long extraMixed = ((((extraSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48) + ((((extraSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((extraSeed >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((extraSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
        + ((((extraOperand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48 | ((((extraOperand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((extraOperand >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
        | ((extraOperand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
    // Odd-bit extraction, so each packed byte is the AND of the matching seed and operand bytes.
    long extraTop = extraMixed >>> 48 & 0xaaaaL;
    long extraTopPairs = (extraTop >>> 2 | extraTop >>> 1) & 0x33333333L;
    long extraTopNibbles = (extraTopPairs | extraTopPairs >>> 2) & 0xf0f0f0fL;
    long extraUpper = extraMixed >>> 32 & 0xaaaaL;
    long extraUpperPairs = (extraUpper >>> 2 | extraUpper >>> 1) & 0x33333333L;
    long extraUpperNibbles = (extraUpperPairs >>> 2 | extraUpperPairs) & 0xf0f0f0fL;
    long extraLower = extraMixed >>> 16 & 0xaaaaL;
    long extraLowerPairs = (extraLower >>> 2 | extraLower >>> 1) & 0x33333333L;
    long extraLowerNibbles = (extraLowerPairs >>> 2 | extraLowerPairs) & 0xf0f0f0fL;
    long extraBottom = extraMixed & 0xaaaaL;
    long extraBottomPairs = (extraBottom >>> 2 | extraBottom >>> 1) & 0x33333333L;
    long extraBottomNibbles = (extraBottomPairs | extraBottomPairs >>> 2) & 0xf0f0f0fL;
    // Packed AND result; lanes are joined with | and + interchangeably because they do not
    // overlap.
    int extraSlotBase = (int) ((extraBottomNibbles | extraBottomNibbles >>> 4) & 0xff00ffL | (((extraLowerNibbles >>> 4 | extraLowerNibbles) & 0xff00ffL) << 8)
        + (((extraTopNibbles | extraTopNibbles >>> 4) & 0xff00ffL) << 24 | ((extraUpperNibbles >>> 4 | extraUpperNibbles) & 0xff00ffL) << 16));
    int extraSlotMask = ("com.zallador.talsec.security.i1".length() | 0x9fbfe38d) + 1614814323 | 0x800c14;
    // MaskArithmetic.combine mixes the packed AND value with a length-derived mask, and the result
    // is XORed with a constant to pick the one key slot not set by the literal lines.
    extraKey[MaskArithmetic.combine(extraSlotMask | extraSlotBase, 2, ~extraSlotBase ^ extraSlotMask, 1) ^ 0x68c41ef6] = 63;
    extraKey[1] = 81;
    extraKey[2] = 18;
    extraKey[3] = 54;
    extraKey[4] = -111;
    extraKey[5] = -12;
    extraKey[6] = -19;
    extraKey[7] = -4;
    extraKey[8] = -116;
    extraKey[9] = -25;
    extraKey[10] = -59;
    extraKey[11] = -73;
    extraKey[12] = -94;
    extraKey[13] = -115;
    transformBytes(extraData, extraKey);
    // Last of the four constants; all four are assigned before any instance can be created.
    KEY_EXTRA = new String(extraData, charset).intern();
  }

  /**
   * Stores the event's label and entry lists and hands the rest to SecurityReport; no argument is
   * checked here, and null lists only fail later in toJson.
   */
  public EventReport(
    CheckContext checkContext,
    CheckListener listener,
    String event,
    List<JsonEntry> args,
    List<JsonEntry> extra,
    CheckResultSink resultSink,
    String executionScope,
    boolean lastStage)
  {
    // The base class receives the context, listener, sink, scope and last-stage flag, so it sets
    // its own state before the fields below are assigned.
    super(
      checkContext,
      listener,
      resultSink,
      executionScope,
      lastStage
    );
    // The lists are stored by reference, so the report reflects the caller's later changes to
    // them.
    this.label = event;
    this.entries = args;
    this.extraEntries = extra;
  }

  /**
   * Extends the base JSON with one nested object, or throws JSONException when both entry lists
   * are empty. In that case the base object has already been built and is simply discarded.
   */
  @Override
  public JSONObject toJson() throws JSONException {
    // Base object that receives the nested child; it is the same object that gets returned.
    JSONObject root = super.toJson();

    // A report with no entries of either kind is refused even if it has a label. A null list
    // throws NullPointerException here instead.
    if (this.entries.isEmpty() && this.extraEntries.isEmpty()) {
      // Twenty-byte array holding the exception message; its first slot is written at an index
      // computed from the length.
      byte[] messageData = new byte[20];
      messageData[((~"com.zallador.talsec.security.i1".length() | 0x65f8d1f9) & 0xc5401021)
          + ("com.zallador.talsec.security.i1".length() & 0x800c4282 | 0x100c4282) ^ 0xd54c52a3] = -91;
      messageData[1] = 86;
      messageData[2] = -42;
      messageData[3] = 85;
      messageData[4] = -14;
      messageData[5] = -52;
      messageData[6] = -28;
      messageData[7] = 126;
      messageData[8] = -40;
      messageData[9] = -84;
      messageData[10] = -8;
      messageData[11] = 74;
      messageData[12] = 61;
      messageData[13] = 113;
      messageData[14] = 4;
      messageData[15] = -70;
      messageData[16] = -113;
      messageData[17] = -105;
      messageData[18] = 54;
      messageData[19] = -100;
      // Key for the message, filled from literals and from two computed values below.
      byte[] messageKey = new byte[20];
      messageKey[0] = 67;
      messageKey[1] = 24;
      messageKey[2] = 0;
      messageKey[3] = -41;
      messageKey[4] = -9;
      int messageInverse = ~"com.zallador.talsec.security.i1".length();
      // Index built from the inverted length and constants, then XORed with a constant; that slot
      // gets a fixed byte.
      messageKey[(messageInverse | 0x846b4cf1) + 1613044803 - (messageInverse | 0xe46f5cf3)
          + (("com.zallador.talsec.security.i1".length() | 0x8f6baf6d) + 1888768147 | 0x90904090)
          ^ 0xf0b55cd6] = -84;
      messageKey[6] = 61;
      messageKey[7] = -87;
      messageKey[8] = -55;
      messageKey[9] = -1;
      messageKey[10] = 24;
      messageKey[11] = -100;
      int messageMask = (~"com.zallador.talsec.security.i1".length() | 0xb43560b3) & 0x33048a80;
      int messageLength = "com.zallador.talsec.security.i1".length();
      long messageSeed = 1124108800;
      long messageOperand = messageLength;
      // Plain sum of the spread messageSeed and the spread length, so the odd bits extracted next
      // give their AND.
      long messageMixed = ((((messageSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
          & 0x5555L) << 48 | ((((messageSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
          * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((messageSeed >>> 8 & 0xffL) * 72340172838076673L
          & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
          + (((messageSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
          + (((((messageOperand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
          & 0x5555L) << 48) + (((((messageOperand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
          * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((messageOperand >>> 8 & 0xffL) * 72340172838076673L
          & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
          | ((messageOperand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
      // Odd bits, so after packing each byte is messageSeed AND length.
      long messageTop = messageMixed >>> 48 & 0xaaaaL;
      long messageTopPairs = (messageTop >>> 2 | messageTop >>> 1) & 0x33333333L;
      long messageTopNibbles = (messageTopPairs >>> 2 | messageTopPairs) & 0xf0f0f0fL;
      long messageUpper = messageMixed >>> 32 & 0xaaaaL;
      long messageUpperPairs = (messageUpper >>> 2 | messageUpper >>> 1) & 0x33333333L;
      long messageUpperNibbles = (messageUpperPairs >>> 2 | messageUpperPairs) & 0xf0f0f0fL;
      long messageLower = messageMixed >>> 16 & 0xaaaaL;
      long messageLowerPairs = (messageLower >>> 2 | messageLower >>> 1) & 0x33333333L;
      long messageLowerNibbles = (messageLowerPairs >>> 2 | messageLowerPairs) & 0xf0f0f0fL;
      long messageBottom = messageMixed & 0xaaaaL;
      long messageBottomPairs = (messageBottom >>> 2 | messageBottom >>> 1) & 0x33333333L;
      long messageBottomNibbles = (messageBottomPairs | messageBottomPairs >>> 2) & 0xf0f0f0fL;
      // Byte 12 of the key is messageMask plus the packed AND value ORed with a constant, XORed
      // with another constant, truncated to a byte.
      messageKey[12] = (byte) (messageMask + ((int) (((messageUpperNibbles >>> 4 | messageUpperNibbles) & 0xff00ffL) << 16
          | ((messageTopNibbles >>> 4 | messageTopNibbles) & 0xff00ffL) << 24
          | ((messageLowerNibbles >>> 4 | messageLowerNibbles) & 0xff00ffL) << 8
          | (messageBottomNibbles | messageBottomNibbles >>> 4) & 0xff00ffL) | 0x44021000) ^ 0x88f96579);
      messageKey[13] = 39;
      messageKey[14] = -28;
      messageKey[15] = 56;
      messageKey[16] = 97;
      messageKey[17] = -9;
      messageKey[18] = -41;
      messageKey[19] = 76;
      // Rewrites messageData in place; messageKey is discarded afterwards.
      transformBytes(messageData, messageKey);
      Charset charset = StandardCharsets.UTF_8;
      String message = new String(messageData, charset).intern();
      // Raised as JSONException, the type toJson already declares, so callers deal with one
      // failure type.
      throw new JSONException(message);
    }

    // Children are built before their key, so if any entry's writeTo throws, toJson exits and root
    // is never returned.
    JSONObject argsJson = buildChildren();
    byte[] nameData = new byte[14];
    nameData[0] = 53;
    nameData[1] = -121;
    nameData[2] = 75;
    nameData[3] = -16;
    nameData[4] = 77;
    nameData[5] = 98;
    int nameLength = "com.zallador.talsec.security.i1".length();
    // ~n - n + n is ~n, so the slot base is (0xdea07af4 | ~length) & 0x3484526.
    int nameSlotBase = (0xdea07af4 | ~nameLength - nameLength + nameLength) & 0x3484526;
    int nameOperandBase = "com.zallador.talsec.security.i1".length() & 0x14c8502;
    long nameSeed = -2146140160;
    long nameOperand = nameOperandBase;
    // Three addends: the two spread values and a constant with every even bit set. Each column
    // then sums three bits with no overflow past the odd bit.
    long nameMixed = ((((nameSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48 | ((((nameSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((nameSeed >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
        | ((nameSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
        + ((((nameOperand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48 | ((((nameOperand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((nameOperand >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((nameOperand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
        + 6148914691236517205L;
    // With that extra 1 in every column, the odd bit is set when at least two of the three bits
    // are set, which makes it nameSeed OR nameOperand. For example bits 1, 0 and the constant 1
    // sum to 0b10.
    long nameTop = nameMixed >>> 48 & 0xaaaaL;
    long nameTopPairs = (nameTop >>> 2 | nameTop >>> 1) & 0x33333333L;
    long nameTopNibbles = (nameTopPairs >>> 2 | nameTopPairs) & 0xf0f0f0fL;
    long nameUpper = nameMixed >>> 32 & 0xaaaaL;
    long nameUpperPairs = (nameUpper >>> 2 | nameUpper >>> 1) & 0x33333333L;
    long nameUpperNibbles = (nameUpperPairs >>> 2 | nameUpperPairs) & 0xf0f0f0fL;
    long nameLower = nameMixed >>> 16 & 0xaaaaL;
    long nameLowerPairs = (nameLower >>> 2 | nameLower >>> 1) & 0x33333333L;
    long nameLowerNibbles = (nameLowerPairs >>> 2 | nameLowerPairs) & 0xf0f0f0fL;
    long nameBottom = nameMixed & 0xaaaaL;
    long nameBottomPairs = (nameBottom >>> 2 | nameBottom >>> 1) & 0x33333333L;
    long nameBottomNibbles = (nameBottomPairs | nameBottomPairs >>> 2) & 0xf0f0f0fL;
    // Index is nameSlotBase plus the packed OR value, then XORed with a constant.
    nameData[nameSlotBase + (int) (((nameBottomNibbles | nameBottomNibbles >>> 4) & 0xff00ffL)
        + ((((nameLowerNibbles >>> 4 | nameLowerNibbles) & 0xff00ffL) << 8)
        + (((nameUpperNibbles >>> 4 | nameUpperNibbles) & 0xff00ffL) << 16
        | ((nameTopNibbles >>> 4 | nameTopNibbles) & 0xff00ffL) << 24))) ^ 0x835cc520] = -9;
    nameData[7] = -116;
    // Byte value computed from the length through masking, addition and an XOR.
    nameData[8] = (byte) (((~"com.zallador.talsec.security.i1".length() | 0xbfb5156f) & 0x12c9c807)
        + ("com.zallador.talsec.security.i1".length() & 0x205cd880 | 0x29141080) ^ 0xc422276c);
    nameData[9] = -116;
    nameData[10] = 68;
    int nameInverse = ~"com.zallador.talsec.security.i1".length();
    long innerSeed = 1392959788;
    long innerOperand = nameInverse;
    // First of two chained rounds: the seed and the inverted length go through
    // LongArithmetic.combine together with the every-even-bit constant.
    long innerMixed = LongArithmetic.combine((((innerSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 48,
        ((((innerSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 32) + (((((innerSeed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((innerSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
        ((((innerOperand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48) + ((((innerOperand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((innerOperand >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((innerOperand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
        6148914691236517205L);
    // Odd bits of the combined value, packed back into an int that becomes the operand of the
    // outer round.
    long innerTop = innerMixed >>> 48 & 0xaaaaL;
    long innerTopPairs = (innerTop >>> 2 | innerTop >>> 1) & 0x33333333L;
    long innerTopNibbles = (innerTopPairs | innerTopPairs >>> 2) & 0xf0f0f0fL;
    long innerUpper = innerMixed >>> 32 & 0xaaaaL;
    long innerUpperPairs = (innerUpper >>> 2 | innerUpper >>> 1) & 0x33333333L;
    long innerUpperNibbles = (innerUpperPairs >>> 2 | innerUpperPairs) & 0xf0f0f0fL;
    long innerLower = innerMixed >>> 16 & 0xaaaaL;
    long innerLowerPairs = (innerLower >>> 2 | innerLower >>> 1) & 0x33333333L;
    long innerLowerNibbles = (innerLowerPairs >>> 2 | innerLowerPairs) & 0xf0f0f0fL;
    long innerBottom = innerMixed & 0xaaaaL;
    long innerBottomPairs = (innerBottom >>> 2 | innerBottom >>> 1) & 0x33333333L;
    long innerBottomNibbles = (innerBottomPairs | innerBottomPairs >>> 2) & 0xf0f0f0fL;
    long outerSeed = -909938672;
    // Packed result of the inner round, narrowed to int and sign-extended into a long.
    long outerOperand = (int) (((innerBottomNibbles | innerBottomNibbles >>> 4) & 0xff00ffL)
        + (((innerTopNibbles | innerTopNibbles >>> 4) & 0xff00ffL) << 24
        | ((innerUpperNibbles >>> 4 | innerUpperNibbles) & 0xff00ffL) << 16
        | ((innerLowerNibbles >>> 4 | innerLowerNibbles) & 0xff00ffL) << 8));
    // Plain sum of spread values, so the odd bits give outerSeed AND outerOperand.
    long outerMixed = ((((outerSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48) + ((((outerSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((outerSeed >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
        | ((outerSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
        + (((((outerOperand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48) + ((((outerOperand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((outerOperand >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((outerOperand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
    long outerTop = outerMixed >>> 48 & 0xaaaaL;
    long outerTopPairs = (outerTop >>> 2 | outerTop >>> 1) & 0x33333333L;
    long outerTopNibbles = (outerTopPairs | outerTopPairs >>> 2) & 0xf0f0f0fL;
    long outerUpper = outerMixed >>> 32 & 0xaaaaL;
    long outerUpperPairs = (outerUpper >>> 2 | outerUpper >>> 1) & 0x33333333L;
    long outerUpperNibbles = (outerUpperPairs >>> 2 | outerUpperPairs) & 0xf0f0f0fL;
    long outerLower = outerMixed >>> 16 & 0xaaaaL;
    long outerLowerPairs = (outerLower >>> 2 | outerLower >>> 1) & 0x33333333L;
    long outerLowerNibbles = (outerLowerPairs >>> 2 | outerLowerPairs) & 0xf0f0f0fL;
    long outerBottom = outerMixed & 0xaaaaL;
    long outerBottomPairs = (outerBottom >>> 2 | outerBottom >>> 1) & 0x33333333L;
    long outerBottomNibbles = (outerBottomPairs | outerBottomPairs >>> 2) & 0xf0f0f0fL;
    // Packed AND of the outer round; it is negated below.
    int outerValue = (int) (((outerBottomNibbles | outerBottomNibbles >>> 4) & 0xff00ffL)
        + (((outerLowerNibbles >>> 4 | outerLowerNibbles) & 0xff00ffL) << 8
        | (((outerUpperNibbles >>> 4 | outerUpperNibbles) & 0xff00ffL) << 16)
        + (((outerTopNibbles | outerTopNibbles >>> 4) & 0xff00ffL) << 24)));
    int maskLength = "com.zallador.talsec.security.i1".length();
    long maskSeed = -2000613360;
    long maskOperand = maskLength;
    // Another plain sum, with the length as operand, so the odd bits give maskSeed AND length.
    long maskMixed = ((((maskSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48) + (((((maskSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((maskSeed >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((maskSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
        + ((((maskOperand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48 | ((((maskOperand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((maskOperand >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((maskOperand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
    long maskTop = maskMixed >>> 48 & 0xaaaaL;
    long maskTopPairs = (maskTop >>> 2 | maskTop >>> 1) & 0x33333333L;
    long maskTopNibbles = (maskTopPairs >>> 2 | maskTopPairs) & 0xf0f0f0fL;
    long maskUpper = maskMixed >>> 32 & 0xaaaaL;
    long maskUpperPairs = (maskUpper >>> 2 | maskUpper >>> 1) & 0x33333333L;
    long maskUpperNibbles = (maskUpperPairs >>> 2 | maskUpperPairs) & 0xf0f0f0fL;
    long maskLower = maskMixed >>> 16 & 0xaaaaL;
    long maskLowerPairs = (maskLower >>> 2 | maskLower >>> 1) & 0x33333333L;
    long maskLowerNibbles = (maskLowerPairs >>> 2 | maskLowerPairs) & 0xf0f0f0fL;
    long maskBottom = maskMixed & 0xaaaaL;
    long maskBottomPairs = (maskBottom >>> 2 | maskBottom >>> 1) & 0x33333333L;
    long maskBottomNibbles = (maskBottomPairs | maskBottomPairs >>> 2) & 0xf0f0f0fL;
    // Packed AND value with constant bits forced on by the OR.
    int maskValue = (int) (((maskBottomNibbles | maskBottomNibbles >>> 4) & 0xff00ffL)
        + ((((maskLowerNibbles >>> 4 | maskLowerNibbles) & 0xff00ffL) << 8)
        + (((maskUpperNibbles >>> 4 | maskUpperNibbles) & 0xff00ffL) << 16
        | ((maskTopNibbles >>> 4 | maskTopNibbles) & 0xff00ffL) << 24))) | 0x32000081;
    int negOuter = -outerValue;
    // 2(m & ~n) - (m ^ n) equals m - n, so with n = -outerValue the index is (maskValue +
    // outerValue) XORed with the constant.
    nameData[0xfbc3709a ^ (~negOuter & maskValue) * 2 - (negOuter ^ maskValue)] = 12;
    nameData[12] = -80;
    nameData[13] = -125;
    // Key for the child name, filled from literals and from two computed slots.
    byte[] nameKey = new byte[14];
    nameKey[0] = 56;
    nameKey[1] = -37;
    int nameKeyInverse = ~"com.zallador.talsec.security.i1".length();
    // Operand built from the length and its complement through OR, subtraction, complement and
    // masks.
    int nameKeyOperandBase = (~(("com.zallador.talsec.security.i1".length() | 0xe40e918a | nameKeyInverse)
        - (nameKeyInverse | "com.zallador.talsec.security.i1".length() & 0x1bf16e75)) & 0x43462441)
        + ("com.zallador.talsec.security.i1".length() & 0x502600a0 | 0x102809b0);
    long nameKeySeed = 1399729651;
    long nameKeyOperand = nameKeyOperandBase;
    // Plain sum of spread values, so the even bits give nameKeySeed XOR nameKeyOperand.
    long nameKeyMixed = ((((nameKeySeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48) + (((((nameKeySeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((nameKeySeed >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
        | ((nameKeySeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
        + (((((nameKeyOperand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48) + ((((nameKeyOperand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((nameKeyOperand >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
        | ((nameKeyOperand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
    // Even-bit extraction; the packed XOR value is used directly as the key index below.
    long nameKeyTop = nameKeyMixed >>> 48 & 0x5555L;
    long nameKeyTopPairs = (nameKeyTop | nameKeyTop >>> 1) & 0x33333333L;
    long nameKeyTopNibbles = (nameKeyTopPairs | nameKeyTopPairs >>> 2) & 0xf0f0f0fL;
    long nameKeyUpper = nameKeyMixed >>> 32 & 0x5555L;
    long nameKeyUpperPairs = (nameKeyUpper >>> 1 | nameKeyUpper) & 0x33333333L;
    long nameKeyUpperNibbles = (nameKeyUpperPairs >>> 2 | nameKeyUpperPairs) & 0xf0f0f0fL;
    long nameKeyLower = nameKeyMixed >>> 16 & 0x5555L;
    long nameKeyLowerPairs = (nameKeyLower >>> 1 | nameKeyLower) & 0x33333333L;
    long nameKeyLowerNibbles = (nameKeyLowerPairs >>> 2 | nameKeyLowerPairs) & 0xf0f0f0fL;
    long nameKeyBottom = nameKeyMixed & 0x5555L;
    long nameKeyBottomPairs = (nameKeyBottom | nameKeyBottom >>> 1) & 0x33333333L;
    long nameKeyBottomNibbles = (nameKeyBottomPairs | nameKeyBottomPairs >>> 2) & 0xf0f0f0fL;
    // The packed XOR value is itself the index and must stay within the 14-byte key.
    nameKey[(int) (((nameKeyBottomNibbles | nameKeyBottomNibbles >>> 4) & 0xff00ffL)
        + (((nameKeyLowerNibbles >>> 4 | nameKeyLowerNibbles) & 0xff00ffL) << 8
        | (((nameKeyUpperNibbles >>> 4 | nameKeyUpperNibbles) & 0xff00ffL) << 16)
        + (((nameKeyTopNibbles | nameKeyTopNibbles >>> 4) & 0xff00ffL) << 24)))] = -98;
    nameKey[3] = 59;
    nameKey[4] = 69;
    nameKey[5] = 49;
    nameKey[6] = 23;
    nameKey[7] = 90;
    nameKey[8] = 29;
    nameKey[9] = -34;
    nameKey[10] = -90;
    // Byte 11 of the key, computed from the length and constants.
    nameKey[11] = (byte) (((~"com.zallador.talsec.security.i1".length() | 0xf2e4cfd6) & 0x8e00e14)
        + ("com.zallador.talsec.security.i1".length() & 0xd049180 | 0x5149182) ^ 0xf20b604b);
    nameKey[12] = -62;
    nameKey[13] = -9;
    // Rewrites nameData in place; nameKey may be changed too and is not reused.
    transformBytes(nameData, nameKey);
    Charset charset = StandardCharsets.UTF_8;
    // JSONObject.put replaces any value the base object already had under the same key.
    root.put(new String(nameData, charset).intern(), argsJson);

    return root;
  }

  /**
   * Builds the nested object: an optional section for entries, an optional section for extra
   * entries, and the label, each under its own produced key. Any JSONException from writeTo or put
   * propagates to the caller.
   */
  public final JSONObject buildChildren() throws JSONException {
    JSONObject result = new JSONObject();
    // The section is left out when the list is empty, so a consumer sees only the keys that have
    // content.
    if (!this.entries.isEmpty()) {
      JSONObject entriesJson = new JSONObject();
      for (JsonEntry entry : this.entries) {
        // Null list elements are skipped, and every other entry writes its own fields into the
        // shared section object.
        if (entry != null) {
          entry.writeTo(entriesJson);
        }
      }
      // Four data bytes, so one word uses entriesKey bytes 0 to 3; bytes 4 to 7 are written but
      // not paired with data by the word loop.
      byte[] entriesName = {-41, 62, -100, 59};
      byte[] entriesKey = new byte[8];
      entriesKey[0] = -38;
      int entriesInverse = ~"com.zallador.talsec.security.i1".length();
      int entriesMask = "com.zallador.talsec.security.i1".length() & 0x41020000;
      // Byte 1 of the key, assembled from length masks, the inverted length and constants, then
      // truncated to a byte.
      entriesKey[1] = (byte) (0x630602da ^ ("com.zallador.talsec.security.i1".length() & ~entriesMask & 0x40060210) + 1074135568
          + entriesMask - (("com.zallador.talsec.security.i1".length() | entriesMask) & 0x40060210)
          + ((entriesInverse | 0xbb97d0fd) - ((entriesInverse | 0xba97d0fd) ^ 0x230000a8)));
      entriesKey[2] = 68;
      entriesKey[3] = -22;
      int entriesLength = "com.zallador.talsec.security.i1".length();
      long entriesSeed = -1;
      long entriesOperand = entriesLength;
      // Seed of -1 plus the spread length, a plain sum, so the even bits extracted next give the
      // complement of the length bits.
      long entriesMixed = ((((entriesSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
          & 0x5555L) << 48 | ((((entriesSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
          * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((entriesSeed >>> 8 & 0xffL) * 72340172838076673L
          & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
          + (((entriesSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
          + ((((entriesOperand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
          & 0x5555L) << 48 | ((((entriesOperand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
          * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((entriesOperand >>> 8 & 0xffL) * 72340172838076673L
          & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
          + (((entriesOperand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
      long entriesTop = entriesMixed >>> 48 & 0x5555L;
      long entriesTopPairs = (entriesTop >>> 1 | entriesTop) & 0x33333333L;
      long entriesTopNibbles = (entriesTopPairs >>> 2 | entriesTopPairs) & 0xf0f0f0fL;
      long entriesUpper = entriesMixed >>> 32 & 0x5555L;
      long entriesUpperPairs = (entriesUpper >>> 1 | entriesUpper) & 0x33333333L;
      long entriesUpperNibbles = (entriesUpperPairs >>> 2 | entriesUpperPairs) & 0xf0f0f0fL;
      long entriesLower = entriesMixed >>> 16 & 0x5555L;
      long entriesLowerPairs = (entriesLower >>> 1 | entriesLower) & 0x33333333L;
      long entriesLowerNibbles = (entriesLowerPairs >>> 2 | entriesLowerPairs) & 0xf0f0f0fL;
      long entriesBottom = entriesMixed & 0x5555L;
      long entriesBottomPairs = (entriesBottom >>> 1 | entriesBottom) & 0x33333333L;
      long entriesBottomNibbles = (entriesBottomPairs >>> 2 | entriesBottomPairs) & 0xf0f0f0fL;
      // The packed XOR value is ORed with a wide constant and then offset by subtraction to form
      // the base of the key index.
      int entriesSlotBase = ((int) (((entriesLowerNibbles >>> 4 | entriesLowerNibbles) & 0xff00ffL) << 8
          | (((entriesUpperNibbles >>> 4 | entriesUpperNibbles) & 0xff00ffL) << 16)
          + (((entriesTopNibbles >>> 4 | entriesTopNibbles) & 0xff00ffL) << 24)
          | (entriesBottomNibbles >>> 4 | entriesBottomNibbles) & 0xff00ffL) | 0x8bffffff) - 192928431;
      int spreadLength = "com.zallador.talsec.security.i1".length();
      long spreadSeed = 1946222592;
      long spreadOperand = spreadLength;
      // Plain sum of the spread spreadSeed and the spread length; the odd bits give their AND.
      long spreadMixed = ((((spreadSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
          & 0x5555L) << 48 | ((((spreadSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
          * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((spreadSeed >>> 8 & 0xffL) * 72340172838076673L
          & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
          | ((spreadSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
          + ((((spreadOperand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
          & 0x5555L) << 48 | ((((spreadOperand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
          * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((spreadOperand >>> 8 & 0xffL) * 72340172838076673L
          & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
          | ((spreadOperand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
      long spreadTop = spreadMixed >>> 48 & 0xaaaaL;
      long spreadTopPairs = (spreadTop >>> 2 | spreadTop >>> 1) & 0x33333333L;
      long spreadTopNibbles = (spreadTopPairs >>> 2 | spreadTopPairs) & 0xf0f0f0fL;
      long spreadUpper = spreadMixed >>> 32 & 0xaaaaL;
      long spreadUpperPairs = (spreadUpper >>> 2 | spreadUpper >>> 1) & 0x33333333L;
      long spreadUpperNibbles = (spreadUpperPairs >>> 2 | spreadUpperPairs) & 0xf0f0f0fL;
      long spreadLower = spreadMixed >>> 16 & 0xaaaaL;
      long spreadLowerPairs = (spreadLower >>> 2 | spreadLower >>> 1) & 0x33333333L;
      long spreadLowerNibbles = (spreadLowerPairs >>> 2 | spreadLowerPairs) & 0xf0f0f0fL;
      long spreadBottom = spreadMixed & 0xaaaaL;
      long spreadBottomPairs = (spreadBottom >>> 2 | spreadBottom >>> 1) & 0x33333333L;
      long spreadBottomNibbles = (spreadBottomPairs | spreadBottomPairs >>> 2) & 0xf0f0f0fL;
      long slotSeed = 134320170;
      // Packed AND value; it becomes the operand of a second round.
      long slotOperand = (int) (((spreadBottomNibbles | spreadBottomNibbles >>> 4) & 0xff00ffL)
          + ((((spreadLowerNibbles >>> 4 | spreadLowerNibbles) & 0xff00ffL) << 8)
          + (((spreadUpperNibbles >>> 4 | spreadUpperNibbles) & 0xff00ffL) << 16
          | ((spreadTopNibbles >>> 4 | spreadTopNibbles) & 0xff00ffL) << 24)));
      // Three-addend sum including the every-even-bit constant, so the odd bits extracted below
      // give slotSeed OR slotOperand.
      long slotMixed = ((((slotSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
          & 0x5555L) << 48 | ((((slotSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
          * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((slotSeed >>> 8 & 0xffL) * 72340172838076673L
          & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
          + (((slotSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
          + (((((slotOperand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
          & 0x5555L) << 48) + ((((slotOperand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
          * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((slotOperand >>> 8 & 0xffL) * 72340172838076673L
          & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
          | ((slotOperand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
          + 6148914691236517205L;
      long slotTop = slotMixed >>> 48 & 0xaaaaL;
      long slotTopPairs = (slotTop >>> 2 | slotTop >>> 1) & 0x33333333L;
      long slotTopNibbles = (slotTopPairs >>> 2 | slotTopPairs) & 0xf0f0f0fL;
      long slotUpper = slotMixed >>> 32 & 0xaaaaL;
      long slotUpperPairs = (slotUpper >>> 2 | slotUpper >>> 1) & 0x33333333L;
      long slotUpperNibbles = (slotUpperPairs >>> 2 | slotUpperPairs) & 0xf0f0f0fL;
      long slotLower = slotMixed >>> 16 & 0xaaaaL;
      long slotLowerPairs = (slotLower >>> 2 | slotLower >>> 1) & 0x33333333L;
      long slotLowerNibbles = (slotLowerPairs >>> 2 | slotLowerPairs) & 0xf0f0f0fL;
      long slotBottom = slotMixed & 0xaaaaL;
      long slotBottomPairs = (slotBottom >>> 2 | slotBottom >>> 1) & 0x33333333L;
      long slotBottomNibbles = (slotBottomPairs | slotBottomPairs >>> 2) & 0xf0f0f0fL;
      // Index is entriesSlotBase plus the packed OR value, then XORed with a constant.
      entriesKey[entriesSlotBase + (int) (((slotBottomNibbles | slotBottomNibbles >>> 4) & 0xff00ffL)
          + ((((slotLowerNibbles >>> 4 | slotLowerNibbles) & 0xff00ffL) << 8)
          + (((slotUpperNibbles >>> 4 | slotUpperNibbles) & 0xff00ffL) << 16
          | ((slotTopNibbles >>> 4 | slotTopNibbles) & 0xff00ffL) << 24))) ^ 0xfc81b57e] = -49;
      entriesKey[5] = 122;
      entriesKey[6] = -6;
      entriesKey[7] = 25;
      transformBytes(entriesName, entriesKey);
      Charset charset = StandardCharsets.UTF_8;
      // Only reached with a non-empty list, though the section can still be an empty object if
      // every element was null.
      result.put(new String(entriesName, charset).intern(), entriesJson);
    }
    // Same pattern as the entries section, with its own 21-byte name and key.
    if (!this.extraEntries.isEmpty()) {
      JSONObject extraJson = new JSONObject();
      for (JsonEntry entry : this.extraEntries) {
        if (entry != null) {
          entry.writeTo(extraJson);
        }
      }
      // Twenty-one data bytes: five full words, then one tail byte.
      byte[] extraName = {-37, -77, 99, -124, 63, -34, -13, 125, -43, 55, 92, 41, -110, 24, 32, -85, -4, -62, 5, -107,
          -128};
      byte[] extraKey = new byte[21];
      extraKey[0] = -47;
      extraKey[1] = -32;
      extraKey[2] = -80;
      extraKey[3] = 82;
      extraKey[4] = 38;
      int extraSlotBase = ((~"com.zallador.talsec.security.i1".length() | 0xc4851f55) & 0x304ec545)
          + ("com.zallador.talsec.security.i1".length() & 0x346ac000 | 0x84a0000a);
      // (c | s) - (s & c) equals c ^ s, so the index is the XOR of the constant and extraSlotBase.
      extraKey[(0xb4eec54a | extraSlotBase) - (extraSlotBase & 0xb4eec54a)] = -66;
      extraKey[6] = 36;
      extraKey[7] = -53;
      extraKey[8] = -36;
      extraKey[9] = 86;
      extraKey[10] = -70;
      extraKey[11] = -30;
      extraKey[12] = -128;
      extraKey[13] = 77;
      extraKey[14] = -101;
      extraKey[15] = 98;
      extraKey[16] = -18;
      extraKey[17] = -97;
      // Byte 18 of the key, computed from the length and constants.
      extraKey[18] = (byte) (((~"com.zallador.talsec.security.i1".length() | 0x6fddc9cc) & 0x10c8e050)
          + ("com.zallador.talsec.security.i1".length() & 0x15102018 | 0x5300208) ^ 0xea071db9);
      extraKey[19] = 82;
      extraKey[20] = -28;
      transformBytes(extraName, extraKey);
      Charset charset = StandardCharsets.UTF_8;
      // Written under a key separate from the entries section, so the two lists never overwrite
      // each other.
      result.put(new String(extraName, charset).intern(), extraJson);
    }
    // The label key is added on every call, so the result always holds at least that key unless
    // the label is null.
    byte[] labelName = {-67, 0, -81, -44};
    byte[] labelKey = new byte[8];
    labelKey[0] = -91;
    labelKey[1] = 103;
    labelKey[2] = 77;
    labelKey[3] = 19;
    int labelInverse = ~"com.zallador.talsec.security.i1".length();
    long labelSeed = 822692032;
    // -x - 1 is ~x, so the operand is labelInverse plus (~labelInverse | 0x7a862315) minus a
    // constant.
    long labelOperand = labelInverse + (-labelInverse - 1 | 0x7a862315) - 2055611157;
    // Plain sum of spread values, so the odd bits extracted below give labelSeed AND labelOperand.
    long labelMixed = ((((labelSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48 | ((((labelSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((labelSeed >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((labelSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
        + ((((labelOperand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48 | ((((labelOperand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((labelOperand >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
        | ((labelOperand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
    long labelTop = labelMixed >>> 48 & 0xaaaaL;
    long labelTopPairs = (labelTop >>> 2 | labelTop >>> 1) & 0x33333333L;
    long labelTopNibbles = (labelTopPairs | labelTopPairs >>> 2) & 0xf0f0f0fL;
    long labelUpper = labelMixed >>> 32 & 0xaaaaL;
    long labelUpperPairs = (labelUpper >>> 2 | labelUpper >>> 1) & 0x33333333L;
    long labelUpperNibbles = (labelUpperPairs >>> 2 | labelUpperPairs) & 0xf0f0f0fL;
    long labelLower = labelMixed >>> 16 & 0xaaaaL;
    long labelLowerPairs = (labelLower >>> 2 | labelLower >>> 1) & 0x33333333L;
    long labelLowerNibbles = (labelLowerPairs >>> 2 | labelLowerPairs) & 0xf0f0f0fL;
    long labelBottom = labelMixed & 0xaaaaL;
    long labelBottomPairs = (labelBottom >>> 2 | labelBottom >>> 1) & 0x33333333L;
    long labelBottomNibbles = (labelBottomPairs | labelBottomPairs >>> 2) & 0xf0f0f0fL;
    // Index is the packed AND value plus a length term, then XORed with a constant; it selects one
    // of the eight key bytes.
    labelKey[(int) ((labelBottomNibbles | labelBottomNibbles >>> 4) & 0xff00ffL
        | (((labelLowerNibbles >>> 4 | labelLowerNibbles) & 0xff00ffL) << 8
        | (((labelUpperNibbles >>> 4 | labelUpperNibbles) & 0xff00ffL) << 16)
        + (((labelTopNibbles | labelTopNibbles >>> 4) & 0xff00ffL) << 24)))
        + ("com.zallador.talsec.security.i1".length() & 0xb4820400 | 0x86a60400) ^ 0xb7af4cc4] = -112;
    labelKey[5] = 107;
    labelKey[6] = -22;
    labelKey[7] = 12;
    transformBytes(labelName, labelKey);
    Charset charset = StandardCharsets.UTF_8;
    // With a null label, org.json removes the key instead of storing null.
    result.put(new String(labelName, charset).intern(), this.label);
    return result;
  }

  // Rewrites data in place using key; driven by an encoded state machine.
  private static void transformBytes(byte[] data, byte[] key) {
    // source is the caller's array itself, so every write to output changes data directly.
    byte[] source = data;
    // pad stays null until the setup step assigns key. The word and tail steps depend on that step
    // running first, or they would throw NullPointerException.
    byte[] pad = null;
    int tail = 0;
    int offset = 0;
    int remainder = 0;
    // Initial state; it is scrambled into the dispatch key that selects the first step.
    int state = -894652659;
    byte[] output = null;
    // The loop ends only in the return case.
    while (true) {
      int stateBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
      int stateHigh = state >>> 8;
      // a + b - (a & b) equals a | b, so stateMix is stateHigh | stateBit.
      int stateMix = stateHigh + stateBit - (stateHigh & stateBit);
      // (x ^ c) + 2(x & c) equals x + c, so dispatch is stateMix plus the constant.
      int dispatch = (stateMix ^ 0x56e7650f) + (stateMix & 0x56e7650f) * 2;
      // Default next state, kept by any case that continues without assigning its own.
      state = -34715366;
      // Reset on each pass; the setup and tail-check steps clear it to pick their other branch.
      int flag = 1;
      // The case labels are dispatch keys, so assigning state inside a case decides which case
      // runs on the next pass.
      switch (dispatch - 1434379843 + (~dispatch & 0x557ee643) * 2) {
        // Adds the key byte at index length - tail into a second key byte, wrapping as a byte, and
        // writes the sum back into the key array.
        case -1970406716:
          {
            int length = output.length;
            int negTail = 0 - tail;
            int notNegTail = ~negTail;
            int slot = (length | negTail) - (0x23ed3929 & notNegTail & length) + ((negTail | 0x23ed3929) & length);
            byte slotByte = pad[slot];
            int outputLength = output.length;
            // (L ^ ~n) + 2(n | L) + 1 equals L + n, so with n = -tail this reads pad[length -
            // tail].
            byte otherByte = pad[(outputLength ^ notNegTail) + (negTail | outputLength) * 2 + 1];
            int negSlotByte = (byte) 0 - (byte) slotByte;
            // 2(x & ~y) - (x ^ y) equals x - y, so with y = -slotByte the stored byte is otherByte
            // + slotByte.
            pad[slot] = (byte) ((byte) ((byte) 2 * (byte) (otherByte & ~negSlotByte)) - (byte) (otherByte ^ negSlotByte));
            continue;
          }
        case -1882653318:
          {
            // Offsets start at 0 and grow by 4, so offset | 0xfffffffc is -4 and byte3Index is
            // offset + 3.
            int byte3Index = offset - 1 - (offset | 0xfffffffc);
            byte keyByte3 = (byte) pad[byte3Index];
            int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
            // For an offset that is a multiple of 4, -1 - offset | 0xfffffffd is -1, so byte2Index
            // is offset + 2.
            int byte2Index = offset + 3 + (-1 - offset | 0xfffffffd);
            int keyByte2 = pad[byte2Index] & 0xff;
            // For a byte value 0..255, ~b & 0x10000 is 0x10000, so keyMid is the byte shifted left
            // by 16.
            int keyMid = keyByte2 * (~keyByte2 & 0x10000);
            int keyUpper = ~((keyHigh | (0x45bca602 | ~keyMid)) - (keyMid & 0x45bca602 | keyHigh));
            // ByteOffsetArithmetic.combine gives the index of the second byte of the word; the key
            // and data words both use it.
            int byte1Index = ByteOffsetArithmetic.combine(0x29123d34 & offset, offset, 1, 0x29123d35 & offset);
            int keyByte1 = pad[byte1Index] & 0xff;
            // (~u & x) + u equals u | x, so the second key byte, shifted left by 8, is ORed into
            // keyUpper.
            int keyPartial = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
            // x - 1 - (~y | x) equals x | y, so keyWord is keyPartial with the low key byte ORed
            // in.
            int keyWord = keyPartial - 1 - (~(pad[offset] & 0xff) | keyPartial);
            byte dataByte3 = (byte) output[byte3Index];
            // The data word is assembled from the four data bytes in the same way as the key word.
            int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
            int dataByte2 = output[byte2Index] & 0xff;
            int dataMid = dataByte2 * (~dataByte2 & 0x10000);
            int dataUpper = ~((dataHigh | (0xe56f6087 | ~dataMid)) - (dataMid & 0xe56f6087 | dataHigh));
            int dataByte1 = output[byte1Index] & 0xff;
            int dataLow = dataByte1 * (~dataByte1 & 0x100);
            int dataByte0 = output[offset] & 0xff;
            // ((a | b) & ~c) + c equals (a | b) | c, so dataWord joins all four data bytes.
            int dataWord = (dataLow + dataUpper - (dataLow & dataUpper) & ~dataByte0) + dataByte0;
            double keyValue = keyWord;
            // Every comparison with NaN is false, so the conditional yields 1, and 1 >>> 31 is 0.
            // The shift amount is therefore zero and shiftedKey equals keyWord.
            int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
            // a + b - 2(a & b) equals a ^ b, so mixedWord is the key word XOR the data word.
            int mixedWord = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
            int word = 659933421 - (mixedWord & 2 | -1983400303 - mixedWord);
            // The result is split low byte first into the same four indexes it was read from.
            output[offset] = (byte) word;
            output[byte1Index] = (byte) (word >>> 8);
            output[byte2Index] = (byte) (word >>> 16);
            output[byte3Index] = (byte) (word >>> 24);
            // (x ^ 4) + 2(x & 4) equals x + 4, moving to the next word.
            offset = (offset ^ 4) + (offset & 4) * 2;
            int length = output.length;
            int negRemainder = 0 - output.length % 4;
            long position = offset;
            // limit is length - length % 4, the end of the last full word. For example, length 14
            // gives 12, so offsets 0, 4 and 8 are processed and bytes 12 and 13 are left for the
            // tail.
            long limit = (length ^ negRemainder) + (length & negRemainder) * 2;
            // more is 1 only while offset is still below limit.
            int more = 1 & (position < limit ? -1 : position == limit ? 0 : 1) >>> 31;
            // With words left, the assignment inside the if wins; otherwise the second value moves
            // on to the next step.
            state = more != 0 ? 196573321 : 145880015;
            if (more != 0) {
              state = -826922365;
            }
            continue;
          }
        case -625567707:
          return;
        // Tail check: reads pad[length - remainder], and since the NaN comparison always yields 1,
        // flag stays set and the state becomes -34715366; tail takes the value of remainder.
        case 172635213:
          {
            int length = output.length;
            int negRemainder = 0 - remainder;
            double value = (byte) pad[(length ^ negRemainder) + (length & negRemainder) * 2];
            if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
              flag = 0;
            }
            if (flag != 0) {
              state = -34715366;
            } else {
              state = 196573321;
            }
            tail = remainder;
            continue;
          }
        case 614184219:
          {
            int length = output.length;
            int negTail = 0 - tail;
            int tailOffset = TailArithmetic.combine(negTail, -4, 1, length);
            int sourceLength = output.length;
            // (L ^ n) + 2(L & n) equals L + n, so with n = -tail the data index is length - tail.
            byte dataByte = output[(sourceLength ^ negTail) + (sourceLength & negTail) * 2];
            int targetLength = output.length;
            int tailPosition = 0 - negTail;
            // 2(~t & L) - (L ^ t) equals L - t, so the key byte comes from the same index, length
            // - tail.
            byte padByte = pad[(~tailPosition & targetLength) * 2 - (targetLength ^ tailPosition)];
            // The data byte at the index from SlotArithmetic.combine gets the XOR of the key and
            // data bytes, since a + b - 2(a & b) is a ^ b.
            output[SlotArithmetic.combine(0, length & 2 | tailOffset, negTail * 3, 1)] = (byte) ((byte) ((byte) padByte + (byte) dataByte)
                - (byte) ((byte) 2 * (byte) (padByte & dataByte)));
            // The two constants are bitwise complements, and (c | t) + (~c | t) equals t - 1; for
            // example tail 2 gives remainder 1.
            remainder = (0xebda5001 | tail) + (0x1425affe | tail);
            long position = tail;
            long limit = 2;
            // When tail is below 2, this was the last tail byte, and the break below leads to the
            // state set after the switch.
            int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
            state = more != 0 ? 196573321 : 1298988808;
            if (more != 0) {
              break;
            }
            continue;
          }
        // Setup step: decides whether any full word exists, then binds pad and output and resets
        // offset.
        case 835516413:
          {
            int length = data.length;
            // Two negations cancel, so aligned is data.length % 4.
            int aligned = 0 - (0 - data.length % 4);
            // (L ^ a) - 2(~L & a) equals L - a, the full-word part of the length. It is zero for
            // data shorter than 4 bytes, including an empty array, which skips the word loop.
            if ((length ^ aligned) - (~length & aligned) * 2 <= 0) {
              flag = 0;
            }
            state = flag != 0 ? 196573321 : 145880015;
            if (flag != 0) {
              state = -826922365;
            }
            pad = key;
            output = source;
            offset = 0;
            continue;
          }
        case 1888416065:
          {
            // Number of bytes left after the last full word, from 0 to 3.
            remainder = output.length % 4;
            long position = remainder;
            long limit = 1;
            // A remainder of 0 means there is no tail, so the break ends the work through the
            // state set after the switch.
            int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
            state = more != 0 ? 196573321 : 1298988808;
            if (more != 0) {
              break;
            }
            continue;
          }
        default:
          // Any dispatch key without a case is sent back to this fixed state.
          state = 196573321;
          continue;
      }
      // Reached only through a break, which hands control to the state that follows a finished
      // pass.
      state = -518432968;
    }
  }
}
