package org.belrotro.infobox.model.requests

import bi.c_2

/**
 * All three fields are non-null strings; the annotation keys use snake_case.
 */
data class RadioCtfAnswerRequestModel(
    @c_2("hashed_id")
    val hashedId: String,
    @c_2("answer")
    val answer: String,
    @c_2("target_id")
    val targetId: String,
)
