package com.moloco.sdk.internal.publisher.nativead.ui.templates

/**
 * Organizes the native ad details
 */
internal class NativeAdData(
    internal val title: TextData,
    internal val subtitle: TextData?,
    internal val icon: IconData,
    internal val rating: RatingData?,
    internal val cta: CallToAction,
    internal val onPrivacy: (() -> Unit)?,
    internal val onClose: (() -> Unit)?
) {
    /**
     * Holds the text content and its click action
     */
    internal class TextData(
        internal val text: String,
        internal val onClick: (() -> Unit)?
    )

    /**
     * Holds the icon content and its click action
     */
    internal class IconData(
        internal val uri: String,
        internal val onClick: (() -> Unit)?
    )

    /**
     * Holds the call-to-action content and its click action
     */
    internal class CallToAction(
        internal val text: String,
        internal val onClick: () -> Unit
    )

    /**
     * Holds the rating content and its click action
     */
    internal class RatingData(
        internal val rating: Float,
        internal val count: Int,
        internal val onClick: (() -> Unit)?
    )
}
