package ua.selnezo.data

import unnamed.VF0

/**
 * All three Strings are non-null without defaults, so callers must supply each.
 */
data class ExtraButton(
    @VF0("action")
    var action: String,
    @VF0("title")
    var title: String,
    @VF0("style")
    var style: String
)
