/*
 * Holds share data: a link, a title, a description and an image url, plus a path. Every field
 * starts as an empty string, and toString prints all five of them.
 */
package com.zenvitor.kzsc.house.dto.local

class ShareDto {

    constructor()

    /**
     * Sets the four share fields; path keeps its empty-string default and must be set separately.
     */
    constructor(
        shareLink: String?,
        shareTitle: String?,
        shareDescription: String?,
        shareImageUrl: String?
    ) : this() {
        this.shareLink = shareLink
        this.shareTitle = shareTitle
        this.shareDescription = shareDescription
        this.shareImageUrl = shareImageUrl
    }

    var shareLink: String? = ""
    var shareTitle: String? = ""
    var shareDescription: String? = ""
    var shareImageUrl: String? = ""
    var path: String? = ""

    override fun toString(): String {
        return "ShareDto(shareLink='$shareLink', shareTitle='$shareTitle', shareDescription='$shareDescription', shareImageUrl='$shareImageUrl' ,path='$path')"
    }
}
