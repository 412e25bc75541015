/*
 * Packs a list of files into one zip archive using normal-level deflate compression and returns
 * the archive's absolute path.
 */
package com.bellatra.epd.app.sharp.assistant.util

import android.util.Log
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import java.io.File
import java.nio.charset.Charset

object Compress {
    @Throws(ZipException::class)
    fun zip(files: List<File>, destZip: File?): String? {
        // These deflate settings apply to every file added below.
        val zipParameters = ZipParameters().apply {
            compressionMethod = CompressionMethod.DEFLATE
            compressionLevel = CompressionLevel.NORMAL
        }
        Log.d("Compress", files.toString())
        // Entry names are encoded as GBK
        val zipFile = ZipFile(destZip).apply {
            charset = Charset.forName("GBK")
        }
        // Failures from zip4j are not caught here and surface to the caller as the declared
        // ZipException.
        zipFile.addFiles(files, zipParameters)
        return destZip?.absolutePath
    }
}
