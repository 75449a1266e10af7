package searchlist

/** The car's search results are rows like the places list's. */
typealias SearchRowBuilder = presentation.PlaceRowBuilder
