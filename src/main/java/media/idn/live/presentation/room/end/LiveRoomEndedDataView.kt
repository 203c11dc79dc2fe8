/*
 * Carries the summary of an ended live room, with its category and streamer, through an Android
 * Parcel. The outer writeToParcel writes its own fields and then has Category and Streamer write
 * theirs inline. The outer CREATOR reads everything back in that same order and calls the nested
 * CREATORs directly. The write order and the read order therefore form one contract that all three
 * classes share.
 */
package media.idn.live.presentation.room.end

import android.os.Parcel
import android.os.Parcelable
import media.idn.core.base.IDataView

data class LiveRoomEndedDataView(
    val slug: String,
    val cover: String,
    val title: String,
    private val liveAt: Long,
    private val endAt: Long,
    val category: Category,
    val streamer: Streamer
) : IDataView, Parcelable {

    /**
     * Fields go out in a fixed order, and CREATOR below reads them positionally, so reordering or
     * adding a field on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slug)
        parcel.writeString(cover)
        parcel.writeString(title)
        parcel.writeLong(liveAt)
        parcel.writeLong(endAt)
        // Nested objects are written inline without a class name, so reading must call
        // Category.CREATOR and Streamer.CREATOR directly rather than a generic readParcelable.
        category.writeToParcel(parcel, flags)
        streamer.writeToParcel(parcel, flags)
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    data class Category(
        private val slug: String,
        val name: String
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(slug)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
                // Each readString()!! throws if the stored string was null or the parcel is
                // exhausted.
                override fun createFromParcel(parcel: Parcel) = Category(
                    slug = parcel.readString()!!,
                    name = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
            }
        }
    }

    data class Streamer(
        private val identifier: String,
        val avatar: String?,
        val name: String
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(identifier)
            // Avatar may be null; writeString records that, and the reader accepts it without !!.
            parcel.writeString(avatar)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Streamer> = object : Parcelable.Creator<Streamer> {
                override fun createFromParcel(parcel: Parcel) = Streamer(
                    identifier = parcel.readString()!!,
                    avatar = parcel.readString(),
                    name = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<Streamer?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveRoomEndedDataView> =
            object : Parcelable.Creator<LiveRoomEndedDataView> {
                override fun createFromParcel(parcel: Parcel) =
                    LiveRoomEndedDataView(
                        slug = parcel.readString()!!,
                        cover = parcel.readString()!!,
                        title = parcel.readString()!!,
                        liveAt = parcel.readLong(),
                        endAt = parcel.readLong(),
                        category = Category.CREATOR.createFromParcel(parcel),
                        streamer = Streamer.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<LiveRoomEndedDataView?> =
                    arrayOfNulls(size)
            }
    }
}
