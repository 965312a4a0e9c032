/*
 * Defines the asset lists of the three native formats: the shared title, description, rating and
 * CTA assets, plus each format's own image, icon or video.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Asset
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.AssetType
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements

/**
 * The assets each native format's view provider reads, under the ids that the asset mappers use.
 */
object NativeAdRequirements {
    private val title = Asset(4, AssetType.TITLE, required = true)
    private val description = Asset(5, AssetType.DESCRIPTION, required = false)
    private val rating = Asset(7, AssetType.RATING, required = false)
    private val cta = Asset(8, AssetType.CTA_TEXT, required = true)

    fun smallImage() = Requirements(listOf(title, Asset(0, AssetType.ICON, true), description, rating, cta))

    /**
     * Id 0 is the icon in the other two formats but the main image here, so an id means something
     * only within one format.
     */
    fun mediumImage() = Requirements(
        listOf(title, Asset(0, AssetType.MAIN_IMAGE, true), Asset(1, AssetType.ICON, true), description, rating, cta)
    )

    fun mediumVideo() = Requirements(
        listOf(title, Asset(0, AssetType.ICON, true), Asset(3, AssetType.VIDEO, true), description, rating, cta)
    )
}
