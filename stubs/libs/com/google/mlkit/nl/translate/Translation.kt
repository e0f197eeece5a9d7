// Stands in for ML Kit's on-device Translation and its Translator; hands the work on to the
// system's apertium program (system property "apertium.path", default "apertium").
package com.google.mlkit.nl.translate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.common.model.DownloadConditions
import java.io.Closeable
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Executors

object Translation {
    fun getClient(options: TranslatorOptions) = Translator(options)
}

/**
 * Translates with the apertium mode "<src>-<tgt>", e.g. "eng-spa". Tasks run on a background pool;
 * their listeners run on the main thread.
 */
class Translator internal constructor(options: TranslatorOptions) : DefaultLifecycleObserver, Closeable {
    private val mode = "${apertiumCode(options.sourceLanguage)}-${apertiumCode(options.targetLanguage)}"
    @Volatile private var closed = false

    /** Nothing is downloaded: succeeds when apertium has the pair installed, fails otherwise. */
    fun downloadModelIfNeeded(conditions: DownloadConditions): Task<Void> = submit<Void> {
        val modes = apertium("-l", input = null).lines().map { it.trim() }
        if (mode !in modes) throw IOException("apertium has no language pair $mode")
        null
    }

    /** Answers apertium's trimmed output; fails with its error output on a non-zero exit. */
    fun translate(text: String): Task<String> = submit<String> { apertium("-u", mode, input = text).trim() }

    override fun close() {
        closed = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        close()
    }

    private fun <T> submit(work: () -> T?): Task<T> {
        val source = TaskCompletionSource<T>()
        executor.execute {
            try {
                check(!closed) { "Translator is closed" }
                source.setResult(work())
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    private fun apertium(vararg args: String, input: String?): String {
        val program = System.getProperty("apertium.path", "apertium")
        val process = ProcessBuilder(listOf(program) + args).start()
        process.outputStream.bufferedWriter(Charsets.UTF_8).use { if (input != null) it.write(input) }
        val output = process.inputStream.bufferedReader(Charsets.UTF_8).readText()
        val error = process.errorStream.bufferedReader(Charsets.UTF_8).readText()
        if (process.waitFor() != 0) throw IOException("apertium ${args.joinToString(" ")} failed: $error")
        return output
    }

    private companion object {
        val executor = Executors.newFixedThreadPool(4) { Thread(it, "apertium").apply { isDaemon = true } }

        // Apertium names languages by ISO 639-3 code (en -> eng, es -> spa, fr -> fra, ca -> cat),
        // which is Java's ISO3 code except for Norwegian, which apertium calls Bokmål.
        val overrides = mapOf("no" to "nob")

        fun apertiumCode(tag: String) = overrides[tag] ?: Locale(tag).isO3Language
    }
}
