/*
 * Downloads an image over HTTP on an AsyncTask background thread, keeps both the decoded full
 * image and a copy scaled to fit 128 by 128, and hands the full image to a receiver on the main
 * thread. doInBackground calls downloadBitmap, scales the result, stores the pair in the cache
 * under the URL and returns it, and onPostExecute then reads element 0 of that pair.
 */
package artwork

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.AsyncTask

import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import cache.BitmapCache
import media.ArtworkReceiver

/**
 * Loads artwork from an URL in a separate background thread.
 */
class ArtworkLoader(artUrl: String, callback: ArtworkReceiver?, mCache: AlbumArtCache) : AsyncTask<Any?, Any?, Any?>() {
    @JvmField
    val mArtUrl: String

    @JvmField
    val mCallback: ArtworkCallback?
    @JvmField
    val mCache: BitmapCache

    public override fun doInBackground(vararg voids: Any?): Any? {
        val artUrl = this.mArtUrl
        val voids = voids as Array<out Any?>

        try {
            val original = downloadBitmap(artUrl)
            var scaled: Bitmap? = null
            // Scaling uses the smaller of the two ratios so both sides fit within 128 and the
            // aspect ratio holds; for 512 by 256, scale is min(0.25, 0.5) = 0.25, giving 128 by
            // 64.
            if (original != null && original.width > 0 && original.height > 0) {
                val maxWidth = 128.0
                val maxHeight = 128.0
                var scale = maxWidth / original.width.toDouble()
                scale = Math.min(scale, maxHeight / original.height.toDouble())
                scaled = Bitmap.createScaledBitmap(original, (scale * original.width.toDouble()).toInt(), (scale * original.height.toDouble()).toInt(), false)
            }

            // A failed download or an empty image returns null, so nothing is cached and
            // onPostExecute skips the callback.
            if (scaled == null || original == null) {
                return null
            }
            val bitmaps = arrayOf(original, scaled)
            this.mCache.put(artUrl, bitmaps)
            return bitmaps
        } catch (e: IOException) {
            return null
        }
    }

    public override fun onPostExecute(result: Any?) {
        val bitmaps = result as Array<Bitmap>?
        if (this.mCallback != null && bitmaps != null) {
            val bigArt = bitmaps[0]
            (this.mCallback as ArtworkReceiver).onArtworkLoaded(bigArt)
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun downloadBitmap(uri: String): Bitmap? {
            val url = URL(uri)
            var stream: BufferedInputStream? = null
            try {
                val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
                stream = BufferedInputStream(connection.inputStream)
                var bitmap: Bitmap? = null
                // The mark lets the stream be rewound after the bounds-only pass, and reset needs
                // that pass to read no more than this many bytes.
                stream.mark(1048576)
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(stream, null as Rect?, options)
                // For 1600 by 960 this gives 2, while any image under 800 wide or 480 high gives
                // 0, which BitmapFactory treats as 1, so no downsampling happens.
                var sampleSize = Math.min(options.outWidth / 800, options.outHeight / 480)
                stream.reset()
                val decodeOptions = BitmapFactory.Options()
                decodeOptions.inJustDecodeBounds = false
                decodeOptions.inSampleSize = sampleSize
                bitmap = BitmapFactory.decodeStream(stream, null as Rect?, decodeOptions)
                return bitmap
            } finally {
                if (stream != null) {
                    stream.close()
                }

            }
        }
    }

    init {
        this.mArtUrl = artUrl
        this.mCallback = callback
        this.mCache = mCache
    }
}
