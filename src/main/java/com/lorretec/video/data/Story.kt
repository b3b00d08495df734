package com.lorretec.video.data

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * Room row keyed by ProjectID; inserting a second Story with the same ProjectID targets the same
 * row.
 */
@Entity(tableName = "story")
data class Story(
        @PrimaryKey
        @ColumnInfo
        val ProjectID: String,
        @ColumnInfo
        val ProductLine: String,
        @ColumnInfo
        val AppName: String,
        @ColumnInfo
        val CoverUrl: String = "",
        @ColumnInfo
        val BannerUrl: String = "",
        @ColumnInfo
        val VideoUrl: String = "",
        @ColumnInfo
        val VideoTime: String = "",
        @ColumnInfo
        val isRemoved: String = "",
        @ColumnInfo
        val Note: String = ""
) : Parcelable {
    /**
     * Fields are read back in the same order writeToParcel writes them; reordering either side
     * shifts every value into the wrong property.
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
            writeString(ProjectID)
            writeString(ProductLine)
            writeString(AppName)
            writeString(CoverUrl)
            writeString(BannerUrl)
            writeString(VideoUrl)
            writeString(VideoTime)
            writeString(isRemoved)
            writeString(Note)
        }
    }

    /**
     * Produces a new Story whose empty fields are replaced by "null", so the copy is not always
     * equal to the original.
     */
    fun clone(): Story {
        return Story(
                this.getDefaultValueString(ProjectID),
                this.getDefaultValueString(ProductLine),
                this.getDefaultValueString(AppName),
                this.getDefaultValueString(CoverUrl),
                this.getDefaultValueString(BannerUrl),
                this.getDefaultValueString(VideoUrl),
                this.getDefaultValueString(VideoTime),
                this.getDefaultValueString(isRemoved),
                this.getDefaultValueString(Note)
        )
    }

    /**
     * An empty string becomes the literal text "null", so clone never returns blank fields; a
     * CoverUrl of "" comes back as "null".
     */
    private fun getDefaultValueString(value: String): String {
        if (TextUtils.isEmpty(value)) {
            return "null"
        }
        return value
    }

    /**
     * Named CREATOR because Android looks up that static field to rebuild Story objects from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story = Story(parcel)
        override fun newArray(size: Int): Array<Story?> = arrayOfNulls(size)
    }
}
