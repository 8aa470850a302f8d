/*
 * A bottom-sheet dialog records microphone audio to a time-named AMR file for at most 60 seconds
 * and hands the file path to a callback. onCreate lays out the window and configures the recorder.
 * Tapping the icon either prepares the recorder and starts the countdown, or stops it and reports
 * the path. The cancel button, back or an outside touch report an empty path instead.
 * stopRecording releases the recorder and nulls it, so a second call does nothing.
 */
package cn.elnora.hbzw.widget

import android.app.Dialog
import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.elnora.hbzw.R
import cn.elnora.hbzw.utils.FileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordDialog(context: Context) : Dialog(context, R.style.ActionSheetDialogStyle), View.OnClickListener {

	private lateinit var ivIcon: ImageView
	private lateinit var ivCancel: ImageView
	private lateinit var tvDesc: TextView
	private lateinit var tvTimer: TextView

	// 录制持续时间（毫秒）
	private val recordingDuration = 60 * 1000L

	// 倒计时器
	private var countDownTimer: CountDownTimer? = null

	private fun cancelTimer() {
		if (countDownTimer != null) {
			countDownTimer?.cancel()
			countDownTimer = null
		}
	}

	private fun getOutputFilePath(): String {
		// The file is named by the current time to the second, so two recordings in the same
		// second share one path.
		val dateStr = SimpleDateFormat("yyyyMMddHHmmss", Locale.SIMPLIFIED_CHINESE)
			.format(Date()) + ".amr"
		return File(FileUtils.getAudioCacheDir(context), dateStr).absolutePath
	}

	private fun init() {
		// MediaRecorder(Context) exists only from Android 12 (S), so older releases use the
		// no-argument constructor.
		mediaRecorder = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
			MediaRecorder()
		} else {
			MediaRecorder(context)
		}
		mediaRecorder?.run {
			// MediaRecorder needs this order: source, then format, then encoder, then output file,
			// all before prepare().
			setAudioSource(MediaRecorder.AudioSource.MIC)
			setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
			setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
			filePath = getOutputFilePath()
			setOutputFile(filePath)
		}
	}

	private fun startRecording() {
		try {
			mediaRecorder?.prepare()
			mediaRecorder?.start()
			startTimer()
		} catch (e: Exception) {
			// The recorder did not start (e.g. the microphone is busy): nothing is recorded, so
			// the dialog is cancelled.
			e.printStackTrace()
			started = false
			cancel()
		}
	}

	private fun startTimer() {
		// Ticks once a second for 60 seconds. At the limit onFinish stops the recorder, but the
		// dialog stays open and no callback runs.
		countDownTimer = object : CountDownTimer(recordingDuration, 1000) {
			override fun onTick(millisUntilFinished: Long) {
				// For example, 59,400 ms left gives 59 seconds, shown as 00:59.
				val seconds = millisUntilFinished / 1000
				updateTimerUI(seconds)
			}

			override fun onFinish() {
				stopRecording()
			}
		}
		countDownTimer?.start()
	}

	private fun updateTimerUI(seconds: Long) {
		val res = String.format(Locale.getDefault(),"%02d:%02d", seconds / 60, seconds % 60)
		tvTimer.text = res
	}

	override fun onClick(v: View) {
		when(v.id) {
			R.id.iv_icon -> {
				// The first tap starts recording. The second stops it and hands over filePath,
				// which is empty if stop() failed.
				started = !started
				if (started) {
					ivIcon.setImageResource(R.drawable.icon_finish_speech)
					tvDesc.text = "结束录音"
					startRecording()
				} else {
					ivIcon.setImageResource(R.drawable.icon_start_speech)
					tvDesc.text = "开始录音"
					stopRecording()
					callback?.callback(filePath)
					dismiss() // 窗口消失
				}
			}
			R.id.iv_cancel -> {
				stopRecording() // 停止录音
				callback?.callback("")
				dismiss() // 窗口消失
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.widget_record)

		val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
		var display: Display? = null
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			@Suppress("DEPRECATION")
			display = windowManager.defaultDisplay
		} else {
			display = context.display
		}

		val dialogWindow = window
		if (dialogWindow != null) {
			// Stretches the window to the full display width, pinned to the bottom edge.
			display?.width?.let { dialogWindow.setLayout(it, WindowManager.LayoutParams.WRAP_CONTENT) }
			val lp = dialogWindow.attributes
			lp.x = 0
			lp.y = 0
			lp.gravity = Gravity.BOTTOM
			dialogWindow.attributes = lp
		}

		ivIcon = findViewById<ImageView>(R.id.iv_icon)!!
		ivIcon.setOnClickListener(this)
		ivCancel = findViewById<ImageView>(R.id.iv_cancel)!!
		ivCancel.setOnClickListener(this)
		tvDesc = findViewById<TextView>(R.id.tv_desc)!!
		tvTimer = findViewById<TextView>(R.id.tv_timer)!!

		// The recorder is configured only here, so its file path is fixed when the dialog is first
		// created.
		init()

	}

	/**
	 * The back key or a touch outside cancels the dialog: the recording stops as with the cancel
	 * button, which releases the microphone.
	 */
	override fun cancel() {
		stopRecording()
		callback?.callback("")
		super.cancel()
	}

	interface OnRecordCallback {
		fun callback(path: String)
	}

	private var callback: OnRecordCallback? = null
	fun setCallback(callback: OnRecordCallback): RecordDialog = apply  {
		this.callback = callback
	}

	private var filePath: String = ""
	private var started: Boolean = false
	private var mediaRecorder: MediaRecorder? = null

	fun stopRecording() {
		if (mediaRecorder != null) {
			// stop() is valid only on a started recorder, so when recording never began the
			// recorder is just released.
			if (started) {
				try {
					mediaRecorder?.stop()
				} catch (e: RuntimeException) {
					// Stopped before any audio came: the file is no recording, so none is handed on.
					File(filePath).delete()
					filePath = ""
				}
			}
			mediaRecorder?.release()
			mediaRecorder = null
			if (started) {
				cancelTimer()
			}
		}
	}
}
