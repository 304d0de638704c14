package app.dispatch

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.telephony.TelephonyManager

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl

import callbacks.ExecutorHolder
import callbacks.PermissionHandler

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity

import analytics.SimpleEvent
import audio.AudioHolder
import credentialapi.CredentialCallback
import credentialapi.CredentialResult
import credentialerrors.CredentialFailure
import credentials.CredentialSession
import extractor.MediaResult
import filepicker.FileLoader
import filepicker.FilePickerResult
import filesaver.FileSaver
import listeners.EventAction
import media.TrackFormat
import media.VideoDimensions
import mediautil.AudioHandle
import mediautil.LooperHandler
import mediautil.NetworkMonitor
import mediautil.PendingUpdate
import mediautil.TelephonyDisplayCallback
import mediautil.ValueConsumer
import mediautil.WakeLockController
import notifications.Notifier
import observable.ObservableState
import playback.ManagedTask
import playback.TaskEngine
import playback.TaskSet
import playback.TaskState
import player.DecoderStats
import player.ReuseEvaluation
import player.StateTransform
import player.VideoEvent
import player.VideoSizeEvent
import receivers.MultiReceiver
import selection.SelectionResult
import video.VideoEventDispatcher
import video.VideoRenderState

import io.sentry.IScopes
import io.sentry.ISentryExecutorService
import io.sentry.SentryOptions
import io.sentry.e2_2

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Runnable whose body is chosen by kind. Target and argument are cast to the types that kind
 * expects, so a mismatched pair throws ClassCastException when run() is called, not when the
 * object is built.
 */
class TaskRunner : Runnable {

    @JvmField
    val kind: Int
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?

    constructor(dispatcher: VideoEventDispatcher, format: TrackFormat, evaluation: ReuseEvaluation) {
        // This constructor always selects kind 26. The evaluation argument is not stored.
        this.kind = 26
        this.target = dispatcher
        this.argument = format
    }

