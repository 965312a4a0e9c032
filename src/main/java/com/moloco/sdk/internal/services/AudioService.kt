package com.moloco.sdk.internal.services

/**
 * The device's audio state for the SDK. Native ads only hold it.
 */
class AudioService
