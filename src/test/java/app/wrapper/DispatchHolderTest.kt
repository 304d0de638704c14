package app.wrapper

import android.content.Context
import android.net.Uri
import android.text.method.DigitsKeyListener
import android.text.method.TextKeyListener
import auth.AuthRequest
import com.google.android.gms.common.internal.RemoteService
import com.google.android.gms.identitycredentials.GetCredentialRequest
import coroutines.ResumeHandle
import credentialerrors.CredentialFailure
import credentials.CredentialClient
import credentials.CredentialServiceProxy
import datasource.SourceInputStream
import datastore.MemoryValueStore
import emojiwidget.EmojiKeyWrapper
import extractor.PeekableInput
import gmsclient.ClientRequest
import gmsclient.ServiceClient
import gmsclient.ServiceProxy
import io.sentry.Breadcrumb
import io.sentry.ILogger
import io.sentry.SentryOptions
import io.sentry.cache.PersistingScopeObserver
import io.sentry.protocol.SentryException
import io.sentry.protocol.k_2
import manifest.ManifestModel
import mediacommon.ParseFailure
import mediautil.ByteReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParserFactory
import signin.SignInApiClient
import signin.SignInServiceProxy
import tasks.TaskSource
import widget.EditTextView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class DispatchHolderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val logged = ArrayList<String>()
    private val options = SentryOptions().apply { logger = ILogger { _, m, _ -> logged.add(m) }; fatalLogger = logger }

    @Test
    fun kindsGiveTheirDelegates() {
        assertTrue(DispatchHolder(5).delegate is CopyOnWriteArrayList<*>)
        assertNull(DispatchHolder(11).delegate)
        assertEquals(10, (DispatchHolder(14).delegate as ByteReader).data.size)
        assertTrue(DispatchHolder(21).delegate is AtomicInteger)
        assertTrue(DispatchHolder(0).delegate is XmlPullParserFactory)
        @Suppress("UNCHECKED_CAST") val map = DispatchHolder(19).delegate as LinkedHashMap<String, Int>
        map["a"] = 1
        map["b"] = 2
        map["a"]
        assertEquals(listOf("b", "a"), map.keys.toList())
    }

    @Test
    fun exceptionsAreCollectedDeepestCauseFirst() {
        val top = RuntimeException("top", IOException("cause"))
        top.addSuppressed(IllegalStateException("hidden"))
        val exceptions = ArrayDeque<SentryException>()
        DispatchHolder(0, androidx.lifecycle.i0_2()).collectExceptions(top, AtomicInteger(-1), HashSet<Any>(), exceptions, null)
        assertEquals(listOf("IOException", "IllegalStateException", "RuntimeException"), exceptions.map { it.m })
        assertEquals(listOf("chained", "suppressed", "chained"), exceptions.map { it.r.m })
        assertEquals(listOf(2, 1, 0), exceptions.map { it.r.t })
        assertEquals(listOf(0, 0, null), exceptions.map { it.r.u })
        assertEquals("java.io", exceptions.first.o)
        assertTrue(exceptions.first.q.frames.isNotEmpty())
        // A loop of causes ends, and a wrapped throwable brings its own mechanism.
        val a = RuntimeException("a")
        val b = RuntimeException("b", a)
        a.initCause(b)
        val holder = DispatchHolder(0, androidx.lifecycle.i0_2())
        exceptions.clear()
        holder.collectExceptions(a, AtomicInteger(-1), HashSet<Any>(), exceptions, null)
        assertEquals(listOf("b", "a"), exceptions.map { it.n })
        val mechanism = k_2().apply { m = "UncaughtExceptionHandler" }
        exceptions.clear()
        holder.collectExceptions(io.sentry.exception.a_2(mechanism, IllegalStateException("w"), null, true), AtomicInteger(-1), HashSet<Any>(), exceptions, null)
        assertNull(exceptions.last.p)
        assertEquals(true, exceptions.last.q.o)
        assertSame(mechanism, exceptions.last.r)
    }

    @Test
    fun dolbyVisionCodecs() {
        fun codec(vararg bytes: Int) = DispatchHolder.parseDolbyVisionConfig(ByteReader(4).also { r -> bytes.forEachIndexed { i, b -> r.data[i] = b.toByte() } })?.delegate
        assertEquals("dvhe.08.06", codec(0, 0, 0x10, 0x30))
        assertEquals("dav1.10.12", codec(0, 0, 0x14, 0x60))
        assertEquals("dvav.09.37", codec(0, 0, 0x13, 0x28))
        assertNull(codec(0, 0, 0x06, 0x30))
    }

    @Test
    fun sizesAndDurations() {
        assertEquals(12582912L, DispatchHolder.parseByteSize("12MB"))
        assertEquals(3221225472L, DispatchHolder.parseByteSize(" 3GB "))
        assertEquals(7L, DispatchHolder.parseByteSize("7B"))
        assertNull(DispatchHolder.parseByteSize("12mb"))
        assertNull(DispatchHolder.parseByteSize("12"))
        assertEquals(2000.0, DispatchHolder.parseDurationMillis("2s")!!, 0.0)
        assertEquals(1.5, DispatchHolder.parseDurationMillis("1500us")!!, 0.0)
        assertEquals(0.00025, DispatchHolder.parseDurationMillis("250ns")!!, 1e-12)
        assertEquals(15.0, DispatchHolder.parseDurationMillis("15ms")!!, 0.0)
        assertEquals(0.0, DispatchHolder.parseDurationMillis("0")!!, 0.0)
        assertNull(DispatchHolder.parseDurationMillis("5"))
    }

    @Test
    fun signInStorageIsLoadedAndCleared() {
        DispatchHolder.instance = null
        SignInStorage.instance = null
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit()
            .putString("defaultGoogleSignInAccount", "acc").putString("googleSignInOptions:acc", "{broken").commit()
        val holder = DispatchHolder.getInstance(context)
        assertSame(holder, DispatchHolder.getInstance(context))
        val storage = holder.delegate as SignInStorage
        assertEquals("acc", storage.getValue("defaultGoogleSignInAccount"))
        holder.clearPreferences()
        assertTrue(storage.preferences.all.isEmpty())
    }

    @Test
    fun storeUpdateShowsInFlow() {
        val holder = DispatchHolder(0, MemoryValueStore(1))
        assertEquals(2, holder.collectWithCallback({ v: Any?, _: Any? -> (v as Int) + 1 }, ResumeHandle()))
        assertEquals(2, holder.delegateFlow.value)
    }

    @Test
    fun remoteCallsReachTheService() {
        val signIn = RemoteService(SignInServiceProxy.DESCRIPTOR)
        val signInTask = TaskSource()
        DispatchHolder(2, AuthRequest("acc")).accept(SignInApiClient(signIn), signInTask)
        assertEquals(listOf("acc"), signIn.requests)
        assertTrue(signInTask.complete && signInTask.exception == null)
        val credentials = RemoteService(CredentialServiceProxy.DESCRIPTOR)
        val credentialTask = TaskSource()
        DispatchHolder(17, GetCredentialRequest("password")).accept(CredentialClient(credentials), credentialTask)
        assertEquals(listOf("password"), credentials.requests)
        assertEquals("Status 17", (credentialTask.exception as CredentialFailure).message)
        val service = RemoteService(ServiceProxy.DESCRIPTOR)
        val task = TaskSource()
        DispatchHolder(0, ClientRequest("tag")).accept(ServiceClient(service), task)
        assertEquals(listOf("tag"), service.requests)
        assertEquals("Status 17 for tag", task.exception!!.message)
    }

    @Test
    fun emojiMetadataLoadsOnItsThread() {
        val done = CountDownLatch(1)
        var thread: String? = null
        var failure: Throwable? = null
        DispatchHolder(context, 24).load(object : io.sentry.config.a_2() {
            override fun onLoaded(metadata: Any?) = done.countDown()
            override fun onFailed(t: Throwable) { thread = Thread.currentThread().name; failure = t; done.countDown() }
        })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals("EmojiCompatInitializer", thread)
        assertTrue(failure is IOException)
    }

    @Test
    fun breadcrumbWrittenAndReadBack() {
        val holder = DispatchHolder(0, PersistingScopeObserver(options))
        val crumb = Breadcrumb().apply { message = "tap"; category = "ui" }
        val out = ByteArrayOutputStream()
        holder.c(crumb, out)
        assertEquals(crumb, holder.o(out.toByteArray()))
        assertNull(holder.o("{".toByteArray()))
        assertEquals(listOf("Error reading entity from scope cache"), logged)
    }

    private fun parse(input: InputStream) = DispatchHolder(0).parseXmlEntry(Uri.parse("http://x/Manifest"), SourceInputStream(input))

    @Test
    fun manifestParsesOrFails() {
        val xml = "<SmoothStreamingMedia MajorVersion='2' MinorVersion='0' Duration='50'><StreamIndex Type='video'/><StreamIndex Type='audio'/></SmoothStreamingMedia>"
        val model = parse(ByteArrayInputStream(xml.toByteArray())) as ManifestModel
        assertEquals(listOf(2L, 0L, 10000000L, 50L), listOf(model.majorVersion.toLong(), model.minorVersion.toLong(), model.timescale, model.duration))
        assertEquals(listOf("video", "audio"), model.streamTypes)
        assertEquals("http://x/Manifest", model.uri)
        try {
            parse(ByteArrayInputStream("<SmoothStreamingMedia><".toByteArray()))
            throw AssertionError()
        } catch (e: ParseFailure) {
        }
        try {
            parse(object : InputStream() { override fun read(): Int = throw IOException("gone") })
            throw AssertionError()
        } catch (e: IOException) {
            assertEquals("gone", e.message)
        }
    }

    @Test
    fun id3TagBeforeAudioFrame() {
        val text = byteArrayOf(3) + "Hello".toByteArray()
        val frames = "TIT2".toByteArray() + byteArrayOf(0, 0, 0, 6, 0, 0) + text + "PRIV".toByteArray() + byteArrayOf(0, 0, 0, 1, 0, 0, 7)
        val tag = "ID3".toByteArray() + byteArrayOf(4, 0, 0, 0, 0, 0, frames.size.toByte()) + frames
        val audio = byteArrayOf(0xFF.toByte(), 0xFB.toByte(), 0x90.toByte(), 0x64) + ByteArray(413)
        val input = PeekableInput(tag + audio)
        val metadata = DispatchHolder(14).readFrames(input, { it == "TIT2" }, 100)
        assertEquals(listOf("TIT2" to "Hello"), metadata.entries.map { it.key to it.value })
        assertEquals(tag.size, input.peekPosition)
        val none = PeekableInput(ByteArray(64))
        assertNull(DispatchHolder(14).readFrames(none, null, 8))
        assertEquals(0, none.peekPosition)
    }

    @Test
    fun keyListenersAreWrappedOnce() {
        val holder = DispatchHolder(EditTextView(context))
        val digits = DigitsKeyListener.getInstance()
        assertSame(digits, holder.wrapKeyListener(digits))
        val wrapped = holder.wrapKeyListener(TextKeyListener.getInstance())
        assertTrue(wrapped is EmojiKeyWrapper)
        assertSame(wrapped, holder.wrapKeyListener(wrapped))
        assertNull(holder.wrapKeyListener(null))
    }
}
