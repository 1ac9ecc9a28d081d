/*
 * Describes a watch face entry, with a name, a url and an optional list of Dir entries that each
 * pair a url with a file name. It is read from JSON through the SerializedName keys and passed
 * between Android components as a Parcelable. The outer model and Dir each write their fields in a
 * fixed order that their Parcel constructors read back in the same order. The outer list is
 * rebuilt through Dir's CREATOR.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GoldWatchFacesModel(
    @SerializedName("dir")
    val dir: List<Dir>?,

    @SerializedName("url")
    val url: String,

    @SerializedName("name")
    val name: String

) : Parcelable {
    /**
     * readString().toString() turns a null string into the text "null", so url and name are never
     * null after unparcelling. The list stays null if it was written as null.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(Dir), parcel.readString().toString(), parcel.readString().toString()) {
    }

    data class Dir(
        @SerializedName("url")
        val url: String,
        @SerializedName("file")
        val file: String
    ) : Parcelable {
        constructor(parcel: Parcel) : this(parcel.readString().toString(), parcel.readString().toString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(file)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Dir> {
            override fun createFromParcel(parcel: Parcel): Dir {
                return Dir(parcel)
            }

            override fun newArray(size: Int): Array<Dir?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(dir)
        parcel.writeString(url)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoldWatchFacesModel> {
        override fun createFromParcel(parcel: Parcel): GoldWatchFacesModel {
            return GoldWatchFacesModel(parcel)
        }

        override fun newArray(size: Int): Array<GoldWatchFacesModel?> {
            return arrayOfNulls(size)
        }
    }


}
