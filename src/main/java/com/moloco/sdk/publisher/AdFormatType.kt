/*
 * The three native templates a request's requirements can map to.
 */
package com.moloco.sdk.publisher

enum class AdFormatType {
    NATIVE_SMALL_IMAGE,
    NATIVE_MEDIUM_IMAGE,
    NATIVE_MEDIUM_VIDEO,
}
