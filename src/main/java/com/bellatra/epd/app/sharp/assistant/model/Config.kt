/*
 * Immutable settings value with generated equality and copy; test defaults to false when omitted.
 */
package com.bellatra.epd.app.sharp.assistant.model

data class Config(
    val autoSlide: Boolean,
    val interval: Int,
    val rotation: Int,
    val sleepInterval: Int,
    val sleepable: Boolean,
    val imageList: List<String>,
    val test: Boolean = false
)
