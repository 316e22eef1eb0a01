/*
 * Compresses a local image into the activity's cache directory and wraps the result in a
 * MediaEntity holding its path and byte size. compressPicture takes the suffix from
 * getFileSuffixName and checks it against a fixed list of image types, so files of other types are
 * rejected with a toast before any compression. The same helpers also extract suffixes and turn
 * picker results into a list of paths.
 */
package com.zenvitor.kzsc.house.utils

import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.guoxiaoxing.phoenix.compress.picture.internal.PictureCompressor
import com.guoxiaoxing.phoenix.core.model.MediaEntity
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class CompressUtils {

    companion object {

        fun compressPicture(mContext: FragmentActivity?, localPath: String): MediaEntity? {
            val suffix = getFileSuffixName(localPath)
            // An empty path returns null silently. A name with no dot returns the whole name as
            // its suffix, e.g. "photo", and a check that is case sensitive rejects "JPG", so both
            // fail the type test.
            if (TextUtils.isEmpty(suffix)) {
                return null
            }
            if (suffix != "jpg" && suffix != "jpeg" && suffix != "png" &&
                    suffix != "bmp" && suffix != "webp"
            ) {
                Toast.makeText(mContext, "不支持的图片类型$suffix ", Toast.LENGTH_SHORT).show()
                return null
            }
            val file = File(localPath)
            try {
                // get() runs the compression before returning. A null result or an IOException
                // gives null, and other exceptions propagate to the caller.
                val resultFile = PictureCompressor.with(mContext)
                    .savePath(mContext?.cacheDir?.absolutePath).load(file)
                    .get()
                if (resultFile != null) {
                    val path = resultFile.absolutePath
                    val entity = MediaEntity()
                    entity.compressPath = path
                    entity.size = getFileSize(resultFile)
                    return entity
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * 获取指定文件大小
         */
        @Throws(Exception::class)
        private fun getFileSize(file: File): Int {
            var size = 0
            if (file.exists()) {
                val fis: FileInputStream?
                fis = FileInputStream(file)
                // available() serves as the size here. A missing file reports 0.
                size = fis.use { it.available() }
            }
            return size
        }

        /**
         * 得到文件后缀名
         * 如果文件名为空就返回“”
         */
        fun getFileSuffixName(fileName: String): String {
            var suffix = ""
            if (!TextUtils.isEmpty(fileName)) {
                // Only the text after the last dot is kept, e.g. "a.tar.gz" gives "gz".
                suffix = fileName.substring(fileName.lastIndexOf(".") + 1)
            }
            return suffix
        }

        /**
         * 获取媒体选择结果
         */
        fun analyticalSelectResults(result: ArrayList<LocalMedia>): List<String> {
            val images = ArrayList<String>()
            for (media in result) {
                // The compressed path is used when the media reports compression, and the original
                // path otherwise. Output order matches input order.
                val compressPath: String = if (media.isCompressed()) {
                    media.getCompressPath()
                } else {
                    media.getPath()
                }
                images.add(compressPath)
            }
            return images
        }

    }
}
