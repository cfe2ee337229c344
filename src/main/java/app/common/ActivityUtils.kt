/*
 * A grab-bag of helpers shared across the app. It converts between small integer codes and 1-based
 * work-scheduling values, and handles the app locale, which is stored under the "language" and
 * "area" preference keys. Other groups check the installed-apps permission, open localized web
 * pages, format lenient messages, merge coroutine contexts, read manifest tags, and round-trip
 * content triggers through bytes. The null-check helpers throw exceptions whose traces are trimmed
 * to start at the caller. Mutable state is held in this object: the cached device id, the pending
 * counter, the enabled and reflectionAvailable switches, and the lazily rebuilt cache. Values
 * written by setAppLocale are read back by getSavedLocale, applyLocaleContext and every language
 * check.
 */
package app.common

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.provider.Settings
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.app.ManifestApplication
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.ManifestInfo
import androidx.fragment.app.FragmentActivity
import app.core.AppConfig
import buffers.ChannelBuffer
import cache.SharedCache
import capacity.BufferCapacity
import com.selviro.velbevan.ui.WebActivity
import com.velbevan.audio.R
import contexts.ContextCombiner
import dispatch.DispatchMarker
import androidx.core.content.ContextCompat as ContextDrawables
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.InvocationTargetException
import java.net.Socket
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.LinkedHashSet
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.resume
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import layout.ViewGroupSuppressor
import app.core3.LogUtil2
import manifest.UsesSdkInfo
import prefs.Prefs as NetworkUtil
import okio.Sink
import okio.Source
import okio.sink
import okio.source
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import permission.LocationPermissionInfo
import permission.NotificationService
import permission.PictureInPictureActivity
import app.util.StringUtils
import pool.ConfigSource
import reflection.SuppressedMethod
import androidx.core.content.res.ResourcesCompat as ThemedDrawables
import results.FailureResult
import sdk.SdkVersion
import segments.EnumNames
import segments.SegmentNode
import sources.BufferSource
import app.toast.ToastUtils
import triggers.ContentTrigger
import androidx.appcompat.content.res.AppCompatResources as PermissionUtils
import views.ViewFinder
import wrappers.PrimaryCallback
import app.net2.TypedWrapper

object ActivityUtils {
    /**
     * Filled lazily by getDeviceId and read again on later calls; it stays null until a call with
     * a non-null context, and it is fetched again while it is empty.
     */
    var androidId: String? = null
    /**
     * Texts looked up by position. Nothing in this object reads them, so the meaning of each index
     * is set by the callers.
     */
    val errorMessages = arrayOf(
        "", "没有检查到网络", "获取结果超时", "网络连接发生异常", "未设置有效权限", "无法解析的结果", "无法连接服务,请检查网络",
        "无效的参数", "发生未知错误", "启动录音失败", "没有匹配的结果", "您好像没有说话哦", "无法支持的编码格式",
        "无有效的文本信息", "无法读写文件", "播放音频错误", "内存不足", "文本过长", "用户校验失败",
        "网络繁忙，请稍候", "上传数据格式不正确", "未找到有效的语法文件", "无法找到本地资源", "无效的用户名", "密码错误",
        "未经授权的语音应用", "系统未安装浏览器，请安装后再查看", "引擎繁忙，请稍候", "引擎初始化失败", "组件未安装", "本地引擎错误", "脚本运行错误",
        "无效的授权",
        "您好像没有传图片哦",
        "您的图片中未检测到内容",
        "无语音或音量太小",
        "信噪比低或有效语音过短",
        "非试卷数据",
        "试卷内容有误",
        "录音格式有误",
        "其他评测数据异常",
        "试卷格式有误",
        "存在未登录词",
        "未检测到人脸 ",
        "人脸向左偏 ",
        "人脸向右偏 ",
        "人脸顺时针旋转",
        "人脸逆时针旋转",
        "图片尺寸错误",
        "图片光照异常",
        "人脸被遮挡",
        "非法模型数据",
        "输入数据类型非法",
        "输入的数据不完整",
        "输入的数据过多",
        "内核异常",
        "rgn超过最大支持次数9",
        "音频波形发生截幅",
        "太多噪音",
        "声音太小",
        "没检测到音频",
        "音频太短",
        "音频内容与给定文本不一致",
        "音频长度达不到自由说的要求",
        "模型数据不存在",
        "模型数据正在生成",
        "模型或记录已存在",
        "指定的组不存在",
        "空组",
        "组内没有该用户",
        "达到数量上限",
        "不合法的用户ID"
    )

    @JvmField
    val errorHeaders = arrayOf(
        "错误码",
        "发生未知错误"
    )

    /**
     * Lowered only by decrementPending, which stops at zero, so the count never goes negative
     * through this object.
     */
    var pendingCount = 0

    /**
     * Cleared by loadDrawableCompat after the first NoClassDefFoundError. Nothing here sets it
     * back, so the AppCompat path stays off for the rest of the process.
     */
    @Volatile
    var enabled = true
    /**
     * Used only below API 29 by setLayoutSuppressed. It drops to false after the first
     * NoSuchMethodError, and later calls then return without trying.
     */
    var reflectionAvailable = true

    /**
     * Nullable so that it can be dropped; getCache builds a new instance the next time it is asked
     * for.
     */
    @JvmField
    var cache: SharedCache? = SharedCache()
    /**
     * One instance is handed to every ChannelBuffer that createChannelBuffer builds, so all those
     * buffers share it.
     */
    val sharedPool = ConfigSource(1)

