package tech.zenreren.life.vm

import a2.a_2
import tech.zenreren.life.remote.response.NineResponse

/**
 * Subclassing fixes ArrayList<NineResponse> as a supertype argument, which survives erasure at
 * runtime.
 */
class NineResponseListType : a_2<ArrayList<NineResponse>>()
