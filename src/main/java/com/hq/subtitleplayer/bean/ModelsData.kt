/*
 * Supplies two fixed catalogues, rebuilt on every call: downloadable model archives, each with a
 * zip URL, and a set of languages with display names and short codes. getModels builds its entries
 * only from literal strings. getTransferLanguage reads each display name from string resources
 * through the application that Utils.getApp() returns, so those names follow the app's current
 * locale. Neither method keeps state between calls, and each caller gets its own list, typed as a
 * read-only List.
 */
package com.hq.subtitleplayer.bean

import com.blankj.utilcode.util.Utils
import com.hq.subtitleplayer.R

/**
 * Stateless singleton: both methods rebuild their lists from scratch, so a change made to one
 * returned list never shows up in a later call.
 */
object ModelsData {
    /**
     * Returns the model catalogue in insertion order. Each entry passes the Models constructor, in
     * this order, a model name, a language code, an English language name, a size label, a
     * description and a download URL. Order matters to any caller that shows the list or takes the
     * first match, because language codes repeat.
     */
    fun getModels(): List<Models> {
        // A plain ArrayList is filled and returned as is, with no sorting or removal of duplicates
        // afterwards.
        val list = arrayListOf<Models>()

        // English comes first, so an unfiltered list starts with it. Size labels are free text
        // such as 1.8G or 42M, not numbers, so any comparison by size has to parse the G and M
        // units.
        list.add(Models("vosk-model-en-us-0.22","en","English","1.8G","Accurate generic US English model","https://alphacephei.com/vosk/models/vosk-model-en-us-0.22.zip"   ))
        // This Chinese entry and the one at the end both use the code zh. A search by code that
        // stops at the first match returns this 42M model, not the 1.3G one.
        list.add(Models("vosk-model-small-cn-0.22","zh","Chinese","42M","Lightweight model for Android and RPi","https://alphacephei.com/vosk/models/vosk-model-small-cn-0.22.zip"  ))
        list.add(Models("vosk-model-ru-0.42","ru","Russian","45M","Lightweight wideband model for Android/iOS and RPi","https://alphacephei.com/vosk/models/vosk-model-small-ru-0.22.zip"  ))
        list.add(Models("vosk-model-small-fr-0.22","fr","French","41M","Lightweight wideband model for Android/iOS and RPi","https://alphacephei.com/vosk/models/vosk-model-small-fr-0.22.zip"  ))
        list.add(Models("vosk-model-small-de-0.15","de","German","45M","Lightweight wideband model for Android and RPi","https://alphacephei.com/vosk/models/vosk-model-small-de-0.15.zip"  ))
        list.add(Models("vosk-model-small-es-0.42","es","Spanish","39M","Lightweight wideband model for Android and RPi","https://alphacephei.com/vosk/models/vosk-model-small-es-0.42.zip"  ))
        list.add(Models("vosk-model-small-pt-0.3","pt","Portuguese/Brazilian Portuguese","31M","Lightweight wideband model for Android and RPi","https://alphacephei.com/vosk/models/vosk-model-small-pt-0.3.zip"  ))
        list.add(Models("vosk-model-el-gr-0.7","el","Greek","1.1G","Big narrowband Greek model for server processing, not extremely accurate though","https://alphacephei.com/vosk/models/vosk-model-el-gr-0.7.zip"  ))
        list.add(Models("vosk-model-small-tr-0.3","tr","Turkish","35M","Lightweight wideband model for Android and RPi","https://alphacephei.com/vosk/models/vosk-model-small-tr-0.3.zip"  ))
        list.add(Models("vosk-model-small-vn-0.4","vi","Vietnamese","32M","Lightweight Vietnamese model","https://alphacephei.com/vosk/models/vosk-model-small-vn-0.4.zip"  ))
        list.add(Models("vosk-model-small-it-0.22","it","Italian","48M","Lightweight model for Android and RPi","https://alphacephei.com/vosk/models/vosk-model-small-it-0.22.zip" ))
        list.add(Models("vosk-model-small-nl-0.22","nl","Dutch","39M","Lightweight model for Dutch","https://alphacephei.com/vosk/models/vosk-model-small-nl-0.22.zip"  ))
        list.add(Models("vosk-model-small-ca-0.4","ca","Catalan","42M","Lightweight wideband model for Android and RPi for Catalan","https://alphacephei.com/vosk/models/vosk-model-small-ca-0.4.zip"  ))
        list.add(Models("vosk-model-ar-mgb2-0.4","ar","Arabic","318M","Repackaged Arabic model trained on MGB2 dataset from Kaldi","https://alphacephei.com/vosk/models/vosk-model-ar-mgb2-0.4.zip"  ))
        list.add(Models("vosk-model-small-uk-v3-nano","uk","Ukrainian","73M","Nano model from Speech Recognition for Ukrainian","https://alphacephei.com/vosk/models/vosk-model-small-uk-v3-nano.zip"  ))
        list.add(Models("vosk-model-small-sv-rhasspy-0.15","sv","Swedish","289M","Repackaged model from Rhasspy project","https://alphacephei.com/vosk/models/vosk-model-small-sv-rhasspy-0.15.zip"  ))
        list.add(Models("vosk-model-small-ja-0.22","ja","Japanese","48M","Lightweight wideband model for Japanese","https://alphacephei.com/vosk/models/vosk-model-small-ja-0.22.zip"  ))
        list.add(Models("vosk-model-small-eo-0.42","eo","Esperanto","42M","Lightweight model for Esperanto","https://alphacephei.com/vosk/models/vosk-model-small-eo-0.42.zip"  ))
        list.add(Models("vosk-model-small-hi-0.22","hi","Hindi","42M","Lightweight model for Hindi","https://alphacephei.com/vosk/models/vosk-model-small-hi-0.22.zip"  ))
        list.add(Models("vosk-model-small-pl-0.22","pl","Polish","50M","Lightweight model for Polish","https://alphacephei.com/vosk/models/vosk-model-small-pl-0.22.zip"  ))
        list.add(Models("vosk-model-small-ko-0.22","ko","Korean","82M","Lightweight model for Korean","https://alphacephei.com/vosk/models/vosk-model-small-ko-0.22.zip"  ))
        // This second zh entry differs from the earlier one only in name, size label, description
        // and URL. A map keyed by language code therefore keeps just one of the two.
        list.add(Models("vosk-model-cn-0.22","zh","Chinese","1.3G","Big generic Chinese model for server processing","https://alphacephei.com/vosk/models/vosk-model-cn-0.22.zip"  ))


        return list
    }

