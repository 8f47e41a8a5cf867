/*
 * Reads a text asset into one string with its line breaks dropped, then trims leading and trailing
 * characters coded 32 or below. On an I/O error it returns an empty string.
 */
package app.assets

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

fun readAssetText(context: Context, name: String): String {
    val stringBuilder = StringBuilder()
    val assetManager = context.assets

    try {
        val bf = BufferedReader(InputStreamReader(assetManager.open(name)))

        var line: String? = null
        do {
            line = bf.readLine()
            if (null != line) {
                stringBuilder.append(line)
            } else {
                break
            }
        } while (true)
        bf.close()
    } catch (e: IOException) {
        e.printStackTrace()
        stringBuilder.delete(0, stringBuilder.length)
    }

    var start = 0
    var end = stringBuilder.length - 1
    var isWord = false

    // While isWord is false, start skips blanks. After the first other character, end moves left
    // instead. For "  ab " start stops at 2 and end at 3, giving "ab". An all-blank or empty text
    // ends with start past end, so the result is empty.
    while (start <= end) {
        val ch: Char = stringBuilder.get(if (!isWord) start else end)
        val isBlank: Boolean = ch.toInt() <= 32 // 小于等于空格
        if (!isWord) {
            if (!isBlank) {
                isWord = true
            } else {
                start++
            }
        } else {
            // 如果不满足条件的点找到了，则直接推出循环
            if (!isBlank) {
                break
            }
            end--
        }
    }
    return stringBuilder.subSequence(start, end + 1).toString()
}
