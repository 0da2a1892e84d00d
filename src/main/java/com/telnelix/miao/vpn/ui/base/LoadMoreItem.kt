/*
 * A subtype of MultiItem that adds no members of its own.
 */
package com.telnelix.miao.vpn.ui.base

interface LoadMoreItem : MultiItem
