package com.moloco.sdk.publisher

/**
 * What a native ad request asks of a bid's assets.
 */
object NativeAdOrtbRequestRequirements {
    /**
     * The assets that one native format reads. Compared by value.
     */
    data class Requirements(val assets: List<Asset>)

    /**
     * One asset under its id in the bid; without a required asset the format shows no ad.
     */
    data class Asset(val id: Int, val type: AssetType, val required: Boolean)

    enum class AssetType { TITLE, ICON, MAIN_IMAGE, VIDEO, DESCRIPTION, RATING, CTA_TEXT }
}
