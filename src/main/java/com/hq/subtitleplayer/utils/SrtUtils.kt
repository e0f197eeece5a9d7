/*
 * Converts SRT subtitle files into a JSON array of cues and back, and converts cue timestamps to
 * and from milliseconds. srtToJson reads a file into SrtBean records of start, end, text and
 * translation, then serializes them as JSON objects; jsonToBilingualSrt reads that same JSON shape
 * and writes numbered cues, each with its text followed by its translation line. The two timestamp
 * helpers use the same HH:mm:ss,SSS pattern in UTC, so each undoes the other.
 */
package com.hq.subtitleplayer.utils

import com.hq.subtitleplayer.bean.SrtBean
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

object SrtUtils {

    fun srtToJson(srtFilePath: String): String {
        val subtitles = ArrayList<SrtBean>()
        val lines = File(srtFilePath).readLines()

        var i = 0
        while (i < lines.size) {
            var line = lines[i].trim()
            // Index lines, blank lines and any stray text outside a cue all just advance by one
            // line.
            if (!line.matches(Regex("\\d+"))) {
                if (line.matches(Regex("\\d+:\\d+:\\d+,\\d+ --> \\d+:\\d+:\\d+,\\d+"))) {
                    // A cue is the timing line followed, up to a blank line, by the original text
                    // and, where there are two lines or more, its translation as the last line
                    val (start, end) = line.split(" --> ")
                    // The scan starts one past the first text line, so that line is kept even if
                    // blank; e.g. lines "1", "00:00:01,000 --> 00:00:02,000", "Hello", "Hola", ""
                    // with i = 1 give next = 4 and cue ["Hello", "Hola"].
                    var next = minOf(i + 2, lines.size)
                    while (next < lines.size && lines[next].isNotBlank()) next++
                    val cue = lines.subList(i + 1, next).map { it.trim() }
                    // One line gives that text with an empty translation; a timing line at the end
                    // of the file gives an empty cue and empty text.
                    val text = if (cue.size > 1) cue.dropLast(1).joinToString("\n") else cue.firstOrNull().orEmpty()
                    val translate = if (cue.size > 1) cue.last() else ""
                    subtitles.add(SrtBean(text, start, end, translate))
                    i = next
                } else {
                    i += 1
                }
            } else {
                i += 1
            }
        }

        val jsonArray = JSONArray()
        for (subtitle in subtitles) {
            val jsonObject = JSONObject()
            jsonObject.put("start", subtitle.start)
            jsonObject.put("end", subtitle.end)
            jsonObject.put("text", subtitle.text)
            jsonObject.put("translate", subtitle.translate)
            jsonArray.put(jsonObject)
        }

        // Indented by two spaces per level.
        return jsonArray.toString(2)
    }

    fun jsonToBilingualSrt(jsonData: String, srtFilePath: String) {
        val jsonArray = JSONArray(jsonData)
        val subtitles = ArrayList<SrtBean>()

        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            // getString throws if any of the four keys is missing, so every object must carry all
            // of them.
            val start = jsonObject.getString("start")
            val end = jsonObject.getString("end")
            val text = jsonObject.getString("text")
            val translate = jsonObject.getString("translate")
            subtitles.add(SrtBean(text, start, end, translate))
        }

        val file = File(srtFilePath)
        // Opened without append, so an existing file is overwritten.
        val writer = FileWriter(file, false)
        subtitles.forEachIndexed { index, subtitle ->
            writer.write("${index + 1}\n")
            writer.write("${subtitle.start} --> ${subtitle.end}\n")
            writer.write("${subtitle.text}\n")
            // The extra newline leaves the blank line that ends each cue, which srtToJson relies
            // on to find the translation as the last line.
            writer.write("${subtitle.translate}\n\n")
        }
        writer.close()
    }

    fun subtitleTimestampToMilliseconds(timestamp: String): Long {
        val format = SimpleDateFormat("HH:mm:ss,SSS")
        // Timestamps are offsets from the start, not local clock times
        format.timeZone = TimeZone.getTimeZone("UTC")
        try {
            val date: Date = format.parse(timestamp)
            // With UTC set, the epoch milliseconds equal the offset, e.g. "00:01:02,500" gives
            // 62500.
            return date.time
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A timestamp that fails to parse also yields 0, the same as a real start at zero.
        return 0
    }




    fun millisecondsToSubtitleTimestamp(milliseconds: Long): String {
        val format = SimpleDateFormat("HH:mm:ss,SSS")
        format.timeZone = TimeZone.getTimeZone("UTC")
        // Formatted in UTC so that 62500 gives back "00:01:02,500".
        val date = Date(milliseconds)
        return format.format(date)
    }

}
