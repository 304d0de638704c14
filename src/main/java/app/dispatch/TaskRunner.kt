/*
 * Runs one of many small deferred actions against a target object and one argument. An integer
 * kind, fixed at construction, chooses the action, and target and argument are stored untyped and
 * cast only inside run. An instance is handed to a thread, handler or executor, and run routes the
 * pair to file-picker channels, credential callbacks, task bookkeeping, network-type detection,
 * wake-lock release, video-player events or scope flushing. Some kinds schedule further instances:
 * kind 21 starts a thread that runs kind 22. No type is checked before a cast, so a kind paired
 * with a target or argument of the wrong type fails in run with a ClassCastException.
 */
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

class TaskRunner : Runnable {

    /**
     * Selects the body that run executes; it never changes, so one instance performs the same
     * action each time it is run.
     */
    @JvmField
    val kind: Int
    /**
     * Receiver of the action; the cast applied to it and to argument depends on kind, e.g. kind 4
     * needs a FilePickerResult target and a Uri argument.
     */
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?

    constructor(dispatcher: VideoEventDispatcher, format: TrackFormat, evaluation: ReuseEvaluation) {
        // This constructor always yields kind 26, which stores format on the player reached
        // through dispatcher and reports it to analytics.
        this.kind = 26
        this.target = dispatcher
        this.argument = format
    }