    constructor(target: Any?, kind: Int, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 to 28 have their own branches. Any other value, negative ones included, falls
        // through to the final branch, which flushes IScopes.
        when (kind) {
            0 -> {
                val signInHubActivity = target as SignInHubActivity
                val signInState = argument as SignInState
                signInHubActivity.m_3.a(SignInListener(signInState, signInHubActivity))
            }

            1 -> { (target as ValueConsumer).accept(argument) }

            2 -> { (target as ExecutorHolder).handleResult(argument as MediaResult) }

            3 -> {
                val response = (target as FileSaver).channel
                response.b(argument)
            }

            4 -> { (target as FilePickerResult).onPath((argument as Uri).path) }

            5 -> {
                val ex = argument as IOException
                (target as FilePickerResult).onError("Error while saving file", ex.message)
            }

            6 -> {
                val channel = (target as FileLoader).channel
                // An OutOfMemoryError while delivering the loaded files is reported on the same
                // channel as the "out_of_memory" error, so it does not propagate.
                try {
                    channel.b(argument)
                } catch (e: OutOfMemoryError) {
                    channel.c("out_of_memory", "Selected files are too large to load into memory.", null)
                }
            }

            // The start action runs before the state is stored and before onChange fires, so
            // listeners only see the state after it has started.
            7 -> {
                val r = target as ManagedTask
                val state = argument as TaskState
                val callback = state.startAction
                callback.run()
                r.state = state
                r.onChange.run()
            }

            8 -> {
                val q = target as TaskSet
                val task = argument as ManagedTask
                // All three collections of q are changed while q's monitor is held, so other code
                // locking q never sees a task in both pending and running.
                synchronized(q) {
                    // The copy is taken before the task is added, so the refresh loop below covers
                    // only tasks that were already running.
                    val old = HashSet(q.runningTasks as HashSet<ManagedTask>)
                    (q.pendingTasks as HashSet<ManagedTask>).remove(task)
                    (q.runningTasks as HashSet<ManagedTask>).add(task)
                    val tn = task.state
                    val holder = tn?.holder
                    // The key entry is kept only while a holder exists and its engine reports
                    // busy. Without a holder, or with an idle engine, it is dropped.
                    if (holder == null || !(holder.engine as TaskEngine).isBusy()) {
                        if (task.state?.key() != null) {
                            (q.tasksByKey as HashMap<Any?, Any?>).remove(task.state?.key())
                        }
                    }
                    // The started task is refreshed first, then each task that was running before
                    // it.
                    q.refresh(task)
                    for (key in old) q.refresh(key)
                }
            }

            9 -> {
                CredentialProviderPlayServicesImpl.`$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I`(
                    target as CredentialCallback,
                    argument as Exception
                )
            }

            10 -> {
                CredentialProviderPlayServicesImpl.`$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o`(
                    target as CredentialCallback,
                    argument as ObjectRef<*>
                )
            }

            11 -> {
                val context = target as Context
                val audioProvider = argument as AudioHandle
                AudioHolder.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                audioProvider.signal()
            }

            12 -> { (target as CredentialCallback).onError(argument) }

            13 -> {
                val callback13 = target as CredentialCallback
                val result = argument as CredentialResult
                callback13.onResult(result)
            }

            14 -> { (target as SelectionResult).listener.deliver(argument as ArrayList<*>) }

            15 -> {
                val e = target as CredentialSession
                val result = argument as CredentialResult
                e.callback().onResult(result)
            }

            16 -> {
                val eObj = target as CredentialSession
                val nObj = argument as ObjectRef<*>
                eObj.callback().onError(nObj.element)
            }

            17 -> {
                val e = target as CredentialSession
                val l = argument as CredentialFailure
                e.callback().onError(l)
            }

            18 -> {
                val b = target as ObservableState
                // The new value is stored even when the handler's looper thread has died. In that
                // case only the PendingUpdate post is skipped.
                val r = (argument as StateTransform).apply(b.value)
                b.value = r
                val message = PendingUpdate(b, r, 1)
                val handler = b.handlerWrapper as LooperHandler
                if (handler.handler.looper.thread.isAlive) {
                    handler.post(message)
                }
            }

            19 -> {
                val connectivityManager = target as NetworkMonitor
                val context = argument as Context
                val connectFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                // Every run registers a new MultiReceiver for CONNECTIVITY_ACTION, so running this
                // kind twice registers two receivers.
                context.registerReceiver(MultiReceiver(1, connectivityManager), connectFilter)
            }

            20 -> {
                val g = target as MultiReceiver
                val context = argument as Context
                val p = g.owner as NetworkMonitor
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                var i2: Int
                // With no ConnectivityManager the reported type is 0.
                if (cm == null) {
                    i2 = 0
                } else {
                    // 1 means no connected network; a SecurityException leaves the type unknown (0)
                    var activeNetworkInfo: NetworkInfo? = null
                    try {
                        activeNetworkInfo = cm.activeNetworkInfo
                        i2 = 1
                    } catch (e: SecurityException) {
                        i2 = 0
                    }
                    if (i2 == 1 && activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        // Inputs are ConnectivityManager TYPE_* and TelephonyManager
                        // NETWORK_TYPE_* values. For example, TYPE_WIFI (1) reports 2, and
                        // TYPE_MOBILE (0) with NETWORK_TYPE_LTE (13) reports 5.
                        i2 = when (activeNetworkInfo.type) {
                            0, 4, 5 -> when (activeNetworkInfo.subtype) {
                                1, 2 -> 3
                                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                13 -> 5
                                18 -> 2
                                // Subtype 20 reports 9 only on API 29 and above; on older versions
                                // it reports 0.
                                20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                                else -> 6
                            }
                            1 -> 2
                            6 -> 5
                            9 -> 7
                            else -> 8
                        }
                    }
                }
                // On API 31+ a result of 5 is not reported directly. A telephony callback is
                // registered on p's executor and immediately unregistered, and this branch reports
                // nothing when that succeeds.
                if (Build.VERSION.SDK_INT >= 31 && i2 == 5) {
                    try {
                        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val callback2 = TelephonyDisplayCallback(p)
                        tm.registerTelephonyCallback(p.executor, callback2)
                        tm.unregisterTelephonyCallback(callback2)
                    } catch (e3: RuntimeException) {
                        // If registering the callback throws, for example SecurityException
                        // without the needed permission, 5 is reported as is.
                        p.updateNetworkType(5)
                    }
                } else {
                    p.updateNetworkType(i2)
                }
            }

            21 -> {
                val j = target as WakeLockController
                val shouldReleaseWakeLock = argument as AtomicBoolean
                val a = j.wakeLock
                // The release runs on its own named thread, and only if the flag is still set at
                // this point.
                if (shouldReleaseWakeLock.get()) {
                    Thread(TaskRunner(a, 22, shouldReleaseWakeLock), "ExoPlayer:WakeLockManager").start()
                }
            }

            22 -> {
                val b = target as io.sentry.internal.debugmeta.b_2
                val shouldReleaseWakeLock = argument as AtomicBoolean
                synchronized(b) {
                    // The flag is checked again under b's lock because it may be cleared between
                    // scheduling and running. A null wake lock is skipped.
                    if (shouldReleaseWakeLock.get()) {
                        val wakeLock = b.o as PowerManager.WakeLock?
                        wakeLock?.release()
                    }
                }
            }

            23 -> {
                val holder = target as io.sentry.internal.debugmeta.b_2
                val size = argument as VideoDimensions
                val manager = holder.o as VideoRenderState
                manager.sizeListener.onSizeChanged(size)
            }

            24 -> {
                val g = target as VideoEventDispatcher
                val attributes = argument as VideoEvent
                val eb = g.listener
                val h = eb.player
                Notifier.dispatch(h.renderListener, attributes)
            }

            25 -> {
                val g = target as VideoEventDispatcher
                val format = argument as VideoDimensions
                val eb = g.listener
                val h = eb.player
                h.videoSize = format
                h.listeners.sendEvent(25, VideoSizeEvent(format))
            }

            26 -> {
                val g = target as VideoEventDispatcher
                val params = argument as TrackFormat
                val eb = g.listener
                val h = eb.player
                h.videoFormat = params
                val am = h.analytics
                val eventTime = am.readingEventTime()
                // Event 1017 carries the reading-period event time.
                am.report(eventTime, 1017, SimpleEvent(13))
            }

            27 -> {
                val g = target as VideoEventDispatcher
                val decoderCounters = argument as DecoderStats
                // Entering and leaving the counters' monitor makes writes made under that same
                // lock visible before they are reported.
                synchronized(decoderCounters) {}
                val eb = g.listener
                val h = eb.player
                val am = h.analytics
                val eventTime = am.eventTimeFor(am.periodTracker.readingPeriod as PermissionHandler)
                am.report(eventTime, 1020, EventAction(eventTime, decoderCounters, 11))
                // The format is cleared only after the 1020 event has been reported.
                h.videoFormat = null
            }

            // Kind 28 closes the executor with the shutdown timeout from e's options.
            28 -> {
                val e = target as e2_2
                (argument as ISentryExecutorService).close(e.options.getShutdownTimeoutMillis())
            }

            else -> {
                (target as IScopes).flush((argument as SentryOptions).getFlushTimeoutMillis())
            }
        }
    }
}
