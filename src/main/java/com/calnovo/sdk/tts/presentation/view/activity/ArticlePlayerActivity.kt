/*
 * Plays a story's synthesized audio one paragraph file at a time. Previous, Pause/Play and Next
 * buttons control playback, and a status line shows the current paragraph's text. onCreate builds
 * the layout, injects the presenter and starts reading. Files then arrive in batches through
 * addAudioFiles and are queued in audioList. Playback rests on four fields: current, player,
 * paused and allFilesReceived. play moves current forward as each file completes, and togglePause
 * and skipTo change the same state from the buttons.
 */
package com.calnovo.sdk.tts.presentation.view.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.common.view.BaseActivity
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.tts.di.component.DaggerTtsComponent
import com.calnovo.sdk.tts.di.module.TtsModule
import com.calnovo.sdk.tts.domain.model.TTSAudioFile
import com.calnovo.sdk.tts.domain.model.TTSAudioList
import com.calnovo.sdk.tts.presentation.view.ArticlePlayerContract
import javax.inject.Inject

/**
 * Reads a story aloud: shows the article, its publication and issue, and plays the story's audio
 * paragraph by paragraph as it is synthesized, with play/pause, previous and next; it stops after the
 * last paragraph, and play then starts over. The story comes in the
 * extras the reader's navigator puts (story type, publication, issue and story ids, names).
 */
class ArticlePlayerActivity : BaseActivity(), ArticlePlayerContract.View {

    @Inject
    lateinit var presenter: ArticlePlayerContract.ViewActions

    private lateinit var statusView: TextView
    private lateinit var playButton: Button
    /**
     * Received files, kept in arrival order; fileBefore and fileAfter look up neighbours relative
     * to current.
     */
    private val audioList = TTSAudioList()
    private var current: TTSAudioFile? = null
    private var player: MediaPlayer? = null
    private var paused = false
    /**
     * Taken from the latest batch's flag. Once it is true, running out of files means the story
     * has ended rather than that synthesis is still under way.
     */
    private var allFilesReceived = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = Toolbar(this)
        val titleView = TextView(this).apply { text = intent.getStringExtra("EXTRA_STORY_TITLE") }
        val sourceView = TextView(this).apply {
            text = listOfNotNull(intent.getStringExtra("EXTRA_PUBLICATION_TITLE"),
                intent.getStringExtra("EXTRA_ISSUE_TITLE")).joinToString(" - ")
        }
        statusView = TextView(this)
        playButton = Button(this).apply {
            text = "Pause"
            setOnClickListener { togglePause() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(titleView)
            addView(sourceView)
            addView(statusView)
            addView(Button(this@ArticlePlayerActivity).apply {
                text = "Previous"
                setOnClickListener { skipTo(audioList.fileBefore(current)) }
            })
            addView(playButton)
            addView(Button(this@ArticlePlayerActivity).apply {
                text = "Next"
                setOnClickListener { skipTo(audioList.fileAfter(current)) }
            })
        })
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Injection comes after the views exist and before startReading, because the presenter's
        // first call, showPreparing, writes to statusView.
        DaggerTtsComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .ttsModule(TtsModule(this, this))
            .build()
            .inject(this)
        // A missing story type falls back to ISSUE_PAGE, and missing ids become 0. valueOf throws
        // on a name that isn't a StoryType constant.
        presenter.startReading(
            StoryType.valueOf(intent.getStringExtra("EXTRA_STORY_TYPE") ?: StoryType.ISSUE_PAGE.name),
            intent.getIntExtra("EXTRA_PUBLICATION_ID", 0),
            intent.getIntExtra("EXTRA_ISSUE_ID", 0),
            intent.getIntExtra("EXTRA_STORY_ID", 0)
        )
    }

    override fun showPreparing() {
        statusView.text = "Preparing audio…"
    }

    override fun addAudioFiles(files: List<TTSAudioFile>, shouldStopWhenPlayCompleted: Boolean) {
        // The caller's thread isn't fixed, and the queue, the MediaPlayer and the views are all
        // handled on the UI thread, so the whole update is posted there.
        runOnUiThread {
            files.forEach { audioList.add(it) }
            allFilesReceived = shouldStopWhenPlayCompleted
            // Starts playback only when nothing is playing and the user hasn't paused, e.g. on the
            // first batch after "Preparing". Later batches just extend the queue that the
            // completion listener walks.
            if (player == null && !paused) play(audioList.fileAfter(current))
        }
    }

    override fun showError(message: String) {
        // Posted to the UI thread for the same reason as in addAudioFiles.
        runOnUiThread { statusView.text = message }
    }

    /**
     * Plays the file, then the ones after it. Without one, playback waits for the next file, or
     * stops after the last and starts over from the first on play.
     */
    private fun play(file: TTSAudioFile?) {
        // The old player is released first, so at most one MediaPlayer exists, even when play is
        // reached from a completion callback.
        player?.release()
        player = null
        if (file == null) {
            // With no next file, the story ends if the last batch has been flagged: current is
            // reset and the button shows Play, leaving togglePause to start again. Otherwise the
            // next file is still being made.
            if (allFilesReceived) {
                current = null
                setPaused(true)
                statusView.text = ""
            } else {
                // player stays null, so the next addAudioFiles call resumes with the file after
                // current.
                showPreparing()
            }
            return
        }
        current = file
        statusView.text = file.text
        player = MediaPlayer().apply {
            setDataSource(file.file.absolutePath)
            // Each completion calls play with the following file, which is how the queue advances
            // without a loop.
            setOnCompletionListener { play(audioList.fileAfter(file)) }
            // prepare() loads the local file synchronously, so start() can follow at once.
            prepare()
            start()
        }
    }

    private fun skipTo(file: TTSAudioFile?) {
        // When there is no neighbouring file (null), the tap changes nothing.
        if (file != null) {
            // Skipping also un-pauses, so a skip made while paused starts playing at once.
            setPaused(false)
            play(file)
        }
    }

    private fun setPaused(paused: Boolean) {
        this.paused = paused
        playButton.text = if (paused) "Play" else "Pause"
    }

    private fun togglePause() {
        setPaused(!paused)
        // Runs after the flip. Pausing pauses the player, and resuming restarts it if it exists.
        // With no player, e.g. after the story ended, it plays the file after current.
        when {
            paused -> player?.pause()
            player != null -> player?.start()
            else -> play(audioList.fileAfter(current))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Releases the player as well as the presenter. presenter.release blocks this thread until the
     * interactor's release finishes, since the presenter wraps that call in runBlocking.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
        presenter.release()
    }
}
