/*
 * Stores typed values in the MMKV instance returned by thisRef.mmkv(), using the Kotlin property
 * name as the key. On a read, getValue picks a decode call from the declared KClass and casts the
 * result back to T, falling back to defValue if the cast fails. On a write, setValue picks an
 * encode overload from the runtime type of the value. kvDelegate captures T by reification, so
 * callers only write `by kvDelegate(default)`.
 */
package com.telnelix.miao.vpn.config

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlin.reflect.full.cast
import kotlin.reflect.full.safeCast

class MMKVDelegate<T : Any>(private val clazz: KClass<T>, private val defValue: T) :
    ReadWriteProperty<IMMKVDelegate, T> {

    override fun getValue(thisRef: IMMKVDelegate, property: KProperty<*>): T {
        // The branch follows the declared class rather than the stored data, so a read uses the
        // same typed slot that setValue wrote through the matching encode overload.
        return when (clazz) {
            Boolean::class -> {
                thisRef.mmkv().decodeBool(property.name, Boolean::class.safeCast(defValue) ?: false)
            }

            Int::class -> {
                thisRef.mmkv().decodeInt(property.name, Int::class.safeCast(defValue) ?: 0)
            }

            Long::class -> {
                thisRef.mmkv().decodeLong(property.name, Long::class.safeCast(defValue) ?: 0)
            }

            Float::class -> {
                thisRef.mmkv().decodeFloat(property.name, Float::class.safeCast(defValue) ?: 0f)
            }

            Double::class -> {
                thisRef.mmkv().decodeDouble(property.name, Double::class.safeCast(defValue) ?: 0.0)
            }

            ByteArray::class -> {
                thisRef.mmkv().decodeBytes(property.name, ByteArray::class.safeCast(defValue) ?: ByteArray(0))
            }

            String::class -> {
                thisRef.mmkv().decodeString(property.name, String::class.safeCast(defValue) ?: "")
            }

            else -> {
                thisRef.mmkv().decodeString(property.name, String::class.safeCast(defValue) ?: "")
            }
        }.let {
            // cast throws when the decoded value is null or is not an instance of clazz, for
            // example a non-String T that reached the string branch, and then defValue is returned
            // instead.
            runCatching {
                clazz.cast(it)
            }.getOrElse {
                defValue
            }
        }
    }

    override fun setValue(
        thisRef: IMMKVDelegate,
        property: KProperty<*>,
        value: T
    ) {
        // Only the seven listed runtime types are written; any other value returns without
        // touching storage, so the key keeps whatever it held before.
        when (value) {
            is Boolean -> {
                thisRef.mmkv().encode(property.name, value)
            }

            is Int -> {
                thisRef.mmkv().encode(property.name, value)
            }

            is Long -> {
                thisRef.mmkv().encode(property.name, value)
            }

            is Float -> {
                thisRef.mmkv().encode(property.name, value)
            }

            is Double -> {
                thisRef.mmkv().encode(property.name, value)
            }

            is ByteArray -> {
                thisRef.mmkv().encode(property.name, value)
            }

            is String -> {
                thisRef.mmkv().encode(property.name, value)
            }

            else -> {
                return
            }
        }
    }
}

/**
 * T::class is available here only because T is reified; for example, kvDelegate(false) yields an
 * MMKVDelegate<Boolean> whose reads go through decodeBool.
 */
inline fun <reified T : Any> kvDelegate(defValue: T): MMKVDelegate<T> {
    return MMKVDelegate(T::class, defValue)
}
