/*
 * Holds one story line, stored by Room in the storyline table keyed by ProductLine and mapped by
 * Gson with the same keys. It can be parcelled in a fixed four-field order. clone turns each empty
 * field into the string "null".
 */
package com.lorretec.video.data

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

@Entity(tableName = "storyline")
data class StoryLine(
        @PrimaryKey
        @ColumnInfo(name = "ProductLine") @SerializedName("ProductLine")
        val productLine: String,
        @ColumnInfo(name = "CoverUrl") @SerializedName("CoverUrl")
        val coverUrl: String = "",
        @ColumnInfo(name = "BannerUrl") @SerializedName("BannerUrl")
        val bannerUrl: String = "",
        @ColumnInfo(name = "StoryIntroduction") @SerializedName("StoryIntroduction")
        val storyIntroduction: String = ""
) : Parcelable {
    /**
     * Reads the four strings positionally, and the order must match writeToParcel. Swapping two
     * lines would silently exchange their values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(productLine)
            writeString(coverUrl)
            writeString(bannerUrl)
            writeString(storyIntroduction)
        }
    }

    /**
     * For example, a line with only productLine set gives a copy whose coverUrl, bannerUrl and
     * storyIntroduction all read "null".
     */
    fun clone(): StoryLine {
        return StoryLine(
                this.getDefaultValueString(productLine),
                this.getDefaultValueString(coverUrl),
                this.getDefaultValueString(bannerUrl),
                this.getDefaultValueString(storyIntroduction)
        )
    }

    private fun getDefaultValueString(value: String): String {
        if (TextUtils.isEmpty(value)) {
            return "null"
        }
        return value
    }

    /**
     * Supplies the static CREATOR field that Android uses to unparcel StoryLine objects.
     */
    companion object CREATOR : Parcelable.Creator<StoryLine> {
        override fun createFromParcel(parcel: Parcel): StoryLine = StoryLine(parcel)
        override fun newArray(size: Int): Array<StoryLine?> = arrayOfNulls(size)
    }
}
