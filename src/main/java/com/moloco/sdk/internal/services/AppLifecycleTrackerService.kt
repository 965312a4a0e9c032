package com.moloco.sdk.internal.services

/**
 * Tracks the app's lifecycle for the SDK. Native ads only hold it.
 */
class AppLifecycleTrackerService
