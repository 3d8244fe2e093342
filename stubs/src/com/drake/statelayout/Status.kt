/*
 * Stand-in for StateLayout's Status (com.drake.statelayout, JitPack liangjingkanji/StateLayout, not served).
 */
package com.drake.statelayout

/**
 * The library's enum also has LOADING, EMPTY and ERROR.
 */
enum class Status {
  CONTENT
}
