/*
 * Holds one story record: Room stores it in the story table keyed by ProjectID, Gson maps the same
 * capitalized JSON keys, and Parcelable lets it pass between Android components. The parcel
 * constructor and writeToParcel share one fixed field order. clone returns a copy in which every
 * empty field becomes the text "null".
 */
package com.lorretec.video.data

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

@Entity(tableName = "story")
data class Story(
        @PrimaryKey
        @ColumnInfo(name = "ProjectID") @SerializedName("ProjectID")
        val projectID: String,
        @ColumnInfo(name = "ProductLine") @SerializedName("ProductLine")
        val productLine: String,
        @ColumnInfo(name = "AppName") @SerializedName("AppName")
        val appName: String,
        @ColumnInfo(name = "CoverUrl") @SerializedName("CoverUrl")
        val coverUrl: String = "",
        @ColumnInfo(name = "BannerUrl") @SerializedName("BannerUrl")
        val bannerUrl: String = "",
        @ColumnInfo(name = "VideoUrl") @SerializedName("VideoUrl")
        val videoUrl: String = "",
        @ColumnInfo(name = "VideoTime") @SerializedName("VideoTime")
        val videoTime: String = "",
        @ColumnInfo
        val isRemoved: String = "",
        @ColumnInfo(name = "Note") @SerializedName("Note")
        val note: String = ""
) : Parcelable {
    /**
     * Fields are read by position, so this order must match writeToParcel exactly; otherwise
     * values land in the wrong properties.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(projectID)
            writeString(productLine)
            writeString(appName)
            writeString(coverUrl)
            writeString(bannerUrl)
            writeString(videoUrl)
            writeString(videoTime)
            writeString(isRemoved)
            writeString(note)
        }
    }

    /**
     * Each field passes through getDefaultValueString. A story with coverUrl "" yields a copy with
     * coverUrl "null", and non-empty fields are kept unchanged.
     */
    fun clone(): Story {
        return Story(
                this.getDefaultValueString(projectID),
                this.getDefaultValueString(productLine),
                this.getDefaultValueString(appName),
                this.getDefaultValueString(coverUrl),
                this.getDefaultValueString(bannerUrl),
                this.getDefaultValueString(videoUrl),
                this.getDefaultValueString(videoTime),
                this.getDefaultValueString(isRemoved),
                this.getDefaultValueString(note)
        )
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length value, and only then is the four-letter
     * string "null" returned.
     */
    private fun getDefaultValueString(value: String): String {
        if (TextUtils.isEmpty(value)) {
            return "null"
        }
        return value
    }

    /**
     * Android rebuilds Story objects from a parcel through the static CREATOR field, which this
     * named companion supplies.
     */
    companion object CREATOR : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story = Story(parcel)
        override fun newArray(size: Int): Array<Story?> = arrayOfNulls(size)
    }
}
