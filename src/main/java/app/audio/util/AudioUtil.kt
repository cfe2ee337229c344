/*
 * Gathers standalone helpers in one singleton object: sorted-array binary search, exact binomial
 * counts, duration and date formatting, raw PCM wrapping with a WAV-style header, screen launches
 * for web pages, texture-matrix rotation, and colour conversions from L* lightness. Almost every
 * method reads only its arguments and the object's constant tables. The one piece of shared
 * mutable state is the renderer pair, rendererType and rendererReady. Only initRenderer sets that
 * pair, and it holds the object lock while doing so. Callers can read rendererType after
 * initRenderer has returned to learn which renderer was chosen.
 */
package app.audio.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.opengl.Matrix
import android.os.RemoteException
import android.util.Log
import androidx.emoji2.text.s_2
import app.audio.FeatureLog
import app.audio.WavWriter
import androidx.core.graphics.ColorUtils as ColorConverter
import com.bumptech.glide.d_2
import com.tencent.bugly.proguard.n0_2
import com.selviro.lib.util.MultiLanguageUtils
import com.selviro.velbevan.ui.WebActivity
import com.selviro.velbevan.ui.base.BaseActivity
import com.velbevan.audio.R
import kotlinx.coroutines.Dispatchers as DispatcherProvider
import java.io.Closeable
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.pow
import logging.LogEntry
import logging.LogHost
import logging.LogTag
import com.google.android.gms.internal.maps.zzc as ParcelHelper
import permission.PermissionUtils
import com.google.android.gms.maps.model.RuntimeRemoteException as WrappedRemoteException
import com.google.android.gms.dynamic.ObjectWrapper as RendererListener
import com.google.android.gms.common.GooglePlayServicesNotAvailableException as RendererException
import com.google.android.gms.common.internal.Preconditions as Checks
import com.google.android.gms.maps.MapsInitializer.Renderer as RendererType

object AudioUtil {
    /**
     * Stays LEGACY unless the renderer query inside initRenderer returns 2.
     */
    var rendererType = RendererType.LEGACY
    /**
     * Set to true by initRenderer partway through setup. Once true, every later initRenderer call
     * returns 0 at once.
     */
    var rendererReady = false

    fun logDebug(
        message: LogEntry,
        tag: LogTag,
        context: String
    ) {
        // Builds the line as the tag name, then the context left-justified and padded to 22
        // characters, then the message text, and logs it at FINE level. A context longer than 22
        // characters is printed in full, not cut.
        LogHost.logger.getLogger().fine("${tag.name} ${String.format("%-22s", context)}: ${message.message}")
    }

    fun newObjectArray(size: Int): Array<Any?> {
        // A negative size throws IllegalArgumentException. Zero gives an empty array.
        require(size >= 0) { "capacity must be non-negative." }
        return arrayOfNulls(size)
    }

