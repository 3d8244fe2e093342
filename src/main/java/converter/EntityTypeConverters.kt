/*
 * Lets Room keep a MediaId list in one text column. Gson writes the list as JSON and reads it back
 * through a TypeToken, which keeps the element type that erasure would drop from a plain ArrayList
 * class.
 */
package converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import tech.zenreren.life.remote.response.MediaId

/**
 * Stores a media list in one text column as a JSON array of {id, localId}. An empty or null
 * column reads back as an empty list.
 */
class EntityTypeConverters {
    private val gson = Gson()

    @TypeConverter
    fun fromMediaList(medias: ArrayList<MediaId>): String = gson.toJson(medias)

    @TypeConverter
    fun toMediaList(json: String?): ArrayList<MediaId> =
        if (json.isNullOrEmpty()) ArrayList()
        else gson.fromJson(json, object : TypeToken<ArrayList<MediaId>>() {}.type)
}