    /**
     * Returns display names paired with two-letter language codes. Each name is resolved with
     * getString at call time, so a call made after a locale change returns names in the new
     * language, while the codes stay fixed. Every code used in getModels also appears here, so a
     * model's code can be looked up directly in this list.
     */
    fun getTransferLanguage(): List<Languages> {
        // The list keeps insertion order and nothing here sorts it by the localized name, so in
        // other locales the order shown may not be alphabetical.
        val list = arrayListOf<Languages>()

        // Each entry calls Utils.getApp() again, so the whole method depends on that call having
        // an application to return. The R.string identifiers are checked at build time, but the
        // text comes from whichever resource locale matches the device.
        list.add( Languages(Utils.getApp().getString(R.string.language_afrikaans),"af") ) // 阿非利卡语
        list.add( Languages(Utils.getApp().getString(R.string.language_albanian),"sq") ) // Albanian
        list.add( Languages(Utils.getApp().getString(R.string.language_arabic),"ar") ) // Arabic language
        list.add( Languages(Utils.getApp().getString(R.string.language_belarusian),"be") ) // Belarusian language
        list.add( Languages(Utils.getApp().getString(R.string.language_bulgarian),"bg") ) // Bulgarian language
        list.add( Languages(Utils.getApp().getString(R.string.language_bengali),"bn") ) // Bengali language
        list.add( Languages(Utils.getApp().getString(R.string.language_catalan),"ca") ) // 加泰罗尼亚语
        list.add( Languages(Utils.getApp().getString(R.string.language_chinese),"zh") ) // 中文
        list.add( Languages(Utils.getApp().getString(R.string.language_croatian),"hr") ) // Croatian
        list.add( Languages(Utils.getApp().getString(R.string.language_czech),"cs") ) // Czech
        list.add( Languages(Utils.getApp().getString(R.string.language_danish),"da") ) // Danish
        list.add( Languages(Utils.getApp().getString(R.string.language_dutch),"nl") ) // Dutch
        list.add( Languages(Utils.getApp().getString(R.string.language_english),"en") ) // English
        list.add( Languages(Utils.getApp().getString(R.string.language_esperanto),"eo") ) // Esperanto
        list.add( Languages(Utils.getApp().getString(R.string.language_estonian),"et") ) // Estonian
        list.add( Languages(Utils.getApp().getString(R.string.language_finnish),"fi") ) // Finnish
        list.add( Languages(Utils.getApp().getString(R.string.language_french),"fr") ) // French
        list.add( Languages(Utils.getApp().getString(R.string.language_galician),"gl") ) // Galician language
        list.add( Languages(Utils.getApp().getString(R.string.language_georgian),"ka") ) // Georgian language
        list.add( Languages(Utils.getApp().getString(R.string.language_german),"de") ) // German
        list.add( Languages(Utils.getApp().getString(R.string.language_greek),"el") ) // Greek
        list.add( Languages(Utils.getApp().getString(R.string.language_gujarati),"gu") ) // Gujarati
        list.add( Languages(Utils.getApp().getString(R.string.language_haitian_creole),"ht") ) // Haitian Creole
        list.add( Languages(Utils.getApp().getString(R.string.language_hebrew),"he" ) ) // Hebrew
        list.add( Languages(Utils.getApp().getString(R.string.language_hindi),"hi" ) ) // Hindi
        list.add( Languages(Utils.getApp().getString(R.string.language_hungarian),"hu") ) // Hungarian
        list.add( Languages(Utils.getApp().getString(R.string.language_icelandic),"is") ) // Icelandic
        list.add( Languages(Utils.getApp().getString(R.string.language_indonesian),"id") ) // Indonesian
        list.add( Languages(Utils.getApp().getString(R.string.language_irish),"ga" ) ) // Irish
        list.add( Languages(Utils.getApp().getString(R.string.language_italian),"it") ) // Italian
        list.add( Languages(Utils.getApp().getString(R.string.language_japanese),"ja") ) // Japanese
        list.add( Languages(Utils.getApp().getString(R.string.language_kannada),"kn") ) // Kannada

        list.add( Languages(Utils.getApp().getString(R.string.language_korean),"ko") ) // Korean
        list.add( Languages(Utils.getApp().getString(R.string.language_lithuanian),"lt") ) // Lithuanian
        list.add( Languages(Utils.getApp().getString(R.string.language_latvian),"lv") ) // Latvian
        list.add( Languages(Utils.getApp().getString(R.string.language_macedonian),"mk") ) // Macedonian
        list.add( Languages(Utils.getApp().getString(R.string.language_marathi),"mr") ) // Marathi
        list.add( Languages(Utils.getApp().getString(R.string.language_malay),"ms") ) // Malay
        list.add( Languages(Utils.getApp().getString(R.string.language_maltese),"mt") ) // Maltese
        list.add( Languages(Utils.getApp().getString(R.string.language_norwegian),"no") ) // Norwegian
        list.add( Languages(Utils.getApp().getString(R.string.language_persian),"fa") ) // Persian
        list.add( Languages(Utils.getApp().getString(R.string.language_polish),"pl") ) // Polish
        list.add( Languages(Utils.getApp().getString(R.string.language_portuguese),"pt" ) ) // Portuguese
        list.add( Languages(Utils.getApp().getString(R.string.language_romanian),"ro") ) // Romanian
        list.add( Languages(Utils.getApp().getString(R.string.language_russian),"ru" ) ) // Russian
        list.add( Languages(Utils.getApp().getString(R.string.language_slovak),"sk" ) ) // Slovak
        list.add( Languages(Utils.getApp().getString(R.string.language_slovenian),"sl" ) ) // Slovenian
        list.add( Languages(Utils.getApp().getString(R.string.language_spanish),"es" ) ) // Spanish
        list.add( Languages(Utils.getApp().getString(R.string.language_swedish),"sv" ) ) // Swedish
        list.add( Languages(Utils.getApp().getString(R.string.language_swahili),"sw" ) ) // Swahili
        list.add( Languages(Utils.getApp().getString(R.string.language_tagalog),"tl" ) ) // Tagalog
        list.add( Languages(Utils.getApp().getString(R.string.language_tamil),"ta" ) ) // Tamil
        list.add( Languages(Utils.getApp().getString(R.string.language_thai),"th" ) ) // Thai
        list.add( Languages(Utils.getApp().getString(R.string.language_turkish),"tr" ) ) // Turkish
        list.add( Languages(Utils.getApp().getString(R.string.language_ukrainian),"uk" ) ) // Ukrainian
        list.add( Languages(Utils.getApp().getString(R.string.language_urdu),"ur" ) ) // Urdu
        list.add( Languages(Utils.getApp().getString(R.string.language_vietnamese),"vi" ) ) // Vietnamese
        list.add( Languages(Utils.getApp().getString(R.string.language_welsh),"cy" ) ) // Welsh

        // Nothing caches the resolved strings, so every call repeats all of the resource lookups.
        return list
    }
}