    /**
     * Searches only the first size elements, which must be sorted ascending. Returns the index of
     * a match, or low.inv(), which is -(insertion point + 1). Example: array [1,3,5], key 4 moves
     * low to 2 and ends with -3. With duplicate keys, any one of the matching indexes may be
     * returned.
     */
    fun binarySearchInts(size: Int, key: Int, array: IntArray): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            // The unsigned shift keeps the midpoint non-negative even when low + high overflows
            // Int.
            val mid = (low + high) ushr 1
            val value = array[mid]
            if (value < key) {
                low = mid + 1
            } else if (value > key) {
                high = mid - 1
            } else {
                return mid
            }
        }
        return low.inv()
    }

    /**
     * Works the same way as binarySearchInts on a LongArray, with a miss also encoded as
     * low.inv().
     */
    fun binarySearchLongs(array: LongArray, size: Int, key: Long): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val value = array[mid]
            if (value < key) {
                low = mid + 1
            } else if (value > key) {
                high = mid - 1
            } else {
                return mid
            }
        }
        return low.inv()
    }

    /**
     * With no pending error, an exception from close propagates normally. With a pending error, a
     * close failure is attached to that error as suppressed, so the first failure is not replaced.
     */
    fun closeSafely(resource: Closeable?, error: Throwable?) {
        if (resource == null) return
        if (error == null) {
            resource.close()
            return
        }
        try {
            resource.close()
        } catch (closeError: Throwable) {
            error.addSuppressed(closeError)
        }
    }

    /**
     * Computes C(n, k) by multiplying n down to the larger of k and n-k, and dividing by 1, 2, 3…
     * along the way. Example binomial(5,2): den 2, upper 3, then 5/1=5, 5*4/2=10, so it returns
     * 10. Each division is exact because a product of m consecutive integers is divisible by m!.
     * Values that leave the Int range wrap without any check.
     */
    fun binomial(n: Int, k: Int): Int {
        var den = n - k
        var upper = k
        if (den > upper) {
            val swap = den
            den = upper
            upper = swap
        }
        var res = 1
        var denStart = 1
        var num = n
        while (num > upper) {
            res *= num
            if (denStart <= den) {
                res /= denStart
                denStart++
            }
            num--
        }
        // Applies whichever divisors are left when there were fewer multiplications than divisors.
        while (denStart <= den) {
            res /= denStart
            denStart++
        }
        return res
    }

    /**
     * Writes a PCM-format header (format 1, 16 bits, fixed 16000 Hz) followed by an unchanged copy
     * of the input bytes. Returns true on success and false on an IOException. A null channels
     * value throws NullPointerException, which the IOException catch does not handle.
     */
    fun pcmToMp3(inFile: String, outFile: String, channels: Short?): Boolean {
        var f: Boolean
        try {
            val fisPcm = FileInputStream(inFile)
            val fosWav = FileOutputStream(outFile)
            val buffer = ByteArray(4096)

            // First pass over the input only counts its bytes, because the header needs the data
            // size before any data is written.
            val fileLength = run {
                var len = fisPcm.read(buffer)
                var total = 0
                while (len != -1) {
                    total += len
                    len = fisPcm.read(buffer)
                }
                total
            }
            fisPcm.close()

            val wavHeader = WavWriter()
            // The RIFF size is the data length plus the 36 header bytes that follow the size
            // field.
            wavHeader.riffSize = fileLength + 36
            wavHeader.fmtSize = 16
            wavHeader.bitsPerSample = 16
            wavHeader.numChannels = channels!!
            wavHeader.audioFormat = 1
            wavHeader.sampleRate = 16000
            // Example: 2 channels gives blockAlign 2*16/8 = 4 and byteRate 4*16000 = 64000.
            wavHeader.blockAlign = (channels * wavHeader.bitsPerSample / 8).toShort()
            wavHeader.byteRate = wavHeader.blockAlign * 16000
            wavHeader.dataSize = fileLength
            val writeBytes = wavHeader.toHeaderBytes()
            fosWav.write(writeBytes, 0, writeBytes.size)

            // Opens the input a second time so the bytes can be copied after the header.
            val fisWav = FileInputStream(inFile)
            var len = fisWav.read(buffer)

            while (len != -1) {
                fosWav.write(buffer, 0, len)
                len = fisWav.read(buffer)
            }
            fisWav.close()
            fosWav.close()
            FeatureLog.logInfo("Mp3Util", "PCM Convert to MP3 OK!")
            f = true
        } catch (e: IOException) {
            FeatureLog.logError("Mp3Util", "PCM Convert to MP3 Failed! ${e.message}")
            f = false
        }
        return f
    }

    /**
     * Rounds half away from zero into µs, ms or s, then left-pads the result to 6 characters.
     * Example: 1_499_999 ns becomes (1_499_999+500_000)/1_000_000 = 1, shown as "  1 ms".
     */
    fun formatDuration(durationNanos: Long): String {
        val suffix: String
        val magnitude: Long
        when {
            // Negative values subtract the half-unit because Long division truncates toward zero.
            // This makes them round away from zero, the mirror of the positive branches.
            durationNanos <= -999_500_000L -> {
                magnitude = (durationNanos - 500_000_000) / 1_000_000_000
                suffix = " s "
            }
            durationNanos <= -999_500 -> {
                magnitude = (durationNanos - 500_000) / 1_000_000
                suffix = " ms"
            }
            durationNanos <= 0 -> {
                magnitude = (durationNanos - 500) / 1_000
                suffix = " \u00b5s"
            }
            // The 999_500 cutoff keeps a rounded value from ever showing 1000 µs. Example: 999_499
            // gives 999 µs, while 999_500 falls through to ms and gives 1 ms.
            durationNanos < 999_500 -> {
                magnitude = (durationNanos + 500) / 1_000
                suffix = " \u00b5s"
            }
            durationNanos < 999_500_000L -> {
                magnitude = (durationNanos + 500_000) / 1_000_000
                suffix = " ms"
            }
            else -> {
                magnitude = (durationNanos + 500_000_000) / 1_000_000_000
                // The seconds suffix carries a trailing space so that all three suffixes are three
                // characters wide.
                suffix = " s "
            }
        }

        return String.format("%6s", "$magnitude$suffix")
    }

    // Computes a combinatorial value from the given element widths.
    fun countCombinations(length: IntArray, arrayMaxIndex: Int, greedy: Boolean): Int {
        // totalLength is reduced after each element by that element's final j, so later rows count
        // only the width still remaining.
        var totalLength = length.sum()
        val sCount = length.size
        var res = 0
        var bitSet = 0

        // The last element is never visited. For each earlier element i, j runs from 1 up to
        // length[i]-1. Each j adds binomial(remaining-1, length1-2), minus counts for positions
        // above arrayMaxIndex. Example: widths [2,1] with a large arrayMaxIndex and greedy false
        // gives binomial(1,0) = 1.
        for (i in 0 until sCount - 1) {
            val bit = 1 shl i
            bitSet = bitSet or bit
            var j = 1
            while (j < length[i]) {
                val remaining = totalLength - j
                val length1 = sCount - i
                var sums = binomial(remaining - 1, length1 - 2)
                // bitSet is only zero here after the bit cleared at the end of an earlier j pass,
                // so this greedy subtraction never applies on the first j of an element.
                if (greedy && bitSet == 0 && remaining - (length1 - 1) >= length1 - 1) {
                    sums -= binomial(remaining - length1, length1 - 2)
                }
                if (length1 - 1 > 1) {
                    var dp1 = 0
                    var k = remaining - (length1 - 2)
                    while (k > arrayMaxIndex) {
                        dp1 += binomial(remaining - k - 1, length1 - 3)
                        k--
                    }
                    sums -= (sCount - 1 - i) * dp1
                } else if (remaining > arrayMaxIndex) {
                    sums--
                }
                res += sums
                j++
                bitSet = bitSet and bit.inv()
            }
            totalLength -= j
        }
        return res
    }

    /**
     * Maps style codes 0 to 3 to fixed US-English patterns, always in Locale.US, whatever the
     * device locale is. FULL and LONG time styles share one pattern. Any other code throws
     * IllegalArgumentException.
     */
    fun createDateFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
        return SimpleDateFormat(
            when (dateStyle) {
                0 -> "EEEE, MMMM d, yyyy"   // DateFormat.FULL
                1 -> "MMMM d, yyyy"         // DateFormat.LONG
                2 -> "MMM d, yyyy"          // DateFormat.MEDIUM
                3 -> "M/d/yy"               // DateFormat.SHORT
                else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
            } + " " +
                    when (timeStyle) {
                        0 -> "h:mm:ss a z"  // DateFormat.FULL
                        1 -> "h:mm:ss a z"  // DateFormat.LONG
                        2 -> "h:mm:ss a"    // DateFormat.MEDIUM
                        3 -> "h:mm a"       // DateFormat.SHORT
                        else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
                    },
            Locale.US
        )
    }

    /**
     * Synchronized so that two threads cannot both pass the rendererReady check and run setup
     * twice. Returns 0 when set up or already ready, or the error code when the lookup throws
     * RendererException.
     */
    @Synchronized
    fun initRenderer(activity: Activity?): Int {
        if (activity == null) throw NullPointerException("Context is null")
        Log.d("b", "preferredRenderer: null")
        if (rendererReady) return 0
        val rendererServicesHost = try {
            d_2.s(activity)
        } catch (e: RendererException) {
            return e.errorCode
        }
        // Stores the renderer callback in PermissionUtils on every first setup. d_2.a_5 is filled
        // only when still null, so an earlier value is kept.
        try {
            val rendererCallback = rendererServicesHost.getRendererCallback()
            Checks.checkNotNull(rendererCallback)
            PermissionUtils.rendererCallback = rendererCallback
            val delegate = rendererServicesHost.delegateHolder
            if (d_2.a_5 == null) {
                Checks.checkNotNull(delegate, "delegate must not be null")
                d_2.a_5 = delegate
            }
        } catch (e: RemoteException) {
            throw WrappedRemoteException(e)
        }
        // Set before the renderer query, so a RemoteException below is only logged. Later calls
        // still return 0 and do not retry the query.
        rendererReady = true

        try {
            val parcel = rendererServicesHost.transact(rendererServicesHost.obtainParcel(), 9)
            val rendererTypeInt = parcel.readInt()
            parcel.recycle()
            // Only a reply of 2 switches to LATEST. Any other value leaves the current
            // rendererType unchanged.
            if (rendererTypeInt == 2) {
                rendererType = RendererType.LATEST
            }

            // Sends the wrapped activity and a trailing 0 as a one-way transaction that expects no
            // reply parcel.
            val listener = RendererListener.wrap(activity)
            val writeParcel = rendererServicesHost.obtainParcel()
            ParcelHelper.zzf(writeParcel, listener)
            writeParcel.writeInt(0)
            rendererServicesHost.transactNoReply(writeParcel, 10)

        } catch (e: RemoteException) {
            Log.e("b", "Failed to retrieve renderer type or log initialization.", e)
        }

        Log.d("b", "loadedRenderer: $rendererType")
        return 0
    }

    @JvmStatic
    fun openWebPage(act: BaseActivity<*>, title: String, url: String) {
        // WebActivity reads the page from the "title" and "url" extras.
        val intent = Intent(act, WebActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        act.startActivity(intent)
    }

    @JvmStatic
    fun openPrivacyPolicy(context: Context) {
        val intent = Intent(context, WebActivity::class.java)
        val getAppLocale: Locale = MultiLanguageUtils.getAppLocale(context)
        val locale: String = getAppLocale.language
        // Only the "zh" language code picks the Chinese page. Every other language, including
        // regional variants, gets the English page.
        val url: String = if (locale == "zh") {
            "http://app.vendor.example/index.php/home/web/privacy?lang=zh"
        } else "http://app.vendor.example/index.php/home/web/privacy?lang=en"
        intent.putExtra("title", context.getString(R.string.privacy_policy))
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openUserAgreement(context: Context) {
        val intent = Intent(context, WebActivity::class.java)
        val getAppLocale: Locale = MultiLanguageUtils.getAppLocale(context)
        val locale: String = getAppLocale.language
        // Uses the same language rule as openPrivacyPolicy, applied to the agreement page.
        val url: String = if (locale == "zh") {
            "http://app.vendor.example/index.php/home/web/serviceAgree?lang=zh"
        } else "http://app.vendor.example/index.php/home/web/serviceAgree?lang=en"
        intent.putExtra("title", context.getString(R.string.user_agreement))
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    /**
     * Rotates m in place by angle degrees about the z axis through (0.5, 0.5). translateM and
     * rotateM post-multiply, so points are moved to the origin, rotated, then moved back.
     */
    fun applyRotation(angle: Float, m: FloatArray) {
        Matrix.translateM(m, 0, 0.5f, 0.5f, 0f)
        Matrix.rotateM(m, 0, angle, 0f, 0f, 1f)
        Matrix.translateM(m, 0, -0.5f, -0.5f, 0f)
    }

    /**
     * The end index is exclusive. When startIndex >= endIndex nothing is cleared.
     */
    fun clearRange(startIndex: Int, endIndex: Int, array: Array<Any?>) {
        for (i in startIndex until endIndex) {
            array[i] = null
        }
    }

    val rgbToLms = arrayOf(
        floatArrayOf(0.401288f, 0.650173f, -0.051461f),
        floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
        floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
    )

    val lmsToRgb = arrayOf(
        floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
        floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
        floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
    )

    val rgbToXyz = arrayOf(
        floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
        floatArrayOf(0.2126f, 0.7152f, 0.0722f),
        floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
    )

    /**
     * labToColor multiplies its normalized X, Y and Z values by these three entries.
     */
    val whitePoint = floatArrayOf(95.047f, 100.000f, 108.883f)

    val channelCounts =
        intArrayOf(1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8)
    val sampleRates = intArrayOf(
        -1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1
    )
    val bitrates = intArrayOf(
        64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920,
        2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680
    )
    /**
     * Shared zero-length arrays that callers can reuse instead of allocating new empty ones.
     */
    val emptyInts = intArrayOf()
    val emptyLongs = longArrayOf()
    val emptyObjects = arrayOfNulls<Any>(0)
    val noDecision: s_2 = s_2("NO_DECISION", 2)

    /**
     * Lightness under 1 returns black and over 99 returns white. Otherwise value = (L+16)/116 is
     * cubed or taken from the linear branch, then scaled by whitePoint. Example L=50: value ≈
     * 0.569, cube ≈ 0.184, which gives XYZ ≈ (17.5, 18.4, 20.0).
     */
    fun labToColor(l: Float): Int {
        if (l < 1f) return Color.BLACK
        if (l > 99f) return Color.WHITE
        val value = (l + 16f) / 116f
        val x = if (l > 8f) value * value * value else l / 903.2963f
        val y = value * value * value
        // 0.008856452 is the cube of (24/116), so y passes this test exactly when L is above 8.
        // That matches the cutoff used for x.
        val z = if (y > 0.008856452f) y else (116f * value - 16f) / 903.2963f
        val xf = if (y > 0.008856452f) y else (116f * value - 16f) / 903.2963f
        return ColorConverter.XYZToColor((xf * whitePoint[0]).toDouble(), (x * whitePoint[1]).toDouble(), (z * whitePoint[2]).toDouble())
    }

    fun midGrayLuminance(): Float {
        // Evaluates the L*=50 cube ((66/116)^3 ≈ 0.1842) and scales it by 100, giving about 18.42.
        return (((50f + 16f) / 116f.toDouble()).pow(3.0)).toFloat() * 100f
    }

    /**
     * Expects a 0–255 channel value and returns its linear value scaled to 0–100. Example: 128
     * gives about 21.6, and 10 falls in the linear segment at about 0.30.
     */
    fun toLinear(color: Int): Float {
        val f = color / 255f
        return (if (f <= 0.04045f) f / 12.92f else ((f + 0.055f) / 1.055f)
            .toDouble().pow(2.4f.toDouble()).toFloat()) * 100f
    }

    // Suspends the caller and dispatches a task that holds the continuation and the exception.
    suspend fun suspendAndRun(exception: Exception) {
        // The uninterceptedOrReturn form gives the raw continuation. Returning COROUTINE_SUSPENDED
        // keeps the caller suspended until the dispatched task resumes it on the Default
        // dispatcher, using the continuation's own context.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            DispatcherProvider.Default.dispatch(continuation.context, n0_2(continuation, exception, 9))
            COROUTINE_SUSPENDED
        }
    }
}
