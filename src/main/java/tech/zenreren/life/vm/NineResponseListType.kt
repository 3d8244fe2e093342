/*
 * Supplies Gson the generic type of an ArrayList of NineResponse.
 */
package tech.zenreren.life.vm

import com.google.gson.reflect.TypeToken
import tech.zenreren.life.remote.response.NineResponse

class NineResponseListType : TypeToken<ArrayList<NineResponse>>()