    constructor(target: Any?, kind: Int, argument: Any?) {
        // General form for every other kind, including the kind 22 instance built by kind 21;
        // parameters come as target, then kind, then argument.
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 through 28 each have a branch; any other value, negatives included, falls to the
        // last branch, which flushes an IScopes target using the flush timeout of the
        // SentryOptions passed as argument.
        when (kind) {
            0 -> {
                val signInHubActivity = target as SignInHubActivity
                val signInState = argument as SignInState
                // Passes a new SignInListener, built from the state and the activity, to the
                // activity's m_3.
                signInHubActivity.m_3.a(SignInListener(signInState, signInHubActivity))
            }

            1 -> { (target as ValueConsumer).accept(argument) }

            2 -> { (target as ExecutorHolder).handleResult(argument as MediaResult) }

            3 -> {
                val channel = (target as FileSaver).channel
                channel.b(argument)
            }

            // Only the path component of the Uri is delivered; a Uri without a path passes null.
            4 -> { (target as FilePickerResult).onPath((argument as Uri).path) }

            5 -> {
                // The exception's message may be null and is forwarded as the detail after a fixed
                // summary text.
                val ex = argument as IOException
                (target as FilePickerResult).onError("Error while saving file", ex.message)
            }

            6 -> {
                val channel = (target as FileLoader).channel
                try {
                    // Delivering a large result can exhaust memory; the OutOfMemoryError becomes
                    // an error reply with code out_of_memory instead of propagating.
                    channel.b(argument)
                } catch (e: OutOfMemoryError) {
                    channel.c("out_of_memory", "Selected files are too large to load into memory.", null)
                }
            }

            7 -> {
                val task = target as ManagedTask
                val state = argument as TaskState
                // Order matters: the state's start action runs first, then the state is installed,
                // and only then is onChange run, so observers see the new state.
                state.startAction.run()
                task.state = state
                task.onChange.run()
            }

            8 -> {
                val taskSet = target as TaskSet
                val task = argument as ManagedTask
                // All three collections of the set are changed while its monitor is held, so other
                // code locking the set never sees a task in both pending and running.
                synchronized(taskSet) {
                    // The snapshot is taken before task is added, so the later loop refreshes only
                    // tasks that were already running, and task itself is refreshed once.
                    val previouslyRunning = HashSet(taskSet.runningTasks)
                    taskSet.pendingTasks.remove(task)
                    taskSet.runningTasks.add(task)
                    val state = task.state
                    val holder = state?.holder
                    // The key mapping is dropped when the task has no holder or its engine is not
                    // busy; a busy engine keeps the task reachable through tasksByKey.
                    if (holder == null || !holder.engine.isBusy()) {
                        if (task.state?.key() != null) {
                            taskSet.tasksByKey.remove(task.state?.key())
                        }
                    }
                    taskSet.refresh(task)
                    for (runningTask in previouslyRunning) taskSet.refresh(runningTask)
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
                // The service lookup may yield null, which is stored as is; signal runs
                // afterwards, so anything waiting on the handle finds the manager already
                // assigned.
                AudioHolder.audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                audioProvider.signal()
            }

            12 -> { (target as CredentialCallback).onError(argument) }

            13 -> {
                val callback = target as CredentialCallback
                val result = argument as CredentialResult
                callback.onResult(result)
            }

            14 -> { (target as SelectionResult).listener.deliver(argument as ArrayList<*>) }

            15 -> {
                val session = target as CredentialSession
                val result = argument as CredentialResult
                // Kinds 15 to 17 reach the callback through the session; kind 16 unwraps the
                // ObjectRef and passes its element, which may be null.
                session.callback().onResult(result)
            }

            16 -> {
                val session = target as CredentialSession
                val error = argument as ObjectRef<*>
                session.callback().onError(error.element)
            }

            17 -> {
                val session = target as CredentialSession
                val failure = argument as CredentialFailure
                session.callback().onError(failure)
            }

            18 -> {
                val state = target as ObservableState
                // The transform receives the current value, and its result replaces that value
                // before any notification is queued.
                val newValue = (argument as StateTransform).apply(state.value)
                state.value = newValue
                val update = PendingUpdate(state, newValue, 1)
                val handler = state.handlerWrapper as LooperHandler
                // The update is posted only while the handler's looper thread is alive; once that
                // thread has ended, the new value is still stored but no PendingUpdate is posted.
                if (handler.handler.looper.thread.isAlive) {
                    handler.post(update)
                }
            }

            19 -> {
                val monitor = target as NetworkMonitor
                val context = argument as Context
                val connectFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                // Each run registers a new MultiReceiver built from 1 and the monitor, so running
                // this kind twice registers two receivers.
                context.registerReceiver(MultiReceiver(1, monitor), connectFilter)
            }

            20 -> {
                val receiver = target as MultiReceiver
                val context = argument as Context
                val monitor = receiver.owner as NetworkMonitor
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                var networkType: Int
                if (cm == null) {
                    networkType = 0
                } else {
                    // 1 means no connected network; a SecurityException leaves the type unknown (0)
                    var activeNetworkInfo: NetworkInfo? = null
                    try {
                        activeNetworkInfo = cm.activeNetworkInfo
                        networkType = 1
                    } catch (e: SecurityException) {
                        networkType = 0
                    }
                    // Mapping example: a connected network of type 0 with subtype 13 yields 5,
                    // type 1 yields 2, type 9 yields 7, and an unlisted type yields 8; subtype 20
                    // yields 9 only on API 29 or later and 0 before. With no active network, or
                    // one not connected, the value stays 1.
                    if (networkType == 1 && activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        networkType = when (activeNetworkInfo.type) {
                            0, 4, 5 -> when (activeNetworkInfo.subtype) {
                                1, 2 -> 3
                                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                13 -> 5
                                18 -> 2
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
                // registered on the monitor's executor and immediately unregistered, and this
                // branch reports nothing when that succeeds.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    // If registering or unregistering throws a RuntimeException, 5 is reported
                    // directly instead.
                    try {
                        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val callback = TelephonyDisplayCallback(monitor)
                        telephonyManager.registerTelephonyCallback(monitor.executor, callback)
                        telephonyManager.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        monitor.updateNetworkType(5)
                    }
                } else {
                    monitor.updateNetworkType(networkType)
                }
            }

            21 -> {
                val controller = target as WakeLockController
                val shouldReleaseWakeLock = argument as AtomicBoolean
                val wakeLock = controller.wakeLock
                // The thread is started only while the flag is set; the release then happens off
                // the calling thread, under the holder's lock, in kind 22.
                if (shouldReleaseWakeLock.get()) {
                    // The controller's wake-lock holder, not the lock itself, becomes the target;
                    // kind 22 reads the lock from its o field.
                    Thread(TaskRunner(wakeLock, 22, shouldReleaseWakeLock), "ExoPlayer:WakeLockManager").start()
                }
            }

            22 -> {
                val holder = target as io.sentry.internal.debugmeta.b_2
                val shouldReleaseWakeLock = argument as AtomicBoolean
                synchronized(holder) {
                    // The flag is checked again under the holder's lock because it may be cleared
                    // between scheduling and running. A null wake lock is skipped.
                    if (shouldReleaseWakeLock.get()) {
                        val wakeLock = holder.o as PowerManager.WakeLock?
                        wakeLock?.release()
                    }
                }
            }

            23 -> {
                val holder = target as io.sentry.internal.debugmeta.b_2
                val size = argument as VideoDimensions
                val renderState = holder.o as VideoRenderState
                // Forwards the new dimensions to the size listener of the render state kept in the
                // holder.
                renderState.sizeListener.onSizeChanged(size)
            }

            24 -> {
                val dispatcher = target as VideoEventDispatcher
                val event = argument as VideoEvent
                val listener = dispatcher.listener
                val player = listener.player
                Notifier.dispatch(player.renderListener, event)
            }

            25 -> {
                val dispatcher = target as VideoEventDispatcher
                val size = argument as VideoDimensions
                val listener = dispatcher.listener
                val player = listener.player
                // The size is stored on the player before listeners get event 25, so a listener
                // reading videoSize already sees the new value.
                player.videoSize = size
                player.listeners.sendEvent(25, VideoSizeEvent(size))
            }

            26 -> {
                val dispatcher = target as VideoEventDispatcher
                val format = argument as TrackFormat
                val listener = dispatcher.listener
                val player = listener.player
                player.videoFormat = format
                val analytics = player.analytics
                // The format is stored before the report, which uses the reading event time and
                // event id 1017.
                val eventTime = analytics.readingEventTime()
                analytics.report(eventTime, 1017, SimpleEvent(13))
            }

            27 -> {
                val dispatcher = target as VideoEventDispatcher
                val decoderCounters = argument as DecoderStats
                synchronized(decoderCounters) {}
                val listener = dispatcher.listener
                val player = listener.player
                val analytics = player.analytics
                // The event time is derived from the analytics period tracker's reading period.
                val eventTime = analytics.eventTimeFor(analytics.periodTracker.readingPeriod as PermissionHandler)
                // The report with id 1020 carries the decoder counters; the player's video format
                // is cleared only after it is sent.
                analytics.report(eventTime, 1020, EventAction(eventTime, decoderCounters, 11))
                player.videoFormat = null
            }

            // Kind 28 closes the executor with the shutdown timeout from the scopes' options.
            28 -> {
                val scopes = target as e2_2
                (argument as ISentryExecutorService).close(scopes.options.getShutdownTimeoutMillis())
            }

            else -> {
                (target as IScopes).flush((argument as SentryOptions).getFlushTimeoutMillis())
            }
        }
    }
}
