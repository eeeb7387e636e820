/*
 * Builds a resizeable in-app nudge that plays a locally stored video inside a frame layout, with
 * play, pause and, when the video has sound, mute controls laid over it. createView finds the
 * campaign's video URI and reads its width, height and audio flag through getVideoMeta. It then
 * scales the campaign size to the video's aspect ratio for full-screen or minimised display and
 * attaches listeners to the single video view. The player passed to the prepared listener is kept
 * in a lateinit field, and setVolume depends on it. Volume changes therefore work only after the
 * video is prepared.
 */
package com.moengage.inapp.internal.engine.nudges

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.moengage.inapp.internal.model.ViewDimension
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.toViewPayload
import com.moengage.inapp.listeners.VideoPlaybackListener
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.MediaMetadata
import com.moengage.inapp.internal.model.Payload
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.microsoft.clarity.resource.InAppHelper
import com.moengage.inapp.internal.engine.calculateViewDimension
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.repository.InAppFileManager
import com.moengage.inapp.internal.widgets.MoEVideoView

internal class VideoNudgeBuilder(
    context: Context,
    sdkInstance: SdkInstance,
    viewCreationMeta: ViewCreationMeta,
    payload: Payload,
    private val mediaManager: InAppFileManager,
    alpha: Float,
    private val inAppWidget: InAppWidget,
) : ResizeableNudgeBuilder(sdkInstance, context, viewCreationMeta, payload, alpha) {

    private val logTag = "InApp_8.6.0_VideoNudgeBuilder"

    /**
     * Set only in the prepared listener. setVolume reads it directly, while the layout click
     * handler checks isInitialized before using the controller.
     */
    private lateinit var mediaPlayer: MediaPlayer

    /**
     * The one video view used by createView, the controller buttons and the playback listener, so
     * all of them act on the same playback.
     */
    private val videoView = MoEVideoView(sdkInstance, context)

    /**
     * Returns a frame layout that holds the video view and its controller. It throws
     * VideoNotFoundException when no URI exists for the media, and getVideoMeta throws
     * CouldNotCreateViewException when metadata can't be read. Both happen before the prepared,
     * click and completion listeners are attached.
     */
    fun createView(
        parentOrientation: Orientation,
        primaryContainerLayout: RelativeLayout,
        toExclude: ViewDimension
    ): View {
        sdkInstance.logger.log { "$logTag createView() : Will create video widget: $inAppWidget" }
        val primaryContainerStyle = getPrimaryContainerStyle()
        applyContainerDimension(containerDimension)
        val layout = FrameLayout(context)
        val videoUri =
            mediaManager.getVideoUri(
                inAppWidget.media.url.orEmpty(),
                payload.campaignId
            ) ?: throw VideoNotFoundException("Error while fetching video from url: ${inAppWidget.media.url}")
        // On a playback error the view handler dismisses the campaign on the main thread.
        videoView.setOnErrorListener { _, what, extra ->
            sdkInstance.logger
                .log(1) { "$logTag createView(): onErrorListener(): error type:$what, extra: $extra" }
            sdkInstance.mainThread.post {
                try {
                    sdkInstance.logger.log(1) { "$logTag createView(): onErrorListener(): handling error" }
                    val viewHandler = InAppModuleManager.getViewEngine(sdkInstance).getViewHandler()
                    val viewPayload = payload.toViewPayload(sdkInstance)
                    sdkInstance.logger.log { "$logTag createView(): onErrorListener(): dismiss ${payload.campaignId}" }
                    viewHandler.dismiss(context, viewPayload, primaryContainerLayout)
                } catch (t: Throwable) {
                    // Any failure while dismissing is logged and swallowed here rather than
                    // escaping the posted task.
                    sdkInstance.logger.log(1, t) { "$logTag createView(): onErrorListener(): " }
                }
            }
            // Returning true reports the error as handled, so the player does not go on to call
            // the completion listener.
            return@setOnErrorListener true
        }
        sdkInstance.logger.log { "$logTag createView(): videoUri: $videoUri" }
        videoView.setVideoURI(videoUri)
        // Metadata is read separately from the player so the size can be worked out before the
        // video is prepared.
        val mediaMetadata =
            getVideoMeta(
                videoUri
            )
        val campaignViewDimension =
            calculateViewDimension(viewCreationMeta.deviceDimensions, primaryContainerStyle)
        sdkInstance.logger.log { "$logTag createView(): Campaign Dimension: $campaignViewDimension" }
        sdkInstance.logger.log { "$logTag createView(): Video Dimension: ${mediaMetadata.dimension}" }
        // Both sized cases keep the video's aspect ratio using integer arithmetic. For a 1920x1080
        // video and a width of 720, height = 1080 * 720 / 1920 = 405. FULLSCREEN first replaces
        // the width with the full-screen width, MINIMISED keeps the campaign width, and any other
        // size keeps the dimension taken from the style.
        when (displaySize) {
            DisplaySize.FULLSCREEN -> {
                val dimension =
                    getFullScreenDimension(
                        primaryContainerStyle
                    )
                sdkInstance.logger.log { "$logTag createView(): fullScreen dimension: $dimension" }
                campaignViewDimension.width = dimension.width
                campaignViewDimension.height =
                    mediaMetadata.dimension.height * campaignViewDimension.width / mediaMetadata.dimension.width
            }
            DisplaySize.MINIMISED -> {
                sdkInstance.logger.log { "$logTag createView(): setting displaySize: minimised" }
                campaignViewDimension.height =
                    mediaMetadata.dimension.height * campaignViewDimension.width / mediaMetadata.dimension.width
            }
            else -> {}
        }
        sdkInstance.logger.log { "$logTag createView(): final computed dimension: $campaignViewDimension" }
        // The excluded width is subtracted only after the height was derived, so the view gets
        // narrower but keeps its height. In the example, 720 - 40 gives 680 wide by 405 high.
        campaignViewDimension.width -= toExclude.width
        val layoutParams =
            FrameLayout.LayoutParams(
                campaignViewDimension.width,
                campaignViewDimension.height
            )
        layoutParams.gravity = Gravity.CENTER
        videoView.layoutParams = layoutParams
        layout.addView(videoView)
        val videoController =
            setupVideoController(
                container = primaryContainerLayout,
                parent = layout,
                mediaMeta = mediaMetadata,
                displaySize = displaySize
            )
        // Once prepared, full screen recomputes the height from the player's real video size.
        // Minimised adds the excluded width back (680 + 40 = 720 in the example). Sound starts
        // muted only when the file has no audio track, and the controller is shown.
        videoView.setOnPreparedListener { mediaPlayer ->
            sdkInstance.logger.log { "$logTag createView(): onPrepareListener(): currentPosition= ${mediaPlayer.currentPosition} videoHeight= ${mediaPlayer.videoHeight} videoWidth= ${mediaPlayer.videoWidth} aspectRatio= ${(mediaPlayer.videoWidth.toFloat() / mediaPlayer.videoHeight)}" }
            // Scale-to-fit-with-cropping fills the view and crops any overflow instead of
            // letterboxing.
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            // Stored before setVolume is called on the next line, because setVolume reads this
            // field.
            this@VideoNudgeBuilder.mediaPlayer = mediaPlayer
            setVolume(!mediaMetadata.hasAudio)
            toggleControllerVisibility(videoController, true)
            when (displaySize) {
                DisplaySize.FULLSCREEN -> {
                    val dimension = getFullScreenDimension(primaryContainerStyle)
                    videoView.layoutParams.width = dimension.width
                    videoView.layoutParams.height =
                        mediaPlayer.videoHeight * dimension.width / mediaPlayer.videoWidth
                    sdkInstance.logger.log { "$logTag createView(): onPrepareListener(): fullscreen dimensions: $dimension" }
                }
                DisplaySize.MINIMISED -> {
                    videoView.layoutParams.width = campaignViewDimension.width + toExclude.width
                    videoView.layoutParams.height = campaignViewDimension.height
                    sdkInstance.logger.log { "$logTag createView(): onPrepareListener(): minimised dimensions: $campaignViewDimension" }
                }
                else -> {}
            }
            videoView.onVideoPrepared()
        }
        layout.setOnClickListener {
            // Before preparation a tap does nothing, which keeps the controller hidden until a
            // player exists.
            if (::mediaPlayer.isInitialized) toggleControllerVisibility(videoController, true)
        }
        // At the end of playback the view is paused and notified, and the controller toggle gets
        // false, the opposite of the prepared and tap cases.
        videoView.setOnCompletionListener {
            sdkInstance.logger.log { "$logTag createView(): setOnCompletion(): " }
            videoView.pause()
            videoView.onVideoCompleted()
            toggleControllerVisibility(videoController, false)
        }
        layout.addView(videoController)
        val layoutParams2 =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // Weight and gravity here take effect only when the layout's parent is a LinearLayout,
        // where they decide how it shares space with siblings.
        layoutParams2.weight = 0.9f
        layoutParams2.gravity = Gravity.CENTER
        layout.layoutParams = layoutParams2
        sdkInstance.logger.log { "$logTag createView() : created widget: $inAppWidget" }
        return layout
    }

    /**
     * Builds a full-size overlay with play and pause buttons centred in the same spot. Mute and
     * volume buttons are added at bottom-start only for videos with audio. createVideoTopBar also
     * receives the container, parent and video view. The holder is returned hidden.
     */
    fun setupVideoController(
        container: RelativeLayout,
        parent: FrameLayout,
        mediaMeta: MediaMetadata,
        displaySize: DisplaySize
    ): FrameLayout {
        sdkInstance.logger.log { "$logTag getVideoController() : Will create video controller" }
        val controllerHolder = FrameLayout(context)

        val playButton = createImageView(Gravity.CENTER, InAppHelper.playBtnDrawable)
        playButton.setOnClickListener {
            videoView.start()
        }
        // Both buttons start hidden, and the playback listener shows one at a time.
        playButton.visibility = View.GONE
        controllerHolder.addView(playButton)

        val pauseButton = createImageView(Gravity.CENTER, InAppHelper.pauseBtnDrawable)
        pauseButton.setOnClickListener {
            videoView.pause()
        }
        pauseButton.visibility = View.GONE
        controllerHolder.addView(pauseButton)

        videoView.setVideoPlaybackListener(object : VideoPlaybackListener {
            override fun onStart() {
                // Each callback checks isPlaying itself. A start callback that arrives while the
                // view is not actually playing leaves the buttons unchanged, and onPause applies
                // the opposite check.
                if (!videoView.isPlaying) return
                playButton.visibility = View.GONE
                pauseButton.visibility = View.VISIBLE
            }

            override fun onPause() {
                if (videoView.isPlaying) return
                pauseButton.visibility = View.GONE
                playButton.visibility = View.VISIBLE
            }
        })

        if (mediaMeta.hasAudio) {
            val muteButton =
                createImageView(Gravity.START or Gravity.BOTTOM, InAppHelper.unmuteBtnDrawable)
            val volumeUpButton =
                createImageView(Gravity.START or Gravity.BOTTOM, InAppHelper.volumeUpBtnDrawable)

            // updateVolumeIcons gets the same mute flag as setVolume, so the icons always match
            // the volume just set.
            muteButton.setOnClickListener {
                setVolume(true)
                updateVolumeIcons(true, muteButton, volumeUpButton)
            }
            volumeUpButton.setOnClickListener {
                setVolume(false)
                updateVolumeIcons(false, muteButton, volumeUpButton)
            }
            controllerHolder.addView(muteButton)
            controllerHolder.addView(volumeUpButton)
            // The first icons assume sound is on, which matches setVolume(false) applied at
            // preparation for videos with audio.
            updateVolumeIcons(false, muteButton, volumeUpButton)
        }
        createVideoTopBar(
            container = container,
            parent = parent,
            videoDimension = mediaMeta.dimension,
            displaySize = displaySize,
            controllerHolder = controllerHolder,
            videoView = videoView
        )
        val layoutParams =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        layoutParams.gravity = Gravity.CENTER
        controllerHolder.layoutParams = layoutParams
        // Hidden until the prepared listener, or a tap on the layout once the video is prepared,
        // shows it.
        controllerHolder.visibility = View.GONE
        sdkInstance.logger.log { "$logTag getVideoController() : completed" }
        return controllerHolder
    }

    /**
     * Reads width, height and the audio flag with MediaMetadataRetriever. Any failure, including a
     * missing or non-numeric width or height, is logged and rethrown as one
     * CouldNotCreateViewException. The retriever is released in every case through finally.
     */
    fun getVideoMeta(videoUri: Uri): MediaMetadata {
        sdkInstance.logger.log { "$logTag getVideoMeta() : uri: $videoUri" }
        val metaDataRetriever = MediaMetadataRetriever()
        try {
            metaDataRetriever.setDataSource(context, videoUri)
            val width = metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?: throw CouldNotCreateViewException("unable to parse video width")
            val height = metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?: throw CouldNotCreateViewException("unable to parse video height")
            val audio = metaDataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
            // A missing audio flag counts as no audio. Only the value yes, in any letter case,
            // counts as having audio.
            val hasAudio = audio?.equals("yes", ignoreCase = true) ?: false
            val mediaMetadata = MediaMetadata(ViewDimension(width.toInt(), height.toInt()), hasAudio)
            sdkInstance.logger.log { "$logTag getVideoMeta() : metadata: $mediaMetadata" }
            return mediaMetadata
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$logTag unable to fetch video dimensions" }
            throw CouldNotCreateViewException("unable to fetch video dimensions")
        } finally {
            metaDataRetriever.release()
        }
    }

    /**
     * Sets both channels to 0 to mute or to 1 for full volume on the stored player. It needs the
     * prepared listener to have run first, because the field is lateinit.
     */
    fun setVolume(isMute: Boolean) {
        sdkInstance.logger.log { "$logTag setVolume(): will try to update the media state to isMute=$isMute" }
        when (isMute) {
            true -> mediaPlayer.setVolume(0f, 0f)
            false -> mediaPlayer.setVolume(1f, 1f)
        }
        sdkInstance.logger.log { "$logTag setVolume(): updated media state to isMute=$isMute" }
    }
}