    /**
     * Volatile so that a callback set on one thread is seen by readers on other threads without
     * locking.
     */
    @Volatile
    var primaryCallback: PrimaryCallback? = null

    @Volatile
    var secondaryCallback: TypedWrapper? = null

    /**
     * Only the closed marker gets the descriptive IllegalStateException. Any other value that is
     * not a SegmentNode, including null, fails at the cast instead.
     */
    fun asSegment(value: Any?): SegmentNode {
        if (value === ViewFinder.closedMarker) {
            throw IllegalStateException("Does not contain segment")
        }
        return value as SegmentNode
    }

    /**
     * Shifts the stored code up by one: 0 becomes 1 and 1 becomes 2. Any other input throws
     * IllegalArgumentException.
     */
    fun toBackoffPolicy(i2: Int): Int {
        return when (i2) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $i2 to BackoffPolicy")
        }
    }

    /**
     * Codes 0 to 4 map to 1 to 5. Code 5 maps to 6 only on API 30 and above; below that it throws
     * like an unknown code. networkTypeToInt reverses this, so on API 30 toNetworkType(5) is 6 and
     * networkTypeToInt(6) is 5.
     */
    fun toNetworkType(i2: Int): Int {
        return when (i2) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> if (Build.VERSION.SDK_INT >= 30) {
                6
            } else {
                throw IllegalArgumentException("Could not convert $i2 to NetworkType")
            }
            else -> throw IllegalArgumentException("Could not convert $i2 to NetworkType")
        }
    }

    /**
     * Same 0-to-1 and 1-to-2 shift as toBackoffPolicy; any other input throws.
     */
    fun toOutOfQuotaPolicy(i2: Int): Int {
        return when (i2) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $i2 to OutOfQuotaPolicy")
        }
    }

    /**
     * Codes 0 to 5 map to 1 to 6, and stateToInt undoes it: stateToInt(toWorkState(3)) gives 3.
     */
    fun toWorkState(i2: Int): Int {
        return when (i2) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            else -> throw IllegalArgumentException("Could not convert $i2 to State")
        }
    }

    /**
     * Both conditions must hold: the error needs a cause, and its message must contain the text. A
     * null message yields false because the comparison with true fails.
     */
    fun isSocketNameFailure(error: AssertionError): Boolean {
        return error.cause != null && error.message?.contains("getsockname failed") == true
    }

    /**
     * A saved language wins even over a Chinese device. For example, a saved "en" gives false.
     * Only when nothing is saved does it use the configured locale of ToastUtils.context.
     */
    @JvmStatic
    fun isChineseLanguage(): Boolean {
        val ctx = ToastUtils.context
        val language = getSavedLocale().language
        return if (StringUtils.isEmpty(language))
            isChinese(ctx)
        else {
            Locale.CHINESE.language == language
        }
    }

    /**
     * Compares only the language part, so any Chinese locale counts, whatever its country, such as
     * zh-CN or zh-TW.
     */
    @JvmStatic
    fun isChinese(context: Context): Boolean {
        val language = getLocale(context).language
        return Locale.CHINESE.language == language
    }

    fun isClosedSegment(value: Any?): Boolean {
        return value === ViewFinder.closedMarker
    }

    /**
     * Three routes decide the answer. If the device declares the permission as dangerous, or the
     * OEM setting is on, the runtime permission grant decides. Otherwise, if ViewFinder reports
     * app-ops support, the app op is checked by reflection. In every other case the access is
     * treated as allowed.
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun hasInstalledAppsPermission(context: Context): Boolean {
        if (isInstalledAppsPermissionGranted(context)) {
            return context.checkSelfPermission("com.android.permission.GET_INSTALLED_APPS") ==
                    PackageManager.PERMISSION_GRANTED
        }
        // Any reflection failure in this branch is swallowed and leads to true. Only an app-op
        // mode other than allowed returns false.
        if (ViewFinder.supportsAppOps()) {
            try {
                Class.forName(AppOpsManager::class.java.name)
                    .getDeclaredField("OP_GET_INSTALLED_APPS")
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            }
            // When ViewFinder says the installed-apps op is not supported, the query is skipped
            // and access is assumed.
            if (!ViewFinder.supportsInstalledAppsOp()) {
                return true
            }
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            val applicationInfo = context.applicationInfo
            val pkg = context.applicationContext.packageName
            val uid = applicationInfo.uid
            try {
                val appOpsManagerClass = Class.forName(AppOpsManager::class.java.name)
                // The op number is read from the static field when it exists. Otherwise a fixed
                // fallback code is used.
                val opGetInstalledAppsInt: Int = try {
                    appOpsManagerClass.getDeclaredField("OP_GET_INSTALLED_APPS")
                        .get(Int::class.javaObjectType) as Int
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                    10022
                }
                // checkOpNoThrow is found by its (int, int, String) signature and called with the
                // op, this app's uid and its package name.
                val checkOp =
                    appOpsManagerClass.getMethod(
                        "checkOpNoThrow",
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java
                    )
                val result =
                    checkOp.invoke(appOpsManager, opGetInstalledAppsInt, uid, pkg) as Int
                // Zero is AppOpsManager.MODE_ALLOWED. Any other mode, such as ignored, errored or
                // default, counts as not granted.
                if (result != 0) {
                    return false
                }
            } catch (ignore: ClassNotFoundException) {
            } catch (ignore: NoSuchMethodException) {
            } catch (ignore: InvocationTargetException) {
            } catch (ignore: IllegalAccessException) {
            } catch (ignore: RuntimeException) {
            }
            // Reached when the op reports allowed, or when the reflection threw one of the caught
            // exceptions.
            return true
        }
        return true
    }

    /**
     * Returns true when the platform defines the installed-apps permission with dangerous base
     * protection. If the permission is defined but not dangerous, the result is false and the
     * setting is not consulted. Only when the permission is unknown does the OEM secure setting
     * decide. Before API P the base protection is taken by masking protectionLevel with
     * PROTECTION_MASK_BASE, so extra flag bits are ignored.
     */
    @SuppressLint("PrivateApi", "WrongConstant")
    @Suppress("DEPRECATION")
    fun isInstalledAppsPermissionGranted(context: Context): Boolean {
        try {
            val info = context.packageManager
                .getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0)
            if (info != null) {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    info.protection == PermissionInfo.PROTECTION_DANGEROUS
                } else {
                    info.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE ==
                            PermissionInfo.PROTECTION_DANGEROUS
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Only the exact value 1 enables it. A missing setting is logged and yields false.
        return try {
            Settings.Secure.getInt(
                context.contentResolver,
                "oem_installed_apps_runtime_permission_enable"
            ) == 1
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * No task flags are added to the Intent, so the context must be able to start an activity by
     * itself, as an Activity can.
     */
    @JvmStatic
    fun launchActivity(context: Context, cls: Class<*>) {
        context.startActivity(Intent(context, cls))
    }

    /**
     * The URL is chosen by the language of the context's configured locale, not by the saved
     * locale. A missing or empty entry falls back to the English entry, and then to an empty URL.
     * For example, "de" with no entry opens the "en" page.
     */
    @JvmStatic
    fun openPrivacyPolicy(context: Context) {
        val intent = Intent(context, WebActivity::class.java)
        val locale = getLocale(context)
        val flags = AppConfig.flags
        // The as String? cast throws ClassCastException if the map holds some other type under
        // that key.
        val url = flags.policyUrls[locale.language] as String? ?: ""
        val finalUrl = if (StringUtils.isEmpty(url)) {
            flags.policyUrls[Locale.ENGLISH.language] as String? ?: ""
        } else url
        intent.putExtra(
            "title", context.getString(
                R.string.ai_privacy_policy
            )
        )
        intent.putExtra("url", finalUrl)
        context.startActivity(intent)
    }

    /**
     * Same lookup and English fallback as openPrivacyPolicy, taken from agreementUrls, with the
     * agreement title.
     */
    @JvmStatic
    fun openUserAgreement(context: Context) {
        val intent = Intent(context, WebActivity::class.java)
        val locale = ActivityUtils.getLocale(context)
        val flags = AppConfig.flags
        val url = flags.agreementUrls[locale.language] as String? ?: ""
        val finalUrl = if (StringUtils.isEmpty(url)) {
            flags.agreementUrls[Locale.ENGLISH.language] as String? ?: ""
        } else url
        intent.putExtra(
            "title", context.getString(
                R.string.ai_user_agreement
            )
        )
        intent.putExtra("url", finalUrl)
        context.startActivity(intent)
    }

    /**
     * Replaces each %s in order with the next argument. Unused arguments go into a bracketed tail,
     * so ("a %s b %s", 1, 2, 3) gives "a 1 b 2 [3]". Placeholders without an argument stay
     * literal, so ("x %s %s", 1) gives "x 1 %s". A null argument prints as "null".
     */
    fun formatMessage(
        template: String,
        vararg args: Any?
    ): String {
        // The arguments are replaced in place by their string forms
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>
        for (i in values.indices) {
            val arg = values[i]
            values[i] = try {
                arg.toString()
            } catch (e: Exception) {
                // arg cannot be null here, because toString() on a null Any? returns "null"
                // without throwing. Only a throwing non-null argument reaches this catch.
                val objectToString = arg!!.javaClass.name +
                        '@'.toString() + Integer.toHexString(System.identityHashCode(arg))
                val logger = Logger.getLogger("com.google.common.base.Strings")
                val level = Level.WARNING
                val msg = "Exception during lenientFormat for $objectToString"
                logger.log(level, msg, e)
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }
        // Starting capacity only: the template length plus 16 characters per argument. The builder
        // still grows past it.
        val builder = StringBuilder(template.length + 16 * values.size)
        var templateStart = 0
        var i = 0
        while (i < values.size) {
            // The search runs over the template, not the output. An argument that itself contains
            // %s is therefore copied literally and never replaced.
            val placeholderStart: Int = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(values[i])
            templateStart = placeholderStart + "%s".length
            i++
        }
        // The rest of the template after the last used placeholder is always appended, even when
        // arguments run out first.
        builder.append(template, templateStart, template.length)
        // Any arguments left after the placeholders are used up are listed comma-separated inside
        // square brackets.
        if (i < values.size) {
            builder.append(" [")
            builder.append(values[i++])
            while (i < values.size) {
                builder.append(", ")
                builder.append(values[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /**
     * With a theme, the context is wrapped so that AppCompatResources resolves theme attributes
     * against it. The wrapper also takes that theme's resource configuration. With no theme, the
     * context is used as it is.
     */
    fun loadDrawable(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
        var result = context
        if (theme != null) {
            val wrapper = ContextThemeWrapper(context, theme)
            wrapper.applyOverrideConfiguration(theme.resources.configuration)
            result = wrapper
        }
        return PermissionUtils.getDrawable(result, resId)
    }

    /**
     * Removing an element's own key leaves the empty context; any other key leaves the element
     * unchanged.
     */
    fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
        return if (
            element.key.equalsNullable(key)
        ) EmptyCoroutineContext else element
    }

    /**
     * Reverses toNetworkType. Zero throws NullPointerException, 1 to 5 become 0 to 4, and 6
     * becomes 5 only on API 30 and above. Anything else throws with the name from EnumNames. For
     * example, 3 goes through when(2) and returns 2.
     */
    fun networkTypeToInt(networkType: Int): Int {
        if (networkType == 0) {
            throw NullPointerException()
        }
        return when (networkType - 1) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> if (Build.VERSION.SDK_INT >= 30 && networkType == 6) {
                5
            } else {
                throw IllegalArgumentException(
                    "Could not convert ${EnumNames.networkTypeName(networkType)} to int"
                )
            }
        }
    }

    /**
     * Builds the context for a child coroutine. Without copyable thread-context elements, it is
     * the scope context plus the new one. Otherwise each copyable element of the scope is either
     * copied, or merged with the new context's element under the same key. The new context's
     * remaining copyable elements are copied too. Dispatchers.Default is added when no interceptor
     * is present.
     */
    @OptIn(ExperimentalCoroutinesApi::class, DelicateCoroutinesApi::class)
    fun normalizeContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext {
        val scopeContext = scope.coroutineContext
        val hasWindowCC = scopeContext.fold(false) { result, element ->
            result || element is CopyableThreadContextElement<*>
        }
        val hasEmbeddedCC = context.fold(false) { result, element ->
            result || element is CopyableThreadContextElement<*>
        }
        val combined: CoroutineContext
        if (!hasWindowCC && !hasEmbeddedCC) {
            // On a key clash the right-hand operand wins, so elements of the new context replace
            // those of the scope.
            combined = scopeContext + context
        } else {
            var leftover = context
            // Copyable elements of the scope are copied for the child, or merged with a matching element of the new context
            val folded = scopeContext.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
                if (element !is CopyableThreadContextElement<*>) {
                    result + element
                } else {
                    // leftover begins as the whole new context and shrinks as matches are found.
                    val newElement = leftover[element.key]
                    if (newElement == null) {
                        result + element.copyForChild()
                    } else {
                        // The matched key is removed so that folded + leftover does not add the
                        // unmerged element back on top of the merged one.
                        leftover = leftover.minusKey(element.key)
                        @Suppress("UNCHECKED_CAST")
                        result + (element as CopyableThreadContextElement<Any?>).mergeForChild(newElement)
                    }
                }
            }
            // The second pass is needed only when the new context holds copyable elements. Without
            // it, the unmatched ones would go in uncopied.
            if (hasEmbeddedCC) {
                leftover = leftover.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
                    if (element is CopyableThreadContextElement<*>) {
                        result + element.copyForChild()
                    } else {
                        result + element
                    }
                }
            }
            combined = folded + leftover
        }
        val defaultDispatcher = Dispatchers.Default
        // When combined is exactly Dispatchers.Default, nothing is added. Otherwise the default
        // dispatcher is added only when there is no interceptor. For example, a scope holding just
        // a Job, plus an empty context, gives Job + Dispatchers.Default.
        return if (combined !== defaultDispatcher && combined[ContinuationInterceptor] == null) {
            combined + defaultDispatcher
        } else {
            combined
        }
    }

    /**
     * 从AndroidManifest.xml中直接获取部分信息
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseManifest(context: Context, xmlResId: Int): ManifestInfo {
        // Walks every pull-parser event and fills the ManifestInfo from the recognized start tags.
        // Permission, activity and service tags are appended each time they appear. Later
        // manifest, uses-sdk or application tags overwrite earlier ones. Parse and IO errors
        // propagate to the caller after the parser is closed.
        val androidManifest = ManifestInfo()
        // The int goes to AssetManager as the asset cookie, which selects whose
        // AndroidManifest.xml is read.
        val parser: XmlResourceParser = context.assets.openXmlResourceParser(
            xmlResId, "AndroidManifest.xml"
        )
        try {
            do {
                // A do-while loop is used so that the current event is examined before the first
                // next() call.
                if (parser.eventType == XmlPullParser.START_TAG) {
                    val name = parser.name
                    if (TextUtils.equals(
                            "manifest",
                            name
                        )
                    ) {
                        // Read with a null namespace because the package attribute sits outside
                        // the android namespace.
                        androidManifest.packageName = parser.getAttributeValue(null, "package")
                    }
                    if (TextUtils.equals(
                            "uses-sdk",
                            name
                        )
                    ) {
                        val info = UsesSdkInfo()
                        // minSdkVersion is 0 when the attribute is absent.
                        info.minSdkVersion = parser.getAttributeIntValue(
                            "http://schemas.android.com/apk/res/android", "minSdkVersion", 0
                        )
                        androidManifest.usesSdk = info
                    }
                    if ((
                                TextUtils.equals(
                                    "uses-permission",
                                    name
                                ) || TextUtils.equals(
                                    "uses-permission-sdk-23",
                                    name
                                ) || TextUtils.equals(
                                    "uses-permission-sdk-m",
                                    name
                                )
                                )
                    ) {
                        // The cast requires ManifestInfo to hold a mutable list; a read-only one
                        // fails when it is cast or when an item is added.
                        val permissions = androidManifest.permissions as MutableList<Any>
                        val permission = LocationPermissionInfo()
                        permission.name = parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "name"
                        )
                        // Defaults to Int.MAX_VALUE when absent, so an entry without the attribute
                        // compares as having no upper limit.
                        permission.maxSdkVersion = parser.getAttributeIntValue(
                            "http://schemas.android.com/apk/res/android", "maxSdkVersion", 2147483647
                        )
                        // usesPermissionFlags defaults to 0 when the attribute is missing.
                        permission.usesPermissionFlags = parser.getAttributeIntValue(
                            "http://schemas.android.com/apk/res/android", "usesPermissionFlags", 0
                        )
                        permissions.add(permission)
                    }
                    if (TextUtils.equals(
                            "application",
                            name
                        )
                    ) {
                        val info = ManifestApplication()
                        info.name = parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "name"
                        )
                        // requestLegacyExternalStorage is read as false when the attribute is
                        // absent.
                        info.requestLegacyExternalStorage = parser.getAttributeBooleanValue(
                            "http://schemas.android.com/apk/res/android", "requestLegacyExternalStorage",
                            false
                        )
                        androidManifest.application = info
                    }
                    if ((
                                TextUtils.equals(
                                    "activity",
                                    name
                                ) || TextUtils.equals(
                                    "activity-alias",
                                    name
                                )
                                )
                    ) {
                        val activities = androidManifest.activities as MutableList<Any>
                        val activity = PictureInPictureActivity()
                        parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "name"
                        )
                        // The supportsPictureInPicture flag defaults to false. Activity and
                        // activity-alias tags produce the same kind of record.
                        activity.supportsPictureInPicture = parser.getAttributeBooleanValue(
                            "http://schemas.android.com/apk/res/android", "supportsPictureInPicture",
                            false
                        )
                        activities.add(activity)
                    }
                    if (TextUtils.equals(
                            "service",
                            name
                        )
                    ) {
                        val services = androidManifest.services as MutableList<Any>
                        val service = NotificationService()
                        // getAttributeValue returns null for a missing attribute, so a service
                        // without a permission gets null.
                        service.name = parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "name"
                        )
                        service.permission = parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "permission"
                        )
                        services.add(service)
                    }
                }
            } while (parser.next() != XmlPullParser.END_DOCUMENT)
        } finally {
            parser.close()
        }
        return androidManifest
    }

    fun CoroutineContext.Element.plusContext(context: CoroutineContext): CoroutineContext {
        val combined = ContextCombiner.combine(this, context)
        return combined
    }

    /**
     * Drops every frame up to and including the last one whose class equals pkgName. For example,
     * [ActivityUtils, Caller, Other] keeps [Caller, Other]. With no match, the index stays at -1
     * and the whole trace is kept. A match deeper in the trace also drops every frame above it.
     */
    fun trimStackTrace(pkgName: String, e: RuntimeException) {
        val stackTrace = e.stackTrace
        val size = stackTrace.size
        var lastIntrinsic = -1
        for (i in 0 until size) {
            if (pkgName == stackTrace[i].className)
                lastIntrinsic = i
        }
        e.stackTrace = stackTrace.copyOfRange(lastIntrinsic + 1, size)
    }

    /**
     * Writes an int count, then the URI text and the descendants flag for each trigger, in set
     * order. An empty set gives zero bytes and no stream header, which deserializeTriggers reads
     * back as an empty set. writeUTF throws UTFDataFormatException for text longer than 65535
     * encoded bytes.
     */
    fun serializeTriggers(triggers: Set<ContentTrigger>): ByteArray {
        return if (triggers.isEmpty()) {
            ByteArray(0)
        } else {
            val obj = ByteArrayOutputStream()
            obj.use { stream ->
                ObjectOutputStream(stream).use { oos ->
                    oos.writeInt(triggers.size)
                    for (triggerUri in triggers) {
                        oos.writeUTF(triggerUri.uri.toString())
                        oos.writeBoolean(triggerUri.triggeredForDescendants)
                    }
                }
            }
            // Reading after use works because closing a ByteArrayOutputStream has no effect.
            // Closing the ObjectOutputStream first flushes its buffered data into it.
            obj.toByteArray()
        }
    }

    /**
     * Okio's sink() and source() return unbuffered streams, whatever these names say. Callers wrap
     * them with buffer() for buffered reads and writes.
     */
    @Throws(IOException::class)
    fun Socket.createBufferedSink(): Sink {
        return sink()
    }

    fun InputStream.createBufferedSource(): Source {
        return source()
    }

    @Throws(IOException::class)
    fun Socket.createSocketSource(): Source {
        return source()
    }

    /**
     * A new Job is added only when the context has none. An existing Job is reused, so cancelling
     * that Job also cancels this scope.
     */
    fun CoroutineContext.newScope(): CoroutineScope =
        CoroutineScope(if (this[Job] != null) this else this + Job())

    /**
     * Reverses toWorkState. Zero throws NullPointerException and 1 to 6 become 0 to 5, so 4 gives
     * 3. Larger values throw NoWhenBranchMatchedException.
     */
    fun stateToInt(state: Int): Int {
        if (state == 0) {
            throw NullPointerException()
        }
        return when (state - 1) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Passing the same throwable is skipped because Throwable.addSuppressed rejects
     * self-suppression with IllegalArgumentException. When the version is below 19, the reflective
     * handle is used; if that handle is null, nothing is recorded.
     */
    fun addSuppressedSafely(cause: Throwable, suppressed: Throwable) {
        if (cause === suppressed)
            return
        val major = SdkVersion.version
        if (major == null || major >= 19) {
            cause.addSuppressed(suppressed)
        } else {
            SuppressedMethod.addSuppressed?.invoke(cause, suppressed)
        }
    }

    /**
     * A null receiver prints as "null", so null.concatPrefix("id=") gives "id=null".
     */
    public inline fun Any?.concatPrefix(prefix: String): String = prefix + this

    /**
     * Equality that accepts null on both sides: null equals only null, and otherwise equals()
     * decides.
     */
    @JvmStatic
    inline fun Any?.equalsNullable(other: Any?): Boolean =
        if (this == null) other == null else this == other

    /**
     * On API 29 and above the call goes through directly. Below that, it is tried until the first
     * NoSuchMethodError; after that, calls do nothing for the rest of the process.
     */
    fun ViewGroup.setLayoutSuppressed(suppressed: Boolean) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupSuppressor.suppressLayout(this, suppressed)
        } else if (reflectionAvailable) {
            try {
                ViewGroupSuppressor.suppressLayout(this, suppressed)
            } catch (e: NoSuchMethodError) {
                reflectionAvailable = false
            }
        }
    }

    /**
     * A null context returns null without touching the cache. Otherwise ANDROID_ID is fetched only
     * while the cached value is null or empty, and then reused.
     */
    @JvmStatic
    fun getDeviceId(context: Context?): String? {
        return context?.run {
            if (StringUtils.isEmpty(androidId)) androidId =
                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            androidId
        }
    }

    /**
     * Builds a configuration context when a saved language or area is present, for example
     * Locale("zh", "") for language "zh" with no area. With both empty, the receiver is returned
     * unchanged.
     */
    @JvmStatic
    fun Context.applyLocaleContext(): Context {
        val language = NetworkUtil.getInstance().getString("language", "")
        val area = NetworkUtil.getInstance().getString("area", "")
        var context = this
        if (!TextUtils.isEmpty(language) || !TextUtils.isEmpty(area)) {
            val locale = Locale(language, area)
            val config = Configuration()
            config.setLocale(locale)
            context = createConfigurationContext(config)
        }
        return context
    }

    /**
     * Every buffer gets the shared sharedPool and the fixed last argument. Only the capacity and
     * the source vary from call to call.
     */
    fun createChannelBuffer(i2: Int, source: BufferSource): ChannelBuffer {
        return ChannelBuffer(BufferCapacity(i2), source, sharedPool, 8)
    }

    /**
     * Suspends until the channel closes or the coroutine is cancelled, and runs block in both
     * cases. The check requires the current Job to be this producer. invokeOnClose accepts only
     * one handler per channel, so a second registration throws IllegalStateException.
     */
    suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
        check(kotlin.coroutines.coroutineContext[Job] === this) {
            "awaitClose() can only be invoked from the producer context"
        }
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                invokeOnClose { cont.resume(Unit) }
            }
        } finally {
            block()
        }
    }

    /**
     * Any value that is not a FailureResult, null included, passes without effect.
     */
    fun Any?.throwFailure() {
        if (this is FailureResult) throw this.exception
    }

    /**
     * Reads the format written by serializeTriggers. An IOException partway through, such as from
     * truncated bytes, is logged, and the triggers read so far are returned. Equal triggers
     * collapse into one, and insertion order is kept.
     */
    fun deserializeTriggers(bytes: ByteArray): LinkedHashSet<ContentTrigger> {
        val triggers = LinkedHashSet<ContentTrigger>()
        if (bytes.isEmpty()) {
            return triggers
        }
        ByteArrayInputStream(bytes).use { inputStream ->
            try {
                ObjectInputStream(inputStream).use { input ->
                    val length = input.readInt()
                    for (i in 0 until length) {
                        val uri = Uri.parse(input.readUTF())
                        val isScriptDescendents = input.readBoolean()
                        triggers.add(ContentTrigger(isScriptDescendents, uri))
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return triggers
    }

    /**
     * For s = "adapter" the message reads "lateinit property adapter has not been initialized".
     * The trace starts at the caller.
     */
    fun throwUninitialized(s: String): Nothing {
        val message = "lateinit property $s has not been initialized"
        val e = kotlin.UninitializedPropertyAccessException(message)
        trimStackTrace(ActivityUtils::class.java.name, e)
        throw e
    }

    /**
     * Applies the given language and area to the activity and stores them;
     * when both are empty the system locale is used and empty values are stored.
     */
    @JvmStatic
    fun setAppLocale(activity: FragmentActivity, language: String?, area: String?) {
        // If one argument is set and the other is null, the !! below throws NullPointerException,
        // so callers pass "" rather than null. Locale normalizes case: ("EN", "us") stores "en"
        // and "US".
        var loc: Locale
        val useSystemLocale = TextUtils.isEmpty(language) && TextUtils.isEmpty(area)
        if (useSystemLocale) {
            loc = LocaleList.getDefault().get(0)
        } else {
            loc = Locale(language!!, area!!)
        }
        val config = Configuration()
        config.setLocale(loc)
        activity.createConfigurationContext(config)
        if (useSystemLocale) {
            // Storing empty strings makes getSavedLocale return an empty language. The language
            // checks then fall back to the context's configured locale.
            val systemLocale: Locale = Locale("", "")
            NetworkUtil.getInstance().putString("language", systemLocale.language)
            NetworkUtil.getInstance().putString("area", systemLocale.country)
        } else {
            NetworkUtil.getInstance().putString("language", loc.language)
            NetworkUtil.getInstance().putString("area", loc.country)
        }
    }

    fun Continuation<*>.unlinkStackFrames(context: CoroutineContext) {
        if (this !is CoroutineStackFrame) return
        if (context[DispatchMarker.instance] == null) return
        var frame: CoroutineStackFrame = this
        while (true) {
            frame = frame.callerFrame ?: break
        }
    }

    /**
     * Throws IllegalStateException naming the expression; the trace starts at the caller.
     */
    fun Any?.requireNotNullArg(expression: String) {
        if (this == null) {
            val e = IllegalStateException("$expression must not be null")
            trimStackTrace(ActivityUtils::class.java.name, e)
            throw e
        }
    }

    /**
     * Throws a NullPointerException with no message, its trace trimmed to the caller.
     */
    @JvmStatic
    fun throwIfNull(value: Any?) {
        if (value == null) {
            val e = NullPointerException()
            trimStackTrace(ActivityUtils::class.java.name, e)
            throw e
        }
    }

    /**
     * Same as throwIfNull, but the given message is used as it is.
     */
    fun Any?.checkNotNullNpe(message: String) {
        if (this == null) {
            val e = NullPointerException(message)
            trimStackTrace(ActivityUtils::class.java.name, e)
            throw e
        }
    }

    /**
     * The message has the form "<expression> must not be null", and the exception type is
     * NullPointerException.
     */
    @JvmStatic
    fun checkExpressionNotNull(value: Any?, expression: String) {
        if (value == null) {
            val e = NullPointerException("$expression must not be null")
            trimStackTrace(ActivityUtils::class.java.name, e)
            throw e
        }
    }

    /**
     * The message names the calling method and the parameter, built by nullParameterMessage from
     * the live stack.
     */
    @JvmStatic
    fun checkParameterNotNull(value: Any?, paramName: String) {
        if (value == null) {
            val e =
                NullPointerException(nullParameterMessage(paramName))
            trimStackTrace(ActivityUtils::class.java.name, e)
            throw e
        }
    }

    /**
     * Zero and negative levels throw IllegalArgumentException.
     */
    fun checkParallelism(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }

    /**
     * Same message as checkParameterNotNull, but thrown as IllegalArgumentException.
     */
    fun checkIllegalArgumentNotNull(value: Any?, paramName: String) {
        if (value == null) {
            val e =
                IllegalArgumentException(nullParameterMessage(paramName))
            trimStackTrace(ActivityUtils::class.java.name, e)
            throw e
        }
    }

    /**
     * Compares directly instead of subtracting, so extreme values cannot overflow. For example,
     * (3, 7) gives -1.
     */
    fun compareInts(a: Int, b: Int): Int {
        return if (a < b) -1 else if (a == b) 0 else 1
    }

    fun createFailure(exception: Throwable): FailureResult {
        return FailureResult(exception)
    }

    /**
     * The first loop skips frames such as Thread.getStackTrace that come before this class. The
     * second skips this class's own frames. For [getStackTrace, nullParameterMessage,
     * checkParameterNotNull, Foo.bar], the message names "method Foo.bar".
     */
    fun nullParameterMessage(paramName: String): String {
        val stackTraceElements =
            Thread.currentThread().stackTrace
        val kotlinClassName: String = ActivityUtils::class.java.name
        var index: Int
        // Skip frames until this class appears
        index = 0
        while (stackTraceElements[index].className != kotlinClassName) {
            index++
        }
        // Skip this class's own frames to reach the caller
        while (stackTraceElements[index].className == kotlinClassName) {
            index++
        }
        val element = stackTraceElements[index]
        return "Parameter specified as non-null is null: " +
                "method " + element.className + "." + element.methodName + ", parameter " + paramName
    }

    /**
     * The decrement is skipped at zero, so repeated calls never push the count below zero.
     */
    fun decrementPending() {
        if (pendingCount > 0) {
            pendingCount = pendingCount - 1
        }
    }

    /**
     * Both strings are UTF-8 encoded, since Kotlin's toByteArray() defaults to UTF-8. The digest
     * is hex-encoded and lowercased. A missing algorithm or a rejected key is logged and yields an
     * empty string.
     */
    @JvmStatic
    fun hmacSha1Hex(text: String, secret: String): String {
        return try {
            val signingKey = SecretKeySpec(secret.toByteArray(), "HmacSHA1")
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(signingKey)
            val rawHmac = mac.doFinal(text.toByteArray())
            ToastUtils.bytesToHex(rawHmac).lowercase()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Returns this element when the key matches and null otherwise, which is the usual get
     * behaviour for a single element.
     */
    fun CoroutineContext.Element.getElementByKey(key: CoroutineContext.Key<*>): CoroutineContext.Element? {
        return if (this.key.equalsNullable(key)) this else null
    }

    /**
     * Takes the first entry of the configuration's locale list. Configuration.getLocales needs API
     * 24.
     */
    @JvmStatic
    fun getLocale(context: Context): Locale {
        return context.resources.configuration.locales.get(0)
    }

    /**
     * Builds a new instance whenever cache was cleared to null. Later calls return that same
     * instance.
     */
    fun getCache(): SharedCache {
        if (cache == null) {
            cache = SharedCache()
        }
        return cache!!
    }

    /**
     * Tries the AppCompat path while it is enabled. A NoClassDefFoundError switches that path off
     * for good and falls through to ResourcesCompat. A NotFoundException also falls through.
     * context is used only to compare packages when an IllegalStateException occurs.
     */
    fun loadDrawableCompat(
        context: Context,
        targetContext: Context,
        i2: Int,
        theme: Resources.Theme?
    ): Drawable? {
        try {
            if (enabled) {
                return loadDrawable(targetContext, i2, theme)
            }
        } catch (e: NoClassDefFoundError) {
            enabled = false
        } catch (e: IllegalStateException) {
            // The IllegalStateException is rethrown when both contexts belong to the same package.
            // Otherwise the drawable is loaded from the target context without the theme.
            if (context.packageName == targetContext.packageName) {
                throw e
            }
            return ContextDrawables.getDrawable(targetContext, i2)
        } catch (e: Resources.NotFoundException) {
            // falls back to the resources lookup below
        }
        // Without an explicit theme, the target context's own theme is used.
        val resolvedTheme = theme ?: targetContext.theme
        val resources = targetContext.resources
        return ThemedDrawables.getDrawable(resources, i2, resolvedTheme)
    }

    /**
     * An empty list returns normally. Otherwise the first element is passed to
     * LogUtil2.checkElement, and a NullPointerException follows.
     */
    fun failOnFirstElement(list: List<*>) {
        val iterator = list.iterator()
        if (iterator.hasNext()) {
            LogUtil2.checkElement(iterator.next())
            throw NullPointerException()
        }
    }

    /**
     * Uses "" for a missing key. With nothing saved, the result has an empty language, which the
     * language checks read as no saved choice.
     */
    @JvmStatic
    fun getSavedLocale(): Locale {
        val language = NetworkUtil.getInstance().getString("language", "")
        val area = NetworkUtil.getInstance().getString("area", "")
        return Locale(language, area)
    }

    // Names the Java callers use for the members above.

    @JvmStatic
    fun startActivity(context: Context, cls: Class<*>) = launchActivity(context, cls)

    /**
     * Forwards to launchActivity, as start, launch and startActivity all do.
     */
    @JvmStatic
    fun start(context: Context, cls: Class<*>) = launchActivity(context, cls)

    @JvmStatic
    fun launch(context: Context, cls: Class<*>) = launchActivity(context, cls)

    @JvmStatic
    fun getAppContext(context: Context): Context = context.applicationContext

    @JvmStatic
    fun checkParameter(value: Any?, paramName: String) = checkParameterNotNull(value, paramName)

    @JvmStatic
    fun checkExpression(value: Any?, expression: String) = checkExpressionNotNull(value, expression)

    @JvmStatic
    fun checkNotNullMessage(value: Any?, expression: String) = checkExpressionNotNull(value, expression)

    @JvmStatic
    fun checkNotNull(value: Any?) = throwIfNull(value)

    /**
     * Returns the saved locale, not the device locale; getLocale(context) is the one that reads
     * the configuration.
     */
    @JvmStatic
    fun currentLocale(): Locale = getSavedLocale()

    /**
     * This no-argument form returns the saved locale; getLocale(context) reads the configuration
     * instead.
     */
    @JvmStatic
    fun getLocale(): Locale = getSavedLocale()

    /** The app language: the saved one, else the context's. */
    @JvmStatic
    fun getLanguage(context: Context): String {
        // With nothing saved and a zh-CN configuration the result is "zh". A saved "en" is
        // returned as it is.
        val language = getSavedLocale().language
        return if (StringUtils.isEmpty(language)) getLocale(context).language else language
    }

    /** Same rule as isChineseLanguage(), with the caller's context for the fallback. */
    @JvmStatic
    fun isChineseLanguage(context: Context): Boolean = Locale.CHINESE.language == getLanguage(context)

    /**
     * Forwards to isChineseLanguage(context): the saved language first, then the context locale.
     */
    @JvmStatic
    fun isChineseLocale(context: Context): Boolean = isChineseLanguage(context)

    // Phone-number accounts (login, registration, binding) are offered where the app runs in
    // Chinese; elsewhere accounts are e-mail ones.
    @JvmStatic
    fun isChinaRegion(context: Context): Boolean = isChineseLanguage(context)

    /**
     * Forwards to isChineseLanguage(context) like the other account checks here, so all of them
     * change together.
     */
    @JvmStatic
    fun isPhoneMode(context: Context): Boolean = isChineseLanguage(context)

    @JvmStatic
    fun supportsPhoneLogin(context: Context): Boolean = isChineseLanguage(context)

    @JvmStatic
    fun isPhoneLoginSupported(context: Context): Boolean = isChineseLanguage(context)

    @JvmStatic
    fun needsPhoneBinding(context: Context): Boolean = isChineseLanguage(context)

    /**
     * Both this and applyLanguage store the locale through setAppLocale.
     */
    @JvmStatic
    fun saveLocale(activity: FragmentActivity, language: String?, area: String?) = setAppLocale(activity, language, area)

    @JvmStatic
    fun applyLanguage(activity: FragmentActivity, language: String?, area: String?) = setAppLocale(activity, language, area)

    /**
     * Returns applyLocaleContext's result, so the wrapper carries the saved locale when one
     * exists.
     */
    @JvmStatic
    fun wrapContext(context: Context): Context = context.applyLocaleContext()

    @JvmStatic
    fun sign(text: String, secret: String): String = hmacSha1Hex(text, secret)

    /**
     * Gives the same HMAC-SHA1 hex as sign(). That is a one-way digest, so callers can compare
     * values but cannot recover the text.
     */
    @JvmStatic
    fun encrypt(text: String, key: String): String = hmacSha1Hex(text, key)

    @JvmStatic
    fun saltedHash(text: String, salt: String): String = hmacSha1Hex(text, salt)
}
