// Stands in for ML Kit's TranslatorOptions; Translation hands the pair on to apertium.
package com.google.mlkit.nl.translate

/** Languages are ML Kit's two-letter tags, e.g. "en". */
class TranslatorOptions private constructor(val sourceLanguage: String, val targetLanguage: String) {
    class Builder {
        private var source = ""
        private var target = ""

        fun setSourceLanguage(language: String) = apply { source = language }

        fun setTargetLanguage(language: String) = apply { target = language }

        fun build() = TranslatorOptions(source, target)
    }
}
