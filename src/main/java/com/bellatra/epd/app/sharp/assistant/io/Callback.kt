/*
 * Marker type closing the set of callbacks to implementations within this package and module.
 */
package com.bellatra.epd.app.sharp.assistant.io

sealed interface Callback
