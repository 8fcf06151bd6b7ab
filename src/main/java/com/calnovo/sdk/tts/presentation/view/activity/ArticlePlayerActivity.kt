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
import com.calnovo.sdk.tts.presentation.view.ArticlePlayerContract
import javax.inject.Inject

/**
 * Reads a story aloud: shows the article, its publication and issue, and plays the story's audio
 * paragraph by paragraph as it is synthesized, with a play/pause button. The story comes in the
 * extras the reader's navigator puts (story type, publication, issue and story ids, names).
 */
class ArticlePlayerActivity : BaseActivity(), ArticlePlayerContract.View {

    @Inject
    lateinit var presenter: ArticlePlayerContract.ViewActions

    private lateinit var statusView: TextView
    private lateinit var playButton: Button
    private val queue = ArrayDeque<TTSAudioFile>()
    private var player: MediaPlayer? = null
    private var paused = false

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
            addView(playButton)
        })
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        DaggerTtsComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .ttsModule(TtsModule(this, this))
            .build()
            .inject(this)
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
        runOnUiThread {
            queue.addAll(files)
            if (player == null && !paused) playNext()
        }
    }

    override fun showError(message: String) {
        runOnUiThread { statusView.text = message }
    }

    private fun playNext() {
        val next = queue.removeFirstOrNull()
        if (next == null) {
            player = null
            statusView.text = ""
            return
        }
        statusView.text = next.text
        player = MediaPlayer().apply {
            setDataSource(next.file.absolutePath)
            setOnCompletionListener {
                it.release()
                player = null
                playNext()
            }
            prepare()
            start()
        }
    }

    private fun togglePause() {
        val current = player
        paused = !paused
        playButton.text = if (paused) "Play" else "Pause"
        when {
            current == null && !paused -> playNext()
            paused -> current?.pause()
            else -> current?.start()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
        presenter.release()
    }
}
