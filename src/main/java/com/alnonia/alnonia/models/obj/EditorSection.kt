/*
 * Holds the editable state of one editor section: subtitle, image or embed URL, body text, media
 * and embed details, and undo/redo and formatting flags. Being Serializable lets a whole section
 * pass through Java serialization, for example inside an Android Bundle.
 */
package com.alnonia.alnonia.models.obj

import java.io.Serializable

class EditorSection : Serializable {

    var subTitle: String? = ""
    var urlEmbeedorImage: String? = ""
    var description: String? = ""
    /**
     * No constructor sets either empty-check flag, so both stay false until assigned directly.
     */
    var isEmptyEmbeed : Boolean = false
    var isEmptySubTitle : Boolean = false
    var embeedFrom: String? = ""
    var alertEmbeed : String?= "Silahkan periksa ulang gambar / link embed yang belum terisi"

    var isMedia : Boolean = false
    var mediaGal : MediaGallery? = null

    var isEmbeed : Boolean = false
    var isYoutube : Boolean = false

    var isEditTextEmbeed : Boolean = false

    var isUndo : Boolean = false
    var isRedo : Boolean = false

    var isBold : Boolean = false
    var isItalic : Boolean = false
    var isUnderline : Boolean = false
    var isStrikethrough : Boolean = false
    var isBullets : Boolean = false
    var isNumbering : Boolean = false
    var isBlockquote : Boolean = false

    /**
     * Sets only the three text fields. Every flag stays false, mediaGal stays null and alertEmbeed
     * keeps its default text.
     */
    constructor(subTitle: String?, urlEmbeedorImage: String?, description: String?) {
        this.subTitle = subTitle
        this.urlEmbeedorImage = urlEmbeedorImage
        this.description = description
    }

    /**
     * Assigns every property except isEmptyEmbeed and isEmptySubTitle. Here embeedFrom and
     * alertEmbeed must be non-null, although the properties accept null.
     */
    constructor(
        subTitle: String?,
        urlEmbeedorImage: String?,
        description: String?,
        isMedia: Boolean,
        mediaG: MediaGallery?,
        isEmbeed: Boolean,
        isYoutube: Boolean,
        isEditTextEmbeed: Boolean,
        embeedFrom: String,
        alertEmbeed: String,
        isUndo: Boolean,
        isRedo: Boolean,
        isBold: Boolean,
        isItalic: Boolean,
        isUnderline: Boolean,
        isStrikethrough: Boolean,
        isBullets: Boolean,
        isNumbering: Boolean,
        isBlockquote: Boolean
    ) {
        this.subTitle = subTitle
        this.urlEmbeedorImage = urlEmbeedorImage
        this.description = description
        this.isMedia = isMedia
        this.mediaGal = mediaG
        this.isEmbeed = isEmbeed
        this.isYoutube = isYoutube
        this.isEditTextEmbeed = isEditTextEmbeed
        this.embeedFrom = embeedFrom
        this.alertEmbeed = alertEmbeed
        this.isUndo = isUndo
        this.isRedo = isRedo
        this.isBold = isBold
        this.isItalic = isItalic
        this.isUnderline = isUnderline
        this.isStrikethrough = isStrikethrough
        this.isBullets = isBullets
        this.isNumbering = isNumbering
        this.isBlockquote = isBlockquote
    }

    /**
     * Keeps all declared defaults: empty strings except alertEmbeed's message, false flags and a
     * null mediaGal.
     */
    constructor()



}
