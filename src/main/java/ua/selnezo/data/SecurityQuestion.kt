package ua.selnezo.data

import unnamed.ApiFieldName

/**
 * All three fields are required, non-null and mutable after construction.
 */
data class SecurityQuestion(
        @ApiFieldName("Ref")
        var ref: String,
        @ApiFieldName("QuestionDescription")
        var questionDescription: String,
        @ApiFieldName("Language")
        var language: String,
)
